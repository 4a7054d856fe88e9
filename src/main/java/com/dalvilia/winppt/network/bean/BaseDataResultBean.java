/*
 * Generic wrapper for paged or file-style responses, with page numbers and page size kept as
 * strings and the item lists typed by T. The fields list and results are deprecated in favour of
 * record. Each getter still returns only its own field, so no getter falls back from one list to
 * another, and callers must read the field the response actually fills.
 */
package com.dalvilia.winppt.network.bean;

import java.util.List;

public class BaseDataResultBean<T> {
	/**
	 * The paging values are strings, so callers parse them before doing arithmetic, and a missing
	 * value stays null rather than 0.
	 */
	private String pageNo;
	private String pageSize;
	private String outLineId;
	@Deprecated
	private List<T> list;
	private List<T> record;
	private String url;
	private String fileUrl;
	@Deprecated
	private List<T> results;
	private String prefixUrl;


	public String getFileUrl() {
		return fileUrl;
	}

	public List<T> getList() {
		return list;
	}

	public String getOutLineId() {
		return outLineId;
	}

	public String getPageNo() {
		return pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getPrefixUrl() {
		return prefixUrl;
	}

	public List<T> getRecord() {
		return record;
	}

	public List<T> getResults() {
		return results;
	}

	public String getUrl() {
		return url;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public void setOutLineId(String outLineId) {
		this.outLineId = outLineId;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPrefixUrl(String prefixUrl) {
		this.prefixUrl = prefixUrl;
	}

	public void setRecord(List<T> record) {
		this.record = record;
	}

	public void setResults(List<T> results) {
		this.results = results;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
