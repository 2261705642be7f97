/*
 * Tests the activity against a real database and live weather requests. Before each test, an alarm
 * at 23:00 and one at 19:05 are saved, the activity is launched, and the 19:05 row is kept. Since
 * reads are ordered by time, the first stored alarm is the 19:05 one until it is deleted.
 */
package com.mivolia.sbg.morningnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.mivolia.sbg.morningnews.dao.*;
import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.producer.WeatherProducer_;
import com.mivolia.sbg.morningnews.rest.WeatherClient_;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	final AlarmDao dao = AlarmDao_.getInstance_(RuntimeEnvironment.getApplication());
	final Alarm alarm = new Alarm(), later = new Alarm();
	Activity activity;
	View row;

	@Before public void launch() {
		later.time = 23 * 60;
		dao.save(later);
		alarm.time = 19 * 60 + 5;
		dao.save(alarm);
		activity = Robolectric.setupActivity(MainActivity.class);
		row = activity.findViewById((int) alarm.id);
	}

	/**
	 * Clicks a view in the kept row and returns the earliest stored alarm, showing what was saved.
	 */
	Alarm tap(int id) {
		row.findViewById(id).performClick();
		return dao.getAll().get(0);
	}

	String shown(int id) { return ((TextView) row.findViewById(id)).getText() + ""; }
	/**
	 * Clicks the view and returns the most recently opened dialog.
	 */
	AlertDialog dialog(int id) {
		tap(id);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test(timeout = 9000) public void weatherForPlacesAndCoordinatesInStoredUnit() throws Exception {
		List<String> answers = new Vector<>();
		// The listener formats each reading as its name and temperature.
		WeatherProducer_.getInstance_(activity).register(weather -> answers.add(weather.opt("name") + " " + weather.opt("temp")));
		new Prefs_(activity).unit().put("imperial");
		WeatherClient_ client = WeatherClient_.getInstance_(activity);
		client.getCurrentConditions("Atlantis");
		client.getCurrentConditions("london");
		client.getCurrentConditions(35, 139);
		client.getWeather("Tokyo");
		client.rebind(activity.getApplication());
		client.getWeather(51, 0);
		while (!answers.containsAll(Arrays.asList("London 51.8", "Tokyo 68.0", "Tokyo null", "London null"))) Thread.sleep(9);
		// At least one request must have failed and been logged.
		assertFalse(ShadowLog.getLogsForTag("WeatherClient").isEmpty());
	}

	@Test(timeout = 9000) public void launchShowsAlarmsInTimeOrderAndConditions() {
		// The row is at index 1 because the add button is child 0 and 19:05 sorts before 23:00.
		// The title is then polled until the default location's reading appears.
		assertEquals(row, ((LinearLayout) row.getParent()).getChildAt(1));
		while (!"Paris: 14\u00b0, sun".equals(activity.getTitle())) shadowOf(Looper.getMainLooper()).idle();
	}

	@Test public void addButtonStoresAlarmAtPickedTime() {
		((LinearLayout) row.getParent()).getChildAt(0).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
		// The new alarm at the default 7:00, which is 420 minutes, sorts before 19:05 and so comes
		// first.
		assertEquals(7 * 60, dao.getAll().get(0).time);
	}

	@Test public void rowShowsAlarmStoresChecksAndDeletes() {
		// On a 12-hour clock, 19:05 reads as 7:05 with PM.
		assertEquals("7:05PM", shown(R.id.alarm_time_textview) + shown(R.id.alarm_meridian_textview));
		// Each tap flips a switch away from its stored value.
		assertFalse(tap(R.id.alarm_toggle).enabled);
		assertTrue(tap(R.id.alarm_vibrate_checkbox).vibrate);
		assertTrue(tap(R.id.alarm_repeat_checkbox).repeat);
		assertTrue(row.findViewById(R.id.alarm_repeat_summary_textview).isShown());
		// After 19:05 is deleted, the earliest alarm left is the 23:00 one.
		assertEquals(later.id, tap(R.id.alarm_delete_button).id);
		assertNull(row.getParent());
	}

	@Test public void timeIsStoredWhenSetNotWhenCancelled() {
		// Cancel runs first and then set, so only the second picker changes the time.
		for (int button : new int[] {Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_POSITIVE}) {
			TimePickerDialog picker = (TimePickerDialog) dialog(R.id.alarm_time_textview);
			picker.updateTime(6, 30);
			// Moving the picker alone stores nothing.
			assertEquals(alarm.time, dao.getAll().get(0).time);
			picker.getButton(button).performClick();
		}
		// 6:30 is 390 minutes and is shown as 6:30AM.
		assertEquals("6:30AM", shown(R.id.alarm_time_textview) + shown(R.id.alarm_meridian_textview));
	}

	@Test public void labelIsStored() {
		AlertDialog dialog = dialog(R.id.alarm_label_textview);
		((EditText) shadowOf(dialog).getView()).setText("Run");
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// Runs pending main-thread work before the label is read back.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Run", dao.getAll().get(0).label);
	}

	@Test public void pickedRingtoneIsStored() {
		tap(R.id.alarm_ringtone_button);
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.intent.action.RINGTONE_PICKER", picker.getAction());
		// The result comes back with the row's id as the request code, so the activity routes it
		// to that row.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("android.intent.extra.ringtone.PICKED_URI", Uri.parse("content://x")));
		assertEquals("content://x", dao.getAll().get(0).ringtone);
	}
}
