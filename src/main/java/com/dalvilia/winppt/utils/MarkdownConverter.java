/*
 * Turns a JSON outline into Markdown text. convertJsonToMarkdown parses the root
 * PptOutlineItemBean, stores its level in the static maxLevel and walks the tree depth-first. The
 * depth counter starts at the root's level and grows by one per generation, ignoring the
 * children's own level fields.
 */
package com.dalvilia.winppt.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.winppt.network.bean.ppt.PptOutlineItemBean;

public class MarkdownConverter {


    public static int maxLevel = 0;


    /**
     * 将大纲json转换为markdown：根节点不输出，层级不超过4的节点输出为#标题，更深的输出为-列表项
     */
    public static String convertJsonToMarkdown(String jsonString) {
        Gson gson = new Gson();
        PptOutlineItemBean root = gson.fromJson(jsonString,
                new TypeToken<PptOutlineItemBean>() {}.getType());
        maxLevel = root.getLevel();
        StringBuilder markdownBuilder = new StringBuilder();
        buildMarkdown(root, markdownBuilder, root.getLevel());
        return markdownBuilder.toString();
    }

    private static void buildMarkdown(PptOutlineItemBean fileObject, StringBuilder markdownBuilder
            , int level) {
        if (fileObject == null) {
            return;
        }
        if (level == fileObject.getLevel()) {
            markdownBuilder.append("");
        }

        // Depth, not the item's level field, picks the form: with a root at level 1, children
        // print as "## x", and depth 5 and deeper print as "- x".
        if (level > 4){
            markdownBuilder.append("- "+ fileObject.getTitle() +"\n");
        }else {
            StringBuilder builder = new StringBuilder();
            //防止标题最外层文字
            if (level != maxLevel){
                for (int i = 0; i < level; i++) {
                    builder.append("#");
                }
                markdownBuilder.append(builder.append(" ")
                        .append(fileObject.getTitle()).append("\n").toString());
            }

        }

        if (fileObject.getChildren() != null) {
            for (PptOutlineItemBean child : fileObject.getChildren()) {
                buildMarkdown(child, markdownBuilder, level + 1);
            }
        }
    }

}
