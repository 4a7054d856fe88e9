package com.dalvilia.winppt.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table for history. It has the same shape as FavoriteRecords but is stored in a separate
 * table.
 */
@Entity(tableName = "HistoryRecords")
public class HistoryRecords {
    @ColumnInfo(name = "recordID")
    @PrimaryKey(autoGenerate = true)
    public int recordID;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp = System.currentTimeMillis();

    @ColumnInfo(name = "record")
    public String record = "";
}
