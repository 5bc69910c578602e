/*
 * Implements PagoServicioDao with Room for the m_pagoservicio table, mapping PagoServicioEntity
 * fields to eleven columns. The constructor prepares an insert adapter, a delete adapter, an
 * update adapter and a shared DELETE-all statement, all tied to the one RoomDatabase. The write
 * methods run these inside a transaction that commits only if the adapter call returns. The three
 * read methods each acquire a pooled query, copy cursor rows into entities column by column, and
 * then close the cursor and release the query. The boolean pagoEnviado is stored as 1 or 0, and
 * that stored 0 is what getPendientes filters on.
 */
package com.alrelor.core.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrelor.core.data.entity.PagoServicioEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PagoServicioDao_Impl implements PagoServicioDao {
  // Shared by the adapters, the truncate statement and the queries. Its beginTransaction,
  // setTransactionSuccessful and endTransaction sequence decides whether each write is committed.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPagoServicioEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPagoServicioEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPagoServicioEntity;

  // Holds one reusable compiled DELETE; truncateTable must release what it acquires so that later
  // calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public PagoServicioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPagoServicioEntity = new EntityInsertionAdapter<PagoServicioEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns, eleven placeholders. The first is wrapped in nullif, so an entity with
        // m_id 0 is inserted with a NULL key instead of 0. OR REPLACE means a row that conflicts
        // on a key or unique column is replaced rather than raising an error.
        return "INSERT OR REPLACE INTO `m_pagoservicio`(`m_id`,`pago_idservicio`,`pago_clienteservicio`,`pago_direccionservicio`,`pago_tiemposervicio`,`pago_fechasube`,`pago_montoservicio`,`pago_montoliquidar`,`pago_montofacturar`,`pago_tiposervicio`,`pago_enviado`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PagoServicioEntity value) {
        // Binding is positional and must follow the column order above; moving a field here would
        // write it into the wrong column. Each absent string is bound as NULL.
        stmt.bindLong(1, value.m_id);
        if (value.pagoIDServicio == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pagoIDServicio);
        }
        if (value.pagoClienteServicio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pagoClienteServicio);
        }
        if (value.pagoDireccionServicio == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pagoDireccionServicio);
        }
        if (value.pagoTiempoServicio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pagoTiempoServicio);
        }
        if (value.pagoFechaSubePasajero == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pagoFechaSubePasajero);
        }
        // Positions 7 to 9 take the three amounts (servicio, liquidar, facturar), bound directly
        // with bindDouble.
        stmt.bindDouble(7, value.pagoMontoServicio);
        stmt.bindDouble(8, value.pagoMontoLiquidar);
        stmt.bindDouble(9, value.pagoMontoFacturar);
        if (value.pagoTipoServicio == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.pagoTipoServicio);
        }
        final int _tmp;
        // SQLite has no boolean type, so pagoEnviado is stored as an integer: true becomes 1 and
        // false becomes 0. getPendientes relies on this by selecting pago_enviado = 0.
        _tmp = value.pagoEnviado ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfPagoServicioEntity = new EntityDeletionOrUpdateAdapter<PagoServicioEntity>(__db) {
      @Override
      public String createQuery() {
        // Only m_id identifies the row. Every other field of the passed entity is ignored, so an
        // entity carrying just the right id deletes the row.
        return "DELETE FROM `m_pagoservicio` WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PagoServicioEntity value) {
        stmt.bindLong(1, value.m_id);
      }
    };
    this.__updateAdapterOfPagoServicioEntity = new EntityDeletionOrUpdateAdapter<PagoServicioEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: 1 to 11 set the columns in the same order as the insert, and 12 is
        // the WHERE key. Both 1 and 12 come from m_id, so for m_id 42 the statement is SET m_id =
        // 42, ... WHERE m_id = 42. The key never changes, and if that row is missing nothing
        // changes. OR REPLACE removes any other row the new values would clash with on a unique
        // column.
        return "UPDATE OR REPLACE `m_pagoservicio` SET `m_id` = ?,`pago_idservicio` = ?,`pago_clienteservicio` = ?,`pago_direccionservicio` = ?,`pago_tiemposervicio` = ?,`pago_fechasube` = ?,`pago_montoservicio` = ?,`pago_montoliquidar` = ?,`pago_montofacturar` = ?,`pago_tiposervicio` = ?,`pago_enviado` = ? WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PagoServicioEntity value) {
        stmt.bindLong(1, value.m_id);
        if (value.pagoIDServicio == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pagoIDServicio);
        }
        if (value.pagoClienteServicio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pagoClienteServicio);
        }
        if (value.pagoDireccionServicio == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pagoDireccionServicio);
        }
        if (value.pagoTiempoServicio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pagoTiempoServicio);
        }
        if (value.pagoFechaSubePasajero == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pagoFechaSubePasajero);
        }
        stmt.bindDouble(7, value.pagoMontoServicio);
        stmt.bindDouble(8, value.pagoMontoLiquidar);
        stmt.bindDouble(9, value.pagoMontoFacturar);
        if (value.pagoTipoServicio == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.pagoTipoServicio);
        }
        final int _tmp;
        _tmp = value.pagoEnviado ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Position 12 repeats m_id for the WHERE clause and must stay last to match the SQL.
        stmt.bindLong(12, value.m_id);
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, sent or not.
        final String _query = "DELETE FROM m_pagoservicio";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PagoServicioEntity entityClass) {
    // If insertAndReturnId throws, setTransactionSuccessful is never reached and endTransaction
    // rolls back; otherwise the insert commits and its row id is returned.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPagoServicioEntity.insertAndReturnId(entityClass);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBatch(final List<PagoServicioEntity> entityClasses) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so one failing row undoes the batch. The
      // returned ids are in the same order as the input.
      List<Long> _result = __insertionAdapterOfPagoServicioEntity.insertAndReturnIdsList(entityClasses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PagoServicioEntity entityClass) {
    __db.beginTransaction();
    try {
      // handle executes the DELETE for this entity's m_id. If no row has that id, nothing is
      // deleted and the caller is not told.
      __deletionAdapterOfPagoServicioEntity.handle(entityClass);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PagoServicioEntity entityClass) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPagoServicioEntity.handle(entityClass);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<PagoServicioEntity> entityClasses) {
    __db.beginTransaction();
    try {
      // handleMultiple executes the UPDATE once per entity. Since all of them run in this
      // transaction, either every update commits or none does.
      __updateAdapterOfPagoServicioEntity.handleMultiple(entityClasses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // the shared statement is returned even when the DELETE throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public List<PagoServicioEntity> getPendientes() {
    final String _sql = "SELECT * FROM m_pagoservicio where pago_enviado=0";
    // No bind arguments, hence 0, because the filter value is fixed in the SQL. Rows written with
    // pagoEnviado false (stored 0) match, and a NULL pago_enviado would not.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop, so the column order of SELECT *
      // does not matter. A missing column makes getColumnIndexOrThrow throw
      // IllegalArgumentException.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfPagoIDServicio = _cursor.getColumnIndexOrThrow("pago_idservicio");
      final int _cursorIndexOfPagoClienteServicio = _cursor.getColumnIndexOrThrow("pago_clienteservicio");
      final int _cursorIndexOfPagoDireccionServicio = _cursor.getColumnIndexOrThrow("pago_direccionservicio");
      final int _cursorIndexOfPagoTiempoServicio = _cursor.getColumnIndexOrThrow("pago_tiemposervicio");
      final int _cursorIndexOfPagoFechaSubePasajero = _cursor.getColumnIndexOrThrow("pago_fechasube");
      final int _cursorIndexOfPagoMontoServicio = _cursor.getColumnIndexOrThrow("pago_montoservicio");
      final int _cursorIndexOfPagoMontoLiquidar = _cursor.getColumnIndexOrThrow("pago_montoliquidar");
      final int _cursorIndexOfPagoMontoFacturar = _cursor.getColumnIndexOrThrow("pago_montofacturar");
      final int _cursorIndexOfPagoTipoServicio = _cursor.getColumnIndexOrThrow("pago_tiposervicio");
      final int _cursorIndexOfPagoEnviado = _cursor.getColumnIndexOrThrow("pago_enviado");
      // Presized to the cursor's row count; no rows gives an empty list, not null.
      final List<PagoServicioEntity> _result = new ArrayList<PagoServicioEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PagoServicioEntity _item;
        _item = new PagoServicioEntity();
        _item.m_id = _cursor.getInt(_cursorIndexOfMId);
        _item.pagoIDServicio = _cursor.getString(_cursorIndexOfPagoIDServicio);
        _item.pagoClienteServicio = _cursor.getString(_cursorIndexOfPagoClienteServicio);
        _item.pagoDireccionServicio = _cursor.getString(_cursorIndexOfPagoDireccionServicio);
        _item.pagoTiempoServicio = _cursor.getString(_cursorIndexOfPagoTiempoServicio);
        _item.pagoFechaSubePasajero = _cursor.getString(_cursorIndexOfPagoFechaSubePasajero);
        _item.pagoMontoServicio = _cursor.getDouble(_cursorIndexOfPagoMontoServicio);
        _item.pagoMontoLiquidar = _cursor.getDouble(_cursorIndexOfPagoMontoLiquidar);
        _item.pagoMontoFacturar = _cursor.getDouble(_cursorIndexOfPagoMontoFacturar);
        _item.pagoTipoServicio = _cursor.getString(_cursorIndexOfPagoTipoServicio);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPagoEnviado);
        // Any nonzero integer reads back as true, so a stored 1 becomes true and 0 becomes false,
        // matching how the adapters write the flag.
        _item.pagoEnviado = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query still happen if building an entity
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PagoServicioEntity> getAll() {
    // Same row mapping as getPendientes, without the pago_enviado filter. Row order is whatever
    // SQLite returns, since there is no ORDER BY.
    final String _sql = "SELECT * FROM m_pagoservicio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfPagoIDServicio = _cursor.getColumnIndexOrThrow("pago_idservicio");
      final int _cursorIndexOfPagoClienteServicio = _cursor.getColumnIndexOrThrow("pago_clienteservicio");
      final int _cursorIndexOfPagoDireccionServicio = _cursor.getColumnIndexOrThrow("pago_direccionservicio");
      final int _cursorIndexOfPagoTiempoServicio = _cursor.getColumnIndexOrThrow("pago_tiemposervicio");
      final int _cursorIndexOfPagoFechaSubePasajero = _cursor.getColumnIndexOrThrow("pago_fechasube");
      final int _cursorIndexOfPagoMontoServicio = _cursor.getColumnIndexOrThrow("pago_montoservicio");
      final int _cursorIndexOfPagoMontoLiquidar = _cursor.getColumnIndexOrThrow("pago_montoliquidar");
      final int _cursorIndexOfPagoMontoFacturar = _cursor.getColumnIndexOrThrow("pago_montofacturar");
      final int _cursorIndexOfPagoTipoServicio = _cursor.getColumnIndexOrThrow("pago_tiposervicio");
      final int _cursorIndexOfPagoEnviado = _cursor.getColumnIndexOrThrow("pago_enviado");
      final List<PagoServicioEntity> _result = new ArrayList<PagoServicioEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PagoServicioEntity _item;
        _item = new PagoServicioEntity();
        _item.m_id = _cursor.getInt(_cursorIndexOfMId);
        _item.pagoIDServicio = _cursor.getString(_cursorIndexOfPagoIDServicio);
        _item.pagoClienteServicio = _cursor.getString(_cursorIndexOfPagoClienteServicio);
        _item.pagoDireccionServicio = _cursor.getString(_cursorIndexOfPagoDireccionServicio);
        _item.pagoTiempoServicio = _cursor.getString(_cursorIndexOfPagoTiempoServicio);
        _item.pagoFechaSubePasajero = _cursor.getString(_cursorIndexOfPagoFechaSubePasajero);
        _item.pagoMontoServicio = _cursor.getDouble(_cursorIndexOfPagoMontoServicio);
        _item.pagoMontoLiquidar = _cursor.getDouble(_cursorIndexOfPagoMontoLiquidar);
        _item.pagoMontoFacturar = _cursor.getDouble(_cursorIndexOfPagoMontoFacturar);
        _item.pagoTipoServicio = _cursor.getString(_cursorIndexOfPagoTipoServicio);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPagoEnviado);
        _item.pagoEnviado = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagoServicioEntity getPagoServicio(final String idServicio) {
    final String _sql = "SELECT * FROM m_pagoservicio where pago_idservicio=?";
    // One bind argument for pago_idservicio. A null idServicio is bound as NULL, and because
    // pago_idservicio = NULL never matches, the method then returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idServicio == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idServicio);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfPagoIDServicio = _cursor.getColumnIndexOrThrow("pago_idservicio");
      final int _cursorIndexOfPagoClienteServicio = _cursor.getColumnIndexOrThrow("pago_clienteservicio");
      final int _cursorIndexOfPagoDireccionServicio = _cursor.getColumnIndexOrThrow("pago_direccionservicio");
      final int _cursorIndexOfPagoTiempoServicio = _cursor.getColumnIndexOrThrow("pago_tiemposervicio");
      final int _cursorIndexOfPagoFechaSubePasajero = _cursor.getColumnIndexOrThrow("pago_fechasube");
      final int _cursorIndexOfPagoMontoServicio = _cursor.getColumnIndexOrThrow("pago_montoservicio");
      final int _cursorIndexOfPagoMontoLiquidar = _cursor.getColumnIndexOrThrow("pago_montoliquidar");
      final int _cursorIndexOfPagoMontoFacturar = _cursor.getColumnIndexOrThrow("pago_montofacturar");
      final int _cursorIndexOfPagoTipoServicio = _cursor.getColumnIndexOrThrow("pago_tiposervicio");
      final int _cursorIndexOfPagoEnviado = _cursor.getColumnIndexOrThrow("pago_enviado");
      final PagoServicioEntity _result;
      // Only the first row is read. If several rows share the same pago_idservicio, the rest are
      // ignored, and the SQL does not fix which row comes first. No row gives a null result, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new PagoServicioEntity();
        _result.m_id = _cursor.getInt(_cursorIndexOfMId);
        _result.pagoIDServicio = _cursor.getString(_cursorIndexOfPagoIDServicio);
        _result.pagoClienteServicio = _cursor.getString(_cursorIndexOfPagoClienteServicio);
        _result.pagoDireccionServicio = _cursor.getString(_cursorIndexOfPagoDireccionServicio);
        _result.pagoTiempoServicio = _cursor.getString(_cursorIndexOfPagoTiempoServicio);
        _result.pagoFechaSubePasajero = _cursor.getString(_cursorIndexOfPagoFechaSubePasajero);
        _result.pagoMontoServicio = _cursor.getDouble(_cursorIndexOfPagoMontoServicio);
        _result.pagoMontoLiquidar = _cursor.getDouble(_cursorIndexOfPagoMontoLiquidar);
        _result.pagoMontoFacturar = _cursor.getDouble(_cursorIndexOfPagoMontoFacturar);
        _result.pagoTipoServicio = _cursor.getString(_cursorIndexOfPagoTipoServicio);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPagoEnviado);
        _result.pagoEnviado = _tmp != 0;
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
