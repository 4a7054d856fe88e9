/*
 * Room migration from schema 1 to 2 that creates the favorite and history record tables when they
 * are missing, both with the same three columns.
 */
package com.dalvilia.winppt.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Brings a version 1 database to version 2: both record tables exist afterwards, with the layout
 * AppDatabase_Impl validates. Tables already there are kept with their rows.
 */
public class LegacyMigration extends Migration {

    public LegacyMigration() {
        // Room runs migrate only when it opens a version 1 database as version 2.
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // recordID is assigned by SQLite on insert; timeStamp may not be null, record may.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteRecords` (`recordID` INTEGER PRIMARY KEY"
                + " AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryRecords` (`recordID` INTEGER PRIMARY KEY"
                + " AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
    }
}
