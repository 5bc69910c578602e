/*
 * Converts location fixes between the data-layer UbicacionEntity and the domain Ubicacion.
 * Entity-to-domain works for single objects and lists, while domain-to-entity works for single
 * objects only. The list method hands each element to transformUbicacionEntity, and no state is
 * kept between calls.
 */
package com.alrelor.core.data.mapper;

import com.alrelor.core.data.entity.UbicacionEntity;
import com.alrelor.core.domain.entity.Ubicacion;

import java.util.ArrayList;
import java.util.List;

public class UbicacionMapper {

    /**
     * Returns one Ubicacion per input element, in the same order. A null list gives an empty list,
     * and a null element gives an empty Ubicacion instead of being skipped.
     */
    public List<Ubicacion> transformListUbicacionEntityAtUbicacion(List<UbicacionEntity> entities) {
        List<Ubicacion> lstUbicacion = new ArrayList<>();
        if (entities== null) return lstUbicacion;
        for(UbicacionEntity entity : entities) {
            lstUbicacion.add(transformUbicacionEntity(entity));
        }
        return lstUbicacion;
    }

    public Ubicacion transformUbicacionEntity(UbicacionEntity entity){
        Ubicacion ubicacion = new Ubicacion();
        if(entity== null) return ubicacion;

        // The entity's m_id fills ubicacionID, so on the domain side the identifier lives under
        // this location-specific name rather than a generic id.
        ubicacion.setUbicacionID(entity.m_id);
        ubicacion.setUbicacionLatitud(entity.ubicacionLatitud);
        ubicacion.setUbicacionLongitud(entity.ubicacionLongitud);
        ubicacion.setUbicacionFechaHora(entity.ubicacionFechaHora);
        ubicacion.setUbicacionVelocidad(entity.ubicacionVelocidad);
        ubicacion.setUbicacionIdUnidad(entity.ubicacionIdUnidad);
        ubicacion.setUbicacionIdMovil(entity.ubicacionIdMovil);
        ubicacion.setUbicacionIdConductor(entity.ubicacionIdConductor);
        ubicacion.setUbicacionEnviado(entity.ubicacionEnviado);

        return ubicacion;
    }

    /**
     * Writes the getter values back into the public fields, with ubicacionID returning to m_id and
     * the Enviado value read through isUbicacionEnviado. A null argument yields a fresh entity
     * that holds only constructor defaults.
     */
    public UbicacionEntity transforUbicacion(Ubicacion entity){
        UbicacionEntity ubicacionEntity = new UbicacionEntity();
        if(entity== null) return ubicacionEntity;
        ubicacionEntity.m_id         = entity.getUbicacionID();
        ubicacionEntity.ubicacionLatitud   = entity.getUbicacionLatitud();
        ubicacionEntity.ubicacionLongitud   = entity.getUbicacionLongitud();
        ubicacionEntity.ubicacionFechaHora   = entity.getUbicacionFechaHora();
        ubicacionEntity.ubicacionVelocidad   = entity.getUbicacionVelocidad();
        ubicacionEntity.ubicacionIdUnidad   = entity.getUbicacionIdUnidad();
        ubicacionEntity.ubicacionIdMovil   = entity.getUbicacionIdMovil();
        ubicacionEntity.ubicacionIdConductor   = entity.getUbicacionIdConductor();
        ubicacionEntity.ubicacionEnviado   = entity.isUbicacionEnviado();
        return ubicacionEntity;
    }

}
