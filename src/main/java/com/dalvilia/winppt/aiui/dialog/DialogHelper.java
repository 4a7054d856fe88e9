/*
 * Builds and shows the app's modal dialogs through static calls: most methods configure an
 * AgreementDialog.Builder with a layout, gravity, animation and cancel rules, bind view ids to
 * private handlers, fill any text, then call show, while a few wrap CommonTipsDialog instead.
 * Nearly every handler follows one pattern: pass the user's choice to the caller's listener when
 * one was given, then dismiss. The code looks up and fills views after setLayout and before show,
 * so the first frame already carries the custom text. downloadFile is the one multi-step path. It
 * checks the input, the storage permission and VIP status in that order, then shows a progress
 * dialog that DownloadUtil callbacks update and close.
 */
package com.dalvilia.winppt.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.DownloadUtil;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import anim.DialogAnimStyles;
import common.ThreadUtils;
import DebugLogs.AppLogger;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

/**
 * Holds no state: every member is static, so each call builds a fresh, independent dialog and
 * nothing is shared between them.
 */
public class DialogHelper {

    /**
     * Returns the CommonTipsDialog so the caller can keep a reference; the leftTouch listener
     * receives the button events.
     */
    public static CommonTipsDialog createConfirmDialog(final Context context, final String title, final String tips, final String leftTxt, final String rightTxt, final CommonTipsDialog.ConfirmListener leftTouch) {
            CommonTipsDialog tipsDialog = new CommonTipsDialog(context, leftTouch);
            // Cancelable, so the back key can close it without either button being pressed.
            tipsDialog.setCancelable(true);
            // With no tips, the title itself becomes the body text and setTitle is skipped. For
            // example, title "Delete?" with tips "" gives one line of text, "Delete?", with no
            // separate heading.
            if (StringUtil.isEmpty(tips)) {
                // showDialog takes the right button text before the left, so the two labels are
                // passed in swapped order relative to this method's own parameters.
                tipsDialog.showDialog(title, rightTxt, leftTxt);
            } else {
                tipsDialog.setTitle(title);
                tipsDialog.showDialog(tips, rightTxt, leftTxt);
            }
        return tipsDialog;
    }

