/*
 * Builds and caches the tool menus as lists of TextBean entries made from ids, label strings and
 * mipmap icons, and hands out format option lists of FormatInfo. Each tool list is filled on the
 * first call to its getter and the same list object is returned afterwards, so changes a caller
 * makes are seen by later callers, and a list a caller empties is refilled on the next get. Format
 * lists are built new on every call. One shared instance comes from getInstance.
 */
package app.tools;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.network.bean.tools.FormatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 创作工具数据持有
 */

public class ToolsDataManager {

    /**
     * Holds the simple class name; it is public and not final, so it can be reassigned.
     */
    public static String TAG = ToolsDataManager.class.getSimpleName();

    //AI写作的实体对象
    private List<TextBean> aiWriteTools = new ArrayList<>();

    // 格式转换工具
    private List<TextBean> conversionTools = new ArrayList<>();

    // 生成大纲相关的对象
    private List<TextBean> outlineTools = new ArrayList<>();

    // 创作工具
    private List<TextBean> createTools = new ArrayList<>();


    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ToolsDataManager instance;

    //文档转换
    private List<TextBean> convertTools = new ArrayList<>();

    //聆听对象
    private List<TextBean> audienceTypes = new ArrayList<>();


    /**
     * Private so that instances come only from getInstance.
     */
    private ToolsDataManager() {

    }

    /**
     * Checks for null again inside the class lock, so two threads that both pass the first check
     * still create only one instance.
     */
    public static ToolsDataManager getInstance() {
        if (instance == null) {
            synchronized (ToolsDataManager.class) {
                if (instance == null) {
                    instance = new ToolsDataManager();
                }
            }
        }
        return instance;
    }


    /**
     * Filled once with four entries, ids 0 to 3.
     */
    public List<TextBean> getOutlineTools() {
        if(outlineTools.isEmpty()){
            outlineTools.add(new TextBean(0, "生成大纲", "大纲制作一键完成", R.mipmap.icon_tools_ppt_00));
            outlineTools.add(new TextBean(1, "生成演讲稿", "秒出专属演讲稿", R.mipmap.icon_tools_ppt_01));
            outlineTools.add(new TextBean(2, "生成配图", "一键生成精美配图", R.mipmap.icon_tools_ppt_02));
            outlineTools.add(new TextBean(3, "一键美化", "一键美化更出彩", R.mipmap.icon_tools_ppt_03));
        }
        return outlineTools;
    }


    /**
     * Builds a new two-entry list on every call, so a caller changing it does not affect later
     * calls.
     */
    public List<FormatInfo> getPptFormats() {
        List<FormatInfo> formatInfoList = new ArrayList<>();
        formatInfoList.add(new FormatInfo(0, "PDF", "pptx"));
        formatInfoList.add(new FormatInfo(1, "JPG", "pptx"));
        return formatInfoList;
    }


    /**
     * Only the first entry, id 0, is created with the flag true; the other five get false.
     */
    public List<TextBean> getAudienceTypes() {
        if (audienceTypes.isEmpty()) {
            audienceTypes.add(new TextBean(0, "个人通用", true));
            audienceTypes.add(new TextBean(1, "职场人", false));
            audienceTypes.add(new TextBean(2, "教师", false));
            audienceTypes.add(new TextBean(3, "大学生", false));
            audienceTypes.add(new TextBean(4, "中学生", false));
            audienceTypes.add(new TextBean(5, "自定义", false));
        }
        return audienceTypes;
    }


    /**
     * Seven entries, ids 0 to 6, each built from a label and an icon without a second string.
     */
    public List<TextBean> getAiWriteTools() {
        if (aiWriteTools.isEmpty()) {
            aiWriteTools.add(new TextBean(0, "AI大纲", R.mipmap.ic_write_tools_00));
            aiWriteTools.add(new TextBean(1, "AI写作", R.mipmap.ic_write_tools_01));
            aiWriteTools.add(new TextBean(2, "AI润色", R.mipmap.ic_write_tools_02));
            aiWriteTools.add(new TextBean(3, "AI改写", R.mipmap.ic_write_tools_03));
            aiWriteTools.add(new TextBean(4, "文章续写", R.mipmap.ic_write_tools_04));
            aiWriteTools.add(new TextBean(5, "文档总结", R.mipmap.ic_write_tools_05));
            aiWriteTools.add(new TextBean(6, "文章总结", R.mipmap.ic_write_tools_06));
        }

        return aiWriteTools;
    }

    /**
     * Ids here run 1 to 4, not from 0 as in the other lists.
     */
    public List<TextBean> getCreateTools() {
        if (createTools.isEmpty()) {
            createTools.add(new TextBean(1, "文章改写", "轻松改写好文章", R.mipmap.icon_tools_create_01));
            createTools.add(new TextBean(2, "发言稿", "发言稿一键搞定", R.mipmap.icon_tools_create_02));
            createTools.add(new TextBean(3, "述职汇报", "述职汇报省心速出", R.mipmap.icon_tools_create_03));
            createTools.add(new TextBean(4, "会议纪要", "智能生成会议纪要", R.mipmap.icon_tools_create_04));
        }
        return createTools;
    }

    /**
     * New four-entry list on every call, ids 0 to 3.
     */
    public List<FormatInfo> getDocFormats() {
        List<FormatInfo> formats = new ArrayList<>();
        formats.add(new FormatInfo(0, "PPT", "pptx"));
        formats.add(new FormatInfo(1, "Word", "docx"));
        formats.add(new FormatInfo(2, "Excel", "xlsx"));
        formats.add(new FormatInfo(3, "JPG", "pdf"));
        return formats;
    }

    /**
     * Three entries, ids 0 to 2, filled on the first call and then reused.
     */
    public List<TextBean> getConvertTools() {
        if (convertTools.isEmpty()) {
            convertTools.add(new TextBean(0, "PPT转换", "PPT轻松转换多种格式", R.mipmap.icon_tools_convert_00));
            convertTools.add(new TextBean(1, "PDF转换", "PDF轻松转换多种格式", R.mipmap.icon_tools_convert_01));
            convertTools.add(new TextBean(2, "Word转换", "Word轻松转换多种格式", R.mipmap.icon_tools_convert_02));
        }
        return convertTools;
    }

    /**
     * Seven entries, ids 0 to 6, filled on the first call and then reused.
     */
    public List<TextBean> getConversionTools() {
        if (conversionTools.isEmpty()) {
            conversionTools.add(new TextBean(0, "PPT转PDF", R.mipmap.ic_format_conversion_00));
            conversionTools.add(new TextBean(1, "PDF转PPT", R.mipmap.ic_format_conversion_01));
            conversionTools.add(new TextBean(2, "PDF转Excel", R.mipmap.ic_format_conversion_02));
            conversionTools.add(new TextBean(3, "PPT转图片", R.mipmap.ic_format_conversion_03));
            conversionTools.add(new TextBean(4, "PDF转图片", R.mipmap.ic_format_conversion_04));
            conversionTools.add(new TextBean(5, "PDF转Word", R.mipmap.ic_format_conversion_05));
            conversionTools.add(new TextBean(6, "Word转PDF", R.mipmap.ic_format_conversion_06));
        }
        return conversionTools;
    }

    /**
     * New single-entry list on every call.
     */
    public List<FormatInfo> getPdfFormats() {
        List<FormatInfo> formatInfoList = new ArrayList<>();
        formatInfoList.add(new FormatInfo(0, "PDF", "docx"));
        return formatInfoList;
    }

}
