package com.dalvilia.winppt.db.dao;

import androidx.room.Dao;

/**
 * Access to the HistoryRecords table.
 */
@Dao
public interface HistoryDao {
}
