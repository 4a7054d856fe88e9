package com.dalvilia.winppt.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalvilia.winppt.network.bean.ppt.PptOutlineItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarkdownToJsonConverter {

    /**
     * Inverse of MarkdownConverter: headings become nested items, and the result is a JSON array
     * of top-level nodes.
     */
    public static String convertMarkdownToJson(String markdownString) {
        List<PptOutlineItemBean> root = parseMarkdown(markdownString);

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(root);
    }

    private static List<PptOutlineItemBean> parseMarkdown(String markdownString) {
        List<PptOutlineItemBean> root = new ArrayList<>();

        Stack<PptOutlineItemBean> stack = new Stack<>();
        // find() matches anywhere in the line, so "# " inside text also counts as a heading.
        Pattern hashPattern = Pattern.compile("(#+)\\s+(.*)");
        Pattern dashPattern = Pattern.compile("-\\s+(.*)");

        String[] lines = markdownString.split("\\r?\\n");

        for (String line : lines) {
            Matcher hashMatcher = hashPattern.matcher(line);
            Matcher dashMatcher = dashPattern.matcher(line);

            // Heading lines are checked first, so "- # x" is read as a heading.
            if (hashMatcher.find()) {
                int level = hashMatcher.group(1).length();
                String title = hashMatcher.group(2).trim();
                PptOutlineItemBean newItem = new PptOutlineItemBean();
                newItem.setTitle(title);
                newItem.setLevel(level);
                newItem.setChildren(new ArrayList<>());
                newItem.setTitleBulletsListMap(null);

                // Pops siblings and deeper nodes until the top is a shallower heading, which
                // becomes the parent.
                while (!stack.isEmpty() && stack.peek().getLevel() >= level) {
                    stack.pop();
                }

                if (stack.isEmpty()) {
                    root.add(newItem);
                } else {
                    PptOutlineItemBean parent = stack.peek();
                    parent.getChildren().add(newItem);
                }

                stack.push(newItem);

            } else if (dashMatcher.find()) {
                String item = dashMatcher.group(1).trim();
                PptOutlineItemBean newItem = new PptOutlineItemBean();
                newItem.setTitle(item);
                // A dash item sits one level below the current top; with nothing above it, it gets
                // level 1.
                int level = stack.isEmpty() ? 1 : stack.peek().getLevel() + 1;
                newItem.setLevel(level);
                newItem.setChildren(new ArrayList<>());
                newItem.setTitleBulletsListMap(null);

                if (!stack.isEmpty()) {
                    PptOutlineItemBean parent = stack.peek();
                    parent.getChildren().add(newItem);
                } else {
                    root.add(newItem);
                }

                // Pushing the dash item makes the next dash line its child, so consecutive bullets
                // nest deeper and deeper rather than becoming siblings.
                stack.push(newItem);
            }
        }

        return root;
    }



}
