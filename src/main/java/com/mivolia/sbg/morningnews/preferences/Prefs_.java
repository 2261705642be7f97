/*
 * Reads and writes settings in a private preferences file named Prefs. The temperature unit
 * defaults to metric and the location to Paris when unset.
 */
package com.mivolia.sbg.morningnews.preferences;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.*;

public final class Prefs_
	extends SharedPreferencesHelper
{

	public Prefs_(Context context) { super(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)); }
	public StringPrefField unit() { return stringField("unit", "metric"); }
	public StringPrefField location() { return stringField("location", "Paris"); }

}
