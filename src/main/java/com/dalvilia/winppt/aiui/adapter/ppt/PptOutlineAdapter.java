/*
 * Shows a presentation outline as a list of top-level rows, with the cover at position 0 and
 * chapters after it. Each row holds a nested RecyclerView, driven by a fresh PptOutlineAdapter2,
 * for that row's children. Dialogs built with AgreementDialog.Builder let the user retitle a row,
 * add a sibling or sub item, delete an item, or send a chapter to PPTManager's embellish call. The
 * embellish result can be copied or applied back as that chapter's children. Every path that
 * changes the data sets the shared edited flag read through isEdited. The loading dialog and the
 * stored EventSource are shared, so cancelling the loading dialog also cancels the pending polish
 * request.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PptOutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineAdapter.OutlineViewHolder> implements OutlineDialogs.OutlineEditCallback {
    /**
     * Handle of the running embellish stream. The loading dialog's cancel listener uses it to
     * cancel the request and then clears it to null.
     */
    private okhttp3.sse.EventSource embellishRequest;
    /**
     * Set by the loading dialog's cancel listener so a later onFailed callback shows no failure
     * toast. requestPolish resets it at the start of each request.
     */
    private boolean embellishCancelled = false;
    /**
     * Created lazily by the first showLoading call and reused afterwards, so its cancel listener
     * is attached once only.
     */
    protected LoadingDialog2 loadingDialog;

    /**
     * True once any change has been made through this adapter or a nested child adapter. Callers
     * may reset it with setEdited.
     */
    private boolean edited = false;

    /**
     * One listener shared by every nested child adapter, so edits made inside any chapter's list
     * flow into this adapter's edited flag.
     */
    PptOutlineAdapter2.OnOutlineEditListener editListener = new PptOutlineAdapter2.OnOutlineEditListener() {
        @Override
        public void onDataChanged(boolean isEdit) {
            edited = isEdit;
        }
    };

    /**
     * Child clicks are registered for the edit icon only; the row's title and polish icon get
     * their own listeners in convert.
     */
    public PptOutlineAdapter() {
        super(R.layout.item_ppt_outline);
        addChildClickViewIds(R.id.iv_edit);
    }

    /**
     * Turns the polish output from markdown into a JSON array, parses it into outline items, and
     * replaces the children of the chapter at position. setData then rebinds that row, which
     * builds a new child adapter from the new list.
     */
    private void applyOutlineText(String str, int position, AgreementDialog dialog, View view) {
        str = MarkdownToJsonConverter.convertMarkdownToJson(str);
        List<PptOutlineItemBean> ppts = new Gson().fromJson(str, new TypeToken<List<PptOutlineItemBean>>() {
        }.getType());
        DebugLogs.AppLogger.d(GsonUtils.beanToJson(ppts));
        PptOutlineItemBean pptOutlineItemBean = getItem(position);
        pptOutlineItemBean.setChildren(ppts);
        this.setData(position, pptOutlineItemBean);
        edited = true;
        if (this.editListener != null) {
            this.editListener.onDataChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Converts dp to pixels with rounding, e.g. 10dp at density 1.5 gives 15 + 0.5 = 15.5,
     * truncated to 15. Only the top and bottom padding change; left and right are kept.
     */
    private void setDpPadding(LinearLayout linearLayout, int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        linearLayout.setPadding(
                linearLayout.getPaddingLeft(),
                pixels,
                linearLayout.getPaddingRight(),
                pixels
        );
    }

    /**
     * A node with a null child list is removed at once. Otherwise it is removed only when none of
     * its children has a non-empty title. So two children with blank titles still allow deletion,
     * while one titled child blocks it with a toast.
     */
    private void deleteItem(int finalPosition, PptOutlineAdapter2 chapterListAdapter, AgreementDialog dialog, View view) {
        // 有子内容时提示无法删除
        DebugLogs.AppLogger.d("position3===  " + finalPosition);
        if (chapterListAdapter.getItem(finalPosition).getChildren() == null) {
            chapterListAdapter.removeAt(finalPosition);
            edited = true;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            int i = 0;
            for (PptOutlineItemBean pptOutlineItemBean : chapterListAdapter.getItem(finalPosition).getChildren()) {
                if (StringUtil.isNotEmpty(pptOutlineItemBean.getTitle())) {
                    i++;
                }
            }
            if (i > 0) {
                ToastUtil.show(getContext(), "当前内容存在下属节点，无法删除");
            } else {
                chapterListAdapter.removeAt(finalPosition);
                edited = true;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }


    }

    /**
     * Inserts a new empty level-3 item right after the clicked one, e.g. clicking position 2
     * inserts at 3. It then notifies the shifted range from 3 to the end, followed by a full
     * refresh.
     */
    private void addSiblingItem(int finalPosition, PptOutlineAdapter2 chapterListAdapter, AgreementDialog dialog, View view) {
        DebugLogs.AppLogger.d("position1===  " + finalPosition);
        PptOutlineItemBean append = new PptOutlineItemBean();
        append.setChildren(null);
        // Level 3 marks a sibling at the chapter-child depth, matching the nested list this item
        // is added to.
        append.setLevel(3);
        // A fresh timestamp is given to each new item.
        append.setTime(String.valueOf(TimeUtils.currentTime()));
        finalPosition = finalPosition + 1;
        chapterListAdapter.addData(finalPosition, append);

        chapterListAdapter.notifyItemRangeChanged(finalPosition, chapterListAdapter.getData().size() - finalPosition);

        chapterListAdapter.notifyDataSetChanged();  // 强制刷新 RecyclerView
        edited = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reads the retitle input, trims it, and strips every leading '#', '-' or whitespace
     * character, so "## - Intro" becomes "Intro". Input that is empty after stripping is rejected
     * with a toast and the dialog stays open.
     */
    private void submitTitleEdit(AgreementDialog.Builder diagBuilder, int position, AgreementDialog dialog, View view) {
        ChineseNumberEditText chineseNumberEditText = (ChineseNumberEditText) diagBuilder.findViewById(R.id.m_input_et);
        String textToString = chineseNumberEditText.getText().toString().trim();
        textToString = textToString.replaceAll("^[#\\-\\s]+", "");
        if (StringUtil.isEmpty(textToString)) {
            ToastUtil.show(getContext(), "请输入内容");
            return;
        }
        getItem(position).setTitle(textToString);
        setData(position, getItem(position));
        edited = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Safe to call when the dialog was never created or is already hidden; both the success and
     * failure callbacks rely on this.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Adds a level-4 item as the first child of the clicked item, creating the child list if it is
     * null. At most four children are allowed: with four already present, a toast is shown and
     * nothing changes, and the dialog stays open.
     */
    private void addSubItem(int finalPosition, PptOutlineAdapter2 chapterListAdapter, AgreementDialog dialog, View view) {
        DebugLogs.AppLogger.d("position2===  " + finalPosition);
        PptOutlineItemBean item = chapterListAdapter.getItem(finalPosition);
        if (item.getChildren() == null) {
            item.setChildren(new ArrayList<>());
        }

        if (item.getChildren().size() >= 4) {
            ToastUtil.show(getContext(), "最多添加 4 个页面小标题");
            return;
        }
        PptOutlineItemBean append = new PptOutlineItemBean();
        append.setChildren(null);
        append.setLevel(4);
        append.setTime(String.valueOf(TimeUtils.currentTime()));
        // The parent's time is refreshed along with the new child's.
        item.setTime(String.valueOf(TimeUtils.currentTime()));
        item.getChildren().add(0, append);
        chapterListAdapter.setData(finalPosition, item);

        edited = true;

        chapterListAdapter.notifyDataSetChanged();  // 强制刷新 RecyclerView
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Bound to the polish dialog's close icon.
     */
    private static void cancelDialog(AgreementDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Bound to the retitle dialog's cancel button.
     */
    private static void closeDialog(AgreementDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The clicked child's position is captured when the menu opens, and all three actions operate
     * on that index within chapterListAdapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showItemMenu(int position, PptOutlineAdapter2 chapterListAdapter) {
        AgreementDialog.Builder diagBuilder = new AgreementDialog.Builder<>(getContext());
        diagBuilder.setContentView(R.layout.dialog_outline_edit).setGravity(Gravity.CENTER).setAnimStyle(anim.DialogAnimStyles.DEFAULT).setCancelable(true).setCanceledOnTouchOutside(true);
        diagBuilder.setOnClickListener(R.id.ll_add, (dialog, view) -> addSiblingItem(position, chapterListAdapter, dialog, view));
        diagBuilder.setOnClickListener(R.id.ll_add_item, (dialog, view) -> addSubItem(position, chapterListAdapter, dialog, view));
        diagBuilder.setOnClickListener(R.id.ll_delete, (dialog, view) -> deleteItem(position, chapterListAdapter, dialog, view));
        diagBuilder.show();
    }

    /**
     * Item-click handler for a nested child list. It ignores the generic adapter and view and just
     * opens the action menu for that child.
     */
    private void onChildClick(PptOutlineAdapter2 chapterListAdapter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        showItemMenu(position, chapterListAdapter);
    }


    /**
     * Clears the retitle input. If it is already empty, the user is asked for input instead.
     */
    private void clearInput(AgreementDialog.Builder diagBuilder, AgreementDialog dialog, View view) {
        ChineseNumberEditText chineseNumberEditText = (ChineseNumberEditText) diagBuilder.findViewById(R.id.m_input_et);
        if (chineseNumberEditText.getText().toString().isEmpty()) {
            ToastUtil.show(getContext(), "请输入内容");
            return;
        }
        chineseNumberEditText.setText("");
    }

    /**
     * headOrText is the row's position in this adapter, used both to prefill the current title and
     * as the target of submitTitleEdit. Level 1 uses the cover-title heading; any other level uses
     * the chapter heading.
     */
    private void showRetitleDialog(int headOrText, int level) {
        AgreementDialog.Builder diagBuilder = new AgreementDialog.Builder<>(getContext());
        diagBuilder.setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(anim.DialogAnimStyles.DEFAULT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> closeDialog(dialog, view))
                .setOnClickListener(R.id.m_del_iv, (dialog, view) -> clearInput(diagBuilder, dialog, view))
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> submitTitleEdit(diagBuilder, headOrText, dialog, view));
        ChineseNumberEditText chineseNumberEditText = (ChineseNumberEditText) diagBuilder.findViewById(R.id.m_input_et);
        TextView titleTv = (TextView) diagBuilder.findViewById(R.id.title_tv);
        chineseNumberEditText.setText(getData().get(headOrText).getTitle());
        if (level == 1) {
            titleTv.setText("修改封面标题");
        } else {
            titleTv.setText("修改章节标题");
        }
        diagBuilder.show();
    }

    /**
     * Sends the chapter's markdown plus the language held in PptOutlineSubChapterAdapter.language
     * to the embellish endpoint. The returned EventSource is kept so the loading dialog can cancel
     * it.
     */
    private void requestPolish(int position, String content) {
        // 新请求不受上一次取消的影响
        embellishCancelled = false;
        showLoading("润色中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("language", PptOutlineSubChapterAdapter.language);
        embellishRequest = PPTManager.getInstance().embellish(map, new OnPPTListener() {
            @Override
            public void onFailed() {
                // After a user cancel, the failure caused by cancelling is not reported, and the
                // loading dialog was already dismissed by the cancel listener.
                if (embellishCancelled) return;
                showToast("润色失败");
                dismissLoading();
            }

            @Override
            public void onSuccess(String str) {
                DebugLogs.AppLogger.d(str);
                try {
                    PptEmbellishBean bean = GsonUtils.jsonToBean(str, PptEmbellishBean.class);
                    // The message field is checked for the text "illegalTexts" and, if present,
                    // parsed again as JSON to get the flagged words. Only the first flagged word
                    // is named in the toast.
                    if (bean != null && bean.getMessage() != null && bean.getMessage().contains("illegalTexts")) {
                        // 敏感词检测
                        IllegalBean illegalBean = GsonUtils.jsonToBean(bean.getMessage(), IllegalBean.class);
                        List<String> illegalTexts = illegalBean.getIllegalTexts();

                        String msg;
                        if (illegalTexts != null && !illegalTexts.isEmpty()) {
                            String illegalWord = illegalTexts.get(0);
                            msg = String.format("检测到敏感词[%s]，请修改后重试", illegalWord);
                        } else {
                            msg = "内容包含敏感词，文本检测不通过！";
                        }
                        showToast(msg);
                        // Returning here still runs the finally block, so the loading dialog is
                        // dismissed on this path too.
                        return;
                    }

                    if (bean != null && bean.getData() != null) {
                        // Only a response with a data object opens the result dialog. A null bean
                        // or null data just closes the loading dialog.
                        showPolishDialog(position, bean.getData().getOutput());
                    }
                } catch (Exception e) {
                    // Parse errors are logged and swallowed; finally still dismisses the loading
                    // dialog.
                    DebugLogs.AppLogger.e("解析润色结果失败", e);
                } finally {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Copies the polish output to the clipboard and leaves the dialog open.
     */
    private void copyText(String output, AgreementDialog dialog, View view) {
        ClipboardHelper.getInstance().copyText(getContext(), output);
    }

    /**
     * Shows the polish result in a bottom dialog, headed by the chapter's title and prefilled with
     * the output. Submit applies output to the chapter at position through applyOutlineText.
     */
    private void showPolishDialog(int position, String output) {
        AgreementDialog.Builder diagBuilder = new AgreementDialog.Builder<>(getContext());
        diagBuilder.setContentView(R.layout.dialog_polish)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(anim.DialogAnimStyles.DEFAULT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_iv, (dialog, view) -> cancelDialog(dialog, view))
                .setOnClickListener(R.id.tv_copy, (dialog, view) -> copyText(output, dialog, view))
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> applyOutlineText(output, position, dialog, view));
        ChineseNumberEditText chineseNumberEditText = (ChineseNumberEditText) diagBuilder.findViewById(R.id.m_input_et);
        ImageView ivPoint = (ImageView) diagBuilder.findViewById(R.id.iv_point);
        TextView tvTitle = (TextView) diagBuilder.findViewById(R.id.tv_title);
        ivPoint.setImageResource(R.mipmap.icon_level_2);
        tvTitle.setText(getItem(position).getTitle());
        chineseNumberEditText.setText(output);
        diagBuilder.show();
    }

    /**
     * Read by callers to learn whether any change has been made since the flag was last cleared.
     */
    public boolean isEdited() {
        return edited;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(@androidx.annotation.NonNull OutlineViewHolder helper, PptOutlineItemBean item) {
        // Position 0 is treated as the cover and every other position as a chapter. This index is
        // also what the retitle and polish listeners below act on.
        int headOrText = getItemPosition(item);  // 获取 item 位置
        if (headOrText == 0) {
            // This visibility is provisional: the child-list check below sets the final
            // visibility.
            helper.childRecycler.setVisibility(View.GONE);
        } else {
            helper.childRecycler.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(item.getTitle())) {
            helper.titleText.setText(item.getTitle());
        } else {
            helper.titleText.setText("");
        }
        DebugLogs.AppLogger.d("getTvTitle" + item.getTitle());
        /* 绑定二级子项（recycleView） */
        if (item.getChildren() != null) {
            // A new child adapter is built on every bind and takes the item's child list as its
            // data. Changes it makes to that list therefore change this item directly.
            PptOutlineAdapter2 chapterListAdapter = new PptOutlineAdapter2(editListener);
            chapterListAdapter.setNewInstance(item.getChildren());
            helper.childRecycler.setAdapter(chapterListAdapter);
            helper.childRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            chapterListAdapter.setEditListener(editListener);
            helper.childRecycler.setVisibility(View.VISIBLE);
            // Clicks on a nested child open the add or delete menu for that child.
            chapterListAdapter.setOnItemClickListener((adapter, view, position) -> onChildClick(chapterListAdapter, adapter, view, position));
        } else {
            helper.childRecycler.setVisibility(View.GONE);
        }

        /* 首级标题处理 */
        if (headOrText == 0) {
            helper.headText.setText("封面：");
            helper.headLayout.setBackgroundResource(R.mipmap.icon_ppt_outline_title_bg_1);
            /* 首级不允许被编辑 */
            helper.editIcon.setVisibility(View.GONE);
            helper.polishIcon.setVisibility(View.GONE);
        }
        /* 普通标题处理 */
        else {
            helper.headText.setText("章节：");
            helper.headLayout.setBackgroundResource(R.mipmap.icon_ppt_outline_title_bg_2);
            /* 允许被编辑 */
            helper.editIcon.setVisibility(View.VISIBLE);
            if (PptOutlineSubChapterAdapter.editing || PptOutlineSubChapterAdapter.globalEditable) {
                helper.polishIcon.setVisibility(View.GONE);
            } else {
                helper.polishIcon.setVisibility(View.GONE);
            }
        }
        /* 一级标题进入修改界面的监听 */
        helper.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRetitleDialog(headOrText, item.getLevel());
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        /* 润色按钮的触发监听 */
        helper.polishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogs.AppLogger.d(GsonUtils.beanToJson(item));
                /* 根据正常操作逻辑，只需要，判断第一章节和第一级子标题名是否为空，二级子标题至少有一个才能位空 */
                if (item.getTitle() == null || item.getTitle().equals("")) {
                    ToastUtil.show(getContext(), "请输入章节标题");
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                } else if (item.getChildren() == null || item.getChildren().size() == 0 || item.getChildren().get(0).getChildren() == null || item.getChildren().get(0).getChildren().size() == 0 || item.getChildren().get(0).getChildren().get(0).getChildren() == null || item.getChildren().get(0).getChildren().get(0).getChildren().size() == 0) {
                    ToastUtil.show(getContext(), "请至少添加一个完整页");
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                } else if (item.getChildren().get(0).getTitle().equals("") || item.getChildren().get(0).getChildren().get(0).getTitle().equals("")) {
                    ToastUtil.show(getContext(), "请输入完整的页内容");
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                } else {
                    String str = MarkdownConverter.convertJsonToMarkdown(GsonUtils.beanToJson(item));
                    DebugLogs.AppLogger.d(str);
                    requestPolish(headOrText, str);
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                }
            }
        });
    }

    /**
     * The first call creates the dialog with a cancel listener that marks the request cancelled,
     * cancels and clears the EventSource, and hides the dialog. Later calls only update the title
     * before showing it again.
     */
    public void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), text, new LoadingDialog2.CancelListener() {
                @Override
                public void onCancel2() {
                    embellishCancelled = true;
                    if (embellishRequest != null) {
                        embellishRequest.cancel();
                        embellishRequest = null;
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
     * Lets the owner clear the flag, e.g. after saving, so isEdited reports only changes made
     * afterwards.
     */
    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /**
     * Looks up each row's views once at creation so convert can bind them without repeated
     * findViewById calls.
     */
    static class OutlineViewHolder extends BaseViewHolder {
        public final ImageView editIcon;
        public final ImageView polishIcon;
        public final LinearLayout headLayout;
        public final TextView headText;
        public final TextView titleText;
        public final RecyclerView childRecycler;
        public final View divider;

        public OutlineViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.ll_head);
            divider = itemView.findViewById(R.id.line);
            titleText = itemView.findViewById(R.id.tv_title);
            headText = itemView.findViewById(R.id.tv_head);
            editIcon = itemView.findViewById(R.id.iv_edit);
            polishIcon = itemView.findViewById(R.id.iv_polish);
            childRecycler = itemView.findViewById(R.id.recycler_view);
        }
    }
}
