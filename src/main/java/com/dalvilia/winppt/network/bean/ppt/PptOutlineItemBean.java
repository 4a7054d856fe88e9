/*
 * One node of a PPT outline tree: a title, text and level, a map of bullet entries per title, and
 * child nodes in children, tagged with a time and an outline id. Equality and hashing cover every
 * field, including the whole child subtree. toString prints the node and its children recursively.
 */
package com.dalvilia.winppt.network.bean.ppt;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PptOutlineItemBean {

    private String time;
    private String title;
    private String text;
    private int level;
    /**
     * Each outer key maps to an inner map of string pairs. Both are HashMaps, so iteration order
     * is not insertion order.
     */
    private HashMap<String, HashMap<String, String > > titleBulletsListMap;
    /**
     * Children have the same type. Level is stored per node and is not derived here from nesting
     * depth.
     */
    private List<PptOutlineItemBean> children;
    private String outLineId;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public HashMap<String, HashMap<String, String > > getTitleBulletsListMap() {
        return titleBulletsListMap;
    }

    public void setTitleBulletsListMap(HashMap<String, HashMap<String, String > > titleBulletsListMap) {
        this.titleBulletsListMap = titleBulletsListMap;
    }

    public List<PptOutlineItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<PptOutlineItemBean> children) {
        this.children = children;
    }

    public String getOutLineId() {
        return outLineId;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
    }

    /**
     * Deep comparison: two nodes are equal only if their whole subtrees match, so the cost grows
     * with tree size. Changing a node after putting it in a HashSet changes its hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PptOutlineItemBean that = (PptOutlineItemBean) o;
        return level == that.level &&
                Objects.equals(time, that.time) &&
                Objects.equals(title, that.title) &&
                Objects.equals(text, that.text) &&
                Objects.equals(titleBulletsListMap, that.titleBulletsListMap) &&
                Objects.equals(children, that.children) &&
                Objects.equals(outLineId, that.outLineId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, title, text, level, titleBulletsListMap, children, outLineId);
    }

    /**
     * Leaves out time, although equals and hashCode use it.
     */
    @Override
    public String toString() {
        return "PptOutlineItemBean{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", level=" + level +
                ", titleBulletsListMap=" + titleBulletsListMap +
                ", children=" + children +
                ", outLineId='" + outLineId + '\'' +
                '}';
    }
}
