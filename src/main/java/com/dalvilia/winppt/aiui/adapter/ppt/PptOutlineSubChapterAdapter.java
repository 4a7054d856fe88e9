/*
 * Binds outline sub-chapters, each shown as a title with its first child's title as the content
 * line. Users can retitle or re-enter content through a dialog, or send the content to the
 * embellish service and write the returned text back through a second dialog. Every edit changes
 * the item in place, calls setData to rebind that row, sets modified and calls
 * editListener.onDataChanged. The static flags are shared by every instance. One loading dialog is
 * reused, and cancelling it cancels the stream call and sets cancelled so that a late failure is
 * ignored.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.manager.mine.ClipboardHelper;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.ppt.IllegalBean;
import com.dalvilia.winppt.network.bean.ppt.PptEmbellishBean;
import com.dalvilia.winppt.network.bean.ppt.PptOutlineItemBean;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PptOutlineSubChapterAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineSubChapterAdapter.PptOutlineViewHolder> implements OutlineDialogs.OutlineEditCallback {
    /**
     * These three static flags are read by every instance; editing or globalEditable lets an item
     * with no children show an empty content line with an input hint.
     */
    public static boolean globalEditable = false;
    /**
     * Sent as the "language" field of every polish request.
     */
    public static String language = "zh_hans";
    public static boolean editing = false;
    protected LoadingDialog2 loadingDialog;
    /**
     * Held so the loading dialog's cancel handler can stop the request while it is running.
     */
    private okhttp3.sse.EventSource polishCall;
    private boolean cancelled = false;
    private boolean modified = false;
    /**
     * A single value for the whole adapter: 0 hides content lines, any other value shows them. A
     * toggle on one row changes how rows bound later are drawn.
     */
    private int expandMode = 0;
    private PptOutlineAdapter2.OnOutlineEditListener editListener;

    public PptOutlineSubChapterAdapter(PptOutlineAdapter2.OnOutlineEditListener editListener) {
        super(R.layout.item_ppt_outline_sub_chapter);
        // Taps on iv_edit_3 go to whatever child-click listener the owner registers, not to this
        // class.
        addChildClickViewIds(R.id.iv_edit_3);
        this.editListener = editListener;
    }

    public void setExpandMode(int mode) {
        this.expandMode = mode;
    }

    @Override
    protected void convert(@NonNull PptOutlineSubChapterAdapter.PptOutlineViewHolder poviewholder, PptOutlineItemBean pptOutlineItemBean) {
        // The position is captured at bind time and used by the click handlers set up below.
        int index = getItemPosition(pptOutlineItemBean);
        poviewholder.titleView.setText(pptOutlineItemBean.getTitle());

        // 内容显示逻辑
        if (pptOutlineItemBean.getChildren() != null && pptOutlineItemBean.getChildren().size() > 0) {
            // Only the first child is shown as content, and later children are ignored.
            poviewholder.contentView.setText(pptOutlineItemBean.getChildren().get(0).getTitle());
            poviewholder.pointIcon.setVisibility(View.VISIBLE);
            poviewholder.polishIcon.setVisibility(View.VISIBLE);
        } else if (editing || globalEditable) {
            poviewholder.contentView.setText("");
            poviewholder.contentView.setHint("点击输入内容");
            poviewholder.polishIcon.setVisibility(View.GONE); // 编辑模式不显示润色
        } else {
            // The expandMode block below runs afterwards and sets contentView visibility again, so
            // this GONE lasts only when expandMode is 0.
            poviewholder.contentView.setVisibility(View.GONE);
            poviewholder.pointIcon.setVisibility(View.GONE);
            poviewholder.polishIcon.setVisibility(View.GONE);
        }

        // 扩展模式
        if (expandMode == 0) {
            poviewholder.pointIcon.setImageResource(R.mipmap.icon_point_outline_1);
            poviewholder.contentView.setVisibility(View.GONE);
        } else {
            poviewholder.pointIcon.setImageResource(R.mipmap.icon_point_outline_2);
            poviewholder.contentView.setVisibility(View.VISIBLE);
        }

        poviewholder.titleView.setOnClickListener(v -> {
            // showRetitleDialog edits the title only when level is 4, so for a level-4 item a
            // title tap passes 4 (title) and a content tap passes 5 (first child's content).
            showRetitleDialog(index, pptOutlineItemBean.getLevel());
        });

        poviewholder.contentView.setOnClickListener(v -> {
            showRetitleDialog(index, pptOutlineItemBean.getLevel() + 1);
        });

        poviewholder.pointIcon.setOnClickListener(v -> {
            // Flips the adapter-wide mode but updates only this row's views; other visible rows
            // pick up the new mode when they are next bound.
            if (expandMode == 0) {
                poviewholder.contentView.setVisibility(View.VISIBLE);
                poviewholder.pointIcon.setImageResource(R.mipmap.icon_point_outline_2);
                setExpandMode(1);
            } else {
                poviewholder.contentView.setVisibility(View.GONE);
                poviewholder.pointIcon.setImageResource(R.mipmap.icon_point_outline_1);
                setExpandMode(0);
            }
        });

        poviewholder.polishIcon.setOnClickListener(v -> {
            DebugLogs.AppLogger.write(GsonUtils.beanToJson(pptOutlineItemBean));
            // A request is sent only when the title is non-empty; otherwise a toast asks for the
            // section title.
            if (pptOutlineItemBean.getTitle() != null && !pptOutlineItemBean.getTitle().equals("")) {
                // A first child with a null or empty title shows the toast.
                if (pptOutlineItemBean.getChildren() != null && pptOutlineItemBean.getChildren().size() != 0 && StringUtil.isNotEmpty(pptOutlineItemBean.getChildren().get(0).getTitle())) {
                    requestPolish(index, pptOutlineItemBean.getChildren().get(0).getTitle());
                } else {
                    ToastUtil.show(getContext(), "请至少输入完整的小节内容");
                }
            } else {
                ToastUtil.show(getContext(), "请输入小节标题");
            }
        });
    }

    /**
     * The input and heading views are fetched from the builder and filled in before show(); the
     * three click ids map to dismiss, clear and confirm.
     */
    private void showRetitleDialog(int index, int level) {
        AgreementDialog.Builder dialogBuilder = new AgreementDialog.Builder(getContext());
        dialogBuilder.setLayout(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(anim.DialogAnimStyles.SLIDE_UP)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addClickListener(R.id.cancel_tv, (dialog, clickView) -> {
                    dismissRetitleDialog(dialog, clickView);
                })
                .addClickListener(R.id.m_del_iv, (dialog, clickView) -> {
                    clearInput(dialogBuilder, dialog, clickView);
                })
                .addClickListener(R.id.submit_tv, (dialog, clickView) -> {
                    confirmRetitle(dialogBuilder, level, index, dialog, clickView);
                });

        ChineseNumberEditText contentEd = (ChineseNumberEditText) dialogBuilder.findViewById(R.id.m_input_et);
        final TextView dialogName = (TextView) dialogBuilder.findViewById(R.id.title_tv);

        // Level 4 prefills the item's title; any other level prefills the first child's title, or
        // an empty string when there are no children.
        if (level == 4) {
            dialogName.setText("修改小节标题");
            contentEd.setText(getData().get(index).getTitle());
        } else {
            dialogName.setText("修改小节内容");
            if (getData().get(index).getChildren() != null && getData().get(index).getChildren().size() != 0) {
                contentEd.setText(getData().get(index).getChildren().get(0).getTitle());
            } else {
                contentEd.setText("");
            }
        }
        dialogBuilder.show();
    }

    private static void dismissRetitleDialog(AgreementDialog dialog, View clickView) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void clearInput(AgreementDialog.Builder dialogBuilder, AgreementDialog dialog, View clickView) {
        ChineseNumberEditText contentEd = (ChineseNumberEditText) dialogBuilder.findViewById(R.id.m_input_et);
        // An already-empty field shows a toast instead of clearing it.
        if (contentEd.getText().toString().isEmpty()) {
            ToastUtil.show(getContext(), "请输入内容");
            return;
        }
        contentEd.setText("");
    }

    private void confirmRetitle(AgreementDialog.Builder dialogBuilder, int level, int index, AgreementDialog dialog, View clickView) {
        ChineseNumberEditText contentEd = (ChineseNumberEditText) dialogBuilder.findViewById(R.id.m_input_et);
        String contentStr = contentEd.getText().toString().trim();
        // Removes leading '#', '-' and whitespace, such as markdown markers. For example, "## -
        // Intro" becomes "Intro", and an input of only "#-" becomes empty and is rejected below.
        contentStr = contentStr.replaceAll("^[#\\-\\s]+", "");

        if (StringUtil.isEmpty(contentStr)) {
            ToastUtil.show(getContext(), "请输入内容");
            return;
        }

        if (level == 4) {
            getItem(index).setTitle(contentStr);
        } else {
            // With no children, or an empty children list, a fresh list is created holding a
            // single level-5 child that carries the content.
            if (getItem(index).getChildren() != null && getItem(index).getChildren().size() != 0) {
                getItem(index).getChildren().get(0).setTitle(contentStr);
            } else {
                getItem(index).setChildren(new ArrayList<>());
                getItem(index).getChildren().add(0, new PptOutlineItemBean());
                getItem(index).getChildren().get(0).setLevel(5);
                getItem(index).getChildren().get(0).setTitle(contentStr);
            }
        }

        // Puts the same item back at its position, which makes the adapter rebind that row with
        // the changed text.
        setData(index, getItem(index));
        modified = true;

        // 通知编辑监听器数据已更改
        if (editListener != null) {
            editListener.onDataChanged(true);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }


    private void requestPolish(int index, String content) {
        // Cleared here so that a cancel from an earlier request does not suppress this request's
        // failure toast.
        cancelled = false;
        showLoading("润色中...");
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("content", content);
        requestMap.put("language", language);
        // The returned stream handle is kept in polishCall so the loading dialog's cancel handler
        // can stop it.
        polishCall = PPTManager.getInstance().embellish(requestMap, new OnPPTListener() {
            @Override
            public void onFailed() {
                // After the user cancels the loading dialog, a late failure is ignored. cancelled
                // is set back to false when the next request starts.
                if (cancelled) return;
                showToast("润色失败");
                dismissLoading();
            }

            @Override
            public void onSuccess(String json) {
                DebugLogs.AppLogger.write(json);
                try {
                    PptEmbellishBean embellishBean = GsonUtils.jsonToBean(json, PptEmbellishBean.class);
                    // A message mentioning "illegalTexts" is parsed again as a list of flagged
                    // words, and the first word is named in the toast. Otherwise the data's output
                    // opens the polish dialog.
                    if (embellishBean != null && embellishBean.getMessage() != null && embellishBean.getMessage().contains("illegalTexts")) {
                        IllegalBean bean = GsonUtils.jsonToBean(embellishBean.getMessage(), IllegalBean.class);
                        List<String> illegalTexts = bean.getIllegalTexts();
                        String msg = "内容包含敏感词，文本检测不通过！";
                        if (illegalTexts != null && !illegalTexts.isEmpty()) {
                            msg = String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0));
                        }
                        showToast(msg);
                    } else if (embellishBean != null && embellishBean.getData() != null) {
                        showPolishDialog(index, embellishBean.getData().getOutput());
                    }
                } catch (Exception e) {
                    // A parse error is only logged; the finally block still closes the loading
                    // dialog, so the spinner does not stay up.
                    DebugLogs.AppLogger.error("解析润色结果失败", e);
                } finally {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Bottom sheet that shows the item's title and the returned text. Submit stores the content
     * string passed in here, and the text field's current value is not read.
     */
    private void showPolishDialog(int index, String content) {
        AgreementDialog.Builder dialogBuilder = new AgreementDialog.Builder(getContext());
        dialogBuilder.setLayout(R.layout.dialog_polish)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(anim.DialogAnimStyles.SLIDE_UP)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addClickListener(R.id.cancel_iv, (dialog, clickView) -> {
                    dismissPolishDialog(dialog, clickView);
                })
                .addClickListener(R.id.tv_copy, (dialog, clickView) -> {
                    copyText(content, dialog, clickView);
                })
                .addClickListener(R.id.submit_tv, (dialog, clickView) -> {
                    confirmPolishEdit(index, content, dialog, clickView);
                });

        ChineseNumberEditText contentEd = (ChineseNumberEditText) dialogBuilder.findViewById(R.id.m_input_et);
        final ImageView pointIcon = (ImageView) dialogBuilder.findViewById(R.id.iv_point);
        final TextView titleTv = (TextView) dialogBuilder.findViewById(R.id.tv_title);
        // Resource 0 clears the point icon in this dialog.
        pointIcon.setImageResource(0);
        titleTv.setText(getItem(index).getTitle());
        contentEd.setText(content);
        dialogBuilder.show();
    }

    private static void dismissPolishDialog(AgreementDialog dialog, View clickView) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void copyText(String content, AgreementDialog dialog, View clickView) {
        ClipboardHelper.getInstance().copyText(getContext(), content);
    }

    private void confirmPolishEdit(int index, String content, AgreementDialog dialog, View clickView) {
        // A first child exists here because requestPolish is only reached when the item's first
        // child has a non-empty title.
        getItem(index).getChildren().get(0).setTitle(content);
        setData(index, getItem(index));
        modified = true;
        // Switches to expanded mode so the rebind triggered above shows the new content line.
        setExpandMode(1);

        if (editListener != null) {
            editListener.onDataChanged(modified);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setEditListener(PptOutlineAdapter2.OnOutlineEditListener editListener) {
        this.editListener = editListener;
    }

    public PptOutlineAdapter2.OnOutlineEditListener getEditListener() {
        return editListener;
    }

    /**
     * The dialog is created on first use and reused afterwards; later calls only change its title.
     * Its cancel handler sets cancelled, cancels and clears polishCall, and dismisses the dialog.
     */
    public void showLoading(String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), title, new LoadingDialog2.CancelListener() {
                @Override
                public void onCancel2() {
                    cancelled = true;
                    if (polishCall != null) {
                        polishCall.cancel();
                        polishCall = null;
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            loadingDialog.setTitle(title);
        }
        loadingDialog.show();
    }

    private void dismissLoading() {
        // Guarded so it can be called when no dialog was ever created or it was already dismissed
        // by a cancel.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Holds the title, content, expand toggle and polish button views, looked up once per row
     * view.
     */
    static class PptOutlineViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final ImageView pointIcon;
        public final ImageView polishIcon;

        public PptOutlineViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            contentView = view.findViewById(R.id.tv_content);
            pointIcon = view.findViewById(R.id.iv_point);
            polishIcon = view.findViewById(R.id.iv_polish_3);
        }
    }
}
