/*
 * Shows the bill history of a logged-in user and lets them apply for an invoice on some bills.
 * initData wires the list to a BillAdapter with an empty view and, only when logged in, starts a
 * bill request whose callbacks post messages to a Handler: what 1000 pushes the stored list into
 * the adapter, what 2000 toasts the error text. A throttled row tap on a bill of type 12, 13 or 14
 * opens the invoice dialog, after first fetching the bill with request "1162" when its state is
 * not "0". The dialog keeps its choices in activity fields and submits request "1161"; success
 * closes the activity.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.BillsActivityBinding;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import anim.DialogAnimStyles;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.mine.BillAdapter;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.BaseNetBean;
import com.dalvilia.winppt.network.bean.mine.Bills;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizGetBillsRequest;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件名：BillsActivity.java
 * 功 能:订单中心
 */
public class BillsActivity extends BaseVBActivity<BillsActivityBinding> {
    private BillAdapter adapter;
    /**
     * Replaced only by a non-empty history from loadBills; the handler hands it to the adapter,
     * and row taps index into it by list position.
     */
    private List<Bills.HistoryBean> bills;
    /**
     * headerType and invoiceType are activity fields; each new invoice dialog resets them to
     * match its buttons' default look.
     */
    private String headerType = "1"; //抬头类型:1-企业,2-个人
    private String invoiceType = "1"; //发票类型: 1-增普票，2-专票
    //个人信息
    private String personNum;   //联系电话
    private String personName;  //名称
    private String personIdCard;//身份证号码
    private String personEmail; //邮箱
    //企业信息
    private String enterprisePhone;
    private String enterpriseAddress;
    private String enterpriseBankName;
    private String enterpriseBankAccount;
    /**
     * Minimum gap in milliseconds between two row taps that are both acted on.
     */
    private static final long CLICK_INTERVAL = 500;

    //企业名称
    private String enterpriseName;
    /**
     * Tax ID and contact phone are required, with enterpriseName and enterpriseEmail, before an
     * enterprise-header application is sent.
     */
    private String taxId;
    private String contactPhone;
    private String enterpriseEmail;

    /**
     * Starts at 0, so the first tap is always far past CLICK_INTERVAL and is handled.
     */
    private long lastClickTime = 0;

