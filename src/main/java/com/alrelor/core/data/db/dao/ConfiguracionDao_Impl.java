/*
 * Maps ConfiguracionEntity objects to rows of the m_configuracion table through Room. The
 * constructor builds an insertion adapter, a deletion adapter, an update adapter and one reusable
 * DELETE statement, all tied to the same RoomDatabase. Each write method runs its adapter or
 * statement inside its own transaction on that database, and allConfiguracion rebuilds entities
 * from a cursor field by field. A schema change has to be made in the SQL text, both bind methods
 * and the cursor mapping together, because bind indexes follow the column order in the SQL.
 */
package com.alrelor.core.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrelor.core.data.entity.ConfiguracionEntity;

import java.util.ArrayList;
import java.util.List;

public final class ConfiguracionDao_Impl implements ConfiguracionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfiguracionEntity> __insertionAdapterOfConfiguracionEntity;

  private final EntityDeletionOrUpdateAdapter<ConfiguracionEntity> __deletionAdapterOfConfiguracionEntity;

  private final EntityDeletionOrUpdateAdapter<ConfiguracionEntity> __updateAdapterOfConfiguracionEntity;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public ConfiguracionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfiguracionEntity = new EntityInsertionAdapter<ConfiguracionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an m_id of 0 into NULL before it reaches the table, so an entity whose id
        // was left at 0 is not stored under key 0. OR REPLACE makes an insert whose key already
        // exists replace that row instead of failing.
        return "INSERT OR REPLACE INTO `m_configuracion`(`m_id`,`tiempo_limite`,`incremento_tespera`,`incremento_delivery`,`incremento_compra`,`ini_turnonoche`,`fin_turnonoche`,`costo_hora`,`porcentaje_noche`,`frecuencia_gps`,`codigo_credito`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfiguracionEntity entity) {
        // Bind indexes are 1-based and must follow the column order in createQuery: m_id 1 through
        // frecuencia_gps 10, codigo_credito 11.
        stmt.bindLong(1, entity.m_id);
        // A null String field is bound as SQL NULL, because bindString is never handed null here.
        if (entity.tiempoLimite == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.tiempoLimite);
        }
        stmt.bindDouble(3, entity.incrementoTEspera);
        stmt.bindDouble(4, entity.incrementoDelivery);
        stmt.bindDouble(5, entity.incrementoCompra);
        if (entity.initurnoNoche == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.initurnoNoche);
        }
        if (entity.finturnoNoche == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.finturnoNoche);
        }
        stmt.bindDouble(8, entity.costoXHora);
        stmt.bindDouble(9, entity.porcentajeNoche);
        stmt.bindLong(10, entity.frecuenciaGPS);
        if (entity.codigoCredito == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.codigoCredito);
        }
      }
    };
    this.__deletionAdapterOfConfiguracionEntity = new EntityDeletionOrUpdateAdapter<ConfiguracionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the other fields of the passed entity play no part in the
        // delete.
        return "DELETE FROM `m_configuracion` WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfiguracionEntity entity) {
        stmt.bindLong(1, entity.m_id);
      }
    };
    this.__updateAdapterOfConfiguracionEntity = new EntityDeletionOrUpdateAdapter<ConfiguracionEntity>(__db) {
      @Override
      public String createQuery() {
        // m_id is bound twice with the same value, once as the new value and once in the WHERE
        // clause, so an update never moves a row to another key. OR REPLACE deletes any other row
        // the update would collide with on a unique constraint.
        return "UPDATE OR REPLACE `m_configuracion` SET `m_id` = ?,`tiempo_limite` = ?,`incremento_tespera` = ?,`incremento_delivery` = ?,`incremento_compra` = ?,`ini_turnonoche` = ?,`fin_turnonoche` = ?,`costo_hora` = ?,`porcentaje_noche` = ?,`frecuencia_gps` = ?,`codigo_credito` = ? WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfiguracionEntity entity) {
        stmt.bindLong(1, entity.m_id);
        if (entity.tiempoLimite == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.tiempoLimite);
        }
        stmt.bindDouble(3, entity.incrementoTEspera);
        stmt.bindDouble(4, entity.incrementoDelivery);
        stmt.bindDouble(5, entity.incrementoCompra);
        if (entity.initurnoNoche == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.initurnoNoche);
        }
        if (entity.finturnoNoche == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.finturnoNoche);
        }
        stmt.bindDouble(8, entity.costoXHora);
        stmt.bindDouble(9, entity.porcentajeNoche);
        stmt.bindLong(10, entity.frecuenciaGPS);
        if (entity.codigoCredito == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.codigoCredito);
        }
        // Index 12 is the WHERE placeholder. Left unbound it would be NULL, and m_id = NULL
        // matches no row, so the update would change nothing.
        stmt.bindLong(12, entity.m_id);
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but keeps the table. The statement is compiled once and reused through
        // acquire and release.
        final String _query = "DELETE FROM m_configuracion";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ConfiguracionEntity elements) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfConfiguracionEntity.insertAndReturnId(elements);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBatch(final List<ConfiguracionEntity> elements) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any element also undoes the
      // elements before it. Row ids come back in list order.
      final List<Long> _result = __insertionAdapterOfConfiguracionEntity.insertAndReturnIdsList(elements);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConfiguracionEntity element) {
    __db.beginTransaction();
    try {
      // Rows are matched by m_id only. A key with no row deletes nothing and raises no error.
      __deletionAdapterOfConfiguracionEntity.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ConfiguracionEntity element) {
    __db.beginTransaction();
    try {
      __updateAdapterOfConfiguracionEntity.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ConfiguracionEntity> elements) {
    __db.beginTransaction();
    try {
      // Every element is updated in one transaction, so either all the updates commit or none do.
      __updateAdapterOfConfiguracionEntity.handleMultiple(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    // The statement is acquired before the transaction and released only after endTransaction.
    // This returns it for reuse even when the delete throws.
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
  public List<ConfiguracionEntity> allConfiguracion() {
    final String _sql = "SELECT * FROM m_configuracion";
    // The query takes no bind arguments and runs without an explicit transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfTiempoLimite = _cursor.getColumnIndexOrThrow("tiempo_limite");
      final int _cursorIndexOfIncrementoTEspera = _cursor.getColumnIndexOrThrow("incremento_tespera");
      final int _cursorIndexOfIncrementoDelivery = _cursor.getColumnIndexOrThrow("incremento_delivery");
      final int _cursorIndexOfIncrementoCompra = _cursor.getColumnIndexOrThrow("incremento_compra");
      final int _cursorIndexOfInitturnoNoche = _cursor.getColumnIndexOrThrow("ini_turnonoche");
      final int _cursorIndexOfFinturnoNoche = _cursor.getColumnIndexOrThrow("fin_turnonoche");
      final int _cursorIndexOfCostoXHora = _cursor.getColumnIndexOrThrow("costo_hora");
      final int _cursorIndexOfPorcentajeNoche = _cursor.getColumnIndexOrThrow("porcentaje_noche");
      final int _cursorIndexOfFrecuenciaGPS = _cursor.getColumnIndexOrThrow("frecuencia_gps");
      final int _cursorIndexOfCodigoCredito = _cursor.getColumnIndexOrThrow("codigo_credito");
      // getCount sizes the list up front. An empty table yields an empty list, not null.
      final List<ConfiguracionEntity> _result = new ArrayList<ConfiguracionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConfiguracionEntity _item;
        _item = new ConfiguracionEntity();
        _item.m_id = _cursor.getInt(_cursorIndexOfMId);
        _item.tiempoLimite = _cursor.getString(_cursorIndexOfTiempoLimite);
        _item.incrementoTEspera = _cursor.getDouble(_cursorIndexOfIncrementoTEspera);
        _item.incrementoDelivery = _cursor.getDouble(_cursorIndexOfIncrementoDelivery);
        _item.incrementoCompra = _cursor.getDouble(_cursorIndexOfIncrementoCompra);
        _item.initurnoNoche = _cursor.getString(_cursorIndexOfInitturnoNoche);
        _item.finturnoNoche = _cursor.getString(_cursorIndexOfFinturnoNoche);
        _item.costoXHora = _cursor.getDouble(_cursorIndexOfCostoXHora);
        _item.porcentajeNoche = _cursor.getDouble(_cursorIndexOfPorcentajeNoche);
        _item.frecuenciaGPS = _cursor.getLong(_cursorIndexOfFrecuenciaGPS);
        _item.codigoCredito = _cursor.getString(_cursorIndexOfCodigoCredito);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so neither leaks when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
