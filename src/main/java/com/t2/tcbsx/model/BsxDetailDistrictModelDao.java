/*
 * Maps BsxDetailDistrictModel to the BSX_DETAIL_DISTRICT table for greenDAO. It creates and drops
 * the table, binds an entity's fields to statement parameters on writes, and rebuilds entities
 * from cursor rows. Every part uses one column layout at positions 0 to 3: id, code bsx, district
 * code, district. That layout appears in the Properties ordinals, the CREATE TABLE order and the
 * cursor offsets. The bind indexes are one higher, because SQL parameters count from 1. All of
 * these must change together. After an insert, the row id SQLite assigned is written back into the
 * entity.
 */
package com.t2.tcbsx.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BsxDetailDistrictModelDao extends AbstractDao<BsxDetailDistrictModel, Long> {

    public static final String TABLENAME = "BSX_DETAIL_DISTRICT";

    /**
     * Properties of entity BsxDetailDistrictModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property CodeBsx = new Property(1, String.class, "codeBsx", false, "CODE_BSX");
        public final static Property CodeDistrict = new Property(2, String.class, "codeDistrict", false, "CODE_DISTRICT");
        public final static Property District = new Property(3, String.class, "district", false, "DISTRICT");
    };


    public BsxDetailDistrictModelDao(DaoConfig config) {
        super(config);
    }

    public BsxDetailDistrictModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing when the table already exists, instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BSX_DETAIL_DISTRICT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"CODE_BSX\" TEXT," + // 1: codeBsx
                "\"CODE_DISTRICT\" TEXT," + // 2: codeDistrict
                "\"DISTRICT\" TEXT);"); // 3: district
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BSX_DETAIL_DISTRICT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BsxDetailDistrictModel entity) {
        // Clearing first means a null text field below leaves its parameter unbound, which SQLite
        // treats as NULL. Otherwise the previous entity's value would carry over.
        stmt.clearBindings();
        // id is a primitive long, so it is always bound, even when it was never set and is 0.
        stmt.bindLong(1, entity.getId());
 
        String codeBsx = entity.getCodeBsx();
        if (codeBsx != null) {
            stmt.bindString(2, codeBsx);
        }
 
        String codeDistrict = entity.getCodeDistrict();
        if (codeDistrict != null) {
            stmt.bindString(3, codeDistrict);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(4, district);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BsxDetailDistrictModel entity) {
        // Same bindings as the DatabaseStatement overload above; the two must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String codeBsx = entity.getCodeBsx();
        if (codeBsx != null) {
            stmt.bindString(2, codeBsx);
        }
 
        String codeDistrict = entity.getCodeDistrict();
        if (codeDistrict != null) {
            stmt.bindString(3, codeDistrict);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(4, district);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BsxDetailDistrictModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same code works when they
        // follow other columns. Each text column is checked with isNull before it is read.
        BsxDetailDistrictModel entity = new BsxDetailDistrictModel( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // codeBsx
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // codeDistrict
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // district
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BsxDetailDistrictModel entity, int offset) {
        // Refills an existing entity in place, using the same column layout as the method above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCodeBsx(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCodeDistrict(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDistrict(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BsxDetailDistrictModel entity, long rowId) {
        // Gives the caller's entity the key SQLite generated, so it can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BsxDetailDistrictModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BsxDetailDistrictModel entity) {
        // Every call throws, whatever the entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
