/*
 * Callback a caller hands to an upload to follow how far it has got and learn how it ended.
 */
package com.dalvilia.winppt.export;

/**
 * Progress and result of one upload of the export manager. onProgress comes from the upload's
 * worker thread with the part sent so far (0 to 1); onComplete comes on the main thread, with
 * the file's address on the server when ok is true, or the reason in msg otherwise.
 */
public interface ExportListener {
    void onProgress(float progress);

    /**
     * In ExportManager, url is null whenever ok is false.
     */
    void onComplete(boolean ok, String msg, String url);
}
