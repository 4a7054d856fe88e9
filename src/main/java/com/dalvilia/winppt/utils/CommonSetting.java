/*
 * Provides a single shared accessor for persisted settings, with each getter and setter pair bound
 * to one fixed SPUtils key. The object holds no fields, so all state lives in SPUtils and every
 * instance() caller sees the same values. Limits and counters are stored as strings and parsed to
 * int when read. Other values are stored as int, boolean or String directly. When a key is absent,
 * the getters return fixed defaults ("" for text, "0" or 0 for numbers, true for most flags).
 */
package com.dalvilia.winppt.utils;

import android.os.Build;

public class CommonSetting {
    private static CommonSetting mSelf;

    private CommonSetting() {

    }

    /**
     * Synchronized so two threads calling it first at the same time still create only one
     * instance.
     */
    public synchronized static CommonSetting instance() {
        if (mSelf == null) {
            mSelf = new CommonSetting();
        }

        return mSelf;
    }



        public String getBackgroundMusicUrl() {
            return (String) SPUtils.get("BackgroundMusicUrl", "");
        }

        public void setBackgroundMusicUrl(String backgroundMusicUrl) {
            SPUtils.put("BackgroundMusicUrl",backgroundMusicUrl);
        }

    public String getVideoUrl() {
        return (String) SPUtils.get("RealVideoUrl", "");
    }

    public void setVideoUrl(String videoUrl) {
        SPUtils.put("RealVideoUrl",videoUrl);
    }

    public String getFeedBackUrl() {
        return (String) SPUtils.get("FeedBackUrl", "");
    }

    public void setFeedBackUrl(String feedBackUrl) {
        SPUtils.put("FeedBackUrl",feedBackUrl);
    }

    /**
     * An unset limit reads as 0. A stored value that is not a decimal integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getAIWriteLimit() {

        String limit = (String)SPUtils.get("AIWriteLimit", "0");

        return Integer.parseInt(limit);
    }

    public void setAIWriteLimit(String limit) {
        // Whatever StringUtil.isEmpty treats as empty is stored as "2147483647", which the getter
        // parses back as Integer.MAX_VALUE.
        if(StringUtil.isEmpty(limit)){
            limit = String.valueOf(Integer.MAX_VALUE);
        }

        SPUtils.put("AIWriteLimit",limit+"");

    }

    public int getAIWriteNum() {
        String num = (String)SPUtils.get("AIWriteNum", "0");
        return Integer.parseInt(num);
    }

    /**
     * Stored unchecked, so the caller must pass a decimal integer string or getAIWriteNum will
     * throw when parsing it.
     */
    public void setAIWriteNum(String num) {
        SPUtils.put("AIWriteNum", num);

    }


    public int getSeniorLimit() {

        String limit = (String)SPUtils.get("SeniorLimit", "0");

        return Integer.parseInt(limit);
    }

    /**
     * Same empty-to-Integer.MAX_VALUE rule as setAIWriteLimit.
     */
    public void setSeniorLimit(String limit) {
        if(StringUtil.isEmpty(limit)){
            limit = String.valueOf(Integer.MAX_VALUE);
        }

        SPUtils.put("SeniorLimit",limit+"");

    }

    public int getSeniorNum() {
        String num = (String)SPUtils.get("SeniorNum", "0");
        return Integer.parseInt(num);
    }

    public void setSeniorNum(String num) {
        SPUtils.put("SeniorNum", num);

    }

    public int getOriginalLimit() {

        String limit = (String)SPUtils.get("OriginalLimit", "0");

        return Integer.parseInt(limit);
    }

    /**
     * Same empty-to-Integer.MAX_VALUE rule as setAIWriteLimit.
     */
    public void setOriginalLimit(String limit) {
        if(StringUtil.isEmpty(limit)){
            limit = String.valueOf(Integer.MAX_VALUE);
        }

        SPUtils.put("OriginalLimit",limit+"");

    }

    public int getOriginalNum() {
        String num = (String)SPUtils.get("OriginalNum", "0");
        return Integer.parseInt(num);
    }

    public void setOriginalNum(String num) {
        SPUtils.put("OriginalNum", num);

    }

    public String getVipStatus() {
        // Both branches yield "" for a missing key; the contains check only skips the read.
        if(SPUtils.contains("VipStatus")){
            return (String)SPUtils.get("VipStatus", "");
        }else{
            return "";
        }

    }

    public void setVipStatus(String vipStatus) {
        SPUtils.put("VipStatus",vipStatus);
    }



    public String getVipEndTime() {
        if(SPUtils.contains("VipEndTime")){
            return (String)SPUtils.get("VipEndTime", "");
        }else{
            return "";
        }

    }

    public void setVipEndTime(String VipEndTime) {
        // Normalises anything StringUtil.isEmpty treats as empty to "" before storing.
        if(StringUtil.isEmpty(VipEndTime)){
            VipEndTime = "";
        }
        SPUtils.put("VipEndTime",VipEndTime);
    }

    public int getCameraFreeNums() {
        return (int)SPUtils.get("freeNum", 0);
    }

    public void setCameraFreeNums(int freeNum) {
        SPUtils.put("freeNum",freeNum);
    }

    public int getConsumeNums() {
        if(SPUtils.contains("consume_num")){
            return (int)SPUtils.get("consume_num", 0);
        }else{
            return 0;
        }

    }

    public void setConsumeNums(int num) {
        SPUtils.put("consume_num",num);
    }

    public int getChargeVersion() {
        int version;
        // Any exception, such as a ClassCastException when the stored value is not an Integer,
        // makes the version read as 0.
        try {
            if(SPUtils.contains("rechargeVersion")){
                version = (int)SPUtils.get("rechargeVersion", 0);
            }else{
                version = 0;
            }
        }catch (Exception e){
            version = 0;
        }
        return version;
    }

    public void setChargeVersion(int version) {
        SPUtils.put("rechargeVersion",version);
    }


    public boolean getIsClipboardEnable(){
        // On Android 10 (API 29) and above this always returns false, whatever the setter stored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return false;
        }
        return (boolean) SPUtils.get("IsClipboardEnable",true);
    }
    public void setIsClipboardEnable(boolean IsClipboardEnable){

        SPUtils.put("IsClipboardEnable",IsClipboardEnable);
    }

    public String getIsTodayFirst(){
        // Flags are stored as strings; a missing key reads as "0".
        if(SPUtils.contains("isToday")){
            return (String) SPUtils.get("isToday","0");
        }else{
            return "0";
        }

    }

    public void setIsTodayFirst(String isTody){

        SPUtils.put("isToday",isTody);
    }

    public String getIsRetainFirst(){
        if(SPUtils.contains("isRetainToday")){
            return (String) SPUtils.get("isRetainToday","0");
        }else{
            return "0";
        }

    }

    public void setIsRetainFirst(String isRetain){

        SPUtils.put("isRetainToday",isRetain);
    }


    /**
     * Defaults to true until the setter stores a value.
     */
    public boolean getISShowNextTip(){
        return (boolean) SPUtils.get("ISShowNextTip",true);
    }

    public void setISShowNextTip(boolean isTrue){

        SPUtils.put("ISShowNextTip",isTrue);
    }



}
