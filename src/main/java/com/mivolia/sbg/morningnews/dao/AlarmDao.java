/*
 * Stores alarms in one SQLite table and maps rows to Alarm objects by column position. save
 * inserts or replaces a row and writes the row id back into the object, which callers then use as
 * a key.
 */
package com.mivolia.sbg.morningnews.dao;

import android.content.Context;
import android.database.*;
import android.database.sqlite.*;

import java.util.*;

public class AlarmDao extends SQLiteOpenHelper {

	public AlarmDao(Context context) { super(context, "alarms.db", null, 1); }

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY, time, label, enabled, vibrate, repeat, ringtone)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	public List<Alarm> getAll() {
		List<Alarm> alarms = new ArrayList<>();
		// Columns are read by index, so the column order in onCreate must stay as it is; rows come
		// out earliest time first.
		try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM alarm ORDER BY time", null)) {
			while (cursor.moveToNext()) {
				Alarm alarm = new Alarm();
				alarm.id = cursor.getLong(0);
				alarm.time = cursor.getInt(1);
				alarm.label = cursor.getString(2);
				// Booleans are bound as 1 or 0, so any positive value reads as true.
				alarm.enabled = cursor.getInt(3) > 0;
				alarm.vibrate = cursor.getInt(4) > 0;
				alarm.repeat = cursor.getInt(5) > 0;
				alarm.ringtone = cursor.getString(6);
				alarms.add(alarm);
			}
		}
		return alarms;
	}

	public void save(Alarm alarm) {
		SQLiteDatabase db = getWritableDatabase();
		// A null key makes SQLite assign a new rowid, while an existing id replaces that row in
		// place.
		db.execSQL("REPLACE INTO alarm VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[] {
				alarm.id > 0 ? alarm.id : null, alarm.time, alarm.label, alarm.enabled, alarm.vibrate, alarm.repeat, alarm.ringtone});
		// This works for both cases because REPLACE always inserts a row; on an empty table, the
		// first save changes id from 0 to 1.
		alarm.id = DatabaseUtils.longForQuery(db, "SELECT last_insert_rowid()", null);
	}

	public void delete(Alarm alarm) { getWritableDatabase().execSQL("DELETE FROM alarm WHERE _id = ?", new Object[] {alarm.id}); }
}
