/*
 * Plain alarm record; time holds minutes past midnight, and an id of 0 makes save insert a new
 * row.
 */
package com.mivolia.sbg.morningnews.dao;

public class Alarm {
	public long id;
	public int time;
	public String label, ringtone;
	public boolean enabled = true, vibrate, repeat;
}
