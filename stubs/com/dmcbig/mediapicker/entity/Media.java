/*
 * Stands in for com.dmcbig.mediapicker.entity.Media of the MediaPicker library (not served): one
 * picked file, as PickerActivity returns it in the "select_result" list and FeedBackActivity and
 * ReportDetailsActivity read it (its path, to upload the file).
 */
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked file on local storage.
 */
public class Media implements Parcelable {

    /**
     * Absolute path of the file.
     */
    public String path;

    public Media(String path) {
        this.path = path;
    }

    /**
     * Only the path is parcelled here; the library's Media also parcels its name, time, type, size
     * and id.
     */
    protected Media(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
