/*
 * One producer is shared by the whole process and the context is ignored, so every caller sees the
 * same listeners and cache.
 */
package com.mivolia.sbg.morningnews.producer;

import android.content.Context;

public final class WeatherProducer_
	extends WeatherProducer
{

	private static final WeatherProducer_ instance_ = new WeatherProducer_();

	public static WeatherProducer_ getInstance_(Context context) { return instance_; }

}
