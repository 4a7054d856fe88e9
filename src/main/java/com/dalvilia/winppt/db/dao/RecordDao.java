package com.dalvilia.winppt.db.dao;

import androidx.room.Dao;

/**
 * Access to the FavoriteRecords table.
 */
@Dao
public interface RecordDao {
}
