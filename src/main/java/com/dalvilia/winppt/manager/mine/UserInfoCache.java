/*
 * Keeps the current user's profile and login ids in memory and stores them as a DES-encrypted JSON
 * file whose name is an MD5 hash built from the device id. The lazily built singleton loads that
 * file when it is created. If only a same-named file under the shared config path exists, it is
 * copied over first. Callers change the public fields and then call save, which also pushes userId
 * and sid into AppConfigManager. userId, userCode and sid are static, so they keep their values
 * when clear, invalidate or a failed isLoggedIn drops the instance and the next getInstance
 * reloads from disk.
 */
package com.dalvilia.winppt.manager.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.mingyang.common.AppConfigManager;
import com.dalvilia.baseutils.utils.HashUtil;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.DESEncrypter;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UserInfoCache {
    private static UserInfoCache instance = null;
    public String name = "";
    public int sex = 2;
    public String qq = "";
    public String telephone = "";
    public String weixin = "";
    public String email = "";
    public String photo = "";
    public int netCoins = 0;
    public String authType = "";
    public String authName = "";
    public String authPassword = "";
    public String authUnionid = "";
    public String province = "";
    public String city = "";
    public String area = "";
    /**
     * The three static ids change only when a loaded file carries the matching key, or through a
     * direct write or clear.
     */
    public static String userCode = "";
    public static String userId = "";
    public static String sid = "";
    public String deviceId = "";
    public String guestId = "";
    public String serverUpdateIndex = "0";
    /**
     * Neither save nor loadFile handles this flag, so it lasts only as long as this instance.
     */
    public boolean isFirstLogin = false;

    /**
     * Kept in insertion order and stored as one "|"-joined string under "musicids".
     */
    public ArrayList<String> musicIds = new ArrayList<>();

    /**
     * save, saveToFile and loadFile all use these key bytes, so changing it leaves existing files
     * unreadable.
     */
    private static final String ENCRYPT_KEY = "tts%2016";

    /**
     * Moving the shared file means copying it, deleting the source, then loading the copy. If the
     * copy throws, nothing is loaded and every field keeps its default, as it does when neither
     * file exists.
     */
    private UserInfoCache() {
        File file = new File(getFilePath());
        if (file.exists()) {
            loadFile(file);
        } else {
            File file1 = new File(getSharedConfigPath());
            if (file1.exists()) {
                try {
                    FileUtil.copyFile(file1, file);
                    file1.delete();
                    loadFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the whole file, using available() as its size, then decrypts and parses it. Each key
     * is applied only when present, so missing keys keep their current values. Any exception, such
     * as a failed decrypt or bad JSON, is caught and leaves the fields as far as they had been
     * set.
     */
    private void loadFile(File file) {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            byte[] password = ENCRYPT_KEY.getBytes();
            byte[] encryptbt = new byte[fin.available()];
            fin.read(encryptbt);
            byte[] decryptbt = DESEncrypter.desDecrypt(encryptbt, password);
            String json = new String(decryptbt);
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.containsKey("name")) {
                name = jsonObject.getString("name");
            }
            if (jsonObject.containsKey("sex")) {
                sex = jsonObject.getIntValue("sex");
            }
            if (jsonObject.containsKey("qq")) {
                qq = jsonObject.getString("qq");
            }
            if (jsonObject.containsKey("telephone")) {
                telephone = jsonObject.getString("telephone");
            }
            if (jsonObject.containsKey("weixin")) {
                weixin = jsonObject.getString("weixin");
            }
            if (jsonObject.containsKey("email")) {
                email = jsonObject.getString("email");
            }
            if (jsonObject.containsKey("photo")) {
                photo = jsonObject.getString("photo");
            }
            if (jsonObject.containsKey("netCoins")) {
                netCoins = jsonObject.getIntValue("netCoins");
            }
            if (jsonObject.containsKey("authType")) {
                authType = jsonObject.getString("authType");
            }
            if (jsonObject.containsKey("authName")) {
                authName = jsonObject.getString("authName");
            }
            if (jsonObject.containsKey("authPassword")) {
                authPassword = jsonObject.getString("authPassword");
            }
            if (jsonObject.containsKey("province")) {
                province = jsonObject.getString("province");
            }
            if (jsonObject.containsKey("city")) {
                city = jsonObject.getString("city");
            }
            if (jsonObject.containsKey("area")) {
                area = jsonObject.getString("area");
            }
            if (jsonObject.containsKey("serverupdateindexinclient")) {
                serverUpdateIndex = jsonObject.getString("serverupdateindexinclient");
            }
            if (jsonObject.containsKey("userid")) {
                userId = jsonObject.getString("userid");
            }
            if (jsonObject.containsKey("usercode")) {
                userCode = jsonObject.getString("usercode");
            }
            if (jsonObject.containsKey("guestid")) {
                guestId = jsonObject.getString("guestid");
            }
            if (jsonObject.containsKey("deviceId")) {
                deviceId = jsonObject.getString("deviceId");
            }
            if (jsonObject.containsKey("sid")) {
                sid = jsonObject.getString("sid");
            }
            if (jsonObject.containsKey("authUnionid")) {
                authUnionid = jsonObject.getString("authUnionid");
            }
            if (jsonObject.containsKey("musicids")) {
                // An empty stored string leaves the list unchanged, because setMusicIds returns
                // early on it.
                setMusicIds(jsonObject.getString("musicids"));
            }
            fin.close();
        } catch (Exception e) {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, and the first call reads and decrypts the file on the calling thread.
     */
    public static synchronized UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    /**
     * Deletes both the files-dir file and the shared-config file, then writes only the files-dir
     * one. clear passes an empty string, so the stored file then holds no fields.
     */
    private void saveToFile(String jsonString) {
        try {
            File f = new File(getFilePath());
            File authFile = new File(getSharedConfigPath());
            DebugLogs.AppLogger.log(getFilePath());
            DebugLogs.AppLogger.log(f.exists());
            if (f.exists()) {
                f.delete();
            }
            if (authFile.exists()) {
                authFile.delete();
            }

            byte[] key = ENCRYPT_KEY.getBytes();
            byte[] encryptbt = DESEncrypter.desEncrypt(jsonString.getBytes(), key);
            FileOutputStream fout;
            fout = new FileOutputStream(f);
            fout.write(encryptbt);
            fout.close();
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same file name as getFilePath; only the base directory differs.
     */
    private static String getSharedConfigPath() {
        return CommonConfig.getConfPath() + getFileName();
    }

    private static String getFilePath() {
        return BaseApplication.getInstance().getFilesDir().getAbsolutePath() + getFileName();
    }

    /**
     * Returns "default" when no device id is available; otherwise the MD5 of the id plus
     * "userinfo". A changed device id therefore points to a different file, and the earlier data
     * is not found.
     */
    public static String getFileName() {
        String sk = Utils.getDeviceId(BaseApplication.getInstance());
        if (StringUtil.isEmpty(sk)) {
            return "default";
        }
        sk = sk + "userinfo";
        return HashUtil.md5(sk);
    }

    /**
     * Drops the cached instance, so the next getInstance reads the saved file again.
     */
    public void invalidate() {
        instance = null;
    }

    public int getNetCoins() {
        return netCoins;
    }

    /**
     * Example: ["a","b","c"] gives "a|b|c", and an empty list gives "".
     */
    public String getMusicIdsString() {
        String ret = "";
        for (int i = 0; i < musicIds.size(); i++) {
            String id = musicIds.get(i);
            if (ret.length() != 0) {
                ret += "|";
            }
            ret += id;
        }
        return ret;
    }

    /**
     * Drops the singleton first, so the next getInstance builds a fresh object from the file.
     * Callers still holding this object see the blanked fields. It also resets the VIP end time
     * and status in CommonSetting and overwrites the file with empty content.
     */
    public void clear() {
        instance = null;
        name = "";
        email = "";
        sex = 2;
        qq = "";
        telephone = "";
        weixin = "";
        photo = "";
        netCoins = 0;
        authName = "";
        province = "";
        city = "";
        area = "";
        serverUpdateIndex = "";
        authPassword = "";
        userId = "";
        userCode = "";
        guestId = "";
        deviceId = "";
        sid = "";
        musicIds = new ArrayList<>();
        serverUpdateIndex = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        saveToFile("");
    }

    public boolean hasMusicId(String ID) {
        for (int i = 0; i < musicIds.size(); i++) {
            if (musicIds.get(i).equals(ID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Precedence is userCode, then userId, then guestId. Example: userCode "" and userId "55" give
     * "55".
     */
    public String getLoginId() {
        String loginId = "";
        if (!StringUtil.isEmpty(userCode)) {
            loginId = userCode;
        } else if (!StringUtil.isEmpty(userId)) {
            loginId = userId;
        } else {
            loginId = guestId;
        }
        return loginId;
    }

    /**
     * Needs sid and guestId longer than one character and guestId not "0"; unlike isLoggedIn it
     * ignores userId.
     */
    public boolean hasValidSession() {
        return StringUtil.isNotEmpty(sid)
                && StringUtil.isNotEmpty(guestId)
                && sid.length() > 1
                && guestId.length() > 1
                && !"0".equals(guestId);
    }

    public void addMusicId(String musicid) {
        int i;
        // The loop leaves i equal to the size only when no entry matched, so duplicates are never
        // appended.
        for (i = 0; i < musicIds.size(); i++) {
            if (musicIds.get(i).equals(musicid)) {
                break;
            }
        }
        if (i == musicIds.size()) {
            musicIds.add(musicid);
        }
    }

    /**
     * Replaces the whole list, so "3|7" gives ["3","7"]. An empty string keeps the current list
     * instead of clearing it, and a null argument throws on length().
     */
    public void setMusicIds(String musicids) {
        if (musicids.length() == 0) {
            return;
        }

        String[] ss = musicids.split("\\|");
        musicIds = new ArrayList<>();
        for (int i = 0; i < ss.length; i++) {
            String id = ss[i];
            musicIds.add(id);
        }
    }

    /**
     * Writes to disk at once, unlike direct field assignment, which needs an explicit save.
     */
    public void setNetCoins(int netCoins) {
        this.netCoins = netCoins;
        save();
    }

    /**
     * Serializes every persisted field except isFirstLogin. userId and sid reach AppConfigManager
     * before the file write, so the config is updated even when the write fails. Only the
     * files-dir copy is replaced; the shared-config file is left alone.
     */
    public void save() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("sex", sex);
        jsonObject.put("qq", qq);
        jsonObject.put("telephone", telephone);
        jsonObject.put("weixin", weixin);
        jsonObject.put("email", email);
        jsonObject.put("photo", photo);
        jsonObject.put("netCoins", netCoins);
        jsonObject.put("authType", authType);
        jsonObject.put("authName", authName);
        jsonObject.put("authPassword", authPassword);
        jsonObject.put("authUnionid", authUnionid);
        jsonObject.put("province", province);
        jsonObject.put("city", city);
        jsonObject.put("area", area);
        jsonObject.put("serverupdateindexinclient", serverUpdateIndex);
        jsonObject.put("userid", userId);
        jsonObject.put("usercode", userCode);
        jsonObject.put("guestid", guestId);
        jsonObject.put("sid", sid);
        jsonObject.put("musicids", getMusicIdsString());
        jsonObject.put("deviceId", deviceId);
        FileOutputStream fout = null;
        try {
            AppConfigManager.getInstance().getConfig().setUserid(userId);
            AppConfigManager.getInstance().getConfig().setSid(sid);
            String jsonString1 = jsonObject.toString();
            File f = new File(getFilePath());
            if (f.exists()) {
                f.delete();
            }
            byte[] key = ENCRYPT_KEY.getBytes();
            byte[] encryptbt = DESEncrypter.desEncrypt(jsonString1.getBytes(),key);
            fout = new FileOutputStream(f);
            fout.write(encryptbt);
            fout.close();
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A valid guest id decides the result alone. Example: guestId "12" with sid "" returns false
     * without checking userId and without dropping the instance. Only with no valid guest id does
     * a userId longer than one character count as logged in.
     */
    public boolean isLoggedIn() {
        boolean hasGuestSession = StringUtil.isNotEmpty(guestId)
                && guestId.length() > 1
                && !"0".equals(guestId);

        if (hasGuestSession) {
            return StringUtil.isNotEmpty(sid) && sid.length() > 1;
        }

        if (StringUtil.isNotEmpty(userId) && userId.length() > 1) {
            return true;
        }

        // 未登录时丢弃缓存实例，下次获取时重新从文件加载
        instance = null;
        return false;
    }

    public String getUserCodeOrId() {
        // Same as getLoginId without the guest fallback, so a guest-only session yields userId,
        // which may be empty.
        return StringUtil.isEmpty(userCode)?userId:userCode;
    }

}
