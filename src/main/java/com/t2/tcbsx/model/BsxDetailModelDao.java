/*
 * Maps BsxDetailModel to the BSX_DETAIL table for greenDAO. It creates and drops the table, binds
 * entity fields to statement parameters on writes, and builds entities from cursor rows. Column
 * positions 0 to 2 are id, idBsx and dataOffline in the Properties ordinals, the CREATE TABLE
 * order and the cursor offsets. Bind indexes are one higher, since SQL parameters count from 1.
 * All of these must change together. The row id from an insert is written back into the entity.
 */
package com.t2.tcbsx.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BsxDetailModelDao extends AbstractDao<BsxDetailModel, Long> {

    public static final String TABLENAME = "BSX_DETAIL";

    /**
     * Properties of entity BsxDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is spelled "Id" here and in CREATE TABLE, unlike ID in the district
         * table.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "Id");
        public final static Property IdBsx = new Property(1, int.class, "idBsx", false, "ID_BSX");
        public final static Property DataOffline = new Property(2, String.class, "dataOffline", false, "DATA_OFFLINE");
    };


    public BsxDetailModelDao(DaoConfig config) {
        super(config);
    }

    public BsxDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BSX_DETAIL\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ID_BSX\" INTEGER NOT NULL ," + // 1: idBsx
                "\"DATA_OFFLINE\" TEXT);"); // 2: dataOffline
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BSX_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BsxDetailModel entity) {
        // Clearing first makes a null dataOffline leave parameter 3 unbound, so it is stored as
        // NULL rather than as the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // idBsx is a primitive int and its column is NOT NULL, so it is always bound, with 0 when
        // unset.
        stmt.bindLong(2, entity.getIdBsx());
 
        String dataOffline = entity.getDataOffline();
        if (dataOffline != null) {
            stmt.bindString(3, dataOffline);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BsxDetailModel entity) {
        // Same bindings as the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getIdBsx());
 
        String dataOffline = entity.getDataOffline();
        if (dataOffline != null) {
            stmt.bindString(3, dataOffline);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BsxDetailModel readEntity(Cursor cursor, int offset) {
        // idBsx is read without a null check because its column is NOT NULL. Only dataOffline is
        // set to null when its column is NULL.
        BsxDetailModel entity = new BsxDetailModel( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // idBsx
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // dataOffline
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BsxDetailModel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setIdBsx(cursor.getInt(offset + 1));
        entity.setDataOffline(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BsxDetailModel entity, long rowId) {
        // Copies the key SQLite generated into the entity, so later updates and deletes by key
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BsxDetailModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BsxDetailModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
