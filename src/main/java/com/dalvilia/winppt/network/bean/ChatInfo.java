/*
 * Chat response shape with public fields. Its data field has the same type, so a reply can nest a
 * further ChatInfo. Only illegalTexts goes through accessors.
 */
package com.dalvilia.winppt.network.bean;

import java.util.List;

public class ChatInfo {
	public int code;
	public ChatInfo data;
	public String id;
	public String answer;
	public String question;
	public String message;
	public String outputContent;
	public List<String> results;
	private List<String> illegalTexts;

	public List<String> getIllegalTexts() {
		return illegalTexts;
	}

	public void setIllegalTexts(List<String> illegalTexts) {
		this.illegalTexts = illegalTexts;
	}
}
