/*
 * Opens a time-picker dialog in the context's 12- or 24-hour format and passes the chosen hour and
 * minute to the caller's listener.
 */
package com.mivolia.sbg.morningnews.bean;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

public class AlarmTimePickerBean {

	/**
	 * Must be set before show is called.
	 */
	protected Context mContext;

	public void show(int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
		new TimePickerDialog(mContext, listener, hour, minute, DateFormat.is24HourFormat(mContext)).show();
	}
}
