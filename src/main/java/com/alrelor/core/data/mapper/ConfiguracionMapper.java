/*
 * Converts the single configuration record between ConfiguracionEntity and the domain
 * Configuracion by copying each field by assignment, in both directions, with the entity's m_id
 * mapped to the domain id. Only single-object conversions exist, and a null input yields a new
 * empty object rather than null.
 */
package com.alrelor.core.data.mapper;

import com.alrelor.core.data.entity.ConfiguracionEntity;
import com.alrelor.core.domain.entity.Configuracion;

public class ConfiguracionMapper {



    /**
     * Given null, returns a freshly constructed Configuracion with none of the setters called, so
     * callers never receive null.
     */
    public Configuracion transformConfiguracionEntity(ConfiguracionEntity configuracionEntity){
        Configuracion configuracion = new Configuracion();
        if (configuracionEntity==null){
            return configuracion;
        }

        // m_id and id are the same key under two names.
        configuracion.setId( configuracionEntity.m_id );
        configuracion.setTiempoLimite( configuracionEntity.tiempoLimite );
        configuracion.setIncrementoTEspera( configuracionEntity.incrementoTEspera );
        configuracion.setIncrementoDelivery( configuracionEntity.incrementoDelivery );
        configuracion.setIncrementoCompra( configuracionEntity.incrementoCompra );
        configuracion.setIniturnoNoche( configuracionEntity.initurnoNoche );
        configuracion.setFinturnoNoche( configuracionEntity.finturnoNoche );
        configuracion.setCostoXHora( configuracionEntity.costoXHora );
        configuracion.setPorcentajeNoche( configuracionEntity.porcentajeNoche );
        // frecuenciaGPS is a long on the entity; a narrower type on Configuracion would not
        // compile here without a cast.
        configuracion.setFrecuenciaGPS( configuracionEntity.frecuenciaGPS );
        configuracion.setCodigoCredito( configuracionEntity.codigoCredito );

        return configuracion;

    }

    /**
     * Reverse of transformConfiguracionEntity; null yields an entity with Java defaults: 0 for
     * numbers and null for strings.
     */
    public ConfiguracionEntity transformConfiguracion(Configuracion configuracion){
        ConfiguracionEntity configuracionEntity = new ConfiguracionEntity();
        if (configuracion==null){
            return configuracionEntity;
        }

        configuracionEntity.m_id = configuracion.getId();
        configuracionEntity.tiempoLimite = configuracion.getTiempoLimite();
        configuracionEntity.incrementoTEspera = configuracion.getIncrementoTEspera();
        configuracionEntity.incrementoDelivery = configuracion.getIncrementoDelivery();
        configuracionEntity.incrementoCompra = configuracion.getIncrementoCompra();
        configuracionEntity.initurnoNoche = configuracion.getIniturnoNoche();
        configuracionEntity.finturnoNoche = configuracion.getFinturnoNoche();
        configuracionEntity.costoXHora = configuracion.getCostoXHora();
        configuracionEntity.porcentajeNoche = configuracion.getPorcentajeNoche();
        configuracionEntity.frecuenciaGPS = configuracion.getFrecuenciaGPS();
        configuracionEntity.codigoCredito = configuracion.getCodigoCredito();

        return configuracionEntity;

    }

}
