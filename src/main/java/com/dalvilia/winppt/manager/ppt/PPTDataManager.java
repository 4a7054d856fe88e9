/*
 * Supplies fixed choice lists of labelled items, most with icons, and three remotely loaded lists
 * (AI models, template categories and office material types) through one lazily created shared
 * instance. Each list getter fills its backing field on the first call that finds it empty and
 * returns that same list object, so all callers share and can change one list. The three fetch
 * methods first answer from an in-memory cache. Otherwise they issue an asynchronous request and
 * pass the parsed result to a callback, falling back to JSON embedded in this class when the
 * request fails. Successful model and office-type responses, and category lists from either
 * source, are stored in fields, so later calls skip the network.
 */
package com.dalvilia.winppt.manager.ppt;

import android.util.Log;

import com.google.gson.Gson;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.Data;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.network.bean.ppt.OfficeTypeBean;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.winppt.network.bean.ppt.TemplateCategoryBean;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnDataListener;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A private constructor and a static instance make every cached field below live on one object
 * shared by the whole process.
 */
public class PPTDataManager {
    // Sample outline in markdown form, with body text under each item
    public static final String SAMPLE_OUTLINE_MARKDOWN_DETAIL = "# 生态环境保护倡议\n## 生态环境现状与挑战\n### 全球气候变化\n- 温室气体排放的影响\n温室气体排放是导致全球气候变化的主要原因，二氧化碳、甲烷等气体的增加加剧了温室效应。工业化以来，全球平均气温显著上升，极端天气事件频发。数据显示，2020年全球二氧化碳排放量达到368亿吨，对生态系统和人类生活造成了深远影响。\n- 冰川融化的后果\n全球变暖导致冰川加速融化，北极和南极冰盖面积逐年减少。冰川融化不仅导致海平面上升，还破坏了极地生态系统。据研究，格陵兰冰盖每年损失约2600亿吨冰，这对沿海城市和岛屿国家构成了严重威胁。\n- 生物多样性的丧失\n气候变化对生物多样性造成了巨大冲击，许多物种面临灭绝风险。栖息地破坏、海洋酸化和极端天气事件导致物种数量急剧下降。例如，北极熊因海冰减少而面临生存危机，珊瑚礁因海洋温度上升而大规模白化。\n### 环境污染问题\n- 空气污染的危害\n空气污染已成为全球性的环境问题，尤其是城市地区的PM2.5和臭氧浓度超标。长期暴露在污染空气中会增加呼吸系统和心血管疾病的风险。据统计，全球每年因空气污染导致的早逝人数超过700万，其中发展中国家尤为严重。\n- 水资源的污染与短缺\n工业废水、农业径流和生活污水的排放导致水体污染，许多河流和湖泊生态系统遭到破坏。同时，全球水资源短缺问题日益严峻，约20亿人面临缺水困境。例如，中国北方地区地下水超采严重，导致地面沉降和水质恶化。\n- 土壤退化的影响\n过度耕作、化学肥料和农药的滥用导致土壤退化，耕地生产力下降。土壤污染不仅影响农作物安全，还威胁到人类健康。数据显示，全球约33%的土地因人为活动而退化，这对粮食安全和生态系统平衡构成了重大挑战。\n\n## 生态保护的重要性\n### 生态系统的服务功能\n- 气候调节\n森林、湿地和海洋等生态系统在调节气候方面发挥着重要作用。森林通过光合作用吸收二氧化碳，湿地能够储存大量碳并减少温室气体排放。例如，亚马逊雨林被称为\"地球之肺\"，每年吸收约20亿吨二氧化碳，对减缓全球变暖至关重要。\n- 水资源净化\n湿地和森林能够过滤和净化水体，减少污染物进入河流和湖泊。例如，湿地植物可以吸收水中的氮、磷等营养物质，防止水体富营养化。美国的切萨皮克湾湿地通过自然净化功能，显著改善了水质，恢复了生态系统健康。\n- 生物多样性维护\n健康的生态系统为众多物种提供栖息地，维持生物多样性。生物多样性是生态系统稳定性和功能的基础，对人类的生存和发展具有重要意义。例如，珊瑚礁生态系统支持了全球25%的海洋生物，是海洋生物多样性的重要组成部分。\n### 人类健康与经济利益\n- 健康环境的益处\n清洁的空气、水和土壤对人类健康至关重要，减少污染可以降低疾病发生率。研究表明，改善空气质量可以减少哮喘、心脏病和肺癌等疾病的发病率。例如，北京市通过实施严格的空气污染控制措施，PM2.5浓度显著下降，居民健康水平有所提升。\n- 生态旅游的经济价值\n保护生态环境可以促进生态旅游的发展，为当地经济带来收益。例如，哥斯达黎加通过保护热带雨林和生物多样性，吸引了大量游客，生态旅游收入占其GDP的5%以上。这不仅保护了自然资源，还创造了就业机会，推动了可持续发展。\n- 绿色产业的潜力\n生态保护为绿色产业的发展提供了机遇，如可再生能源、环保技术和可持续农业。绿色产业不仅有助于减少环境污染，还能创造经济效益。例如，德国的可再生能源产业在2020年提供了超过30万个就业岗位，成为经济增长的重要驱动力。\n\n## 生态保护的具体措施\n### 政策与法规的制定\n- 国家环境政策\n各国政府应制定和实施严格的环境政策，以保护自然资源和生态系统。例如，中国提出了\"碳达峰、碳中和\"目标，并出台了《环境保护法》和《大气污染防治行动计划》等法规，推动绿色发展和生态文明建设。\n- 地方环保法规\n地方政府应根据实际情况制定具体的环保法规，加强环境监管和执法力度。例如，美国加利福尼亚州制定了严格的汽车排放标准，推动了电动汽车的普及和空气质量的改善。地方环保法规的实施对保护区域生态环境具有重要意义。\n### 公众参与与教育\n- 环保意识的提升\n通过教育和宣传，提高公众的环保意识，鼓励绿色生活方式。例如，世界自然基金会（WWF）发起的\"地球一小时\"活动，每年吸引全球数百万人参与，提高了公众对气候变化和能源节约的关注。\n- 社区环保行动\n鼓励社区组织和居民参与环保活动，如垃圾分类、植树造林和清洁河流。例如，日本的\"社区环保小组\"通过组织居民参与垃圾分类和回收，显著减少了垃圾填埋量，改善了社区环境。\n- 学校环保教育\n将环保教育纳入学校课程，培养学生的环保意识和责任感。例如，英国的\"绿色学校计划\"通过开展环保课程和实践活动，帮助学生了解生态保护的重要性，并鼓励他们参与环保行动。\n### 科技创新与应用\n- 清洁能源技术\n发展太阳能、风能等清洁能源技术，减少对化石燃料的依赖。例如，丹麦通过大力发展风能，成为全球风能利用的领先者，2020年风能发电量占其总发电量的47%。清洁能源技术的应用对减少温室气体排放和应对气候变化具有重要意义。\n- 污染治理技术\n研发和应用高效的污染治理技术，如废水处理、废气净化和土壤修复。例如，中国通过推广\"超低排放\"技术，显著降低了燃煤电厂的污染物排放，改善了空气质量。污染治理技术的进步对保护生态环境和人类健康具有重要作用。\n- 智能环保设备\n利用物联网、大数据和人工智能技术，开发智能环保设备，提高环境监测和管理的效率。例如，新加坡通过部署智能传感器网络，实时监测空气质量和水质，为环境管理提供了科学依据。智能环保设备的应用为生态保护提供了新的技术手段";
    /**
     * Set on the first getInstance call and never cleared, so cached lists and beans last as long
     * as the process.
     */
    private static PPTDataManager instance;
    public static String managerName = "PPTDataManager";
    // Sample outline in markdown form, headings only
    public static final String SAMPLE_OUTLINE_MARKDOWN = "# 生态环境保护倡议\n## 生态环境现状与挑战\n### 全球气候变化\n- 温室气体排放的影响\n- 冰川融化的后果\n- 生物多样性的丧失\n### 环境污染问题\n- 空气污染的危害\n- 水资源的污染与短缺\n- 土壤退化的影响\n\n## 生态保护的重要性\n### 生态系统的服务功能\n- 气候调节\n- 水资源净化\n- 生物多样性维护\n### 人类健康与经济利益\n- 健康环境的益处\n- 生态旅游的经济价值\n- 绿色产业的潜力\n\n## 生态保护的具体措施\n### 政策与法规的制定\n- 国家环境政策\n- 地方环保法规\n### 公众参与与教育\n- 环保意识的提升\n- 社区环保行动\n- 学校环保教育\n### 科技创新与应用\n- 清洁能源技术\n- 污染治理技术\n- 智能环保设备";
    // Sample outline with numbered headings, with body text under each item
    public static final String SAMPLE_OUTLINE_NUMBERED_DETAIL = "生态环境保护倡议\n1 生态环境现状与挑战\n1.1 全球气候变化\n1.1.1 温室气体排放的影响\n温室气体排放是导致全球气候变化的主要原因，二氧化碳、甲烷等气体的增加加剧了温室效应。工业化以来，全球平均气温显著上升，极端天气事件频发。数据显示，2020年全球二氧化碳排放量达到368亿吨，对生态系统和人类生活造成了深远影响。\n1.1.2 冰川融化的后果\n全球变暖导致冰川加速融化，北极和南极冰盖面积逐年减少。冰川融化不仅导致海平面上升，还破坏了极地生态系统。据研究，格陵兰冰盖每年损失约2600亿吨冰，这对沿海城市和岛屿国家构成了严重威胁。\n1.1.3 生物多样性的丧失\n气候变化对生物多样性造成了巨大冲击，许多物种面临灭绝风险。栖息地破坏、海洋酸化和极端天气事件导致物种数量急剧下降。例如，北极熊因海冰减少而面临生存危机，珊瑚礁因海洋温度上升而大规模白化。\n\n1.2 环境污染问题\n1.2.1 空气污染的危害\n空气污染已成为全球性的环境问题，尤其是城市地区的PM2.5和臭氧浓度超标。长期暴露在污染空气中会增加呼吸系统和心血管疾病的风险。据统计，全球每年因空气污染导致的早逝人数超过700万，其中发展中国家尤为严重。\n1.2.2 水资源的污染与短缺\n工业废水、农业径流和生活污水的排放导致水体污染，许多河流和湖泊生态系统遭到破坏。同时，全球水资源短缺问题日益严峻，约20亿人面临缺水困境。例如，中国北方地区地下水超采严重，导致地面沉降和水质恶化。\n1.2.3 土壤退化的影响\n过度耕作、化学肥料和农药的滥用导致土壤退化，耕地生产力下降。土壤污染不仅影响农作物安全，还威胁到人类健康。数据显示，全球约33%的土地因人为活动而退化，这对粮食安全和生态系统平衡构成了重大挑战。\n\n2 生态保护的重要性\n2.1 生态系统的服务功能\n2.1.1 气候调节\n森林、湿地和海洋等生态系统在调节气候方面发挥着重要作用。森林通过光合作用吸收二氧化碳，湿地能够储存大量碳并减少温室气体排放。例如，亚马逊雨林被称为\"地球之肺\"，每年吸收约20亿吨二氧化碳，对减缓全球变暖至关重要。\n2.1.2 水资源净化\n湿地和森林能够过滤和净化水体，减少污染物进入河流和湖泊。例如，湿地植物可以吸收水中的氮、磷等营养物质，防止水体富营养化。美国的切萨皮克湾湿地通过自然净化功能，显著改善了水质，恢复了生态系统健康。\n2.1.3 生物多样性维护\n健康的生态系统为众多物种提供栖息地，维持生物多样性。生物多样性是生态系统稳定性和功能的基础，对人类的生存和发展具有重要意义。例如，珊瑚礁生态系统支持了全球25%的海洋生物，是海洋生物多样性的重要组成部分。\n\n2.2 人类健康与经济利益\n2.2.1 健康环境的益处\n清洁的空气、水和土壤对人类健康至关重要，减少污染可以降低疾病发生率。研究表明，改善空气质量可以减少哮喘、心脏病和肺癌等疾病的发病率。例如，北京市通过实施严格的空气污染控制措施，PM2.5浓度显著下降，居民健康水平有所提升。\n2.2.2 生态旅游的经济价值\n保护生态环境可以促进生态旅游的发展，为当地经济带来收益。例如，哥斯达黎加通过保护热带雨林和生物多样性，吸引了大量游客，生态旅游收入占其GDP的5%以上。这不仅保护了自然资源，还创造了就业机会，推动了可持续发展。\n2.2.3 绿色产业的潜力\n生态保护为绿色产业的发展提供了机遇，如可再生能源、环保技术和可持续农业。绿色产业不仅有助于减少环境污染，还能创造经济效益。例如，德国的可再生能源产业在2020年提供了超过30万个就业岗位，成为经济增长的重要驱动力。\n\n3 生态保护的具体措施\n3.1 政策与法规的制定\n3.1.1 国家环境政策\n各国政府应制定和实施严格的环境政策，以保护自然资源和生态系统。例如，中国提出了\"碳达峰、碳中和\"目标，并出台了《环境保护法》和《大气污染防治行动计划》等法规，推动绿色发展和生态文明建设。\n3.1.2 地方环保法规\n地方政府应根据实际情况制定具体的环保法规，加强环境监管和执法力度。例如，美国加利福尼亚州制定了严格的汽车排放标准，推动了电动汽车的普及和空气质量的改善。地方环保法规的实施对保护区域生态环境具有重要意义。\n\n3.2 公众参与与教育\n3.2.1 环保意识的提升\n通过教育和宣传，提高公众的环保意识，鼓励绿色生活方式。例如，世界自然基金会（WWF）发起的\"地球一小时\"活动，每年吸引全球数百万人参与，提高了公众对气候变化和能源节约的关注。\n3.2.2 社区环保行动\n鼓励社区组织和居民参与环保活动，如垃圾分类、植树造林和清洁河流。例如，日本的\"社区环保小组\"通过组织居民参与垃圾分类和回收，显著减少了垃圾填埋量，改善了社区环境。\n3.2.3 学校环保教育\n将环保教育纳入学校课程，培养学生的环保意识和责任感。例如，英国的\"绿色学校计划\"通过开展环保课程和实践活动，帮助学生了解生态保护的重要性，并鼓励他们参与环保行动。\n\n3.3 科技创新与应用\n3.3.1 清洁能源技术\n发展太阳能、风能等清洁能源技术，减少对化石燃料的依赖。例如，丹麦通过大力发展风能，成为全球风能利用的领先者，2020年风能发电量占其总发电量的47%。清洁能源技术的应用对减少温室气体排放和应对气候变化具有重要意义。\n3.3.2 污染治理技术\n研发和应用高效的污染治理技术，如废水处理、废气净化和土壤修复。例如，中国通过推广\"超低排放\"技术，显著降低了燃煤电厂的污染物排放，改善了空气质量。污染治理技术的进步对保护生态环境和人类健康具有重要作用。\n3.3.3 智能环保设备\n利用物联网、大数据和人工智能技术，开发智能环保设备，提高环境监测和管理的效率。例如，新加坡通过部署智能传感器网络，实时监测空气质量和水质，为环境管理提供了科学依据。智能环保设备的应用为生态保护提供了新的技术手段";
    // Sample outline with numbered headings, headings only
    public static final String SAMPLE_OUTLINE_NUMBERED = "生态环境保护倡议\n1 生态环境现状与挑战\n1.1 全球气候变化\n1.1.1 温室气体排放的影响\n1.1.2 冰川融化的后果\n1.1.3 生物多样性的丧失\n\n1.2 环境污染问题\n1.2.1 空气污染的危害\n1.2.2 水资源的污染与短缺\n1.2.3 土壤退化的影响\n\n2 生态保护的重要性\n2.1 生态系统的服务功能\n2.1.1 气候调节\n2.1.2 水资源净化\n2.1.3 生物多样性维护\n\n2.2 人类健康与经济利益\n2.2.1 健康环境的益处\n2.2.2 生态旅游的经济价值\n2.2.3 绿色产业的潜力\n\n3 生态保护的具体措施\n3.1 政策与法规的制定\n3.1.1 国家环境政策\n3.1.2 地方环保法规\n\n3.2 公众参与与教育\n3.2.1 环保意识的提升\n3.2.2 社区环保行动\n3.2.3 学校环保教育\n\n3.3 科技创新与应用\n3.3.1 清洁能源技术\n3.3.2 污染治理技术\n3.3.3 智能环保设备";
    /**
     * Backing list for getHomeCreateItems. Like each TextBean list below, it starts empty and is
     * filled by its own getter the first time that getter finds it empty.
     */
    private List<TextBean> homeCreateItems = new ArrayList<>();
    private List<TextBean> toolItems = new ArrayList<>();
    private List<TextBean> personalTitleItems = new ArrayList<>();
    private List<TextBean> speechTopicItems = new ArrayList<>();
    private List<TextBean> pageSettingItems = new ArrayList<>();
    private List<TextBean> thesisPptItems = new ArrayList<>();
    private List<TextBean> schoolStageItems = new ArrayList<>();
    private List<TextBean> coursewareSceneItems = new ArrayList<>();
    private List<TextBean> paperSceneItems = new ArrayList<>();
    private List<TextBean> workplaceSceneItems = new ArrayList<>();
    private List<TextBean> holidayTopicItems = new ArrayList<>();
    private List<TextBean> medicalSceneItems = new ArrayList<>();
    private List<TextBean> reportTopicItems = new ArrayList<>();
    /**
     * Holds the models from the last successful response that arrived with a listener. An empty
     * list means not loaded, so a response that leaves zero models, for example a filter matching
     * nothing, makes the next call request again.
     */
    private List<PPTModelInfo> aiModelList = new ArrayList<>();
    /**
     * Filled either from the server records or from the embedded fallback in
     * loadLocalTemplateCategories; while it is empty, fetchTemplateCategories treats it as not
     * loaded.
     */
    private List<TemplateCategoryBean.Data.Record> templateCategoryList = new ArrayList<>();
    /**
     * Stays null until a request parses into a non-null bean. The embedded fallback is never
     * stored here, so after a failed request the next call tries the network again.
     */
    private OfficeTypeBean officeTypeCache;

