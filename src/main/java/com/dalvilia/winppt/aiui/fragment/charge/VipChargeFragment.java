/*
 * Shows a grid of VIP products fetched from the server, lets the user pick one, and hands the
 * chosen price, name and id to the hosting ChargeActivity as a pay-info map. initViews builds the
 * agreement text and the three-column list, and loadData fetches the products. Each successful
 * fetch sorts them by price, highest first, and selects the first one. Selecting a product copies
 * its fields into the fragment's fields, and submitPayment reads those fields, so they must be set
 * before each push. A "refresh" bus event that switches the charge page to position 1 sets a flag,
 * so later loads push the pay info again.
 */
package com.dalvilia.winppt.aiui.fragment.charge;

import app.ui.binding.FuelBagFragmentBinding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.adapter.mine.VipProductAdapter;
import com.dalvilia.winppt.aiui.dialog.mine.ConfirmDialog;
import com.dalvilia.winppt.aiui.dialog.mine.EquityDialog;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.mine.VipProductRsp;
import com.dalvilia.winppt.network.bean.mine.VipProducts;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizPath;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

public class VipChargeFragment extends LazyLoadFragment<FuelBagFragmentBinding> {

    /**
     * Replaced by the sorted copy after each load; the adapter and selectProduct both index into
     * it, so the two must hold the same list.
     */
    private List<VipProducts> productList = new ArrayList<>();
    private VipProductAdapter adapter;
    private EquityDialog dialog;

    /**
     * Set together from the selected product; originPrice always receives the same real price as
     * money here.
     */
    private String money;
    private String originPrice;
    private String productName;
    private String productId;

    private int selectedPosition = 0;
    /**
     * Set only by the page-change event; once true, each successful product load pushes pay info
     * for the first product again.
     */
    private boolean submitPending = false;

