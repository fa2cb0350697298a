/*
 * Supplies AppDatabase's storage directly. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates or drops the one LiveIMBean table, and onOpen hands the opened database to Room's
 * invalidation tracker, which watches that table. clearAllTables empties the table. getLiveIMDao
 * builds a single LiveIMDaoImpl per database object on first use.
 */
package com.belbeto.store.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import e.w.a.e.livedb.LiveIMDao;
import e.w.a.e.livedb.LiveIMDaoImpl;

/**
 * The implementation of AppDatabase that Room's annotation processor would generate (the build runs none):
 * creates the LiveIMBean table and hands out LiveIMDaoImpl.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * SQLite assigns `_id`. An insert must supply itemType, time and role because they are NOT
     * NULL. IF NOT EXISTS keeps creation harmless when the table is already there.
     */
    private static final String CREATE_LIVE_IM = "CREATE TABLE IF NOT EXISTS `LiveIMBean` (`_id` INTEGER PRIMARY KEY"
            + " AUTOINCREMENT NOT NULL, `nickName` TEXT, `faceUrl` TEXT, `userId` TEXT, `text` TEXT, `itemType` INTEGER"
            + " NOT NULL, `time` INTEGER NOT NULL, `role` INTEGER NOT NULL, `groupId` TEXT, `levelId` TEXT,"
            + " `currentDressImage` TEXT)";

    private volatile LiveIMDao liveIMDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version passed to the open helper, and it matches version 1 on
        // AppDatabase.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_LIVE_IM);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `LiveIMBean`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's query machinery uses the opened database from here on, and the
                // invalidation tracker is initialized on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts any existing schema without comparing its columns to CREATE_LIVE_IM.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "live_im_1", "live_im_1");
        // Builds the real helper from the configured factory under the database name from config.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, leaving LiveIMBean as the only
        // observed table.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "LiveIMBean");
    }

    @Override
    public void clearAllTables() {
        // Removes rows but keeps the table; because of AUTOINCREMENT, new `_id` values keep
        // climbing past earlier ones.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `LiveIMBean`");
    }

    @Override
    public LiveIMDao getLiveIMDao() {
        // Same double-checked pattern as getInstance, relying on the volatile field.
        if (liveIMDao == null) {
            synchronized (this) {
                if (liveIMDao == null) {
                    liveIMDao = new LiveIMDaoImpl(this);
                }
            }
        }
        return liveIMDao;
    }
}
