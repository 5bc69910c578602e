/*
 * Stores and reads FacturacionEntity rows in the m_facturacion table of a RoomDatabase. The
 * constructor builds five reusable statement holders: three adapters (insert, delete and update)
 * that bind an entity's fields to fixed positions, and two shared DELETE statements that take no
 * entity. Each write method opens a transaction on __db, runs one of these, marks success and ends
 * the transaction in finally, so an exception leaves its changes rolled back. The two read methods
 * run a SELECT and map each cursor row back into a new entity, using the same column-to-field
 * rules as the binding code, then close the cursor. Dates go through the shared DateConverter as
 * Long timestamps, which the SQL treats as milliseconds since the Unix epoch.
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
import com.alrelor.core.data.entity.FacturacionEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FacturacionDao_Impl implements FacturacionDao {
  // Database that every adapter and shared statement is tied to, and on which each method begins
  // and ends its transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FacturacionEntity> __insertionAdapterOfFacturacionEntity;

  private final EntityDeletionOrUpdateAdapter<FacturacionEntity> __deletionAdapterOfFacturacionEntity;

  private final EntityDeletionOrUpdateAdapter<FacturacionEntity> __updateAdapterOfFacturacionEntity;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFacturacionByFecha;

  // Builds all adapters and shared statements for the given database before any method can use
  // them.
  public FacturacionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery supplies the SQL, and bind fills its fifteen placeholders from
    // an entity in the same column order as the INSERT list.
    this.__insertionAdapterOfFacturacionEntity = new EntityInsertionAdapter<FacturacionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an m_id of 0 as NULL, so an entity with an unset id is not written
        // with key 0. OR REPLACE makes a row that collides on a unique key be deleted and replaced
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `m_facturacion`(`m_id`,`facturacion_idservicio`,`facturacion_tiposervicio`,`facturacion_idcliente`,`facturacion_ruccliente`,`facturacion_nrodocumento`,`facturacion_idconductor`,`facturacion_idmovil`,`facturacion_fecha`,`facturacion_razonsocial`,`facturacion_direccion`,`facturacion_glosa`,`facturacion_correo`,`facturacion_importe`,`facturacion_enviada`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FacturacionEntity value) {
        stmt.bindLong(1, value.m_id);
        // Each nullable String field binds NULL explicitly, because bindString does not accept a
        // null value.
        if (value.facturacionIDServicio == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.facturacionIDServicio);
        }
        if (value.facturacionTipoServicio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.facturacionTipoServicio);
        }
        if (value.facturacionIDCliente == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.facturacionIDCliente);
        }
        if (value.facturacionRUCCliente == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.facturacionRUCCliente);
        }
        if (value.facturacionNroDocumento == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.facturacionNroDocumento);
        }
        if (value.facturacionIDConductor == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.facturacionIDConductor);
        }
        if (value.facturacionIDMovil == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.facturacionIDMovil);
        }
        final Long _tmp;
        // The converter turns the Date into a Long. A null result binds NULL for column 9 rather
        // than being unboxed to a long.
        _tmp = __dateConverter.dateToTimestamp(value.facturacionFecha);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.facturacionRazonSocial == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.facturacionRazonSocial);
        }
        if (value.facturacionDireccion == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.facturacionDireccion);
        }
        if (value.facturacionGlosa == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.facturacionGlosa);
        }
        if (value.facturacionCorreo == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.facturacionCorreo);
        }
        // importe is a primitive double, so it is always bound as a REAL and never as NULL.
        stmt.bindDouble(14, value.facturacionImporte);
        final int _tmp_1;
        // The boolean is stored as 1 or 0, and the SELECT and DELETE statements below compare
        // against exactly these integers.
        _tmp_1 = value.facturacionEnviada ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
      }
    };
    // Deletes by m_id only: every other field of the passed entity is ignored, and an id with no
    // matching row deletes nothing.
    this.__deletionAdapterOfFacturacionEntity = new EntityDeletionOrUpdateAdapter<FacturacionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `m_facturacion` WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FacturacionEntity value) {
        stmt.bindLong(1, value.m_id);
      }
    };
    // Update adapter: it binds the same fifteen columns as the insert, then binds the id again for
    // the WHERE clause.
    this.__updateAdapterOfFacturacionEntity = new EntityDeletionOrUpdateAdapter<FacturacionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any other row that would clash with the updated one on a unique
        // constraint, instead of aborting the update.
        return "UPDATE OR REPLACE `m_facturacion` SET `m_id` = ?,`facturacion_idservicio` = ?,`facturacion_tiposervicio` = ?,`facturacion_idcliente` = ?,`facturacion_ruccliente` = ?,`facturacion_nrodocumento` = ?,`facturacion_idconductor` = ?,`facturacion_idmovil` = ?,`facturacion_fecha` = ?,`facturacion_razonsocial` = ?,`facturacion_direccion` = ?,`facturacion_glosa` = ?,`facturacion_correo` = ?,`facturacion_importe` = ?,`facturacion_enviada` = ? WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FacturacionEntity value) {
        stmt.bindLong(1, value.m_id);
        if (value.facturacionIDServicio == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.facturacionIDServicio);
        }
        if (value.facturacionTipoServicio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.facturacionTipoServicio);
        }
        if (value.facturacionIDCliente == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.facturacionIDCliente);
        }
        if (value.facturacionRUCCliente == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.facturacionRUCCliente);
        }
        if (value.facturacionNroDocumento == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.facturacionNroDocumento);
        }
        if (value.facturacionIDConductor == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.facturacionIDConductor);
        }
        if (value.facturacionIDMovil == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.facturacionIDMovil);
        }
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.facturacionFecha);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.facturacionRazonSocial == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.facturacionRazonSocial);
        }
        if (value.facturacionDireccion == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.facturacionDireccion);
        }
        if (value.facturacionGlosa == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.facturacionGlosa);
        }
        if (value.facturacionCorreo == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.facturacionCorreo);
        }
        stmt.bindDouble(14, value.facturacionImporte);
        final int _tmp_1;
        _tmp_1 = value.facturacionEnviada ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        // Parameter 16 is the WHERE id. Column m_id is set to the same value, so the updated row
        // keeps its key.
        stmt.bindLong(16, value.m_id);
      }
    };
    // Shared statements are reused through acquire and release, and neither binds an entity.
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM m_facturacion";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFacturacionByFecha = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows flagged as sent whose day differs from the argument. facturacion_fecha/1000
        // turns milliseconds into seconds, datetime with 'unixepoch' reads them as UTC, and
        // strftime yields 'YYYY-MM-DD' text that is compared with the bound string. Unsent rows
        // are kept, and so are rows whose date is NULL, because the comparison with NULL is not
        // true.
        final String _query = "DELETE FROM m_facturacion where facturacion_enviada=1 and strftime('%Y-%m-%d', datetime(facturacion_fecha/1000, 'unixepoch'))<>?";
        return _query;
      }
    };
  }

  // Java runs field initializers before the constructor body, so this exists whenever the
  // adapters' bind methods call it.
  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public long insert(final FacturacionEntity facturacion) {
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted or replacing row.
      final long _result = __insertionAdapterOfFacturacionEntity.insertAndReturnId(facturacion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBatch(final List<FacturacionEntity> facturacionList) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so one failure rolls back every row. The
      // returned ids follow the list order.
      final List<Long> _result = __insertionAdapterOfFacturacionEntity.insertAndReturnIdsList(facturacionList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FacturacionEntity facturacion) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but that count is discarded here.
      __deletionAdapterOfFacturacionEntity.handle(facturacion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FacturacionEntity facturacion) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFacturacionEntity.handle(facturacion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<FacturacionEntity> facturacionList) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity inside this single transaction. An entity that matches no
      // row changes nothing.
      __updateAdapterOfFacturacionEntity.handleMultiple(facturacionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to its holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE clause, so every row in the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public void deleteFacturacionByFecha(final String fecha) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFacturacionByFecha.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null fecha binds NULL. A comparison with <> NULL is never true in SQL, so that call
      // deletes no rows.
      if (fecha == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, fecha);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFacturacionByFecha.release(_stmt);
    }
  }

  @Override
  public List<FacturacionEntity> getFacturasPendientes() {
    // Pending means facturacion_enviada is stored as 0, the value that bind writes for false.
    final String _sql = "SELECT * FROM m_facturacion where facturacion_enviada=0";
    // acquire takes a pooled query object sized for zero arguments, which goes back to the pool
    // through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfFacturacionIDServicio = _cursor.getColumnIndexOrThrow("facturacion_idservicio");
      final int _cursorIndexOfFacturacionTipoServicio = _cursor.getColumnIndexOrThrow("facturacion_tiposervicio");
      final int _cursorIndexOfFacturacionIDCliente = _cursor.getColumnIndexOrThrow("facturacion_idcliente");
      final int _cursorIndexOfFacturacionRUCCliente = _cursor.getColumnIndexOrThrow("facturacion_ruccliente");
      final int _cursorIndexOfFacturacionNroDocumento = _cursor.getColumnIndexOrThrow("facturacion_nrodocumento");
      final int _cursorIndexOfFacturacionIDConductor = _cursor.getColumnIndexOrThrow("facturacion_idconductor");
      final int _cursorIndexOfFacturacionIDMovil = _cursor.getColumnIndexOrThrow("facturacion_idmovil");
      final int _cursorIndexOfFacturacionFecha = _cursor.getColumnIndexOrThrow("facturacion_fecha");
      final int _cursorIndexOfFacturacionRazonSocial = _cursor.getColumnIndexOrThrow("facturacion_razonsocial");
      final int _cursorIndexOfFacturacionDireccion = _cursor.getColumnIndexOrThrow("facturacion_direccion");
      final int _cursorIndexOfFacturacionGlosa = _cursor.getColumnIndexOrThrow("facturacion_glosa");
      final int _cursorIndexOfFacturacionCorreo = _cursor.getColumnIndexOrThrow("facturacion_correo");
      final int _cursorIndexOfFacturacionImporte = _cursor.getColumnIndexOrThrow("facturacion_importe");
      final int _cursorIndexOfFacturacionEnviada = _cursor.getColumnIndexOrThrow("facturacion_enviada");
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<FacturacionEntity> _result = new ArrayList<FacturacionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FacturacionEntity _item;
        _item = new FacturacionEntity();
        // m_id is read back with getInt, although bind writes it with bindLong.
        _item.m_id = _cursor.getInt(_cursorIndexOfMId);
        _item.facturacionIDServicio = _cursor.getString(_cursorIndexOfFacturacionIDServicio);
        _item.facturacionTipoServicio = _cursor.getString(_cursorIndexOfFacturacionTipoServicio);
        _item.facturacionIDCliente = _cursor.getString(_cursorIndexOfFacturacionIDCliente);
        _item.facturacionRUCCliente = _cursor.getString(_cursorIndexOfFacturacionRUCCliente);
        _item.facturacionNroDocumento = _cursor.getString(_cursorIndexOfFacturacionNroDocumento);
        _item.facturacionIDConductor = _cursor.getString(_cursorIndexOfFacturacionIDConductor);
        _item.facturacionIDMovil = _cursor.getString(_cursorIndexOfFacturacionIDMovil);
        final Long _tmp;
        // The NULL check makes the converter receive null for a missing date, instead of a number
        // read by getLong.
        if (_cursor.isNull(_cursorIndexOfFacturacionFecha)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFacturacionFecha);
        }
        _item.facturacionFecha = __dateConverter.fromTimestamp(_tmp);
        _item.facturacionRazonSocial = _cursor.getString(_cursorIndexOfFacturacionRazonSocial);
        _item.facturacionDireccion = _cursor.getString(_cursorIndexOfFacturacionDireccion);
        _item.facturacionGlosa = _cursor.getString(_cursorIndexOfFacturacionGlosa);
        _item.facturacionCorreo = _cursor.getString(_cursorIndexOfFacturacionCorreo);
        _item.facturacionImporte = _cursor.getDouble(_cursorIndexOfFacturacionImporte);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFacturacionEnviada);
        // Any nonzero stored value maps to true, not only 1.
        _item.facturacionEnviada = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FacturacionEntity> getFacturacionXFecha(final String fecha) {
    // This uses the same day expression as deleteFacturacionByFecha, so fecha must be 'YYYY-MM-DD'
    // text for the UTC day. For example, a stored 90061999 ms gives 90061 seconds, because integer
    // division drops the 999 ms. That is 86400 + 3661 seconds, which falls on the second day
    // counted from the epoch.
    final String _sql = "SELECT * FROM m_facturacion where strftime('%Y-%m-%d', datetime(facturacion_fecha/1000, 'unixepoch'))=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fecha matches no rows, because = with NULL is never true.
    if (fecha == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fecha);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfFacturacionIDServicio = _cursor.getColumnIndexOrThrow("facturacion_idservicio");
      final int _cursorIndexOfFacturacionTipoServicio = _cursor.getColumnIndexOrThrow("facturacion_tiposervicio");
      final int _cursorIndexOfFacturacionIDCliente = _cursor.getColumnIndexOrThrow("facturacion_idcliente");
      final int _cursorIndexOfFacturacionRUCCliente = _cursor.getColumnIndexOrThrow("facturacion_ruccliente");
      final int _cursorIndexOfFacturacionNroDocumento = _cursor.getColumnIndexOrThrow("facturacion_nrodocumento");
      final int _cursorIndexOfFacturacionIDConductor = _cursor.getColumnIndexOrThrow("facturacion_idconductor");
      final int _cursorIndexOfFacturacionIDMovil = _cursor.getColumnIndexOrThrow("facturacion_idmovil");
      final int _cursorIndexOfFacturacionFecha = _cursor.getColumnIndexOrThrow("facturacion_fecha");
      final int _cursorIndexOfFacturacionRazonSocial = _cursor.getColumnIndexOrThrow("facturacion_razonsocial");
      final int _cursorIndexOfFacturacionDireccion = _cursor.getColumnIndexOrThrow("facturacion_direccion");
      final int _cursorIndexOfFacturacionGlosa = _cursor.getColumnIndexOrThrow("facturacion_glosa");
      final int _cursorIndexOfFacturacionCorreo = _cursor.getColumnIndexOrThrow("facturacion_correo");
      final int _cursorIndexOfFacturacionImporte = _cursor.getColumnIndexOrThrow("facturacion_importe");
      final int _cursorIndexOfFacturacionEnviada = _cursor.getColumnIndexOrThrow("facturacion_enviada");
      // Row mapping is identical to getFacturasPendientes, so a change to one column must be made
      // in both methods and in both bind methods.
      final List<FacturacionEntity> _result = new ArrayList<FacturacionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FacturacionEntity _item;
        _item = new FacturacionEntity();
        _item.m_id = _cursor.getInt(_cursorIndexOfMId);
        _item.facturacionIDServicio = _cursor.getString(_cursorIndexOfFacturacionIDServicio);
        _item.facturacionTipoServicio = _cursor.getString(_cursorIndexOfFacturacionTipoServicio);
        _item.facturacionIDCliente = _cursor.getString(_cursorIndexOfFacturacionIDCliente);
        _item.facturacionRUCCliente = _cursor.getString(_cursorIndexOfFacturacionRUCCliente);
        _item.facturacionNroDocumento = _cursor.getString(_cursorIndexOfFacturacionNroDocumento);
        _item.facturacionIDConductor = _cursor.getString(_cursorIndexOfFacturacionIDConductor);
        _item.facturacionIDMovil = _cursor.getString(_cursorIndexOfFacturacionIDMovil);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFacturacionFecha)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFacturacionFecha);
        }
        _item.facturacionFecha = __dateConverter.fromTimestamp(_tmp);
        _item.facturacionRazonSocial = _cursor.getString(_cursorIndexOfFacturacionRazonSocial);
        _item.facturacionDireccion = _cursor.getString(_cursorIndexOfFacturacionDireccion);
        _item.facturacionGlosa = _cursor.getString(_cursorIndexOfFacturacionGlosa);
        _item.facturacionCorreo = _cursor.getString(_cursorIndexOfFacturacionCorreo);
        _item.facturacionImporte = _cursor.getDouble(_cursorIndexOfFacturacionImporte);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFacturacionEnviada);
        _item.facturacionEnviada = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
