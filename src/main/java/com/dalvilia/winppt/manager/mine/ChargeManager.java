/*
 * Maintains the list of charge products, taken from the server, from an encrypted local file or
 * from the bundled asset "charge.data". handle is the entry point: refreshIfNeeded reads the file
 * path and both versions, then refetches when the remote version is newer or the last fetch is
 * older than 7200 seconds. Otherwise it loads from the file only while the list is empty.
 * refreshCharges sends request "1041" when a network is present. On success it writes encrypted
 * JSON to filePath and records the version; on failure, or when offline, it falls back to the file
 * and then to the asset. filePath and remoteVersion are assigned only in refreshIfNeeded, so
 * saveCharges and refreshCharges use the values from its last run.
 */
package com.dalvilia.winppt.manager.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.manager.bean.ChargeInfo;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.Data;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.Base64DES;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值商品数据管理
 * 每次访问，先判断缓存更新时间是否过期，是否要更新，如果需要，刷新缓存
 */
public class ChargeManager extends TextHandler {
    private Context context;
    private static ChargeManager instance;
    /**
     * The same key is passed to Base64DES to encrypt the local file and to decrypt both that file
     * and the bundled asset.
     */
    private static final String chargeKey = "charge";
    private String filePath;
    private int remoteVersion =0;
    private int localVersion =0;
    private List<ChargeInfo> charges = new ArrayList<>();
    /**
     * Filled lazily by getBundledCharges and kept apart from charges, so the defaults stay
     * available whatever the server sends.
     */
    private List<ChargeInfo> bundledCharges = new ArrayList<>();
    private List<ChargeInfo> cachedCharges = new ArrayList<>();

    public ChargeManager(Context ctx) {
        context = ctx;
    }

