/*
 * Maps BsxModel entities to rows of the BSX_VN table through greenDAO's AbstractDao. The static
 * Properties describe seven columns in a fixed order, and createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity's fields into insert or update statements,
 * while readKey and the two readEntity overloads rebuild fields from a cursor row starting at a
 * given offset. Every column position must agree across the CREATE statement, the Property
 * ordinals, the bind indexes (ordinal plus one) and the cursor offsets. DaoSession creates one
 * instance with its own cloned config and registers it for BsxModel.
 */
package com.t2.tcbsx.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BsxModelDao extends AbstractDao<BsxModel, Long> {

    public static final String TABLENAME = "BSX_VN";

    /**
     * Properties of entity BsxModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a primitive long and the primary key column, so an entity always has some id
         * value; ordinal 0 maps to bind index 1 and cursor offset +0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Bsx = new Property(1, String.class, "bsx", false, "BSX");
        public final static Property Dsc = new Property(2, String.class, "dsc", false, "DSC");
        public final static Property DscSearch = new Property(3, String.class, "dscSearch", false, "DSC_SEARCH");
        public final static Property UrlRef = new Property(4, String.class, "urlRef", false, "URL_REF");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property BsxCode = new Property(6, String.class, "bsxCode", false, "BSX_CODE");
    }


    public BsxModelDao(DaoConfig config) {
        super(config);
    }
    
    public BsxModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BSX_VN\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"BSX\" TEXT," + // 1: bsx
                "\"DSC\" TEXT," + // 2: dsc
                "\"DSC_SEARCH\" TEXT," + // 3: dscSearch
                "\"URL_REF\" TEXT," + // 4: urlRef
                "\"TYPE\" TEXT," + // 5: type
                "\"BSX_CODE\" TEXT);"); // 6: bsxCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BSX_VN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BsxModel entity) {
        // The statement is reused across entities, and a null field below simply skips its bind;
        // without clearing first, that column would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        // A value is always bound here, so the AUTOINCREMENT column stores the entity's id as
        // given rather than generating one.
        stmt.bindLong(1, entity.getId());
 
        String bsx = entity.getBsx();
        if (bsx != null) {
            stmt.bindString(2, bsx);
        }
 
        String dsc = entity.getDsc();
        if (dsc != null) {
            stmt.bindString(3, dsc);
        }
 
        String dscSearch = entity.getDscSearch();
        if (dscSearch != null) {
            stmt.bindString(4, dscSearch);
        }
 
        String urlRef = entity.getUrlRef();
        if (urlRef != null) {
            stmt.bindString(5, urlRef);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String bsxCode = entity.getBsxCode();
        if (bsxCode != null) {
            stmt.bindString(7, bsxCode);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, for Android's SQLiteStatement; a
     * column change has to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BsxModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String bsx = entity.getBsx();
        if (bsx != null) {
            stmt.bindString(2, bsx);
        }
 
        String dsc = entity.getDsc();
        if (dsc != null) {
            stmt.bindString(3, dsc);
        }
 
        String dscSearch = entity.getDscSearch();
        if (dscSearch != null) {
            stmt.bindString(4, dscSearch);
        }
 
        String urlRef = entity.getUrlRef();
        if (urlRef != null) {
            stmt.bindString(5, urlRef);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String bsxCode = entity.getBsxCode();
        if (bsxCode != null) {
            stmt.bindString(7, bsxCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor, so offset must point
        // at ID; a query that selects other columns first passes a nonzero offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BsxModel readEntity(Cursor cursor, int offset) {
        // Each TEXT column is checked with isNull first so a SQL NULL becomes a Java null; ID
        // needs no check because the column is declared NOT NULL.
        BsxModel entity = new BsxModel(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bsx
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dsc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dscSearch
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // urlRef
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // bsxCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BsxModel entity, int offset) {
        // Refills an existing entity in place, column for column as in the constructor call above,
        // with the same null handling.
        entity.setId(cursor.getLong(offset + 0));
        entity.setBsx(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDsc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDscSearch(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrlRef(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBsxCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BsxModel entity, long rowId) {
        // The row id from the insert is written back into the entity and returned as its key;
        // because bindValues always binds the id, this is the id the entity already held.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BsxModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BsxModel entity) {
        // Always throws, so callers cannot use hasKey for this entity type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for BsxModel entities.
        return true;
    }
    
}
