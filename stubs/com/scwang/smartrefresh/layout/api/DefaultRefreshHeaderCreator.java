// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by Maven Central:
// builds the header of every layout that was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {

    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
