/*
 * Lets the user type or paste an outline, either as a numbered multi-level list or as Markdown,
 * and hands it to PPTOutlineStreamActivity for generation. newInstance stores the outline type in
 * the arguments, and setupEditor later reads it to set isListMode and the matching hint.
 * setupEditor also caps the input length and wires a live character counter, while
 * bindClickListeners connects the clear, sample and submit buttons. isListMode and hasContent are
 * read both when filling a sample and when submitting, so the sample shown and the extras sent
 * follow the same mode. Submission must pass login, visitor, membership and text checks in order
 * before the activity starts, and an RxBus "refresh" event can clear the editor from outside.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.OutlineToPptBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class OutlineInputFragment extends LazyLoadFragment<OutlineToPptBinding> {

    /**
     * True means a numbered list ("1", "1.1", "1.1.1") and false means Markdown ("#", "##", "###",
     * "-"). The default true holds until setupEditor reads a "MarkdownOutline" argument, so a
     * missing or unknown type behaves as list mode.
     */
    private boolean isListMode = true;
    /**
     * Single-element array used as a mutable flag. Element 0 decides whether fillSampleOutline
     * inserts samples with body paragraphs, and it is sent as the "HasContent" extra on submit.
     */
    boolean[] hasContent = {false};

    /** 清空输入框 */
    private void clearInput(View v) {
        // Clearing the Editable fires the TextWatcher added in setupEditor, so the counter drops
        // to "0/10000" without extra code.
        getBinding().inputEdit.getText().clear();
        GravityEngineAutoTrackHelper.trackViewOnClick(v );
    }


    /**
     * 填充与当前模式一致的大纲示例，hasContent 决定是否带正文
     */
    private void fillSampleOutline(View v) {
        // There are four samples, one for each combination of mode and hasContent[0]. Each one
        // replaces the current text rather than appending to it, and the counter updates through
        // the text watcher. The Markdown samples begin with '#', which is what submitOutline
        // requires in Markdown mode.
        if (isListMode) {
            if (hasContent[0]) {
                getBinding().inputEdit.setText( "生态环境保护倡议\n" +
                        "1 生态环境现状与挑战\n" +
                        "1.1 全球气候变化\n" +
                        "1.1.1 温室气体排放的影响\n" +
                        "温室气体排放是导致全球气候变化的主要原因，二氧化碳、甲烷等气体的增加加剧了温室效应。工业化以来，全球平均气温显著上升，极端天气事件频发。数据显示，2020年全球二氧化碳排放量达到368亿吨，对生态系统和人类生活造成了深远影响。\n" +
                        "1.1.2 冰川融化的后果\n" +
                        "全球变暖导致冰川加速融化，北极和南极冰盖面积逐年减少。冰川融化不仅导致海平面上升，还破坏了极地生态系统。据研究，格陵兰冰盖每年损失约2600亿吨冰，这对沿海城市和岛屿国家构成了严重威胁。\n" +
                        "1.1.3 生物多样性的丧失\n" +
                        "气候变化对生物多样性造成了巨大冲击，许多物种面临灭绝风险。栖息地破坏、海洋酸化和极端天气事件导致物种数量急剧下降。例如，北极熊因海冰减少而面临生存危机，珊瑚礁因海洋温度上升而大规模白化。\n" +
                        "\n" +
                        "1.2 环境污染问题\n" +
                        "1.2.1 空气污染的危害\n" +
                        "空气污染已成为全球性的环境问题，尤其是城市地区的PM2.5和臭氧浓度超标。长期暴露在污染空气中会增加呼吸系统和心血管疾病的风险。据统计，全球每年因空气污染导致的早逝人数超过700万，其中发展中国家尤为严重。\n" +
                        "1.2.2 水资源的污染与短缺\n" +
                        "工业废水、农业径流和生活污水的排放导致水体污染，许多河流和湖泊生态系统遭到破坏。同时，全球水资源短缺问题日益严峻，约20亿人面临缺水困境。例如，中国北方地区地下水超采严重，导致地面沉降和水质恶化。\n" +
                        "1.2.3 土壤退化的影响\n" +
                        "过度耕作、化学肥料和农药的滥用导致土壤退化，耕地生产力下降。土壤污染不仅影响农作物安全，还威胁到人类健康。数据显示，全球约33%的土地因人为活动而退化，这对粮食安全和生态系统平衡构成了重大挑战。\n" +
                        "\n" +
                        "2 生态保护的重要性\n" +
                        "2.1 生态系统的服务功能\n" +
                        "2.1.1 气候调节\n" +
                        "森林、湿地和海洋等生态系统在调节气候方面发挥着重要作用。森林通过光合作用吸收二氧化碳，湿地能够储存大量碳并减少温室气体排放。例如，亚马逊雨林被称为\"地球之肺\"，每年吸收约20亿吨二氧化碳，对减缓全球变暖至关重要。\n" +
                        "2.1.2 水资源净化\n" +
                        "湿地和森林能够过滤和净化水体，减少污染物进入河流和湖泊。例如，湿地植物可以吸收水中的氮、磷等营养物质，防止水体富营养化。美国的切萨皮克湾湿地通过自然净化功能，显著改善了水质，恢复了生态系统健康。\n" +
                        "2.1.3 生物多样性维护\n" +
                        "健康的生态系统为众多物种提供栖息地，维持生物多样性。生物多样性是生态系统稳定性和功能的基础，对人类的生存和发展具有重要意义。例如，珊瑚礁生态系统支持了全球25%的海洋生物，是海洋生物多样性的重要组成部分。\n" +
                        "\n" +
                        "2.2 人类健康与经济利益\n" +
                        "2.2.1 健康环境的益处\n" +
                        "清洁的空气、水和土壤对人类健康至关重要，减少污染可以降低疾病发生率。研究表明，改善空气质量可以减少哮喘、心脏病和肺癌等疾病的发病率。例如，北京市通过实施严格的空气污染控制措施，PM2.5浓度显著下降，居民健康水平有所提升。\n" +
                        "2.2.2 生态旅游的经济价值\n" +
                        "保护生态环境可以促进生态旅游的发展，为当地经济带来收益。例如，哥斯达黎加通过保护热带雨林和生物多样性，吸引了大量游客，生态旅游收入占其GDP的5%以上。这不仅保护了自然资源，还创造了就业机会，推动了可持续发展。\n" +
                        "2.2.3 绿色产业的潜力\n" +
                        "生态保护为绿色产业的发展提供了机遇，如可再生能源、环保技术和可持续农业。绿色产业不仅有助于减少环境污染，还能创造经济效益。例如，德国的可再生能源产业在2020年提供了超过30万个就业岗位，成为经济增长的重要驱动力。\n" +
                        "\n" +
                        "3 生态保护的具体措施\n" +
                        "3.1 政策与法规的制定\n" +
                        "3.1.1 国家环境政策\n" +
                        "各国政府应制定和实施严格的环境政策，以保护自然资源和生态系统。例如，中国提出了\"碳达峰、碳中和\"目标，并出台了《环境保护法》和《大气污染防治行动计划》等法规，推动绿色发展和生态文明建设。\n" +
                        "3.1.2 地方环保法规\n" +
                        "地方政府应根据实际情况制定具体的环保法规，加强环境监管和执法力度。例如，美国加利福尼亚州制定了严格的汽车排放标准，推动了电动汽车的普及和空气质量的改善。地方环保法规的实施对保护区域生态环境具有重要意义。\n" +
                        "\n" +
                        "3.2 公众参与与教育\n" +
                        "3.2.1 环保意识的提升\n" +
                        "通过教育和宣传，提高公众的环保意识，鼓励绿色生活方式。例如，世界自然基金会（WWF）发起的\"地球一小时\"活动，每年吸引全球数百万人参与，提高了公众对气候变化和能源节约的关注。\n" +
                        "3.2.2 社区环保行动\n" +
                        "鼓励社区组织和居民参与环保活动，如垃圾分类、植树造林和清洁河流。例如，日本的\"社区环保小组\"通过组织居民参与垃圾分类和回收，显著减少了垃圾填埋量，改善了社区环境。\n" +
                        "3.2.3 学校环保教育\n" +
                        "将环保教育纳入学校课程，培养学生的环保意识和责任感。例如，英国的\"绿色学校计划\"通过开展环保课程和实践活动，帮助学生了解生态保护的重要性，并鼓励他们参与环保行动。\n" +
                        "\n" +
                        "3.3 科技创新与应用\n" +
                        "3.3.1 清洁能源技术\n" +
                        "发展太阳能、风能等清洁能源技术，减少对化石燃料的依赖。例如，丹麦通过大力发展风能，成为全球风能利用的领先者，2020年风能发电量占其总发电量的47%。清洁能源技术的应用对减少温室气体排放和应对气候变化具有重要意义。\n" +
                        "3.3.2 污染治理技术\n" +
                        "研发和应用高效的污染治理技术，如废水处理、废气净化和土壤修复。例如，中国通过推广\"超低排放\"技术，显著降低了燃煤电厂的污染物排放，改善了空气质量。污染治理技术的进步对保护生态环境和人类健康具有重要作用。\n" +
                        "3.3.3 智能环保设备\n" +
                        "利用物联网、大数据和人工智能技术，开发智能环保设备，提高环境监测和管理的效率。例如，新加坡通过部署智能传感器网络，实时监测空气质量和水质，为环境管理提供了科学依据。智能环保设备的应用为生态保护提供了新的技术手段");
            } else {
                getBinding().inputEdit.setText("生态环境保护倡议\n" +
                        "1 生态环境现状与挑战\n" +
                        "1.1 全球气候变化\n" +
                        "1.1.1 温室气体排放的影响\n" +
                        "1.1.2 冰川融化的后果\n" +
                        "1.1.3 生物多样性的丧失\n" +
                        "\n" +
                        "1.2 环境污染问题\n" +
                        "1.2.1 空气污染的危害\n" +
                        "1.2.2 水资源的污染与短缺\n" +
                        "1.2.3 土壤退化的影响\n" +
                        "\n" +
                        "2 生态保护的重要性\n" +
                        "2.1 生态系统的服务功能\n" +
                        "2.1.1 气候调节\n" +
                        "2.1.2 水资源净化\n" +
                        "2.1.3 生物多样性维护\n" +
                        "\n" +
                        "2.2 人类健康与经济利益\n" +
                        "2.2.1 健康环境的益处\n" +
                        "2.2.2 生态旅游的经济价值\n" +
                        "2.2.3 绿色产业的潜力\n" +
                        "\n" +
                        "3 生态保护的具体措施\n" +
                        "3.1 政策与法规的制定\n" +
                        "3.1.1 国家环境政策\n" +
                        "3.1.2 地方环保法规\n" +
                        "\n" +
                        "3.2 公众参与与教育\n" +
                        "3.2.1 环保意识的提升\n" +
                        "3.2.2 社区环保行动\n" +
                        "3.2.3 学校环保教育\n" +
                        "\n" +
                        "3.3 科技创新与应用\n" +
                        "3.3.1 清洁能源技术\n" +
                        "3.3.2 污染治理技术\n" +
                        "3.3.3 智能环保设备");
            }
        } else {
            if (hasContent[0]) {
                getBinding().inputEdit.setText(
                        "# 生态环境保护倡议\n" +
                        "## 生态环境现状与挑战\n" +
                        "### 全球气候变化\n" +
                        "- 温室气体排放的影响\n" +
                        "温室气体排放是导致全球气候变化的主要原因，二氧化碳、甲烷等气体的增加加剧了温室效应。工业化以来，全球平均气温显著上升，极端天气事件频发。数据显示，2020年全球二氧化碳排放量达到368亿吨，对生态系统和人类生活造成了深远影响。\n" +
                        "- 冰川融化的后果\n" +
                        "全球变暖导致冰川加速融化，北极和南极冰盖面积逐年减少。冰川融化不仅导致海平面上升，还破坏了极地生态系统。据研究，格陵兰冰盖每年损失约2600亿吨冰，这对沿海城市和岛屿国家构成了严重威胁。\n" +
                        "- 生物多样性的丧失\n" +
                        "气候变化对生物多样性造成了巨大冲击，许多物种面临灭绝风险。栖息地破坏、海洋酸化和极端天气事件导致物种数量急剧下降。例如，北极熊因海冰减少而面临生存危机，珊瑚礁因海洋温度上升而大规模白化。\n" +
                        "### 环境污染问题\n" +
                        "- 空气污染的危害\n" +
                        "空气污染已成为全球性的环境问题，尤其是城市地区的PM2.5和臭氧浓度超标。长期暴露在污染空气中会增加呼吸系统和心血管疾病的风险。据统计，全球每年因空气污染导致的早逝人数超过700万，其中发展中国家尤为严重。\n" +
                        "- 水资源的污染与短缺\n" +
                        "工业废水、农业径流和生活污水的排放导致水体污染，许多河流和湖泊生态系统遭到破坏。同时，全球水资源短缺问题日益严峻，约20亿人面临缺水困境。例如，中国北方地区地下水超采严重，导致地面沉降和水质恶化。\n" +
                        "- 土壤退化的影响\n" +
                        "过度耕作、化学肥料和农药的滥用导致土壤退化，耕地生产力下降。土壤污染不仅影响农作物安全，还威胁到人类健康。数据显示，全球约33%的土地因人为活动而退化，这对粮食安全和生态系统平衡构成了重大挑战。\n" +
                        "\n" +
                        "## 生态保护的重要性\n" +
                        "### 生态系统的服务功能\n" +
                        "- 气候调节\n" +
                        "森林、湿地和海洋等生态系统在调节气候方面发挥着重要作用。森林通过光合作用吸收二氧化碳，湿地能够储存大量碳并减少温室气体排放。例如，亚马逊雨林被称为\"地球之肺\"，每年吸收约20亿吨二氧化碳，对减缓全球变暖至关重要。\n" +
                        "- 水资源净化\n" +
                        "湿地和森林能够过滤和净化水体，减少污染物进入河流和湖泊。例如，湿地植物可以吸收水中的氮、磷等营养物质，防止水体富营养化。美国的切萨皮克湾湿地通过自然净化功能，显著改善了水质，恢复了生态系统健康。\n" +
                        "- 生物多样性维护\n" +
                        "健康的生态系统为众多物种提供栖息地，维持生物多样性。生物多样性是生态系统稳定性和功能的基础，对人类的生存和发展具有重要意义。例如，珊瑚礁生态系统支持了全球25%的海洋生物，是海洋生物多样性的重要组成部分。\n" +
                        "### 人类健康与经济利益\n" +
                        "- 健康环境的益处\n" +
                        "清洁的空气、水和土壤对人类健康至关重要，减少污染可以降低疾病发生率。研究表明，改善空气质量可以减少哮喘、心脏病和肺癌等疾病的发病率。例如，北京市通过实施严格的空气污染控制措施，PM2.5浓度显著下降，居民健康水平有所提升。\n" +
                        "- 生态旅游的经济价值\n" +
                        "保护生态环境可以促进生态旅游的发展，为当地经济带来收益。例如，哥斯达黎加通过保护热带雨林和生物多样性，吸引了大量游客，生态旅游收入占其GDP的5%以上。这不仅保护了自然资源，还创造了就业机会，推动了可持续发展。\n" +
                        "- 绿色产业的潜力\n" +
                        "生态保护为绿色产业的发展提供了机遇，如可再生能源、环保技术和可持续农业。绿色产业不仅有助于减少环境污染，还能创造经济效益。例如，德国的可再生能源产业在2020年提供了超过30万个就业岗位，成为经济增长的重要驱动力。\n" +
                        "\n" +
                        "## 生态保护的具体措施\n" +
                        "### 政策与法规的制定\n" +
                        "- 国家环境政策\n" +
                        "各国政府应制定和实施严格的环境政策，以保护自然资源和生态系统。例如，中国提出了\"碳达峰、碳中和\"目标，并出台了《环境保护法》和《大气污染防治行动计划》等法规，推动绿色发展和生态文明建设。\n" +
                        "- 地方环保法规\n" +
                        "地方政府应根据实际情况制定具体的环保法规，加强环境监管和执法力度。例如，美国加利福尼亚州制定了严格的汽车排放标准，推动了电动汽车的普及和空气质量的改善。地方环保法规的实施对保护区域生态环境具有重要意义。\n" +
                        "### 公众参与与教育\n" +
                        "- 环保意识的提升\n" +
                        "通过教育和宣传，提高公众的环保意识，鼓励绿色生活方式。例如，世界自然基金会（WWF）发起的\"地球一小时\"活动，每年吸引全球数百万人参与，提高了公众对气候变化和能源节约的关注。\n" +
                        "- 社区环保行动\n" +
                        "鼓励社区组织和居民参与环保活动，如垃圾分类、植树造林和清洁河流。例如，日本的\"社区环保小组\"通过组织居民参与垃圾分类和回收，显著减少了垃圾填埋量，改善了社区环境。\n" +
                        "- 学校环保教育\n" +
                        "将环保教育纳入学校课程，培养学生的环保意识和责任感。例如，英国的\"绿色学校计划\"通过开展环保课程和实践活动，帮助学生了解生态保护的重要性，并鼓励他们参与环保行动。\n" +
                        "### 科技创新与应用\n" +
                        "- 清洁能源技术\n" +
                        "发展太阳能、风能等清洁能源技术，减少对化石燃料的依赖。例如，丹麦通过大力发展风能，成为全球风能利用的领先者，2020年风能发电量占其总发电量的47%。清洁能源技术的应用对减少温室气体排放和应对气候变化具有重要意义。\n" +
                        "- 污染治理技术\n" +
                        "研发和应用高效的污染治理技术，如废水处理、废气净化和土壤修复。例如，中国通过推广\"超低排放\"技术，显著降低了燃煤电厂的污染物排放，改善了空气质量。污染治理技术的进步对保护生态环境和人类健康具有重要作用。\n" +
                        "- 智能环保设备\n" +
                        "利用物联网、大数据和人工智能技术，开发智能环保设备，提高环境监测和管理的效率。例如，新加坡通过部署智能传感器网络，实时监测空气质量和水质，为环境管理提供了科学依据。智能环保设备的应用为生态保护提供了新的技术手段");
            } else {
                getBinding().inputEdit.setText(
                        "# 生态环境保护倡议\n" +
                        "## 生态环境现状与挑战\n" +
                        "### 全球气候变化\n" +
                        "- 温室气体排放的影响\n" +
                        "- 冰川融化的后果\n" +
                        "- 生物多样性的丧失\n" +
                        "### 环境污染问题\n" +
                        "- 空气污染的危害\n" +
                        "- 水资源的污染与短缺\n" +
                        "- 土壤退化的影响\n" +
                        "\n" +
                        "## 生态保护的重要性\n" +
                        "### 生态系统的服务功能\n" +
                        "- 气候调节\n" +
                        "- 水资源净化\n" +
                        "- 生物多样性维护\n" +
                        "### 人类健康与经济利益\n" +
                        "- 健康环境的益处\n" +
                        "- 生态旅游的经济价值\n" +
                        "- 绿色产业的潜力\n" +
                        "\n" +
                        "## 生态保护的具体措施\n" +
                        "### 政策与法规的制定\n" +
                        "- 国家环境政策\n" +
                        "- 地方环保法规\n" +
                        "### 公众参与与教育\n" +
                        "- 环保意识的提升\n" +
                        "- 社区环保行动\n" +
                        "- 学校环保教育\n" +
                        "### 科技创新与应用\n" +
                        "- 清洁能源技术\n" +
                        "- 污染治理技术\n" +
                        "- 智能环保设备"
                );
            }
        }
        // Reports the click after the text has been replaced, the same way clearInput and
        // onSubmitClick report their clicks.
        GravityEngineAutoTrackHelper.trackViewOnClick(v );
    }

    /**
     * 提交大纲并跳转
     */
    private void submitOutline() {
        // Each check returns early on failure, so a logged-out user is sent to login before any
        // membership dialog or text validation appears.
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }

        // When this returns true, submission stops silently with no toast; whatever the manager
        // does in that case happens elsewhere.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        // 检查会员权限

        if (!ChargeManager.getInstance().isVip()) {
            DialogHelper.showMemberEquityDialog(requireActivity(), 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }
                @Override
                public void onDialogConfirm() {
                    Utils.goVipCenter(requireActivity(),0);
                }
            });
            return;
        }
        // Emptiness is judged on the trimmed text, so input made only of spaces or newlines counts
        // as empty and shows this toast.
        if (getBinding().inputEdit.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
        } else if (!PhoneUtils.isValidText(getBinding().inputEdit.getText().toString().trim())) {
            showToast("请输入正确的文本!");
        } else {

            // Only Markdown mode checks the shape: the first non-blank character must be '#'. For
            // example, "  # Title\n## Part" trims to "# Title…" and passes, while "Title\n# Part"
            // is rejected. List mode sends any text that passed the earlier checks.
            if (!isListMode) {
                String input = getBinding().inputEdit.getText().toString().trim();
                if (input.isEmpty() || input.charAt(0) != '#') {
                    showToast("大纲格式不正确！");
                } else {
                    // 创建 Intent 跳转到子 Activity
                    Intent intent = new Intent();
                    intent.setClass(requireContext(), PPTOutlineStreamActivity.class);
                    // The text is trimmed again here, so leading and trailing whitespace is never
                    // part of the outline that is sent.
                    intent.putExtra("CustomOutline", getBinding().inputEdit.getText().toString().trim());
                    intent.putExtra("HasContent", hasContent[0]);//是否包含正文内容的标志，true为有
                    // The model code is read from stored preferences and falls back to "10002"
                    // when nothing is stored. The cast expects the stored value to be a String.
                    intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
                    startActivity(intent);
                }
            }else {
                // 创建 Intent 跳转到子 Activity
                Intent intent = new Intent();
                intent.setClass(requireContext(), PPTOutlineStreamActivity.class);
                intent.putExtra("CustomOutline", getBinding().inputEdit.getText().toString().trim());
                intent.putExtra("HasContent", hasContent[0]);//是否包含正文内容的标志，true为有
                intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
                startActivity(intent);
            }
        }
    }

    /**
     * Stores the outline type under "key". setupEditor recognises only "ListOutline" and
     * "MarkdownOutline"; any other value, including null, keeps list mode and the layout's own
     * hint.
     */
    public static OutlineInputFragment newInstance(String outlineStr) {
        Bundle args = new Bundle();
        args.putString("key", outlineStr);
        OutlineInputFragment fragment = new OutlineInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化编辑器监听和字数显示
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupEditor() {
        // With no arguments, as when the fragment is created through its plain constructor, the
        // mode and hint stay at their defaults.
        if (getArguments() != null) {
            // 获取 Bundle 中传递的字符串
            String outlineType = getArguments().getString("key");
            // 根据大纲类型设置模式和提示文字
            if ("ListOutline".equals(outlineType)) {
                isListMode = true;
                getBinding().inputEdit.setHint("粘贴你的多级列表\n\nPPT标题\n" +
                        "1 章节标题\n" +
                        "1.1 子章节标题\n" +
                        "1.1.1 正文标题\n" +
                        "1.1.2 正文标题\n" +
                        "2 章节标题\n" +
                        "2.1子章节标题\n" +
                        "2.1.1 正文标题\n" +
                        "2.1.2 正文标题");
            } else if ("MarkdownOutline".equals(outlineType)) {
                isListMode = false;
                getBinding().inputEdit.setHint("粘贴你的Markdown大纲\n\n#PPT标题\n" +
                        "## 章节标题\n" +
                        "### 子章节标题\n" +
                        "- 正文标题\n" +
                        "- 正文标题\n" +
                        "## 章节标题\n" +
                        "### 子章节标题\n" +
                        "- 正文标题\n" +
                        "- 正文标题");
            }
        }
        // Caps the editor at 10000 characters, and a longer paste is cut at the limit. The counter
        // therefore never shows more than "10000/10000".
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(10000);
        getBinding().inputEdit.setFilters(filters);
        getBinding().inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including setText and clear, so the counter always matches
                // the text length. For example, 250 characters show "250/10000".
                getBinding().sizeText.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Asking the parent not to intercept touches lets a drag inside the editor scroll its text
        // instead of the surrounding layout.
        getBinding().inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 请求父布局不拦截触摸事件
                getBinding().inputEdit.getParent().requestDisallowInterceptTouchEvent(true);
                // 编辑框的滚动
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    // For scroll events, the parent is allowed to intercept again, and the event
                    // is consumed here.
                    getBinding().inputEdit.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                // Returning false leaves normal handling to the EditText, so taps still place the
                // cursor and selection still works.
                return false;
            }
        });
    }

    /**
     * 绑定所有点击事件
     */
    private void bindClickListeners() {

        // The three handlers are kept as separate methods, and each one reports its click to the
        // tracking helper.
        getBinding().clearText.setOnClickListener(this::clearInput);
        getBinding().exampleText.setOnClickListener(this::fillSampleOutline);
        getBinding().submitText.setOnClickListener(this::onSubmitClick);
    }

    /** 提交点击统一处理（并上报） */
    private void onSubmitClick(View v) {
        // Tracking runs after submitOutline returns, so the click is reported whether submission
        // was blocked or the activity was started.
        submitOutline();
        GravityEngineAutoTrackHelper.trackViewOnClick(v );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives RxBus events tagged "refresh" on the main thread, which is needed because the
     * handler changes the editor's text.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState refresh) {
        if (refresh.eventType.equals("CLOSE_FILE_SELECTED")) {
            // Only "CLOSE_FILE_SELECTED" events with position 2 or 3 clear the editor; any other
            // event or position leaves the text as it is.
            if (refresh.position == 2 || refresh.position == 3) {
                getBinding().inputEdit.getText().clear();//清空输入框文字

            }
        }
    }

    @Override
    protected void initViews() {
        // Only the click listeners are bound here. Mode, hint, length filter and watchers are set
        // in loadData, so isListMode keeps its default until then.
        bindClickListeners();
    }

    @Override
    protected void loadData() {
        // Each call to setupEditor adds another TextWatcher and replaces the filters and the touch
        // listener on the editor.
        setupEditor();
    }
}