    //从远端网络刷新缓存数据
    private void refreshCharges() {
        if (Utils.isHasNet(context)) {
            // The fetch time is recorded before the request, so a failed request also starts a new
            // two-hour window.
            SPUtils.put("charge_time", System.currentTimeMillis() / 1000L);
            NetRequestUtil.httpRequest(context, "1041", "", new BizCallBackListener() {
                @Override
                public void onFailed(String descinfo) {
                    // Fallback order: the cached file first, then the bundled asset.
                    File file = new File(filePath);
                    if (file.exists()) {
                        loadChargesFromFile(file);
                    } else {
                        String product = FileUtil.readJson(context, "charge.data");
                        product = Base64DES.decrypt(product, chargeKey);
                        Gson gson = new Gson();
                        charges = gson.fromJson(product, new TypeToken<List<ChargeInfo>>() {
                        }.getType());
                    }
                }

                @Override
                public void onSuccess(String response) {
                    Gson gson = new Gson();
                    Data data = gson.fromJson(response, Data.class);
                    // Replaces the list with the server's products, stores remoteVersion as the
                    // local version so the version branch stays idle until the remote value rises,
                    // then overwrites the file with encrypted JSON (the false argument means no
                    // append).
                    charges = data.product;
                    CommonSetting.instance().setChargeVersion(remoteVersion);
                    String content = gson.toJson(charges);
                    content = Base64DES.encrypt(content, chargeKey);
                    FileUtil.saveFile(filePath, content, false);
                }
            });
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                loadChargesFromFile(file);
            } else {
                String product = FileUtil.readJson(context, "charge.data");
                product = Base64DES.decrypt(product, chargeKey);
                Gson gson = new Gson();
                charges = gson.fromJson(product, new TypeToken<List<ChargeInfo>>() {
                }.getType());
            }
        }
    }


    public static ChargeManager getInstance() {
        if (instance == null) {
            synchronized (ChargeManager.class) {
                if (instance == null) {
                    Context context = BaseApplication.getInstance();
                    instance = new ChargeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 按版本号和缓存时间（两小时）决定是否刷新充值数据
     */
    private void refreshIfNeeded() {
        // All four values are read fresh on every call, so a changed remote version is noticed at
        // the next handle.
        filePath = CommonConfig.getChargeFilePath();
        localVersion = CommonSetting.instance().getChargeVersion();
        GrayControlManager publicRes = GrayControlManager.getInstance();
        remoteVersion = publicRes.getChargeVersion();

            File chargeFile = new File(filePath);
            // Example: local 3 and remote 4 delete the file and refetch; remote 4 and local 4 fall
            // through to the time check.
            if (remoteVersion > localVersion) { //远程版本高于本地版本,直接刷新
                chargeFile.delete();
                refreshCharges();
            } else {
                Long currentTime = System.currentTimeMillis() / 1000;
                long oldTime = (long) SPUtils.get("charge_time", 0L);
                // 7200 seconds is two hours. Example: now 10000 and last fetch 2000 differ by
                // 8000, so it refreshes; the default of 0 makes the first run always refresh.
                if (currentTime - oldTime > 7200) {
                    //大于两小时,刷新网络数据
                    if (chargeFile.exists()) {
                        chargeFile.delete();
                    }
                    refreshCharges();
                } else {
                    // Inside the window with equal versions, it loads only when the list is empty,
                    // so a list already in memory is kept as it is.
                    if (charges == null || charges.size() == 0) {
                        //版本一致,读取本地文件
                        if (chargeFile.exists()) {
                            loadChargesFromFile(chargeFile);
                        } else { //没有本地缓存数据,刷新网络数据
                            refreshCharges();
                        }
                    }
                }
            }
    }

    /**
     * Decrypts and parses each line in turn, so the last line wins. A null result, or a first item
     * that serialises to "{}", discards the file and refetches. Any exception, such as get(0) on
     * an empty list or a failed decrypt, is swallowed and leaves charges as last assigned.
     */
    private void loadChargesFromFile(File file) {
        try {
            InputStream inputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String json;
            while ((json = bufferedReader.readLine()) != null) {
                Gson gson = new Gson();
                json = Base64DES.decrypt(json, chargeKey);
                charges = gson.fromJson(json, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                if ((charges==null)) {
                    file.delete();
                    refreshCharges();
                    return;
                } else {
                    if (gson.toJson(charges.get(0)).equals("{}")) {
                        // deleteOnExit only schedules removal for when the VM exits, so the file
                        // stays on disk until the refetch overwrites it.
                        file.deleteOnExit();
                        refreshCharges();
                        return;
                    }
                }
            }
            // Reached only after every line parsed cleanly, so the file counts as matching the
            // current remote version.
            CommonSetting.instance().setChargeVersion(remoteVersion);
            inputStream.close();
        } catch (Exception e) {
            //本地加密文件有误
        }
    }

    /**
     * 保存充值数据并记录版本
     */
    public void saveCharges(List<ChargeInfo> list) {
        // Writes to the filePath and records the remoteVersion set by the last refreshIfNeeded.
        this.charges = list;
        CommonSetting.instance().setChargeVersion(remoteVersion);
        Gson gson = new Gson();
        String chargeString = gson.toJson(list);
        chargeString = Base64DES.encrypt(chargeString, chargeKey);
        FileUtil.saveFile(filePath, chargeString, false);
    }

    /**
     * 获取默认数据
     */
    public List<ChargeInfo> getBundledCharges() {
        // Decodes the asset once and parses it again only while the result is null or empty.
        if (bundledCharges == null || bundledCharges.size() == 0) {
            String product = FileUtil.readJson(context, "charge.data");
            product = Base64DES.decrypt(product, chargeKey);
            Gson gson = new Gson();
            bundledCharges = gson.fromJson(product, new TypeToken<List<ChargeInfo>>() {
            }.getType());
        }

        return bundledCharges;
    }

    /**
     * 获取服务器端数据或本地缓存
     */
    public List<ChargeInfo> getCharges() {
        // Returns whatever list was last assigned; nothing is loaded here, so it reflects the last
        // handle or saveCharges.
        return charges;
    }


    @Override
    public void handle(String type) {
        refreshIfNeeded();
    }

    //是否是VIP
    public boolean isVip() {
        String vipStatus = CommonSetting.instance().getVipStatus();
        // True only when the stored VIP status is exactly "1".
        if (!StringUtil.isEmpty(vipStatus) && "1".equals(vipStatus)) {
            return true;
        }
        return false;
    }
}
