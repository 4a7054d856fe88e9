/*
 * Holds a record's id, timestamp and text for the named columns; the text starts as an empty
 * string rather than null.
 */
package app.entity;

import androidx.room.ColumnInfo;

public class RecordEntity {

    @ColumnInfo(name = "recordID")
    public int recordId;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp;

    @ColumnInfo(name = "record")
    public String record;

    public RecordEntity() {
        record = "";
    }

}
