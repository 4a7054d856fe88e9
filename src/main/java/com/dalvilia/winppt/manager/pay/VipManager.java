/*
 * Keeps one VipManager that asks the server for the user's VIP and coin data, stores the VIP end
 * time and status in CommonSetting, and posts RxBus "refresh" events. The "payVip" source polls
 * again at once while the stored end time is unchanged. It counts these retries in CommonSetting's
 * consume counter and stops once the counter passes 20.
 */
package com.dalvilia.winppt.manager.pay;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.manager.mine.CoinManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.mine.ConsumeInfo;
import com.dalvilia.winppt.network.bean.mine.UserRightsDataRsp;
import com.dalvilia.winppt.network.mine.BizGetConsumeInfoRequest;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import com.dalvilia.winppt.manager.pay.PayCallback;

/**
 * @Title: VipManager
 * @Description: Vip管理类
 */
public class VipManager implements  PayCallback{
    private static VipManager instance;
    private static Context appContext;
    /**
     * The context from the first getInstance call is kept in a static field, and contexts passed
     * later are ignored.
     */
    private VipManager( Context context) {
        appContext = context;
    }
    public static synchronized VipManager getInstance(Context mcontext){
        if (instance == null){
            instance = new  VipManager(mcontext);
        }
        return instance;
    }
    /**
     * vip购买结果监听
     */
    public interface VipCallback{
        void onSuccess();
        void onFailed(String msg);
    }
    /**
     * vip购买结果监听
     */
    public interface VipStatusListener{
        default void onSuccess(){};
        default void onStatusChanged(int status,String endtime){};
    }

    public interface ResultListener {
        void onConfirm();
        void onCancel();
    }


    /**
     * An empty status becomes "-1". Status "1" resets charge_num to 0. The listener is told of
     * success after the user info, vip and export refresh events are posted.
     */
    private void updateVipState(VipStatusListener payVipListener,String vipendtime,String vipStatus){
        UserInfoCache.getInstance().invalidate();
        if (StringUtil.isEmpty(vipStatus))vipStatus = "-1";
        CommonSetting.instance().setVipEndTime(vipendtime);
        CommonSetting.instance().setVipStatus(vipStatus);
        RxBus.get().post("refresh" ,new RxBusState("userinfo"));
        RxBus.get().post("refresh" ,new RxBusState("vip"));
        RxBus.get().post("refresh" ,new RxBusState("export"));
        if (vipStatus.equals("1")){
            SPUtils.put("charge_num", 0);
        }
        if (payVipListener !=null)payVipListener.onSuccess();
    }
    /**
     * 更新用户Vip状态信息
     */
    public void checkVipStatus(final String source, final VipStatusListener statusListener) {
        // When logged out, the VIP data is cleared and refresh events are posted, but the listener
        // gets no call.
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            CommonSetting.instance().setVipEndTime("");
            CommonSetting.instance().setVipStatus("-1");
            RxBus.get().post("refresh", new RxBusState("vip"));
            RxBus.get().post("refresh", new RxBusState("userinfo"));
            return;
        }
        if (!Utils.isHasNet(appContext)) {
            if (statusListener != null) {
                statusListener.onStatusChanged(400, "请检查网络");
            }
            return;
        }
        // The retry counter is reset only here. Counting from 0, unchanged responses trigger 21
        // retries before this stops polling without telling the listener.
        if (CommonSetting.instance().getConsumeNums()>20){
            CommonSetting.instance().setConsumeNums(0);
            return;
        }
        new BizGetConsumeInfoRequest(appContext).consumeInfo(new BizGetConsumeInfoRequest.BizGetConsumeInfoListener() {
            @Override
            public void onSuccessV9(UserRightsDataRsp userRightsDataRsp) {

            }

            @Override
            public void onSuccess(ConsumeInfo consumeInfo) {

                // The coin count is updated from every successful response, whatever the source.
                CoinManager.getInstance().setCoinCountFromString(consumeInfo.coins);
                if (source.equals("payVip")) {
                    // An end time equal to the stored one means the purchase is not reflected yet,
                    // so the counter grows and the request repeats without delay.
                    if (CommonSetting.instance().getVipEndTime().equals(consumeInfo.vipendtime)) {
                        int temp = CommonSetting.instance().getConsumeNums();
                        temp+=1;
                        CommonSetting.instance().setConsumeNums(temp);
                        checkVipStatus("payVip", statusListener);
                    }else {
                        updateVipState(statusListener,consumeInfo.vipendtime,consumeInfo.vipStatus);
                    }
                }else{
                    updateVipState(statusListener,consumeInfo.vipendtime,consumeInfo.vipStatus);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (statusListener != null) {
                    statusListener.onStatusChanged(400, "请求失败");
                }
            }
        });
    }

    /**
     * This runs a check with an empty source and no listener, so the result reaches callers only
     * through CommonSetting and RxBus events.
     */
    public void refreshVipStatus(final VipCallback callBack) {
        checkVipStatus("",null);
    }

}
