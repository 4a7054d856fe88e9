/*
 * Coupon record with public string fields. The coupo field nests a list of the same type, so one
 * object can carry several coupons.
 */
package com.dalvilia.winppt.network.bean;

import java.util.List;

public class CouponInfos {

	public String id;
	public String price;
	public String endtime;
	public String appid;
	public String valid;
	public String start_time;
	public String end_time;
	public String descinfo;
	public String desc;
	public String status;
	public List<CouponInfos> coupo;
}
