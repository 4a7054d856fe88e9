/*
 * Singleton that starts a login request, either with a phone number or with third-party
 * authorization data, and reports the result to a LoginCallback. Each public method stores the
 * callback in a shared field, then posts its input to a Handler, so BizThirdPartyLoginRequest is
 * built and started on that handler's looper thread. On success both paths bump a per-method login
 * counter in SPUtils, post a "login" refresh event on RxBus and ask VipManager to check VIP
 * status.
 */
package com.dalvilia.winppt.manager.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.aiui.activity.personal.PersonalInfoCache;
import com.dalvilia.winppt.manager.pay.VipManager;
import com.dalvilia.winppt.network.bean.ParamsInfos;
import com.dalvilia.winppt.network.mine.BizThirdPartyLoginRequest;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.SPUtils;

/**
 * 第三方登录接口实现
 */
public class ThirdPartyLoginManager implements ClipboardContract.ClipboardOperator{

    private Context appContext;
    /**
     * Shared by both login paths and replaced on every call, so a response reports to whichever
     * callback was set most recently.
     */
    private LoginCallback callback;
    private static ThirdPartyLoginManager instance;
    private ThirdPartyLoginManager(Context context){
        this.appContext = context;
    }

    /**
     * The whole method is synchronized. The context from the first call is kept and later ones are
     * ignored.
     */
    public static synchronized ThirdPartyLoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThirdPartyLoginManager(context);
        }
        return instance;
    }

    /**
     * paramInfo must be non-null, because thirdPartyHandler reads its fields without a check.
     */
    public void loginWithParams(final ParamsInfos paramInfo, final LoginCallback callBack){
        this.callback = callBack;
        Message message = new Message();
        message.what = 0;
        message.obj = paramInfo;
        thirdPartyHandler.sendMessage(message);
    };

    /**
     * The number s fills several request fields, one of them derived from it. The what code set
     * here is never read by loginHandler.
     */
    public void loginWithPhone(final String s,final LoginCallback callBack){
        this.callback = callBack;
        Message message = new Message();
        message.what = 0;
        message.obj = s;
        loginHandler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            String s = (String) msg.obj;
            new BizThirdPartyLoginRequest(appContext)
                    .start(new BizThirdPartyLoginRequest.BizThirdPartyLoginListener() {
                        @Override
                        public void onFailed(String str) {
                            // callback is read when the response arrives, not captured when the
                            // call was made.
                            callback.onFailed(str);
                        }

                        @Override
                        public void onSuccess(String str) {
                            // callback is told before the counter and events are updated, the
                            // reverse of the third-party path.
                            callback.onSuccess();
                            // The stored value defaults to 0, so the first phone login writes 1
                            // and the next writes 2.
                            int count1 = (int)SPUtils.get(PersonalInfoCache.USERINFO_PHONE_KEY, 0);//手机登录次数
                            SPUtils.put(PersonalInfoCache.USERINFO_PHONE_KEY,count1+1);
                            RxBus.get().post("refresh", new RxBusState("login"));
                            VipManager.getInstance(appContext).checkVipStatus("", null);

                        }
                    },"SMS",s,s+"andwnppt",s,"","",s,"","","",s);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler thirdPartyHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            ParamsInfos authorizedStatus = (ParamsInfos) msg.obj;
            new BizThirdPartyLoginRequest(appContext)
                    .start(new BizThirdPartyLoginRequest.BizThirdPartyLoginListener() {
                        @Override
                        public void onFailed(String str) {
                            // A failure here also posts a "hide_logining" refresh event, which the
                            // phone path never does.
                            callback.onFailed(str);
                            RxBus.get().post("refresh", new RxBusState("hide_logining"));
                        }

                        @Override
                        public void onSuccess(String str) {
                            // The event and the counter update run before callback.onSuccess.
                            RxBus.get().post("refresh", new RxBusState("login"));
                            int count1 = (int)SPUtils.get(PersonalInfoCache.USERINFO_THIRD_KEY, 0);
                            SPUtils.put(PersonalInfoCache.USERINFO_THIRD_KEY,count1+1);
                            VipManager.getInstance(appContext).checkVipStatus("", null);
                            callback.onSuccess();
                        }
                    }
                    ,authorizedStatus.authtype,authorizedStatus.authname,authorizedStatus.authpassword,authorizedStatus.name,authorizedStatus.sex,"","","","",authorizedStatus.photo,authorizedStatus.authunionid);
        }
    };

    /**
     * Success carries no data, so the response string is dropped.
     */
    public interface LoginCallback{

        void onSuccess();

        void onFailed(String str);
    }

}
