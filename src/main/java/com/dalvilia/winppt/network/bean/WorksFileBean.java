/*
 * Describes one work file and passes it between Android components as a Parcelable. The record
 * holds an id, a stored name and a title, a creation time, URL, task and password strings, a size,
 * two int codes and a selection flag. Helper methods derive values for display and local use: a
 * trimmed time string, local paths under CommonConfig.getWorksPath(), a MIME type from the name's
 * suffix, and a formatted size. writeToParcel, the Parcel constructor and readFromParcel must all
 * handle the fields in one shared order.
 */
package com.dalvilia.winppt.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import formatter.FileSizeFormatter;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.FileUtil;

public class WorksFileBean implements Parcelable {

    private Long fileId;
    private String fileName;
    private String fileTitle;
    private String creatTime;
    private String ossUrl;
    private String taskId;
    private String downloadFile;
    private String password;
    /**
     * The full constructor does not take this flag, so it starts false; it is the last value in
     * the parcel.
     */
    private boolean fileSelected;
    /**
     * Stored as a double, but getFileSizeString truncates it to a long before formatting.
     */
    private double fileSize;
    private int fileType;
    private int fileSwitchResult;


    /**
     * Sets every field except fileSelected.
     */
    public WorksFileBean(Long fileId, String fileName, String fileTitle, String creatTime, String ossUrl, String taskId, String downloadFile, String password, double fileSize, int fileType, int fileSwitchResult) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileTitle = fileTitle;
        this.creatTime = creatTime;
        this.ossUrl = ossUrl;
        this.taskId = taskId;
        this.downloadFile = downloadFile;
        this.password = password;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileSwitchResult = fileSwitchResult;
    }

    public WorksFileBean() {
    }

    protected WorksFileBean(Parcel in) {
        // readValue with Long's class loader restores a boxed Long, null included, to match
        // writeValue in writeToParcel; a plain readLong could not carry null.
        this.fileId = (Long) in.readValue(Long.class.getClassLoader());
        this.fileName = in.readString();
        this.fileTitle = in.readString();
        this.creatTime = in.readString();
        this.ossUrl = in.readString();
        this.taskId = in.readString();
        this.downloadFile = in.readString();
        this.password = in.readString();
        this.fileSize = in.readDouble();
        this.fileType = in.readInt();
        this.fileSwitchResult = in.readInt();
        this.fileSelected = in.readByte() != 0;
    }

    public String getCreatTime() {
        return creatTime;
    }

    /**
     * A null or empty time returns "". Otherwise, for a 19-character string the result is indices
     * 5 through 15, which is 11 characters. A nonempty string of exactly 8 characters gives "",
     * and a shorter one makes the end index fall below 5, so substring throws
     * StringIndexOutOfBoundsException.
     */
    public String getCreatTimeMMDDHHFF() {
        if (TextUtils.isEmpty(getCreatTime())) {
            return "";
        }
        // Cuts the first five and the last three characters off the creation time
        return getCreatTime().substring(5, getCreatTime().length() - 3);

    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public int getFileSwitchResult() {
        return fileSwitchResult;
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public boolean getFileSelected() {
        return fileSelected;
    }

    public Long getFileId() {
        return fileId;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public String getTaskId() {
        return taskId;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getPassword() {
        return password;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSwitchResult(int fileSwitchResult) {
        this.fileSwitchResult = fileSwitchResult;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The name is appended with no separator added here, so the result is a proper path only if
     * getWorksPath ends with one; a null name appends the text "null".
     */
    public String getFileLocalFileNamePath() {
        return CommonConfig.getWorksPath() + getFileName();

    }

    /**
     * Same concatenation as getFileLocalFileNamePath, but uses the display title in place of the
     * stored name.
     */
    public String getFileLocalFileTitlePath() {
        return CommonConfig.getWorksPath() + getFileTitle();
    }

    public String getReturnsTheTypeBasedOnTheSuffixName() {

        switch (FileUtil.getFileSuffix(getFileName())) {
            case "txt":
                return "text/plain";

            case "pdf":
                return "application/pdf";

            case "doc":
                return "application/msword";

            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

            case "xls":
                return "application/vnd.ms-excel";

            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

            case "ppt":
                return "application/vnd.ms-powerpoint";

            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";

            default:
                return "image/*";
        }
    }

    public String getFileSizeString() {
        // The cast drops the fraction, so a size of 2047.9 is formatted as 2047.
        return FileSizeFormatter.format((long) fileSize);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor and writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.fileId = (Long) source.readValue(Long.class.getClassLoader());
        this.fileName = source.readString();
        this.fileTitle = source.readString();
        this.creatTime = source.readString();
        this.ossUrl = source.readString();
        this.taskId = source.readString();
        this.downloadFile = source.readString();
        this.password = source.readString();
        this.fileSize = source.readDouble();
        this.fileType = source.readInt();
        this.fileSwitchResult = source.readInt();
        this.fileSelected = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, which lets a null fileId survive the
        // round trip.
        dest.writeValue(this.fileId);
        dest.writeString(this.fileName);
        dest.writeString(this.fileTitle);
        dest.writeString(this.creatTime);
        dest.writeString(this.ossUrl);
        dest.writeString(this.taskId);
        dest.writeString(this.downloadFile);
        dest.writeString(this.password);
        dest.writeDouble(this.fileSize);
        dest.writeInt(this.fileType);
        dest.writeInt(this.fileSwitchResult);
        // Written last even though the field is declared earlier; it is read back as nonzero for
        // true.
        dest.writeByte(this.fileSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<WorksFileBean> CREATOR = new Creator<WorksFileBean>() {
        @Override
        public WorksFileBean createFromParcel(Parcel source) {
            return new WorksFileBean(source);
        }

        @Override
        public WorksFileBean[] newArray(int size) {
            return new WorksFileBean[size];
        }
    };
}
