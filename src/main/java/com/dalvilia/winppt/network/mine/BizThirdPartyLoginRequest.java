/*
 * Logs a user in through a third-party or SMS account on a background thread and, on success,
 * copies the returned profile into the shared UserInfoCache singleton. start builds the request
 * map and sends it through RightsInterestsRequest.http, using command 10002 for a fresh login or
 * 10009 when a valid guest id is known. The reply is parsed with GsonUtils into Data, whose nested
 * data holds the profile; only code 0 with a payload reaches saveUserInfo, which also updates
 * stored guest id, base config, analytics and ban list before the listener hears of success.
 */
package com.dalvilia.winppt.network.mine;

import android.content.Context;
import android.text.TextUtils;

import com.mingyang.common.AppConfigManager;
import com.mingyang.common.bean.BaseConfig;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.manager.bean.BanInfo;
import com.dalvilia.winppt.manager.mine.BanManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.Data;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.GravityEngineHelper;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class BizThirdPartyLoginRequest {

    private final Context mContext;

    public BizThirdPartyLoginRequest(Context context) {
        this.mContext = context;
    }

    /**
     * Maps null to an empty string so cached profile fields are never null; the userId length
     * check in saveUserInfo relies on this.
     */
    private String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * A guest id counts only if it has at least two characters and is not "0"; for example "42"
     * passes while "7" and "" fail.
     */
    private boolean isValidGuestId(String guestid) {
        return !TextUtils.isEmpty(guestid)
                && guestid.length() > 1
                && !"0".equals(guestid);
    }

    private String getValidGuestId(String guestid) {
        return isValidGuestId(guestid) ? guestid : "";
    }

    /**
     * Writes the login reply into UserInfoCache and persists it with save(); param is the request
     * map from start, consulted only for the authunionid actually sent.
     */
    private void saveUserInfo(Data data,
                              String authtype,
                              String authname,
                              String authpassword,
                              String authunionid,
                              HashMap<String, Object> param) {
        UserInfoCache.getInstance().userId = valueOrEmpty(data.userid);
        UserInfoCache.getInstance().userCode = valueOrEmpty(data.usercode);
        UserInfoCache.getInstance().sid = valueOrEmpty(data.sid);

        // The stored guest id is cleared first so a stale one cannot outlive this login; it is
        // written back below only when the reply carries a valid one.
        SPUtils.remove("guestid");
        if (!isValidGuestId(data.guestid)) {
            UserInfoCache.getInstance().guestId = "";
            UserInfoCache.getInstance().name = valueOrEmpty(data.name);
        } else {
            UserInfoCache.getInstance().guestId = data.guestid;
            SPUtils.put("guestid", UserInfoCache.getInstance().guestId);
            // A guest reply may lack a real user id; an empty or "0" userid is then replaced by
            // the guest id, so the base config and analytics below receive it.
            if (UserInfoCache.getInstance().userId.length() < 1 || "0".equals(UserInfoCache.getInstance().userId)) {
                UserInfoCache.getInstance().userId = data.guestid;
            }
            // Guest names are a fixed prefix followed by the guest id, overriding any name in the
            // reply.
            UserInfoCache.getInstance().name = "用户" + data.guestid;
        }

        if (StringUtil.isEmpty(UserInfoCache.getInstance().deviceId)) {
            UserInfoCache.getInstance().deviceId = Utils.getValidDeviceId();
        }

        // Failures in the config or analytics update are printed and swallowed so they cannot stop
        // the profile from being saved.
        try {
            AppConfigManager.getInstance().getBaseConfig().setUserid(UserInfoCache.getInstance().userId);
            AppConfigManager.getInstance().getBaseConfig().setSid(UserInfoCache.getInstance().sid);
            JSONObject properties = new JSONObject();
            properties.put("userid", UserInfoCache.getInstance().userId);
            GravityEngineHelper.getInstance().getGravityEngineSDK().user_set(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty becomes 0, numeric text is parsed as is, "m" or "man" in any case gives 0,
        // anything else gives 1; for example "F" becomes "f" and is stored as 1, while "2" is
        // stored as 2.
        String sexStr = valueOrEmpty(data.sex).toLowerCase();
        if (StringUtil.isEmpty(sexStr)) {
            sexStr = "0";
        }
        if (StringUtil.isNumeric(sexStr)) {
            UserInfoCache.getInstance().sex = Integer.parseInt(sexStr);
        } else if ("m".equals(sexStr) || "man".equals(sexStr)) {
            UserInfoCache.getInstance().sex = 0;
        } else {
            UserInfoCache.getInstance().sex = 1;
        }
        UserInfoCache.getInstance().qq = valueOrEmpty(data.qq);
        UserInfoCache.getInstance().weixin = valueOrEmpty(data.weixin);
        UserInfoCache.getInstance().telephone = valueOrEmpty(data.telephone);
        UserInfoCache.getInstance().email = valueOrEmpty(data.email);
        UserInfoCache.getInstance().photo = valueOrEmpty(data.photo);
        UserInfoCache.getInstance().authType = authtype;
        UserInfoCache.getInstance().authName = authname;
        UserInfoCache.getInstance().authPassword = authpassword;
        // Prefers the authunionid put in the request, which carries the suffix for SMS logins;
        // when that key is absent or null, the raw argument is used, with null mapped to empty.
        Object authunionidRequest = param.get("authunionid");
        UserInfoCache.getInstance().authUnionid = authunionidRequest == null ? valueOrEmpty(authunionid) : authunionidRequest.toString();
        UserInfoCache.getInstance().isFirstLogin = data.isfirstlogin;
        UserInfoCache.getInstance().save();

        // Any ban recorded for the new user id is removed, and AppConfig.initialized is reset to
        // false whether or not a ban existed.
        BanInfo ban = BanManager.getInstance().getBanInfo(UserInfoCache.getInstance().userId);
        AppConfig.initialized = false;
        if (ban != null) {
            BanManager.getInstance().removeBan(UserInfoCache.getInstance().userId);
        }
    }

    /**
     * Returns at once; the work runs on a new thread, and nothing here posts listener calls to the
     * main thread.
     */
    public void start(final BizThirdPartyLoginListener listener, final String authtype, final String authname, final String authpassword,
                      final String name, final String sex, final String qq, final String telephone,
                      final String weixin, final String email, final String photo, final String authunionid) {
        new Thread(() -> {
            try {
                HashMap<String, Object> param = new HashMap<>();

                String cmd;

                param.put("authtype", authtype);
                param.put("authname", authname);
                param.put("authpassword", authpassword);
                param.put("name", name);
                param.put("sex", sex);
                param.put("qq", qq);
                param.put("telephone", telephone);
                param.put("weixin", weixin);
                param.put("email", email);
                param.put("photo", photo);

                // The listed third-party types, and logins whose telephone equals
                // PhoneUtils.getEmptyPhone(), send authunionid unchanged; SMS logins get a fixed
                // suffix appended; other types send none.
                if ("xiaomi".equals(authtype)
                        || "weixin".equals(authtype)
                        || "WX".equals(authtype)
                        || "qq".equals(authtype)
                        || telephone.equals(PhoneUtils.getEmptyPhone())) {
                    param.put("authunionid", authunionid);
                } else if ("SMS".equals(authtype)) {
                    param.put("authunionid", authunionid + "qianjiao");
                }

                // The guest id is read from SPUtils first and taken from the cache only when the
                // stored one is missing or invalid.
                String guestId = getValidGuestId((String) SPUtils.get("guestid", ""));
                if (TextUtils.isEmpty(guestId)) {
                    guestId = getValidGuestId(UserInfoCache.getInstance().guestId);
                }
                if (TextUtils.isEmpty(guestId)) {
                    cmd = "10002";
                } else {
                    cmd = "10009";
                }

                if (!TextUtils.isEmpty(guestId)) {
                    param.put("guestid", guestId);
                }

                RightsInterestsRequest.http(mContext, BizPath.BASE_API.getPath(), cmd, param, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Data data = GsonUtils.jsonToBean(result, Data.class);
                            Data realData = data == null ? null : data.data;
                            // Failure covers an unparsable reply, a non-zero code or a missing
                            // payload; code 100027 gets a fixed message, other failures pass the
                            // server's msg or a generic login-failed text.
                            if (data == null || data.code != 0 || realData == null) {
                                if (data != null && data.code == 100027) {
                                    listener.onFailed("请检查权限或升级版本");
                                } else {
                                    String msg = data == null ? "" : data.msg;
                                    listener.onFailed(TextUtils.isEmpty(msg) ? "登录失败" : msg);
                                }
                                return;
                            }

                            saveUserInfo(realData, authtype, authname, authpassword, authunionid, param);
                            // The listener receives the server's msg, or the raw JSON reply when
                            // msg is empty.
                            listener.onSuccess(TextUtils.isEmpty(data.msg) ? result : data.msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("登录失败");
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        listener.onFailed(error);
                    }
                });
            } catch (Exception e) {
                // Any exception while building or sending the request is reported as the literal
                // text "Exception".
                e.printStackTrace();
                listener.onFailed("Exception");
            }
        }).start();
    }

    /**
     * Results of start: onSuccess carries a message or raw reply, onFailed a displayable error
     * text.
     */
    public interface BizThirdPartyLoginListener {
        void onSuccess(String data);

        void onFailed(String error);
    }
}
