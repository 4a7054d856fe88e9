/*
 * Flat, Serializable bag of request parameters whose public fields callers set directly. Most
 * fields are strings, with a few lists, booleans, an int and a map. It can nest itself three ways:
 * message holds a list of ParamsInfos, and param and base each hold one, so a request can carry
 * sub-objects of the same shape.
 */
package com.dalvilia.winppt.network.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ParamsInfos implements Serializable {
	public String appid;
	public String keywords;
	public String ap;
	public String challenge;
	public String parameter1;
	public String sid;
	public String ua;
	public String osid;
	public String content;
	public String timestamp;
	public String deviceid;
	public String name;
	public String sign;
	public List<String> conditions;
	public String df;
	public String sha1;
	public String email;
	public String photo;
	public String apiVersion;
	public String sex;
	public String qq;
	public String userid;
	public String pid;
	public List<String> plugins;
	public String weixin;
	public String telephone;
	public boolean hasContent;
	public int intensity;
	public boolean needtree;
	public String parameter2;
	public String parameter3;
	public String promptId;
	public String scene;
	public String lg;
	public String outlineId;
	public String grade;
	public String course;
	public String teachingPurpose;
	public String system;
	public String version;
	public String achievement;
	public String templateId;
	public String customTemplateId;
	public String link;
	public String taskId;
	public String type;
	/**
	 * conditionsMap is a HashMap, which is itself serializable. It is separate from the conditions
	 * list, and nothing here keeps the two in step.
	 */
	public HashMap<String, String> conditionsMap;
	public String language;

	public boolean newFormat;
	public boolean isCustomTemplate;
	public String projectTopic;
	public String experience;
	public String period;
	public String modelCode;
	public String mainIdea;
	public String writingRequirements;
	public String outlineText;
	public String sheet;
	public String prospect;
	public String longText;
	public String job;
	public String reporter;
	public String teachingContent;
	public List<ParamsInfos> message;
	public String changeType;
	public String cmd;
	public String audience;
	public String authname;
	public String authpassword;
	public String authtype;
	public String authunionid;


	public ParamsInfos param;
	public ParamsInfos base;
    public String coverLink;
    /**
     * appId and appid are distinct fields, so setting one leaves the other unchanged.
     */
    public String appId;
}
