/*
 * Holds the RoomDatabase it is given and declares, through a static method, that it needs no
 * converter classes.
 */
package com.dalvilia.winppt.db.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * RecordDao over the database that AppDatabase_Impl hands in.
 */
public final class RecordDaoImpl implements RecordDao {
    private final RoomDatabase __db;

    public RecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * RecordDao uses no type converters.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList is immutable, so callers must not add to it.
        return Collections.emptyList();
    }
}
