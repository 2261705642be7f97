/*
 * Sends weather readings to registered listeners and caches the latest reading of each kind, so a
 * listener that registers late gets them at once. Every method locks the producer, so listeners
 * run while the lock is held.
 */
package com.mivolia.sbg.morningnews.producer;

import org.json.JSONObject;

import java.util.*;
import java.util.function.Consumer;

public class WeatherProducer {

	private final List<Consumer<JSONObject>> mListeners = new ArrayList<>();
	/**
	 * Keyed by whether a reading has a temperature, so at most two readings are kept.
	 */
	private final Map<Boolean, JSONObject> mLatest = new HashMap<>();

	public synchronized void register(Consumer<JSONObject> listener) {
		mListeners.add(listener);
		mLatest.values().forEach(listener);
	}

	public synchronized void unregister(Consumer<JSONObject> listener) { mListeners.remove(listener); }

	public synchronized void produce(JSONObject weather) {
		mLatest.put(weather.has("temp"), weather);
		mListeners.forEach(listener -> listener.accept(weather));
	}
}
