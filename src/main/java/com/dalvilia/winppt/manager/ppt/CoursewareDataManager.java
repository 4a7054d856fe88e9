/*
 * Keeps one shared set of sample coursewares for four school stages, along with the grade, class
 * and subject name lists used alongside them. The instance is made on the first getInstance call.
 * Each stage getter fills its own list with three fixed CoursewareBean entries the first time it
 * finds that list empty, then hands back that same list on every later call.
 */
package com.dalvilia.winppt.manager.ppt;

import com.dalvilia.winppt.manager.mine.MineDataManager;
import com.dalvilia.winppt.network.bean.ppt.CoursewareBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoursewareDataManager {

    public static String TAG = "CoursewareDataManager";
    /**
     * Set once by getInstance and reused for the life of the process.
     */
    private static CoursewareDataManager instance;

    /**
     * Each stage has its own list, which stays empty until its getter is first called.
     */
    private List<CoursewareBean> kindergartenCourses = new ArrayList();
    private List<CoursewareBean> primarySchoolCourses = new ArrayList();
    private List<CoursewareBean> secondarySchoolCourses = new ArrayList();
    private List<CoursewareBean> universityCourses = new ArrayList();

    // ============== 学段-年级数据 ==============
    // 幼儿园时期
    public List<String> classLevels = new ArrayList<>(Arrays.asList("大班", "小班", "中班", "学前班"));

    // 中小学时期
    public List<String> gradeLevels = new ArrayList<>(Arrays.asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级"));
    /**
     * These lists are public and mutable, so a change made through one reference shows up for
     * every user of the shared instance.
     */
    public List<String> primarySubjects = new ArrayList<>(Arrays.asList("语文", "数学", "英语", "道德与法治", "科学", "美术", "体育", "体育与健康"));
    /**
     * Grade names here match the grade field of the secondary sample entries, such as 初二 and 高一.
     */
    public List<String> secondaryGrades = new ArrayList<>(Arrays.asList("初一", "初二", "初三", "高一", "高二", "高三"));
    public List<String> secondarySubjects = new ArrayList<>(Arrays.asList("语文", "数学", "英语", "物理", "生物", "化学", "政治", "历史", "地理", "社会","思想品德", "美术", "音乐", "体育", "信息技术"));

    // 大学时期
    public List<String> universityLevels = new ArrayList<>(Arrays.asList("大学"));

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private CoursewareDataManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * callers that both saw null from each building one.
     */
    public static CoursewareDataManager getInstance() {
        if (instance == null) {
            synchronized (MineDataManager.class) {
                if (instance == null) {
                    instance = new CoursewareDataManager();
                }
            }
        }
        return instance;
    }

    public List<CoursewareBean> getUniversityCourses() {
        // Emptiness is the only test. If a caller clears the returned list, the next call adds the
        // three entries again; if a caller adds one item first, no sample entries are ever added.
        if (universityCourses.isEmpty()) {
            universityCourses.add(new CoursewareBean(0, "《社会学理论》", "大学", "社会学理论", "了解经典社会学理论流派，掌握核心概念，学会用理论分析社会现象。", "功能主义、冲突论、符号互动论等理论介绍；理论代表人物及著作解读；社会现象案例分析。"));
            universityCourses.add(new CoursewareBean(1, "《西方文学批评理论》", "大学", "西方文学批评理论", "了解主要文学批评流派，掌握理论核心观点，能运用理论分析文学作品。", "介绍结构主义、解构主义、新批评等流派；解读代表性理论著作；分析经典文学文本。"));
            universityCourses.add(new CoursewareBean(2, "《中国古代文学史（唐宋时期）》", "大学", "中国古代文学史（唐宋时期）", "掌握唐宋文学发展脉络，熟悉代表作家作品，理解文学与时代关系。", "唐代诗歌流派及代表诗人；宋代词的发展与风格演变。"));
        }
        // Returns the stored list itself, so edits by the caller change what later calls see.
        return universityCourses;
    }

    public List<CoursewareBean> getSecondarySchoolCourses() {
        if (secondarySchoolCourses.isEmpty()) {
            // The grade argument uses names from secondaryGrades, and the subject argument uses
            // names from secondarySubjects.
            secondarySchoolCourses.add(new CoursewareBean(0, "初中数学《一次函数》", "初二", "数学", "理解一次函数概念，掌握函数表达式，会画函数图象。", "一次函数定义讲解、函数表达式推导、描点法绘制函数图象、实际问题应用。"));
            secondarySchoolCourses.add(new CoursewareBean(1, "高中语文《赤壁赋》", "高一", "语文", "理解文言字词，赏析文章意境，体会作者情感。", "字词疏通、文章结构分析、艺术手法赏析、情感内涵探讨。"));
            secondarySchoolCourses.add(new CoursewareBean(2, "高中物理《牛顿第二定律》", "高一", "物理", "掌握牛顿第二定律内容，学会公式应用与实验验证。", "定律推导、公式讲解、实验探究、典型例题分析。"));
        }
        return secondarySchoolCourses;
    }

    public List<CoursewareBean> getPrimarySchoolCourses() {
        if (primarySchoolCourses.isEmpty()) {
            primarySchoolCourses.add(new CoursewareBean(0, "三年级数学《认识分数》", "三年级", "数学", "认识分数，理解分数含义，掌握分数读写。", "分数的产生背景、分数的各部分名称、用分数表示简单图形的一部分、比较同分母分数大小。"));
            primarySchoolCourses.add(new CoursewareBean(1, "二年级语文《植物妈妈有办法》", "二年级", "语文", "了解植物传播种子的方法。", "生字词学习、朗读与理解课文、植物传播种子的方式拓展。"));
            primarySchoolCourses.add(new CoursewareBean(2, "四年级科学《天气的观测》", "四年级", "科学", "认识天气要素，学会使用简单工具观测天气。", "天气要素讲解、温度计等工具使用、天气记录方法。"));
        }
        return primarySchoolCourses;
    }

    public List<CoursewareBean> getKindergartenCourses() {
        // Same fill-on-empty rule as the other stages. The first constructor argument runs 0, 1, 2
        // in the order the entries are added.
        if (kindergartenCourses.isEmpty()) {
            kindergartenCourses.add(new CoursewareBean(0, "小班数学《认识颜色》", "小班", "数学认知", "认识红、黄、蓝等常见颜色，能准确指认。", "色彩图片展示、颜色分类游戏、寻找身边的颜色。"));
            kindergartenCourses.add(new CoursewareBean(1, "中班语言《小动物的叫声》", "中班", "语言表达", "认识常见小动物，模仿动物叫声，学说简单短句。", "动物图片与叫声展示、角色扮演游戏、儿歌学习。"));
            kindergartenCourses.add(new CoursewareBean(2, "大班科学《水的秘密》", "大班", "科学探索", "感知水的特征，知道水的常见用途。", "观察水的外观、水的流动性实验演示、讨论水的作用。"));
        }
        return kindergartenCourses;
    }
}
