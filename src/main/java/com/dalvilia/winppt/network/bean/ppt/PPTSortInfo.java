/*
 * Describes one PPT category node, with child nodes in sorts, input entries in creaters, examples,
 * and string fields such as url and promptId.
 */
package com.dalvilia.winppt.network.bean.ppt;

import java.util.List;
import java.util.Objects;

/**
 * ppt 信息封装
 */
public class PPTSortInfo {

    public int type;
    public String title;
    public String content;
    public List<PPTSortInfo> sorts;
    public List<CreaterInfo> creaters;
    public List<ExampleBean> example;

    public String projectType;
    public String url;
    public String promptId;
    public String period;

    public String classpath;


    /**
     * Equality uses only type, title, content and sorts, and compares child lists recursively. The
     * creaters, example and url fields, and the other string fields, are ignored; hashCode uses
     * the same four fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PPTSortInfo pptSortInfo = (PPTSortInfo) o;
        return type == pptSortInfo.type &&
                Objects.equals(sorts, pptSortInfo.sorts) &&
                Objects.equals(title, pptSortInfo.title) &&
                Objects.equals(content, pptSortInfo.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sorts, type, title, content);
    }

}
