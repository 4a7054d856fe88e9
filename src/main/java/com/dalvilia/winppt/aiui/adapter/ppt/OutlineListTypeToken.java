/*
 * Subclasses Gson's TypeToken so that getType() returns the full type List<PptOutlineItemBean> for
 * deserialization, which erasure would otherwise lose; it also holds the adapter that built it.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import com.google.gson.reflect.TypeToken;
import com.dalvilia.winppt.network.bean.ppt.PptOutlineItemBean;

import java.util.List;

class OutlineListTypeToken extends TypeToken<List<PptOutlineItemBean>> {
    final PptOutlineAdapter2 outer;

    OutlineListTypeToken(final PptOutlineAdapter2 outer) {
        super();
        this.outer = outer;
    }
}
