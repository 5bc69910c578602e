/*
 * Builds and opens the app's local SQLite database through Room's open-helper callbacks, and hands
 * out one lazily created data-access object per table. createOpenHelper wires a RoomOpenHelper
 * whose delegate does four jobs: it creates all eight tables on a fresh file, records the schema
 * identity hash, forwards create and open events to registered callbacks, and after a migration
 * checks each table's columns against a fixed expected layout. The table definitions in
 * createAllTables, the expected layouts in validateMigration, the names in
 * createInvalidationTracker and the deletes in clearAllTables all name the same eight tables, so
 * they have to change together. The DAO getters pass this instance to each DAO as its database and
 * cache each DAO in a volatile field.
 */
package com.alrelor.core.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrelor.core.data.db.dao.BeneficioDao;
import com.alrelor.core.data.db.dao.BeneficioDao_Impl;
import com.alrelor.core.data.db.dao.ConfiguracionDao;
import com.alrelor.core.data.db.dao.ConfiguracionDao_Impl;
import com.alrelor.core.data.db.dao.FacturacionDao;
import com.alrelor.core.data.db.dao.FacturacionDao_Impl;
import com.alrelor.core.data.db.dao.GeneralDao;
import com.alrelor.core.data.db.dao.GeneralDao_Impl;
import com.alrelor.core.data.db.dao.PagoServicioDao;
import com.alrelor.core.data.db.dao.PagoServicioDao_Impl;
import com.alrelor.core.data.db.dao.ServicioDao;
import com.alrelor.core.data.db.dao.ServicioDao_Impl;
import com.alrelor.core.data.db.dao.UbicacionDao;
import com.alrelor.core.data.db.dao.UbicacionDao_Impl;
import com.alrelor.core.data.db.dao.UsuarioDao;
import com.alrelor.core.data.db.dao.UsuarioDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete Room database that extends AppDatabase, supplies the open helper and the invalidation
 * tracker, and implements each abstract DAO accessor. The warning suppression covers the whole
 * class, so new code added here will not show unchecked or deprecation warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO for m_usuario, null until usuarioDao first runs. Like the other seven cache fields
  // it is volatile, so once another thread has assigned it inside the synchronized block, the
  // unsynchronized null check in its getter sees a fully constructed object.
  private volatile UsuarioDao _usuarioDao;

  // Cached BeneficioDao, assigned only inside beneficioDao while holding the instance lock.
  private volatile BeneficioDao _beneficioDao;

  private volatile ConfiguracionDao _configuracionDao;

  private volatile FacturacionDao _facturacionDao;

  private volatile GeneralDao _generalDao;

  private volatile PagoServicioDao _pagoServicioDao;

  private volatile ServicioDao _servicioDao;

  // Eighth cache field; there is one field per accessor and per table. A new table therefore needs
  // a new field and getter, plus a CREATE, a DROP, a DELETE, a tracker name and a validation block
  // below.
  private volatile UbicacionDao _ubicacionDao;

  // Builds the helper only and does not open the file. The delegate below receives Room's
  // lifecycle events. The two strings after it are the identity hash and a legacy hash, which
  // RoomOpenHelper compares with the value stored in room_master_table when an existing file is
  // opened.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 2 (m_configuracion gained codigo_credito). Raising it needs a migration that leaves every table exactly as
    // validateMigration expects, or a destructive fallback, which runs dropAllTables and then
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Runs when the file has no schema yet, and after dropAllTables during a destructive
      // fallback. IF NOT EXISTS makes a repeat call leave existing tables and their rows
      // untouched. Each column's type and NOT NULL flag here must equal the matching
      // TableInfo.Column in validateMigration; otherwise a migrated database would fail the check
      // while a fresh one passes.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // 24 columns. m_id uses AUTOINCREMENT, so SQLite never reuses an id, and DELETE does not
        // reset sqlite_sequence. If ids 1 to 7 existed before clearAllTables, the next inserted
        // user still gets 8. Columns without NOT NULL accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `m_usuario` (`m_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `usuario_codigo` INTEGER NOT NULL, `usuario_idmovil` TEXT, `usuario_idconductor` TEXT, `usuario_idunidad` TEXT, `usuario_idfirebase` TEXT, `usuario_celular` TEXT, `usuario_imei` TEXT, `usuario_dni` TEXT, `usuario_nombres` TEXT, `usuario_urlfoto` TEXT, `usuario_ultimoestado` TEXT, `usuario_password` TEXT, `usuario_correo` TEXT, `usuario_token` TEXT, `usuario_versionapp` TEXT, `usuario_numcores` TEXT, `usuario_marcaphone` TEXT, `usuario_modelophone` TEXT, `usuario_operadorphone` TEXT, `usuario_apps` TEXT, `usuario_enservicio` INTEGER NOT NULL, `usuario_activo` INTEGER NOT NULL, `usuario_tservicios` TEXT)");
        // 11 columns; only m_id and beneficio_enviado are NOT NULL, so beneficio_fecharegistro,
        // though INTEGER, may hold null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `m_beneficio` (`m_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beneficio_idempresa` TEXT, `beneficio_nombreempresa` TEXT, `beneficio_idconductor` TEXT, `beneficio_comentarios` TEXT, `beneficio_dniconductor` TEXT, `beneficio_latitud` TEXT, `beneficio_longitud` TEXT, `beneficio_fecharegistro` INTEGER, `beneficio_telefonosms` TEXT, `beneficio_enviado` INTEGER NOT NULL)");
        // 11 columns. The five REAL columns and frecuencia_gps are NOT NULL, while codigo_credito
        // is nullable TEXT, so an ALTER TABLE ADD COLUMN that adds it must not mark it NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `m_configuracion` (`m_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tiempo_limite` TEXT, `incremento_tespera` REAL NOT NULL, `incremento_delivery` REAL NOT NULL, `incremento_compra` REAL NOT NULL, `ini_turnonoche` TEXT, `fin_turnonoche` TEXT, `costo_hora` REAL NOT NULL, `porcentaje_noche` REAL NOT NULL, `frecuencia_gps` INTEGER NOT NULL, `codigo_credito` TEXT)");
        // 15 columns; facturacion_importe is REAL NOT NULL and facturacion_enviada is INTEGER NOT
        // NULL, so every row needs values for both, while facturacion_fecha is a nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `m_facturacion` (`m_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `facturacion_idservicio` TEXT, `facturacion_tiposervicio` TEXT, `facturacion_idcliente` TEXT, `facturacion_ruccliente` TEXT, `facturacion_nrodocumento` TEXT, `facturacion_idconductor` TEXT, `facturacion_idmovil` TEXT, `facturacion_fecha` INTEGER, `facturacion_razonsocial` TEXT, `facturacion_direccion` TEXT, `facturacion_glosa` TEXT, `facturacion_correo` TEXT, `facturacion_importe` REAL NOT NULL, `facturacion_enviada` INTEGER NOT NULL)");
        // m_id plus three nullable TEXT columns, with no uniqueness constraint, so rows with the
        // same grupo and codigo can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `m_general` (`m_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `grupo` TEXT, `codigo` TEXT, `descripcion` TEXT)");
        // 11 columns. pago_fechasube is TEXT here, while the similarly named servicio_fechasube in
        // m_servicio is INTEGER. The three monto columns are REAL NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `m_pagoservicio` (`m_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pago_idservicio` TEXT, `pago_clienteservicio` TEXT, `pago_direccionservicio` TEXT, `pago_tiemposervicio` TEXT, `pago_fechasube` TEXT, `pago_montoservicio` REAL NOT NULL, `pago_montoliquidar` REAL NOT NULL, `pago_montofacturar` REAL NOT NULL, `pago_tiposervicio` TEXT, `pago_enviado` INTEGER NOT NULL)");
        // 66 columns, the widest table. Most monto columns are nullable TEXT, but
        // servicio_montoincremento is REAL NOT NULL. servicioZona is the only camel-case name and
        // must be spelled that way in queries and in validateMigration. servicio_id,
        // servicio_xhoras, servicio_externo, servicio_delivery, servicio_enviado and
        // servicio_automatico are INTEGER NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `m_servicio` (`m_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `servicio_id` INTEGER NOT NULL, `servicio_idtipo` TEXT, `servicio_nombretipo` TEXT, `servicio_idcliente` TEXT, `servicio_nombrecliente` TEXT, `servicio_incremento` TEXT, `servicio_montoincremento` REAL NOT NULL, `servicio_direccion` TEXT, `servicio_referencia` TEXT, `servicioZona` TEXT, `servicio_fecharecepcion` INTEGER, `servicio_modoemp` TEXT, `servicio_xhoras` INTEGER NOT NULL, `servicio_externo` INTEGER NOT NULL, `servicio_delivery` INTEGER NOT NULL, `servicio_idestado` TEXT, `servicio_nomestado` TEXT, `servicio_idunidad` TEXT, `servicio_idmovil` TEXT, `servicio_idconductor` TEXT, `servicio_usuario` TEXT, `servicio_notapedido` TEXT, `servicio_telefono` TEXT, `servicio_fechaorigen` INTEGER, `servicio_latorigen` TEXT, `servicio_lonorigen` TEXT, `servicio_latdestino` TEXT, `servicio_londestino` TEXT, `servicio_fechaconfirma` INTEGER, `servicio_latconfirma` TEXT, `servicio_lonconfirma` TEXT, `servicio_fechapunto` INTEGER, `servicio_latpunto` TEXT, `servicio_lonpunto` TEXT, `servicio_velpunto` TEXT, `servicio_fechasube` INTEGER, `servicio_latsube` TEXT, `servicio_lonsube` TEXT, `servicio_velsube` TEXT, `servicio_fecharechazo` INTEGER, `servicio_fechacancela` INTEGER, `servicio_latcancela` TEXT, `servicio_loncancela` TEXT, `servicio_fechaperdido` INTEGER, `servicio_latperdido` TEXT, `servicio_lonperdido` TEXT, `servicio_fechafinaliza` INTEGER, `servicio_latfinaliza` TEXT, `servicio_lonfinaliza` TEXT, `servicio_velfinaliza` TEXT, `servicio_enviado` INTEGER NOT NULL, `servicio_automatico` INTEGER NOT NULL, `servicio_montobultos` TEXT, `servicio_montotocket` TEXT, `servicio_montoespera` TEXT, `servicio_montoparadas` TEXT, `servicio_montodelivery` TEXT, `servicio_montocompra` TEXT, `servicio_montoservicio` TEXT, `servicio_formapago` TEXT, `servicio_origen` TEXT, `servicio_destino` TEXT, `servicio_serierecibo` TEXT, `servicio_nrorecibo` TEXT, `servicio_paradas` TEXT)");
        // 9 columns; only m_id and ubicacion_enviado are NOT NULL, so a location row can be stored
        // with null coordinates, time or speed.
        db.execSQL("CREATE TABLE IF NOT EXISTS `m_ubicacion` (`m_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ubicacion_latitud` TEXT, `ubicacion_longitud` TEXT, `ubicacion_fechahora` INTEGER, `ubicacion_velocidad` TEXT, `ubicacion_idunidad` TEXT, `ubicacion_idmovil` TEXT, `ubicacion_idconductor` TEXT, `ubicacion_enviado` INTEGER NOT NULL)");
        // Room's bookkeeping table. dropAllTables does not drop it, and the next statement keeps
        // it at a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with the fixed id, so running createAllTables again
        // never adds a second hash row. The stored string equals the identity hash passed to
        // RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9d1c5b7e2f3a4c6b8e0d1f2a3b4c5d6e\")");
      }

      // Drops only the eight entity tables and leaves room_master_table, whose row createAllTables
      // then overwrites. All rows are lost. A table created in createAllTables but not dropped
      // here would keep its old layout after a destructive fallback, because its CREATE uses IF
      // NOT EXISTS.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `m_usuario`");
        db.execSQL("DROP TABLE IF EXISTS `m_beneficio`");
        db.execSQL("DROP TABLE IF EXISTS `m_configuracion`");
        db.execSQL("DROP TABLE IF EXISTS `m_facturacion`");
        db.execSQL("DROP TABLE IF EXISTS `m_general`");
        db.execSQL("DROP TABLE IF EXISTS `m_pagoservicio`");
        db.execSQL("DROP TABLE IF EXISTS `m_servicio`");
        db.execSQL("DROP TABLE IF EXISTS `m_ubicacion`");
      }

      // Called after createAllTables on a new file. mCallbacks holds the callbacks registered when
      // the database was built and is null when none were. They run in list order, and each
      // receives the same db.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, whether the file is new or not. mDatabase is assigned first, so the
      // invalidation tracker setup and any registered callback that queries through this database
      // already find it set.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called by RoomOpenHelper after migrations run. Tables are checked in a fixed order and the
      // first mismatch throws, so later tables go unchecked in that run. Each TableInfo.Column
      // takes a name, an SQL type, a not-null flag and a primary key position, where 1 marks m_id
      // and 0 means the column is not part of the key.
      @Override
      protected void validateMigration(@NonNull final SupportSQLiteDatabase db) {
        // The map capacity matches the 24 columns of m_usuario. Equality compares columns by name,
        // so put order does not matter, but each entry's type and not-null flag must match the
        // table. For example, usuario_codigo added as INTEGER without NOT NULL reads back with
        // notNull false and fails the check.
        final HashMap<String, TableInfo.Column> _columnsMUsuario = new HashMap<String, TableInfo.Column>(24);
        _columnsMUsuario.put("m_id", new TableInfo.Column("m_id", "INTEGER", true, 1));
        _columnsMUsuario.put("usuario_codigo", new TableInfo.Column("usuario_codigo", "INTEGER", true, 0));
        _columnsMUsuario.put("usuario_idmovil", new TableInfo.Column("usuario_idmovil", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_idconductor", new TableInfo.Column("usuario_idconductor", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_idunidad", new TableInfo.Column("usuario_idunidad", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_idfirebase", new TableInfo.Column("usuario_idfirebase", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_celular", new TableInfo.Column("usuario_celular", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_imei", new TableInfo.Column("usuario_imei", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_dni", new TableInfo.Column("usuario_dni", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_nombres", new TableInfo.Column("usuario_nombres", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_urlfoto", new TableInfo.Column("usuario_urlfoto", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_ultimoestado", new TableInfo.Column("usuario_ultimoestado", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_password", new TableInfo.Column("usuario_password", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_correo", new TableInfo.Column("usuario_correo", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_token", new TableInfo.Column("usuario_token", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_versionapp", new TableInfo.Column("usuario_versionapp", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_numcores", new TableInfo.Column("usuario_numcores", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_marcaphone", new TableInfo.Column("usuario_marcaphone", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_modelophone", new TableInfo.Column("usuario_modelophone", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_operadorphone", new TableInfo.Column("usuario_operadorphone", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_apps", new TableInfo.Column("usuario_apps", "TEXT", false, 0));
        _columnsMUsuario.put("usuario_enservicio", new TableInfo.Column("usuario_enservicio", "INTEGER", true, 0));
        _columnsMUsuario.put("usuario_activo", new TableInfo.Column("usuario_activo", "INTEGER", true, 0));
        _columnsMUsuario.put("usuario_tservicios", new TableInfo.Column("usuario_tservicios", "TEXT", false, 0));
        // m_usuario is expected to have no foreign keys and no indices, and every table below has
        // the same expectation. Adding either in a migration therefore also means declaring it in
        // the matching set here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMUsuario = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMUsuario = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMUsuario = new TableInfo("m_usuario", _columnsMUsuario, _foreignKeysMUsuario, _indicesMUsuario);
        // TableInfo.read inspects the live schema as it exists after migration; a table the
        // migration never created reads back with no columns and fails the comparison.
        final TableInfo _existingMUsuario = TableInfo.read(db, "m_usuario");
        // The message prints both layouts so the differing column can be found. The exception
        // propagates out of the open, so the database cannot be used until the migration is
        // corrected.
        if (!_infoMUsuario.equals(_existingMUsuario)) {
          throw new IllegalStateException("Migration didn't properly handle m_usuario(com.alrelor.core.data.entity.UsuarioEntity).\n"
                  + " Expected:\n" + _infoMUsuario + "\n"
                  + " Found:\n" + _existingMUsuario);
        }
        // m_beneficio: 11 entries; beneficio_fecharegistro is expected as INTEGER with notNull
        // false, matching its nullable declaration.
        final HashMap<String, TableInfo.Column> _columnsMBeneficio = new HashMap<String, TableInfo.Column>(11);
        _columnsMBeneficio.put("m_id", new TableInfo.Column("m_id", "INTEGER", true, 1));
        _columnsMBeneficio.put("beneficio_idempresa", new TableInfo.Column("beneficio_idempresa", "TEXT", false, 0));
        _columnsMBeneficio.put("beneficio_nombreempresa", new TableInfo.Column("beneficio_nombreempresa", "TEXT", false, 0));
        _columnsMBeneficio.put("beneficio_idconductor", new TableInfo.Column("beneficio_idconductor", "TEXT", false, 0));
        _columnsMBeneficio.put("beneficio_comentarios", new TableInfo.Column("beneficio_comentarios", "TEXT", false, 0));
        _columnsMBeneficio.put("beneficio_dniconductor", new TableInfo.Column("beneficio_dniconductor", "TEXT", false, 0));
        _columnsMBeneficio.put("beneficio_latitud", new TableInfo.Column("beneficio_latitud", "TEXT", false, 0));
        _columnsMBeneficio.put("beneficio_longitud", new TableInfo.Column("beneficio_longitud", "TEXT", false, 0));
        _columnsMBeneficio.put("beneficio_fecharegistro", new TableInfo.Column("beneficio_fecharegistro", "INTEGER", false, 0));
        _columnsMBeneficio.put("beneficio_telefonosms", new TableInfo.Column("beneficio_telefonosms", "TEXT", false, 0));
        _columnsMBeneficio.put("beneficio_enviado", new TableInfo.Column("beneficio_enviado", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMBeneficio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMBeneficio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMBeneficio = new TableInfo("m_beneficio", _columnsMBeneficio, _foreignKeysMBeneficio, _indicesMBeneficio);
        final TableInfo _existingMBeneficio = TableInfo.read(db, "m_beneficio");
        if (!_infoMBeneficio.equals(_existingMBeneficio)) {
          throw new IllegalStateException("Migration didn't properly handle m_beneficio(com.alrelor.core.data.entity.BeneficioEntity).\n"
                  + " Expected:\n" + _infoMBeneficio + "\n"
                  + " Found:\n" + _existingMBeneficio);
        }
        // m_configuracion: codigo_credito is expected as nullable TEXT, so a migration that adds
        // it with NOT NULL and a DEFAULT reads back with notNull true and is rejected here.
        final HashMap<String, TableInfo.Column> _columnsMConfiguracion = new HashMap<String, TableInfo.Column>(11);
        _columnsMConfiguracion.put("m_id", new TableInfo.Column("m_id", "INTEGER", true, 1));
        _columnsMConfiguracion.put("tiempo_limite", new TableInfo.Column("tiempo_limite", "TEXT", false, 0));
        _columnsMConfiguracion.put("incremento_tespera", new TableInfo.Column("incremento_tespera", "REAL", true, 0));
        _columnsMConfiguracion.put("incremento_delivery", new TableInfo.Column("incremento_delivery", "REAL", true, 0));
        _columnsMConfiguracion.put("incremento_compra", new TableInfo.Column("incremento_compra", "REAL", true, 0));
        _columnsMConfiguracion.put("ini_turnonoche", new TableInfo.Column("ini_turnonoche", "TEXT", false, 0));
        _columnsMConfiguracion.put("fin_turnonoche", new TableInfo.Column("fin_turnonoche", "TEXT", false, 0));
        _columnsMConfiguracion.put("costo_hora", new TableInfo.Column("costo_hora", "REAL", true, 0));
        _columnsMConfiguracion.put("porcentaje_noche", new TableInfo.Column("porcentaje_noche", "REAL", true, 0));
        _columnsMConfiguracion.put("frecuencia_gps", new TableInfo.Column("frecuencia_gps", "INTEGER", true, 0));
        _columnsMConfiguracion.put("codigo_credito", new TableInfo.Column("codigo_credito", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMConfiguracion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMConfiguracion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMConfiguracion = new TableInfo("m_configuracion", _columnsMConfiguracion, _foreignKeysMConfiguracion, _indicesMConfiguracion);
        final TableInfo _existingMConfiguracion = TableInfo.read(db, "m_configuracion");
        if (!_infoMConfiguracion.equals(_existingMConfiguracion)) {
          throw new IllegalStateException("Migration didn't properly handle m_configuracion(com.alrelor.core.data.entity.ConfiguracionEntity).\n"
                  + " Expected:\n" + _infoMConfiguracion + "\n"
                  + " Found:\n" + _existingMConfiguracion);
        }
        // m_facturacion: 15 entries. facturacion_importe must read back as REAL and not null, so
        // recreating this table with another type or without NOT NULL on it fails the check.
        final HashMap<String, TableInfo.Column> _columnsMFacturacion = new HashMap<String, TableInfo.Column>(15);
        _columnsMFacturacion.put("m_id", new TableInfo.Column("m_id", "INTEGER", true, 1));
        _columnsMFacturacion.put("facturacion_idservicio", new TableInfo.Column("facturacion_idservicio", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_tiposervicio", new TableInfo.Column("facturacion_tiposervicio", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_idcliente", new TableInfo.Column("facturacion_idcliente", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_ruccliente", new TableInfo.Column("facturacion_ruccliente", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_nrodocumento", new TableInfo.Column("facturacion_nrodocumento", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_idconductor", new TableInfo.Column("facturacion_idconductor", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_idmovil", new TableInfo.Column("facturacion_idmovil", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_fecha", new TableInfo.Column("facturacion_fecha", "INTEGER", false, 0));
        _columnsMFacturacion.put("facturacion_razonsocial", new TableInfo.Column("facturacion_razonsocial", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_direccion", new TableInfo.Column("facturacion_direccion", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_glosa", new TableInfo.Column("facturacion_glosa", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_correo", new TableInfo.Column("facturacion_correo", "TEXT", false, 0));
        _columnsMFacturacion.put("facturacion_importe", new TableInfo.Column("facturacion_importe", "REAL", true, 0));
        _columnsMFacturacion.put("facturacion_enviada", new TableInfo.Column("facturacion_enviada", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMFacturacion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMFacturacion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMFacturacion = new TableInfo("m_facturacion", _columnsMFacturacion, _foreignKeysMFacturacion, _indicesMFacturacion);
        final TableInfo _existingMFacturacion = TableInfo.read(db, "m_facturacion");
        if (!_infoMFacturacion.equals(_existingMFacturacion)) {
          throw new IllegalStateException("Migration didn't properly handle m_facturacion(com.alrelor.core.data.entity.FacturacionEntity).\n"
                  + " Expected:\n" + _infoMFacturacion + "\n"
                  + " Found:\n" + _existingMFacturacion);
        }
        // m_general: besides m_id, all three columns are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsMGeneral = new HashMap<String, TableInfo.Column>(4);
        _columnsMGeneral.put("m_id", new TableInfo.Column("m_id", "INTEGER", true, 1));
        _columnsMGeneral.put("grupo", new TableInfo.Column("grupo", "TEXT", false, 0));
        _columnsMGeneral.put("codigo", new TableInfo.Column("codigo", "TEXT", false, 0));
        _columnsMGeneral.put("descripcion", new TableInfo.Column("descripcion", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMGeneral = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMGeneral = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMGeneral = new TableInfo("m_general", _columnsMGeneral, _foreignKeysMGeneral, _indicesMGeneral);
        final TableInfo _existingMGeneral = TableInfo.read(db, "m_general");
        if (!_infoMGeneral.equals(_existingMGeneral)) {
          throw new IllegalStateException("Migration didn't properly handle m_general(com.alrelor.core.data.entity.GeneralEntity).\n"
                  + " Expected:\n" + _infoMGeneral + "\n"
                  + " Found:\n" + _existingMGeneral);
        }
        // m_pagoservicio: expects pago_fechasube as TEXT, unlike the INTEGER date columns of
        // m_servicio, so a migration must not change its type.
        final HashMap<String, TableInfo.Column> _columnsMPagoServicio = new HashMap<String, TableInfo.Column>(11);
        _columnsMPagoServicio.put("m_id", new TableInfo.Column("m_id", "INTEGER", true, 1));
        _columnsMPagoServicio.put("pago_idservicio", new TableInfo.Column("pago_idservicio", "TEXT", false, 0));
        _columnsMPagoServicio.put("pago_clienteservicio", new TableInfo.Column("pago_clienteservicio", "TEXT", false, 0));
        _columnsMPagoServicio.put("pago_direccionservicio", new TableInfo.Column("pago_direccionservicio", "TEXT", false, 0));
        _columnsMPagoServicio.put("pago_tiemposervicio", new TableInfo.Column("pago_tiemposervicio", "TEXT", false, 0));
        _columnsMPagoServicio.put("pago_fechasube", new TableInfo.Column("pago_fechasube", "TEXT", false, 0));
        _columnsMPagoServicio.put("pago_montoservicio", new TableInfo.Column("pago_montoservicio", "REAL", true, 0));
        _columnsMPagoServicio.put("pago_montoliquidar", new TableInfo.Column("pago_montoliquidar", "REAL", true, 0));
        _columnsMPagoServicio.put("pago_montofacturar", new TableInfo.Column("pago_montofacturar", "REAL", true, 0));
        _columnsMPagoServicio.put("pago_tiposervicio", new TableInfo.Column("pago_tiposervicio", "TEXT", false, 0));
        _columnsMPagoServicio.put("pago_enviado", new TableInfo.Column("pago_enviado", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMPagoServicio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMPagoServicio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMPagoServicio = new TableInfo("m_pagoservicio", _columnsMPagoServicio, _foreignKeysMPagoServicio, _indicesMPagoServicio);
        final TableInfo _existingMPagoServicio = TableInfo.read(db, "m_pagoservicio");
        if (!_infoMPagoServicio.equals(_existingMPagoServicio)) {
          throw new IllegalStateException("Migration didn't properly handle m_pagoservicio(com.alrelor.core.data.entity.PagoServicioEntity).\n"
                  + " Expected:\n" + _infoMPagoServicio + "\n"
                  + " Found:\n" + _existingMPagoServicio);
        }
        // m_servicio: 66 entries, one per CREATE TABLE column. Besides m_id, seven columns are
        // notNull true. A column added to this table must be added in three places: here, in the
        // CREATE statement, and by the migration.
        final HashMap<String, TableInfo.Column> _columnsMServicio = new HashMap<String, TableInfo.Column>(66);
        _columnsMServicio.put("m_id", new TableInfo.Column("m_id", "INTEGER", true, 1));
        _columnsMServicio.put("servicio_id", new TableInfo.Column("servicio_id", "INTEGER", true, 0));
        _columnsMServicio.put("servicio_idtipo", new TableInfo.Column("servicio_idtipo", "TEXT", false, 0));
        _columnsMServicio.put("servicio_nombretipo", new TableInfo.Column("servicio_nombretipo", "TEXT", false, 0));
        _columnsMServicio.put("servicio_idcliente", new TableInfo.Column("servicio_idcliente", "TEXT", false, 0));
        _columnsMServicio.put("servicio_nombrecliente", new TableInfo.Column("servicio_nombrecliente", "TEXT", false, 0));
        _columnsMServicio.put("servicio_incremento", new TableInfo.Column("servicio_incremento", "TEXT", false, 0));
        _columnsMServicio.put("servicio_montoincremento", new TableInfo.Column("servicio_montoincremento", "REAL", true, 0));
        _columnsMServicio.put("servicio_direccion", new TableInfo.Column("servicio_direccion", "TEXT", false, 0));
        _columnsMServicio.put("servicio_referencia", new TableInfo.Column("servicio_referencia", "TEXT", false, 0));
        _columnsMServicio.put("servicioZona", new TableInfo.Column("servicioZona", "TEXT", false, 0));
        _columnsMServicio.put("servicio_fecharecepcion", new TableInfo.Column("servicio_fecharecepcion", "INTEGER", false, 0));
        _columnsMServicio.put("servicio_modoemp", new TableInfo.Column("servicio_modoemp", "TEXT", false, 0));
        _columnsMServicio.put("servicio_xhoras", new TableInfo.Column("servicio_xhoras", "INTEGER", true, 0));
        _columnsMServicio.put("servicio_externo", new TableInfo.Column("servicio_externo", "INTEGER", true, 0));
        _columnsMServicio.put("servicio_delivery", new TableInfo.Column("servicio_delivery", "INTEGER", true, 0));
        _columnsMServicio.put("servicio_idestado", new TableInfo.Column("servicio_idestado", "TEXT", false, 0));
        _columnsMServicio.put("servicio_nomestado", new TableInfo.Column("servicio_nomestado", "TEXT", false, 0));
        _columnsMServicio.put("servicio_idunidad", new TableInfo.Column("servicio_idunidad", "TEXT", false, 0));
        _columnsMServicio.put("servicio_idmovil", new TableInfo.Column("servicio_idmovil", "TEXT", false, 0));
        _columnsMServicio.put("servicio_idconductor", new TableInfo.Column("servicio_idconductor", "TEXT", false, 0));
        _columnsMServicio.put("servicio_usuario", new TableInfo.Column("servicio_usuario", "TEXT", false, 0));
        _columnsMServicio.put("servicio_notapedido", new TableInfo.Column("servicio_notapedido", "TEXT", false, 0));
        _columnsMServicio.put("servicio_telefono", new TableInfo.Column("servicio_telefono", "TEXT", false, 0));
        _columnsMServicio.put("servicio_fechaorigen", new TableInfo.Column("servicio_fechaorigen", "INTEGER", false, 0));
        _columnsMServicio.put("servicio_latorigen", new TableInfo.Column("servicio_latorigen", "TEXT", false, 0));
        _columnsMServicio.put("servicio_lonorigen", new TableInfo.Column("servicio_lonorigen", "TEXT", false, 0));
        _columnsMServicio.put("servicio_latdestino", new TableInfo.Column("servicio_latdestino", "TEXT", false, 0));
        _columnsMServicio.put("servicio_londestino", new TableInfo.Column("servicio_londestino", "TEXT", false, 0));
        _columnsMServicio.put("servicio_fechaconfirma", new TableInfo.Column("servicio_fechaconfirma", "INTEGER", false, 0));
        _columnsMServicio.put("servicio_latconfirma", new TableInfo.Column("servicio_latconfirma", "TEXT", false, 0));
        _columnsMServicio.put("servicio_lonconfirma", new TableInfo.Column("servicio_lonconfirma", "TEXT", false, 0));
        _columnsMServicio.put("servicio_fechapunto", new TableInfo.Column("servicio_fechapunto", "INTEGER", false, 0));
        _columnsMServicio.put("servicio_latpunto", new TableInfo.Column("servicio_latpunto", "TEXT", false, 0));
        _columnsMServicio.put("servicio_lonpunto", new TableInfo.Column("servicio_lonpunto", "TEXT", false, 0));
        _columnsMServicio.put("servicio_velpunto", new TableInfo.Column("servicio_velpunto", "TEXT", false, 0));
        _columnsMServicio.put("servicio_fechasube", new TableInfo.Column("servicio_fechasube", "INTEGER", false, 0));
        _columnsMServicio.put("servicio_latsube", new TableInfo.Column("servicio_latsube", "TEXT", false, 0));
        _columnsMServicio.put("servicio_lonsube", new TableInfo.Column("servicio_lonsube", "TEXT", false, 0));
        _columnsMServicio.put("servicio_velsube", new TableInfo.Column("servicio_velsube", "TEXT", false, 0));
        _columnsMServicio.put("servicio_fecharechazo", new TableInfo.Column("servicio_fecharechazo", "INTEGER", false, 0));
        _columnsMServicio.put("servicio_fechacancela", new TableInfo.Column("servicio_fechacancela", "INTEGER", false, 0));
        _columnsMServicio.put("servicio_latcancela", new TableInfo.Column("servicio_latcancela", "TEXT", false, 0));
        _columnsMServicio.put("servicio_loncancela", new TableInfo.Column("servicio_loncancela", "TEXT", false, 0));
        _columnsMServicio.put("servicio_fechaperdido", new TableInfo.Column("servicio_fechaperdido", "INTEGER", false, 0));
        _columnsMServicio.put("servicio_latperdido", new TableInfo.Column("servicio_latperdido", "TEXT", false, 0));
        _columnsMServicio.put("servicio_lonperdido", new TableInfo.Column("servicio_lonperdido", "TEXT", false, 0));
        _columnsMServicio.put("servicio_fechafinaliza", new TableInfo.Column("servicio_fechafinaliza", "INTEGER", false, 0));
        _columnsMServicio.put("servicio_latfinaliza", new TableInfo.Column("servicio_latfinaliza", "TEXT", false, 0));
        _columnsMServicio.put("servicio_lonfinaliza", new TableInfo.Column("servicio_lonfinaliza", "TEXT", false, 0));
        _columnsMServicio.put("servicio_velfinaliza", new TableInfo.Column("servicio_velfinaliza", "TEXT", false, 0));
        _columnsMServicio.put("servicio_enviado", new TableInfo.Column("servicio_enviado", "INTEGER", true, 0));
        _columnsMServicio.put("servicio_automatico", new TableInfo.Column("servicio_automatico", "INTEGER", true, 0));
        _columnsMServicio.put("servicio_montobultos", new TableInfo.Column("servicio_montobultos", "TEXT", false, 0));
        _columnsMServicio.put("servicio_montotocket", new TableInfo.Column("servicio_montotocket", "TEXT", false, 0));
        _columnsMServicio.put("servicio_montoespera", new TableInfo.Column("servicio_montoespera", "TEXT", false, 0));
        _columnsMServicio.put("servicio_montoparadas", new TableInfo.Column("servicio_montoparadas", "TEXT", false, 0));
        _columnsMServicio.put("servicio_montodelivery", new TableInfo.Column("servicio_montodelivery", "TEXT", false, 0));
        _columnsMServicio.put("servicio_montocompra", new TableInfo.Column("servicio_montocompra", "TEXT", false, 0));
        _columnsMServicio.put("servicio_montoservicio", new TableInfo.Column("servicio_montoservicio", "TEXT", false, 0));
        _columnsMServicio.put("servicio_formapago", new TableInfo.Column("servicio_formapago", "TEXT", false, 0));
        _columnsMServicio.put("servicio_origen", new TableInfo.Column("servicio_origen", "TEXT", false, 0));
        _columnsMServicio.put("servicio_destino", new TableInfo.Column("servicio_destino", "TEXT", false, 0));
        _columnsMServicio.put("servicio_serierecibo", new TableInfo.Column("servicio_serierecibo", "TEXT", false, 0));
        _columnsMServicio.put("servicio_nrorecibo", new TableInfo.Column("servicio_nrorecibo", "TEXT", false, 0));
        _columnsMServicio.put("servicio_paradas", new TableInfo.Column("servicio_paradas", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMServicio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMServicio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMServicio = new TableInfo("m_servicio", _columnsMServicio, _foreignKeysMServicio, _indicesMServicio);
        final TableInfo _existingMServicio = TableInfo.read(db, "m_servicio");
        if (!_infoMServicio.equals(_existingMServicio)) {
          throw new IllegalStateException("Migration didn't properly handle m_servicio(com.alrelor.core.data.entity.ServicioEntity).\n"
                  + " Expected:\n" + _infoMServicio + "\n"
                  + " Found:\n" + _existingMServicio);
        }
        // m_ubicacion is the last table checked and is only reached when all seven before it
        // matched.
        final HashMap<String, TableInfo.Column> _columnsMUbicacion = new HashMap<String, TableInfo.Column>(9);
        _columnsMUbicacion.put("m_id", new TableInfo.Column("m_id", "INTEGER", true, 1));
        _columnsMUbicacion.put("ubicacion_latitud", new TableInfo.Column("ubicacion_latitud", "TEXT", false, 0));
        _columnsMUbicacion.put("ubicacion_longitud", new TableInfo.Column("ubicacion_longitud", "TEXT", false, 0));
        _columnsMUbicacion.put("ubicacion_fechahora", new TableInfo.Column("ubicacion_fechahora", "INTEGER", false, 0));
        _columnsMUbicacion.put("ubicacion_velocidad", new TableInfo.Column("ubicacion_velocidad", "TEXT", false, 0));
        _columnsMUbicacion.put("ubicacion_idunidad", new TableInfo.Column("ubicacion_idunidad", "TEXT", false, 0));
        _columnsMUbicacion.put("ubicacion_idmovil", new TableInfo.Column("ubicacion_idmovil", "TEXT", false, 0));
        _columnsMUbicacion.put("ubicacion_idconductor", new TableInfo.Column("ubicacion_idconductor", "TEXT", false, 0));
        _columnsMUbicacion.put("ubicacion_enviado", new TableInfo.Column("ubicacion_enviado", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMUbicacion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMUbicacion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMUbicacion = new TableInfo("m_ubicacion", _columnsMUbicacion, _foreignKeysMUbicacion, _indicesMUbicacion);
        final TableInfo _existingMUbicacion = TableInfo.read(db, "m_ubicacion");
        if (!_infoMUbicacion.equals(_existingMUbicacion)) {
          throw new IllegalStateException("Migration didn't properly handle m_ubicacion(com.alrelor.core.data.entity.UbicacionEntity).\n"
                  + " Expected:\n" + _infoMUbicacion + "\n"
                  + " Found:\n" + _existingMUbicacion);
        }
      }
    }, "9d1c5b7e2f3a4c6b8e0d1f2a3b4c5d6e", "2466ff0095ac1889e4b861b25436a8fb");
    // Wraps the callback into the helper configuration. config.name is the database file name, and
    // a null name gives an in-memory database that is lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory supplied by the builder creates the helper. The file is not opened until a
    // database is first requested, and that is when the callback above runs.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes the tracker follows. Observable queries are tied to these
  // names, so a table left out here would not notify observers of its changes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "m_usuario","m_beneficio","m_configuracion","m_facturacion","m_general","m_pagoservicio","m_servicio","m_ubicacion");
  }

  // Empties all eight tables in one transaction, keeping their schema and the stored hash. It
  // throws when called on the main thread, through assertNotMainThread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Requesting the writable database opens the file and runs the open callbacks if this is the
    // first access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // setTransactionSuccessful is reached only after the last delete, so either all eight
      // deletes commit or, if one throws, endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `m_usuario`");
      _db.execSQL("DELETE FROM `m_beneficio`");
      _db.execSQL("DELETE FROM `m_configuracion`");
      _db.execSQL("DELETE FROM `m_facturacion`");
      _db.execSQL("DELETE FROM `m_general`");
      _db.execSQL("DELETE FROM `m_pagoservicio`");
      _db.execSQL("DELETE FROM `m_servicio`");
      _db.execSQL("DELETE FROM `m_ubicacion`");
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the deletes before the checkpoint and VACUUM, which then work on the
      // committed state.
      super.endTransaction();
      // Runs in finally, so it also runs after a failed delete. A FULL checkpoint copies
      // write-ahead log pages into the main file, and the cursor is closed at once because only
      // the checkpoint is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had its own transaction open
      // around this call, endTransaction above closed only the inner level, so VACUUM is skipped
      // and the freed pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking. The unsynchronized read returns the cached DAO on every call after the
  // first. The second null check inside the lock stops two threads that both saw null from each
  // building a BeneficioDao_Impl. The DAO receives this database, so its queries run through the
  // same open helper.
  @Override
  public BeneficioDao beneficioDao() {
    if (_beneficioDao != null) {
      return _beneficioDao;
    } else {
      synchronized(this) {
        if(_beneficioDao == null) {
          _beneficioDao = new BeneficioDao_Impl(this);
        }
        return _beneficioDao;
      }
    }
  }

  // Same pattern as beneficioDao: every caller gets one shared ConfiguracionDao_Impl per database
  // instance.
  @Override
  public ConfiguracionDao configuracionDao() {
    if (_configuracionDao != null) {
      return _configuracionDao;
    } else {
      synchronized(this) {
        if(_configuracionDao == null) {
          _configuracionDao = new ConfiguracionDao_Impl(this);
        }
        return _configuracionDao;
      }
    }
  }

  // Builds FacturacionDao_Impl on first use. synchronized(this) is the lock shared by all getters,
  // so concurrent first calls to different getters also wait on each other briefly.
  @Override
  public FacturacionDao facturacionDao() {
    if (_facturacionDao != null) {
      return _facturacionDao;
    } else {
      synchronized(this) {
        if(_facturacionDao == null) {
          _facturacionDao = new FacturacionDao_Impl(this);
        }
        return _facturacionDao;
      }
    }
  }

  // Returns the cached GeneralDao, creating it under the instance lock only while the volatile
  // field is still null.
  @Override
  public GeneralDao generalDao() {
    if (_generalDao != null) {
      return _generalDao;
    } else {
      synchronized(this) {
        if(_generalDao == null) {
          _generalDao = new GeneralDao_Impl(this);
        }
        return _generalDao;
      }
    }
  }

  // Backs the pagoservicioDao accessor with the _pagoServicioDao field; it creates
  // PagoServicioDao_Impl once and then returns it without locking.
  @Override
  public PagoServicioDao pagoservicioDao() {
    if (_pagoServicioDao != null) {
      return _pagoServicioDao;
    } else {
      synchronized(this) {
        if(_pagoServicioDao == null) {
          _pagoServicioDao = new PagoServicioDao_Impl(this);
        }
        return _pagoServicioDao;
      }
    }
  }

  // ServicioDao_Impl is created at most once per database instance; a second AppDatabase_Impl gets
  // its own DAOs.
  @Override
  public ServicioDao servicioDao() {
    if (_servicioDao != null) {
      return _servicioDao;
    } else {
      synchronized(this) {
        if(_servicioDao == null) {
          _servicioDao = new ServicioDao_Impl(this);
        }
        return _servicioDao;
      }
    }
  }

  // UbicacionDao_Impl follows the same lazy creation, and every caller shares it after the first
  // call.
  @Override
  public UbicacionDao ubicacionDao() {
    if (_ubicacionDao != null) {
      return _ubicacionDao;
    } else {
      synchronized(this) {
        if(_ubicacionDao == null) {
          _ubicacionDao = new UbicacionDao_Impl(this);
        }
        return _ubicacionDao;
      }
    }
  }

  // usuarioDao follows the same pattern. Its field is declared first, but the order in which DAOs
  // are created depends only on which getters are called first.
  @Override
  public UsuarioDao usuarioDao() {
    if (_usuarioDao != null) {
      return _usuarioDao;
    } else {
      synchronized(this) {
        if(_usuarioDao == null) {
          _usuarioDao = new UsuarioDao_Impl(this);
        }
        return _usuarioDao;
      }
    }
  }
}