    // R.layout.dialog_too_many_words：内容过长时提示，有4个点击事件，其中m_close_iv为关闭事件
    public static void showTooManyWordsDialog(Activity context, AgreementDialog.OnActionListener onActionListener) {
        // Three of the four buttons call a distinct OnActionListener method (onLongText,
        // onOutlineToPpt, onContinue) and then dismiss. The close icon only dismisses, so the
        // caller gets no event when the user backs out.
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_too_many_words).setGravity(Gravity.CENTER).setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addClickListener(R.id.m_close_iv, (dialog, which) -> closeTooManyWords(dialog, which))
                //长文转ppt
                .addClickListener(R.id.m_long_text_to_ppt_ll, (dialog, which) -> { confirmLongTextToPpt(onActionListener, dialog, which); })
                //大纲生成ppt
                .addClickListener(R.id.m_outline_to_ppt_ll, (dialog, which) -> { confirmOutlineToPpt(onActionListener, dialog, which); })
                //继续长文
                .addClickListener(R.id.m_continue_ll, (dialog, which) -> { continueLongText(onActionListener, dialog, which); })
                .show();
    }

    // R.layout.dialog_too_few_words：内容过短时提示，有3个点击事件，其中两个为关闭事件m_close_iv,m_close_ll
    public static void showTooFewWordsDialog(Activity context, AgreementDialog.OnConfirmListener onConfirmListener) {
        // Both close controls dismiss without a callback; only m_submit_ll reaches
        // onConfirmListener.onConfirm.
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_too_few_words).setGravity(Gravity.CENTER).setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addClickListener(R.id.m_close_iv, (dialog, which) -> closeTooFewIcon(dialog, which))
                .addClickListener(R.id.m_close_ll, (dialog, which) -> closeTooFewWordsDialog(dialog, which))
                .addClickListener(R.id.m_submit_ll, (dialog, which) -> {
                    confirmTooFewWords(onConfirmListener, dialog, which);
                }).show();
    }

    // R.layout.dialog_consent_privacy：是否同意隐私政策等协议，有4个点击事件，其中iv_close为关闭事件
    public static void showConsentPrivacyDialog(Activity context, AgreementDialog.AgreementDialogListener onClickListener) {
        // Slides up from the bottom using ANIM_BOTTOM. The two link handlers open HelpActivity
        // without dismissing, so the user returns to this dialog after reading. Only tv_ok reports
        // to the caller.
        AgreementDialog.Builder builder= new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_consent_privacy).setGravity(Gravity.BOTTOM).setAnimStyle(DialogAnimStyles.ANIM_BOTTOM)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addClickListener(R.id.iv_close, (dialog, which) -> closeConsentDialog(dialog, which))
                .addClickListener(R.id.user_statement, (dialog, which) -> openUserStatement(context, dialog, which))
                .addClickListener(R.id.privacy, (dialog, which) -> openPrivacyPage(context, dialog, which))
                .addClickListener(R.id.tv_ok, new AgreementDialog.AgreementDialogListener<View>() {
                    @Override
                    public void onClick(AgreementDialog dialog1, View which) {
                        // A null listener is allowed; tv_ok then just closes the dialog.
                        if (onClickListener!=null){
                            onClickListener.onClick(dialog1,which);
                        }
                        // Dismissed after the callback, so the listener still sees a live dialog.
                        // The exit handlers below use the opposite order.
                        dialog1.dismiss();
                    }
                }).show();
    }

    // R.layout.dialog_exit：退出提示,有3个点击事件，另外两个关闭事件
    public static void showExitDialog(Activity context, AgreementDialog.AgreementDialogListener onClickListener) {
        // Passes null content, so the text branch in showExitDialogWithText is skipped and the
        // layout's own wording stays.
        showExitDialogWithText(context, null, onClickListener);
    }

    // R.layout.dialog_exit：自定义文本的退出提示，支持传入内容
    public static void showExitDialogWithText(Activity context, String content, AgreementDialog.AgreementDialogListener onClickListener) {
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        // iv_close and tv_close both dismiss and then forward to onClickListener; the listener can
        // tell them apart only by the View argument. tv_ok only dismisses and never reaches the
        // listener.
        builder.setLayout(R.layout.dialog_exit).setGravity(Gravity.CENTER).setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addClickListener(R.id.iv_close, (dialog, which) -> confirmExitDialog(onClickListener, dialog, which))
                .addClickListener(R.id.tv_close, (dialog, which) -> cancelExitDialog(onClickListener, dialog, which))
                .addClickListener(R.id.tv_ok, (dialog, which) -> closeExitDialog(dialog, which));
        
        // 如果传入了自定义内容，则设置
        if (StringUtil.isNotEmpty(content)) {
            // The TextView is looked up through the builder before show, so the custom text is in
            // place when the dialog first appears.
            TextView tvContent = (TextView) builder.findViewById(R.id.tv_content);
            tvContent.setText(content);
        }
        
        builder.show();
    }

    // R.layout.dialog_download：下载文件并显示进度
    public static void downloadFile(Activity context, String path, String fileName, final DownloadUtil.OnDownloadListener downloadListener) {
        // Checks run in a fixed order: empty input, then storage permission, then VIP status. Only
        // the empty-input case reports back to downloadListener; the permission and VIP exits
        // return without any callback.
        AppLogger.log(path);
        AppLogger.log(fileName);
        if (StringUtil.isEmpty(path) || StringUtil.isEmpty(fileName)) {
            if (downloadListener != null) {
                // Uses the String overload of onDownloadFailed; the failures below pass an
                // Exception instead.
                downloadListener.onDownloadFailed("下载地址或文件名不能为空");
            }
            return;
        }
        // The name is sanitized after the emptiness check, so later steps see only the cleaned
        // name.
        fileName = FileUtil.sanitizeFileName(fileName);
        // When the permission is missing, this opens the permission flow and gives up on this
        // call. Nothing is downloaded, so the caller must call again after the permission is
        // granted.
        if (!PermissionUtils.checkPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // statements and permissions are parallel lists: the explanation at index 0 goes with
            // the permission at index 0.
            ArrayList<String> statements = new ArrayList<>();
            statements.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(context, statements, permissions);
            return;
        }
        // Non-VIP users are sent to ChargeActivity and the download is not started.
        if (!ChargeManager.getInstance().isVip()){
            context.startActivity(new Intent(context, ChargeActivity.class));
            return;
        }

        // Not cancelable, inside or outside: the dialog has no click listeners, so only the
        // success or failure callbacks below can close it.
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_download).setGravity(Gravity.CENTER).setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(false).setCanceledOnTouchOutside(false);
        // The progress views are captured before the download starts so that the anonymous
        // listener can update them.
        ProgressBar progressBar = (ProgressBar) builder.findViewById(R.id.progress_bar);
        TextView tvProgress = (TextView) builder.findViewById(R.id.progress_tv);

        try {
            // new URL throws for a malformed path, which lands in the catch below before any
            // dialog is shown. Files are written under CommonConfig.getWorksPath() with the
            // sanitized name.
            DownloadUtil.get().download(new URL(path), CommonConfig.getWorksPath(), fileName, new DownloadUtil.OnDownloadListener() {
                /**
                 * 下载成功
                 */
                @Override
                public void onDownloadSuccess(File file) {
                    // The caller hears of success before the progress dialog closes.
                    if (downloadListener != null) {
                        downloadListener.onDownloadSuccess(file);
                    }
                    builder.dismiss();
                }

                /**
                 * 下载进度
                 */
                @SuppressLint("DefaultLocale")
                @Override
                public void onDownloading(int progress) {
                    // The caller's onDownloading runs on whatever thread DownloadUtil reports
                    // from; only the view update below is moved.
                    if (downloadListener != null) {
                        downloadListener.onDownloading(progress);
                    }
                    // View changes are posted to ThreadUtils.MAIN_HANDLER rather than made
                    // directly, so the progress bar and label are touched on that handler's
                    // thread.
                    ThreadUtils.MAIN_HANDLER.post(() -> updateProgress(tvProgress, progressBar, progress));
                }

                /**
                 * 下载异常信息
                 */
                @Override
                public void onDownloadFailed(Exception e) {
                    // Failures during the transfer reach the caller with the Exception, and the
                    // dialog is closed so it does not stay stuck on screen.
                    if (downloadListener != null) {
                        downloadListener.onDownloadFailed(e);
                    }
                    builder.dismiss();
                }
            });
        } catch (Exception e) {
            // This catch covers failures before the transfer starts, such as a bad URL. It returns
            // before builder.show(), so no progress dialog ever appears.
            e.printStackTrace();
            if (downloadListener != null) {
                downloadListener.onDownloadFailed(e);
            }
            return;
        }
        // Shown only after the download call returned without throwing.
        builder.show();
    }

    /**
     * 更新下载进度
     */
    private static void updateProgress(TextView tvProgress, ProgressBar progressBar, int progress) {
        // Only tvProgress is tested for null before both views are used.
        if (tvProgress == null) {
            return;
        }
        progressBar.setProgress(progress);
        // "%%" prints a literal percent sign, so a progress of 42 gives the text "42%" while the
        // bar is set to 42.
        tvProgress.setText(String.format("%d%%", progress));
    }

    /**
     * R.layout.dialog_speech_progress : 在线生成ppt,生成进度,有两个点击事件
     */
    public static void showSpeechProgress(Activity context, AgreementDialog.OnConfirmListener onConfirmListener) {
        // The close button only dismisses; the submit button calls onConfirm and then dismisses.
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_speech_progress).setGravity(Gravity.CENTER).setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addClickListener(R.id.m_close_ll, (dialog, which) -> closeSpeechProgress(dialog, which))
                .addClickListener(R.id.m_submit_ll, (dialog, which) -> {
                    submitSpeechProgress(onConfirmListener, dialog, which); })
                .show();
    }


    /**
     * R.layout.dialog_speech_submitted：提交成功，有2个点击事件 ；
     * 显示在线生成提交界面
     *
     * @param context           上下文
     * @param onConfirmListener 点击去查看事件
     */

    public static void showSpeechSubmitted(Activity context, AgreementDialog.OnConfirmListener onConfirmListener) {
        // The close button does more than close: it posts a "SHOW_MY_WORK" event on the RxBus
        // "refresh" tag. The submit button calls the caller's onConfirm instead.
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_speech_submitted).setGravity(Gravity.CENTER).setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addClickListener(R.id.m_close_ll, (dialog, which) -> showMyWorkAfterSubmit(dialog, which))
                .addClickListener(R.id.m_submit_ll, (dialog, which) -> {
                    confirmSpeechSubmit(onConfirmListener, dialog, which);
                }).show();
    }



    /**
     * R.layout.dialog_tip：通用提示框，有3个点击事件
     *
     * @param context       上下文
     * @param title         对话框的标题文本
     * @param msg           对话框的消息文本
     * @param leftText      左边按钮的文字，如为null则不显示该按钮
     * @param rightText     右侧按钮的文字
     * @param clickListener 右侧确认按钮的点击监听器
     */
    public static void showTipDialog(Activity context, String title, String msg, String leftText, String rightText, OnItemsClickListener clickListener) {
        // Returns silently for a null or finishing Activity, because a dialog cannot be attached
        // to a window that is going away.
        if (context == null || context.isFinishing())
            return;
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_tip).setGravity(Gravity.CENTER).setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(true).setCanceledOnTouchOutside(true);

        // Each looked-up view may be null, so every setter below is guarded. A null title, msg or
        // rightText leaves the layout's default text in place.
        TextView tvTitle = (TextView) builder.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) builder.findViewById(R.id.tv_content);
        TextView tvRight = (TextView) builder.findViewById(R.id.m_submit_tv);
        TextView tvLeft = (TextView) builder.findViewById(R.id.m_close_tv);

        if (title != null && tvTitle != null)
            tvTitle.setText(title);
        if (msg != null && tvMsg != null)
            tvMsg.setText(msg);
        if (rightText != null && tvRight != null)
            tvRight.setText(rightText);
        // A null leftText hides the left button with GONE. Otherwise the button is set VISIBLE
        // explicitly, whatever the layout's default state is.
        if (leftText != null) {
            if (tvLeft != null){
                tvLeft.setText(leftText);
                tvLeft.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvLeft != null)
                tvLeft.setVisibility(View.GONE);
        }

        // Only the submit button reaches clickListener; both close controls just dismiss.
        builder.addClickListener(R.id.m_close_iv, (dialog, view) -> closeTipIcon(dialog, view))
                .addClickListener(R.id.m_close_tv, (dialog, view) -> closeTipDialog(dialog, view))
                .addClickListener(R.id.m_submit_tv, (dialog, view) -> {
                    handleTipConfirm(clickListener, dialog, view);
                })
                .show();

    }

    /**
     * R.layout.dialog_outline_guidance：大纲编辑引导提示框，有2个点击事件
     * <strong>使用示例：</strong><br>
     * <pre>
     * DialogHelper.showOutlineGuidance(activity);
     * </pre>
     *
     * @param context 上下文
     */
    public static void showOutlineGuidance(Activity context) {
        // The dialog is built first so that the three text views exist and can be restyled before
        // show.
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_outline_guidance)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addClickListener(R.id.m_close_iv, (dialog, which) -> closeOutlineGuidance(dialog, which))
                .addClickListener(R.id.m_submit_tv, (dialog, which) -> dismissOutlineGuidance(dialog, which));
        // 设置文本样式（加粗前几个字）
         TextView tvOriginal = (TextView) builder.findViewById(R.id.m_original_tv);
         TextView tvSummarize = (TextView) builder.findViewById(R.id.m_summarize_tv);
         TextView tvInputAll = (TextView) builder.findViewById(R.id.m_input_all_tv);
         
         // Each text gets its first 5 characters bolded; a text shorter than 5 is bolded
         // completely (see boldPrefix).
         boldPrefix(tvOriginal, 5);
         boldPrefix(tvSummarize, 5);
         boldPrefix(tvInputAll, 5);
        builder.show();
    }

    /**
     * R.layout.dialog_select_long_text_to_ppt_way : 2个生成长文类型,3个点击事件
     *
     * @param listener 选择结果回调（原文或概述）
     */
    public static void showSelectLongTextWay(Activity context, AgreementDialog.OnSelectWayListener listener) {
        // The two option rows map to listener.onOriginal and listener.onSummarize and then
        // dismiss. The close icon dismisses with no callback.
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_select_long_text_to_ppt_way).setGravity(Gravity.CENTER)
                .setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addClickListener(R.id.m_close_iv, (dialog, which) -> closeSelectWayDialog(dialog, which))
                .addClickListener(R.id.m_original_ll, (dialog, view1) -> chooseOriginalWay(listener, dialog, view1))
                .addClickListener(R.id.m_summarize_ll, (dialog, which) -> {
                    chooseSummarizeWay(listener, dialog, which);
                })
                .show();
    }

    /**
     * R.layout.dialog_external_files 外部文件，关闭和确认两个点击事件
     */
    public static void showExternalFilesDialog(Activity context, AgreementDialog.OnConfirmListener listener) {
        // The close row dismisses only; the submit row calls listener.onConfirm and then
        // dismisses.
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_external_files).setGravity(Gravity.CENTER).setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addClickListener(R.id.m_close_ll, (dialog, view) -> closeExternalFiles(dialog, view))
                .addClickListener(R.id.m_submit_ll, (dialog, which) -> {
                    confirmExternalFiles(listener, dialog, which);
                })
                .show();
    }


    /**
     * R.layout.dialog_outline_guidance
     * 关闭图标点击事件，关闭引导对话框
     *
     * @param dialog 对话框实例
     * @param view   触发事件的视图
     */
    private static void closeOutlineGuidance(AgreementDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Does the same as closeOutlineGuidance; the layout binds it to its submit button.
     */
    private static void dismissOutlineGuidance(AgreementDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 将文本的前 count 个字符设为粗体
     */
    private static void boldPrefix(TextView tv, int count) {
        // A null view or an empty text is left unchanged.
        if (tv != null) {
            String text = tv.getText().toString();
            if (text.length() > 0) {
                SpannableString spannableString = new SpannableString(text);
                // The end index is clamped to the text length. For "Hi!" with count 5, min(5, 3) =
                // 3, so the whole text is bolded rather than the span running past the end.
                spannableString.setSpan(
                        new StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        Math.min(count, text.length()),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the span
                // from turning bold.
                tv.setText(spannableString);
            }
        }

    }




    /**
     * R.layout.dialog_external_files
     * 选择外部文件对话框的关闭按钮点击事件
     *
     * @param dialog 对话框实例
     * @param view   当前视图
     */
    private static void closeExternalFiles(AgreementDialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * R.layout.dialog_external_files
     * 外部文件选择确认按钮点击事件处理
     *
     * @param listener 回调监听器，透传给OnConfirmListener
     * @param dialog   协议对话框实例
     * @param view     当前点击的视图组件
     */
    private static void confirmExternalFiles(AgreementDialog.OnConfirmListener listener, AgreementDialog dialog, View view) {
        // The listener runs before the dismiss, while the dialog is still showing.
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }


    /**
     * R.layout.dialog_select_long_text_to_ppt_way
     * 概述类型选择点击事件
     * 当用户选择概述方式生成文档时触发
     *
     * @param listener 方式选择监听器，用于回调具体生成方式
     * @param dialog   当前对话框实例，用于关闭对话框
     * @param view     触发事件的视图组件，由系统自动传入
     */
    private static void chooseSummarizeWay(AgreementDialog.OnSelectWayListener listener, AgreementDialog dialog, View view) {
        // The listener is told of the choice before the dialog closes.
        if (listener != null) {
            listener.onSummarize();
        }
        dialog.dismiss();
    }

    /**
     * R.layout.dialog_select_long_text_to_ppt_way
     * 原文类型选择点击事件
     * 当用户选择"原文"模式时触发，通知监听器并关闭对话框
     *
     * @param listener 方式选择监听器，用于回调选择结果
     * @param dialog   当前对话框实例，用于关闭对话框
     * @param view     触发事件的视图组件
     */
    private static void chooseOriginalWay(AgreementDialog.OnSelectWayListener listener, AgreementDialog dialog, View view) {
        // Same order as chooseSummarizeWay: notify first, then dismiss.
        if (listener != null) {
            listener.onOriginal();
        }
        dialog.dismiss();
    }


    /**
     * R.layout.dialog_select_long_text_to_ppt_way
     * 关闭选择长文转PPT方式的对话框
     *
     * @param dialog 对话框实例
     * @param view   触发事件的视图
     */
    private static void closeSelectWayDialog(AgreementDialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * R.layout.dialog_too_many_words
     * 长文转PPT确认回调处理
     * 调用监听器的长文转PPT方法，并关闭对话框
     *
     * @param listener 长文本操作监听器，提供不同类型的回调方法
     * @param dialog   对话框实例，用于关闭操作
     * @param which    触发事件的视图
     */
    private static void confirmLongTextToPpt(AgreementDialog.OnActionListener listener, AgreementDialog dialog, View which) {
        // All three OnActionListener handlers share this shape; each tolerates a null listener but
        // still dismisses.
        if (listener != null) {
            listener.onLongText();
        }
        dialog.dismiss();
    }

    /**
     * R.layout.dialog_too_many_words
     * 大纲转PPT确认回调
     * 用户点击确认后调用对应的监听方法并关闭对话框
     *
     * @param listener 用户操作结果回调，用于处理大纲转PPT的确认动作
     * @param dialog   当前对话框实例，确认后会关闭此对话框
     * @param which    触发事件的视图，此处未使用
     */
    private static void confirmOutlineToPpt(AgreementDialog.OnActionListener listener, AgreementDialog dialog, View which) {
        if (listener != null) {
            listener.onOutlineToPpt();
        }
        dialog.dismiss();
    }

    /**
     * R.layout.dialog_too_many_words
     * 继续长文回调处理
     * 当用户选择继续长文操作时，调用监听器的继续长文方法，并关闭对话框
     *
     * @param listener 长文操作监听器，用于处理继续长文的回调
     * @param dialog   当前显示的对话框实例
     * @param which    触发事件的视图
     */
    private static void continueLongText(AgreementDialog.OnActionListener listener, AgreementDialog dialog, View which) {
        if (listener != null) {
            listener.onContinue();
        }
        dialog.dismiss();
    }

    /**
     * R.layout.dialog_too_many_words
     * 超过长文字数限制
     * 不需要回调
     *
     * @param dialog 对话框实例
     * @param which  触发事件的视图
     */
    private static void closeTooManyWords(AgreementDialog dialog, View which) {
        if (dialog != null)
            dialog.dismiss();
    }


    /**
     * R.layout.dialog_too_few_words
     * 少于最小单位字数提示
     * 不需要回调
     *
     * @param dialog 对话框实例
     * @param view   触发事件的视图组件
     */
    private static void closeTooFewIcon(AgreementDialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();
    }


    /**
     * R.layout.dialog_too_few_words
     * 太少文字继续在线生成回调处理
     * 当用户确认在线生成时，调用监听器回调并关闭对话框
     *
     * @param onConfirmListener 确认生成的监听器回调
     * @param dialog            当前对话框实例
     * @param which             按钮视图标识
     */
    private static void confirmTooFewWords(AgreementDialog.OnConfirmListener onConfirmListener, AgreementDialog dialog, View which) {
        // Called only from m_submit_ll; the dialog's two close controls use the no-callback
        // handlers instead.
        if (onConfirmListener != null){
            onConfirmListener.onConfirm();
        }
        dialog.dismiss();
    }

    /**
     * R.layout.dialog_too_few_words
     * 关闭少字提示框
     *
     * @param dialog 对话框实例
     * @param which  触发事件的视图
     */
    private static void closeTooFewWordsDialog(AgreementDialog dialog, View which) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * R.layout.dialog_tip：通用提示框
     * 处理提示对话框中的关闭图标点击事件
     *
     * @param dialog 弹出的提示对话框实例
     * @param which  用户点击事件的视图组件
     */
    private static void closeTipIcon(AgreementDialog dialog, View which) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * R.layout.dialog_tip：通用提示框
     * 关闭提示对话框的回调处理
     *
     * @param dialog 当前显示的对话框实例
     * @param which  触发事件的视图组件，用于识别点击源
     */
    private static void closeTipDialog(AgreementDialog dialog, View which) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * R.layout.dialog_tip：通用提示框
     * 处理提示对话框的点击事件回调
     *
     * @param clickListener 点击监听回调，用于传递点击事件给上层
     * @param dialog        当前对话框实例
     * @param which         点击的视图标识
     */
    private static void handleTipConfirm(OnItemsClickListener clickListener, AgreementDialog dialog, View which) {
        // Reports the confirm with the fixed argument 1, and dismisses even when no listener was
        // supplied.
        if (clickListener != null)
            clickListener.onItemsClick(1);
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * R.layout.dialog_speech_progress: 在线生成ppt,生成进度
     * 关闭语音提示对话框
     *
     * @param dialog 语音提示对话框实例，可能为null
     * @param which  触发事件的视图组件
     */
    private static void closeSpeechProgress(AgreementDialog dialog, View which) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * R.layout.dialog_speech_progress : 在线生成ppt,生成进度
     * 处理语音进度确认操作
     * 当用户确认某项操作时调用此方法，会通知监听器并关闭对话框
     *
     * @param onConfirmListener 确认操作监听器，用于回调用户确认动作
     * @param dialog            当前显示的确认对话框实例
     * @param which             用户选择的选项视图标识
     */
    private static void submitSpeechProgress(AgreementDialog.OnConfirmListener onConfirmListener, AgreementDialog dialog, View which) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
        dialog.dismiss();
    }


    /**
     * R.layout.dialog_speech_submitted：提交成功，有2个点击事件
     * <p>
     * 当生成提交之后，用户点击左侧关闭按钮，发送显示我的作品的刷新事件并关闭
     *
     * @param dialog 当前显示的对话框实例
     * @param which  用户点击的对话框按钮标识
     */
    private static void showMyWorkAfterSubmit(AgreementDialog dialog, View which) {
        // Posted on the "refresh" tag, so subscribers registered for that tag receive an
        // RxBusState carrying "SHOW_MY_WORK". The post happens before the dismiss.
        RxBusState busState = new RxBusState("SHOW_MY_WORK");
        RxBus.get().post("refresh", busState);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * R.layout.dialog_speech_submitted：提交成功，有2个点击事件
     * 当生成提交之后，用户点击去查看按钮，回调确认监听器并关闭
     *
     * @param onConfirmListener 确认监听器回调
     * @param dialog            当前显示的对话框实例
     * @param which             用户点击的按钮标识
     */
    private static void confirmSpeechSubmit(AgreementDialog.OnConfirmListener onConfirmListener, AgreementDialog dialog, View which) {
        // Mirrors submitSpeechProgress: the callback first, then dismiss.
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
        dialog.dismiss();
    }

    /**
     * R.layout.dialog_consent_privacy：是否同意隐私政策等协议
     * 关闭同意隐私政策对话框的点击事件处理
     *
     * @param dialog 隐私政策对话框实例
     * @param view   触发事件的视图
     */
    private static void closeConsentDialog(AgreementDialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * R.layout.dialog_consent_privacy：是否同意隐私政策等协议
     * 用户协议详情页跳转点击事件
     * 跳转到应用的用户服务条款页面
     *
     * @param context 当前Activity上下文
     * @param dialog  协议弹窗对象
     * @param which   触发事件的视图组件
     */
    private static void openUserStatement(Activity context, AgreementDialog dialog, View which) {
        //跳转 to 用户协议详情
        HelpActivity.start(context, "用户服务条款", Utils.getUserStatementUrl());
    }



    /**
     * R.layout.dialog_consent_privacy：是否同意隐私政策等协议
     * 打开隐私政策页面
     * 跳转到应用的隐私政策说明页面
     *
     * @param context 上下文Activity，用于启动新的Activity
     * @param dialog  协议对话框实例
     * @param which   触发事件的视图组件，通常为点击的按钮
     */
    private static void openPrivacyPage(Activity context, AgreementDialog dialog, View which) {
        //跳转 to 隐私政策详情
        HelpActivity.start(context, context.getString(R.string.app_name) + "隐私政策", Utils.getPrivacyUrl());
    }


    /**
     * R.layout.dialog_exit：退出提示,有3个点击事件，另外两个关闭事件
     * 确认退出对话框回调
     * 当用户确认退出操作时调用此回调，处理回调逻辑并关闭对话框
     *
     * @param onClickListener 点击监听器，用于处理用户点击事件
     * @param dialog          当前显示的对话框实例
     * @param which           用户点击的视图组件
     */
    private static void confirmExitDialog(AgreementDialog.AgreementDialogListener onClickListener, AgreementDialog dialog, View which) {
        // The dismiss comes first, so the listener receives a dialog that is already closing. The
        // same dialog and view are still passed so the caller can identify the button.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (onClickListener != null)
            onClickListener.onClick(dialog, which);
    }

    /**
     * R.layout.dialog_exit：退出提示,有3个点击事件，另外两个关闭事件
     * 取消退出对话框，并关闭协议对话框
     *
     * @param onClickListener 协议对话框点击监听回调
     * @param dialog          当前显示的协议对话框实例
     * @param which           用户点击的视图组件
     */
    private static void cancelExitDialog(AgreementDialog.AgreementDialogListener onClickListener, AgreementDialog dialog, View which) {
        // Same order as confirmExitDialog. Only the View argument differs, so the caller must
        // check it to tell cancel from confirm.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (onClickListener != null)
            onClickListener.onClick(dialog, which);
    }

    /**
     * R.layout.dialog_exit：退出提示,有3个点击事件，另外两个关闭事件
     * 关闭退出对话框的回调处理
     *
     * @param dialog 当前显示的对话框实例
     * @param which  触发事件的视图组件
     */
    private static void closeExitDialog(AgreementDialog dialog, View which) {
        if (dialog != null)
            dialog.dismiss();
    }






    /**
     * 显示一个包含消息内容和确认按钮的对话框。
     * 用户可以通过点击"我知道了"按钮关闭对话框。
     *
     * @param msg 要在对话框中展示的内容信息
     */
    public static void showMessage(final Context context, String msg) {
        // The listener has empty callbacks, so "我知道了" and the back key both just close the dialog.
        CommonTipsDialog tipsDialog = new CommonTipsDialog(context, new CommonTipsDialog.ConfirmListener() {

            @Override
            public void onDialogConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        tipsDialog.setCancelable(true);
        // showConfirm shows only the single button label passed here.
        tipsDialog.showConfirm(msg, "我知道了");
    }

    /**
     * 显示一个带回调监听器的消息对话框，按钮为"我知道了"。
     *
     * @param listener 对话框按钮的回调监听器
     * @param msg      要在对话框中展示的内容信息
     */
    public static void showMessageWithListener(final Context context, final CommonTipsDialog.ConfirmListener listener, final String msg) {
        // Like showMessage, but the caller's listener receives the button and cancel events.
        CommonTipsDialog tipsDialog = new CommonTipsDialog(context, listener);
        tipsDialog.setCancelable(true);
        tipsDialog.showConfirm(msg, "我知道了");
    }

    /**
     * A message with the one button "我知道了" that cannot be cancelled: the back key leaves it
     * showing, so only the button (the listener's onDialogConfirm) ends it.
     */
    public static void showSingleButtonDialog(final Activity activity, final CommonTipsDialog.ConfirmListener listener, final String msg) {
        CommonTipsDialog tipsDialog = new CommonTipsDialog(activity, listener);
        tipsDialog.setCancelable(false);
        tipsDialog.showConfirm(msg, "我知道了");
    }

    /**
     * R.layout.dialog_show_member_equity：显示会员权益卡，有2个点击事件，传入一个类型，根据不同的类型设置不同的图片
     * 显示会员权益卡
     * 根据不同类型展示不同的权益图标，并设置相应的文本内容
     *
     * @param context 上下文对象，用于加载布局和资源
     * @param type    权益卡类型，0-2分别对应不同的权益图标
     * @param text    需要显示的权益文本内容
     * @param cancel  权益卡关闭和确认时的回调监听器
     */
    public static void showMemberEquityDialog(final Context context, int type, String text, final CommonTipsDialog.ConfirmListener cancel) {
        // Neither the back key nor an outside touch closes it, so the same cancel listener always
        // hears one of two outcomes: onCancel from the close icon, or onDialogConfirm from the
        // submit button.
        AgreementDialog.Builder builder = new AgreementDialog.Builder(context);
        builder.setLayout(R.layout.dialog_show_member_equity).setGravity(Gravity.CENTER).setAnimStyle(DialogAnimStyles.ANIM_STYLE)
                .setCancelable(false).setCanceledOnTouchOutside(false)
                    .addClickListener(R.id.m_cancel_iv, (dialog, which) -> { cancelMemberEquity(cancel, dialog, which); })
                    .addClickListener(R.id.m_submit_tv, (dialog, which) -> { confirmAndDismiss(cancel, dialog, which); });


        TextView tvContent = (TextView) builder.findViewById(R.id.m_content_tv);
        ImageView ivImg = (ImageView) builder.findViewById(R.id.m_img_iv);
        // Only types 0, 1 and 2 choose an image; any other value leaves the layout's default
        // image.
        if (type == 0)
            ivImg.setImageResource(R.mipmap.icon_show_member_equity_1);
        else if (type == 1)
            ivImg.setImageResource(R.mipmap.icon_show_member_equity_2);
        else if (type == 2)
            ivImg.setImageResource(R.mipmap.icon_show_member_equity_3);
        // The text is set even when null or empty; no guard is applied here.
        tvContent.setText(text);
        builder.show();
    }


    /**
     * R.layout.dialog_show_member_equity：显示会员权益卡，有2个点击事件，传入一个类型，根据不同的类型设置不同的图片
     * 点击关闭，取消会员弹窗
     *
     * @param listener 会员权益监听器，用于触发取消操作
     * @param dialog   当前显示的对话框实例
     * @param which    用户点击的视图标识
     */
    private static void cancelMemberEquity(CommonTipsDialog.ConfirmListener listener, AgreementDialog dialog, View which) {
        // The listener is called only when the dialog is non-null, and always before the dismiss.
        if (dialog != null) {
            listener.onCancel();
            dialog.dismiss();
        }
    }

    /**
     * R.layout.dialog_show_member_equity：显示会员权益卡，有2个点击事件，传入一个类型，根据不同的类型设置不同的图片
     * 点击确认，回调确认并关闭会员弹窗
     *
     * @param listener 会员权益监听器，用于触发确认操作
     * @param dialog   当前显示的对话框实例
     * @param which    用户点击的视图标识
     */
    private static void confirmAndDismiss(CommonTipsDialog.ConfirmListener listener, AgreementDialog dialog, View which) {
        // Calls onDialogConfirm on the same listener object that also serves the cancel path.
        if (dialog != null) {
            listener.onDialogConfirm();
            dialog.dismiss();
        }
    }

}
