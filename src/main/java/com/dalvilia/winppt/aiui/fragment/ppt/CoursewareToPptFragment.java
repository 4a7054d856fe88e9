/*
 * Builds a courseware-to-PPT form from a cached sort configuration found by the "key" argument,
 * adding one row per creator entry, either a text input or a grid of choices. Typed and chosen
 * values collect in inputValues, keyed by each entry's key. A model picker dialog shows the
 * current model in the header and updates it when another is picked. On submit, the values are
 * checked for blanks, then login, guest binding and VIP state are checked in that order, and only
 * then does the outline stream activity start with the collected map, a "period" entry and the
 * selected model code.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.CoursewareToPptBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.baseutils.widget.GridViewForScrollView;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.adapter.TextArrayAdapter;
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
import com.dalvilia.winppt.widget.ChineseNumberEditText;

import DebugLogs.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 课件生成ppt
 */
public class CoursewareToPptFragment extends LazyLoadFragment<CoursewareToPptBinding>{

    private String pptTitle;

    /**
     * Read from the "key" fragment argument; it stays null when no arguments were passed, and it
     * is the lookup key for the courseware sort.
     */
    private String itemKey;

    /**
     * Sent as the "period" extra; starts empty but buildInputItems overwrites it with the sort's
     * projectType, which may itself be null.
     */
    private String projectType = "";

    /**
     * Created in setupModelPicker during loadData, so later header clicks normally reach the show
     * branch of showModelDialog.
     */
    private PptModelDialog modelDialog;

    //PPT创作者需要的信息
    private List<CreaterInfo> creaters;

    /**
     * Maps an entry key to its current text; entries whose key is null all share the single null
     * slot of this HashMap.
     */
    HashMap<String, String> inputValues = new HashMap<>();
    /**
     * Collects promptIndex for entries without a key, in the order rows are added.
     */
    private List<Integer> promptIndexes = new ArrayList<>();
    /**
     * Keys in row order; validateAndSubmit reads inputValues in exactly this order.
     */
    private List<String> keys = new ArrayList<>();
    /**
     * Rebuilt on every submit from keys and inputValues.
     */
    private List<String> values = new ArrayList<>();

    @Override
    protected void initViews() {
        bindClickListeners();
    }

    @Override
    protected void loadData() {
        Bundle argument = getArguments();
        if (argument != null){
           itemKey = argument.getString("key");
        }
        // Rows are built before the picker is set up; if the config is missing, buildInputItems
        // returns early but the model picker is still created.
        buildInputItems();
        setupModelPicker();
    }



