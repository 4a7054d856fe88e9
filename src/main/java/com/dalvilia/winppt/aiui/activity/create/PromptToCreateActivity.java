/*
 * Builds a fill-in form from a list of CreaterInfo entries passed in the launching intent, showing
 * each entry as either an option grid (type 1) or a free-text field, and submits the answers to
 * CreateResultActivity. Answers live in one of two shared stores, chosen once from the first
 * entry: a key-to-value map when it has a key, otherwise a list indexed by promptIndex. Row
 * listeners write the current answer into that store as the user picks or types. On submit, every
 * registered field must be non-blank and the network, guest and login checks must pass before the
 * request map is packed and the result screen is started. The static start method supplies the
 * three extras that initCreaters reads back.
 */
package com.dalvilia.winppt.aiui.activity.create;

import app.ui.binding.PromptCreateBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hjq.toast.Toaster;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.baseutils.widget.GridViewForScrollView;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.TextArrayAdapter;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.PromptSortCache;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.create.CreateSortInfo;
import com.dalvilia.winppt.network.bean.ppt.CreaterInfo;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;
import com.dalvilia.winppt.widget.ChineseNumberEditText;

import DebugLogs.AppLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromptToCreateActivity extends BaseVBActivity<PromptCreateBinding> {

   /**
    * Answers by promptIndex; initCreaters fills it with one empty string per entry, so every
    * set(promptIndex, ...) needs promptIndex below creaters.size().
    */
   final List<String> conditionValues = new ArrayList<>();
   /**
    * Answers by entry key, used when the first entry has a key; initCreaters seeds every key with
    * an empty string.
    */
   final HashMap<String, String> conditionMap = new HashMap<>();


   /**
    * Read from the "key2" extra; submitCreate may replace it on the "文章改写" page.
    */
   private String promptId;
   private List<CreaterInfo> creaters;
   String pageTitle;

   /**
    * Positions in conditionValues that must be non-blank at submit; table rows titled "改写方案" are
    * never added.
    */
   private final List<Integer> promptIndexes = new ArrayList<>();
   /**
    * Keys whose map values must be non-blank at submit, with the same "改写方案" exclusion as
    * promptIndexes.
    */
   private final List<String> conditionKeys = new ArrayList<>();
   /**
    * Rebuilt from scratch on every validateAndSubmit call.
    */
   private final List<String> submitValues = new ArrayList<>();

   //文稿改写的  文本润色，内容精简，内容扩写
   String style = "文本润色";

   private void bindListeners() {
      getBinding().createTv.setOnClickListener(this::onSubmitClick);
   }

   /**
    * Inflates an option-grid row and preselects its first option as the answer, so infos must hold
    * at least one item and the row passes validation untouched.
    */
   private void addTableItem(int index, CreaterInfo createrInfo) {
      View tableView = LayoutInflater.from(this).inflate(
            R.layout.layout_table, null);

      TextView nameView = tableView
            .findViewById(R.id.m_name_tv);
      GridViewForScrollView tableView2 = tableView
            .findViewById(R.id.m_table_gv);
      ConstraintLayout customCl = tableView.findViewById(R.id.custom_cl);
      ChineseNumberEditText inputEt = tableView.findViewById(R.id.m_input_et);
      TextView sizeTv = tableView.findViewById(R.id.m_size_tv);

      // A row titled "改写方案" is neither registered nor ever writes an answer; its choice matters
      // only through style on the "文章改写" page.
      if (!"改写方案".equals(createrInfo.title)) {
         if (createrInfo.key != null) {
            conditionKeys.add(createrInfo.key);
         } else {
            promptIndexes.add(createrInfo.promptIndex);
         }
      }

      nameView.setText(createrInfo.title);
      if (!"改写方案".equals(createrInfo.title)) {
         if (createrInfo.key != null) {
            conditionMap.put(createrInfo.key, createrInfo.infos[0]);
         } else {
            conditionValues.set(createrInfo.promptIndex, createrInfo.infos[0]);
         }
      }


      final TextArrayAdapter adapter = new TextArrayAdapter(this);
      adapter.setItems(createrInfo.infos);
      tableView2.setAdapter(adapter);
      tableView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
            // Redraws the grid only when the highlighted option actually changes.
            if (adapter.selectedPosition != position) {
               adapter.selectedPosition = position;
               adapter.notifyDataSetChanged();
            }


            String str = createrInfo.infos[position];

            // On the "文章改写" page the chosen text goes into style, which submitCreate turns into a
            // promptId.
            if ("文章改写".equals(pageTitle)) {
               style = str;
            }

            // Picking "自定义" shows the custom input and clears the stored answer, so submit is
            // refused until the user types something.
            if ("自定义".equals(str)) {
               customCl.setVisibility(View.VISIBLE);
               if (!"改写方案".equals(createrInfo.title)) {
                  if (createrInfo.key != null) {
                     conditionMap.put(createrInfo.key, "");
                  } else {
                     conditionValues.set(createrInfo.promptIndex, "");
                  }
               }

               // A fresh listener is set each time "自定义" is chosen; the counter always shows the
               // length out of a fixed 20.
               inputEt.setOnEditListener(new ChineseNumberEditText.TextLengthListener() {
                  @Override
                  public void onLengthChanged(int length) {

                     sizeTv.setText(length + "/" + 20);
                     if (!"改写方案".equals(createrInfo.title)) {
                        if (createrInfo.key != null) {
                           conditionMap.put(createrInfo.key, inputEt.getText().toString());
                        } else {
                           conditionValues.set(createrInfo.promptIndex, inputEt.getText().toString());
                        }
                     }


                  }
               });


            } else {
               // Any other option hides the custom input, empties its text and stores the option's
               // own text as the answer.
               inputEt.setText("");
               customCl.setVisibility(View.GONE);
               if (!"改写方案".equals(createrInfo.title)) {
                  if (createrInfo.key != null) {
                     conditionMap.put(createrInfo.key, str);
                  } else {
                     conditionValues.set(createrInfo.promptIndex, str);
                  }
               }
            }


            GravityEngineAutoTrackHelper.trackListView(parent, view, position);
         }
      });

      // The tag is the entry's promptIndex as a string.
      tableView.setTag("" + createrInfo.promptIndex);
      getBinding().ll.addView(tableView);
   }

   /**
    * Inflates a text-input row; unlike option grids, every input row is registered for validation,
    * by key or by promptIndex.
    */
   @SuppressLint("ClickableViewAccessibility")
   private void addInputItem(int index, CreaterInfo createrInfo) {
      View inputView = LayoutInflater.from(this).inflate(
            R.layout.layout_input, null);

      TextView nameView = inputView
            .findViewById(R.id.m_name_tv);
      EditText inputEt = inputView.findViewById(R.id.m_input_et);
      TextView sizeTv = inputView.findViewById(R.id.m_size_tv);

      nameView.setText(createrInfo.title);

      if (createrInfo.key != null) {
         conditionKeys.add(createrInfo.key);
      } else {
         promptIndexes.add(createrInfo.promptIndex);
      }

      inputEt.setHint(createrInfo.hintStr);
      // The counter shows whenever isLimitNumber is set, but a length filter is added only for a
      // positive limit.
      if (createrInfo.isLimitNumber) {
         sizeTv.setVisibility(View.VISIBLE);
         sizeTv.setText("0/" + createrInfo.limit);
         if (createrInfo.limit > 0) {
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(createrInfo.limit)});
         }
      } else {
         sizeTv.setVisibility(View.GONE);
      }

      if (createrInfo.isNumber) {
         inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
      }

      // inputHeight is in dp and caps the field's height here; the minimum height is set from the
      // same value further down.
      if (createrInfo.inputHeight != 0) {
         LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
         inputEt.setMaxHeight(Utils.dip2px(this, createrInfo.inputHeight));
         inputEt.setLayoutParams(lp);
      }

      inputEt.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @SuppressLint("SetTextI18n")
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

            // With a limit of 500, typing "650" sets the text to "500", which fires this callback
            // again and stores "500". A lone "0" becomes "800", and the nested call then clamps it
            // to 500. Empty or non-numeric text makes parseInt throw, which is caught, so the
            // answer is still stored below.
            if (createrInfo.isNumber && createrInfo.limit > 0) {
               try {
                  // A lone "0" is replaced with 800; larger values are capped at the limit
                  if (s.toString().equals("0")) {
                     inputEt.setText("800");
                     Editable etext = inputEt.getText();
                     inputEt.setSelection(etext.length());
                     return;
                  }
                  int num = Integer.parseInt(s.toString());
                  if (num > createrInfo.limit) {
                     inputEt.setText(createrInfo.limit + "");
                     Editable etext = inputEt.getText();
                     inputEt.setSelection(etext.length());
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            if (createrInfo.isLimitNumber) {
               sizeTv.setText(s.length() + "/" + createrInfo.limit);
            }

            // Reads the field rather than s, so a value clamped above is what gets stored.
            if (createrInfo.key != null) {
               conditionMap.put(createrInfo.key, inputEt.getText().toString());
            } else {
               conditionValues.set(createrInfo.promptIndex, inputEt.getText().toString());
            }

            // Also records the text on the CreaterInfo object itself.
            createrInfo.setInputStr(inputEt.getText().toString());
         }

         @Override
         public void afterTextChanged(Editable s) {

         }
      });

      inputEt.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
      // While the field can scroll vertically, the parent is told not to intercept the gesture
      // until the finger lifts; returning false lets the EditText still handle the touch.
      inputEt.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View view, MotionEvent motionEvent) {
            if (Utils.canVerticalScroll(inputEt)) {
               //禁止父事件拦截
               view.getParent().requestDisallowInterceptTouchEvent(true);
               if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                  //开放父事件拦截
                  view.getParent().requestDisallowInterceptTouchEvent(false);
               }
            }
            return false;
         }
      });
      getBinding().ll.addView(inputView);
   }

   /**
    * Packs the request and opens the result screen; the full conditionValues list is sent, not the
    * filtered submitValues.
    */
   private void submitCreate() {

      // Only the three listed style values change promptId; any other value keeps the one from the
      // intent.
      if ("文章改写".equals(pageTitle)) {
         switch (style) {
            case "内容扩写":
               promptId = "11070";
               break;
            case "内容精简":
               promptId = "11033";
               break;
            case "文本润色":
               promptId = "11062";
               break;
         }
      }


      HashMap<String, Object> values = new HashMap<>();
      values.put("content", "");
      values.put("promptId", promptId);
      values.put("isNewFormat", true);
      values.put("conditions", conditionValues);
      values.put("conditionsmap", conditionMap);

      AppLogger.log(GsonUtils.beanToJson(values));


      Intent intent = new Intent(this, CreateResultActivity.class);
      intent.putExtra("key", "14038");
      // The HashMap goes in as a Serializable extra.
      intent.putExtra("key2", values);
      intent.putExtra("key3", pageTitle);
      startActivity(intent);
   }

   /**
    * Tracking runs after validation, whether or not submission went ahead.
    */
   private void onSubmitClick(View view) {
      validateAndSubmit();
      GravityEngineAutoTrackHelper.trackViewOnClick(view);
   }

   /**
    * Reads the extras written by start; creaters must be non-empty because its first entry chooses
    * the storage mode. Entries of type 1 become option grids and all others become text inputs, in
    * list order.
    */
   private void initCreaters() {
      pageTitle = getIntent().getStringExtra("key");
      promptId = getIntent().getStringExtra("key2");
      creaters = (List<CreaterInfo>) getIntent().getSerializableExtra("key3");
      setTitleText(pageTitle);
      if (creaters.get(0).key != null) {
         for (CreaterInfo creater : creaters) {
            conditionMap.put(creater.key, "");
         }
      } else {
         for (int i = 0; i < creaters.size(); i++) {
            conditionValues.add("");
         }
      }
      for (int i = 0; i < creaters.size(); i++) {
         if (creaters.get(i).type == 1) {
            addTableItem(i, creaters.get(i));
         } else {
            addInputItem(i, creaters.get(i));
         }
      }

   }

   /**
    * Checks run in this order: blank fields, network, guest binding, login, and only then
    * submitCreate; each failure stops the later steps. For example, two indexed inputs holding "A"
    * and "  " collect both values, the second trims to empty, and a toast is shown without
    * launching anything.
    */
   private void validateAndSubmit() {
      submitValues.clear();
      if (creaters.get(0).key != null) {
         for (int i = 0; i < conditionKeys.size(); i++) {
            if (StringUtil.isEmpty(conditionMap.get(conditionKeys.get(i).trim()))) {
               ToastUtil.show(this, "存在未填项，请输入内容！");
               return;
            }
         }
         for (int i = 0; i < conditionKeys.size(); i++) {
            submitValues.add(conditionMap.get(conditionKeys.get(i)));
         }

      } else {
         for (int i = 0; i < promptIndexes.size(); i++) {
            submitValues.add(conditionValues.get(promptIndexes.get(i)));
         }
      }

      // Each collected answer is trimmed before the check, so whitespace-only input is refused; in
      // index mode this loop is the only blank check.
      for (int i = 0; i < submitValues.size(); i++) {
         if (StringUtil.isEmpty(submitValues.get(i).trim())) {
            ToastUtil.show(this, "存在未填项，请输入内容！");
            return;
         }
      }

      if (!Utils.isHasNet(BaseApplication.getInstance())) {
         Toaster.show("请检查网络");
         return;
      }

      // When canBindVisitor returns true, submission stops here without any message from this
      // screen.
      if (GuestLoginManager.getInstance().canBindVisitor()) {
         return;
      }

      boolean loggedIn = UserInfoCache.getInstance().isLoggedIn();
      if (!loggedIn) {
         Utils.goLogin(this);
         return;
      }

      submitCreate();
   }

   /**
    * Looks up the sort info for promptID; when none is cached it shows a toast with the id and
    * opens nothing. Otherwise it passes title, promptId and the entry list as the extras
    * initCreaters expects, and logs an event with the title.
    */
   public static void start(Context context, String promptID) {
      CreateSortInfo info = PromptSortCache.getInstance().findCreateSort(promptID);
      if (info == null) {
         ToastUtil.show(context, "该功能暂未开放: " + promptID);
         return;
      }

      Intent intent = new Intent(context, PromptToCreateActivity.class);
      intent.putExtra("key", info.title);
      intent.putExtra("key2", info.promptId);
      intent.putExtra("key3", (Serializable) info.creaters);

      UmengUtil.exportEvent("创作", info.title);

      context.startActivity(intent);
   }

   /**
    * The form rows are built before the submit listener is attached.
    */
   @Override
   protected void initData() {
      setupImmersionBar(getBinding().titleInclude.titleBar, true, true);
      initCreaters();
      bindListeners();
   }


   /**
    * Adds nothing beyond the superclass cleanup.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();

   }
}
