/*
 * Runs uploads through ExportManager in two ways. uploadMedia uploads quietly and hands the
 * resulting URL to a BizCallBackListener. uploadWithProgress shows a progress dialog whose button
 * cancels the upload, saves the URL into CommonSetting according to the file suffix, and notifies
 * an UploadListener. On failure, both show the message in an alert if the Activity is not
 * finishing. The shared uploadDialog field holds only the latest dialog, so overlapping progress
 * uploads all update and dismiss that one.
 */
package com.dalvilia.winppt.manager.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.export.ExportListener;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.CommonSetting;

import java.util.UUID;

/**
 * @Title: FileUploadHelper
 */
public class FileUploadHelper {
    static final int UPLOAD_STATE_RUNNING = 1;
    static final int UPLOAD_STATE_IDLE = 0;
    static final int UPLOAD_STATE_DONE = 2;
    Context mContext;
    CommonTipsDialog uploadDialog;
    public enum ExportType{
        ExportVideoAlbumType,ExportVideoType,ExportFileType,ExportLinkType,ExportCardType,
        ExportToQQ,ExportToWX,ExportToUStorage,ExportToOther,
    RealCardType,RealToQQ,RealToWX,RealToUStorage,RealToOther,RealAlbumType,RealVideoType}
        ;

    /**
     * Uploads a file and reports the result to the listener; on failure it also shows the message
     * in a dialog. The context must be an Activity, because the failure path casts it.
     */
    protected void uploadMedia(final String exporytype,final String mp3path, String uuid, BizCallBackListener listener, Context context) {
        // Progress is ignored on this path, and the suffix and final argument are passed as empty
        // strings.
        ExportManager.getInstance(context).upload(mp3path, exporytype, uuid,"","", new ExportListener(){

            @Override
            public void onProgress(float progress) {
            }
            @Override
            public void onComplete(boolean ret, String msg, String url) {
                if (ret) listener.onSuccess(url);
                else{
                    // The alert is skipped for a finishing Activity, but the listener is still
                    // told of the failure either way.
                    if (!((Activity) context).isFinishing()){
                        new AlertDialog.Builder(context).setTitle(null).setMessage(msg).setPositiveButton(context.getString(R.string.OK),null).show();
                    }
                    listener.onFailed(msg);
                }
            }
        });
    }

    protected void uploadWithProgress(final String exporytype, final String mp3path, String suffix, UploadListener listener, Context context) {
        // The dialog's confirm button is labelled as a cancel action, so confirming cancels the
        // upload and the empty onCancel does nothing.
        uploadDialog = new CommonTipsDialog(context, new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDialogConfirm() {
                ExportManager.getInstance(context).cancelUpload();
            }
        });
        uploadDialog.showConfirm(context.getString(R.string.UploadFileToCloud), "取消");
        uploadDialog.resetProgress(0);
        // Each call gets a fresh random UUID as the upload id.
        UUID uuid  = UUID.randomUUID();
        ExportManager.getInstance(context).upload(mp3path, exporytype, uuid.toString(),suffix,null, new ExportListener() {

            // Progress may be reported off the main thread, so the dialog update is posted to the
            // UI thread.
            @Override
            public void onProgress(float progress) {
                ((Activity) context).runOnUiThread(()->{
                    uploadDialog.updateProgress(100,(int)progress*100);
                });

            }

            @Override
            public void onComplete(boolean ret, String msg, String url) {
                // The dialog is dismissed only while the Activity is still alive.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()){
                    uploadDialog.dismiss();
                }
                if (ret){
                    // The suffix must be non-null. "mp3" stores the URL as background music, "png"
                    // as the feedback URL, and any other suffix as the video URL.
                    if (suffix.equals("mp3")){
                        CommonSetting.instance().setBackgroundMusicUrl(url);
                    }else if(suffix.equals("png")){
                        CommonSetting.instance().setFeedBackUrl(url);

                    }else {
                        CommonSetting.instance().setVideoUrl(url);
                    }
                    // Both success overloads are called, so an implementer may override either the
                    // no-argument one or the URL one.
                    listener.onSuccess();
                    listener.onSuccess(url);
                }
                else{
                    if (!((Activity) context).isFinishing()){
                        new AlertDialog.Builder(context).setTitle(null).setMessage(msg).setPositiveButton(context.getString(R.string.OK),null).show();
                    }
                    listener.onError(msg);
                }
            }
        });
    }

    /**
     * onError is the only method an implementer must write; it is called when an upload fails.
     */
    public interface UploadListener{
        default void onSuccess(){}
        default void onSuccess(String s){}
        void onError(String err);
    }

    public interface  CompletionListener{
        void onSuccess();
    }
}