    /**
     * Inflates one text-input row for the entry and appends it to contentLl, wiring a watcher that
     * mirrors the text into inputValues and into the entry itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addInputItem(int position, CreaterInfo createrInfo){

        final View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_input,null);
        TextView titleTv = inflate.findViewById(R.id.m_name_tv);
        EditText contentEt = inflate.findViewById(R.id.m_input_et);
        TextView limitTv = inflate.findViewById(R.id.m_size_tv);
        titleTv.setText(createrInfo.title);
        // An entry is tracked either by key or by promptIndex, never both.
        if (createrInfo.key != null){
            keys.add(createrInfo.key);
        }else {
            promptIndexes.add(createrInfo.promptIndex);
        }
        contentEt.setHint(createrInfo.hintStr);

        // With limit 50 the counter reads "0/50" and LengthFilter caps input at 50 characters; a
        // limit of 0 shows "0/0" with no cap.
        if (createrInfo.isLimitNumber){
            limitTv.setVisibility(View.VISIBLE);
            limitTv.setText("0/"+createrInfo.limit);
            if (createrInfo.limit > 0){
                contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(createrInfo.limit)});
            }
        }else {
            limitTv.setVisibility(View.GONE);
        }
        if(createrInfo.isNumber){

            contentEt.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
        // inputHeight is in dp; the field wraps its content but never gets shorter than the
        // converted minimum.
        if (createrInfo.inputHeight!=0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            contentEt.setMinHeight(Utils.dip2px(requireActivity(),createrInfo.inputHeight));
            contentEt.setLayoutParams(params);
        }

        //监听输入内容
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamps numeric input, for example limit 10 and typed "25": 25 > 10, so the text
                // becomes "10" with the cursor at the end. That setText re-enters this watcher,
                // which parses 10 and stops. Empty text throws NumberFormatException, which is
                // caught.
                if (createrInfo.isNumber && createrInfo.limit > 0){
                    try {
                        int num = Integer.parseInt(s.toString());
                        if (num > createrInfo.limit){
                            contentEt.setText(""+createrInfo.limit);
                            contentEt.setSelection(contentEt.getText().length());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (createrInfo.isLimitNumber){
                    limitTv.setText(s.length()+"/"+createrInfo.limit);
                }
                // Entries with a null key overwrite one another here because they share the null
                // map key.
                inputValues.put(createrInfo.key, contentEt.getText().toString());
                createrInfo.setInputStr(contentEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Applied for every row, so an inputHeight of 0 yields a minimum height of 0.
        contentEt.setMinHeight(Utils.dip2px(requireActivity(),createrInfo.inputHeight));
        contentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the text can scroll, the parent is told not to intercept so the drag
                // scrolls the field, and ACTION_UP releases it; returning false lets the EditText
                // still handle the event.
                if (Utils.canVerticalScroll(contentEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        getBinding().contentLl.addView(inflate);
    }

    /**
     * Inflates a choice-grid row from the entry's infos array, whose first item is preselected as
     * the value, so infos must be non-empty.
     */
    private void addTableItem(int position, CreaterInfo createrInfo){
        final View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_table,null);
        TextView titleTv = inflate.findViewById(R.id.m_name_tv);
        GridViewForScrollView gv = inflate.findViewById(R.id.m_table_gv);
        ConstraintLayout customCl = inflate.findViewById(R.id.custom_cl);
        ChineseNumberEditText inputEt = inflate.findViewById(R.id.m_input_et);
        TextView sizeTv = inflate.findViewById(R.id.m_size_tv);
        if (createrInfo.key != null){
            keys.add(createrInfo.key);
        }else {
            promptIndexes.add(createrInfo.promptIndex);
        }
        titleTv.setText(createrInfo.title);
        inputValues.put(createrInfo.key, createrInfo.infos[0]);

