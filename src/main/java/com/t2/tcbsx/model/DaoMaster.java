/*
 * Ties the three plate tables into one greenDAO schema. The constructor registers each DAO class
 * in daoConfigMap, and every session from newSession shares that map and the same Database.
 * DevOpenHelper opens the named file at SCHEMA_VERSION and builds all tables through
 * createAllTables only when the file is new. Sessions work only on tables that onCreate or an
 * already copied file provides.
 */
package com.t2.tcbsx.model;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the greenDAO schema: knows the three DAOs, creates their tables and opens
 * sessions on a database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * A file stored with a different version makes SQLiteOpenHelper call its upgrade or downgrade
     * path, so raising this number affects existing installs.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all three DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BsxDetailDistrictModelDao.createTable(db, ifNotExists);
        BsxDetailModelDao.createTable(db, ifNotExists);
        BsxModelDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BsxDetailDistrictModelDao.class);
        registerDaoClass(BsxDetailModelDao.class);
        registerDaoClass(BsxModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes one session hand back the same entity object for a row loaded twice,
        // instead of a fresh copy.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the named database at SCHEMA_VERSION; a file whose version is 0 gets onCreate.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // With false, CREATE TABLE carries no IF NOT EXISTS, so it fails if a table is already
            // in the file; this holds only because onCreate runs on files at version 0.
            createAllTables(db, false);
        }
    }
}
