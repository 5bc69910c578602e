/*
 * Converts service-payment records between the storage PagoServicioEntity and the domain
 * PagoServicio, singly or as lists. The two list methods iterate and delegate to the single-object
 * methods, which copy all ten data fields plus the key by assignment, mapping m_id to pagoID. Null
 * inputs at either level produce new empty objects or lists, never null.
 */
package com.alrelor.core.data.mapper;

import com.alrelor.core.data.entity.PagoServicioEntity;
import com.alrelor.core.domain.entity.PagoServicio;

import java.util.ArrayList;
import java.util.List;

public class PagoServicioMapper {


    /**
     * Output keeps input order and length: a list of [a, null, b] gives three PagoServicio
     * objects, the middle one freshly constructed with nothing copied.
     */
    public List<PagoServicio> transformListPagoServicioEntityAtPagoServicio( List<PagoServicioEntity> pagoservicioEntities ){
        List<PagoServicio> pagosservicio = new ArrayList<>();
        if (pagoservicioEntities == null)
            return pagosservicio;

        for ( PagoServicioEntity pagoservicioEntity : pagoservicioEntities){
            pagosservicio.add( transformPagoServicioEntity( pagoservicioEntity ) );

        }

        return pagosservicio;
    }



    /**
     * Same pattern toward entities, calling transforPagoServicio for each element; an empty input
     * gives an empty list.
     */
    public List<PagoServicioEntity> transformListPagoServicioAtPagoServicioEntity( List<PagoServicio> pagosservicio ){
        List<PagoServicioEntity> pagoservicioEntities = new ArrayList<>();
        if (pagosservicio == null)
            return pagoservicioEntities;

        for ( PagoServicio pagoservicio : pagosservicio ){
            pagoservicioEntities.add( transforPagoServicio( pagoservicio ) );

        }
        return pagoservicioEntities;
    }

    /**
     * Returns a new PagoServicio even for null input, so callers need no null check on the result.
     */
    public PagoServicio transformPagoServicioEntity(PagoServicioEntity pagoservicioEntity){

        PagoServicio pagoservicio = new PagoServicio();
        if ( pagoservicioEntity == null ){
            return pagoservicio;
        }

        pagoservicio.setPagoID( pagoservicioEntity.m_id );
        pagoservicio.setPagoIDServicio( pagoservicioEntity.pagoIDServicio );
        pagoservicio.setPagoClienteServicio( pagoservicioEntity.pagoClienteServicio );
        pagoservicio.setPagoDireccionServicio( pagoservicioEntity.pagoDireccionServicio );
        pagoservicio.setPagoTiempoServicio( pagoservicioEntity.pagoTiempoServicio );
        // The boarding date is passed through as a String, unparsed.
        pagoservicio.setPagoFechaSubePasajero( pagoservicioEntity.pagoFechaSubePasajero );
        pagoservicio.setPagoMontoServicio( pagoservicioEntity.pagoMontoServicio );
        pagoservicio.setPagoMontoLiquidar( pagoservicioEntity.pagoMontoLiquidar );
        pagoservicio.setPagoMontoFacturar( pagoservicioEntity.pagoMontoFacturar );
        pagoservicio.setPagoTipoServicio( pagoservicioEntity.pagoTipoServicio );
        pagoservicio.setPagoEnviado( pagoservicioEntity.pagoEnviado );

        return pagoservicio;

    }

    /**
     * Reverse copy; null yields an entity with 0 amounts, null strings and pagoEnviado false.
     */
    public PagoServicioEntity transforPagoServicio(PagoServicio pagoservicio){
        PagoServicioEntity pagoservicioEntity = new PagoServicioEntity();
        if (pagoservicio==null){
            return pagoservicioEntity;
        }

        pagoservicioEntity.m_id = pagoservicio.getPagoID();
        pagoservicioEntity.pagoIDServicio = pagoservicio.getPagoIDServicio();
        pagoservicioEntity.pagoClienteServicio = pagoservicio.getPagoClienteServicio();
        pagoservicioEntity.pagoDireccionServicio = pagoservicio.getPagoDireccionServicio();
        pagoservicioEntity.pagoTiempoServicio = pagoservicio.getPagoTiempoServicio();
        pagoservicioEntity.pagoFechaSubePasajero = pagoservicio.getPagoFechaSubePasajero();
        pagoservicioEntity.pagoMontoServicio = pagoservicio.getPagoMontoServicio();
        pagoservicioEntity.pagoMontoLiquidar = pagoservicio.getPagoMontoLiquidar();
        pagoservicioEntity.pagoMontoFacturar = pagoservicio.getPagoMontoFacturar();
        pagoservicioEntity.pagoTipoServicio = pagoservicio.getPagoTipoServicio();
        // The sent flag is read through isPagoEnviado, the boolean getter form.
        pagoservicioEntity.pagoEnviado = pagoservicio.isPagoEnviado();

        return pagoservicioEntity;

    }

}
