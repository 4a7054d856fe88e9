/*
 * Holds a user's balance and quota figures as public String fields filled from a response. It
 * implements Serializable, so an instance can be written out with Java serialization. textlength
 * nests further ConsumeInfo entries of the same shape.
 */
package com.dalvilia.winppt.network.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConsumeInfo implements Serializable {

    /**
     * descinfo : success
     * status : ok
     */
    public String userid;
    public String descinfo;
    public String status;
    public String coins;//金币
    public String sviplimit;
    public String sviptextnumMonth;
    public String svipendtime;
    public String coinsupdateindex;
    public String viptextnum;
    /**
     * This list nests the same type, so each entry carries the full field set even when only some
     * keys are present.
     */
    public List<ConsumeInfo> textlength;
    public String vipStatus;
    public String vipendtime;
    public String vipDays;
    public String viplimit;
    public String svipDays;
    public String viptextnumMonth;
    public String deladsnew;
    public String freetextsize;
    public String upsvipmonths;
    public String isshowtext;
    public String isinsvip;
    public String time;
    public String freetextnum;
    public String viptextsize;
    //小秘限制
    @SerializedName("originalnum")
    public String originalNum;//原创小秘已使用数量
    @SerializedName("seniornum")
    public String seniorNum;//智能小秘已使用数量
    @SerializedName("ainum")
    public String aiWriteNum;//智能文稿已使用数量

    @SerializedName("originallimit")
    public String originalLimit;//原创小秘限制总数量
    @SerializedName("seniorlimit")
    public String seniorLimit;//智能小秘限制总数量
    @SerializedName("ailimit")
    public String aiWriteLimit;//智能文稿限制总数量

}
