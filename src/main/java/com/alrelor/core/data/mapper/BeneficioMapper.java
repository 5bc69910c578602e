/*
 * Converts benefit records between the storage BeneficioEntity and the domain Beneficio, one
 * object at a time or a whole list, copying each field by assignment with m_id carried as
 * beneficioID. The list methods delegate to the single-object methods, and every method answers
 * null input with a new empty object or list instead of null.
 */
package com.alrelor.core.data.mapper;

import com.alrelor.core.data.entity.BeneficioEntity;
import com.alrelor.core.domain.entity.Beneficio;

import java.util.ArrayList;
import java.util.List;

public class BeneficioMapper {

    /**
     * Returns a new list with one element per input, in order; a null element becomes a Beneficio
     * built by the single-object method rather than being skipped, so [e1, null] gives two
     * results.
     */
    public List<Beneficio> transformListBeneficioEntityAtBeneficio( List<BeneficioEntity> beneficioEntities ){
        List<Beneficio> beneficios = new ArrayList<>();
        if (beneficioEntities == null)
            return beneficios;

        for ( BeneficioEntity beneficioEntity : beneficioEntities ){
            beneficios.add( transformBeneficioEntity( beneficioEntity ) );

        }
        return beneficios;
    }

    /**
     * Same shape as the list method above, calling transforBeneficio for each element.
     */
    public List<BeneficioEntity> transformListBeneficioAtBeneficioEntity( List<Beneficio> beneficios ){
        List<BeneficioEntity> beneficioEntities = new ArrayList<>();
        if (beneficios == null)
            return beneficioEntities;

        for ( Beneficio beneficio : beneficios ){
            beneficioEntities.add( transforBeneficio( beneficio ) );

        }
        return beneficioEntities;
    }

    /**
     * Given null, returns a freshly constructed Beneficio with nothing copied into it.
     */
    public Beneficio transformBeneficioEntity( BeneficioEntity beneficioEntity ){
        Beneficio beneficio = new Beneficio();
        if (beneficioEntity==null){
            return beneficio;
        }

        beneficio.setBeneficioID( beneficioEntity.m_id );
        beneficio.setBeneficioIDEmpresa( beneficioEntity.beneficioIDEmpresa );
        beneficio.setBeneficioNombreEmpresa( beneficioEntity.beneficioNombreEmpresa );
        beneficio.setBeneficioIDConductor( beneficioEntity.beneficioIDConductor );
        beneficio.setBeneficioComentarios( beneficioEntity.beneficioComentarios );
        beneficio.setBeneficioDniConductor( beneficioEntity.beneficioDniConductor );
        beneficio.setBeneficioLatitud( beneficioEntity.beneficioLatitud );
        beneficio.setBeneficioLongitud( beneficioEntity.beneficioLongitud );
        beneficio.setBeneficioFechaRegistro( beneficioEntity.beneficioFechaRegistro );
        beneficio.setBeneficioTelefonoSMS( beneficioEntity.beneficioTelefonoSMS );

        return beneficio;

    }

    /**
     * Mirror of transformBeneficioEntity, copying the same fields in the reverse direction; null
     * gives a new BeneficioEntity with default fields (0, null, false).
     */
    public BeneficioEntity transforBeneficio(Beneficio beneficio){
        BeneficioEntity beneficioEntity = new BeneficioEntity();
        if (beneficio==null){
            return beneficioEntity;
        }

        beneficioEntity.m_id = beneficio.getBeneficioID();
        beneficioEntity.beneficioIDEmpresa = beneficio.getBeneficioIDEmpresa();
        beneficioEntity.beneficioNombreEmpresa = beneficio.getBeneficioNombreEmpresa();
        beneficioEntity.beneficioIDConductor = beneficio.getBeneficioIDConductor();
        beneficioEntity.beneficioComentarios = beneficio.getBeneficioComentarios();
        beneficioEntity.beneficioDniConductor = beneficio.getBeneficioDniConductor();
        beneficioEntity.beneficioLatitud = beneficio.getBeneficioLatitud();
        beneficioEntity.beneficioLongitud = beneficio.getBeneficioLongitud();
        beneficioEntity.beneficioFechaRegistro = beneficio.getBeneficioFechaRegistro();
        beneficioEntity.beneficioTelefonoSMS = beneficio.getBeneficioTelefonoSMS();

        return beneficioEntity;

    }

}
