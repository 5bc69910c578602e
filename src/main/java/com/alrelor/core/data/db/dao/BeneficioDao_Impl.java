/*
 * Maps BeneficioEntity objects to rows of the m_beneficio table and back through an Android Room
 * database. The constructor builds reusable statements for insert, delete by key, update by key,
 * emptying the table and deleting sent rows from other days. Each write method runs one of these
 * statements inside its own transaction, which commits only if no exception is thrown. The two
 * read methods build a fresh query, copy every cursor row into a new entity, and close the cursor
 * in all cases. Dates pass through the shared DateConverter as Long timestamps, and the sent flag
 * is stored as 1 or 0.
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
import com.alrelor.core.data.entity.BeneficioEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BeneficioDao_Impl implements BeneficioDao {
  /**
   * Database that every statement is compiled against and that begins and ends each transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBeneficioEntity;

  /**
   * One converter shared by both bind methods and both readers, so dates are written and read the
   * same way.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBeneficioEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBeneficioEntity;

  /**
   * Compiled once and reused through acquire and release, as is the statement below.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBeneficiosByFecha;

  public BeneficioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeneficioEntity = new EntityInsertionAdapter<BeneficioEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that clashes on a unique key such as m_id instead of
        // failing. nullif(?, 0) turns an m_id of 0 into NULL, so such an entity inserts with a
        // NULL key instead of a literal 0.
        return "INSERT OR REPLACE INTO `m_beneficio`(`m_id`,`beneficio_idempresa`,`beneficio_nombreempresa`,`beneficio_idconductor`,`beneficio_comentarios`,`beneficio_dniconductor`,`beneficio_latitud`,`beneficio_longitud`,`beneficio_fecharegistro`,`beneficio_telefonosms`,`beneficio_enviado`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficioEntity value) {
        // Position 1 pairs with nullif(?, 0). The other positions follow the INSERT column list in
        // order, and null strings are bound as SQL NULL.
        stmt.bindLong(1, value.m_id);
        if (value.beneficioIDEmpresa == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.beneficioIDEmpresa);
        }
        if (value.beneficioNombreEmpresa == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.beneficioNombreEmpresa);
        }
        if (value.beneficioIDConductor == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.beneficioIDConductor);
        }
        if (value.beneficioComentarios == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.beneficioComentarios);
        }
        if (value.beneficioDniConductor == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.beneficioDniConductor);
        }
        if (value.beneficioLatitud == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.beneficioLatitud);
        }
        if (value.beneficioLongitud == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.beneficioLongitud);
        }
        final Long _tmp;
        // The date goes through the converter, and a null result is stored as NULL rather than 0.
        _tmp = __dateConverter.dateToTimestamp(value.beneficioFechaRegistro);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.beneficioTelefonoSMS == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.beneficioTelefonoSMS);
        }
        final int _tmp_1;
        // The boolean is stored as 1 or 0, which is what the beneficio_enviado=0 and =1 filters
        // further down expect.
        _tmp_1 = value.beneficioEnviado ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    };
    this.__deletionAdapterOfBeneficioEntity = new EntityDeletionOrUpdateAdapter<BeneficioEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only, so the other fields of the entity are ignored.
        return "DELETE FROM `m_beneficio` WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficioEntity value) {
        stmt.bindLong(1, value.m_id);
      }
    };
    this.__updateAdapterOfBeneficioEntity = new EntityDeletionOrUpdateAdapter<BeneficioEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose m_id matches. OR REPLACE removes any other row
        // that would clash on a unique constraint instead of aborting.
        return "UPDATE OR REPLACE `m_beneficio` SET `m_id` = ?,`beneficio_idempresa` = ?,`beneficio_nombreempresa` = ?,`beneficio_idconductor` = ?,`beneficio_comentarios` = ?,`beneficio_dniconductor` = ?,`beneficio_latitud` = ?,`beneficio_longitud` = ?,`beneficio_fecharegistro` = ?,`beneficio_telefonosms` = ?,`beneficio_enviado` = ? WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficioEntity value) {
        stmt.bindLong(1, value.m_id);
        if (value.beneficioIDEmpresa == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.beneficioIDEmpresa);
        }
        if (value.beneficioNombreEmpresa == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.beneficioNombreEmpresa);
        }
        if (value.beneficioIDConductor == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.beneficioIDConductor);
        }
        if (value.beneficioComentarios == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.beneficioComentarios);
        }
        if (value.beneficioDniConductor == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.beneficioDniConductor);
        }
        if (value.beneficioLatitud == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.beneficioLatitud);
        }
        if (value.beneficioLongitud == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.beneficioLongitud);
        }
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.beneficioFechaRegistro);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.beneficioTelefonoSMS == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.beneficioTelefonoSMS);
        }
        final int _tmp_1;
        _tmp_1 = value.beneficioEnviado ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // Position 12 is the WHERE key. The same m_id is also bound to the SET at position 1, so
        // this update never changes a row's key.
        stmt.bindLong(12, value.m_id);
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM m_beneficio";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBeneficiosByFecha = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes sent rows (beneficio_enviado=1) whose registration day differs from the bound
        // 'YYYY-MM-DD' string. The stored value is divided by 1000, so it is treated as
        // milliseconds, and integer division drops the remainder: 1500 becomes 1 second.
        // 'unixepoch' reads the result as seconds and gives a UTC day, so the argument must be a
        // UTC day in the same format. Rows with a NULL date are kept, and so are unsent rows.
        final String _query = "DELETE FROM m_beneficio where beneficio_enviado=1 and strftime('%Y-%m-%d', datetime(beneficio_fecharegistro/1000, 'unixepoch'))<>?";
        return _query;
      }
    };
  }

  @Override
  public long insert(BeneficioEntity obj) {
    // The insert commits only after setTransactionSuccessful. If the adapter throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the new or replacing row.
      long _result = __insertionAdapterOfBeneficioEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBatch(List<BeneficioEntity> obj) {
    __db.beginTransaction();
    try {
      // All entities go in within one transaction, so a failure on any of them rolls back the
      // whole list. The returned ids follow the order of the input.
      List<Long> _result = __insertionAdapterOfBeneficioEntity.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BeneficioEntity obj) {
    __db.beginTransaction();
    try {
      // Deleting an entity whose m_id has no row changes nothing and does not throw.
      __deletionAdapterOfBeneficioEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BeneficioEntity obj) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBeneficioEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<BeneficioEntity> obj) {
    __db.beginTransaction();
    try {
      // Each entity is updated by its own m_id inside one shared transaction, so either all
      // updates commit or none do.
      __updateAdapterOfBeneficioEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    // The shared statement is acquired before the transaction. It is released in finally, after
    // endTransaction, so it is handed back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, every row is removed, whether sent or not.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public void deleteBeneficiosByFecha(String hoy) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeneficiosByFecha.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument binds NULL. A comparison with NULL is never true in SQL, so in that case
      // no row is deleted.
      if (hoy == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, hoy);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBeneficiosByFecha.release(_stmt);
    }
  }

  @Override
  public List<BeneficioEntity> getBeneficiosPendientes() {
    // Selects unsent rows only. The read runs without a transaction and returns an empty list, not
    // null, when no rows match.
    final String _sql = "SELECT * FROM m_beneficio where beneficio_enviado=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfBeneficioIDEmpresa = _cursor.getColumnIndexOrThrow("beneficio_idempresa");
      final int _cursorIndexOfBeneficioNombreEmpresa = _cursor.getColumnIndexOrThrow("beneficio_nombreempresa");
      final int _cursorIndexOfBeneficioIDConductor = _cursor.getColumnIndexOrThrow("beneficio_idconductor");
      final int _cursorIndexOfBeneficioComentarios = _cursor.getColumnIndexOrThrow("beneficio_comentarios");
      final int _cursorIndexOfBeneficioDniConductor = _cursor.getColumnIndexOrThrow("beneficio_dniconductor");
      final int _cursorIndexOfBeneficioLatitud = _cursor.getColumnIndexOrThrow("beneficio_latitud");
      final int _cursorIndexOfBeneficioLongitud = _cursor.getColumnIndexOrThrow("beneficio_longitud");
      final int _cursorIndexOfBeneficioFechaRegistro = _cursor.getColumnIndexOrThrow("beneficio_fecharegistro");
      final int _cursorIndexOfBeneficioTelefonoSMS = _cursor.getColumnIndexOrThrow("beneficio_telefonosms");
      final int _cursorIndexOfBeneficioEnviado = _cursor.getColumnIndexOrThrow("beneficio_enviado");
      // The list is sized by the row count so it does not grow while it is filled.
      final List<BeneficioEntity> _result = new ArrayList<BeneficioEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeneficioEntity _item;
        _item = new BeneficioEntity();
        _item.m_id = _cursor.getInt(_cursorIndexOfId);
        _item.beneficioIDEmpresa = _cursor.getString(_cursorIndexOfBeneficioIDEmpresa);
        _item.beneficioNombreEmpresa = _cursor.getString(_cursorIndexOfBeneficioNombreEmpresa);
        _item.beneficioIDConductor = _cursor.getString(_cursorIndexOfBeneficioIDConductor);
        _item.beneficioComentarios = _cursor.getString(_cursorIndexOfBeneficioComentarios);
        _item.beneficioDniConductor = _cursor.getString(_cursorIndexOfBeneficioDniConductor);
        _item.beneficioLatitud = _cursor.getString(_cursorIndexOfBeneficioLatitud);
        _item.beneficioLongitud = _cursor.getString(_cursorIndexOfBeneficioLongitud);
        final Long _tmp;
        // The NULL check keeps a missing date as null for the converter instead of reading it as a
        // number.
        if (_cursor.isNull(_cursorIndexOfBeneficioFechaRegistro)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBeneficioFechaRegistro);
        }
        _item.beneficioFechaRegistro = __dateConverter.fromTimestamp(_tmp);
        _item.beneficioTelefonoSMS = _cursor.getString(_cursorIndexOfBeneficioTelefonoSMS);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBeneficioEnviado);
        // Any non-zero value counts as sent, which matches the 1 or 0 written by the bind methods.
        _item.beneficioEnviado = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BeneficioEntity> getBeneficiosXFecha(String hoy) {
    // Uses the same day expression as deleteBeneficiosByFecha, but with =. It returns the rows of
    // exactly the given UTC day, sent or not. A null argument matches no rows and gives an empty
    // list.
    final String _sql = "SELECT * FROM m_beneficio where strftime('%Y-%m-%d', datetime(beneficio_fecharegistro/1000, 'unixepoch'))=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hoy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hoy);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfBeneficioIDEmpresa = _cursor.getColumnIndexOrThrow("beneficio_idempresa");
      final int _cursorIndexOfBeneficioNombreEmpresa = _cursor.getColumnIndexOrThrow("beneficio_nombreempresa");
      final int _cursorIndexOfBeneficioIDConductor = _cursor.getColumnIndexOrThrow("beneficio_idconductor");
      final int _cursorIndexOfBeneficioComentarios = _cursor.getColumnIndexOrThrow("beneficio_comentarios");
      final int _cursorIndexOfBeneficioDniConductor = _cursor.getColumnIndexOrThrow("beneficio_dniconductor");
      final int _cursorIndexOfBeneficioLatitud = _cursor.getColumnIndexOrThrow("beneficio_latitud");
      final int _cursorIndexOfBeneficioLongitud = _cursor.getColumnIndexOrThrow("beneficio_longitud");
      final int _cursorIndexOfBeneficioFechaRegistro = _cursor.getColumnIndexOrThrow("beneficio_fecharegistro");
      final int _cursorIndexOfBeneficioTelefonoSMS = _cursor.getColumnIndexOrThrow("beneficio_telefonosms");
      final int _cursorIndexOfBeneficioEnviado = _cursor.getColumnIndexOrThrow("beneficio_enviado");
      final List<BeneficioEntity> _result = new ArrayList<BeneficioEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeneficioEntity _item;
        _item = new BeneficioEntity();
        // Each row is mapped field by field, in the same way as in getBeneficiosPendientes.
        _item.m_id = _cursor.getInt(_cursorIndexOfId);
        _item.beneficioIDEmpresa = _cursor.getString(_cursorIndexOfBeneficioIDEmpresa);
        _item.beneficioNombreEmpresa = _cursor.getString(_cursorIndexOfBeneficioNombreEmpresa);
        _item.beneficioIDConductor = _cursor.getString(_cursorIndexOfBeneficioIDConductor);
        _item.beneficioComentarios = _cursor.getString(_cursorIndexOfBeneficioComentarios);
        _item.beneficioDniConductor = _cursor.getString(_cursorIndexOfBeneficioDniConductor);
        _item.beneficioLatitud = _cursor.getString(_cursorIndexOfBeneficioLatitud);
        _item.beneficioLongitud = _cursor.getString(_cursorIndexOfBeneficioLongitud);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfBeneficioFechaRegistro)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBeneficioFechaRegistro);
        }
        _item.beneficioFechaRegistro = __dateConverter.fromTimestamp(_tmp);
        _item.beneficioTelefonoSMS = _cursor.getString(_cursorIndexOfBeneficioTelefonoSMS);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBeneficioEnviado);
        _item.beneficioEnviado = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
