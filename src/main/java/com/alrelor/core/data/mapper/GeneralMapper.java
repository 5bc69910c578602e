/*
 * Converts code tables between GeneralEntity and the domain General, singly or as lists, copying
 * codigo, grupo and descripcion both ways. The entity's m_id is not carried across: reading
 * ignores it and writing sets it to 0.
 */
package com.alrelor.core.data.mapper;

import com.alrelor.core.data.entity.GeneralEntity;
import com.alrelor.core.domain.entity.General;

import java.util.ArrayList;
import java.util.List;

public class GeneralMapper {


    /**
     * Null gives an empty list; null elements become empty General objects, keeping the output
     * size equal to the input size.
     */
    public List<General> transformListGeneralEntityAtGeneral( List<GeneralEntity> generalEntities ){
        List<General> generals = new ArrayList<>();
        if (generalEntities == null)
            return generals;

        for ( GeneralEntity generalEntity : generalEntities ){
            generals.add( transformGeneralEntity( generalEntity ) );
        }

        return generals;
    }

    /**
     * Calls transforGeneral for each element, in order.
     */
    public List<GeneralEntity> transformListGeneralAtGeneralEntity( List<General> generals ){
        List<GeneralEntity> generalEntities = new ArrayList<>();
        if (generals == null)
            return generalEntities;

        for ( General general : generals ){
            generalEntities.add( transforGeneral( general ) );
        }

        return generalEntities;
    }

    public General transformGeneralEntity(GeneralEntity generalEntity){
        General general = new General();
        if (generalEntity==null){
            return general;
        }

        general.setCodigo( generalEntity.codigo );
        general.setDescripcion( generalEntity.descripcion );
        general.setGrupo( generalEntity.grupo );

        return general;

    }

    public GeneralEntity transforGeneral(General general){
        GeneralEntity generalEntity = new GeneralEntity();
        if (general==null){
            return generalEntity;
        }

        // Always 0, so entities made from two different General objects share the same m_id.
        generalEntity.m_id = 0;
        generalEntity.codigo = general.getCodigo();
        generalEntity.grupo = general.getGrupo();
        generalEntity.descripcion = general.getDescripcion();

        return generalEntity;

    }

}
