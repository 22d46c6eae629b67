/*
 * Maps Jurnal objects to the five-column JURNAL table. The ordinals in Properties fix the column
 * order, and createTable, bindValues (property n at parameter n + 1) and readEntity (property n at
 * column offset + n) all follow it. Integer fields are stored as SQLite integers through bindLong
 * and read back with getInt, and a null field is written as NULL and read back as null.
 */
package uz.mysoft.idealtaxi.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "JURNAL".
 */
public class JurnalDao extends AbstractDao<Jurnal, Long> {

    public static final String TABLENAME = "JURNAL";

    /**
     * Properties of entity Jurnal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must match the bind and read positions below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteID = new Property(1, Integer.class, "remoteID", false, "REMOTE_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property DateTime1 = new Property(4, Long.class, "dateTime1", false, "DATE_TIME1");
    }

    public JurnalDao(DaoConfig config) {
        super(config);
    }

    public JurnalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, which is the value updateKeyAfterInsert
        // receives.
        db.execSQL("CREATE TABLE " + constraint + "\"JURNAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteID
                "\"ADDRESS\" TEXT," + // 2: address
                "\"STATUS\" INTEGER," + // 3: status
                "\"DATE_TIME1\" INTEGER);"); // 4: dateTime1
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JURNAL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Jurnal entity) {
        // Without this, a reused statement would keep an earlier entity's value in any parameter
        // skipped for a null field.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer remoteID = entity.getRemoteID();
        if (remoteID != null) {
            // The Integer widens to long for bindLong; readEntity narrows it back with getInt.
            stmt.bindLong(2, remoteID);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }

        Long dateTime1 = entity.getDateTime1();
        if (dateTime1 != null) {
            stmt.bindLong(5, dateTime1);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Jurnal readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: with offset 0, column 3 becomes status; a joined query
        // can pass a larger offset to read this entity from later columns.
        Jurnal entity = new Jurnal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // remoteID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // dateTime1
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Jurnal entity, int offset) {
        // Refills an existing object in place, setting every field including nulls, so nothing
        // from its earlier state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDateTime1(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    @Override
    protected Long updateKeyAfterInsert(Jurnal entity, long rowId) {
        // Called after insert with the new row id, which becomes both the entity's id and the
        // returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Jurnal entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update existing JURNAL rows.
        return true;
    }

}
