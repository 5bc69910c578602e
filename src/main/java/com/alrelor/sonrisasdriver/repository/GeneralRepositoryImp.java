/*
 * Answers both reads from the local database and never calls the server. The mappers turn database
 * entities into domain objects. Nothing runs until the returned stream is subscribed.
 */
package com.alrelor.sonrisasdriver.repository;

import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.entity.ConfiguracionEntity;
import com.alrelor.core.data.mapper.ConfiguracionMapper;
import com.alrelor.core.data.mapper.GeneralMapper;
import com.alrelor.core.domain.entity.Configuracion;
import com.alrelor.core.domain.entity.General;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class GeneralRepositoryImp implements GeneralRepository {

    private static final String TAG = GeneralRepositoryImp.class.getSimpleName();

    private AppDatabase mDatabase;
    private ConfiguracionMapper mConfiguracionMapper;
    private GeneralMapper mGeneralMapper;

    private static volatile GeneralRepositoryImp sInstance = null;
    /**
     * Same double-checked singleton as the other repositories; a database passed after the first
     * call is ignored.
     */
    public static GeneralRepositoryImp getInstance(AppDatabase database) {
        if (sInstance == null) {
            synchronized (GeneralRepositoryImp.class) {
                if (sInstance == null) {
                    sInstance = new GeneralRepositoryImp(database);
                }
            }
        }
        return sInstance;
    }

    private GeneralRepositoryImp(AppDatabase database){
        this.mDatabase = database;
        this.mGeneralMapper = new GeneralMapper();
        this.mConfiguracionMapper = new ConfiguracionMapper();
    }

    @Override
    public Single<Configuracion> getConfiguracion() {
        return Single.fromCallable(() -> {
            // Takes the first configuration row; getDataMaestra truncates the table and inserts
            // exactly one row. If no sync has run yet, get(0) throws IndexOutOfBoundsException,
            // which arrives as the Single's error.
            ConfiguracionEntity conf = mDatabase.configuracionDao().allConfiguracion().get(0);
            return mConfiguracionMapper.transformConfiguracionEntity(conf);
        });
    }

    @Override
    public Flowable<List<General>> getTablaGeneral(String idtgrupo) {
        // Emits one list taken at subscription time and then completes; later changes to the table
        // are not pushed.
        return Flowable.fromCallable(() ->
                mGeneralMapper.transformListGeneralEntityAtGeneral(mDatabase.generalDao().getAllXGrupo(idtgrupo)));
    }

}
