/*
 * Shows outline chapters, each as a row with a title, a level icon and a nested list of
 * sub-chapters driven by PptOutlineSubChapterAdapter. Tapping a title opens a retitle dialog, and
 * tapping a sub-chapter opens a dialog to add or delete a sub-item. The polish button turns the
 * chapter into markdown and sends it to PPTManager.embellish while a loading dialog shows. A
 * successful reply opens a polish dialog, whose submit parses the markdown back into children that
 * replace the chapter's own. Each edit sets dataChanged and reports onDataChanged(true). The
 * loading dialog's cancel callback and requestPolish share pendingRequest and polishCancelled.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.mingyang.common.utils.TimeUtils;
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
import com.dalvilia.winppt.utils.MarkdownConverter;
import com.dalvilia.winppt.utils.MarkdownToJsonConverter;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.widget.ChineseNumberEditText;

import java.util.HashMap;
import java.util.List;

public class PptOutlineAdapter2 extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineAdapter2.OutlineViewHolder> implements OutlineDialogs.OutlineEditCallback {
    /**
     * Set once the user cancels the loading dialog; onFailed then stays silent. It is cleared when
     * the next polish starts, so only the cancelled request stays silent.
     */
    private boolean polishCancelled = false;
    /**
     * Set to true after every edit (retitle, add, delete, polish apply). No shown code resets it.
     */
    private boolean dataChanged = false;
    /**
     * Holds the stream returned by embellish so the loading dialog's cancel can abort it. The
     * cancel callback sets it back to null.
     */
    private okhttp3.sse.EventSource pendingRequest;
    /**
     * Passed into each sub-chapter adapter built in convert and told of every edit. It may be
     * null, so every call on it is null-checked.
     */
    OnOutlineEditListener editListener;

    public PptOutlineAdapter2(OnOutlineEditListener onEditListener) {
        super(R.layout.item_ppt_outline_chapter);
        // Registers iv_edit_2 as a child-click view, so BaseQuickAdapter reports taps on it
        // through its child-click listener rather than the row click.
        addChildClickViewIds(R.id.iv_edit_2);
        this.editListener = onEditListener;
    }

    /**
     * Here position indexes parentAdapter's sub-chapter list, not this adapter. The ll_add_item
     * section is hidden, leaving only the add and delete actions.
     */
    private void showItemActionDialog(int position, PptOutlineSubChapterAdapter parentAdapter) {
        AgreementDialog.Builder builder = new AgreementDialog.Builder(getContext());
        builder.setLayoutRes(R.layout.dialog_outline_edit)
                .setGravity(Gravity.CENTER)
                .setStyle(anim.DialogAnimStyles.DEFAULT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        LinearLayout llAddItem = (LinearLayout) builder.findViewById(R.id.ll_add_item);
        llAddItem.setVisibility(View.GONE);
        builder.addClickListener(R.id.ll_add, (dialog, v) -> {
            addSubItem(position, parentAdapter, dialog, v);
        });
        builder.addClickListener(R.id.ll_delete, (dialog, v) -> deleteSubItem(position, parentAdapter, dialog, v));
        builder.show();
    }


    /**
     * Here position indexes this adapter. Copy and submit both capture outputText as received, so
     * text typed into the editor is not what they use.
     */
    private void showPolishDialog(int position, String outputText) {
        AgreementDialog.Builder builder = new AgreementDialog.Builder(getContext());
        builder.setLayoutRes(R.layout.dialog_polish)
                .setGravity(Gravity.BOTTOM)
                .setStyle(anim.DialogAnimStyles.DEFAULT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addClickListener(R.id.cancel_iv, (dialog, v) -> dismissDialog(dialog, v))
                .addClickListener(R.id.tv_copy, (dialog, v) -> copyText(outputText, dialog, v))
                .addClickListener(R.id.submit_tv, (dialog, v) -> applyPolishedMarkdown(outputText, position, dialog, v));
        ChineseNumberEditText editText = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        ImageView iconView = (ImageView) builder.findViewById(R.id.iv_point);
        TextView titleView = (TextView) builder.findViewById(R.id.tv_title);
        iconView.setImageResource(R.mipmap.icon_level_3);
        titleView.setText(getItem(position).getTitle());
        editText.setText(outputText);
        builder.show();
    }

    private static void dismissDialog(AgreementDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Converts the markdown to JSON text and parses it into a list of items. That list replaces
     * the children of the chapter at position, and the dialog closes afterwards.
     */
    private void applyPolishedMarkdown(String outputText, int position, AgreementDialog dialog, View v) {
        String markdown = MarkdownToJsonConverter.convertMarkdownToJson(outputText);
        Gson gson = new Gson();
        // The TypeToken subclass supplies the parameterized list type. Without it, Gson would
        // build generic maps instead of PptOutlineItemBean objects.
        List<PptOutlineItemBean> children = gson.fromJson(markdown, new OutlineListTypeToken(this).getType());
        DebugLogs.AppLogger.log(GsonUtils.beanToJson(children));
        PptOutlineItemBean polished = getItem(position);
        polished.setChildren(children);
        // Replacing the item refreshes its row, so convert runs again and builds a fresh
        // sub-chapter adapter over the new children.
        setData(position, polished);
        dataChanged = true;
        if (editListener != null) {
            editListener.onDataChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void copyText(String text, AgreementDialog dialog, View v) {
        // Only copies the text; the dialog stays open.
        ClipboardHelper.getInstance().copyText(getContext(), text);
    }

    public OnOutlineEditListener getEditListener() {
        return editListener;
    }

    public void setEditListener(OnOutlineEditListener editListener) {
        this.editListener = editListener;
    }

    private static void dismissOnCancel(AgreementDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * An already empty field produces a "please enter content" toast. Otherwise the field is
     * cleared, and the dialog stays open either way.
     */
    private void clearInput(AgreementDialog.Builder builder, AgreementDialog dialog, View v) {
        ChineseNumberEditText editText = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        if (editText.getText().toString().isEmpty()) {
            ToastUtil.show(getContext(), "请输入内容");
        } else {
            editText.setText("");
        }
    }

    /**
     * The adapter and view arguments are unused. Only the tapped sub-chapter's position and its
     * owning adapter matter.
     */
    private void onChildItemClick(PptOutlineSubChapterAdapter parentAdapter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        showItemActionDialog(position, parentAdapter);
    }

    /**
     * Inserts a blank level-4 sub-item, stamped with the current time, right after position. A
     * list that already holds 4 or more entries gets a toast and no insert.
     */
    private void addSubItem(int position, PptOutlineSubChapterAdapter parentAdapter, AgreementDialog dialog, View v) {
        DebugLogs.AppLogger.log("position1===  " + position);
        if (parentAdapter.getData().size() >= 4) {
            ToastUtil.show(getContext(), "最多添加 4 个正文小标题");
            return;
        }
        // Example: with 3 items and position 0, the new item goes to index 1, and the refresh
        // covers 4 - 1 = 3 rows. Rows after the insert refresh because their positions shift.
        if (position + 1 < parentAdapter.getData().size()) {
            PptOutlineItemBean newItem = new PptOutlineItemBean();
            newItem.setLevel(4);
            newItem.setTime(String.valueOf(TimeUtils.now()));
            parentAdapter.addData(position + 1, newItem);
            int dataSize = parentAdapter.getData().size() - (position + 1);
            parentAdapter.notifyItemRangeChanged(position + 1, dataSize);
        } else {
            PptOutlineItemBean newItem = new PptOutlineItemBean();
            newItem.setLevel(4);
            newItem.setTime(String.valueOf(TimeUtils.now()));
            parentAdapter.addData(newItem);
            parentAdapter.notifyItemRangeChanged(position + 1, parentAdapter.getData().size() - (position + 1));
        }

        for (int i = 0; i < parentAdapter.getData().size(); i++) {
            DebugLogs.AppLogger.log("tv_add" + parentAdapter.getData().get(i));
        }

        dataChanged = true;
        if (editListener != null) {
            editListener.onDataChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Prefills the editor with the chapter's current title and sets a fixed dialog heading. Submit
     * reads the editor through the same builder.
     */
    private void showRetitleDialog(int position) {
        AgreementDialog.Builder builder = new AgreementDialog.Builder(getContext());
        builder.setLayoutRes(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setStyle(anim.DialogAnimStyles.DEFAULT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addClickListener(R.id.cancel_tv, (dialog, v) -> dismissOnCancel(dialog, v))
                .addClickListener(R.id.m_del_iv, (dialog, v) -> clearInput(builder, dialog, v))
                .addClickListener(R.id.submit_tv, (dialog, v) -> onRetitleSubmit(builder, position, dialog, v));
        ChineseNumberEditText editText = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        TextView titleView = (TextView) builder.findViewById(R.id.title_tv);
        editText.setText(getData().get(position).getTitle());
        titleView.setText("修改内容页标题");
        builder.show();
    }

    private void onRetitleSubmit(AgreementDialog.Builder builder, int position, AgreementDialog dialog, View v) {
        ChineseNumberEditText editText = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        // Trims the text, then strips any leading run of '#', '-' or whitespace. For example, "##
        // - Intro" becomes "Intro", while "###" becomes empty and triggers the toast with the
        // dialog left open.
        String content = editText.getText().toString().trim().replaceAll("^[#\\-\\s]+", "");
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show(getContext(), "请输入内容");
        } else {
            getItem(position).setTitle(content);
            setData(position, getItem(position));
            dataChanged = true;
            if (editListener != null) {
                editListener.onDataChanged(true);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Removes the tapped sub-item without any minimum count, so the last remaining one can be
     * deleted too.
     */
    private void deleteSubItem(int position, PptOutlineSubChapterAdapter parentAdapter, AgreementDialog dialog, View v) {
        DebugLogs.AppLogger.log("position3===  " + position);
        parentAdapter.removeAt(position);
        dataChanged = true;
        if (editListener != null) {
            editListener.onDataChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Clears polishCancelled first, so a cancel from an earlier request does not silence this one.
     * The language comes from a static field on the sub-chapter adapter.
     */
    private void requestPolish(int position, String contentJson) {
        polishCancelled = false;
        showLoading("润色中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", contentJson);
        params.put("language", PptOutlineSubChapterAdapter.language);
        pendingRequest = PPTManager.getInstance().embellish(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                // After a cancel, the cancel callback has already dismissed the loading dialog, so
                // nothing is shown.
                if (polishCancelled) {
                    return;
                }
                showToast("润色失败");
                hideLoading();
            }

            @Override
            public void onSuccess(String json) {
                DebugLogs.AppLogger.log(json);
                try {
                    PptEmbellishBean bean = GsonUtils.jsonToBean(json, PptEmbellishBean.class);
                    // A message that is missing or lacks "illegalTexts" counts as a normal result.
                    // The polish dialog opens only when data is present; otherwise the reply is
                    // dropped without any toast.
                    if (bean == null || bean.getMessage() == null || !bean.getMessage().contains("illegalTexts")) {
                        if (bean != null && bean.getData() != null) {
                            showPolishDialog(position, bean.getData().getOutput());
                        }
                        return;
                    }
                    // The message text is itself parsed as JSON listing the rejected words, and
                    // only the first word is shown. A null or empty list gives a generic notice,
                    // and a null illegalBean throws and lands in the catch.
                    IllegalBean illegalBean = GsonUtils.jsonToBean(bean.getMessage(), IllegalBean.class);
                    List<String> words = illegalBean.getIllegalTexts();
                    String message = words == null || words.isEmpty() ? "内容包含敏感词，文本检测不通过！" : String.format("检测到敏感词[%s]，请修改后重试", words.get(0));
                    showToast(message);
                } catch (Exception e) {
                    DebugLogs.AppLogger.logError("解析润色结果失败", e);
                } finally {
                    // This also runs after the early return above, so the loading dialog closes on
                    // every success path.
                    hideLoading();
                }
            }
        });
    }

    @Override
    protected void convert(@NonNull OutlineViewHolder holder, PptOutlineItemBean item) {
        // The position is captured when the row binds, and the title and polish click handlers
        // below use that captured value.
        int position = getItemPosition(item);
        OutlineViewHolder vh = holder;

        vh.titleView.setText(item.getTitle());
        // Level 3 gets its own icon, and every other level gets the generic point icon.
        if (item.getLevel() == 3) {
            vh.iconView.setImageResource(R.mipmap.icon_level_3);
        } else {
            vh.iconView.setImageResource(R.mipmap.icon_point_outline_1);
        }
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            vh.childList.setVisibility(View.VISIBLE);
            // A new sub-adapter and layout manager are built on every bind over the item's own
            // children list. Sub-row taps are routed to the add/delete dialog.
            PptOutlineSubChapterAdapter subAdapter = new PptOutlineSubChapterAdapter(editListener);
            subAdapter.setNewInstance(item.getChildren());
            vh.childList.setAdapter(subAdapter);
            vh.childList.setLayoutManager(new LinearLayoutManager(getContext()));
            subAdapter.setOnItemClickListener((subAdapter1, view, childPosition) -> onChildItemClick(subAdapter, subAdapter1, view, childPosition));
        } else {
            vh.childList.setVisibility(View.GONE);
        }
        // Both branches hide the polish button.
        if (PptOutlineSubChapterAdapter.editing || PptOutlineSubChapterAdapter.globalEditable) {
            vh.polishButton.setVisibility(View.GONE);
        } else {
            vh.polishButton.setVisibility(View.GONE);
        }
        vh.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRetitleDialog(position);
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        vh.polishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogs.AppLogger.log(GsonUtils.beanToJson(item));
                // The checks run in this order: the chapter title is non-empty, there is at least
                // one child whose children list is non-null, and the first child has a title. Only
                // the first child is inspected.
                if (item.getTitle() == null || item.getTitle().equals("")) {
                    ToastUtil.show(getContext(), "请输入页标题");
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                if (item.getChildren() == null || item.getChildren().size() == 0 || item.getChildren().get(0).getChildren() == null) {
                    ToastUtil.show(getContext(), "请至少添加一个完整小节");
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                // A first sub-chapter with a null or empty title shows the toast.
                if (StringUtil.isEmpty(item.getChildren().get(0).getTitle())) {
                    ToastUtil.show(getContext(), "请至少输入完整的小节内容");
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                // Serializes the chapter to JSON, then converts that JSON to markdown for the
                // request body.
                String contentJson = MarkdownConverter.convertJsonToMarkdown(GsonUtils.beanToJson(item));
                DebugLogs.AppLogger.log(contentJson);
                requestPolish(position, contentJson);
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    /**
     * Resolves the four row views once per inflated row.
     */
    static class OutlineViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final ImageView iconView;
        public final RecyclerView childList;
        public final ImageView polishButton;

        public OutlineViewHolder(@NonNull View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_content);
            iconView = (ImageView) view.findViewById(R.id.iv_point);
            childList = (RecyclerView) view.findViewById(R.id.recycler_view);
            polishButton = (ImageView) view.findViewById(R.id.iv_polish_2);
        }
    }

    /**
     * Created on first use and then reused. Later calls only change its title before showing it
     * again.
     */
    protected LoadingDialog2 loadingDialog;

    public void showLoading(String text) {
        if (loadingDialog == null) {
            // The cancel callback marks the request as cancelled before aborting the stream. That
            // way an onFailed caused by the abort stays silent.
            loadingDialog = new LoadingDialog2(getContext(), text, new LoadingDialog2.CancelListener() {
                @Override
                public void onCancel2() {
                    polishCancelled = true;
                    if (pendingRequest != null) {
                        pendingRequest.cancel();
                        pendingRequest = null;
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            loadingDialog.setTitle(text);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if no dialog was ever created or if it is not showing.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Every call in the shown code passes true.
     */
    public interface OnOutlineEditListener {
        void onDataChanged(boolean changed);
    }
}
