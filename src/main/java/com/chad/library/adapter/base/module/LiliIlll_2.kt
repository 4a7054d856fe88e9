/*
 * Supplies a default way to build a new BaseLoadMoreModule bound to the given adapter.
 */
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

interface LiliIlll_2 {
    fun iiLl丨11LI(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
