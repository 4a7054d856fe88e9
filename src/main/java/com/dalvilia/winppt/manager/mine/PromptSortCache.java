/*
 * Loads three category lists from bundled JSON assets (create_sort.json, prompt_to_ppt.json and
 * courseware_to_ppt.json) into memory the first time each is asked for. Each find method scans its
 * list in order and returns the first entry whose promptId matches, or null. Each getter parses
 * only while its list is empty, so an asset with no sorts is parsed again on every call.
 */
package com.dalvilia.winppt.manager.mine;

import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.network.bean.create.CreateSortInfo;
import com.dalvilia.winppt.network.bean.ppt.PPTSortInfo;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件操作
 */
public class PromptSortCache {
    private static volatile PromptSortCache instance;
    public static PromptSortCache getInstance() {
        if (instance == null) {
            synchronized (PromptSortCache.class) {
                if (instance == null) {
                    instance = new PromptSortCache();
                }
            }
        }
        return instance;
    }


    //获取 create_sort.json 中的创作分类
    List<CreateSortInfo> createSorts=new ArrayList<CreateSortInfo>();
    /**
     * Returns the cached list itself, so a caller that changes it changes what later lookups see.
     */
    public List<CreateSortInfo>getCreateSorts(){
        if (createSorts.isEmpty()){
            String json = FileUtil.readJson(BaseApplication.getInstance(),"create_sort.json");
            CreateSortInfo createSortInfo=GsonUtils.jsonToBean(json,CreateSortInfo.class);
            createSorts.addAll(createSortInfo.sorts);
        }
        return createSorts;
    }
    //获取提示词转PPT分类
    List<PPTSortInfo> promptSorts=new ArrayList<PPTSortInfo>();
    public List<PPTSortInfo>getPromptSorts(){
        if (promptSorts.isEmpty()){
            String json = FileUtil.readJson(BaseApplication.getInstance(),"prompt_to_ppt.json");
            PPTSortInfo pptSortInfo=GsonUtils.jsonToBean(json,PPTSortInfo.class);
            promptSorts.addAll(pptSortInfo.sorts);
        }
        return promptSorts;
    }

    //根据提示词ID查找分类：创作分类
    public CreateSortInfo findCreateSort(String promptId){
        // promptId must not be null, because equals is called on it; findPromptSort checks for
        // null instead.
        List<CreateSortInfo> createSorts=getCreateSorts();
        for (CreateSortInfo createSort:createSorts) {
            if(promptId.equals(createSort.promptId)){
                return createSort;
            }
        }
        return null;
    }


    //获取课件转PPT分类
    List<PPTSortInfo> coursewareSorts=new ArrayList<PPTSortInfo>();

    //根据提示词ID查找分类：课件转PPT
    public PPTSortInfo findCoursewareSort(String promptId){
        List<PPTSortInfo> coursewareSorts=getCoursewareSorts();
        for (PPTSortInfo coursewareSort:coursewareSorts) {
            if(promptId.equals(coursewareSort.promptId)){
                return coursewareSort;
            }
        }
        return null;
    }


    public List<PPTSortInfo> getCoursewareSorts(){
        // Same lazy pattern as the other getters: the courseware asset is parsed only while the
        // list is empty.
        if (coursewareSorts.isEmpty()){
            String json = FileUtil.readJson(BaseApplication.getInstance(),"courseware_to_ppt.json");
            PPTSortInfo pptSortInfo=GsonUtils.jsonToBean(json,PPTSortInfo.class);
            coursewareSorts.addAll(pptSortInfo.sorts);
        }
        return coursewareSorts;
    }

    //根据提示词ID查找分类:提示词转PPT
    public PPTSortInfo findPromptSort(String promptId) {
        // A null id returns null before any asset is loaded.
        if(promptId==null){
            return null;
        }
        List<PPTSortInfo> promptSorts = getPromptSorts();
        for (PPTSortInfo promptSort : promptSorts) {
            if(promptId.equals(promptSort.promptId)){
                return promptSort;
            }
        }

        return null;
    }
}
