/*
 * Serializable example record with text fields and type, theme, target, degree and size fields;
 * the examples list nests further ExampleBean instances, so examples can form a tree.
 */
package com.dalvilia.winppt.network.bean.ppt;

import java.io.Serializable;
import java.util.List;

public class ExampleBean implements Serializable {
    public String title;
    public String subtitle;
    public String mark;
    public String content;

    public int type;
    public String theme;
    public String target;
    public String degree;
    public String size;
    public List<ExampleBean> examples;
    public int promptIndex;
    public int  infoIndex ;
}
