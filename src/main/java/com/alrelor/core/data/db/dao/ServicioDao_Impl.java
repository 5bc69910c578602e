/*
 * Stores, rewrites, deletes and reads rows of the m_servicio SQLite table as ServicioEntity
 * objects, implementing ServicioDao on top of Room. The constructor prepares one insert adapter,
 * one delete adapter, one update adapter and two shared delete statements, all bound to the same
 * RoomDatabase. Each write method wraps its adapter or statement in begin, mark-successful and end
 * transaction calls, so a thrown exception rolls the change back. Writes bind entity fields by
 * position, while the three read methods look columns up by name and rebuild each entity field by
 * field. Dates pass through a shared DateConverter, flags become 1 or 0, and the origin,
 * destination and stop-list fields pass through static converters in both directions.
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
import com.alrelor.core.data.db.converter.ListParadasConverter;
import com.alrelor.core.data.entity.ServicioEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and are assigned once, when the object is built. Every method then runs
 * directly against the database it was given. The write methods each open and close their own
 * transaction. The read methods query with no surrounding transaction and copy the whole result
 * into new entities before returning.
 */
@SuppressWarnings("unchecked")
public final class ServicioDao_Impl implements ServicioDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. It also
   * supplies the transaction calls that each write method pairs as begin, mark successful and end.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. Both insert and insertBatch use it, so a change
   * to its column list or bind order affects both methods.
   */
  private final EntityInsertionAdapter<ServicioEntity> __insertionAdapterOfServicioEntity;

  /**
   * Converts every date field to and from the Long stored in the database, and one instance is
   * shared by both binders and all three readers. The date-filtering SQL below divides
   * servicio_fecharecepcion by 1000 and then treats it as Unix seconds. What this converter writes
   * for that field must therefore be epoch milliseconds, or the day-based queries will not match.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Removes one row per entity, matched on m_id only. No other field of the entity passed in is
   * read.
   */
  private final EntityDeletionOrUpdateAdapter<ServicioEntity> __deletionAdapterOfServicioEntity;

  /**
   * Rewrites every column of the row whose m_id equals the entity's m_id. It never inserts, so an
   * entity with no matching row is left unwritten.
   */
  private final EntityDeletionOrUpdateAdapter<ServicioEntity> __updateAdapterOfServicioEntity;

  /**
   * Shared statement that empties the table. It is acquired and released around each truncateTable
   * call, so the compiled statement can be reused between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  /**
   * Shared statement that removes already-sent rows whose reception day differs from the bound day
   * string. Only deleteServiciosFecha uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteServiciosFecha;

  /**
   * Builds every adapter and shared statement against the given database. Building them runs no
   * SQL; each query text is compiled later, when a write first acquires the statement.
   */
  public ServicioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServicioEntity = new EntityInsertionAdapter<ServicioEntity>(__db) {
      @Override
      public String createQuery() {
        // The first value goes through nullif(?, 0), so an m_id of 0 is written as NULL and any
        // other m_id is written as given. When m_id is the table's integer primary key, NULL lets
        // SQLite assign the key itself. OR REPLACE means a row that clashes on the key or on any
        // unique column is deleted before the new one is inserted. For example, binding 0 lets
        // SQLite pick the id, while binding 5 when row 5 already exists replaces row 5 wholesale.
        return "INSERT OR REPLACE INTO `m_servicio`(`m_id`,`servicio_id`,`servicio_idtipo`,`servicio_nombretipo`,`servicio_idcliente`,`servicio_nombrecliente`,`servicio_incremento`,`servicio_montoincremento`,`servicio_direccion`,`servicio_referencia`,`servicioZona`,`servicio_fecharecepcion`,`servicio_modoemp`,`servicio_xhoras`,`servicio_externo`,`servicio_delivery`,`servicio_idestado`,`servicio_nomestado`,`servicio_idunidad`,`servicio_idmovil`,`servicio_idconductor`,`servicio_usuario`,`servicio_notapedido`,`servicio_telefono`,`servicio_fechaorigen`,`servicio_latorigen`,`servicio_lonorigen`,`servicio_latdestino`,`servicio_londestino`,`servicio_fechaconfirma`,`servicio_latconfirma`,`servicio_lonconfirma`,`servicio_fechapunto`,`servicio_latpunto`,`servicio_lonpunto`,`servicio_velpunto`,`servicio_fechasube`,`servicio_latsube`,`servicio_lonsube`,`servicio_velsube`,`servicio_fecharechazo`,`servicio_fechacancela`,`servicio_latcancela`,`servicio_loncancela`,`servicio_fechaperdido`,`servicio_latperdido`,`servicio_lonperdido`,`servicio_fechafinaliza`,`servicio_latfinaliza`,`servicio_lonfinaliza`,`servicio_velfinaliza`,`servicio_enviado`,`servicio_automatico`,`servicio_montobultos`,`servicio_montotocket`,`servicio_montoespera`,`servicio_montoparadas`,`servicio_montodelivery`,`servicio_montocompra`,`servicio_montoservicio`,`servicio_formapago`,`servicio_origen`,`servicio_destino`,`servicio_serierecibo`,`servicio_nrorecibo`,`servicio_paradas`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders by position, from 1 to 66, in exactly the order of the column list
      // in createQuery. Moving a column in one without the other silently stores values in the
      // wrong columns. Nullable fields are checked one by one because a null must go through
      // bindNull: bindString does not take null, and unboxing a null Long for bindLong would
      // throw.
      @Override
      public void bind(SupportSQLiteStatement stmt, ServicioEntity value) {
        // Bound without a null check. m_id at position 1 feeds the nullif(?, 0) in the insert
        // query, so 0 here means "let SQLite choose".
        stmt.bindLong(1, value.m_id);
        stmt.bindLong(2, value.servicioID);
        // Each text field follows the same pattern: NULL when the field is null, otherwise the
        // string as it is. An empty string therefore stays an empty string and is not turned into
        // NULL.
        if (value.servicioIDTipo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.servicioIDTipo);
        }
        if (value.servicioNombreTipo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.servicioNombreTipo);
        }
        if (value.servicioIDCliente == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.servicioIDCliente);
        }
        if (value.servicioNombreCliente == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.servicioNombreCliente);
        }
        if (value.servicioIncremento == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.servicioIncremento);
        }
        // Bound as a double with no null check. On read, a NULL in this column comes back as 0.0
        // from getDouble.
        stmt.bindDouble(8, value.servicioMontoIncremento);
        if (value.servicioDireccion == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.servicioDireccion);
        }
        if (value.servicioReferencia == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.servicioReferencia);
        }
        if (value.servicioZona == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.servicioZona);
        }
        // Date fields go through the DateConverter first: a null Long from it is stored as NULL,
        // otherwise the number is stored. The same pattern repeats for the other eight date fields
        // at positions 25, 30, 33, 37, 41, 42, 45 and 48.
        final Long _tmp = __dateConverter.dateToTimestamp(value.servicioFechaRecepcion);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.servicioModoEmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.servicioModoEmp);
        }
        // Flags are stored as 1 for true and 0 for false. The same holds at positions 15, 16, 52
        // and 53, and the readers turn any nonzero value back into true.
        final int _tmp_1 = value.servicioXHoras ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2 = value.servicioExterno ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3 = value.servicioDelivery ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.servicioIDEstado == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.servicioIDEstado);
        }
        if (value.servicioNomEstado == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.servicioNomEstado);
        }
        if (value.servicioIDUnidad == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.servicioIDUnidad);
        }
        if (value.servicioIDMovil == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.servicioIDMovil);
        }
        if (value.servicioIDConductor == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.servicioIDConductor);
        }
        if (value.servicioUsuario == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.servicioUsuario);
        }
        if (value.servicioNotaPedido == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.servicioNotaPedido);
        }
        if (value.servicioTelefono == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.servicioTelefono);
        }
        final Long _tmp_4 = __dateConverter.dateToTimestamp(value.servicioFechaOrigen);
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_4);
        }
        if (value.servicioLatitudOrigen == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.servicioLatitudOrigen);
        }
        if (value.servicioLongitudOrigen == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.servicioLongitudOrigen);
        }
        if (value.servicioLatitudDestino == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.servicioLatitudDestino);
        }
        if (value.servicioLongitudDestino == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.servicioLongitudDestino);
        }
        final Long _tmp_5 = __dateConverter.dateToTimestamp(value.servicioFechaConfirma);
        if (_tmp_5 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_5);
        }
        if (value.servicioLatConfirma == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.servicioLatConfirma);
        }
        if (value.servicioLonConfirma == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.servicioLonConfirma);
        }
        final Long _tmp_6 = __dateConverter.dateToTimestamp(value.servicioFechaPunto);
        if (_tmp_6 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_6);
        }
        if (value.servicioLatPunto == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.servicioLatPunto);
        }
        if (value.servicioLonPunto == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.servicioLonPunto);
        }
        if (value.servicioVelPunto == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.servicioVelPunto);
        }
        final Long _tmp_7 = __dateConverter.dateToTimestamp(value.servicioFechaSube);
        if (_tmp_7 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_7);
        }
        if (value.servicioLatSube == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.servicioLatSube);
        }
        if (value.servicioLonSube == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.servicioLonSube);
        }
        if (value.servicioVelSube == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.servicioVelSube);
        }
        final Long _tmp_8 = __dateConverter.dateToTimestamp(value.servicioFechaRechazo);
        if (_tmp_8 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_8);
        }
        final Long _tmp_9 = __dateConverter.dateToTimestamp(value.servicioFechaCancela);
        if (_tmp_9 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_9);
        }
        if (value.servicioLatCancela == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.servicioLatCancela);
        }
        if (value.servicioLonCancela == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.servicioLonCancela);
        }
        final Long _tmp_10 = __dateConverter.dateToTimestamp(value.servicioFechaPerdido);
        if (_tmp_10 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_10);
        }
        if (value.servicioLatPerdido == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.servicioLatPerdido);
        }
        if (value.servicioLonPerdido == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.servicioLonPerdido);
        }
        final Long _tmp_11 = __dateConverter.dateToTimestamp(value.servicioFechaFinaliza);
        if (_tmp_11 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_11);
        }
        if (value.servicioLatFinaliza == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.servicioLatFinaliza);
        }
        if (value.servicioLonFinaliza == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.servicioLonFinaliza);
        }
        if (value.servicioVelFinaliza == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.servicioVelFinaliza);
        }
        // servicioEnviado lands in servicio_enviado, the column that getServiciosPendientes
        // selects on with 0 and that deleteServiciosFecha requires to be 1. This flag therefore
        // decides whether a row is listed as pending or may be purged by day.
        final int _tmp_12 = value.servicioEnviado ? 1 : 0;
        stmt.bindLong(52, _tmp_12);
        final int _tmp_13 = value.servicioAutomatico ? 1 : 0;
        stmt.bindLong(53, _tmp_13);
        if (value.servicioMontoBultos == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.servicioMontoBultos);
        }
        if (value.servicioMontoTicket == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.servicioMontoTicket);
        }
        if (value.servicioMontoEspera == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.servicioMontoEspera);
        }
        if (value.servicioMontoParadasS == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.servicioMontoParadasS);
        }
        if (value.servicioMontoDelivery == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.servicioMontoDelivery);
        }
        if (value.servicioMontoCompra == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.servicioMontoCompra);
        }
        if (value.servicioMontoServicio == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.servicioMontoServicio);
        }
        if (value.servicioFormaPago == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.servicioFormaPago);
        }
        // servicioOrigen and servicioDestino are turned into text by GeneralConverter.toString.
        // The string it returns is stored, and a null return is stored as NULL. The readers apply
        // GeneralConverter.fromString to the same columns, so the two must stay inverse for a
        // saved value to read back the same.
        final String _tmp_14 = com.alrelor.core.data.db.converter.GeneralConverter.toString(value.servicioOrigen);
        if (_tmp_14 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmp_14);
        }
        final String _tmp_15 = com.alrelor.core.data.db.converter.GeneralConverter.toString(value.servicioDestino);
        if (_tmp_15 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_15);
        }
        if (value.servicioSerieRecibo == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.servicioSerieRecibo);
        }
        if (value.servicioNroRecibo == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.servicioNroRecibo);
        }
        // The stop list is stored as the text ListParadasConverter.listToString returns, and is
        // read back with ListParadasConverter.fromString. It is the last placeholder, 66. A column
        // added after it needs a new position here and in the update binder, and it also shifts
        // that binder's WHERE position from 67.
        final String _tmp_16 = ListParadasConverter.listToString(value.servicioParadas);
        if (_tmp_16 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, _tmp_16);
        }
      }
    };
    // Delete adapter: one DELETE statement per entity, keyed on m_id.
    this.__deletionAdapterOfServicioEntity = new EntityDeletionOrUpdateAdapter<ServicioEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `m_servicio` WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServicioEntity value) {
        // Only m_id is bound. An entity whose other fields differ from the stored row still
        // deletes that row, and an m_id that matches nothing deletes nothing.
        stmt.bindLong(1, value.m_id);
      }
    };
    // Update adapter: binds the same 66 values in the same order as the insert binder, then binds
    // the key again for the WHERE clause.
    this.__updateAdapterOfServicioEntity = new EntityDeletionOrUpdateAdapter<ServicioEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE changes only the row whose m_id matches. If the new values clash with
        // a unique constraint on another row, SQLite deletes that other row instead of failing.
        // Because m_id is both set and matched from one value, the updated row keeps its key.
        return "UPDATE OR REPLACE `m_servicio` SET `m_id` = ?,`servicio_id` = ?,`servicio_idtipo` = ?,`servicio_nombretipo` = ?,`servicio_idcliente` = ?,`servicio_nombrecliente` = ?,`servicio_incremento` = ?,`servicio_montoincremento` = ?,`servicio_direccion` = ?,`servicio_referencia` = ?,`servicioZona` = ?,`servicio_fecharecepcion` = ?,`servicio_modoemp` = ?,`servicio_xhoras` = ?,`servicio_externo` = ?,`servicio_delivery` = ?,`servicio_idestado` = ?,`servicio_nomestado` = ?,`servicio_idunidad` = ?,`servicio_idmovil` = ?,`servicio_idconductor` = ?,`servicio_usuario` = ?,`servicio_notapedido` = ?,`servicio_telefono` = ?,`servicio_fechaorigen` = ?,`servicio_latorigen` = ?,`servicio_lonorigen` = ?,`servicio_latdestino` = ?,`servicio_londestino` = ?,`servicio_fechaconfirma` = ?,`servicio_latconfirma` = ?,`servicio_lonconfirma` = ?,`servicio_fechapunto` = ?,`servicio_latpunto` = ?,`servicio_lonpunto` = ?,`servicio_velpunto` = ?,`servicio_fechasube` = ?,`servicio_latsube` = ?,`servicio_lonsube` = ?,`servicio_velsube` = ?,`servicio_fecharechazo` = ?,`servicio_fechacancela` = ?,`servicio_latcancela` = ?,`servicio_loncancela` = ?,`servicio_fechaperdido` = ?,`servicio_latperdido` = ?,`servicio_lonperdido` = ?,`servicio_fechafinaliza` = ?,`servicio_latfinaliza` = ?,`servicio_lonfinaliza` = ?,`servicio_velfinaliza` = ?,`servicio_enviado` = ?,`servicio_automatico` = ?,`servicio_montobultos` = ?,`servicio_montotocket` = ?,`servicio_montoespera` = ?,`servicio_montoparadas` = ?,`servicio_montodelivery` = ?,`servicio_montocompra` = ?,`servicio_montoservicio` = ?,`servicio_formapago` = ?,`servicio_origen` = ?,`servicio_destino` = ?,`servicio_serierecibo` = ?,`servicio_nrorecibo` = ?,`servicio_paradas` = ? WHERE `m_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServicioEntity value) {
        // Position 1 sets m_id to the same value that position 67 uses in the WHERE clause, so the
        // two always agree. There is no nullif here, unlike the insert, so an m_id of 0 only
        // updates a row whose key really is 0.
        stmt.bindLong(1, value.m_id);
        stmt.bindLong(2, value.servicioID);
        if (value.servicioIDTipo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.servicioIDTipo);
        }
        if (value.servicioNombreTipo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.servicioNombreTipo);
        }
        if (value.servicioIDCliente == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.servicioIDCliente);
        }
        if (value.servicioNombreCliente == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.servicioNombreCliente);
        }
        if (value.servicioIncremento == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.servicioIncremento);
        }
        stmt.bindDouble(8, value.servicioMontoIncremento);
        if (value.servicioDireccion == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.servicioDireccion);
        }
        if (value.servicioReferencia == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.servicioReferencia);
        }
        if (value.servicioZona == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.servicioZona);
        }
        // Dates, flags and converted fields use the same conversions as the insert binder. The two
        // binders must be changed together, or an update would store a field differently from an
        // insert.
        final Long _tmp = __dateConverter.dateToTimestamp(value.servicioFechaRecepcion);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.servicioModoEmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.servicioModoEmp);
        }
        final int _tmp_1 = value.servicioXHoras ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2 = value.servicioExterno ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3 = value.servicioDelivery ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.servicioIDEstado == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.servicioIDEstado);
        }
        if (value.servicioNomEstado == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.servicioNomEstado);
        }
        if (value.servicioIDUnidad == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.servicioIDUnidad);
        }
        if (value.servicioIDMovil == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.servicioIDMovil);
        }
        if (value.servicioIDConductor == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.servicioIDConductor);
        }
        if (value.servicioUsuario == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.servicioUsuario);
        }
        if (value.servicioNotaPedido == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.servicioNotaPedido);
        }
        if (value.servicioTelefono == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.servicioTelefono);
        }
        final Long _tmp_4 = __dateConverter.dateToTimestamp(value.servicioFechaOrigen);
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_4);
        }
        if (value.servicioLatitudOrigen == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.servicioLatitudOrigen);
        }
        if (value.servicioLongitudOrigen == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.servicioLongitudOrigen);
        }
        if (value.servicioLatitudDestino == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.servicioLatitudDestino);
        }
        if (value.servicioLongitudDestino == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.servicioLongitudDestino);
        }
        final Long _tmp_5 = __dateConverter.dateToTimestamp(value.servicioFechaConfirma);
        if (_tmp_5 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_5);
        }
        if (value.servicioLatConfirma == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.servicioLatConfirma);
        }
        if (value.servicioLonConfirma == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.servicioLonConfirma);
        }
        final Long _tmp_6 = __dateConverter.dateToTimestamp(value.servicioFechaPunto);
        if (_tmp_6 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_6);
        }
        if (value.servicioLatPunto == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.servicioLatPunto);
        }
        if (value.servicioLonPunto == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.servicioLonPunto);
        }
        if (value.servicioVelPunto == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.servicioVelPunto);
        }
        final Long _tmp_7 = __dateConverter.dateToTimestamp(value.servicioFechaSube);
        if (_tmp_7 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_7);
        }
        if (value.servicioLatSube == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.servicioLatSube);
        }
        if (value.servicioLonSube == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.servicioLonSube);
        }
        if (value.servicioVelSube == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.servicioVelSube);
        }
        final Long _tmp_8 = __dateConverter.dateToTimestamp(value.servicioFechaRechazo);
        if (_tmp_8 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_8);
        }
        final Long _tmp_9 = __dateConverter.dateToTimestamp(value.servicioFechaCancela);
        if (_tmp_9 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_9);
        }
        if (value.servicioLatCancela == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.servicioLatCancela);
        }
        if (value.servicioLonCancela == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.servicioLonCancela);
        }
        final Long _tmp_10 = __dateConverter.dateToTimestamp(value.servicioFechaPerdido);
        if (_tmp_10 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_10);
        }
        if (value.servicioLatPerdido == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.servicioLatPerdido);
        }
        if (value.servicioLonPerdido == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.servicioLonPerdido);
        }
        final Long _tmp_11 = __dateConverter.dateToTimestamp(value.servicioFechaFinaliza);
        if (_tmp_11 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_11);
        }
        if (value.servicioLatFinaliza == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.servicioLatFinaliza);
        }
        if (value.servicioLonFinaliza == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.servicioLonFinaliza);
        }
        if (value.servicioVelFinaliza == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.servicioVelFinaliza);
        }
        final int _tmp_12 = value.servicioEnviado ? 1 : 0;
        stmt.bindLong(52, _tmp_12);
        final int _tmp_13 = value.servicioAutomatico ? 1 : 0;
        stmt.bindLong(53, _tmp_13);
        if (value.servicioMontoBultos == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.servicioMontoBultos);
        }
        if (value.servicioMontoTicket == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.servicioMontoTicket);
        }
        if (value.servicioMontoEspera == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.servicioMontoEspera);
        }
        if (value.servicioMontoParadasS == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.servicioMontoParadasS);
        }
        if (value.servicioMontoDelivery == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.servicioMontoDelivery);
        }
        if (value.servicioMontoCompra == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.servicioMontoCompra);
        }
        if (value.servicioMontoServicio == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.servicioMontoServicio);
        }
        if (value.servicioFormaPago == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.servicioFormaPago);
        }
        final String _tmp_14 = com.alrelor.core.data.db.converter.GeneralConverter.toString(value.servicioOrigen);
        if (_tmp_14 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmp_14);
        }
        final String _tmp_15 = com.alrelor.core.data.db.converter.GeneralConverter.toString(value.servicioDestino);
        if (_tmp_15 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_15);
        }
        if (value.servicioSerieRecibo == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.servicioSerieRecibo);
        }
        if (value.servicioNroRecibo == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.servicioNroRecibo);
        }
        final String _tmp_16 = ListParadasConverter.listToString(value.servicioParadas);
        if (_tmp_16 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, _tmp_16);
        }
        // The WHERE key is bound last, after all 66 SET values. It has to stay the highest index
        // because the SQL places the WHERE placeholder after every SET placeholder.
        stmt.bindLong(67, value.m_id);
      }
    };
    // Deletes every row, with no WHERE clause. The table itself and its schema remain.
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM m_servicio";
        return _query;
      }
    };
    // Day-based purge statement with a single placeholder for the day string.
    this.__preparedStmtOfDeleteServiciosFecha = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Dividing servicio_fecharecepcion by 1000 turns stored milliseconds into seconds.
        // datetime with 'unixepoch' reads those seconds as Unix time in UTC, and
        // strftime('%Y-%m-%d') keeps only the zero-padded year-month-day. A row is removed only
        // when servicio_enviado is 1 and that day differs from the bound string. For example,
        // 86,400,000 gives 86,400 seconds, the day after the epoch day, so the row is deleted for
        // any other bound day. A NULL reception time gives a NULL day, the <> test is not true,
        // and the row stays.
        final String _query = "DELETE FROM m_servicio where servicio_enviado=1 and strftime('%Y-%m-%d', datetime(servicio_fecharecepcion/1000, 'unixepoch'))<>?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one entity inside its own transaction and returns the SQLite row id of the
   * written row. If the write throws, setTransactionSuccessful is skipped and endTransaction rolls
   * back. Nothing is stored in that case, and the exception reaches the caller.
   */
  @Override
  public long insert(final ServicioEntity item) {
    __db.beginTransaction();
    try {
      // When m_id is 0 the returned row id is the key SQLite chose. Callers need this return value
      // to learn the new key, because the entity passed in is not modified here.
      final long _result = __insertionAdapterOfServicioEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs in finally so the transaction is always closed. It is committed only if the try block
      // reached setTransactionSuccessful.
      __db.endTransaction();
    }
  }

  /**
   * Writes all entities in one transaction: either every row is inserted or replaced, or, if any
   * single write throws, none of them remain. Returns the row ids in the same order as items. An
   * empty list commits an empty transaction and returns an empty list.
   */
  @Override
  public List<Long> insertBatch(final List<ServicioEntity> items) {
    __db.beginTransaction();
    try {
      // Two items with the same nonzero m_id leave only the later one, because OR REPLACE makes
      // the second overwrite the first within this transaction. The returned list then holds that
      // id twice.
      List<Long> _result = __insertionAdapterOfServicioEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose m_id equals item.m_id in its own transaction. A missing row is not an
   * error and leaves the table unchanged.
   */
  @Override
  public void delete(final ServicioEntity item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfServicioEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has item's m_id with every field of item, in its own
   * transaction. When no row has that key, nothing is written and no error is raised, so new
   * entities have to go through insert.
   */
  @Override
  public void update(final ServicioEntity item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfServicioEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update adapter to each entity in the list within one transaction, so a failure on
   * any entity rolls back those already applied. Entities with no matching row are skipped without
   * error.
   */
  @Override
  public void updateAll(final List<ServicioEntity> items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfServicioEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row, pending or sent, in one transaction. Unlike deleteServiciosFecha, it does
   * not look at servicio_enviado.
   */
  @Override
  public void truncateTable() {
    // The shared statement is taken before the transaction starts and handed back in finally after
    // the transaction ends. Handing it back lets the next call reuse the compiled statement even
    // when the delete throws.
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

  /**
   * Deletes sent rows whose reception day, computed in UTC, is not fechaHoy; pending rows are kept
   * whatever their day. fechaHoy must use the same zero-padded year-month-day form that strftime
   * produces. Otherwise every sent row that has a reception time compares as different and is
   * deleted.
   */
  @Override
  public void deleteServiciosFecha(final String fechaHoy) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServiciosFecha.acquire();
    __db.beginTransaction();
    try {
      // A null fechaHoy binds NULL, which makes the <> comparison NULL for every row, so nothing
      // is deleted.
      if (fechaHoy == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, fechaHoy);
      }
      // Runs inside the transaction opened above. The number of deleted rows is not passed back to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteServiciosFecha.release(_stmt);
    }
  }

  /**
   * Returns every row with servicio_enviado = 0 as a new entity. With no ORDER BY, rows come in
   * whatever order SQLite yields. An empty table, or one with no pending rows, gives an empty list
   * rather than null.
   */
  @Override
  public List<ServicioEntity> getServiciosPendientes() {
    final String _sql = "SELECT * FROM m_servicio where servicio_enviado=0";
    // Takes a pooled query object with no argument slots. It is handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs without a surrounding transaction. The whole result is copied into the list
    // before the cursor is closed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name rather than by position, so their order in the table does not
      // matter here. A column missing from the result makes getColumnIndexOrThrow throw before any
      // row is read.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfServicioID = _cursor.getColumnIndexOrThrow("servicio_id");
      final int _cursorIndexOfServicioIDTipo = _cursor.getColumnIndexOrThrow("servicio_idtipo");
      final int _cursorIndexOfServicioNombreTipo = _cursor.getColumnIndexOrThrow("servicio_nombretipo");
      final int _cursorIndexOfServicioIDCliente = _cursor.getColumnIndexOrThrow("servicio_idcliente");
      final int _cursorIndexOfServicioNombreCliente = _cursor.getColumnIndexOrThrow("servicio_nombrecliente");
      final int _cursorIndexOfServicioIncremento = _cursor.getColumnIndexOrThrow("servicio_incremento");
      final int _cursorIndexOfServicioMontoIncremento = _cursor.getColumnIndexOrThrow("servicio_montoincremento");
      final int _cursorIndexOfServicioDireccion = _cursor.getColumnIndexOrThrow("servicio_direccion");
      final int _cursorIndexOfServicioReferencia = _cursor.getColumnIndexOrThrow("servicio_referencia");
      final int _cursorIndexOfServicioZona = _cursor.getColumnIndexOrThrow("servicioZona");
      final int _cursorIndexOfServicioFechaRecepcion = _cursor.getColumnIndexOrThrow("servicio_fecharecepcion");
      final int _cursorIndexOfServicioModoEmp = _cursor.getColumnIndexOrThrow("servicio_modoemp");
      final int _cursorIndexOfServicioXHoras = _cursor.getColumnIndexOrThrow("servicio_xhoras");
      final int _cursorIndexOfServicioExterno = _cursor.getColumnIndexOrThrow("servicio_externo");
      final int _cursorIndexOfServicioDelivery = _cursor.getColumnIndexOrThrow("servicio_delivery");
      final int _cursorIndexOfServicioIDEstado = _cursor.getColumnIndexOrThrow("servicio_idestado");
      final int _cursorIndexOfServicioNomEstado = _cursor.getColumnIndexOrThrow("servicio_nomestado");
      final int _cursorIndexOfServicioIDUnidad = _cursor.getColumnIndexOrThrow("servicio_idunidad");
      final int _cursorIndexOfServicioIDMovil = _cursor.getColumnIndexOrThrow("servicio_idmovil");
      final int _cursorIndexOfServicioIDConductor = _cursor.getColumnIndexOrThrow("servicio_idconductor");
      final int _cursorIndexOfServicioUsuario = _cursor.getColumnIndexOrThrow("servicio_usuario");
      final int _cursorIndexOfServicioNotaPedido = _cursor.getColumnIndexOrThrow("servicio_notapedido");
      final int _cursorIndexOfServicioTelefono = _cursor.getColumnIndexOrThrow("servicio_telefono");
      final int _cursorIndexOfServicioFechaOrigen = _cursor.getColumnIndexOrThrow("servicio_fechaorigen");
      final int _cursorIndexOfServicioLatitudOrigen = _cursor.getColumnIndexOrThrow("servicio_latorigen");
      final int _cursorIndexOfServicioLongitudOrigen = _cursor.getColumnIndexOrThrow("servicio_lonorigen");
      final int _cursorIndexOfServicioLatitudDestino = _cursor.getColumnIndexOrThrow("servicio_latdestino");
      final int _cursorIndexOfServicioLongitudDestino = _cursor.getColumnIndexOrThrow("servicio_londestino");
      final int _cursorIndexOfServicioFechaConfirma = _cursor.getColumnIndexOrThrow("servicio_fechaconfirma");
      final int _cursorIndexOfServicioLatConfirma = _cursor.getColumnIndexOrThrow("servicio_latconfirma");
      final int _cursorIndexOfServicioLonConfirma = _cursor.getColumnIndexOrThrow("servicio_lonconfirma");
      final int _cursorIndexOfServicioFechaPunto = _cursor.getColumnIndexOrThrow("servicio_fechapunto");
      final int _cursorIndexOfServicioLatPunto = _cursor.getColumnIndexOrThrow("servicio_latpunto");
      final int _cursorIndexOfServicioLonPunto = _cursor.getColumnIndexOrThrow("servicio_lonpunto");
      final int _cursorIndexOfServicioVelPunto = _cursor.getColumnIndexOrThrow("servicio_velpunto");
      final int _cursorIndexOfServicioFechaSube = _cursor.getColumnIndexOrThrow("servicio_fechasube");
      final int _cursorIndexOfServicioLatSube = _cursor.getColumnIndexOrThrow("servicio_latsube");
      final int _cursorIndexOfServicioLonSube = _cursor.getColumnIndexOrThrow("servicio_lonsube");
      final int _cursorIndexOfServicioVelSube = _cursor.getColumnIndexOrThrow("servicio_velsube");
      final int _cursorIndexOfServicioFechaRechazo = _cursor.getColumnIndexOrThrow("servicio_fecharechazo");
      final int _cursorIndexOfServicioFechaCancela = _cursor.getColumnIndexOrThrow("servicio_fechacancela");
      final int _cursorIndexOfServicioLatCancela = _cursor.getColumnIndexOrThrow("servicio_latcancela");
      final int _cursorIndexOfServicioLonCancela = _cursor.getColumnIndexOrThrow("servicio_loncancela");
      final int _cursorIndexOfServicioFechaPerdido = _cursor.getColumnIndexOrThrow("servicio_fechaperdido");
      final int _cursorIndexOfServicioLatPerdido = _cursor.getColumnIndexOrThrow("servicio_latperdido");
      final int _cursorIndexOfServicioLonPerdido = _cursor.getColumnIndexOrThrow("servicio_lonperdido");
      final int _cursorIndexOfServicioFechaFinaliza = _cursor.getColumnIndexOrThrow("servicio_fechafinaliza");
      final int _cursorIndexOfServicioLatFinaliza = _cursor.getColumnIndexOrThrow("servicio_latfinaliza");
      final int _cursorIndexOfServicioLonFinaliza = _cursor.getColumnIndexOrThrow("servicio_lonfinaliza");
      final int _cursorIndexOfServicioVelFinaliza = _cursor.getColumnIndexOrThrow("servicio_velfinaliza");
      final int _cursorIndexOfServicioEnviado = _cursor.getColumnIndexOrThrow("servicio_enviado");
      final int _cursorIndexOfServicioAutomatico = _cursor.getColumnIndexOrThrow("servicio_automatico");
      final int _cursorIndexOfServicioMontoBultos = _cursor.getColumnIndexOrThrow("servicio_montobultos");
      final int _cursorIndexOfServicioMontoTicket = _cursor.getColumnIndexOrThrow("servicio_montotocket");
      final int _cursorIndexOfServicioMontoEspera = _cursor.getColumnIndexOrThrow("servicio_montoespera");
      final int _cursorIndexOfServicioMontoParadasS = _cursor.getColumnIndexOrThrow("servicio_montoparadas");
      final int _cursorIndexOfServicioMontoDelivery = _cursor.getColumnIndexOrThrow("servicio_montodelivery");
      final int _cursorIndexOfServicioMontoCompra = _cursor.getColumnIndexOrThrow("servicio_montocompra");
      final int _cursorIndexOfServicioMontoServicio = _cursor.getColumnIndexOrThrow("servicio_montoservicio");
      final int _cursorIndexOfServicioFormaPago = _cursor.getColumnIndexOrThrow("servicio_formapago");
      final int _cursorIndexOfServicioOrigen = _cursor.getColumnIndexOrThrow("servicio_origen");
      final int _cursorIndexOfServicioDestino = _cursor.getColumnIndexOrThrow("servicio_destino");
      final int _cursorIndexOfServicioSerieRecibo = _cursor.getColumnIndexOrThrow("servicio_serierecibo");
      final int _cursorIndexOfServicioNroRecibo = _cursor.getColumnIndexOrThrow("servicio_nrorecibo");
      final int _cursorIndexOfServicioParadas = _cursor.getColumnIndexOrThrow("servicio_paradas");
      // The list is sized to the row count up front and filled in cursor order.
      final List<ServicioEntity> _result = new ArrayList<ServicioEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServicioEntity _item;
        _item = new ServicioEntity();
        _item.m_id = _cursor.getInt(_cursorIndexOfMId);
        _item.servicioID = _cursor.getLong(_cursorIndexOfServicioID);
        // getString returns null for a NULL cell. A text field saved as null therefore reads back
        // as null, and an empty string reads back as an empty string.
        _item.servicioIDTipo = _cursor.getString(_cursorIndexOfServicioIDTipo);
        _item.servicioNombreTipo = _cursor.getString(_cursorIndexOfServicioNombreTipo);
        _item.servicioIDCliente = _cursor.getString(_cursorIndexOfServicioIDCliente);
        _item.servicioNombreCliente = _cursor.getString(_cursorIndexOfServicioNombreCliente);
        _item.servicioIncremento = _cursor.getString(_cursorIndexOfServicioIncremento);
        // getDouble yields 0.0 for a NULL cell, so this field can never read back as absent.
        _item.servicioMontoIncremento = _cursor.getDouble(_cursorIndexOfServicioMontoIncremento);
        _item.servicioDireccion = _cursor.getString(_cursorIndexOfServicioDireccion);
        _item.servicioReferencia = _cursor.getString(_cursorIndexOfServicioReferencia);
        _item.servicioZona = _cursor.getString(_cursorIndexOfServicioZona);
        // Each date column is checked with isNull first, because reading NULL with getLong would
        // give 0. The converter would then see that 0 as the epoch instead of a missing date. A
        // null Long is passed to fromTimestamp as it is.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfServicioFechaRecepcion)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfServicioFechaRecepcion);
        }
        _item.servicioFechaRecepcion = __dateConverter.fromTimestamp(_tmp);
        _item.servicioModoEmp = _cursor.getString(_cursorIndexOfServicioModoEmp);
        // Flags are read as int and compared with 0. A stored 1 gives true, 0 or NULL gives false,
        // and any other nonzero number, such as 2, also gives true.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfServicioXHoras);
        _item.servicioXHoras = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfServicioExterno);
        _item.servicioExterno = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfServicioDelivery);
        _item.servicioDelivery = _tmp_3 != 0;
        _item.servicioIDEstado = _cursor.getString(_cursorIndexOfServicioIDEstado);
        _item.servicioNomEstado = _cursor.getString(_cursorIndexOfServicioNomEstado);
        _item.servicioIDUnidad = _cursor.getString(_cursorIndexOfServicioIDUnidad);
        _item.servicioIDMovil = _cursor.getString(_cursorIndexOfServicioIDMovil);
        _item.servicioIDConductor = _cursor.getString(_cursorIndexOfServicioIDConductor);
        _item.servicioUsuario = _cursor.getString(_cursorIndexOfServicioUsuario);
        _item.servicioNotaPedido = _cursor.getString(_cursorIndexOfServicioNotaPedido);
        _item.servicioTelefono = _cursor.getString(_cursorIndexOfServicioTelefono);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServicioFechaOrigen)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfServicioFechaOrigen);
        }
        _item.servicioFechaOrigen = __dateConverter.fromTimestamp(_tmp_4);
        _item.servicioLatitudOrigen = _cursor.getString(_cursorIndexOfServicioLatitudOrigen);
        _item.servicioLongitudOrigen = _cursor.getString(_cursorIndexOfServicioLongitudOrigen);
        _item.servicioLatitudDestino = _cursor.getString(_cursorIndexOfServicioLatitudDestino);
        _item.servicioLongitudDestino = _cursor.getString(_cursorIndexOfServicioLongitudDestino);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServicioFechaConfirma)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfServicioFechaConfirma);
        }
        _item.servicioFechaConfirma = __dateConverter.fromTimestamp(_tmp_5);
        _item.servicioLatConfirma = _cursor.getString(_cursorIndexOfServicioLatConfirma);
        _item.servicioLonConfirma = _cursor.getString(_cursorIndexOfServicioLonConfirma);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfServicioFechaPunto)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfServicioFechaPunto);
        }
        _item.servicioFechaPunto = __dateConverter.fromTimestamp(_tmp_6);
        _item.servicioLatPunto = _cursor.getString(_cursorIndexOfServicioLatPunto);
        _item.servicioLonPunto = _cursor.getString(_cursorIndexOfServicioLonPunto);
        _item.servicioVelPunto = _cursor.getString(_cursorIndexOfServicioVelPunto);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfServicioFechaSube)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfServicioFechaSube);
        }
        _item.servicioFechaSube = __dateConverter.fromTimestamp(_tmp_7);
        _item.servicioLatSube = _cursor.getString(_cursorIndexOfServicioLatSube);
        _item.servicioLonSube = _cursor.getString(_cursorIndexOfServicioLonSube);
        _item.servicioVelSube = _cursor.getString(_cursorIndexOfServicioVelSube);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfServicioFechaRechazo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfServicioFechaRechazo);
        }
        _item.servicioFechaRechazo = __dateConverter.fromTimestamp(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfServicioFechaCancela)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfServicioFechaCancela);
        }
        _item.servicioFechaCancela = __dateConverter.fromTimestamp(_tmp_9);
        _item.servicioLatCancela = _cursor.getString(_cursorIndexOfServicioLatCancela);
        _item.servicioLonCancela = _cursor.getString(_cursorIndexOfServicioLonCancela);
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfServicioFechaPerdido)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfServicioFechaPerdido);
        }
        _item.servicioFechaPerdido = __dateConverter.fromTimestamp(_tmp_10);
        _item.servicioLatPerdido = _cursor.getString(_cursorIndexOfServicioLatPerdido);
        _item.servicioLonPerdido = _cursor.getString(_cursorIndexOfServicioLonPerdido);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfServicioFechaFinaliza)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfServicioFechaFinaliza);
        }
        _item.servicioFechaFinaliza = __dateConverter.fromTimestamp(_tmp_11);
        _item.servicioLatFinaliza = _cursor.getString(_cursorIndexOfServicioLatFinaliza);
        _item.servicioLonFinaliza = _cursor.getString(_cursorIndexOfServicioLonFinaliza);
        _item.servicioVelFinaliza = _cursor.getString(_cursorIndexOfServicioVelFinaliza);
        // servicioEnviado always reads back false here, because the query only selects rows with
        // servicio_enviado = 0.
        final boolean _tmp_12;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfServicioEnviado);
        _tmp_12 = _tmp_13 != 0;
        _item.servicioEnviado = _tmp_12;
        final boolean _tmp_14;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfServicioAutomatico);
        _tmp_14 = _tmp_15 != 0;
        _item.servicioAutomatico = _tmp_14;
        _item.servicioMontoBultos = _cursor.getString(_cursorIndexOfServicioMontoBultos);
        _item.servicioMontoTicket = _cursor.getString(_cursorIndexOfServicioMontoTicket);
        _item.servicioMontoEspera = _cursor.getString(_cursorIndexOfServicioMontoEspera);
        _item.servicioMontoParadasS = _cursor.getString(_cursorIndexOfServicioMontoParadasS);
        _item.servicioMontoDelivery = _cursor.getString(_cursorIndexOfServicioMontoDelivery);
        _item.servicioMontoCompra = _cursor.getString(_cursorIndexOfServicioMontoCompra);
        _item.servicioMontoServicio = _cursor.getString(_cursorIndexOfServicioMontoServicio);
        _item.servicioFormaPago = _cursor.getString(_cursorIndexOfServicioFormaPago);
        // Origin, destination and stops are rebuilt from the stored text by the static converters.
        // A NULL cell reaches them as a null string.
        _item.servicioOrigen = com.alrelor.core.data.db.converter.GeneralConverter.fromString(_cursor.getString(_cursorIndexOfServicioOrigen));
        _item.servicioDestino = com.alrelor.core.data.db.converter.GeneralConverter.fromString(_cursor.getString(_cursorIndexOfServicioDestino));
        _item.servicioSerieRecibo = _cursor.getString(_cursorIndexOfServicioSerieRecibo);
        _item.servicioNroRecibo = _cursor.getString(_cursorIndexOfServicioNroRecibo);
        _item.servicioParadas = ListParadasConverter.fromString(_cursor.getString(_cursorIndexOfServicioParadas));
        _result.add(_item);
      }
      // The list is returned from inside try. The finally block still closes the cursor and
      // releases the query before the caller gets the list.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when a column lookup or a
      // converter throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, sent or pending, whose reception time falls on the given UTC day string.
   * Each row is mapped field by field in the same way as in getServiciosPendientes.
   */
  @Override
  public List<ServicioEntity> getServiciosXFecha(final String fecha) {
    // fecha is compared with strftime('%Y-%m-%d', ...), so it matches only a zero-padded
    // year-month-day string. The day is taken in UTC because datetime uses 'unixepoch' without
    // 'localtime'. Rows with a NULL servicio_fecharecepcion never match.
    final String _sql = "SELECT * FROM m_servicio where strftime('%Y-%m-%d', datetime(servicio_fecharecepcion/1000, 'unixepoch'))=?";
    // One argument slot is requested because the SQL has a single placeholder, which is bound at
    // index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fecha binds NULL. The = comparison is then never true, and the method returns an
    // empty list.
    if (fecha == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fecha);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column lookups and field mapping below repeat those of getServiciosPendientes. A
      // change to a column or a converter must be made in all three readers and in both binders.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfServicioID = _cursor.getColumnIndexOrThrow("servicio_id");
      final int _cursorIndexOfServicioIDTipo = _cursor.getColumnIndexOrThrow("servicio_idtipo");
      final int _cursorIndexOfServicioNombreTipo = _cursor.getColumnIndexOrThrow("servicio_nombretipo");
      final int _cursorIndexOfServicioIDCliente = _cursor.getColumnIndexOrThrow("servicio_idcliente");
      final int _cursorIndexOfServicioNombreCliente = _cursor.getColumnIndexOrThrow("servicio_nombrecliente");
      final int _cursorIndexOfServicioIncremento = _cursor.getColumnIndexOrThrow("servicio_incremento");
      final int _cursorIndexOfServicioMontoIncremento = _cursor.getColumnIndexOrThrow("servicio_montoincremento");
      final int _cursorIndexOfServicioDireccion = _cursor.getColumnIndexOrThrow("servicio_direccion");
      final int _cursorIndexOfServicioReferencia = _cursor.getColumnIndexOrThrow("servicio_referencia");
      final int _cursorIndexOfServicioZona = _cursor.getColumnIndexOrThrow("servicioZona");
      final int _cursorIndexOfServicioFechaRecepcion = _cursor.getColumnIndexOrThrow("servicio_fecharecepcion");
      final int _cursorIndexOfServicioModoEmp = _cursor.getColumnIndexOrThrow("servicio_modoemp");
      final int _cursorIndexOfServicioXHoras = _cursor.getColumnIndexOrThrow("servicio_xhoras");
      final int _cursorIndexOfServicioExterno = _cursor.getColumnIndexOrThrow("servicio_externo");
      final int _cursorIndexOfServicioDelivery = _cursor.getColumnIndexOrThrow("servicio_delivery");
      final int _cursorIndexOfServicioIDEstado = _cursor.getColumnIndexOrThrow("servicio_idestado");
      final int _cursorIndexOfServicioNomEstado = _cursor.getColumnIndexOrThrow("servicio_nomestado");
      final int _cursorIndexOfServicioIDUnidad = _cursor.getColumnIndexOrThrow("servicio_idunidad");
      final int _cursorIndexOfServicioIDMovil = _cursor.getColumnIndexOrThrow("servicio_idmovil");
      final int _cursorIndexOfServicioIDConductor = _cursor.getColumnIndexOrThrow("servicio_idconductor");
      final int _cursorIndexOfServicioUsuario = _cursor.getColumnIndexOrThrow("servicio_usuario");
      final int _cursorIndexOfServicioNotaPedido = _cursor.getColumnIndexOrThrow("servicio_notapedido");
      final int _cursorIndexOfServicioTelefono = _cursor.getColumnIndexOrThrow("servicio_telefono");
      final int _cursorIndexOfServicioFechaOrigen = _cursor.getColumnIndexOrThrow("servicio_fechaorigen");
      final int _cursorIndexOfServicioLatitudOrigen = _cursor.getColumnIndexOrThrow("servicio_latorigen");
      final int _cursorIndexOfServicioLongitudOrigen = _cursor.getColumnIndexOrThrow("servicio_lonorigen");
      final int _cursorIndexOfServicioLatitudDestino = _cursor.getColumnIndexOrThrow("servicio_latdestino");
      final int _cursorIndexOfServicioLongitudDestino = _cursor.getColumnIndexOrThrow("servicio_londestino");
      final int _cursorIndexOfServicioFechaConfirma = _cursor.getColumnIndexOrThrow("servicio_fechaconfirma");
      final int _cursorIndexOfServicioLatConfirma = _cursor.getColumnIndexOrThrow("servicio_latconfirma");
      final int _cursorIndexOfServicioLonConfirma = _cursor.getColumnIndexOrThrow("servicio_lonconfirma");
      final int _cursorIndexOfServicioFechaPunto = _cursor.getColumnIndexOrThrow("servicio_fechapunto");
      final int _cursorIndexOfServicioLatPunto = _cursor.getColumnIndexOrThrow("servicio_latpunto");
      final int _cursorIndexOfServicioLonPunto = _cursor.getColumnIndexOrThrow("servicio_lonpunto");
      final int _cursorIndexOfServicioVelPunto = _cursor.getColumnIndexOrThrow("servicio_velpunto");
      final int _cursorIndexOfServicioFechaSube = _cursor.getColumnIndexOrThrow("servicio_fechasube");
      final int _cursorIndexOfServicioLatSube = _cursor.getColumnIndexOrThrow("servicio_latsube");
      final int _cursorIndexOfServicioLonSube = _cursor.getColumnIndexOrThrow("servicio_lonsube");
      final int _cursorIndexOfServicioVelSube = _cursor.getColumnIndexOrThrow("servicio_velsube");
      final int _cursorIndexOfServicioFechaRechazo = _cursor.getColumnIndexOrThrow("servicio_fecharechazo");
      final int _cursorIndexOfServicioFechaCancela = _cursor.getColumnIndexOrThrow("servicio_fechacancela");
      final int _cursorIndexOfServicioLatCancela = _cursor.getColumnIndexOrThrow("servicio_latcancela");
      final int _cursorIndexOfServicioLonCancela = _cursor.getColumnIndexOrThrow("servicio_loncancela");
      final int _cursorIndexOfServicioFechaPerdido = _cursor.getColumnIndexOrThrow("servicio_fechaperdido");
      final int _cursorIndexOfServicioLatPerdido = _cursor.getColumnIndexOrThrow("servicio_latperdido");
      final int _cursorIndexOfServicioLonPerdido = _cursor.getColumnIndexOrThrow("servicio_lonperdido");
      final int _cursorIndexOfServicioFechaFinaliza = _cursor.getColumnIndexOrThrow("servicio_fechafinaliza");
      final int _cursorIndexOfServicioLatFinaliza = _cursor.getColumnIndexOrThrow("servicio_latfinaliza");
      final int _cursorIndexOfServicioLonFinaliza = _cursor.getColumnIndexOrThrow("servicio_lonfinaliza");
      final int _cursorIndexOfServicioVelFinaliza = _cursor.getColumnIndexOrThrow("servicio_velfinaliza");
      final int _cursorIndexOfServicioEnviado = _cursor.getColumnIndexOrThrow("servicio_enviado");
      final int _cursorIndexOfServicioAutomatico = _cursor.getColumnIndexOrThrow("servicio_automatico");
      final int _cursorIndexOfServicioMontoBultos = _cursor.getColumnIndexOrThrow("servicio_montobultos");
      final int _cursorIndexOfServicioMontoTicket = _cursor.getColumnIndexOrThrow("servicio_montotocket");
      final int _cursorIndexOfServicioMontoEspera = _cursor.getColumnIndexOrThrow("servicio_montoespera");
      final int _cursorIndexOfServicioMontoParadasS = _cursor.getColumnIndexOrThrow("servicio_montoparadas");
      final int _cursorIndexOfServicioMontoDelivery = _cursor.getColumnIndexOrThrow("servicio_montodelivery");
      final int _cursorIndexOfServicioMontoCompra = _cursor.getColumnIndexOrThrow("servicio_montocompra");
      final int _cursorIndexOfServicioMontoServicio = _cursor.getColumnIndexOrThrow("servicio_montoservicio");
      final int _cursorIndexOfServicioFormaPago = _cursor.getColumnIndexOrThrow("servicio_formapago");
      final int _cursorIndexOfServicioOrigen = _cursor.getColumnIndexOrThrow("servicio_origen");
      final int _cursorIndexOfServicioDestino = _cursor.getColumnIndexOrThrow("servicio_destino");
      final int _cursorIndexOfServicioSerieRecibo = _cursor.getColumnIndexOrThrow("servicio_serierecibo");
      final int _cursorIndexOfServicioNroRecibo = _cursor.getColumnIndexOrThrow("servicio_nrorecibo");
      final int _cursorIndexOfServicioParadas = _cursor.getColumnIndexOrThrow("servicio_paradas");
      // No matching rows gives an empty list, never null.
      final List<ServicioEntity> _result = new ArrayList<ServicioEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServicioEntity _item;
        _item = new ServicioEntity();
        _item.m_id = _cursor.getInt(_cursorIndexOfMId);
        _item.servicioID = _cursor.getLong(_cursorIndexOfServicioID);
        _item.servicioIDTipo = _cursor.getString(_cursorIndexOfServicioIDTipo);
        _item.servicioNombreTipo = _cursor.getString(_cursorIndexOfServicioNombreTipo);
        _item.servicioIDCliente = _cursor.getString(_cursorIndexOfServicioIDCliente);
        _item.servicioNombreCliente = _cursor.getString(_cursorIndexOfServicioNombreCliente);
        _item.servicioIncremento = _cursor.getString(_cursorIndexOfServicioIncremento);
        _item.servicioMontoIncremento = _cursor.getDouble(_cursorIndexOfServicioMontoIncremento);
        _item.servicioDireccion = _cursor.getString(_cursorIndexOfServicioDireccion);
        _item.servicioReferencia = _cursor.getString(_cursorIndexOfServicioReferencia);
        _item.servicioZona = _cursor.getString(_cursorIndexOfServicioZona);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfServicioFechaRecepcion)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfServicioFechaRecepcion);
        }
        _item.servicioFechaRecepcion = __dateConverter.fromTimestamp(_tmp);
        _item.servicioModoEmp = _cursor.getString(_cursorIndexOfServicioModoEmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfServicioXHoras);
        _item.servicioXHoras = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfServicioExterno);
        _item.servicioExterno = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfServicioDelivery);
        _item.servicioDelivery = _tmp_3 != 0;
        _item.servicioIDEstado = _cursor.getString(_cursorIndexOfServicioIDEstado);
        _item.servicioNomEstado = _cursor.getString(_cursorIndexOfServicioNomEstado);
        _item.servicioIDUnidad = _cursor.getString(_cursorIndexOfServicioIDUnidad);
        _item.servicioIDMovil = _cursor.getString(_cursorIndexOfServicioIDMovil);
        _item.servicioIDConductor = _cursor.getString(_cursorIndexOfServicioIDConductor);
        _item.servicioUsuario = _cursor.getString(_cursorIndexOfServicioUsuario);
        _item.servicioNotaPedido = _cursor.getString(_cursorIndexOfServicioNotaPedido);
        _item.servicioTelefono = _cursor.getString(_cursorIndexOfServicioTelefono);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServicioFechaOrigen)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfServicioFechaOrigen);
        }
        _item.servicioFechaOrigen = __dateConverter.fromTimestamp(_tmp_4);
        _item.servicioLatitudOrigen = _cursor.getString(_cursorIndexOfServicioLatitudOrigen);
        _item.servicioLongitudOrigen = _cursor.getString(_cursorIndexOfServicioLongitudOrigen);
        _item.servicioLatitudDestino = _cursor.getString(_cursorIndexOfServicioLatitudDestino);
        _item.servicioLongitudDestino = _cursor.getString(_cursorIndexOfServicioLongitudDestino);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServicioFechaConfirma)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfServicioFechaConfirma);
        }
        _item.servicioFechaConfirma = __dateConverter.fromTimestamp(_tmp_5);
        _item.servicioLatConfirma = _cursor.getString(_cursorIndexOfServicioLatConfirma);
        _item.servicioLonConfirma = _cursor.getString(_cursorIndexOfServicioLonConfirma);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfServicioFechaPunto)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfServicioFechaPunto);
        }
        _item.servicioFechaPunto = __dateConverter.fromTimestamp(_tmp_6);
        _item.servicioLatPunto = _cursor.getString(_cursorIndexOfServicioLatPunto);
        _item.servicioLonPunto = _cursor.getString(_cursorIndexOfServicioLonPunto);
        _item.servicioVelPunto = _cursor.getString(_cursorIndexOfServicioVelPunto);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfServicioFechaSube)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfServicioFechaSube);
        }
        _item.servicioFechaSube = __dateConverter.fromTimestamp(_tmp_7);
        _item.servicioLatSube = _cursor.getString(_cursorIndexOfServicioLatSube);
        _item.servicioLonSube = _cursor.getString(_cursorIndexOfServicioLonSube);
        _item.servicioVelSube = _cursor.getString(_cursorIndexOfServicioVelSube);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfServicioFechaRechazo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfServicioFechaRechazo);
        }
        _item.servicioFechaRechazo = __dateConverter.fromTimestamp(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfServicioFechaCancela)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfServicioFechaCancela);
        }
        _item.servicioFechaCancela = __dateConverter.fromTimestamp(_tmp_9);
        _item.servicioLatCancela = _cursor.getString(_cursorIndexOfServicioLatCancela);
        _item.servicioLonCancela = _cursor.getString(_cursorIndexOfServicioLonCancela);
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfServicioFechaPerdido)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfServicioFechaPerdido);
        }
        _item.servicioFechaPerdido = __dateConverter.fromTimestamp(_tmp_10);
        _item.servicioLatPerdido = _cursor.getString(_cursorIndexOfServicioLatPerdido);
        _item.servicioLonPerdido = _cursor.getString(_cursorIndexOfServicioLonPerdido);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfServicioFechaFinaliza)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfServicioFechaFinaliza);
        }
        _item.servicioFechaFinaliza = __dateConverter.fromTimestamp(_tmp_11);
        _item.servicioLatFinaliza = _cursor.getString(_cursorIndexOfServicioLatFinaliza);
        _item.servicioLonFinaliza = _cursor.getString(_cursorIndexOfServicioLonFinaliza);
        _item.servicioVelFinaliza = _cursor.getString(_cursorIndexOfServicioVelFinaliza);
        // servicioEnviado can read back either true or false here, unlike in
        // getServiciosPendientes, because this query does not filter on it.
        final boolean _tmp_12;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfServicioEnviado);
        _tmp_12 = _tmp_13 != 0;
        _item.servicioEnviado = _tmp_12;
        final boolean _tmp_14;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfServicioAutomatico);
        _tmp_14 = _tmp_15 != 0;
        _item.servicioAutomatico = _tmp_14;
        _item.servicioMontoBultos = _cursor.getString(_cursorIndexOfServicioMontoBultos);
        _item.servicioMontoTicket = _cursor.getString(_cursorIndexOfServicioMontoTicket);
        _item.servicioMontoEspera = _cursor.getString(_cursorIndexOfServicioMontoEspera);
        _item.servicioMontoParadasS = _cursor.getString(_cursorIndexOfServicioMontoParadasS);
        _item.servicioMontoDelivery = _cursor.getString(_cursorIndexOfServicioMontoDelivery);
        _item.servicioMontoCompra = _cursor.getString(_cursorIndexOfServicioMontoCompra);
        _item.servicioMontoServicio = _cursor.getString(_cursorIndexOfServicioMontoServicio);
        _item.servicioFormaPago = _cursor.getString(_cursorIndexOfServicioFormaPago);
        _item.servicioOrigen = com.alrelor.core.data.db.converter.GeneralConverter.fromString(_cursor.getString(_cursorIndexOfServicioOrigen));
        _item.servicioDestino = com.alrelor.core.data.db.converter.GeneralConverter.fromString(_cursor.getString(_cursorIndexOfServicioDestino));
        _item.servicioSerieRecibo = _cursor.getString(_cursorIndexOfServicioSerieRecibo);
        _item.servicioNroRecibo = _cursor.getString(_cursorIndexOfServicioNroRecibo);
        _item.servicioParadas = ListParadasConverter.fromString(_cursor.getString(_cursorIndexOfServicioParadas));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the normal and the exceptional path, so the cursor is closed and the pooled
      // query returned before control leaves the method.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a service by servicio_id and returns at most one entity. It returns null when no row
   * matches.
   */
  @Override
  public ServicioEntity getServicioXID(final String id) {
    // If several rows share a servicio_id, only the first one the cursor returns is mapped. With
    // no ORDER BY, which row comes first is not fixed by this query.
    final String _sql = "SELECT * FROM m_servicio where servicio_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. servicio_id = NULL is never true, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up even when no row matches, so a column missing from the table
      // still throws here.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("m_id");
      final int _cursorIndexOfServicioID = _cursor.getColumnIndexOrThrow("servicio_id");
      final int _cursorIndexOfServicioIDTipo = _cursor.getColumnIndexOrThrow("servicio_idtipo");
      final int _cursorIndexOfServicioNombreTipo = _cursor.getColumnIndexOrThrow("servicio_nombretipo");
      final int _cursorIndexOfServicioIDCliente = _cursor.getColumnIndexOrThrow("servicio_idcliente");
      final int _cursorIndexOfServicioNombreCliente = _cursor.getColumnIndexOrThrow("servicio_nombrecliente");
      final int _cursorIndexOfServicioIncremento = _cursor.getColumnIndexOrThrow("servicio_incremento");
      final int _cursorIndexOfServicioMontoIncremento = _cursor.getColumnIndexOrThrow("servicio_montoincremento");
      final int _cursorIndexOfServicioDireccion = _cursor.getColumnIndexOrThrow("servicio_direccion");
      final int _cursorIndexOfServicioReferencia = _cursor.getColumnIndexOrThrow("servicio_referencia");
      final int _cursorIndexOfServicioZona = _cursor.getColumnIndexOrThrow("servicioZona");
      final int _cursorIndexOfServicioFechaRecepcion = _cursor.getColumnIndexOrThrow("servicio_fecharecepcion");
      final int _cursorIndexOfServicioModoEmp = _cursor.getColumnIndexOrThrow("servicio_modoemp");
      final int _cursorIndexOfServicioXHoras = _cursor.getColumnIndexOrThrow("servicio_xhoras");
      final int _cursorIndexOfServicioExterno = _cursor.getColumnIndexOrThrow("servicio_externo");
      final int _cursorIndexOfServicioDelivery = _cursor.getColumnIndexOrThrow("servicio_delivery");
      final int _cursorIndexOfServicioIDEstado = _cursor.getColumnIndexOrThrow("servicio_idestado");
      final int _cursorIndexOfServicioNomEstado = _cursor.getColumnIndexOrThrow("servicio_nomestado");
      final int _cursorIndexOfServicioIDUnidad = _cursor.getColumnIndexOrThrow("servicio_idunidad");
      final int _cursorIndexOfServicioIDMovil = _cursor.getColumnIndexOrThrow("servicio_idmovil");
      final int _cursorIndexOfServicioIDConductor = _cursor.getColumnIndexOrThrow("servicio_idconductor");
      final int _cursorIndexOfServicioUsuario = _cursor.getColumnIndexOrThrow("servicio_usuario");
      final int _cursorIndexOfServicioNotaPedido = _cursor.getColumnIndexOrThrow("servicio_notapedido");
      final int _cursorIndexOfServicioTelefono = _cursor.getColumnIndexOrThrow("servicio_telefono");
      final int _cursorIndexOfServicioFechaOrigen = _cursor.getColumnIndexOrThrow("servicio_fechaorigen");
      final int _cursorIndexOfServicioLatitudOrigen = _cursor.getColumnIndexOrThrow("servicio_latorigen");
      final int _cursorIndexOfServicioLongitudOrigen = _cursor.getColumnIndexOrThrow("servicio_lonorigen");
      final int _cursorIndexOfServicioLatitudDestino = _cursor.getColumnIndexOrThrow("servicio_latdestino");
      final int _cursorIndexOfServicioLongitudDestino = _cursor.getColumnIndexOrThrow("servicio_londestino");
      final int _cursorIndexOfServicioFechaConfirma = _cursor.getColumnIndexOrThrow("servicio_fechaconfirma");
      final int _cursorIndexOfServicioLatConfirma = _cursor.getColumnIndexOrThrow("servicio_latconfirma");
      final int _cursorIndexOfServicioLonConfirma = _cursor.getColumnIndexOrThrow("servicio_lonconfirma");
      final int _cursorIndexOfServicioFechaPunto = _cursor.getColumnIndexOrThrow("servicio_fechapunto");
      final int _cursorIndexOfServicioLatPunto = _cursor.getColumnIndexOrThrow("servicio_latpunto");
      final int _cursorIndexOfServicioLonPunto = _cursor.getColumnIndexOrThrow("servicio_lonpunto");
      final int _cursorIndexOfServicioVelPunto = _cursor.getColumnIndexOrThrow("servicio_velpunto");
      final int _cursorIndexOfServicioFechaSube = _cursor.getColumnIndexOrThrow("servicio_fechasube");
      final int _cursorIndexOfServicioLatSube = _cursor.getColumnIndexOrThrow("servicio_latsube");
      final int _cursorIndexOfServicioLonSube = _cursor.getColumnIndexOrThrow("servicio_lonsube");
      final int _cursorIndexOfServicioVelSube = _cursor.getColumnIndexOrThrow("servicio_velsube");
      final int _cursorIndexOfServicioFechaRechazo = _cursor.getColumnIndexOrThrow("servicio_fecharechazo");
      final int _cursorIndexOfServicioFechaCancela = _cursor.getColumnIndexOrThrow("servicio_fechacancela");
      final int _cursorIndexOfServicioLatCancela = _cursor.getColumnIndexOrThrow("servicio_latcancela");
      final int _cursorIndexOfServicioLonCancela = _cursor.getColumnIndexOrThrow("servicio_loncancela");
      final int _cursorIndexOfServicioFechaPerdido = _cursor.getColumnIndexOrThrow("servicio_fechaperdido");
      final int _cursorIndexOfServicioLatPerdido = _cursor.getColumnIndexOrThrow("servicio_latperdido");
      final int _cursorIndexOfServicioLonPerdido = _cursor.getColumnIndexOrThrow("servicio_lonperdido");
      final int _cursorIndexOfServicioFechaFinaliza = _cursor.getColumnIndexOrThrow("servicio_fechafinaliza");
      final int _cursorIndexOfServicioLatFinaliza = _cursor.getColumnIndexOrThrow("servicio_latfinaliza");
      final int _cursorIndexOfServicioLonFinaliza = _cursor.getColumnIndexOrThrow("servicio_lonfinaliza");
      final int _cursorIndexOfServicioVelFinaliza = _cursor.getColumnIndexOrThrow("servicio_velfinaliza");
      final int _cursorIndexOfServicioEnviado = _cursor.getColumnIndexOrThrow("servicio_enviado");
      final int _cursorIndexOfServicioAutomatico = _cursor.getColumnIndexOrThrow("servicio_automatico");
      final int _cursorIndexOfServicioMontoBultos = _cursor.getColumnIndexOrThrow("servicio_montobultos");
      final int _cursorIndexOfServicioMontoTicket = _cursor.getColumnIndexOrThrow("servicio_montotocket");
      final int _cursorIndexOfServicioMontoEspera = _cursor.getColumnIndexOrThrow("servicio_montoespera");
      final int _cursorIndexOfServicioMontoParadasS = _cursor.getColumnIndexOrThrow("servicio_montoparadas");
      final int _cursorIndexOfServicioMontoDelivery = _cursor.getColumnIndexOrThrow("servicio_montodelivery");
      final int _cursorIndexOfServicioMontoCompra = _cursor.getColumnIndexOrThrow("servicio_montocompra");
      final int _cursorIndexOfServicioMontoServicio = _cursor.getColumnIndexOrThrow("servicio_montoservicio");
      final int _cursorIndexOfServicioFormaPago = _cursor.getColumnIndexOrThrow("servicio_formapago");
      final int _cursorIndexOfServicioOrigen = _cursor.getColumnIndexOrThrow("servicio_origen");
      final int _cursorIndexOfServicioDestino = _cursor.getColumnIndexOrThrow("servicio_destino");
      final int _cursorIndexOfServicioSerieRecibo = _cursor.getColumnIndexOrThrow("servicio_serierecibo");
      final int _cursorIndexOfServicioNroRecibo = _cursor.getColumnIndexOrThrow("servicio_nrorecibo");
      final int _cursorIndexOfServicioParadas = _cursor.getColumnIndexOrThrow("servicio_paradas");
      // _result is assigned on both branches below, so the method ends with either a fully filled
      // entity or null.
      final ServicioEntity _result;
      // moveToFirst positions the cursor on the first row only; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ServicioEntity();
        // The mapping is the same as in the two list readers, written into _result instead of a
        // list element.
        _result.m_id = _cursor.getInt(_cursorIndexOfMId);
        _result.servicioID = _cursor.getLong(_cursorIndexOfServicioID);
        _result.servicioIDTipo = _cursor.getString(_cursorIndexOfServicioIDTipo);
        _result.servicioNombreTipo = _cursor.getString(_cursorIndexOfServicioNombreTipo);
        _result.servicioIDCliente = _cursor.getString(_cursorIndexOfServicioIDCliente);
        _result.servicioNombreCliente = _cursor.getString(_cursorIndexOfServicioNombreCliente);
        _result.servicioIncremento = _cursor.getString(_cursorIndexOfServicioIncremento);
        _result.servicioMontoIncremento = _cursor.getDouble(_cursorIndexOfServicioMontoIncremento);
        _result.servicioDireccion = _cursor.getString(_cursorIndexOfServicioDireccion);
        _result.servicioReferencia = _cursor.getString(_cursorIndexOfServicioReferencia);
        _result.servicioZona = _cursor.getString(_cursorIndexOfServicioZona);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfServicioFechaRecepcion)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfServicioFechaRecepcion);
        }
        _result.servicioFechaRecepcion = __dateConverter.fromTimestamp(_tmp);
        _result.servicioModoEmp = _cursor.getString(_cursorIndexOfServicioModoEmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfServicioXHoras);
        _result.servicioXHoras = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfServicioExterno);
        _result.servicioExterno = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfServicioDelivery);
        _result.servicioDelivery = _tmp_3 != 0;
        _result.servicioIDEstado = _cursor.getString(_cursorIndexOfServicioIDEstado);
        _result.servicioNomEstado = _cursor.getString(_cursorIndexOfServicioNomEstado);
        _result.servicioIDUnidad = _cursor.getString(_cursorIndexOfServicioIDUnidad);
        _result.servicioIDMovil = _cursor.getString(_cursorIndexOfServicioIDMovil);
        _result.servicioIDConductor = _cursor.getString(_cursorIndexOfServicioIDConductor);
        _result.servicioUsuario = _cursor.getString(_cursorIndexOfServicioUsuario);
        _result.servicioNotaPedido = _cursor.getString(_cursorIndexOfServicioNotaPedido);
        _result.servicioTelefono = _cursor.getString(_cursorIndexOfServicioTelefono);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServicioFechaOrigen)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfServicioFechaOrigen);
        }
        _result.servicioFechaOrigen = __dateConverter.fromTimestamp(_tmp_4);
        _result.servicioLatitudOrigen = _cursor.getString(_cursorIndexOfServicioLatitudOrigen);
        _result.servicioLongitudOrigen = _cursor.getString(_cursorIndexOfServicioLongitudOrigen);
        _result.servicioLatitudDestino = _cursor.getString(_cursorIndexOfServicioLatitudDestino);
        _result.servicioLongitudDestino = _cursor.getString(_cursorIndexOfServicioLongitudDestino);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServicioFechaConfirma)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfServicioFechaConfirma);
        }
        _result.servicioFechaConfirma = __dateConverter.fromTimestamp(_tmp_5);
        _result.servicioLatConfirma = _cursor.getString(_cursorIndexOfServicioLatConfirma);
        _result.servicioLonConfirma = _cursor.getString(_cursorIndexOfServicioLonConfirma);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfServicioFechaPunto)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfServicioFechaPunto);
        }
        _result.servicioFechaPunto = __dateConverter.fromTimestamp(_tmp_6);
        _result.servicioLatPunto = _cursor.getString(_cursorIndexOfServicioLatPunto);
        _result.servicioLonPunto = _cursor.getString(_cursorIndexOfServicioLonPunto);
        _result.servicioVelPunto = _cursor.getString(_cursorIndexOfServicioVelPunto);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfServicioFechaSube)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfServicioFechaSube);
        }
        _result.servicioFechaSube = __dateConverter.fromTimestamp(_tmp_7);
        _result.servicioLatSube = _cursor.getString(_cursorIndexOfServicioLatSube);
        _result.servicioLonSube = _cursor.getString(_cursorIndexOfServicioLonSube);
        _result.servicioVelSube = _cursor.getString(_cursorIndexOfServicioVelSube);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfServicioFechaRechazo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfServicioFechaRechazo);
        }
        _result.servicioFechaRechazo = __dateConverter.fromTimestamp(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfServicioFechaCancela)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfServicioFechaCancela);
        }
        _result.servicioFechaCancela = __dateConverter.fromTimestamp(_tmp_9);
        _result.servicioLatCancela = _cursor.getString(_cursorIndexOfServicioLatCancela);
        _result.servicioLonCancela = _cursor.getString(_cursorIndexOfServicioLonCancela);
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfServicioFechaPerdido)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfServicioFechaPerdido);
        }
        _result.servicioFechaPerdido = __dateConverter.fromTimestamp(_tmp_10);
        _result.servicioLatPerdido = _cursor.getString(_cursorIndexOfServicioLatPerdido);
        _result.servicioLonPerdido = _cursor.getString(_cursorIndexOfServicioLonPerdido);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfServicioFechaFinaliza)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfServicioFechaFinaliza);
        }
        _result.servicioFechaFinaliza = __dateConverter.fromTimestamp(_tmp_11);
        _result.servicioLatFinaliza = _cursor.getString(_cursorIndexOfServicioLatFinaliza);
        _result.servicioLonFinaliza = _cursor.getString(_cursorIndexOfServicioLonFinaliza);
        _result.servicioVelFinaliza = _cursor.getString(_cursorIndexOfServicioVelFinaliza);
        final boolean _tmp_12;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfServicioEnviado);
        _tmp_12 = _tmp_13 != 0;
        _result.servicioEnviado = _tmp_12;
        final boolean _tmp_14;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfServicioAutomatico);
        _tmp_14 = _tmp_15 != 0;
        _result.servicioAutomatico = _tmp_14;
        _result.servicioMontoBultos = _cursor.getString(_cursorIndexOfServicioMontoBultos);
        _result.servicioMontoTicket = _cursor.getString(_cursorIndexOfServicioMontoTicket);
        _result.servicioMontoEspera = _cursor.getString(_cursorIndexOfServicioMontoEspera);
        _result.servicioMontoParadasS = _cursor.getString(_cursorIndexOfServicioMontoParadasS);
        _result.servicioMontoDelivery = _cursor.getString(_cursorIndexOfServicioMontoDelivery);
        _result.servicioMontoCompra = _cursor.getString(_cursorIndexOfServicioMontoCompra);
        _result.servicioMontoServicio = _cursor.getString(_cursorIndexOfServicioMontoServicio);
        _result.servicioFormaPago = _cursor.getString(_cursorIndexOfServicioFormaPago);
        _result.servicioOrigen = com.alrelor.core.data.db.converter.GeneralConverter.fromString(_cursor.getString(_cursorIndexOfServicioOrigen));
        _result.servicioDestino = com.alrelor.core.data.db.converter.GeneralConverter.fromString(_cursor.getString(_cursorIndexOfServicioDestino));
        _result.servicioSerieRecibo = _cursor.getString(_cursorIndexOfServicioSerieRecibo);
        _result.servicioNroRecibo = _cursor.getString(_cursorIndexOfServicioNroRecibo);
        _result.servicioParadas = ListParadasConverter.fromString(_cursor.getString(_cursorIndexOfServicioParadas));
      } else {
        // No row matched, so the caller gets null rather than an empty entity and has to check for
        // it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released before the result, or null, reaches the
      // caller, and also when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
