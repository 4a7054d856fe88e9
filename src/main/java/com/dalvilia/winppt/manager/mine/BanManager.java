/*
 * Keeps a per-user violation record in Hawk storage, stored under banKey as one HashMap from
 * userid to BanInfo, and holds the server's sensitive-word list in memory. recordViolation reads
 * that map and creates or increments the user's count. It compares the count with
 * GrayControlManager's ban number to set state "0" or "1", saves through saveBan, posts an RxBus
 * "refresh" event and shows a NoticeDialog. Every method that touches Hawk, directly or through
 * getBanMap, first calls ensureStorage, so Hawk is built before any read or write. syncUserInfo
 * asks the server for request "1104" and, on status "0", posts the same refresh event.
 */
package com.dalvilia.winppt.manager.mine;

import android.app.Activity;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.aiui.dialog.mine.NoticeDialog;
import com.dalvilia.winppt.manager.bean.BanInfo;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.rxbus.RxBusState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封禁记录与敏感词管理
 */
public class BanManager {
    private static BanManager instance;

    /**
     * Creates the single instance on the first call; the second null check inside the lock stops
     * two threads that both passed the first check from each building one.
     */
    public static BanManager getInstance() {
        if (instance == null) {
            synchronized (BanManager.class) {
                if (instance == null) {
                    instance = new BanManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static, and set again by every constructor call; it holds the application object, not an
     * Activity, and is used for Hawk setup and toasts.
     */
    private static Context context;
    private List<String> sensitiveWords;

    public BanManager() {
        context = BaseApplication.getInstance();
        sensitiveWords = new ArrayList<>();
    }

    /**
     * Key of the single Hawk entry that holds the whole userid-to-BanInfo map.
     */
    public static String banKey = "banAccount";

    /**
     * 请求服务器，成功后通知刷新用户信息
     */
    private void syncUserInfo() {

        // Sends request "1104" with empty parameters; on failure the server's description is shown
        // as a toast.
        NetRequestUtil.httpRequest(context,"1104","",new BizCallBackListener(){
            @Override
            public void onFailed(String descinfo) {
                ToastUtil.show(context,descinfo);
            }
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    // Status "0" means success; any other status shows the descinfo text instead.
                    // A reply missing either key throws JSONException, which is only printed.
                    if (data.getString("status").equals("0")) {
                        RxBus.get().post("refresh", new RxBusState("userinfo"));
                    } else {
                        String msg = data.getString("descinfo");
                        ToastUtil.show(context,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*****************************************操作封禁**********************************************/

    //获取所有标记数据
    public HashMap<String, BanInfo> getBanMap() {
        // May return null when nothing has been stored yet.
        ensureStorage();
        return Hawk.get(banKey);
    }

    //存储服务器下发的敏感词集合
    public void setSensitiveWords(List<String> words) {
        this.sensitiveWords = words;
    }

    //获取服务器下发的敏感词集合
    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    public boolean hasBanMap(){
        ensureStorage();
        if(Hawk.contains(banKey)){
            return true;
        }else {
            return false;
        }
    }

    // 添加违规记录,次数达到上限则标记封禁
    public void recordViolation(Activity activity, String userid) {
        // Builds the updated record: with no stored map or no entry for this user the count starts
        // at "1", otherwise the stored count goes up by one, e.g. "2" becomes "3".
        BanInfo banInfo = null;
        HashMap<String, BanInfo> banMap = getBanMap();
        if (banMap == null) {
            banInfo = new BanInfo();
            banInfo.userid = userid;
            banInfo.number = "1";
        } else {
            banInfo = banMap.get(userid);
            if (banInfo == null) {
                banInfo = new BanInfo();
                banInfo.userid = userid;
                banInfo.number = "1";
            } else {
                // The count is kept as a string, so a non-numeric stored value makes parseInt
                // throw NumberFormatException here.
                int number = Integer.parseInt(banInfo.number) + 1;
                banInfo.number = "" + number;
            }
        }

        //比对
        GrayControlManager pubInfo = GrayControlManager.getInstance();
        int allowNumber = pubInfo.getBanNum();
        // With a ban number of 3, counts 1 and 2 give state "0" and counts 3 and above give "1"; a
        // ban number of 0 or less marks the user at the first violation.
        if (Integer.parseInt(banInfo.number) < allowNumber) {
            banInfo.state = "0";
        } else {
            banInfo.state = "1";
        }
        // Saved before the refresh event is posted, so listeners that read getBanInfo see the new
        // count.
        saveBan(userid, banInfo);
        //通知刷新用户信息
        RxBus.get().post("refresh", new RxBusState("userinfo"));

        //弹出违规提示框
        NoticeDialog noticeDialog = new NoticeDialog(activity);
        // Notice type 2 is paired with the count just saved, so the dialog shows the same number
        // that was stored.
        noticeDialog.setNoticeType(2);
        noticeDialog.setViolationCount(Integer.parseInt(banInfo.number));
        noticeDialog.show();
    }

    //查询用户违规次数
    public BanInfo getBanInfo(String userid) {
        // Returns null both when nothing has been stored and when this user has no entry.
        ensureStorage();
        if (Hawk.contains(banKey)) {
            HashMap<String, BanInfo> banInfoHashMap = Hawk.get(banKey);
            if (banInfoHashMap.containsKey(userid)) {
                return banInfoHashMap.get(userid);
            }
        }
        return null;
    }

    /**
     * False for a null list as well as an empty one, since setSensitiveWords stores whatever list
     * it is given.
     */
    public boolean hasSensitiveWords() {
        if (sensitiveWords != null && !sensitiveWords.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 删除当前用户封禁信息
     */
    public void removeBan(String userid) {
        ensureStorage();
        if (Hawk.contains(banKey)) {
            HashMap<String, BanInfo> banInfoHashMap = Hawk.get(banKey);
            if (banInfoHashMap.containsKey(userid)) {
                // The map is written back only when the user was present; otherwise storage is
                // left untouched.
                banInfoHashMap.remove(userid);
                Hawk.put(banKey, banInfoHashMap);
            }
        }
    }

    /**
     * 清空所有封禁信息
     */
    public void clearBans() {
        ensureStorage();
        // Removes the whole map, so hasBanMap then returns false and getBanMap returns null until
        // saveBan runs again.
        Hawk.remove(banKey);
    }


    /**
     * 添加当前违规信息
     */
    public void saveBan(String userid, BanInfo banInfo) {
        ensureStorage();
        // Adds or overwrites this user's entry and writes the full map back; the first save
        // creates the map.
        if (Hawk.contains(banKey)) {
            HashMap<String, BanInfo> banInfoHashMap = Hawk.get(banKey);
            banInfoHashMap.put(userid, banInfo);
            Hawk.put(banKey, banInfoHashMap);
        } else {
            HashMap<String, BanInfo> banHashMap = new HashMap<>();
            banHashMap.put(userid, banInfo);
            Hawk.put(banKey, banHashMap);
        }
    }


    public void ensureStorage() {
        // Builds Hawk only when it has not been built yet, with MEDIUM encryption,
        // SharedPreferences storage and logging turned off.
        if (Hawk.isBuilt()==false){
            Hawk.init(context)
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSharedPrefStorage(context))
                    .setLogLevel(LogLevel.NONE)
                    .build();
        }
    }

}
