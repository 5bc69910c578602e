/*
 * Room database holding nine entity tables, with four type converters that turn dates, string
 * lists, General objects and stop lists into storable columns. Callers get one shared instance
 * from getInstance and reach the tables through the abstract DAO accessors, which Room implements.
 * getDatabaseCreated exposes a LiveData that turns true once the database is built, so observers
 * can wait for it before querying.
 */
package com.alrelor.core.data.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.alrelor.core.data.db.converter.ArrTServiciosConverter;
import com.alrelor.core.data.db.converter.DateConverter;
import com.alrelor.core.data.db.converter.GeneralConverter;
import com.alrelor.core.data.db.converter.ListParadasConverter;
import com.alrelor.core.data.db.dao.BeneficioDao;
import com.alrelor.core.data.db.dao.ConfiguracionDao;
import com.alrelor.core.data.db.dao.FacturacionDao;
import com.alrelor.core.data.db.dao.GeneralDao;
import com.alrelor.core.data.db.dao.PagoServicioDao;
import com.alrelor.core.data.db.dao.ServicioDao;
import com.alrelor.core.data.db.dao.UbicacionDao;
import com.alrelor.core.data.db.dao.UsuarioDao;
import com.alrelor.core.data.entity.BeneficioEntity;
import com.alrelor.core.data.entity.ConfiguracionEntity;
import com.alrelor.core.data.entity.FacturacionEntity;
import com.alrelor.core.data.entity.GeneralEntity;
import com.alrelor.core.data.entity.PagoServicioEntity;
import com.alrelor.core.data.entity.ServicioEntity;
import com.alrelor.core.data.entity.ServicioParadaEntity;
import com.alrelor.core.data.entity.UbicacionEntity;
import com.alrelor.core.data.entity.UsuarioEntity;

/**
 * If version rises with no Migration, the destructive fallback in buildDatabaseDev drops and
 * recreates the tables.
 */
@Database(entities = {
        ServicioEntity.class,
        ServicioParadaEntity.class,
        UbicacionEntity.class,
        ConfiguracionEntity.class,
        GeneralEntity.class,
        UsuarioEntity.class,
        FacturacionEntity.class,
        BeneficioEntity.class,
        PagoServicioEntity.class,
}, version = 3, exportSchema = false)
@TypeConverters({
        // Room applies these converters across this database, so stored Date, ArrayList<String>,
        // General and List<ServicioParada> fields pass through them.
        DateConverter.class,
        ArrTServiciosConverter.class,
        ListParadasConverter.class,
        GeneralConverter.class,
})
public abstract class AppDatabase extends RoomDatabase {
    /**
     * The only instance
     */
    private static volatile AppDatabase sInstance;

    /**
     * Database name
     */
    public static final String DATABASE_NAME = "sonrisasdriver-db";
    /**
     * Signals that the database has been created.
     */
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    // --- DAO definitions ---
    public abstract ServicioDao servicioDao();

    public abstract UbicacionDao ubicacionDao();

    public abstract ConfiguracionDao configuracionDao();

    public abstract GeneralDao generalDao();

    public abstract UsuarioDao usuarioDao();

    public abstract FacturacionDao facturacionDao();

    public abstract BeneficioDao beneficioDao();

    public abstract PagoServicioDao pagoservicioDao();

    // Double-checked locking: the volatile field and the second null test inside the lock keep two
    // threads from each building a database.
    public static AppDatabase getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    // The application context is passed so the singleton does not keep an Activity
                    // or another short-lived context alive.
                    sInstance = AppDatabase.buildDatabaseDev(context.getApplicationContext());
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    // Only clears the reference; the next getInstance call builds and returns a new instance.
    public static void destroyInstance() {
        sInstance = null;
    }

    /**
     * Build the database. {@link Builder#build()} only sets up the database configuration and
     * creates a new instance of the database.
     * The SQLite database is only created when it's accessed for the first time.
     */
    private static AppDatabase buildDatabasePro(Context context) {

        AppDatabase database = Room.databaseBuilder(context,
                AppDatabase.class, DATABASE_NAME)
                .build();

        database.setDatabaseCreated();
        return database;
    }

    private static AppDatabase buildDatabaseDev(Context context) {

        // When the stored schema version differs and no migration exists, Room drops and recreates
        // every table, and stored rows are lost.
        AppDatabase database = Room.databaseBuilder(context,
                        AppDatabase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                        .build();

        database.setDatabaseCreated();
        return database;
    }

    /**
     * Check whether the database already exists and expose it via {@link #getDatabaseCreated()}
     */
    private void updateDatabaseCreated(final Context context) {
        // Posts true a second time when the file already exists; observers see true either way,
        // because the builder has already posted it.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated();
        }
    }

    private void setDatabaseCreated() {
        // postValue may be called off the main thread; observers receive the value on the main
        // thread, and quick repeated posts may merge into one.
        mIsDatabaseCreated.postValue(true);
    }

    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }
}
