/*
 * Public string fields describing one writing record: objective, scene, content kind, timing, key,
 * and view and collection counts.
 */
package com.dalvilia.winppt.network.bean.mine;

public class PersonalInfo {
    //目标
    public String objective;
    //场景
    public String scene;
    //内容写作/格式写作
    public String content;
    public String time;
    public String timestamp;
    public String key;
    //点看数
    public String look;
    //收藏数
    public String collectNum;


}
