/*
 * Wraps the system clipboard for copying and reading, gated by two SPUtils flags,
 * first_request_clipboard and refuse_clipboard. copyIfPermitted acts directly only when the first
 * request is past and no refusal is stored. In any other case it shows Utils.showRequestPermission
 * and acts in callBack; requestAndReadClipboard does the same for reading. Each copy, through
 * copyAndRecord, also appends an entry with a formatted time and a millisecond timestamp to
 * PersonalInfoCache's clipboard list. Text that is read is stored in the text field and read back
 * through getText2.
 */
package com.dalvilia.winppt.manager.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.aiui.activity.personal.PersonalInfoCache;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;
import com.dalvilia.winppt.network.interfaces.OnCallBackListener;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;

import java.util.List;

//剪切板读写，写入前后均需经过用户授权
public class ClipboardHelper implements ClipboardContract.ClipboardOperator{
    private static ClipboardHelper instance;
    ClipboardManager clipboardManager;



    private ClipboardHelper(){
        // Taken from the application object once, when the single instance is built.
        clipboardManager= (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void copyAndRecord(Context context, String content) {
        // Plain-text clip with a null label, replacing whatever the clipboard held.
        ClipData clip = ClipData.newPlainText(null, content);
        clipboardManager.setPrimaryClip(clip);
        showMessage("已复制到剪贴板");
        // Loads the whole stored list, appends one entry and saves it back, so loadPersonalInfos
        // must return a list that allows add.
        List<PersonalInfo> clipboards =
                PersonalInfoCache.getInstance().loadPersonalInfos(PersonalInfoCache.CLIPBOARD_KEY);
        PersonalInfo info = new PersonalInfo();
        // The readable time has second precision, while timestamp keeps milliseconds as a string.
        info.time=DateUtil.timestampToTime("" + System.currentTimeMillis() / 1000,"yyyy年MM月dd日  HH:mm:ss");//时间戳转换成时间
        info.content = content;
        info.timestamp=System.currentTimeMillis()+"";
        clipboards.add(info);
        PersonalInfoCache.getInstance().savePersonalInfos(PersonalInfoCache.CLIPBOARD_KEY, clipboards);
    }
    public static ClipboardHelper getInstance(){
        if(instance==null){
            synchronized (ClipboardHelper.class){
                if(instance==null){
                    instance=new ClipboardHelper();
                }
            }
        }
        return instance;
    }


    public String text;
    public String getText2() {
        return text;
    }


    /**
     * 获取剪切板的内容
     *
     * @return 复制的内容
     */
    public String getClipboardText() {
        // Returns null without any message when there is no clip or when the first item has no
        // text.
        if (!clipboardManager.hasPrimaryClip()) {
            return null;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        ClipData.Item textLine = clipData.getItemAt(0);
        CharSequence text = textLine.getText();
        return text != null ? text.toString() : null;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 读取剪切板内容，没有内容时提示并返回空字符串
     */
    public String readClipboardOrEmpty() {

        // An empty string comes back with a "clipboard empty" toast when there is no clip or the
        // clip has no items; a first item without text returns "" silently.
        if (clipboardManager.hasPrimaryClip()) {
            ClipData data = clipboardManager.getPrimaryClip();
            if (data != null && data.getItemCount() > 0) {
                CharSequence clipText = data.getItemAt(0).getText();
                return clipText != null ? clipText.toString() : "";
            }
                showMessage("剪切板内容为空");
        } else {
            showMessage("剪切板内容为空");
        }
        return "";
    }

    public interface ClipboardCallback {
        void onResult(boolean success);
    }

    public void copyIfPermitted(Context context, String text, ClipboardCallback listener) {
        // Defaults: the first request is still pending (true) and nothing has been refused
        // (false).
        boolean firstRequest = (boolean) SPUtils.get("first_request_clipboard", true);
        boolean refuse = (boolean) SPUtils.get("refuse_clipboard", false);

        // Copies without asking only when both flags show access was already granted.
        if (!firstRequest && !refuse) {
            // 已授权，直接复制
            copyAndRecord(context, text);
            if (listener != null) listener.onResult(true);
            return;
        }

        if (firstRequest) {
            // The flag is cleared before the dialog, so the next call skips this first-time path
            // whatever the user chooses.
            SPUtils.put("first_request_clipboard", false);
        }

        Utils.showRequestPermission(context,
                "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。",
                "refuse_clipboard", new OnCallBackListener() {
                    @Override
                    public void callBack() {
                        // Clearing the refusal lets later calls copy directly.
                        SPUtils.put("refuse_clipboard", false);
                        copyAndRecord(context, text);
                        if (listener != null) listener.onResult(true);
                    }

                    @Override
                    public void cancel() {
                        // The listener gets false when the user declines, and nothing is copied.
                        if (listener != null) listener.onResult(false);
                    }
                });
    }

    /**
     * 默认的调用方法
     */
    public void copyText(Context context, String text) {
        // Passes no listener, so the caller is not told whether the copy happened.
        copyIfPermitted(context, text, null);
    }



    //读取剪切板内容到 text，需要时先请求授权
    public void requestAndReadClipboard(Context context) {
        // In both dialog branches text changes only inside callBack, so getText2 read right after
        // this call returns the earlier value until the user accepts.
        boolean firstRequest = (boolean) SPUtils.get("first_request_clipboard", true);
        boolean refuse = (boolean) SPUtils.get("refuse_clipboard", false);

        if (firstRequest) {
            SPUtils.put("first_request_clipboard",false);
            Utils.showRequestPermission(context,
                    "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。",
                    "refuse_clipboard", new OnCallBackListener() {
                        @Override
                        public void callBack() {
                            SPUtils.put("refuse_clipboard", false);
                            setText(readClipboardOrEmpty());
                        }
                    });
            return;
        }

        if (refuse) {
            Utils.showRequestPermission(context,
                    "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。",
                    "refuse_clipboard", new OnCallBackListener() {
                        @Override
                        public void callBack() {
                            SPUtils.put("refuse_clipboard",false);
                            setText(readClipboardOrEmpty());
                        }
                    });
            return;
        }

        // 已授权，直接读取
        setText(readClipboardOrEmpty());
    }


}
