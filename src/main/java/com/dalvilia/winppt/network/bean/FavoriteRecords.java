/*
 * Room entity for the FavoriteRecords table. Room assigns recordID on insert when it is left at 0,
 * timeStamp defaults to creation time in milliseconds, and record defaults to empty.
 */
package com.dalvilia.winppt.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "FavoriteRecords")
public class FavoriteRecords {
    @ColumnInfo(name = "recordID")
    @PrimaryKey(autoGenerate = true)
    public int recordID;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp = System.currentTimeMillis();

    @ColumnInfo(name = "record")
    public String record = "";
}
