/*
 * Implements GeneralDao for the m_general table over a Room database. The constructor prepares an
 * insert adapter, a delete adapter, an update adapter and a shared DELETE-all statement, each
 * pairing its SQL with a bind routine that copies GeneralEntity fields into numbered placeholders.
 * Each write method runs its adapter inside a transaction that commits only if the call returns
 * normally. getAllXGrupo runs a pooled query and copies every cursor row back into a new
 * GeneralEntity.
 */
package com.alrelor.core.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrelor.core.data.entity.GeneralEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeneralDao_Impl implements GeneralDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGeneralEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGeneralEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGeneralEntity;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public GeneralDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeneralEntity = new EntityInsertionAdapter<GeneralEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an m_id of 0 as NULL instead of 0, so an entity whose id was never set is
        // not written under key 0. OR REPLACE makes a row that clashes on a key or unique column
        // replace the old one instead of failing.
        return "INSERT OR REPLACE INTO `m_general`(`m_id`,`grupo`,`codigo`,`descripcion`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralEntity value) {
        // Binding is by position and must follow the column list: 1 m_id, 2 grupo, 3 codigo, 4
        // descripcion. Null strings are stored as SQL NULL.
        stmt.bindLong(1, value.m_id);
        if (value.grupo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.grupo);
        }
        if (value.codigo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.codigo);
        }
        if (value.descripcion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.descripcion);
        }
      }
    };
    this.__deletionAdapterOfGeneralEntity = new EntityDeletionOrUpdateAdapter<GeneralEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `m_general` WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralEntity value) {
        stmt.bindLong(1, value.m_id);
      }
    };
    this.__updateAdapterOfGeneralEntity = new EntityDeletionOrUpdateAdapter<GeneralEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 5 both take m_id, so for m_id 7 the statement is SET m_id = 7, ...
        // WHERE m_id = 7. The key never changes, and if there is no row 7 nothing is written.
        return "UPDATE OR REPLACE `m_general` SET `m_id` = ?,`grupo` = ?,`codigo` = ?,`descripcion` = ? WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralEntity value) {
        stmt.bindLong(1, value.m_id);
        if (value.grupo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.grupo);
        }
        if (value.codigo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.codigo);
        }
        if (value.descripcion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.descripcion);
        }
        stmt.bindLong(5, value.m_id);
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM m_general";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GeneralEntity entity) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the insert back; otherwise the insert commits and its row id is returned.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGeneralEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBatch(final List<GeneralEntity> entities) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any entity undoes the batch; the
      // ids come back in input order.
      List<Long> _result = __insertionAdapterOfGeneralEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GeneralEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGeneralEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GeneralEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfGeneralEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<GeneralEntity> entities) {
    __db.beginTransaction();
    try {
      __updateAdapterOfGeneralEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    // The shared statement is released in the finally block after endTransaction, so it goes back
    // for reuse even when the DELETE throws.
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
  public List<GeneralEntity> getAllXGrupo(final String grupo) {
    final String _sql = "SELECT * FROM m_general where grupo=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null grupo is bound as NULL, and grupo = NULL is never true in SQL, so such a call returns
    // an empty list rather than the rows whose grupo is NULL.
    if (grupo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, grupo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfGrupo = _cursor.getColumnIndexOrThrow("grupo");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("codigo");
      final int _cursorIndexOfDescripcion = _cursor.getColumnIndexOrThrow("descripcion");
      // Sized from the row count; with no matches the list is empty, never null.
      final List<GeneralEntity> _result = new ArrayList<GeneralEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeneralEntity _item;
        _item = new GeneralEntity();
        _item.m_id = _cursor.getInt(_cursorIndexOfMId);
        _item.grupo = _cursor.getString(_cursorIndexOfGrupo);
        _item.codigo = _cursor.getString(_cursorIndexOfCodigo);
        _item.descripcion = _cursor.getString(_cursorIndexOfDescripcion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so the cursor is always closed and the pooled query
      // returned.
      _cursor.close();
      _statement.release();
    }
  }
}