    /**
     * Private so that the only instance is the one getInstance creates.
     */
    private PPTDataManager() {

    }

    /**
     * Double-checked creation: the outer null test avoids taking the lock once the instance
     * exists, and the inner test under the class lock stops two threads that both saw null from
     * each building their own instance.
     */
    public static PPTDataManager getInstance() {
        if (instance == null) {
            synchronized (PPTDataManager.class) {
                if (instance == null) {
                    instance = new PPTDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the field itself, not a copy. If a caller clears it, the next call adds the four
     * entries again, while a caller that adds to it prevents the refill. Each entry takes an
     * index, a label and two mipmap resources.
     */
    public List<TextBean> getHomeCreateItems() {
        if (homeCreateItems.isEmpty()) {
            homeCreateItems.add(new TextBean(0, "主题生成", R.mipmap.icon_home_ppt_create_00, R.mipmap.icon_home_ppt_create_04));
            homeCreateItems.add(new TextBean(1, "导入文件", R.mipmap.icon_home_ppt_create_01, R.mipmap.icon_home_ppt_create_05));
            homeCreateItems.add(new TextBean(2, "文本生成", R.mipmap.icon_home_ppt_create_02, R.mipmap.icon_home_ppt_create_06));
            homeCreateItems.add(new TextBean(3, "大纲生成", R.mipmap.icon_home_ppt_create_03, R.mipmap.icon_home_ppt_create_07));
        }
        return homeCreateItems;
    }

    /**
     * Eight entries whose first argument runs 0 to 7 in list order, so here it equals the entry's
     * position.
     */
    public List<TextBean> getToolItems() {
        if (toolItems.isEmpty()) {
            toolItems.add(new TextBean(0, "生成大纲", R.mipmap.ic_home_tools_00));
            toolItems.add(new TextBean(1, "生成演讲稿", R.mipmap.ic_home_tools_01));
            toolItems.add(new TextBean(2, "生成配图", R.mipmap.ic_home_tools_02));
            toolItems.add(new TextBean(3, "一键美化", R.mipmap.ic_home_tools_03));
            toolItems.add(new TextBean(4, "发言稿", R.mipmap.ic_home_tools_04));
            toolItems.add(new TextBean(5, "文章改写", R.mipmap.ic_home_tools_05));
            toolItems.add(new TextBean(6, "述职汇报", R.mipmap.ic_home_tools_06));
            toolItems.add(new TextBean(7, "会议纪要", R.mipmap.ic_home_tools_07));
        }
        return toolItems;
    }

    /**
     * Title-only entries built with the two-argument form; refilled only when the list is found
     * empty.
     */
    public List<TextBean> getPersonalTitles() {
        if (personalTitleItems.isEmpty()) {
            personalTitleItems.add(new TextBean(0, "个人成长与品牌故事"));
            personalTitleItems.add(new TextBean(1, "生态环境保护专项工作进展汇报"));
            personalTitleItems.add(new TextBean(2, "我的2025：播种与收获的季节"));
            personalTitleItems.add(new TextBean(3, "图书管理员年度述职报告"));
        }
        return personalTitleItems;
    }

    /**
     * Six title entries whose first argument runs 0 to 5 in list order.
     */
    public List<TextBean> getSpeechTopics() {
        if (speechTopicItems.isEmpty()) {
            speechTopicItems.add(new TextBean(0, "医疗服务智能升级成果回顾"));
            speechTopicItems.add(new TextBean(1, "学生发展与课程更新的年度总结"));
            speechTopicItems.add(new TextBean(2, "中国传统文化艺术之美"));
            speechTopicItems.add(new TextBean(3, "中秋国庆前安全教育"));
            speechTopicItems.add(new TextBean(4, "自我介绍技巧"));
            speechTopicItems.add(new TextBean(5, "教师节发言流程"));
        }
        return speechTopicItems;
    }

    /**
     * Each entry carries a second text and an icon. For the first two entries the second text
     * differs from the label, and for the third it repeats the label.
     */
    public List<TextBean> getPageSettingItems() {
        if (pageSettingItems.isEmpty()) {
            pageSettingItems.add(new TextBean(0, "页数", "15-20页", R.mipmap.ic_sheet));
            pageSettingItems.add(new TextBean(1, "场景", "通用", R.mipmap.ic_scene));
            pageSettingItems.add(new TextBean(2, "更多设置", "更多设置", R.mipmap.ic_theme_set_more));
        }
        return pageSettingItems;
    }

    /**
     * Three entries, each with a label and a second text and no icon.
     */
    public List<TextBean> getThesisPptItems() {
        if (thesisPptItems.isEmpty()) {
            thesisPptItems.add(new TextBean(0, "毕业答辩PPT", "逻辑严谨 ·清晰表达·自信答辩"));
            thesisPptItems.add(new TextBean(1, "开题报告PPT", "研究蓝图·创新点挖掘·价值论证"));
            thesisPptItems.add(new TextBean(2, "课程汇报PPT", "重点突出·条理清晰·生动展示"));
        }
        return thesisPptItems;
    }

    /**
     * The first entry's second text is the same string as the last entry's second text in
     * getThesisPptItems.
     */
    public List<TextBean> getSchoolStageItems() {
        if (schoolStageItems.isEmpty()) {
            schoolStageItems.add(new TextBean(0, "幼儿园", "重点突出·条理清晰·生动展示"));
            schoolStageItems.add(new TextBean(1, "小学", "学科启蒙 ·夯实基础·优质课堂"));
            schoolStageItems.add(new TextBean(2, "初高中", "学术领航 高阶思维·前沿探索"));
            schoolStageItems.add(new TextBean(3, "大学", "考点精讲·重难点突破·精准提分"));
            schoolStageItems.add(new TextBean(4, "职业培训", "行业定制·实战导向·职场赋能"));
        }
        return schoolStageItems;
    }

    /**
     * The fifth argument is a string separate from the index. It equals the index for the first
     * four entries but is "5" for the last, which also uses "prompt" as its sixth argument where
     * the others use "courseware".
     */
    public List<TextBean> getCoursewareScenes() {
        if (coursewareSceneItems.isEmpty()) {
            coursewareSceneItems.add(new TextBean(0, "幼儿园课件", "适配幼儿园全学段", R.mipmap.icon_courseware_scene_00, "0", "courseware"));
            coursewareSceneItems.add(new TextBean(1, "小学课件", "适配小学全学段", R.mipmap.icon_courseware_scene_01, "1", "courseware"));
            coursewareSceneItems.add(new TextBean(2, "初高中课件", "深度学术探索", R.mipmap.icon_courseware_scene_02, "2", "courseware"));
            coursewareSceneItems.add(new TextBean(3, "大学课件", "学科思维强化", R.mipmap.icon_courseware_scene_03, "3", "courseware"));
            coursewareSceneItems.add(new TextBean(4, "职业培训", "职业成长新引擎", R.mipmap.icon_courseware_scene_04, "5", "prompt"));
        }
        return coursewareSceneItems;
    }

    /**
     * The last two entries share the string "2" and differ in their sixth argument, so the string
     * alone does not tell them apart.
     */
    public List<TextBean> getPaperScenes() {
        if (paperSceneItems.isEmpty()) {
            paperSceneItems.add(new TextBean(0, "毕业答辩", "答辩通关秘籍", R.mipmap.icon_paper_scene_00, "0", "paper"));
            paperSceneItems.add(new TextBean(1, "开题报告", "研究方向可视化", R.mipmap.icon_paper_scene_01, "1", "paper"));
            paperSceneItems.add(new TextBean(2, "课程汇报", "聚焦课程核心", R.mipmap.icon_paper_scene_02, "2", "paper"));
            paperSceneItems.add(new TextBean(3, "课题申报", "攻克申报难点", R.mipmap.icon_paper_scene_03, "2", "prompt"));
        }
        return paperSceneItems;
    }

    /**
     * All four entries use the same icon and an empty second text, and their string values do not
     * follow list order (1, 3, 0, 4).
     */
    public List<TextBean> getWorkplaceScenes() {
        if (workplaceSceneItems.isEmpty()) {
            workplaceSceneItems.add(new TextBean(0, "工作总结", "", R.mipmap.icon_workplace_scene_00, "1", "prompt"));
            workplaceSceneItems.add(new TextBean(1, "项目提案", "", R.mipmap.icon_workplace_scene_00, "3", "prompt"));
            workplaceSceneItems.add(new TextBean(2, "项目汇报", "", R.mipmap.icon_workplace_scene_00, "0", "prompt"));
            workplaceSceneItems.add(new TextBean(3, "政策宣讲", "", R.mipmap.icon_workplace_scene_00, "4", "prompt"));
        }
        return workplaceSceneItems;
    }

    /**
     * Passes an empty string as the second text instead of using the two-argument form that the
     * title lists use.
     */
    public List<TextBean> getHolidayTopics() {
        if (holidayTopicItems.isEmpty()) {
            holidayTopicItems.add(new TextBean(0, "假期生活", ""));
            holidayTopicItems.add(new TextBean(1, "读书分享", ""));
            holidayTopicItems.add(new TextBean(2, "宠物护理", ""));
            holidayTopicItems.add(new TextBean(3, "传统节日", ""));
        }
        return holidayTopicItems;
    }

    /**
     * String values 13 to 16 follow list order here, and each entry is tagged "prompt".
     */
    public List<TextBean> getMedicalScenes() {
        if (medicalSceneItems.isEmpty()) {
            medicalSceneItems.add(new TextBean(0, "护理培训", "精研护理技能", R.mipmap.icon_medical_scene_00, "13", "prompt"));
            medicalSceneItems.add(new TextBean(1, "疾病诊疗", "疾病诊疗参考", R.mipmap.icon_medical_scene_01, "14", "prompt"));
            medicalSceneItems.add(new TextBean(2, "健康宣教", "讲清健康门道", R.mipmap.icon_medical_scene_02, "15", "prompt"));
            medicalSceneItems.add(new TextBean(3, "医护汇报", "履职亮点梳要", R.mipmap.icon_medical_scene_03, "16", "prompt"));

        }
        return medicalSceneItems;

    }

    /**
     * The first argument skips values (0, 1, 4, 5, 7, 8, 11), so it cannot serve as a list index.
     * For example, the entry with 4 sits at position 2.
     */
    public List<TextBean> getReportTopics() {
        if (reportTopicItems.isEmpty()) {
            reportTopicItems.add(new TextBean(0, "年终述职"));
            reportTopicItems.add(new TextBean(1, "教学课件"));
            reportTopicItems.add(new TextBean(4, "论文开题"));
            reportTopicItems.add(new TextBean(5, "毕业答辩"));
            reportTopicItems.add(new TextBean(7, "营销方案"));
            reportTopicItems.add(new TextBean(8, "项目汇报"));
            reportTopicItems.add(new TextBean(11, "产品介绍"));
        }
        return reportTopicItems;
    }

    /**
     * Splits a comma-separated string into trimmed, non-empty tokens in their original order,
     * keeping duplicates. Null or empty input gives an empty list. Example: " a, b,,c " splits to
     * " a", " b", "", "c ", and the result is ["a", "b", "c"].
     */
    public List<String> parseModeList(String modeListFilter) {
        List<String> modeASRList = new ArrayList<>();
        if (modeListFilter == null || modeListFilter.isEmpty()) {
            return modeASRList;
        }
        // String.split already drops trailing empty pieces, and the isEmpty check below drops
        // blank pieces from inner runs such as ",," or ", ,".
        String[] str = modeListFilter.split(",");
        for (String item : str) {
            String trimmedId = item.trim();
            Log.d("ModeListFilter", "trimmedId: " + trimmedId);
            if (!trimmedId.isEmpty()) {
                modeASRList.add(trimmedId);
            }
        }
        return modeASRList;
    }

    /**
     * When aiModelList has entries, the listener is called directly before this method returns.
     * Otherwise the result arrives later, on the network callback.
     */
    public void fetchAiModels(OnDataListener<List<PPTModelInfo>> listener) {
        // Emptiness, not null, marks the cache as not loaded.
        if (aiModelList.isEmpty()) {

            // The request is asynchronous: nothing is stored or delivered until one of the two
            // callbacks below runs.
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1169", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String s) {
                    DebugLogs.AppLogger.d("getPPTModelList:", s);
                    // items may be null in the parsed Data; every branch below turns that into an
                    // empty list instead of storing null.
                    Data res = new Gson().fromJson(s, Data.class);
                    // The assignments to aiModelList happen only inside this check, so a response
                    // received with a null listener leaves the cache empty and the next call
                    // requests again.
                    if (listener != null) {
                        // Outside the one channel named here, every model is kept. On that
                        // channel, a non-empty filter from GrayControlManager narrows the list, and an
                        // empty filter keeps every model.
                        if (!AppConfig.cachedChannel.equals("xiaomi")) {
                            aiModelList = res.items != null ? res.items : new ArrayList<PPTModelInfo>();
                        } else {
                            // A missing or empty filter means no narrowing on this channel, giving
                            // the same result as on any other channel.
                            if (StringUtil.isEmpty(GrayControlManager.getInstance().getModeListFilter())) {
                                aiModelList = res.items != null ? res.items : new ArrayList<PPTModelInfo>();
                            } else {
                                String modeListFilter = GrayControlManager.getInstance().getModeListFilter();
                                List<String> modeASRList = parseModeList(modeListFilter);

                                // Keep only the models whose code is in the configured filter
                                List<PPTModelInfo> filteredList = new ArrayList<>();
                                // A null item list leaves filteredList empty, and the cache stays
                                // unloaded.
                                if (res.items != null) {
                                    for (PPTModelInfo item : res.items) {
                                        // List.contains compares by exact string equality. The
                                        // filter tokens are trimmed, but the model codes are not,
                                        // so a code with different case or surrounding spaces is
                                        // dropped. Null items and items without a code are
                                        // skipped. Example: filter "A, C" over codes A, B, C keeps
                                        // A and C in response order.
                                        if (item != null && item.code != null && modeASRList.contains(item.code)) {
                                            filteredList.add(item);
                                        }
                                    }
                                }
                                // If nothing matches, the stored list is empty, so the next fetch
                                // treats the cache as not loaded and requests again.
                                aiModelList = filteredList;

                            }
                        }
                        // The listener receives the field itself, so any change it makes to the
                        // list also changes the cache.
                        listener.onSuccess(aiModelList);
                    }
                }

                @Override
                public void onFailed(String resp) {
                    if (listener != null) {
                        // Embedded model list used only when the request fails. It is delivered as
                        // is, without the channel filter above, and it is not stored in
                        // aiModelList.
                        String response = "[{\"id\":\"2\",\"icon\":\"https://cdn.example/Assets/ppt/ai_models/deepseek.png\",\"code\":\"10002\",\"name\":\"DeepSeek\",\"en_name\":\"DeepSeek\",\"desc\":\"大纲层级清晰，能精准提炼核心论点，避免冗余内容，适配专业场景需求\",\"en_desc\":\"Clear outline hierarchy, able to accurately extract core arguments, avoid redundant content, and adapt to professional scene requirements\",\"order_num\":\"0\",\"is_default\":\"1\"},{\"id\":\"3\",\"icon\":\"https://cdn.example/Assets/ppt/ai_models/doubao.png\",\"code\":\"10003\",\"name\":\"豆包\",\"en_name\":\"Doubao AI\",\"desc\":\"适合营销策划、新媒体运营类PPT，可提供创意标题、热点话题与社交传播框架\",\"en_desc\":\"Suitable for marketing planning and new media operations PPT, providing creative titles, hot topics, and social communication frameworks\",\"order_num\":\"0\",\"is_default\":\"0\"},{\"id\":\"4\",\"icon\":\"https://cdn.example/Assets/ppt/ai_models/wxyy.png\",\"code\":\"10004\",\"name\":\"文心一言\",\"en_name\":\"ERNIE Bot\",\"desc\":\"适合政府报告、教育培训类正式场合PPT，减少后期文字润色工作量\",\"en_desc\":\"Suitable for government reports, education and training formal occasions PPT, reducing the workload of later text editing\",\"order_num\":\"0\",\"is_default\":\"0\"},{\"id\":\"5\",\"icon\":\"https://cdn.example/Assets/ppt/ai_models/zpqy.png\",\"code\":\"10005\",\"name\":\"智谱清言\",\"en_name\":\"Zhipu AI\",\"desc\":\"强调逻辑推理与结构化输出，适合学术汇报或技术文档类PPT\",\"en_desc\":\"Emphasize logical reasoning and structured output, suitable for academic presentations or technical document PPTs\",\"order_num\":\"0\",\"is_default\":\"0\"}]";
                        List<PPTModelInfo> list = GsonUtils.jsonToList(response, PPTModelInfo.class);
                        listener.onSuccess(list);
                    }
                }
            });
        } else {
            // Cached path: the same list object goes to every caller and no request is made.
            listener.onSuccess(aiModelList);
        }
    }

    /**
     * Uses the cached list when it is non-empty. Otherwise it loads categories through
     * PPTManager.listTemplateLabel with the given params, and a failed request, a null bean,
     * missing data or a null record list leads to the embedded fallback.
     */
    public void fetchTemplateCategories(HashMap<String, Object> params, TemplateCategoryCallback callback) {
        if (templateCategoryList.isEmpty()) {
            PPTManager.getInstance().listTemplateLabel(params, new OnPPTListener() {
                @Override
                public void onSuccess(String result) {
                    DebugLogs.AppLogger.d("getTemplateCategoryList:", result);
                    // Both a null bean and a null data section take the else branch below, which
                    // uses the embedded list.
                    TemplateCategoryBean response = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                    if (response != null && response.getData() != null) {
                        // Assigned before the null check. If the record list is null, the field
                        // becomes null until loadLocalTemplateCategories overwrites it with the
                        // embedded records.
                        templateCategoryList = response.getData().getRecord();
                        if (templateCategoryList != null) {
                            // A non-null but empty record list still counts as success. The
                            // callback receives it, and because the field stays empty, the next
                            // call requests again.
                            callback.onSuccess2(templateCategoryList);
                        } else {
                            // 使用本地数据
                            loadLocalTemplateCategories(callback);
                        }
                    } else {
                        // 使用本地数据
                        loadLocalTemplateCategories(callback);
                    }
                }

                @Override
                public void onFailed() {
                    // 使用本地数据
                    loadLocalTemplateCategories(callback);
                }
            });
        } else {
            // Cached path: the callback runs synchronously with the shared list.
            callback.onSuccess2(templateCategoryList);
        }
    }

    /**
     * Uses the cached bean when present. Otherwise it requests office types, and on request
     * failure it delivers the embedded defaults through loadLocalOfficeTypes.
     */
    public void fetchOfficeTypes(HashMap<String, Object> params, OfficeTypeCallback callback) {
        if (officeTypeCache == null) {
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1118", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    DebugLogs.AppLogger.d(result);
                    OfficeTypeBean response = GsonUtils.jsonToBean(result, OfficeTypeBean.class);
                    // Only a non-null parse is cached and delivered. The whole bean is kept, so
                    // later calls hand out the same object.
                    if (response != null) {
                        officeTypeCache = response;
                        callback.onSuccess3(officeTypeCache);
                    }
                }

                @Override
                public void onFailed(String resp) {
                    // 使用本地默认数据
                    loadLocalOfficeTypes(callback);
                }
            });
        } else {
            callback.onSuccess3(officeTypeCache);
        }
    }

    /**
     * Parses the embedded office-type JSON and passes it to the callback without caching it. A
     * null parse or an exception is reported through onFailed instead.
     */
    private void loadLocalOfficeTypes(OfficeTypeCallback callback) {
        try {
            // Embedded defaults made of three arrays of entries, each entry with its own id,
            // category id, name, order and file type.
            String localData = "{\"status\":\"0\",\"descinfo\":\"success\",\"ppts\":[{\"id\":\"16\",\"cateid\":\"7\",\"catename\":\"汇报PPT\",\"iconurl\":null,\"orderid\":\"1\",\"filetype\":\"ppt\",\"appid\":\"default\"},{\"id\":\"17\",\"cateid\":\"1\",\"catename\":\"图标PPT\",\"iconurl\":null,\"orderid\":\"2\",\"filetype\":\"ppt\",\"appid\":\"default\"},{\"id\":\"18\",\"cateid\":\"29\",\"catename\":\"节日PPT\",\"iconurl\":null,\"orderid\":\"3\",\"filetype\":\"ppt\",\"appid\":\"default\"},{\"id\":\"19\",\"cateid\":\"10\",\"catename\":\"规划PPT\",\"iconurl\":null,\"orderid\":\"4\",\"filetype\":\"ppt\",\"appid\":\"default\"}],\"words\":[{\"id\":\"1\",\"cateid\":\"31\",\"catename\":\"人资\",\"iconurl\":null,\"orderid\":\"1\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"2\",\"cateid\":\"32\",\"catename\":\"行政\",\"iconurl\":null,\"orderid\":\"2\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"3\",\"cateid\":\"33\",\"catename\":\"财务\",\"iconurl\":null,\"orderid\":\"3\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"4\",\"cateid\":\"37\",\"catename\":\"创业\",\"iconurl\":null,\"orderid\":\"4\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"5\",\"cateid\":\"38\",\"catename\":\"营销\",\"iconurl\":null,\"orderid\":\"5\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"6\",\"cateid\":\"39\",\"catename\":\"遗嘱\",\"iconurl\":null,\"orderid\":\"6\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"7\",\"cateid\":\"28\",\"catename\":\"教学\",\"iconurl\":null,\"orderid\":\"7\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"8\",\"cateid\":\"17\",\"catename\":\"租赁\",\"iconurl\":null,\"orderid\":\"8\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"9\",\"cateid\":\"14\",\"catename\":\"婚姻\",\"iconurl\":null,\"orderid\":\"9\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"10\",\"cateid\":\"11\",\"catename\":\"买卖\",\"iconurl\":null,\"orderid\":\"10\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"11\",\"cateid\":\"12\",\"catename\":\"劳动\",\"iconurl\":null,\"orderid\":\"11\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"12\",\"cateid\":\"13\",\"catename\":\"合作\",\"iconurl\":null,\"orderid\":\"12\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"13\",\"cateid\":\"15\",\"catename\":\"工程\",\"iconurl\":null,\"orderid\":\"13\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"14\",\"cateid\":\"21\",\"catename\":\"购销\",\"iconurl\":null,\"orderid\":\"14\",\"filetype\":\"word\",\"appid\":\"default\"},{\"id\":\"15\",\"cateid\":\"16\",\"catename\":\"装修\",\"iconurl\":null,\"orderid\":\"15\",\"filetype\":\"word\",\"appid\":\"default\"}],\"charts\":[{\"id\":\"20\",\"cateid\":\"48\",\"catename\":\"表格\",\"iconurl\":null,\"orderid\":\"1\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"21\",\"cateid\":\"51\",\"catename\":\"饼图\",\"iconurl\":null,\"orderid\":\"2\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"22\",\"cateid\":\"44\",\"catename\":\"地图\",\"iconurl\":null,\"orderid\":\"3\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"23\",\"cateid\":\"42\",\"catename\":\"关系图\",\"iconurl\":null,\"orderid\":\"4\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"24\",\"cateid\":\"49\",\"catename\":\"雷达图\",\"iconurl\":null,\"orderid\":\"5\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"25\",\"cateid\":\"50\",\"catename\":\"面积图\",\"iconurl\":null,\"orderid\":\"6\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"26\",\"cateid\":\"46\",\"catename\":\"条形图\",\"iconurl\":null,\"orderid\":\"7\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"27\",\"cateid\":\"45\",\"catename\":\"折线图\",\"iconurl\":null,\"orderid\":\"8\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"28\",\"cateid\":\"47\",\"catename\":\"柱形图\",\"iconurl\":null,\"orderid\":\"9\",\"filetype\":\"chart\",\"appid\":\"default\"},{\"id\":\"30\",\"cateid\":\"43\",\"catename\":\"其他\",\"iconurl\":null,\"orderid\":\"10\",\"filetype\":\"chart\",\"appid\":\"default\"}]}";
            OfficeTypeBean response = GsonUtils.jsonToBean(localData, OfficeTypeBean.class);
            if (response != null) {
                callback.onSuccess3(response);
            } else {
                callback.onFailed();
            }
        } catch (Exception e) {
            DebugLogs.AppLogger.e("加载本地素材分类数据失败", e);
            callback.onFailed();
        }
    }

    /**
     * Unlike the office-type fallback, this method stores the parsed records in
     * templateCategoryList. Once it succeeds, later fetchTemplateCategories calls answer from
     * memory with no request.
     */
    private void loadLocalTemplateCategories(TemplateCategoryCallback callback) {
        try {
            // Embedded records in the same shape as the server response (code, message,
            // data.record), each with an id, code, name and sort value.
            String localData = "{\"code\":200,\"message\":\"SUCCESS\",\"data\":{\"total\":0,\"record\":[{\"id\":114,\"parentCode\":0,\"code\":26002,\"power\":1,\"name\":\"培训教学\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-04-16 18:25:32\",\"sort\":1},{\"id\":116,\"parentCode\":0,\"code\":26008,\"power\":3,\"name\":\"商务办公\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-05-08 11:47:02\",\"sort\":2},{\"id\":113,\"parentCode\":0,\"code\":26001,\"power\":0,\"name\":\"总结汇报\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-04-16 18:25:32\",\"sort\":3},{\"id\":118,\"parentCode\":0,\"code\":26032,\"power\":5,\"name\":\"营销推广\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-04-16 18:25:32\",\"sort\":4},{\"id\":119,\"parentCode\":0,\"code\":26064,\"power\":6,\"name\":\"医疗医学\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-05-08 11:47:02\",\"sort\":5},{\"id\":117,\"parentCode\":0,\"code\":26016,\"power\":4,\"name\":\"节日庆典\",\"status\":\"enabled\",\"createTime\":\"2025-04-16 18:25:32\",\"updateTime\":\"2025-04-16 18:25:32\",\"sort\":7},{\"id\":129,\"parentCode\":0,\"code\":26130,\"power\":1,\"name\":\"国风雅韵\",\"status\":\"enabled\",\"createTime\":\"2025-05-28 16:57:15\",\"updateTime\":\"2025-05-28 16:57:26\",\"sort\":8}]}}";
            TemplateCategoryBean response = GsonUtils.jsonToBean(localData, TemplateCategoryBean.class);
            if (response != null && response.getData() != null) {
                // The embedded records replace whatever the field held, including a null left by a
                // server response without records.
                templateCategoryList = response.getData().getRecord();
                if (templateCategoryList != null) {
                    callback.onSuccess2(templateCategoryList);
                } else {
                    callback.onFailed();
                }
            } else {
                callback.onFailed();
            }
        } catch (Exception e) {
            DebugLogs.AppLogger.e("加载本地模板分类数据失败", e);
            callback.onFailed();
        }
    }

    /**
     * onSuccess2 may run synchronously from the cache or later from a network callback. onFailed
     * runs only when the embedded fallback cannot be parsed or throws.
     */
    public interface TemplateCategoryCallback {
        void onSuccess2(List<TemplateCategoryBean.Data.Record> items);

        void onFailed();
    }

    /**
     * onFailed is reached only through loadLocalOfficeTypes, which runs only after the request
     * itself has failed.
     */
    public interface OfficeTypeCallback {
        void onSuccess3(OfficeTypeBean officeType);

        void onFailed();
    }
}
