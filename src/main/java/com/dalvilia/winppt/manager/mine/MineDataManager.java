/*
 * Keeps two pieces of display data in a lazily created shared instance. The style example is
 * fetched from the server once and then served from memory. The problem list is built the first
 * time it is asked for and returned from then on. The notice strings are fixed text held in the
 * source.
 */
package com.dalvilia.winppt.manager.mine;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.AICopyWritingStyleScaleExample;
import com.dalvilia.winppt.network.bean.BaseNetBean;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnDataListener;
import com.dalvilia.winppt.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineDataManager {
    public static String TAG = "DataManager";
    private static MineDataManager instance;
    private List<TextBean> problemList = new ArrayList<>();
    private MineDataManager() {
    }
    public static MineDataManager getInstance() {
        if(instance == null) {
            synchronized(MineDataManager.class) {
                if(instance == null) {
                    instance = new MineDataManager();
                }
            }
        }
        return instance;
    }
    /**
     * Stays null until a request returns data; once set, it is never cleared, so later calls skip
     * the network.
     */
    private AICopyWritingStyleScaleExample styleExample;

    public void loadStyleExample(final OnDataListener<AICopyWritingStyleScaleExample> callback) {
        if (styleExample == null) {
            HashMap<String, String> metaData = new HashMap<>();
            metaData.put("content", "twToImgStyle");
            // Posts request code "1165" with the JSON body {"content":"twToImgStyle"}. Only the
            // success path is handled here, so on failure the callback is not called from this
            // method.
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1165", GsonUtils.beanToJson(metaData), new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = GsonUtils.buildGson();
                    // An anonymous TypeToken subclass keeps the generic type argument, so Gson
                    // builds the inner data as AICopyWritingStyleScaleExample instead of a generic
                    // map.
                    Type apiResultT = new TypeToken<BaseNetBean<AICopyWritingStyleScaleExample>>() {
                    }.getType();
                    BaseNetBean<AICopyWritingStyleScaleExample> baseBean = gson.fromJson(result, apiResultT);
                    // If the response carries no data, this stays null, the callback receives
                    // null, and the next call sends the request again.
                    styleExample = baseBean.getData();
                    if(callback != null) {
                        callback.onSuccess(styleExample);
                    }
                }
            });
        } else {
            if(callback != null) {
                callback.onSuccess(styleExample);
            }
        }
    }

    /**
     * Twenty fixed strings kept in a public mutable array; nothing in this class changes or
     * reloads them.
     */
    public String[] recentPurchaseNotices = new String[]{
            "ID：16****78刚刚开通了终身会员",
            "ID：89****24  5分钟前开通了月度会员",
            "ID：53****59  24分钟前开通了年度会员",
            "ID：46****03  36分钟前开通了终身会员",
            "ID：48****92  刚刚开通了终身会员",
            "ID：73****13  43分钟前开通了月度会员",
            "ID：46****03  2小时前开通了年度会员",
            "ID：69****57  刚刚开通了终身会员",
            "ID：83****26  三小时前开通了年度会员",
            "ID：44****52  59分钟前开通了终身会员",
            "ID：80****54  4小时前开通了月度会员",
            "ID：19****26  23分钟前开通了终身会员",
            "ID：35****11  33分钟前开通了终身会员",
            "ID：14****52  35分钟前开通了月度会员",
            "ID：16****56  5小时前前开通了终身会员",
            "ID：88****23  8分钟前开通了终身会员",
            "ID：63****59  19分钟前开通了年度会员",
            "ID：13****72  28分钟前开通了月度会员",
            "ID：85****70  30分钟前开通了月度会员",
            "ID：15****43  27分钟前开通了终身会员",
    };
    public List<TextBean> getProblemList() {
        // Fills the list only when it is empty, so repeated calls do not add duplicates. Because
        // the same list object is returned, a caller that clears it causes the six entries to be
        // added again on the next call.
        if(problemList.isEmpty()) {
            // Each entry gets a position id from 0 to 5, paired with its own icon resource.
            problemList.add(new TextBean("重复扣款", null, 0, R.mipmap.icon_problem_01));
            problemList.add(new TextBean("支付成功会员未到账", null, 1, R.mipmap.icon_problem_02));
            problemList.add(new TextBean("设备登录限制冲突", null, 2, R.mipmap.icon_problem_03));
            problemList.add(new TextBean("购买了会员但功能无法使用", null, 3, R.mipmap.icon_problem_04));
            problemList.add(new TextBean("发票开具问题", null, 4, R.mipmap.icon_problem_05));
            problemList.add(new TextBean("其他问题", null, 5, R.mipmap.icon_problem_06));
        }
        return problemList;
    }
}