    //消费者权益保护法
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            // A new dialog is built on each click; the positive button has no listener, so it only
            // closes the dialog.
            ConfirmDialog dialog = new ConfirmDialog(requireActivity());
            dialog.setTitleText("消费者权益保护法");
            dialog.setMessage("第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n" +
                    "（一）消费者定作的；\n" +
                    "（二）鲜活易腐的；\n" +
                    "（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n" +
                    "（四）交付的报纸、期刊。");
            dialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            dialog.show();
            GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
        }
    };

    //会员权益
    ClickableSpan memberRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            showDialog();
            GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
        }
    };

    @Override
    protected void initViews() {
        setupAgreementText();
        setupRecyclerView();
    }

    @Override
    protected void loadData() {
        // The adapter must already exist, because loadProducts' callback calls setData on it.
        refreshData2();
    }

    private void setupAgreementText() {

        String text = "1、请试用满意后再购买，如有疑问请查看《消费者权益保护法》。\n" +
                "2、若开通会员后10分钟内会员仍然没有到账，请在个人中心页面点击\"刷新会员\"，或者联系客服。\n" +
                "3、特权时长中，1个月=30天。\n" +
                "4、查看会员权益对比。\n" +
                "5、如有其他疑问，请联系客服。";


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        //先创建一个StyleSpan对象，里面放置了将要显示的字体样式
        String string1 = "《消费者权益保护法》";
        // The offsets come from indexOf on the text above, so the bracketed title must stay
        // word-for-word in it; if it is missing, start is -1 and setSpan rejects the range.
        int start1 = text.indexOf(string1);

        StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(styleSpan1, start1, start1 + string1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bold, clickable and blue spans share one range, so the whole title looks and acts as
        // a single link.
        spannableStringBuilder.setSpan(consumerRightsSpan, start1, start1 + string1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), start1, start1 + string1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        //先创建一个StyleSpan对象，里面放置了将要显示的字体样式
        String string2 = "会员权益";
        // indexOf finds the first "会员权益", which in this text sits in item 4.
        int start2 = text.indexOf(string2);

        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(styleSpan2, start2, start2 + string2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(memberRightsSpan, start2, start2 + string2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), start2, start2 + string2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //指定可以点击后移动光标的View，才能显示效果
        getBinding().tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tipTv.setText(spannableStringBuilder);
    }

    private void showDialog() {
        // Built once and reused on later clicks, so repeated taps don't stack new dialogs.
        if (dialog == null) {
            dialog = new EquityDialog(requireActivity());
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    private void selectProduct(int position) {
        // Tapping the item that is already selected does nothing, and no pay info is pushed again.
        if (adapter.getSelectedIndex() == position) {
            return;
        }

        selectedPosition = position;
        VipProducts product = productList.get(position);
        money = product.getRealprice();
        originPrice = money;
        productName = product.getProductname();
        productId = product.getProductid();

        // Pay info goes to the host from the fields just set; the adapter then moves the highlight
        // and redraws every item.
        submitPayment();
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {

        adapter = new VipProductAdapter(requireActivity(), R.layout.item_fuel_bag_default);
        adapter.setOnItemClickListener(new com.dalvilia.winppt.aiui.adapter.AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                selectProduct(position);
            }
        });
        getBinding().priceRv.setAdapter(adapter);
        // Three columns, so products are laid out three per row.
        getBinding().priceRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    private void submitPayment() {
        // The map is handed over through a cast, so the host activity must be a ChargeActivity;
        // type "2" is sent as given with every choice.
        HashMap<String, Object> payInfo = new HashMap<>();
        payInfo.put("type", "2");
        payInfo.put("money", money);
        payInfo.put("originPrice", originPrice);
        payInfo.put("productName", productName);
        payInfo.put("productId", productId);
        ((ChargeActivity) requireActivity()).setPayInfo(payInfo);
    }

    private void loadProducts() {
        HashMap<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("apiversion", "0");
        jsonObject.put("producttype", "103");
        RightsInterestsRequest.http(requireContext(), BizPath.PRODUCT.getPath(), "10201", jsonObject, new BizCallBackListener() {
            @Override
            public void onSuccess(String content) {
                // An unparsable or empty response returns early and leaves the previous list and
                // selection as they were.
                VipProductRsp entity = GsonUtils.jsonToBean(content, VipProductRsp.class);
                if (entity == null || entity.getData() == null) {
                    return;
                }

                productList = sortByPrice(entity.getData());
                adapter.setData(productList);

                // If index 0 is already selected, selectProduct returns early, so the next lines
                // copy the first product's fields anyway; submitPayment then runs again only when
                // submitPending is set.
                selectProduct(0);
                money = productList.get(0).getRealprice();
                originPrice = money;
                productName = productList.get(0).getProductname();
                productId = productList.get(0).getProductid();
                if (submitPending) {
                    submitPayment();
                }
            }
        });
    }

    private List<VipProducts> sortByPrice(List<VipProducts> oldList) {
        // A null or single-item list comes back as the same object; longer lists are copied, so
        // the response's own list keeps its order.
        if (oldList == null || oldList.size() <= 1) return oldList;
        List<VipProducts> newList = new ArrayList<>(oldList);
        newList.sort((o1, o2) -> {
            Double a = Double.parseDouble(o1.getRealprice());
            Double b = Double.parseDouble(o2.getRealprice());
            // The arguments are swapped to sort in descending order, so prices "30", "198", "98"
            // become 198, 98, 30. A price that does not parse as a number makes parseDouble throw.
            return Double.compare(b, a);
        });
        return newList;
    }

    private void refreshData2() {
        loadProducts();
    }


    /**
     * Handles bus events tagged "refresh" on the main thread.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState state) {
        String event_type = state.eventType;
        switch (event_type) {
            case "Charge_Page_Change": {
                // Only a switch to page position 1 reloads the products; other positions and other
                // event types are ignored.
                if (state.position == 1) {
                    submitPending = true;
                    loadProducts();
                }
            }
            break;
        }
    }
}
