/*
 * Mutable holder for one round's statistics, with plain getters and setters and no parsing or
 * validation. The ints default to 0, scorecardId to null, and played to null until it is set.
 * Callers decide what page and updateFlag mean; nothing here reads or changes them.
 */
package com.tormezo.model;

public class RoundStats {

	
	private int page;
	
	private int score;
	
	private int fir;
	
	private int penalty;
	
	private int putts;
	
	/**
	 * The boxed Boolean is null until setPlayed is called. Unboxing it to boolean before then
	 * throws NullPointerException.
	 */
	private Boolean played;
	
	private String scorecardId;
	
	/**
	 * Stored and returned as given; no code here changes it when other fields are set.
	 */
	private int updateFlag;
	
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPlayed(Boolean played) {
		this.played = played;
	}

	public void setScorecardId(String scorecardId) {
		this.scorecardId = scorecardId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getFir() {
		return fir;
	}

	public void setFir(int fir) {
		this.fir = fir;
	}

	public int getPenalty() {
		return penalty;
	}

	public void setPenalty(int penalty) {
		this.penalty = penalty;
	}

	public int getPutts() {
		return putts;
	}

	public void setPutts(int putts) {
		this.putts = putts;
	}

	public Boolean getPlayed() {
		return played;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getScorecardId() {
		return scorecardId;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}
}
