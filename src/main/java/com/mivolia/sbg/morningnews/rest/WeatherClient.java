/*
 * Fetches weather JSON for a place name or coordinates and passes each parsed reply to the
 * producer. Every request carries the stored unit. The fields must be set before any call.
 */
package com.mivolia.sbg.morningnews.rest;

import android.net.Uri;
import android.util.Log;

import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.producer.WeatherProducer;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

public class WeatherClient {

	protected Prefs_ mPrefs;
	protected String mServiceUrl;
	protected WeatherProducer mProducer;

	public void getCurrentConditions(String location) { ask("weather?q=" + Uri.encode(location)); }
	public void getCurrentConditions(float lat, float lon) { ask("weather?lat=" + lat + "&lon=" + lon); }
	public void getWeather(String location) { ask("forecast?q=" + Uri.encode(location)); }
	public void getWeather(float lat, float lon) { ask("forecast?lat=" + lat + "&lon=" + lon); }

	/**
	 * Each path already holds a query, so the unit is appended with an ampersand. The \A delimiter
	 * makes next return the whole body. Any failure, from the network to JSON parsing, is logged
	 * under the path, and nothing is produced.
	 */
	private void ask(String path) {
		try (Scanner answer = new Scanner(new URL(mServiceUrl + path + "&units=" + mPrefs.unit().get()).openStream())) {
			mProducer.produce(new JSONObject(answer.useDelimiter("\\A").next()));
		} catch (Exception e) {
			Log.e("WeatherClient", path, e);
		}
	}
}
