/*
 * Parses Markdown headings and dash bullets into a PptOutlineItemBean tree and returns the
 * top-level items as pretty-printed JSON. A stack holds the chain of open items: a heading pops
 * every item at its level or deeper and attaches to what remains, while a bullet attaches one
 * level under the stack top. Other lines are ignored.
 */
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

    public static String convertMarkdownToJson(String markdownString) {
        List<PptOutlineItemBean> root = parseMarkdown(markdownString);

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(root);
    }

    private static List<PptOutlineItemBean> parseMarkdown(String markdownString) {
        List<PptOutlineItemBean> root = new ArrayList<>();

        Stack<PptOutlineItemBean> stack = new Stack<>();
        // The heading pattern is anchored at the line start, so "# " inside text is not a heading.
        Pattern hashPattern = Pattern.compile("^\\s*(#+)\\s+(.*)");
        // Set after a bullet so the next bullet first pops it; lines matching neither pattern
        // leave it unchanged, so a blank line between bullets still yields siblings.
        boolean lastWasDash = false;
        // Not anchored and used with find(), so spaces before the dash are accepted.
        Pattern dashPattern = Pattern.compile("-\\s+(.*)");

        // Splits on both LF and CRLF endings; split drops trailing empty lines.
        String[] lines = markdownString.split("\\r?\\n");

        for (String line : lines) {
            Matcher hashMatcher = hashPattern.matcher(line);
            Matcher dashMatcher = dashPattern.matcher(line);

            // Heading lines are checked first; "- # x" does not start with a hash, so it is a dash item.
            if (hashMatcher.find()) {
                // Level is the count of hashes: "### Intro" gives level 3 and title "Intro".
                int level = hashMatcher.group(1).length();
                String title = hashMatcher.group(2).trim();
                PptOutlineItemBean newItem = new PptOutlineItemBean();
                newItem.setTitle(title);
                newItem.setLevel(level);
                lastWasDash = false;
                newItem.setChildren(new ArrayList<>());
                // A null bullet map is left out of the output because Gson skips null fields by
                // default.
                newItem.setTitleBulletsListMap(null);

                // For "# A", "## B", "## C": C pops B because 2 >= 2, then becomes A's second
                // child.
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
                if (lastWasDash) {
                    stack.pop();
                }
                PptOutlineItemBean newItem = new PptOutlineItemBean();
                newItem.setTitle(item);
                // Under "## B" a bullet gets level 3; with no open item it becomes a top-level
                // item at level 1.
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

                // The dash item is pushed, and popped again by the next dash line, so consecutive
                // bullets become siblings.
                stack.push(newItem);
                lastWasDash = true;
            }
        }

        return root;
    }



}
