/*
 * Driven by checkUpdate, which compares the server's version code with the installed one and, when
 * it is higher, walks the user from an update dialog to a progress dialog that starts a background
 * download into Download/tmp.apk. The download thread shares downloadDir, downloadProgress and
 * cancelled with the UI side and reports through a Handler, which redraws the bar and, once the
 * stream ends, calls installApk. installApk passes the file to the installer only when its package
 * name and signatures match the running app's. A progress dialog must exist before startDownload
 * runs, because the thread dismisses progressDialog when it finishes.
 */
package com.dalvilia.winppt.manager.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

/**
 * Downloads a newer package, shows its progress and hands it to the system installer. Server
 * values come from GrayControlManager and are parsed as integers, so non-numeric values throw.
 */
public class AppUpdateManager {
    private static final int MSG_PROGRESS = 0x01;
    private static final int MSG_INSTALL = 0x02;
    /**
     * Handler() with no arguments binds to the Looper of the thread that builds this object, so
     * the bar update and installApk run there rather than on the download thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    progressBar.setProgress(downloadProgress);
                    break;
                case MSG_INSTALL:
                    installApk();
                    break;
            }
        }
    };
    private Context context;         //上下文
    /**
     * Set by the download thread only after the permission check passes, and read later by
     * installApk to find tmp.apk.
     */
    private String downloadDir;      //下载目录
    /**
     * Written by the dialog cancel paths and polled by the download loop after each chunk; nothing
     * here sets it back to false.
     */
    private boolean cancelled = false;
    /**
     * Percentage 0–100, written by the download thread and read by the handler when a progress
     * message arrives.
     */
    private int downloadProgress;    //下载进度
    private ProgressBar progressBar; //下载进度条
    private Dialog progressDialog;   //下载进度对话框

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /**
     * 开启下载线程
     */
    private void startDownload() {
        new ApkDownloader().start();
    }

