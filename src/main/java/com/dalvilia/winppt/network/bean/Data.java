/*
 * Serializable response shape with public fields for user, status and message values, and data
 * nests another Data. Serializing a filled product or items list succeeds only if ChargeInfo and
 * PPTModelInfo are serializable too.
 */
package com.dalvilia.winppt.network.bean;

import com.dalvilia.winppt.manager.bean.ChargeInfo;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
	public String usercode;
	public String status;
	public String userid;
	public String guestid;
	public String sid;
	public String name;
	public String msg;
	public String photo;
	public boolean isfirstlogin;
	public String text;
	public String content;
	public Data data;
	public int code;
    public String message;

    //user info
	public String email;
	public String sex;
	public String qq;
	public String telephone;
	public String weixin;

	public List<ChargeInfo> product;

	public List<PPTModelInfo> items;
}
