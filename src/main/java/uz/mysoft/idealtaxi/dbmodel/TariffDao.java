/*
 * Maps Tariff objects to the sixteen-column TARIFF table through AbstractDao. createTable and
 * dropTable manage the schema. bindValues copies an entity into a prepared statement before an
 * insert or update, updateKeyAfterInsert then stores the generated row id, and the two readEntity
 * overloads turn a cursor row into a new or an existing Tariff. The column order is fixed in four
 * places that must change together: the Properties ordinals, the CREATE TABLE list, the bind
 * indexes and the cursor offsets.
 */
package uz.mysoft.idealtaxi.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TARIFF".
 */
public class TariffDao extends AbstractDao<Tariff, Long> {

    public static final String TABLENAME = "TARIFF";

    /**
     * Properties of entity Tariff.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, Java field name and column name must match the createTable list and the
         * readEntity offsets: ordinal n is cursor offset + n and statement index n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tarif_id = new Property(1, String.class, "tarif_id", false, "TARIF_ID");
        public final static Property Car_type = new Property(2, String.class, "car_type", false, "CAR_TYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Name_ru = new Property(4, String.class, "name_ru", false, "NAME_RU");
        public final static Property Name_eng = new Property(5, String.class, "name_eng", false, "NAME_ENG");
        /**
         * Integer properties map to INTEGER columns and the two Double properties to REAL,
         * matching the bindLong/bindDouble and getInt/getDouble calls below.
         */
        public final static Property Minimal = new Property(6, Integer.class, "minimal", false, "MINIMAL");
        public final static Property Min_km = new Property(7, Double.class, "min_km", false, "MIN_KM");
        public final static Property Per_km = new Property(8, Integer.class, "per_km", false, "PER_KM");
        public final static Property Minimal_zagrad = new Property(9, Integer.class, "minimal_zagrad", false, "MINIMAL_ZAGRAD");
        public final static Property Min_km_zagrad = new Property(10, Double.class, "min_km_zagrad", false, "MIN_KM_ZAGRAD");
        public final static Property Per_km_zagrad = new Property(11, Integer.class, "per_km_zagrad", false, "PER_KM_ZAGRAD");
        public final static Property Time_summa = new Property(12, Integer.class, "time_summa", false, "TIME_SUMMA");
        public final static Property Conditioner = new Property(13, Integer.class, "conditioner", false, "CONDITIONER");
        public final static Property Yuk = new Property(14, Integer.class, "yuk", false, "YUK");
        public final static Property Yuklanish = new Property(15, Integer.class, "yuklanish", false, "YUKLANISH");
    }

    public TariffDao(DaoConfig config) {
        super(config);
    }

    public TariffDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "TARIFF", which leaves an existing
        // table and its rows untouched; with false, creating over an existing table makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TARIFF\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TARIF_ID\" TEXT," + // 1: tarif_id
                "\"CAR_TYPE\" TEXT," + // 2: car_type
                "\"NAME\" TEXT," + // 3: name
                "\"NAME_RU\" TEXT," + // 4: name_ru
                "\"NAME_ENG\" TEXT," + // 5: name_eng
                "\"MINIMAL\" INTEGER," + // 6: minimal
                "\"MIN_KM\" REAL," + // 7: min_km
                "\"PER_KM\" INTEGER," + // 8: per_km
                "\"MINIMAL_ZAGRAD\" INTEGER," + // 9: minimal_zagrad
                "\"MIN_KM_ZAGRAD\" REAL," + // 10: min_km_zagrad
                "\"PER_KM_ZAGRAD\" INTEGER," + // 11: per_km_zagrad
                "\"TIME_SUMMA\" INTEGER," + // 12: time_summa
                "\"CONDITIONER\" INTEGER," + // 13: conditioner
                "\"YUK\" INTEGER," + // 14: yuk
                "\"YUKLANISH\" INTEGER);"); // 15: yuklanish
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Only the TARIFF table is dropped; with ifExists false, a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TARIFF\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Tariff entity) {
        // The statement is reused across rows, so earlier bindings are cleared; a null field is
        // then skipped and SQLite stores NULL for the unbound parameter.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes run from 1 to 16 in column order, one above the Properties
            // ordinal; a null id leaves _id to SQLite, which assigns a new row id on insert.
            stmt.bindLong(1, id);
        }

        // tarif_id is bound as an ordinary string into TARIF_ID; it plays no part in the primary
        // key, which is _id.
        String tarif_id = entity.getTarif_id();
        if (tarif_id != null) {
            stmt.bindString(2, tarif_id);
        }

        String car_type = entity.getCar_type();
        if (car_type != null) {
            stmt.bindString(3, car_type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String name_ru = entity.getName_ru();
        if (name_ru != null) {
            stmt.bindString(5, name_ru);
        }

        String name_eng = entity.getName_eng();
        if (name_eng != null) {
            stmt.bindString(6, name_eng);
        }

        Integer minimal = entity.getMinimal();
        if (minimal != null) {
            // Integer values widen to long for bindLong; the column is INTEGER, so reading back
            // with getInt returns the same value.
            stmt.bindLong(7, minimal);
        }

        Double min_km = entity.getMin_km();
        if (min_km != null) {
            // Doubles go through bindDouble into the REAL column and come back through getDouble.
            stmt.bindDouble(8, min_km);
        }

        Integer per_km = entity.getPer_km();
        if (per_km != null) {
            stmt.bindLong(9, per_km);
        }

        Integer minimal_zagrad = entity.getMinimal_zagrad();
        if (minimal_zagrad != null) {
            stmt.bindLong(10, minimal_zagrad);
        }

        Double min_km_zagrad = entity.getMin_km_zagrad();
        if (min_km_zagrad != null) {
            stmt.bindDouble(11, min_km_zagrad);
        }

        Integer per_km_zagrad = entity.getPer_km_zagrad();
        if (per_km_zagrad != null) {
            stmt.bindLong(12, per_km_zagrad);
        }

        Integer time_summa = entity.getTime_summa();
        if (time_summa != null) {
            stmt.bindLong(13, time_summa);
        }

        Integer conditioner = entity.getConditioner();
        if (conditioner != null) {
            stmt.bindLong(14, conditioner);
        }

        Integer yuk = entity.getYuk();
        if (yuk != null) {
            stmt.bindLong(15, yuk);
        }

        Integer yuklanish = entity.getYuklanish();
        if (yuklanish != null) {
            stmt.bindLong(16, yuklanish);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Every read adds offset, so the same code works wherever the TARIFF columns start in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Tariff readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getInt, getDouble and getLong have no
        // null result; without the check a NULL per_km could not come back as null and would be
        // indistinguishable from a real number.
        Tariff entity = new Tariff( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tarif_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // car_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name_ru
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name_eng
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // minimal
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // min_km
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // per_km
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // minimal_zagrad
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // min_km_zagrad
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // per_km_zagrad
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // time_summa
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // conditioner
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // yuk
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // yuklanish
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Tariff entity, int offset) {
        // Fills an existing object in place with the same column-to-field mapping as the
        // constructor call above; every field is overwritten, with null for NULL columns, so none
        // of the entity's previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTarif_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCar_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName_ru(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName_eng(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMinimal(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMin_km(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setPer_km(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMinimal_zagrad(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMin_km_zagrad(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setPer_km_zagrad(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTime_summa(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setConditioner(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setYuk(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setYuklanish(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }

    @Override
    protected Long updateKeyAfterInsert(Tariff entity, long rowId) {
        // Called after an insert with the SQLite row id; storing it in the entity means getKey
        // returns the id of the row just written.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Tariff entity) {
        // A null entity, or one that was never inserted and has no id, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Always true; every column has a setter, which the in-place readEntity overload depends
        // on.
        return true;
    }

}
