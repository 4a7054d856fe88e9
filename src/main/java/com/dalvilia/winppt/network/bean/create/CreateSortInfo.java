/*
 * Carries one sort or category node for the create flow, with optional child sorts, creators and
 * examples. Equality and hashing use only type, sorts, title and content. Two nodes that differ
 * only in url, promptId, classpath or period therefore collide as one key in a HashSet or HashMap.
 */
package com.dalvilia.winppt.network.bean.create;

import com.dalvilia.winppt.network.bean.ppt.CreaterInfo;
import com.dalvilia.winppt.network.bean.ppt.ExampleBean;

import java.util.List;
import java.util.Objects;

public class CreateSortInfo {
    public String content;
    public String url;
    public List<CreateSortInfo> sorts;
    public List<CreaterInfo> creaters;
    public List<ExampleBean> example;
    public String promptId;//模板id,搜索自定义输入框中填空字段
    public String title;//名称，搜索参考资料的时候放到requestparam中
    public int type;//SortType
    public String projectType;//是否是ppt或者word
    public String classpath;//工程路径
    public String period;  //详细页使用
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreateSortInfo sortInfo = (CreateSortInfo) o;
        // Child sorts are compared element by element through this same equals, so a whole subtree
        // must match for two nodes to be equal.
        return type == sortInfo.type&&
                Objects.equals(sorts, sortInfo.sorts) &&
                Objects.equals(title, sortInfo.title) &&
                Objects.equals(content, sortInfo.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sorts, type, title, content);
    }
}
