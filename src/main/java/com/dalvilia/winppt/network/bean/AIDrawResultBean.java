/*
 * Carries one drawing result: its id, the results as a single string, and whether addLogo is set.
 * It has plain accessors and no logic.
 */
package com.dalvilia.winppt.network.bean;

public class AIDrawResultBean {

	private String id;
	private String results;
	private boolean addLogo;

	public boolean isAddLogo() {
		return addLogo;
	}

	public String getId() {
		return id;
	}


	public String getResults() {
		return results;
	}


	public void setAddLogo(boolean addLogo) {
		this.addLogo = addLogo;
	}

	public void setId(String id) {
		this.id = id;
	}


	public void setResults(String results) {
		this.results = results;
	}

}
