/*
 * Extends WoBaseResponse with a text message and five further text fields, each with a plain
 * setter and getter; values are stored as given, and any field that was never set reads back as
 * null.
 */
package com.elsavio.dabu.bean;

public class SignEntity extends WoBaseResponse{
	private String message;
	/**
	 * continuous_d, accumulate_d and the score fields are kept as Strings, so callers must parse
	 * them before adding or comparing, and non-numeric text is not rejected here.
	 */
	private String continuous_d;
	private String giveyd;
	private String accumulate_d;
	private String totalscore;
	private String actionscore;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setContinuous_d(String continuous_d) {
		this.continuous_d = continuous_d;
	}

	public void setGiveyd(String giveyd) {
		this.giveyd = giveyd;
	}

	public void setAccumulate_d(String accumulate_d) {
		this.accumulate_d = accumulate_d;
	}

	public void setTotalscore(String totalscore) {
		this.totalscore = totalscore;
	}

	public void setActionscore(String actionscore) {
		this.actionscore = actionscore;
	}

	public String getMessage() {
		return message;
	}

	public String getContinuous_d() {
		return continuous_d;
	}

	public String getGiveyd() {
		return giveyd;
	}

	public String getAccumulate_d() {
		return accumulate_d;
	}

	public String getTotalscore() {
		return totalscore;
	}

	public String getActionscore() {
		return actionscore;
	}

}
