/*
 * Displays one alarm as a row showing its time, label, switches and ringtone, and saves each
 * change at once. Every handler edits the held Alarm; store then saves it and redraws the row. The
 * row's id is the alarm id, which lets the activity route ringtone-picker results back to this
 * row.
 */
package com.mivolia.sbg.morningnews.view;

import android.app.*;
import android.content.*;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.*;
import android.widget.*;

import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean;
import com.mivolia.sbg.morningnews.dao.*;

public class AlarmListViewItem extends LinearLayout {

	protected TextView mRepeatSummaryTextView, mTimeTextView, mLabelTextView, mMeridianTextView;
	protected View mDetailContainer, mDetailToggle;
	protected ViewGroup mRepeatContainer;
	protected ImageView mExpandContractView;
	protected CheckBox mRepeatCheckBox, mVibrateCheckbox;
	protected CompoundButton mAlarmToggle;
	protected Button mRingtoneButton;
	protected AlarmTimePickerBean mAlarmTimePickerBean;
	protected AlarmDao mAlarmDao;

	private Alarm mAlarm;
	private boolean mShowing;

	public AlarmListViewItem(Context context) { super(context); setOrientation(VERTICAL); }

	public void setAlarm(Alarm alarm) {
		mAlarm = alarm;
		// The id is cast to int and also serves as the ringtone request code.
		setId((int) alarm.id);
		show();
	}

	/**
	 * While the flag is set, store does nothing, so redrawing cannot trigger another save or
	 * recurse.
	 */
	private void show() {
		mShowing = true; // setChecked calls the handlers
		int hour = mAlarm.time / 60;
		boolean is24Hour = DateFormat.is24HourFormat(getContext());
		// On a 12-hour clock, (hour + 11) % 12 + 1 maps 0 to 12 and 19 to 7, so 19:05 shows as
		// 7:05 with PM.
		mTimeTextView.setText(String.format("%d:%02d", is24Hour ? hour : (hour + 11) % 12 + 1, mAlarm.time % 60));
		mMeridianTextView.setText(is24Hour ? "" : hour < 12 ? "AM" : "PM");
		mLabelTextView.setText(mAlarm.label);
		mAlarmToggle.setChecked(mAlarm.enabled);
		mVibrateCheckbox.setChecked(mAlarm.vibrate);
		mRepeatCheckBox.setChecked(mAlarm.repeat);
		// The repeat details are visible only while repeat is on.
		mRepeatContainer.setVisibility(mAlarm.repeat ? VISIBLE : GONE);
		mRingtoneButton.setText(mAlarm.ringtone);
		mShowing = false;
	}

	/**
	 * Redrawing after the save shows the stored values, such as a new time.
	 */
	private void store() {
		if (!mShowing) {
			mAlarmDao.save(mAlarm);
			show();
		}
	}

	void onEnabledChanged(CompoundButton button, boolean isChecked) { mAlarm.enabled = isChecked; store(); }
	void onVibrateChanged(CompoundButton button, boolean isChecked) { mAlarm.vibrate = isChecked; store(); }
	void onRepeatChanged(CompoundButton button, boolean isChecked) { mAlarm.repeat = isChecked; store(); }
	void onTimeClicked() {
		// The picker opens at the alarm's current time; cancelling changes nothing, since only the
		// set callback stores.
		mAlarmTimePickerBean.show(mAlarm.time / 60, mAlarm.time % 60, (picker, hour, minute) -> {
			mAlarm.time = hour * 60 + minute;
			store();
		});
	}

	void onLabelClicked() {
		EditText input = new EditText(getContext());
		input.setText(mAlarm.label);
		new AlertDialog.Builder(getContext()).setView(input).setPositiveButton(android.R.string.ok, (dialog, which) -> {
			// Concatenation turns the editable text into a String.
			mAlarm.label = input.getText() + "";
			store();
		}).show();
	}

	/**
	 * The activity receives the result under this row's id and passes it to setRingtone.
	 */
	void onRingtoneClicked() {
		((Activity) getContext()).startActivityForResult(new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
				.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM), getId());
	}

	public void setRingtone(Uri ringtone) {
		// A null Uri clears the ringtone; otherwise its string form is stored and shown on the
		// button.
		mAlarm.ringtone = ringtone == null ? null : ringtone + "";
		store();
	}

	void onDeleteClicked() {
		// The alarm is deleted from the database first, then the row is removed from its parent
		// list.
		mAlarmDao.delete(mAlarm);
		((ViewGroup) getParent()).removeView(this);
	}
}
