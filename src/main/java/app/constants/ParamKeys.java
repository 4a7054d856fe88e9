/*
 * Holds string key constants, mostly in mixed-case form, plus a compile-time debug switch fixed at
 * false. The keys are plain values: nothing here reads or checks them.
 */
package app.constants;

/**
 * 参数Key
 */
public class ParamKeys {

    /**
     * 调试模式
     */
    public static final boolean IS_DEBUG = false;

    /**
     * String keys compare exactly, so the value on the right, not the constant's name, must match
     * wherever the key is written and read.
     */
    public static final String MAIN_IDEA = "MainIdea";
    public static final String TRACE_ID = "TraceId";
    public static final String TASK_ID = "TaskId";
    public static final String CUSTOM_OUTLINE = "CustomOutline";
    public static final String RECORD_ID = "RecordId";
    /**
     * The value is all capitals, unlike most keys here, so a lookup spelled "Content" would not
     * match it.
     */
    public static final String CONTENT = "CONTENT";

    public static final String OUTLINE_ID = "OutlineId";

    public static final String YEAR_END_SPECIAL = "YearEndSpecial";
    public static final String COLLECT_STATUS = "CollectStatus";

    public static final String LONG_TEXT = "LongText";

    /**
     * Also all capitals in its value, like CONTENT.
     */
    public static final String REPORTER = "REPORTER";//记者
    public static final String SCENE = "Scene";//场景
    public static final String AUDIENCE = "Audience";
    public static final String MODEL_CODE = "ModelCode";//模型编号
    public static final String TIRADE_TYPE = "TiradeType";
    public static final String REMARK_STAGE = "RemarkStage";//备注阶段
    public static final String COURSEWARE_TO_PPT = "CoursewareToPpt";//课件转PPT

    /**
     * The value writes the abbreviation in capitals as "PPTUrl", and case counts when matching.
     */
    public static final String PPT_URL = "PPTUrl";//PPT地址
    public static final String PROMPT_TO_PPT = "PromptToPpt";//提示词转PPT

    public static final String DOWNLOAD_LINK = "DownloadLink";//下载链接
    public static final String TEMPLATE_ID = "TemplateId";//模板ID
    public static final String TEMPLATE_TYPE = "TemplateType";//模板类型
    public static final String TEMPLATE_NAME = "TemplateName";//模板名称
    public static final String TEMPLATE_COVER = "TemplateCover";//模板封面
    public static final String LANGUAGE = "Language";
    public static final String IS_INPUT_ALL = "IsInputAll";
    public static final String HAS_CONTENT = "HasContent";//是否有内容

    public static final String SHEET = "Sheet";
    public static final String IS_ORIGINAL = "IsOriginal";

}
