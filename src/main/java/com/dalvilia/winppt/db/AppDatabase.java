/*
 * Declares the Room database over the favorite and history record tables at schema version 2. It
 * keeps one process-wide instance behind static accessors. initialize must run before getRecordDao
 * or getHistoryDao, because both read instance directly.
 */
package com.dalvilia.winppt.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalvilia.winppt.db.dao.HistoryDao;
import com.dalvilia.winppt.db.dao.LegacyMigration;
import com.dalvilia.winppt.db.dao.RecordDao;
import com.dalvilia.winppt.network.bean.FavoriteRecords;
import com.dalvilia.winppt.network.bean.HistoryRecords;

@Database(entities = {FavoriteRecords.class, HistoryRecords.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // 获取 RecordDao 实例
    public static RecordDao getRecordDao() {
        return instance.recordDao();
    }

    // 获取 HistoryDao 实例
    public static HistoryDao getHistoryDao() {
        return instance.historyDao();
    }

    abstract RecordDao recordDao();

    abstract HistoryDao historyDao();

    private static AppDatabase instance;

    // Each call builds a new database and replaces instance. The lock only serializes callers that
    // arrive at the same time.
    public static void initialize(Application app) {
        synchronized (AppDatabase.class) {
            Builder<AppDatabase> builder = Room.databaseBuilder(app, AppDatabase.class, "app.db");
            // The migration is added before build so Room can use it when the file's stored
            // version differs from 2.
            builder.addMigrations(new LegacyMigration());
            instance = builder.build();
        }
    }

}
