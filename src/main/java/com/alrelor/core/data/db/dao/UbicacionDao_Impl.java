/*
 * Stores and reads UbicacionEntity rows in the m_ubicacion table through Room's SQLite layer. The
 * constructor builds one reusable statement adapter for each kind of write: insert-or-replace,
 * delete by m_id, full-row update and delete-all. All of them are bound to the shared
 * RoomDatabase, and each public write method wraps its adapter call in its own transaction. The
 * binders and the read path share one DateConverter, so dates are written as the Long it produces
 * and read back through it. The ubicacion_enviado flag is stored as 1 or 0. getUbicaciones returns
 * only rows whose flag is 0, while obtenerUbicaciones counts every row.
 */
package com.alrelor.core.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrelor.core.data.db.converter.DateConverter;
import com.alrelor.core.data.entity.UbicacionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UbicacionDao_Impl implements UbicacionDao {
  // Database that every adapter and query runs against; it also owns the transactions opened by
  // the write methods.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UbicacionEntity> __insertionAdapterOfUbicacionEntity;

  // One converter instance used by both binders and by getUbicaciones, so a Date written as a
  // timestamp reads back through the same mapping.
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<UbicacionEntity> __deletionAdapterOfUbicacionEntity;

  private final EntityDeletionOrUpdateAdapter<UbicacionEntity> __updateAdapterOfUbicacionEntity;

  // Shared statement reused across truncateTable calls; it must be acquired before use and
  // released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public UbicacionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUbicacionEntity = new EntityInsertionAdapter<UbicacionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose key already exists is overwritten instead of making the
        // insert fail. nullif(?, 0) sends an m_id of 0 as NULL, so an entity that still has id 0
        // is not stored under key 0.
        return "INSERT OR REPLACE INTO `m_ubicacion`(`m_id`,`ubicacion_latitud`,`ubicacion_longitud`,`ubicacion_fechahora`,`ubicacion_velocidad`,`ubicacion_idunidad`,`ubicacion_idmovil`,`ubicacion_idconductor`,`ubicacion_enviado`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UbicacionEntity value) {
        // Parameter positions 1 to 9 must follow the column order in the INSERT above. Each null
        // String is bound as SQL NULL, not as an empty value.
        stmt.bindLong(1, value.m_id);
        if (value.ubicacionLatitud == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ubicacionLatitud);
        }
        if (value.ubicacionLongitud == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ubicacionLongitud);
        }
        final Long _tmp;
        // The Date is stored as the Long the converter returns; when the converter returns null,
        // the column is bound as NULL.
        _tmp = __dateConverter.dateToTimestamp(value.ubicacionFechaHora);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.ubicacionVelocidad == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ubicacionVelocidad);
        }
        if (value.ubicacionIdUnidad == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ubicacionIdUnidad);
        }
        if (value.ubicacionIdMovil == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ubicacionIdMovil);
        }
        if (value.ubicacionIdConductor == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ubicacionIdConductor);
        }
        final int _tmp_1;
        // Booleans are stored as integers, true as 1 and false as 0, which matches the
        // ubicacion_enviado=0 filter in getUbicaciones.
        _tmp_1 = value.ubicacionEnviado ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfUbicacionEntity = new EntityDeletionOrUpdateAdapter<UbicacionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is used for deletion; the other fields of the passed entity are ignored.
        return "DELETE FROM `m_ubicacion` WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UbicacionEntity value) {
        stmt.bindLong(1, value.m_id);
      }
    };
    this.__updateAdapterOfUbicacionEntity = new EntityDeletionOrUpdateAdapter<UbicacionEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row matched by m_id; OR REPLACE resolves a constraint clash
        // by replacing the conflicting row.
        return "UPDATE OR REPLACE `m_ubicacion` SET `m_id` = ?,`ubicacion_latitud` = ?,`ubicacion_longitud` = ?,`ubicacion_fechahora` = ?,`ubicacion_velocidad` = ?,`ubicacion_idunidad` = ?,`ubicacion_idmovil` = ?,`ubicacion_idconductor` = ?,`ubicacion_enviado` = ? WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UbicacionEntity value) {
        stmt.bindLong(1, value.m_id);
        if (value.ubicacionLatitud == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ubicacionLatitud);
        }
        if (value.ubicacionLongitud == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ubicacionLongitud);
        }
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.ubicacionFechaHora);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.ubicacionVelocidad == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ubicacionVelocidad);
        }
        if (value.ubicacionIdUnidad == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ubicacionIdUnidad);
        }
        if (value.ubicacionIdMovil == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ubicacionIdMovil);
        }
        if (value.ubicacionIdConductor == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ubicacionIdConductor);
        }
        final int _tmp_1;
        _tmp_1 = value.ubicacionEnviado ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // The tenth parameter is the WHERE key. Because parameter 1 binds the same m_id, the key
        // never changes, and an entity whose m_id matches no row updates nothing.
        stmt.bindLong(10, value.m_id);
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM m_ubicacion";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UbicacionEntity ubicacionEntity) {
    // The transaction commits only if setTransactionSuccessful runs, so an exception rolls the
    // insert back; the finally block always ends the transaction.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUbicacionEntity.insertAndReturnId(ubicacionEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBatch(final List<UbicacionEntity> list) {
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction, so a failure part-way leaves none of the batch
      // stored; the returned ids follow the order of the input list.
      List<Long> _result = __insertionAdapterOfUbicacionEntity.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UbicacionEntity ubicacionEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUbicacionEntity.handle(ubicacionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UbicacionEntity ubicacionEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUbicacionEntity.handle(ubicacionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<UbicacionEntity> list) {
    __db.beginTransaction();
    try {
      // Each entity is updated by its m_id inside one transaction, so either the whole list is
      // applied or none of it is.
      __updateAdapterOfUbicacionEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    // The statement is taken before the transaction begins and released only after endTransaction
    // in finally, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, whether sent or unsent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public List<UbicacionEntity> getUbicaciones() {
    // Returns only rows not yet flagged as sent; an empty table, or one where every row is sent,
    // gives an empty list rather than null.
    final String _sql = "SELECT * FROM m_ubicacion WHERE ubicacion_enviado=0";
    // The 0 is the number of bind arguments; the pooled query is handed back by release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once, before the loop. getColumnIndexOrThrow fails at once if
      // the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfUbicacionLatitud = _cursor.getColumnIndexOrThrow("ubicacion_latitud");
      final int _cursorIndexOfUbicacionLongitud = _cursor.getColumnIndexOrThrow("ubicacion_longitud");
      final int _cursorIndexOfUbicacionFechaHora = _cursor.getColumnIndexOrThrow("ubicacion_fechahora");
      final int _cursorIndexOfUbicacionVelocidad = _cursor.getColumnIndexOrThrow("ubicacion_velocidad");
      final int _cursorIndexOfUbicacionIdUnidad = _cursor.getColumnIndexOrThrow("ubicacion_idunidad");
      final int _cursorIndexOfUbicacionIdMovil = _cursor.getColumnIndexOrThrow("ubicacion_idmovil");
      final int _cursorIndexOfUbicacionIdConductor = _cursor.getColumnIndexOrThrow("ubicacion_idconductor");
      final int _cursorIndexOfUbicacionEnviado = _cursor.getColumnIndexOrThrow("ubicacion_enviado");
      final List<UbicacionEntity> _result = new ArrayList<UbicacionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UbicacionEntity _item;
        final Long _tmp;
        _item = new UbicacionEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.m_id = _tmpId;
        final String _tmpUbicacionLatitud;
        _tmpUbicacionLatitud = _cursor.getString(_cursorIndexOfUbicacionLatitud);
        _item.ubicacionLatitud = _tmpUbicacionLatitud;
        final String _tmpUbicacionLongitud;
        _tmpUbicacionLongitud = _cursor.getString(_cursorIndexOfUbicacionLongitud);
        _item.ubicacionLongitud = _tmpUbicacionLongitud;
        // A NULL timestamp stays null before conversion, instead of becoming the 0 that getLong
        // returns for NULL.
        if (_cursor.isNull(_cursorIndexOfUbicacionFechaHora)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUbicacionFechaHora);
        }
        final Date _tmpUbicacionFechaHora;
        _tmpUbicacionFechaHora = __dateConverter.fromTimestamp(_tmp);
        _item.ubicacionFechaHora = _tmpUbicacionFechaHora;
        final String _tmpUbicacionVelocidad;
        _tmpUbicacionVelocidad = _cursor.getString(_cursorIndexOfUbicacionVelocidad);
        _item.ubicacionVelocidad = _tmpUbicacionVelocidad;
        final String _tmpUbicacionIdUnidad;
        _tmpUbicacionIdUnidad = _cursor.getString(_cursorIndexOfUbicacionIdUnidad);
        _item.ubicacionIdUnidad = _tmpUbicacionIdUnidad;
        final String _tmpUbicacionIdMovil;
        _tmpUbicacionIdMovil = _cursor.getString(_cursorIndexOfUbicacionIdMovil);
        _item.ubicacionIdMovil = _tmpUbicacionIdMovil;
        final String _tmpUbicacionIdConductor;
        _tmpUbicacionIdConductor = _cursor.getString(_cursorIndexOfUbicacionIdConductor);
        _item.ubicacionIdConductor = _tmpUbicacionIdConductor;
        final boolean _tmpUbicacionEnviado;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUbicacionEnviado);
        // Any nonzero stored value reads as true, for example 1 gives true and 0 gives false.
        _tmpUbicacionEnviado = _tmp_1 != 0;
        _item.ubicacionEnviado = _tmpUbicacionEnviado;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer obtenerUbicaciones() {
    // Counts all rows regardless of ubicacion_enviado, so the result can be larger than the size
    // of getUbicaciones().
    final String _sql = "SELECT count(*) as posiciones FROM m_ubicacion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // count(*) yields one row even on an empty table, which gives 0; the null branches cover an
      // empty cursor or a NULL value.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
