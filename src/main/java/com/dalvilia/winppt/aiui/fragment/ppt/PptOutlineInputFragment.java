/*
 * Builds a form of text inputs from a prompt configuration, looked up by the key passed in the
 * arguments, and starts outline generation with what the user typed. loadData resolves the
 * configuration in loadSortInfo, which adds one input row per entry of type 2, and then prepares
 * the model picker. Every keystroke writes into inputValues under the entry's key. On submit,
 * validateAndSubmit runs its checks in order, and only when all of them pass does
 * openOutlineStream send the values, the project type and the chosen model code to the stream
 * screen.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.PromptToPptFragmentBinding;

import DebugLogs.AppLogger;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.dialog.ppt.PptModelDialog;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.PromptSortCache;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.ppt.CreaterInfo;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.winppt.network.bean.ppt.PPTSortInfo;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PptOutlineInputFragment extends LazyLoadFragment<PromptToPptFragmentBinding> {
    private String pageTitle;
    private List<CreaterInfo> createrInfos;
    private String sortKey;
    /**
     * Current text of each keyed input. loadSortInfo pre-fills every configured key with "" and
     * the text watcher overwrites the value on each change, so lookups for those keys do not
     * return null.
     */
    private HashMap<String, String> inputValues = new HashMap<>();
    //记录有提示词的index
    private List<Integer> promptIndexes = new ArrayList<>();
    //记录无提示词key值
    private List<String> inputKeys = new ArrayList<>();
    private String projectType = "";
    /**
     * Scratch list, refilled on each submit with the keyed inputs' texts in inputKeys order, for
     * the blank check.
     */
    private List<String> inputTexts = new ArrayList<>();


    /**
     * Model picker created in initModelDialog; its selected model code is sent with the
     * submission.
     */
    private PptModelDialog modelDialog;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Inflates one input row for a configuration entry. The title, hint, optional character
     * counter and cap, numeric keyboard and minimum height all come from the entry, and the row is
     * appended to contentLl in call order.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addInputView(int i, CreaterInfo info) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_input, null);
        TextView nameTv = view.findViewById(R.id.m_name_tv);
        EditText inputEt = view.findViewById(R.id.m_input_et);
        TextView sizeTv = view.findViewById(R.id.m_size_tv);
        nameTv.setText(info.title);
        // An entry with a key is tracked in inputKeys and checked on submit. An entry without a
        // key only has its promptIndex recorded.
        if (info.key != null)
            inputKeys.add(info.key);
        else
            promptIndexes.add(info.promptIndex);
        inputEt.setHint(info.hintStr);
        if (info.isLimitNumber) {
            sizeTv.setVisibility(View.VISIBLE);
            sizeTv.setText("0/" + info.limit);
            // The counter starts as "0/limit", for example "0/200". The length filter is added
            // only for a positive limit, so a limit of 0 shows a counter without capping the text.
            if (info.limit > 0)
                inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(info.limit)});
        } else sizeTv.setVisibility(View.GONE);

        if (info.isNumber) {
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (info.inputHeight != 0) {
            // inputHeight is in dp and becomes the minimum height, while the wrap-content height
            // lets the box grow with longer text.
            ViewGroup.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            inputEt.setMinHeight(Utils.dip2px(requireContext(), info.inputHeight));
            inputEt.setLayoutParams(layoutParams);
        }
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Numeric fields are clamped to limit. With limit 50, typing 75 replaces the text
                // with "50" and moves the cursor to the end. The setText call fires this method
                // again, but 50 is not above 50, so it stops there. Empty or non-numeric text
                // fails to parse and is caught.
                if (info.isNumber && info.limit > 0) {
                    try {
                        int num = Integer.parseInt(s.toString());
                        if (num > info.limit) {
                            inputEt.setText(info.limit + "");
                            inputEt.setSelection(inputEt.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (info.isLimitNumber) {
                    sizeTv.setText(s.length() + "/" + info.limit);
                }
                inputValues.put(info.key, inputEt.getText().toString());
                info.setInputStr(inputEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputEt.setMinHeight(Utils.dip2px(requireContext(), info.inputHeight));
        // When the field's own text can scroll vertically, the parent is told not to intercept the
        // gesture, so the drag scrolls the text instead of the page; interception is allowed again
        // on ACTION_UP. Returning false keeps the EditText's normal touch handling.
        inputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(inputEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        getBinding().contentLl.addView(view);
    }

    private void bindClicks() {
        getBinding().modelLl.setOnClickListener(v -> onModelClick(v));
        getBinding().submitGv.setOnClickListener(v -> onSubmitClick(v));
    }

    private void showModelInfo(PPTModelInfo item) {
        if (getBinding() != null) {
            ImageLoader.from(BaseApplication.getInstance()).shape("circle").setModel(item.icon).into(getBinding().modelIv);
            getBinding().modelTv.setText(item.name);
        }
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the dialog's initially selected model in the header before the user makes any choice,
     * then listens for later selections.
     */
    private void initModelDialog() {
        modelDialog = new PptModelDialog(requireContext(), false);
        ImageLoader.from(BaseApplication.getInstance()).shape("circle").setModel(modelDialog.getSelectedModel().icon).into(getBinding().modelIv);
        getBinding().modelTv.setText(modelDialog.getSelectedModel().name);
        modelDialog.setListener(new PptModelDialog.ModelSelectListener() {
            @Override
            public void onModelSelected(PPTModelInfo item) {
                AppLogger.log("选择模型：" + item.name);
                PptOutlineInputFragment.this.showSelectedModel(item);
            }
        });
    }

    private void onModelClick(View view) {
        showModelDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * An existing dialog is shown only if it is not already on screen. The dialog is normally
     * created earlier, by initModelDialog during loadData.
     */
    private void showModelDialog() {
        if (modelDialog == null)
            modelDialog = new PptModelDialog(requireContext(), false);
        else {
            if (!modelDialog.isShowing()) {
                modelDialog.show();
            }
        }
    }

    /**
     * Looks up the configuration by sortKey and copies its title, project type and entry list. A
     * missing configuration or an empty entry list only shows a toast and leaves the form without
     * rows.
     */
    private void loadSortInfo() {
        PPTSortInfo fromAssets = PromptSortCache.getInstance().findPromptSort(sortKey);
        if (fromAssets != null) {
            pageTitle = fromAssets.title;
            projectType = fromAssets.projectType;
            createrInfos = fromAssets.creaters;
            if (createrInfos != null && !createrInfos.isEmpty()) {
                // The first entry decides whether the whole list counts as keyed; only then are
                // all keys pre-filled with empty strings.
                if (createrInfos.get(0).key != null)
                    for (CreaterInfo i : createrInfos) {
                        inputValues.put(i.key, "");
                    }
                for (int i = 0; i < createrInfos.size(); i++) {
                    // Only entries of type 2 get an input row; entries of other types stay in
                    // createrInfos without a view.
                    if (createrInfos.get(i).type == 2) {
                        addInputView(i, createrInfos.get(i));
                    }
                }
            } else
                ToastUtil.show(requireContext(), "配置数据异常");
        } else
            ToastUtil.show(requireContext(), "该功能暂未开放: " + sortKey);
    }

    /**
     * Copies each configured key's value, skipping keys with no stored value, then adds "type".
     * Because "type" is put last, it overrides any entry keyed "type". For example, keys topic and
     * pages holding "AI" and "10" give {topic=AI, pages=10, type=projectType}.
     */
    private void openOutlineStream() {
        HashMap<String, String> subData = new HashMap<>();
        for (CreaterInfo i : createrInfos) {
            String value = inputValues.get(i.key);
            if (value != null)
                subData.put(i.key, value);
        }
        subData.put("type", projectType);
        AppLogger.log(GsonUtils.beanToJson(subData));
        Intent intent = new Intent(requireContext(), PPTOutlineStreamActivity.class);
        intent.putExtra("PromptToPpt", subData);
        intent.putExtra("IsInputAll", true);
        intent.putExtra("ModelCode", modelDialog.getSelectedModelCode());
        startActivity(intent);
    }

    /**
     * The checks run in a fixed order, and each one returns early: configuration present, no blank
     * keyed field, logged in, visitor check, then membership.
     */
    private void validateAndSubmit() {
        inputTexts.clear();
        if (createrInfos == null || createrInfos.isEmpty()) {
            ToastUtil.show(requireContext(), "配置数据异常");
            return;
        }

        // The blank check covers only keyed entries. A configuration whose first entry has no key
        // skips it entirely.
        if (createrInfos.get(0).key != null)
            for (int i = 0; i < inputKeys.size(); i++) {
                inputTexts.add(inputValues.get(inputKeys.get(i)));
            }


        for (int i = 0; i < inputTexts.size(); i++) {
            // Whitespace-only text counts as blank, so "   " is rejected.
            if (StringUtil.isEmpty(inputTexts.get(i).trim())) {
                ToastUtil.show(requireContext(), "请输入你想输入的内容！");
                return;
            }
        }

        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // When the visitor check returns true, submission stops here without any message from this
        // method.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        // Non-members get a toast and are sent to the charge screen instead of generation.
        if (!ChargeManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), ChargeActivity.class));
            return;
        }

        openOutlineStream();
    }


    @SuppressLint("SetTextI18n")
    private void showSelectedModel(PPTModelInfo item) {
        getActivity().runOnUiThread(() -> showModelInfo(item));
    }

    @Override
    protected void initViews() {
        bindClicks();
    }

    @Override
    protected void loadData() {
        // sortKey must be read before loadSortInfo, which looks the configuration up by it. The
        // model dialog is set up after the form rows.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            sortKey = arguments.getString("key");
        }
        loadSortInfo();
        initModelDialog();
    }
}