        final TextArrayAdapter adapter = new TextArrayAdapter(requireActivity());
        adapter.setItems(createrInfo.infos);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redraws the grid only when the selection actually changes.
                if (adapter.selectedPosition != position) {
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }
                String infoStr = createrInfo.infos[position];
                // The "自定义" option opens a custom field and clears the value to "", so submit
                // rejects it until text is typed. The listener then updates the "n/20" counter and
                // the value, and it is reattached each time this option is picked.
                if ("自定义".equals(infoStr)){
                    customCl.setVisibility(View.VISIBLE);
                    inputValues.put(createrInfo.key, "");
                    inputEt.setOnEditListener(new ChineseNumberEditText.TextLengthListener() {
                        @Override
                        public void onLengthChanged(int len) {
                            sizeTv.setText(len +"/20");
                            inputValues.put(createrInfo.key, inputEt.getText().toString());
                        }
                    });
                }else {
                    // Picking a fixed option stores its text, dropping any custom text entered
                    // before.
                    customCl.setVisibility(View.GONE);
                    inputValues.put(createrInfo.key, infoStr);
                }
                GravityEngineAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Tags the row with promptIndex as a string.
        inflate.setTag(createrInfo.promptIndex+"");
        getBinding().contentLl.addView(inflate);
    }

    private void bindClickListeners() {
        getBinding().modelLl.setOnClickListener(this::onModelClick);
        getBinding().submitGv.setOnClickListener(this::onSubmitClick);
    }

    private void onModelClick(View v) {
        showModelDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 功能：模型对话框
     */
    private void showModelDialog() {
        // A first call only creates the dialog; showing happens on a later call when it is not
        // already visible.
        if (modelDialog == null) {
            modelDialog = new PptModelDialog(requireContext(),false);
        } else if (!modelDialog.isShowing()) {
            modelDialog.show();
        }
    }
    private void onSubmitClick(View v) {
        validateAndSubmit();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Looks up the sort for itemKey, stores its title, projectType and creaters, then adds a row
     * per creator in list order.
     */
    private void buildInputItems() {
        PPTSortInfo itemByKey = PromptSortCache.getInstance().findCoursewareSort(itemKey);
        if (itemByKey == null){
            ToastUtil.show(requireContext(),"该功能暂未开放: "+itemKey);
            return;
        }
        pptTitle = itemByKey.title;
        projectType = itemByKey.projectType;
        creaters = itemByKey.creaters;
        if(creaters == null || creaters.isEmpty()){
            ToastUtil.show(requireContext(),"配置数据异常");
            return;
        }
        // Seeds every key with "" only when the first entry is keyed, so untouched fields fail the
        // blank check instead of being null.
        if (creaters.get(0).key != null){
            for (CreaterInfo createrInfo : creaters) {
                inputValues.put(createrInfo.key, "");
            }
        }
        for(int i=0; i< creaters.size(); i++){
            // Type 1 gives a choice grid; every other type gives a text input.
            if (creaters.get(i).type == 1){
                addTableItem(i,creaters.get(i));
            }else {
                addInputItem(i,creaters.get(i));
            }
        }
    }

    /**
     * Replaces any existing dialog and shows its currently selected model icon and name in the
     * header.
     */
    private void setupModelPicker() {
        modelDialog = new PptModelDialog(requireContext(), false);
        ImageLoader.from(BaseApplication.getInstance())
                .shape("circle")
                .setModel(modelDialog.getSelectedModel().icon).
                intoGoneError(getBinding().modelIv);
        getBinding().modelTv.setText(modelDialog.getSelectedModel().name);
        modelDialog.setListener(new PptModelDialog.ModelSelectListener() {
            @Override
            public void onModelSelected(PPTModelInfo item) {
                AppLogger.d("选择模型："+item.name);
                postModelUpdate(item);
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void postModelUpdate(PPTModelInfo item) {
        // Posts to the UI thread whatever thread the listener fires on; requireNonNull throws if
        // the fragment is already detached.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> showModel(item));
    }

    private void showModel(PPTModelInfo item) {
        // The view may be gone by the time the posted update runs.
        if (getBinding() == null) return;
        ImageLoader.from(BaseApplication.getInstance())
                .shape("circle")
                .setModel(item.icon).
                intoGoneError(getBinding().modelIv);
        getBinding().modelTv.setText(item.name);
    }

    // 校验输入及登录、会员状态后进入大纲生成页
    private void validateAndSubmit() {
        // Cleared first so repeated submits do not accumulate old values.
        values.clear();
        if(creaters == null || creaters.isEmpty()){
            ToastUtil.show(requireContext(),"配置数据异常");
            return;
        }
        // When the first entry has no key, values stays empty and the blank check passes without
        // checking anything.
        if (creaters.get(0).key != null){
            for (int i = 0; i < keys.size(); i++) {
                values.add(inputValues.get(keys.get(i)));
            }
        }

        for(int i=0; i<values.size(); i++){
            // A whitespace-only value such as "  " trims to empty and blocks submission.
            if (StringUtil.isEmpty(values.get(i).trim())) {
                ToastUtil.show(requireActivity(),"请输入你想输入的内容！");
                return;
            }
        }
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }

        // Returns silently when canBindVisitor reports true, without starting generation.
        if (GuestLoginManager.getInstance().canBindVisitor()){
            return;
        }

        if (!ChargeManager.getInstance().isVip()){
            showToast("当前功能需要开通会员使用");
            Intent intent = new Intent(requireActivity(), ChargeActivity.class);
            startActivity(intent);
            return;
        }

        startOutlineActivity();

    }

    /**
     * Copies each non-null value under its entry key, adds projectType as "period", and passes the
     * map, an IsInputAll flag and the dialog's selected model code to the outline activity.
     */
    private void startOutlineActivity() {
        HashMap<String,String> map = new HashMap<>();
        for (CreaterInfo creater : creaters) {
            String s = inputValues.get(creater.key);
           if (s!= null){
               map.put(creater.key,s);
           }
        }

        map.put("period",projectType);
        AppLogger.d(GsonUtils.beanToJson(map));
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        intent.putExtra("CoursewareToPpt",map);
        intent.putExtra("IsInputAll",true);
        intent.putExtra("ModelCode", modelDialog.getSelectedModelCode());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
