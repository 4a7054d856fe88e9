/*
 * Mutable holder with plain getters and setters; all four fields start null.
 */
package com.dalvilia.winppt.network.bean;

/**
 * A file picked for upload: its name, its size as display text, its local path or uri (url) and,
 * once uploaded, its address in cloud storage (ossUrl).
 */
public class Mp3Info {

    private String fileName;
    /**
     * Text already made for display, not a byte count, so it cannot be summed or compared as a
     * number.
     */
    private String fileSize;
    private String url;
    /**
     * Stays null until setOssUrl is called.
     */
    private String ossUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
