package com.tormezo.model;

/**
 * This is a plain mutable holder with no JSON parsing. Unlike the other models it is not
 * Serializable.
 */
public class RoundStats {

	
	private int score;
	
	private int putts;
	
	private int fairways;
	
	private int greens;
	
	private int penalties;
	
	/**
	 * The boxed Boolean is null until setCompleted is called. Unboxing it to boolean before then
	 * throws NullPointerException.
	 */
	private Boolean completed;
	
	private String notes;
	
	private int duration;
	
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setCompleted(Boolean completed) {
		this.completed = completed;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public int getPutts() {
		return putts;
	}

	public void setPutts(int putts) {
		this.putts = putts;
	}

	public int getFairways() {
		return fairways;
	}

	public void setFairways(int fairways) {
		this.fairways = fairways;
	}

	public int getGreens() {
		return greens;
	}

	public void setGreens(int greens) {
		this.greens = greens;
	}

	public int getPenalties() {
		return penalties;
	}

	public void setPenalties(int penalties) {
		this.penalties = penalties;
	}

	/**
	 * This can return null, as noted on the field.
	 */
	public Boolean getCompleted() {
		return completed;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getNotes() {
		return notes;
	}

	public int getDuration() {
		return duration;
	}
}
