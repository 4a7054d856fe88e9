/*
 * Shows four two-column grids of hot PPT scenes, each filled from a shared PPTDataManager list
 * (medical, paper, courseware, workplace). initData styles the white title bar and then builds the
 * grids. Each grid's click handler reads the tapped item from that grid's own adapter and opens
 * HotSceneSortActivity. It passes the tab index of the matching category under "key" and the item
 * id under "key2". These indexes must stay in step with the tab order built in
 * HotSceneSortActivity.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.HotSceneActivityBinding;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.SceneTypeAdapter;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.bean.TextBean;

public class HotSceneActivity extends BaseVBActivity<HotSceneActivityBinding> {

    /**
     * One adapter per grid is kept in a field so the click callbacks can map a clicked position
     * back to its TextBean.
     */
    private SceneTypeAdapter firstGridAdapter;
    private SceneTypeAdapter secondGridAdapter;
    private SceneTypeAdapter thirdGridAdapter;
    private SceneTypeAdapter fourthGridAdapter;

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().includeTitle.titleBar, true, true);
        setTitleText("热门场景");
        getBinding().includeTitle.titleTv.setTextColor(getResources().getColor(R.color.white));
        getBinding().includeTitle.backIv.setImageResource(R.mipmap.ic_back_white);
        setupAllGrids();
    }

    /**
     * The grids are independent, each touching only its own adapter field and RecyclerView, so the
     * call order here does not change the result.
     */
    private void setupAllGrids() {
        setupFirstGrid();
        setupThirdGrid();
        setupSecondGrid();
        setupFourthGrid();
    }

    private void setupFirstGrid() {
        // The constructor's int is separate from the tab index sent on click; for this grid they
        // are 0 and 1.
        firstGridAdapter = new SceneTypeAdapter(this, 0);
        firstGridAdapter.setData(PPTDataManager.getInstance().getMedicalScenes());
        firstGridAdapter.setOnItemClickListener(this::openSortFromFirstGrid);
        getBinding().medicalRv.setAdapter(firstGridAdapter);
        // Two columns, the same layout used by all four grids.
        getBinding().medicalRv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void setupSecondGrid() {
        secondGridAdapter = new SceneTypeAdapter(this, 2);
        secondGridAdapter.setData(PPTDataManager.getInstance().getPaperScenes());
        secondGridAdapter.setOnItemClickListener(this::openSortFromSecondGrid);
        getBinding().paperRv.setAdapter(secondGridAdapter);
        getBinding().paperRv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void setupThirdGrid() {
        thirdGridAdapter = new SceneTypeAdapter(this, 1);
        thirdGridAdapter.setData(PPTDataManager.getInstance().getCoursewareScenes());
        thirdGridAdapter.setOnItemClickListener(this::openSortFromThirdGrid);
        getBinding().coursewareRv.setAdapter(thirdGridAdapter);
        getBinding().coursewareRv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void setupFourthGrid() {
        fourthGridAdapter = new SceneTypeAdapter(this, 3);
        fourthGridAdapter.setData(PPTDataManager.getInstance().getWorkplaceScenes());
        fourthGridAdapter.setOnItemClickListener(this::openSortFromFourthGrid);
        getBinding().workplaceRv.setAdapter(fourthGridAdapter);
        getBinding().workplaceRv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    // Callbacks for item clicks
    /**
     * 打开排序页面从第一个列表
     */
    private void openSortFromFirstGrid(RecyclerView recyclerView, View view, int position) {
        // The position comes from a click on medicalRv, so it indexes firstGridAdapter's data; the
        // item id travels as key2 and the sort screen hands it to every tab fragment.
        TextBean item = firstGridAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(this, HotSceneSortActivity.class);
        // Tab index 1 is the medical page in HotSceneSortActivity, whose pages run courseware 0,
        // medical 1, paper 2, workplace 3.
        intent.putExtra("key", 1);
        intent.putExtra("key2", item.id);
        startActivity(intent);
    }

    /**
     * 打开排序页面从第二个列表
     */
    private void openSortFromSecondGrid(RecyclerView recyclerView, View view, int position) {
        TextBean item = secondGridAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(this, HotSceneSortActivity.class);
        // Index 2 opens the paper tab.
        intent.putExtra("key", 2);
        intent.putExtra("key2", item.id);
        startActivity(intent);
    }

    private void openSortFromThirdGrid(RecyclerView recyclerView, View view, int position) {
        TextBean item = thirdGridAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(this, HotSceneSortActivity.class);
        // Courseware is the first tab, index 0, even though its grid is set up third.
        intent.putExtra("key", 0);
        intent.putExtra("key2", item.id);
        startActivity(intent);
    }

    /**
     * 打开排序页面从第四个列表
     */
    private void openSortFromFourthGrid(RecyclerView recyclerView, View view, int position) {
        TextBean item = fourthGridAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(this, HotSceneSortActivity.class);
        // Index 3 opens the workplace tab, the last of the four.
        intent.putExtra("key", 3);
        intent.putExtra("key2", item.id);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