    /**
     * Streams the file at the server-supplied URL into tmp.apk, overwriting any earlier copy. Any
     * IOException ends the download without posting the install message.
     */
    private class ApkDownloader extends Thread {
        @Override
        public void run() {
            try {
                // When this check fails, nothing is downloaded and the thread goes straight to
                // dismissing the dialog.
                if (PermissionUtils.checkPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    String fileCachePath = Environment.getExternalStorageDirectory() + "/";
                    downloadDir = fileCachePath + "Download";
                    HttpURLConnection conn = (HttpURLConnection) new URL(GrayControlManager.getInstance().getNewVersionUrl()).openConnection();
                    conn.connect();
                    // Total byte count from the response header, used as the denominator for the
                    // percentage.
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();

                    File file = new File(downloadDir);

                    if (!file.exists()) {
                        file.mkdir();
                    }

                    File apkFile = new File(downloadDir, "tmp.apk");
                    FileOutputStream outputStream = new FileOutputStream(apkFile);
                    // Reads 1024 bytes at a time and posts a progress message per read; for
                    // example, after 524,288 of 1,048,576 bytes the bar shows (524288 / 1048576) *
                    // 100 = 50.
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    while (true) {
                        int rn = is.read(buffer);
                        count += rn;
                        downloadProgress = (int) (((float) count / length) * 100);
                        handler.sendEmptyMessage(MSG_PROGRESS);
                        // A read of zero or less marks the end of the stream; only this path
                        // queues the install, so a cancelled or failed download is never
                        // installed.
                        if (rn <= 0) {
                            handler.sendEmptyMessage(MSG_INSTALL);
                            break;
                        }
                        outputStream.write(buffer, 0, rn);
                        // Checked after the chunk is written, so a cancel stops the loop at most
                        // one chunk later and leaves a partial tmp.apk on disk.
                        if (cancelled) {
                            break;
                        }
                    }
                    outputStream.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            progressDialog.dismiss();
        }
    }

    //开启安装
    private void installApk() {
        // Same folder and name the download thread wrote to.
        File apkFile = new File(downloadDir, "tmp.apk");
        if (!apkFile.exists()) {
            return;
        }
        // A file that fails the package and signature check is deleted, so it is not offered
        // again.
        if (!isSignedLikeInstalledApp(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority is the package name plus ".updatefileprovider"; FileProvider throws
        // IllegalArgumentException when no provider with that authority is declared.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apkFile);
        // Grants the installer read access to the content URI, since it cannot open the file path
        // itself.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name, and its signature array equals the installed app's element by element, in the
     * same order and count. A missing installed package also yields false.
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean hasNewVersion() {
        int localVersionCode = getVersionCode(context);
        // Example: a server code of "42" with 41 installed gives true; "41" gives false.
        if (Integer.valueOf(GrayControlManager.getInstance().getNewVersionCode()) > localVersionCode) {
            return true;
        }
        return false;
    }

    private int getVersionCode(Context context) {//获取版本号
        // Stays 0 if the fixed package name is not found, so any positive server code then counts
        // as newer.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo("com.dalvilia.winppt", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void showUpdateDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogStyle).setTitle("").setMessage("").create();
        dialog.setView(LayoutInflater.from(context).inflate(R.layout.dialog_update, null));
        dialog.show();
        // Window sizing and content can only be set after show(), because the dialog's window is
        // prepared by then. The width is the full screen width.
        dialog.getWindow().setLayout((int) (1.0 * Utils.getScreenW(context)), ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the view set earlier, so the ids looked up below come from this copy of
        // dialog_update.
        dialog.getWindow().setContentView(R.layout.dialog_update);
        TextView desc = ((TextView) dialog.getWindow().findViewById(R.id.desc));
        // An empty server description falls back to a built-in line of text.
        if (StringUtil.isEmpty(GrayControlManager.getInstance().getNewVersionDesc())) {
            desc.setText("修复若干bug");
        } else {
            desc.setText(GrayControlManager.getInstance().getNewVersionDesc());
        }
        dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // Closing this dialog before opening the progress dialog keeps only one dialog on screen
        // while the download starts.
        dialog.getWindow().findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgressDialog();
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在更新");
        View view = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        builder.setView(view);
        // The button and the back or outside cancel both raise cancelled; dismissing through the
        // button alone does not fire the cancel listener, so it sets the flag itself.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;
                GravityEngineAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        progressDialog = builder.create();
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
            }
        });
        progressDialog.show();
        startDownload();
    }

    /**
     * from == 2 is the only value that shows a toast when no newer version exists; all other
     * callers get no feedback in that case.
     */
    public void checkUpdate(int from) {
        if (hasNewVersion()) {
            showUpdateDialog();
        } else {
            if (from == 2) {
                ToastUtil.show(context, "已经是最新版本");
            }
        }
    }

    /**
     * Starts the download with no cancel button and no cancel listener, so nothing here sets
     * cancelled and the download runs until the stream ends or fails.
     */
    public void showProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setTitle("正在更新");
        View view = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        builder.setView(view);
        progressDialog = builder.create();
        progressDialog.show();
        startDownload();
    }

    /**
     * Reads the server's next-release code and new-version code as integers. Example: next 40,
     * installed 41, new code 42 gives false; next 41 with 41 installed gives true; a new code of 0
     * or less gives true whatever the installed version.
     */
    public boolean isForceUpdate() {
        int next=Integer.valueOf(GrayControlManager.getInstance().getNextReleaseVersion()); //0,全部强制
        if(next==0){
            return true;
        }
        int current = getVersionCode(context); //当前版本
        // 大于等于当前版本才强制
        if (Integer.valueOf(GrayControlManager.getInstance().getNextReleaseVersion()) >= current) {
            return true;
        }else if(Integer.valueOf(GrayControlManager.getInstance().getNewVersionCode())<=0){
            return true;
        }
        return false;
    }
}
