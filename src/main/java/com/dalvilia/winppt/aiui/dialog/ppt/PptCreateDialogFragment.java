/*
 * Shows a bottom-anchored dialog with four tab headers over a ViewPager holding four child
 * fragments: an upload page, an input page, and two outline-input pages built with different
 * string arguments. Header clicks and page swipes both go through selectTab. selectTab recolors
 * the headers, shows one indicator and moves the pager. When the tab really changes, it also posts
 * a "CLOSE_FILE_SELECTED" state carrying the new index on the RxBus "refresh" tag. currentTab is
 * the shared state that tells selectTab whether a change happened. Lifecycle callbacks are
 * forwarded to an analytics helper after their super calls.
 */
package com.dalvilia.winppt.aiui.dialog.ppt;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.FragmentTrackHelper;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.fragment.ppt.OutlineInputFragment;
import com.dalvilia.winppt.aiui.fragment.ppt.PptUploadFragment;
import com.dalvilia.winppt.aiui.fragment.ppt.PptInputFragment;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.Utils;

import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

public class PptCreateDialogFragment extends DialogFragment {

    /**
     * Serves the pages held in fragments; created in bindViews with the child fragment manager.
     */
    PagerAdapter pagerAdapter;
    private ConstraintLayout tab1Layout, tab2Layout, tab3Layout, tab4Layout;
    private TextView tab1Title, tab2Title, tab3Title, tab4Title;
    private View tab1Indicator, tab2Indicator, tab3Indicator, tab4Indicator;
    private ViewPager pager;
    /**
     * Position in this list is the tab index that selectTab and the header handlers use.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the last selected tab. It starts at 0, matching the pager's first page, so the
     * initial selectTab(0) only styles the headers and posts no event.
     */
    private int currentTab = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set here, before onCreateDialog builds the dialog, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside closes the dialog. The transparent window background leaves only the
        // inflated layout visible.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_ppt_other_create, container, false);
        bindViews(view);
        return view;
    }

    /**
     * All titles and indicators must be found before selectTab runs at the end, because it touches
     * every one of them.
     */
    private void bindViews(View view) {
        // 绑定Tab布局和指示器
        tab1Layout = view.findViewById(R.id.m_cl_1);
        tab2Layout = view.findViewById(R.id.m_cl_2);
        tab3Layout = view.findViewById(R.id.m_cl_3);
        tab4Layout = view.findViewById(R.id.m_cl_4);
        tab1Title = view.findViewById(R.id.m_title_tv_1);
        tab2Title = view.findViewById(R.id.m_title_tv_2);
        tab3Title = view.findViewById(R.id.m_title_tv_3);
        tab4Title = view.findViewById(R.id.m_title_tv_4);
        tab1Indicator = view.findViewById(R.id.m_view_1);
        tab2Indicator = view.findViewById(R.id.m_view_2);
        tab3Indicator = view.findViewById(R.id.m_view_3);
        tab4Indicator = view.findViewById(R.id.m_view_4);
        pager = view.findViewById(R.id.viewpager);

        tab1Layout.setOnClickListener(this::onTab1Click);
        tab2Layout.setOnClickListener(this::onTab2Click);
        tab3Layout.setOnClickListener(this::onTab3Click);
        tab4Layout.setOnClickListener(this::onTab4Click);

        // Order fixes the tabs: 0 upload, 1 input, 2 the "ListOutline" page, 3 the
        // "MarkdownOutline" page; selectTab's hard-coded 0 to 3 must match it.
        fragments.add(new PptUploadFragment());
        fragments.add(new PptInputFragment());
        fragments.add(OutlineInputFragment.newInstance("ListOutline"));
        fragments.add(OutlineInputFragment.newInstance("MarkdownOutline"));

        // The child fragment manager ties the pages' lifecycle to this dialog rather than to the
        // host activity.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        pager.setAdapter(pagerAdapter);
        // A limit equal to the page count (4) keeps every page alive while switching, so each
        // page's views and state survive moving between tabs.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through selectTab too, so the headers follow the pager. If a header
                // click makes the pager report the change here, currentTab already equals
                // position, and no second event is posted.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only styles the headers for tab 0; nothing is posted because currentTab is already 0.
        selectTab(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置Dialog宽高和样式，宽度充满，高度为固定高度 580dp
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applied on every start. dip2px turns the fixed height into pixels for this activity,
            // and width spans the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, Utils.dip2px(requireActivity(), 580.0F));
            // 设置从底部弹出
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * This and the next four overrides keep the framework behaviour by calling super first, then
     * report the event to the analytics helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * 选中Tab
     *
     * @param index 0、1、2、3
     */
    public void selectTab(int index) {
        // Only a real change posts. Example: on tab 0, clicking tab 2 posts position 2 and sets
        // currentTab to 2; any echoed selectTab(2) from the pager then posts nothing.
        if (index != currentTab) {
            // 切换到其他Tab时，发送关闭已选文件的事件
            RxBusState rxBusState = new RxBusState("CLOSE_FILE_SELECTED");
            rxBusState.position = index;
            RxBus.get().post("refresh", rxBusState);
        }
        // Updated before the pager moves, so a nested onPageSelected call sees no change.
        currentTab = index;
        // The selected title gets one color and the rest another; only the selected indicator is
        // visible, and the others are GONE so they take no space.
        tab1Title.setTextColor(getResources().getColor(index == 0 ? R.color.c_2e2e2e : R.color.c_8f93a3));
        tab1Indicator.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        tab2Title.setTextColor(getResources().getColor(index == 1 ? R.color.c_2e2e2e : R.color.c_8f93a3));
        tab2Indicator.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        tab3Title.setTextColor(getResources().getColor(index == 2 ? R.color.c_2e2e2e : R.color.c_8f93a3));
        tab3Indicator.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        tab4Title.setTextColor(getResources().getColor(index == 3 ? R.color.c_2e2e2e : R.color.c_8f93a3));
        tab4Indicator.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        // 可切换Fragment
        pager.setCurrentItem(currentTab);
    }

    /**
     * Each header handler selects its fixed index first, then records the click for analytics.
     */
    private void onTab1Click(View view) {
        selectTab(0);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTab2Click(View view) {
        selectTab(1);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTab3Click(View view) {
        selectTab(2);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTab4Click(View view) {
        selectTab(3);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
}
