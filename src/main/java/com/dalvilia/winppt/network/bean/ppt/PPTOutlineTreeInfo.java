/*
 * Public-field holder for an outline result: code, outline tree, output language, id, main idea
 * and markdown, all strings.
 */
package com.dalvilia.winppt.network.bean.ppt;

public class PPTOutlineTreeInfo<T> {
    public  String code;
    public String outLineTree;
    public String outputLanguage;
    public String id;
    public String mainIdea;
    public String markdown;

}