    /**
     * Drops taps that come too soon after the last handled one, e.g. handled at 10,000 ms, tap at
     * 10,300 gives 300 < 500 and is ignored, tap at 10,600 is handled and becomes the new
     * reference. Ignored taps do not move lastClickTime, and every tap is still tracked.
     */
    private void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < CLICK_INTERVAL) {
            GravityEngineAutoTrackHelper.trackListView(adapterView, view, i);
            return;
        }
        lastClickTime = currentTime;

        handleBillClick(i);
        GravityEngineAutoTrackHelper.trackListView(adapterView, view, i);
    }

    /**
     * Rows whose type is not 12, 13 or 14 do nothing. State "0" opens the dialog with the row's
     * own bill; any other state fetches the bill by bill_id first and opens the dialog with the
     * returned data.
     */
    private void handleBillClick(int position) {
        if ("12".equals(bills.get(position).getType()) || "13".equals(bills.get(position).getType())
                || "14".equals(bills.get(position).getType())) {
            if ("0".equals(bills.get(position).getState())) {
                showInvoiceDialog(this, bills.get(position));
            } else {
                // The loading dialog is dismissed on both the failure and success paths of the
                // request below.
                showLoadingDialog("请稍后...");
                Map<String, Object> params = new HashMap<>();
                params.put("bill_id", bills.get(position).getBill_id());
                NetRequestUtil.httpRequest(this, "1162", new Gson().toJson(params), new BizCallBackListener() {
                    @Override
                    public void onFailed(String s) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // Dismissed before parsing, so a parse error, caught below, still
                            // clears the loading dialog but opens no invoice dialog.
                            dismissLoadingDialog();
                            BaseNetBean<Bills.HistoryBean> baseNetBean = GsonUtils.buildGson().fromJson(s, new TypeToken<BaseNetBean<Bills.HistoryBean>>() {
                            }.getType());
                            showInvoiceDialog(BillsActivity.this,baseNetBean.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void bindListeners() {
        // Routes taps through onListItemClick so the click throttle applies.
        getBinding().billList.setOnItemClickListener((adapterView, view, i, l) -> onListItemClick(adapterView, view, i, l));
    }

    /**
     * Both callbacks leave UI work to the handler via messages. A failure with an empty message
     * shows nothing; a success with an empty history returns without touching bills or the
     * adapter, so the empty view stays.
     */
    private void loadBills() {
        new BizGetBillsRequest(this).start(new BizGetBillsRequest.BizGetBillsListener() {
            @Override
            public void onBizGetBillsFail(String s) {
                if (!StringUtil.isEmpty(s)) {
                    Message msg = new Message();
                    msg.obj = s;
                    msg.what = 2000;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onBizGetBillsSuccess(Bills bills) {
                if (bills.getHistory().size() == 0) {
                    return;
                }
                BillsActivity.this.bills = bills.getHistory();
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * Closes the given dialog if there is one; used by the dialog's close icon.
     */
    private static void dismissDialog(AgreementDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        // The empty view is set before any data loads, so it shows until results arrive and stays
        // when the user is not logged in or has no bills.
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleLayout);
        setTitleText(getString(R.string.订单中心));
        adapter = new BillAdapter(this);
        getBinding().billList.setAdapter(adapter);
        getBinding().billList.setEmptyView(getBinding().emptyLayout);
        if (UserInfoCache.getInstance().isLoggedIn()){
            loadBills();
        }
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending 1000/2000 messages so no adapter update or toast runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created with the activity, so it has no explicit looper and uses the looper of the thread
     * that builds the activity; messages sent from request callbacks are handled there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages that arrive while the activity is finishing are ignored.
            if (BillsActivity.this.isFinishing()) {
                return false;
            }

            if (msg.what == 1000) {
                adapter.setItems(bills);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2000) {
                String obj = (String) msg.obj;
                ToastUtil.show(BillsActivity.this, obj);
            }

            return false;
        }
    });

    /**
     * Builds a bottom sheet from dialog_invoice that can be closed by its close icon, back or an
     * outside touch. Two pairs of buttons act as radio choices for invoice type and header type,
     * and the apply button validates and submits the form for the given bill.
     */
    public void showInvoiceDialog(Activity activity, Bills.HistoryBean bill) {
        headerType = "1";
        invoiceType = "1";
        AgreementDialog.Builder builder = new AgreementDialog.Builder<>(activity);
        builder.setLayoutRes(R.layout.dialog_invoice)
                .setGravity(Gravity.BOTTOM)
                .setStyle(DialogAnimStyles.ANIM_BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, v) -> dismissDialog(dialog, v));

        //初始化发票类型
        TextView ordinaryInvoice = (TextView) builder.findViewById(R.id.ordinary_invoice);
        // These views come from the builder's layout, so listeners attach before the dialog is
        // shown.
        TextView specialInvoice = (TextView) builder.findViewById(R.id.special_invoice);
        //初始化抬头类型
        TextView headingTypeEnterprise = (TextView) builder.findViewById(R.id.heading_type_enterprise);
        TextView headingTypePerson = (TextView) builder.findViewById(R.id.heading_type_person);
        //个人信息与企业信息的ll
        LinearLayout personLl = (LinearLayout) builder.findViewById(R.id.person_ll);
        LinearLayout enterpriseLl = (LinearLayout) builder.findViewById(R.id.enterprise_ll);

        // In each pair the chosen button gets the theme background with white text and the other
        // gets the grey background with third_color text; the field is set to match.
        ordinaryInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoiceType = "1";
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                specialInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                specialInvoice.setTextColor(ContextCompat.getColor(view.getContext(), R.color.third_color));
                GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
            }
        });
        specialInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoiceType = "2";
                specialInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                specialInvoice.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(view.getContext(), R.color.third_color));
                GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
            }
        });
        // Choosing the enterprise header also shows the enterprise inputs and hides the personal
        // ones; the personal choice below does the reverse.
        headingTypeEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerType = "1";
                headingTypeEnterprise.setBackgroundResource(R.drawable.rect_theme_7);
                headingTypeEnterprise.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                headingTypePerson.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingTypePerson.setTextColor(ContextCompat.getColor(view.getContext(), R.color.third_color));
                personLl.setVisibility(View.GONE);
                enterpriseLl.setVisibility(View.VISIBLE);
                GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
            }
        });
        headingTypePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerType = "2";
                headingTypePerson.setBackgroundResource(R.drawable.rect_theme_7);
                headingTypePerson.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                headingTypeEnterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingTypeEnterprise.setTextColor(ContextCompat.getColor(view.getContext(), R.color.third_color));
                personLl.setVisibility(View.VISIBLE);
                enterpriseLl.setVisibility(View.GONE);
                GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
            }
        });

        EditText personNumEt = (EditText) builder.findViewById(R.id.person_num_et);
        EditText personNameEt = (EditText) builder.findViewById(R.id.person_name_et);
        EditText personCardEt = (EditText) builder.findViewById(R.id.person_card_et);
        EditText personMailboxEt = (EditText) builder.findViewById(R.id.person_mailbox_et);
        EditText enterpriseNameEt = (EditText) builder.findViewById(R.id.enterprise_name_et);
        EditText enterpriseTaxEt = (EditText) builder.findViewById(R.id.enterprise_tax_et);
        EditText enterpriseMailboxEt = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);
        EditText enterpriseNumEt = (EditText) builder.findViewById(R.id.enterprise_num_et);
        EditText enterprisePhoneEt = (EditText) builder.findViewById(R.id.enterprise_phone_et);
        EditText enterpriseAddressEt = (EditText) builder.findViewById(R.id.enterprise_address_et);
        EditText enterpriseBankEt = (EditText) builder.findViewById(R.id.enterprise_bank_et);
        EditText enterpriseBankNumEt = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);
        TextView applyFor = (TextView) builder.findViewById(R.id.apply_for);

        // Captured by the submit callback so a failed request can close the dialog.
        AgreementDialog.Builder finalBuilder = builder;
        applyFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //个人信息
                personNum = personNumEt.getText().toString();
                personName = personNameEt.getText().toString();
                personIdCard = personCardEt.getText().toString();
                personEmail = personMailboxEt.getText().toString();
                //企业信息
                enterpriseName = enterpriseNameEt.getText().toString();
                taxId = enterpriseTaxEt.getText().toString();
                enterpriseEmail = enterpriseMailboxEt.getText().toString();
                contactPhone = enterpriseNumEt.getText().toString();
                enterprisePhone = enterprisePhoneEt.getText().toString();
                enterpriseAddress = enterpriseAddressEt.getText().toString();
                enterpriseBankName = enterpriseBankEt.getText().toString();
                enterpriseBankAccount = enterpriseBankNumEt.getText().toString();
                // Parameters common to both header types: invoice type and the bill's id, trade
                // number and fee.
                Map<String, Object> params = new HashMap<>();
                params.put("invoice_type", invoiceType);
                params.put("bill_id", bill.getBill_id());
                params.put("out_trade_no", bill.getTradeno());
                params.put("fee", bill.getFee());
                if ("1".equals(headerType)) {
                    // Enterprise header needs name, tax ID, email and contact phone to be
                    // non-empty; whitespace still counts as filled. The phone, address and bank
                    // fields are sent even when empty.
                    if (!"".equals(enterpriseName) && !"".equals(taxId) && !"".equals(enterpriseEmail) && !"".equals(contactPhone)) {
                        params.put("header_type", headerType);
                        params.put("header_title", enterpriseName);
                        params.put("tax_id", taxId);
                        params.put("email", enterpriseEmail);
                        params.put("phone", contactPhone);
                        params.put("enterprise_phone", enterprisePhone);
                        params.put("enterprise_address", enterpriseAddress);
                        params.put("open_bank", enterpriseBankName);
                        params.put("bank_account", enterpriseBankAccount);
                    } else {
                        // Returning here sends nothing and leaves the dialog open for correction.
                        showToast("请填写完整的信息!");
                        GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
                        return;
                    }
                } else {
                    // Personal header needs phone, name and email; the ID card number is optional
                    // and sent as typed.
                    if (!"".equals(personNum) && !"".equals(personName) && !"".equals(personEmail)) {
                        params.put("header_type", headerType);
                        params.put("header_title", personName);
                        params.put("email", personEmail);
                        params.put("phone", personNum);
                        params.put("id_card", personIdCard);
                    } else {
                        showToast("请填写完整的信息!");
                        GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
                        return;
                    }
                }
                showLoadingDialog("申请中...");
                NetRequestUtil.httpRequest(BillsActivity.this, "1161", new Gson().toJson(params), new BizCallBackListener() {
                    @Override
                    public void onFailed(String s) {
                        // A failed application shows the server text and closes only the dialog,
                        // keeping the bill list.
                        showToast("申请失败！" + s);
                        dismissLoadingDialog();
                        finalBuilder.dismiss();
                    }

                    @Override
                    public void onSuccess(String s) {
                        showToast("申请成功");
                        dismissLoadingDialog();
                        // A successful application closes the whole activity, not just the dialog.
                        finish();
                    }
                });
                // Reached only after the request is sent; the validation branches track the click
                // themselves before returning.
                GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
            }
        });

        builder.show();
    }
}
