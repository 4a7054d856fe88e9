/*
 * Shows the user's works by hosting a PptWorkFragment in content_fl under a titled bar. The
 * fragment is first looked up by its tag, because after recreation the fragment manager may
 * already hold it, and it is added only when not attached, so no second copy appears.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.WorksActivityBinding;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.fragment.ppt.PptWorkFragment;

public class WorksActivity extends BaseVBActivity<WorksActivityBinding> {

    private PptWorkFragment worksFragment;

    @Override
    protected void initData() {

        setupImmersionBarDarkTitle(getBinding().includeTitle.titleView);
        setTitleText("我的作品");

        FragmentManager fm = getSupportFragmentManager();

        /* ---------- 复用可选：优先拿旧实例 ---------- */
        worksFragment = (PptWorkFragment) fm.findFragmentByTag("PPTWorksFragment");
        if (worksFragment == null) {
            worksFragment = new PptWorkFragment();
        }

        FragmentTransaction tx = fm.beginTransaction();
        // commit runs even when nothing was added, in which case the transaction is empty.
        if (!worksFragment.isAdded()) tx.add(R.id.content_fl, worksFragment, "PPTWorksFragment");
        tx.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
