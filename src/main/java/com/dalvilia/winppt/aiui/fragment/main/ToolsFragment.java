/*
 * Shows three two-column grids of tool entries taken from ToolsDataManager, and each tap opens a
 * screen and records a usage event. The grids are built in loadData through initToolsData and
 * initToolsViews. Each setup method creates a SortToolsAdapter, fills it, attaches a click
 * listener and binds it to its RecyclerView. Each listener looks up the tapped item in the same
 * adapter it was registered on, so the position always indexes that adapter's own list. A tap then
 * branches on the item's title string.
 */
package com.dalvilia.winppt.aiui.fragment.main;

import app.ui.binding.ToolsFragmentBinding;
import app.tools.ToolsDataManager;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.create.PromptToCreateActivity;
import com.dalvilia.winppt.aiui.activity.ppt.BeautifyPptActivity;
import com.dalvilia.winppt.aiui.activity.ppt.SpeechPptActivity;
import com.dalvilia.winppt.aiui.activity.tools.AIDrawingActivity;
import com.dalvilia.winppt.aiui.activity.tools.CreateOutlineActivity;
import com.dalvilia.winppt.aiui.activity.tools.PDFToOtherActivity;
import com.dalvilia.winppt.aiui.activity.tools.PPTToOtherActivity;
import com.dalvilia.winppt.aiui.activity.tools.WordToOtherActivity;
import com.dalvilia.winppt.aiui.adapter.AdapterListeners;
import com.dalvilia.winppt.aiui.adapter.tools.SortToolsAdapter;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.utils.UmengUtil;

public class ToolsFragment extends LazyLoadFragment<ToolsFragmentBinding> {

    /**
     * Backs toolsCreateRv and is filled from getCreateTools; the field names do not match the
     * lists they hold, so go by the setup methods.
     */
    private SortToolsAdapter sortAdapter;
    /**
     * Backs toolsPptRv and is filled from getOutlineTools.
     */
    private SortToolsAdapter createToolsAdapter;
    private SortToolsAdapter sortToolsAdapter;
    /**
     * Backs toolsConvertRv and is filled from getConvertTools.
     */
    private SortToolsAdapter outlineToolsAdapter;
    private SortToolsAdapter createOutlineAdapter;

    @Override
    protected void initViews() {
        onToolsReady();
    }

    @Override
    protected void loadData() {
       // The grids are built here rather than in initViews. Each setup step calls requireContext
       // and getBinding, so the fragment must be attached and its binding must exist when this
       // runs.
       initToolsData();
    }

    private void onToolsReady() {
    }

    private void setupSortTools(){
        sortAdapter = new SortToolsAdapter(requireContext(), R.layout.item_tools_sort_2);
        sortAdapter.setData(ToolsDataManager.getInstance().getCreateTools());
        sortAdapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The title must be non-null, because a switch on a null String throws
                // NullPointerException. A title that matches no case falls through with no
                // navigation and no event.
                String title = sortAdapter.getItem(position).title;
                switch (title) {
                    case "发言稿":
                        // Each case passes a fixed code string to PromptToCreateActivity.start, so
                        // several tools share one activity and differ only by that code.
                        PromptToCreateActivity.start(requireContext(), "11028");
                        UmengUtil.useEvent("","进入发言稿");
                        break;
                    case "文章改写":
                        PromptToCreateActivity.start(requireContext(), "-1");
                        UmengUtil.useEvent("","进入文章改写");
                        break;
                    case "会议纪要":
                        PromptToCreateActivity.start(requireContext(), "303");
                        UmengUtil.useEvent("","进入会议纪要");
                        break;
                    case "述职汇报":
                        PromptToCreateActivity.start(requireContext(), "11362");
                        UmengUtil.useEvent("","进入述职汇报");
                        break;
                }
            }
        });

        // The span count is fixed at 2 here, and the same holds for the other two grids.
        getBinding().toolsCreateRv.setAdapter(sortAdapter);
        getBinding().toolsCreateRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }
    private void initToolsData(){
        //region Tool data
        initToolsViews();
        //endregion
    }
    private void initToolsViews(){
        // Each call builds its own adapter and RecyclerView, so the order only sets which grid is
        // built first.
        setupCreateTools();
        setupSortTools();
        setupConvertTools();

    }
    private void setupCreateTools(){
        createToolsAdapter = new SortToolsAdapter(requireContext(), R.layout.item_tools_sort_2);
        createToolsAdapter.setData(ToolsDataManager.getInstance().getOutlineTools());
        createToolsAdapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                String title = createToolsAdapter.getItem(position).title;
                switch (title) {
                    case "一键美化":
                        // Each branch starts the activity with an explicit Intent and then logs
                        // the event. No extras are passed, so the target screen starts with no
                        // preset input.
                        startActivity(new Intent(requireActivity(), BeautifyPptActivity.class));
                        UmengUtil.useEvent("","进入一键美化");
                        break;
                    case "生成配图":
                        startActivity(new Intent(requireActivity(), AIDrawingActivity.class));
                        UmengUtil.useEvent("","进入生成配图");
                        break;
                    case "生成大纲":
                        startActivity(new Intent(requireActivity(), CreateOutlineActivity.class));
                        UmengUtil.useEvent("","进入生成大纲");
                        break;
                    case "生成演讲稿":
                        startActivity(new Intent(requireActivity(), SpeechPptActivity.class));
                        UmengUtil.useEvent("","进入生成演讲稿");
                        break;

                }

            }
        });

        getBinding().toolsPptRv.setAdapter(createToolsAdapter);
        getBinding().toolsPptRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    private void setupConvertTools(){
        outlineToolsAdapter = new SortToolsAdapter(requireContext(), R.layout.item_tools_sort_2);
        outlineToolsAdapter.setData(ToolsDataManager.getInstance().getConvertTools());
        outlineToolsAdapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The title is read from outlineToolsAdapter, which holds the convert list. Only
                // the three conversion titles below lead anywhere.
                String title = outlineToolsAdapter.getItem(position).title;
                switch (title) {
                    case "Word转换":
                        startActivity(new Intent(requireActivity(), WordToOtherActivity.class));
                        UmengUtil.useEvent("","进入Word转换");
                        break;
                    case "PPT转换":
                        startActivity(new Intent(requireActivity(), PPTToOtherActivity.class));
                        UmengUtil.useEvent("","进入PPT转换");
                        break;
                    case "PDF转换":
                        startActivity(new Intent(requireActivity(), PDFToOtherActivity.class));
                        UmengUtil.useEvent("","进入PDF转换");
                        break;

                }

            }
        });

        // This binds the convert grid, which is the last of the three built by initToolsViews.
        getBinding().toolsConvertRv.setAdapter(outlineToolsAdapter);
        getBinding().toolsConvertRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
