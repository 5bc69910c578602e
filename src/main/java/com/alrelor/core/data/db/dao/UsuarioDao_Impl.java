/*
 * Maps UsuarioEntity objects to rows of the m_usuario table and back, using Room's SQLite layer.
 * The constructor builds the reusable write statements: insert-or-replace, delete by m_id,
 * update-or-replace by m_id, and a shared delete-all. Each write method runs its statement inside
 * a transaction on the same RoomDatabase. Reads build a RoomSQLiteQuery, walk the Cursor and copy
 * each of the 24 columns into a new entity. Along the way, integer flags become booleans and the
 * tservicios text becomes a list through ArrTServiciosConverter. Column order in each SQL string
 * must match the bind indexes and the cursor lookups, so a schema change has to touch the query,
 * the binders and both readers together.
 */
package com.alrelor.core.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrelor.core.data.db.converter.ArrTServiciosConverter;
import com.alrelor.core.data.entity.UsuarioEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsuarioDao_Impl implements UsuarioDao {
  // Database that owns every statement and transaction here; all adapters below are built against
  // it, and every method opens its transaction or query on it.
  private final RoomDatabase __db;

  // Insert statement shared by insert and insertBatch; Room keeps one compiled statement and
  // rebinds it for each entity.
  private final EntityInsertionAdapter<UsuarioEntity> __insertionAdapterOfUsuarioEntity;

  // Delete statement that matches a row on m_id alone.
  private final EntityDeletionOrUpdateAdapter<UsuarioEntity> __deletionAdapterOfUsuarioEntity;

  // Update statement that rewrites every column of the row matched by m_id.
  private final EntityDeletionOrUpdateAdapter<UsuarioEntity> __updateAdapterOfUsuarioEntity;

  // Delete-all statement shared between calls. It must be acquired before use and released
  // afterwards so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  // Only builds the statement holders; no SQL runs here, and each statement is compiled when it is
  // first acquired.
  public UsuarioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsuarioEntity = new EntityInsertionAdapter<UsuarioEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides on a unique or primary key is deleted and
        // the new one written in its place, so inserting an entity whose m_id already exists
        // overwrites that row. nullif(?, 0) turns a zero m_id into NULL. For example, m_id 0 is
        // sent as NULL, letting SQLite assign the key if m_id is the table's integer primary key,
        // while m_id 7 is written as 7.
        return "INSERT OR REPLACE INTO `m_usuario`(`m_id`,`usuario_codigo`,`usuario_idmovil`,`usuario_idconductor`,`usuario_idunidad`,`usuario_idfirebase`,`usuario_celular`,`usuario_imei`,`usuario_dni`,`usuario_nombres`,`usuario_urlfoto`,`usuario_ultimoestado`,`usuario_password`,`usuario_correo`,`usuario_token`,`usuario_versionapp`,`usuario_numcores`,`usuario_marcaphone`,`usuario_modelophone`,`usuario_operadorphone`,`usuario_apps`,`usuario_enservicio`,`usuario_activo`,`usuario_tservicios`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsuarioEntity value) {
        // Placeholder numbers follow the column list above: 1 is m_id, which goes through nullif;
        // 2 is usuario_codigo; 3 to 21 are the nullable text columns.
        stmt.bindLong(1, value.m_id);
        stmt.bindLong(2, value.usuarioID);
        // Each nullable string binds SQL NULL explicitly when the field is null, instead of
        // passing null to bindString, so a null field round-trips as NULL.
        if (value.usuarioIDMovil == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.usuarioIDMovil);
        }
        if (value.usuarioIDConductor == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.usuarioIDConductor);
        }
        if (value.usuarioIDUnidad == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.usuarioIDUnidad);
        }
        if (value.usuarioIDFirebase == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.usuarioIDFirebase);
        }
        if (value.usuarioCelular == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.usuarioCelular);
        }
        if (value.usuarioIMEI == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.usuarioIMEI);
        }
        if (value.usuarioDNI == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.usuarioDNI);
        }
        if (value.usuarioNombres == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.usuarioNombres);
        }
        if (value.usuarioUrlFoto == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.usuarioUrlFoto);
        }
        if (value.usuarioUltimoEstado == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.usuarioUltimoEstado);
        }
        if (value.usuarioPassword == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.usuarioPassword);
        }
        if (value.usuarioCorreo == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.usuarioCorreo);
        }
        if (value.usuarioToken == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.usuarioToken);
        }
        if (value.usuarioVersionApp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.usuarioVersionApp);
        }
        if (value.usuarioNumCores == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.usuarioNumCores);
        }
        if (value.usuarioMarcaPhone == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.usuarioMarcaPhone);
        }
        if (value.usuarioModeloPhone == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.usuarioModeloPhone);
        }
        if (value.usuarioOperadorPhone == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.usuarioOperadorPhone);
        }
        if (value.usuarioApps == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.usuarioApps);
        }
        // SQLite has no boolean type, so both flags are stored as 1 or 0; the readers turn any
        // nonzero value back into true.
        final int _tmp = value.usuarioEnServicio ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1 = value.usuarioActivo ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        // The services list is stored as one text value produced by the converter. When the
        // converter returns null, the column is bound as NULL. Reads pass the stored text back
        // through ArrTServiciosConverter.fromString.
        final String _tmp_2 = ArrTServiciosConverter.fromArrayList(value.usuarioTServicios);
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfUsuarioEntity = new EntityDeletionOrUpdateAdapter<UsuarioEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on m_id; the other fields of the passed entity are ignored, and an
        // id with no row deletes nothing.
        return "DELETE FROM `m_usuario` WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsuarioEntity value) {
        stmt.bindLong(1, value.m_id);
      }
    };
    this.__updateAdapterOfUsuarioEntity = new EntityDeletionOrUpdateAdapter<UsuarioEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites all 24 columns, including m_id itself, and the WHERE clause
        // selects the row by the entity's m_id. With OR REPLACE, if the new values collide with
        // another row's unique key, that other row is removed rather than the update failing.
        return "UPDATE OR REPLACE `m_usuario` SET `m_id` = ?,`usuario_codigo` = ?,`usuario_idmovil` = ?,`usuario_idconductor` = ?,`usuario_idunidad` = ?,`usuario_idfirebase` = ?,`usuario_celular` = ?,`usuario_imei` = ?,`usuario_dni` = ?,`usuario_nombres` = ?,`usuario_urlfoto` = ?,`usuario_ultimoestado` = ?,`usuario_password` = ?,`usuario_correo` = ?,`usuario_token` = ?,`usuario_versionapp` = ?,`usuario_numcores` = ?,`usuario_marcaphone` = ?,`usuario_modelophone` = ?,`usuario_operadorphone` = ?,`usuario_apps` = ?,`usuario_enservicio` = ?,`usuario_activo` = ?,`usuario_tservicios` = ? WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsuarioEntity value) {
        // Indexes 1 to 24 mirror the insert binder, except that m_id is bound as is, without
        // nullif. An entity with m_id 0 therefore sets the key to 0 and is matched against a row
        // whose m_id is 0.
        stmt.bindLong(1, value.m_id);
        stmt.bindLong(2, value.usuarioID);
        if (value.usuarioIDMovil == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.usuarioIDMovil);
        }
        if (value.usuarioIDConductor == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.usuarioIDConductor);
        }
        if (value.usuarioIDUnidad == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.usuarioIDUnidad);
        }
        if (value.usuarioIDFirebase == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.usuarioIDFirebase);
        }
        if (value.usuarioCelular == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.usuarioCelular);
        }
        if (value.usuarioIMEI == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.usuarioIMEI);
        }
        if (value.usuarioDNI == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.usuarioDNI);
        }
        if (value.usuarioNombres == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.usuarioNombres);
        }
        if (value.usuarioUrlFoto == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.usuarioUrlFoto);
        }
        if (value.usuarioUltimoEstado == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.usuarioUltimoEstado);
        }
        if (value.usuarioPassword == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.usuarioPassword);
        }
        if (value.usuarioCorreo == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.usuarioCorreo);
        }
        if (value.usuarioToken == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.usuarioToken);
        }
        if (value.usuarioVersionApp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.usuarioVersionApp);
        }
        if (value.usuarioNumCores == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.usuarioNumCores);
        }
        if (value.usuarioMarcaPhone == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.usuarioMarcaPhone);
        }
        if (value.usuarioModeloPhone == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.usuarioModeloPhone);
        }
        if (value.usuarioOperadorPhone == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.usuarioOperadorPhone);
        }
        if (value.usuarioApps == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.usuarioApps);
        }
        final int _tmp = value.usuarioEnServicio ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1 = value.usuarioActivo ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        final String _tmp_2 = ArrTServiciosConverter.fromArrayList(value.usuarioTServicios);
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        // Index 25 is the WHERE placeholder; it reuses the same m_id, so the key written at index
        // 1 always equals the key used to find the row.
        stmt.bindLong(25, value.m_id);
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of m_usuario is removed while the table and its schema
        // stay.
        final String _query = "DELETE FROM m_usuario";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UsuarioEntity obj) {
    // Each write gets its own transaction. If the statement throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the written row. Android's insert reports -1 when the
      // row could not be inserted.
      long _result = __insertionAdapterOfUsuarioEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBatch(final List<UsuarioEntity> obj) {
    __db.beginTransaction();
    try {
      // All entities go through the one compiled statement inside a single transaction, so either
      // every row is written or, on an exception, none are. The ids come back one per entity in
      // input order, and an empty list yields an empty result.
      List<Long> _result = __insertionAdapterOfUsuarioEntity.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UsuarioEntity obj) {
    __db.beginTransaction();
    try {
      // handle binds m_id and runs the DELETE; the count of deleted rows it produces is not passed
      // on to the caller.
      __deletionAdapterOfUsuarioEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UsuarioEntity obj) {
    __db.beginTransaction();
    try {
      // Runs UPDATE OR REPLACE for this one entity; if no row has its m_id, nothing changes and no
      // row is inserted.
      __updateAdapterOfUsuarioEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<UsuarioEntity> list) {
    __db.beginTransaction();
    try {
      // Updates each list entry in turn within one transaction, so a failure partway through
      // undoes the updates already made in this call.
      __updateAdapterOfUsuarioEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; on an already empty table this simply removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public List<UsuarioEntity> getAll() {
    // Unfiltered select with no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM m_usuario";
    // Zero arguments to bind; the query object comes from Room's pool and goes back through
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table lacking any mapped column fails here instead of filling
      // fields from the wrong positions.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfUsuarioID = _cursor.getColumnIndexOrThrow("usuario_codigo");
      final int _cursorIndexOfUsuarioIDMovil = _cursor.getColumnIndexOrThrow("usuario_idmovil");
      final int _cursorIndexOfUsuarioIDConductor = _cursor.getColumnIndexOrThrow("usuario_idconductor");
      final int _cursorIndexOfUsuarioIDUnidad = _cursor.getColumnIndexOrThrow("usuario_idunidad");
      final int _cursorIndexOfUsuarioIDFirebase = _cursor.getColumnIndexOrThrow("usuario_idfirebase");
      final int _cursorIndexOfUsuarioCelular = _cursor.getColumnIndexOrThrow("usuario_celular");
      final int _cursorIndexOfUsuarioIMEI = _cursor.getColumnIndexOrThrow("usuario_imei");
      final int _cursorIndexOfUsuarioDNI = _cursor.getColumnIndexOrThrow("usuario_dni");
      final int _cursorIndexOfUsuarioNombres = _cursor.getColumnIndexOrThrow("usuario_nombres");
      final int _cursorIndexOfUsuarioUrlFoto = _cursor.getColumnIndexOrThrow("usuario_urlfoto");
      final int _cursorIndexOfUsuarioUltimoEstado = _cursor.getColumnIndexOrThrow("usuario_ultimoestado");
      final int _cursorIndexOfUsuarioPassword = _cursor.getColumnIndexOrThrow("usuario_password");
      final int _cursorIndexOfUsuarioCorreo = _cursor.getColumnIndexOrThrow("usuario_correo");
      final int _cursorIndexOfUsuarioToken = _cursor.getColumnIndexOrThrow("usuario_token");
      final int _cursorIndexOfUsuarioVersionApp = _cursor.getColumnIndexOrThrow("usuario_versionapp");
      final int _cursorIndexOfUsuarioNumCores = _cursor.getColumnIndexOrThrow("usuario_numcores");
      final int _cursorIndexOfUsuarioMarcaPhone = _cursor.getColumnIndexOrThrow("usuario_marcaphone");
      final int _cursorIndexOfUsuarioModeloPhone = _cursor.getColumnIndexOrThrow("usuario_modelophone");
      final int _cursorIndexOfUsuarioOperadorPhone = _cursor.getColumnIndexOrThrow("usuario_operadorphone");
      final int _cursorIndexOfUsuarioApps = _cursor.getColumnIndexOrThrow("usuario_apps");
      final int _cursorIndexOfUsuarioEnServicio = _cursor.getColumnIndexOrThrow("usuario_enservicio");
      final int _cursorIndexOfUsuarioActivo = _cursor.getColumnIndexOrThrow("usuario_activo");
      final int _cursorIndexOfUsuarioTServicios = _cursor.getColumnIndexOrThrow("usuario_tservicios");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<UsuarioEntity> _result = new ArrayList<UsuarioEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UsuarioEntity _item;
        _item = new UsuarioEntity();
        // Text columns read back as null where the stored value is NULL, so the entity's string
        // fields mirror what was bound on insert.
        _item.m_id = _cursor.getInt(_cursorIndexOfMId);
        _item.usuarioID = _cursor.getLong(_cursorIndexOfUsuarioID);
        _item.usuarioIDMovil = _cursor.getString(_cursorIndexOfUsuarioIDMovil);
        _item.usuarioIDConductor = _cursor.getString(_cursorIndexOfUsuarioIDConductor);
        _item.usuarioIDUnidad = _cursor.getString(_cursorIndexOfUsuarioIDUnidad);
        _item.usuarioIDFirebase = _cursor.getString(_cursorIndexOfUsuarioIDFirebase);
        _item.usuarioCelular = _cursor.getString(_cursorIndexOfUsuarioCelular);
        _item.usuarioIMEI = _cursor.getString(_cursorIndexOfUsuarioIMEI);
        _item.usuarioDNI = _cursor.getString(_cursorIndexOfUsuarioDNI);
        _item.usuarioNombres = _cursor.getString(_cursorIndexOfUsuarioNombres);
        _item.usuarioUrlFoto = _cursor.getString(_cursorIndexOfUsuarioUrlFoto);
        _item.usuarioUltimoEstado = _cursor.getString(_cursorIndexOfUsuarioUltimoEstado);
        _item.usuarioPassword = _cursor.getString(_cursorIndexOfUsuarioPassword);
        _item.usuarioCorreo = _cursor.getString(_cursorIndexOfUsuarioCorreo);
        _item.usuarioToken = _cursor.getString(_cursorIndexOfUsuarioToken);
        _item.usuarioVersionApp = _cursor.getString(_cursorIndexOfUsuarioVersionApp);
        _item.usuarioNumCores = _cursor.getString(_cursorIndexOfUsuarioNumCores);
        _item.usuarioMarcaPhone = _cursor.getString(_cursorIndexOfUsuarioMarcaPhone);
        _item.usuarioModeloPhone = _cursor.getString(_cursorIndexOfUsuarioModeloPhone);
        _item.usuarioOperadorPhone = _cursor.getString(_cursorIndexOfUsuarioOperadorPhone);
        _item.usuarioApps = _cursor.getString(_cursorIndexOfUsuarioApps);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUsuarioEnServicio);
        // Any nonzero stored integer reads as true; for example, 1 gives true and 0 gives false.
        _item.usuarioEnServicio = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsuarioActivo);
        _item.usuarioActivo = _tmp_1 != 0;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUsuarioTServicios);
        // Text is handed to the converter as stored, including null when the column is NULL; what
        // the list becomes in that case is decided by ArrTServiciosConverter.
        _item.usuarioTServicios = ArrTServiciosConverter.fromString(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released, and both happen even when
      // mapping throws.
      _statement.release();
    }
  }

  @Override
  public UsuarioEntity login(String usuarioIdMovil, String usuarioIdConductor, String usuarioImei,
      String usuarioCorreo) {
    // All four conditions must hold at once. In SQL, = is never true against NULL, so passing null
    // for any argument binds NULL and the query matches no row, making the method return null.
    final String _sql = "SELECT * FROM m_usuario where usuario_idmovil=? and usuario_idconductor=? and usuario_imei=? and usuario_correo=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Arguments bind in placeholder order: 1 is idmovil, 2 is idconductor, 3 is imei and 4 is
    // correo.
    if (usuarioIdMovil == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usuarioIdMovil);
    }
    _argIndex = 2;
    if (usuarioIdConductor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usuarioIdConductor);
    }
    _argIndex = 3;
    if (usuarioImei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usuarioImei);
    }
    _argIndex = 4;
    if (usuarioCorreo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usuarioCorreo);
    }
    // A single read that runs outside any explicit transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfUsuarioID = _cursor.getColumnIndexOrThrow("usuario_codigo");
      final int _cursorIndexOfUsuarioIDMovil = _cursor.getColumnIndexOrThrow("usuario_idmovil");
      final int _cursorIndexOfUsuarioIDConductor = _cursor.getColumnIndexOrThrow("usuario_idconductor");
      final int _cursorIndexOfUsuarioIDUnidad = _cursor.getColumnIndexOrThrow("usuario_idunidad");
      final int _cursorIndexOfUsuarioIDFirebase = _cursor.getColumnIndexOrThrow("usuario_idfirebase");
      final int _cursorIndexOfUsuarioCelular = _cursor.getColumnIndexOrThrow("usuario_celular");
      final int _cursorIndexOfUsuarioIMEI = _cursor.getColumnIndexOrThrow("usuario_imei");
      final int _cursorIndexOfUsuarioDNI = _cursor.getColumnIndexOrThrow("usuario_dni");
      final int _cursorIndexOfUsuarioNombres = _cursor.getColumnIndexOrThrow("usuario_nombres");
      final int _cursorIndexOfUsuarioUrlFoto = _cursor.getColumnIndexOrThrow("usuario_urlfoto");
      final int _cursorIndexOfUsuarioUltimoEstado = _cursor.getColumnIndexOrThrow("usuario_ultimoestado");
      final int _cursorIndexOfUsuarioPassword = _cursor.getColumnIndexOrThrow("usuario_password");
      final int _cursorIndexOfUsuarioCorreo = _cursor.getColumnIndexOrThrow("usuario_correo");
      final int _cursorIndexOfUsuarioToken = _cursor.getColumnIndexOrThrow("usuario_token");
      final int _cursorIndexOfUsuarioVersionApp = _cursor.getColumnIndexOrThrow("usuario_versionapp");
      final int _cursorIndexOfUsuarioNumCores = _cursor.getColumnIndexOrThrow("usuario_numcores");
      final int _cursorIndexOfUsuarioMarcaPhone = _cursor.getColumnIndexOrThrow("usuario_marcaphone");
      final int _cursorIndexOfUsuarioModeloPhone = _cursor.getColumnIndexOrThrow("usuario_modelophone");
      final int _cursorIndexOfUsuarioOperadorPhone = _cursor.getColumnIndexOrThrow("usuario_operadorphone");
      final int _cursorIndexOfUsuarioApps = _cursor.getColumnIndexOrThrow("usuario_apps");
      final int _cursorIndexOfUsuarioEnServicio = _cursor.getColumnIndexOrThrow("usuario_enservicio");
      final int _cursorIndexOfUsuarioActivo = _cursor.getColumnIndexOrThrow("usuario_activo");
      final int _cursorIndexOfUsuarioTServicios = _cursor.getColumnIndexOrThrow("usuario_tservicios");
      final UsuarioEntity _result;
      // Only the first matching row is used; with several matches and no ORDER BY, the query does
      // not fix which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new UsuarioEntity();
        _result.m_id = _cursor.getInt(_cursorIndexOfMId);
        _result.usuarioID = _cursor.getLong(_cursorIndexOfUsuarioID);
        _result.usuarioIDMovil = _cursor.getString(_cursorIndexOfUsuarioIDMovil);
        _result.usuarioIDConductor = _cursor.getString(_cursorIndexOfUsuarioIDConductor);
        _result.usuarioIDUnidad = _cursor.getString(_cursorIndexOfUsuarioIDUnidad);
        _result.usuarioIDFirebase = _cursor.getString(_cursorIndexOfUsuarioIDFirebase);
        _result.usuarioCelular = _cursor.getString(_cursorIndexOfUsuarioCelular);
        _result.usuarioIMEI = _cursor.getString(_cursorIndexOfUsuarioIMEI);
        _result.usuarioDNI = _cursor.getString(_cursorIndexOfUsuarioDNI);
        _result.usuarioNombres = _cursor.getString(_cursorIndexOfUsuarioNombres);
        _result.usuarioUrlFoto = _cursor.getString(_cursorIndexOfUsuarioUrlFoto);
        _result.usuarioUltimoEstado = _cursor.getString(_cursorIndexOfUsuarioUltimoEstado);
        _result.usuarioPassword = _cursor.getString(_cursorIndexOfUsuarioPassword);
        _result.usuarioCorreo = _cursor.getString(_cursorIndexOfUsuarioCorreo);
        _result.usuarioToken = _cursor.getString(_cursorIndexOfUsuarioToken);
        _result.usuarioVersionApp = _cursor.getString(_cursorIndexOfUsuarioVersionApp);
        _result.usuarioNumCores = _cursor.getString(_cursorIndexOfUsuarioNumCores);
        _result.usuarioMarcaPhone = _cursor.getString(_cursorIndexOfUsuarioMarcaPhone);
        _result.usuarioModeloPhone = _cursor.getString(_cursorIndexOfUsuarioModeloPhone);
        _result.usuarioOperadorPhone = _cursor.getString(_cursorIndexOfUsuarioOperadorPhone);
        _result.usuarioApps = _cursor.getString(_cursorIndexOfUsuarioApps);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUsuarioEnServicio);
        _result.usuarioEnServicio = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsuarioActivo);
        _result.usuarioActivo = _tmp_1 != 0;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUsuarioTServicios);
        _result.usuarioTServicios = ArrTServiciosConverter.fromString(_tmp_2);
      } else {
        // No match yields null rather than an exception, so callers must check the result before
        // use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cleanup runs whether mapping succeeded or threw, closing the cursor and then returning the
      // query to the pool.
      _statement.release();
    }
  }
}
