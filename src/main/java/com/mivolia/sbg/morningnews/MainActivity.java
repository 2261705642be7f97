/*
 * Builds a vertical list with an add button first, then one row per stored alarm, and shows the
 * current weather in the title. New alarms are saved before their row is built, so each row gets a
 * real id. The activity registers with the shared weather producer and must unregister when
 * destroyed. It routes ringtone-picker results to the row whose view id equals the request code.
 */
package com.mivolia.sbg.morningnews;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.widget.*;

import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean_;
import com.mivolia.sbg.morningnews.dao.*;
import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.producer.WeatherProducer_;
import com.mivolia.sbg.morningnews.rest.WeatherClient_;
import com.mivolia.sbg.morningnews.view.*;

import org.json.JSONObject;

import java.util.function.Consumer;

public class MainActivity extends Activity implements Consumer<JSONObject> {

	private LinearLayout mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlarmDao dao = AlarmDao_.getInstance_(this);
		setContentView(mList = new LinearLayout(this));
		mList.setOrientation(LinearLayout.VERTICAL);
		Button add = new Button(this);
		add.setText("Add alarm");
		// The picker starts at 7:00, and the time is stored as minutes past midnight, so 7:30
		// becomes 450.
		add.setOnClickListener(view -> AlarmTimePickerBean_.getInstance_(this).show(7, 0, (picker, hour, minute) -> {
			Alarm alarm = new Alarm();
			alarm.time = hour * 60 + minute;
			dao.save(alarm);
			addRow(alarm);
		}));
		mList.addView(add);
		// Rows follow the DAO's time order and come after the add button at index 0.
		dao.getAll().forEach(this::addRow);
		// Registering before the request replays any cached reading at once.
		WeatherProducer_.getInstance_(this).register(this);
		WeatherClient_.getInstance_(this).getCurrentConditions(new Prefs_(this).location().get());
	}

	private void addRow(Alarm alarm) {
		AlarmListViewItem row = AlarmListViewItem_.build(this);
		row.setAlarm(alarm);
		mList.addView(row);
	}

	@Override
	public void accept(JSONObject weather) {
		if (weather.has("temp")) {
			// The producer may call from another thread, so the title is set on the UI thread; a
			// temperature of 13.6 rounds to 14.
			runOnUiThread(() -> setTitle(weather.optString("name") + ": " + Math.round(weather.optDouble("temp")) + "\u00b0, " + weather.optString("description")));
		}
	}

	@Override
	protected void onDestroy() {
		WeatherProducer_.getInstance_(this).unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is the row id, which was set from the alarm id, so findViewById returns
		// the row that started the picker.
		if (resultCode == RESULT_OK) ((AlarmListViewItem) mList.findViewById(requestCode)).setRingtone(data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
	}
}
