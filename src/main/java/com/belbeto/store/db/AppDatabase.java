/*
 * Room database with the single LiveIMBean table, named store.db. getInstance builds one instance
 * per process, lazily, on the application context.
 */
package com.belbeto.store.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.belbeto.store.live.bean.LiveIMBean;

import app.common.util.AppContext;
import e.w.a.e.livedb.LiveIMDao;

/** The app's local database: the live rooms' chat messages. */
@Database(entities = {LiveIMBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase instance;

    // Double-checked locking. The volatile field lets the unlocked first check see a fully built
    // database, and the second check stops two threads from both building one.
    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "store.db").build();
                }
            }
        }
        return instance;
    }

    public abstract LiveIMDao getLiveIMDao();
}
