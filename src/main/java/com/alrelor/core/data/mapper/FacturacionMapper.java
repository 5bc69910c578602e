/*
 * Converts billing records between the storage FacturacionEntity and the domain Facturacion,
 * singly or as lists. The list methods loop over their input and call the matching single-object
 * method for each element, so the field copying lives in two places only:
 * transformFacturacionEntity and transforFacturacion. Every field, including the sent flag and the
 * importe amount, is copied by plain assignment both ways, with m_id carried as the domain id.
 */
package com.alrelor.core.data.mapper;

import com.alrelor.core.data.entity.FacturacionEntity;
import com.alrelor.core.domain.entity.Facturacion;

import java.util.ArrayList;
import java.util.List;

public class FacturacionMapper {

    /**
     * Null input returns an empty list, not null; the output has one element per input element in
     * the same order, since null elements turn into empty Facturacion objects instead of being
     * dropped.
     */
    public List<Facturacion> transformListFacturacionEntityAtFacturacion( List<FacturacionEntity> facturacionEntities ){
        List<Facturacion> facturaciones = new ArrayList<>();
        if (facturacionEntities == null)
            return facturaciones;

        for ( FacturacionEntity facturacionEntity : facturacionEntities ){
            facturaciones.add( transformFacturacionEntity( facturacionEntity ) );

        }
        return facturaciones;
    }

    /**
     * Entity-direction twin of the method above; for example, three domain objects with one null
     * give three entities, and the null one holds 0, null and false defaults.
     */
    public List<FacturacionEntity> transformListFacturacionAtFacturacionEntity( List<Facturacion> facturaciones ){
        List<FacturacionEntity> facturacionEntities = new ArrayList<>();
        if (facturaciones == null)
            return facturacionEntities;

        for ( Facturacion facturacion : facturaciones ){
            facturacionEntities.add( transforFacturacion( facturacion ) );

        }
        return facturacionEntities;
    }

    /**
     * Given null, returns a new Facturacion with no setter called; otherwise each entity field
     * goes to its matching setter.
     */
    public Facturacion transformFacturacionEntity( FacturacionEntity facturacionEntity ){
        Facturacion facturacion = new Facturacion();
        if (facturacionEntity==null){
            return facturacion;
        }

        facturacion.setId( facturacionEntity.m_id );
        facturacion.setFacturacionIDServicio( facturacionEntity.facturacionIDServicio );
        facturacion.setFacturacionTipoServicio( facturacionEntity.facturacionTipoServicio );
        facturacion.setFacturacionIDCliente( facturacionEntity.facturacionIDCliente );
        facturacion.setFacturacionRUCCliente( facturacionEntity.facturacionRUCCliente );
        facturacion.setFacturacionNroDocumento( facturacionEntity.facturacionNroDocumento );
        facturacion.setFacturacionIDConductor( facturacionEntity.facturacionIDConductor );
        facturacion.setFacturacionIDMovil( facturacionEntity.facturacionIDMovil );
        facturacion.setFacturacionFecha( facturacionEntity.facturacionFecha );
        facturacion.setFacturacionRazonSocial( facturacionEntity.facturacionRazonSocial );
        facturacion.setFacturacionDireccion( facturacionEntity.facturacionDireccion );
        facturacion.setFacturacionGlosa( facturacionEntity.facturacionGlosa );
        facturacion.setFacturacionCorreo( facturacionEntity.facturacionCorreo );
        facturacion.setFacturacionImporte( facturacionEntity.facturacionImporte );
        // The flag is read back through isFacturacionEnviada in transforFacturacion, so both
        // accessors must stay boolean.
        facturacion.setFacturacionEnviada( facturacionEntity.facturacionEnviada );

        return facturacion;

    }

    /**
     * Reverse copy; a new entity is returned on every call, so the caller owns it, and a null
     * argument still yields an object.
     */
    public FacturacionEntity transforFacturacion(Facturacion facturacion){
        FacturacionEntity facturacionEntity = new FacturacionEntity();
        if (facturacion==null){
            return facturacionEntity;
        }

        facturacionEntity.m_id = facturacion.getId();
        facturacionEntity.facturacionIDServicio = facturacion.getFacturacionIDServicio();
        facturacionEntity.facturacionTipoServicio = facturacion.getFacturacionTipoServicio();
        facturacionEntity.facturacionIDCliente = facturacion.getFacturacionIDCliente();
        facturacionEntity.facturacionRUCCliente = facturacion.getFacturacionRUCCliente();
        facturacionEntity.facturacionNroDocumento = facturacion.getFacturacionNroDocumento();
        facturacionEntity.facturacionIDConductor = facturacion.getFacturacionIDConductor();
        facturacionEntity.facturacionIDMovil = facturacion.getFacturacionIDMovil();
        facturacionEntity.facturacionFecha = facturacion.getFacturacionFecha();
        facturacionEntity.facturacionRazonSocial = facturacion.getFacturacionRazonSocial();
        facturacionEntity.facturacionDireccion = facturacion.getFacturacionDireccion();
        facturacionEntity.facturacionGlosa = facturacion.getFacturacionGlosa();
        facturacionEntity.facturacionCorreo = facturacion.getFacturacionCorreo();
        facturacionEntity.facturacionImporte = facturacion.getFacturacionImporte();
        facturacionEntity.facturacionEnviada = facturacion.isFacturacionEnviada();

        return facturacionEntity;

    }

}
