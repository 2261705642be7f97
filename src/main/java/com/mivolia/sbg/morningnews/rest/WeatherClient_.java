/*
 * Runs each weather request of WeatherClient on a background thread instead of the caller's. init_
 * builds the preferences, the weather base URL string resource and a WeatherProducer_ from a
 * context and stores them in the inherited fields. Each of the four request methods then hands the
 * matching superclass method to BackgroundExecutor and returns at once, so a caller gets nothing
 * back and cannot assume the work is done when the call returns.
 */
package com.mivolia.sbg.morningnews.rest;

import android.content.Context;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.producer.WeatherProducer_;

import org.androidannotations.api.BackgroundExecutor;

public final class WeatherClient_
    extends WeatherClient
{

    /**
     * Replaced by rebind and read only by init_, which derives every inherited field from it.
     */
    private Context context_;

    private WeatherClient_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Builds a new client on every call rather than returning a shared one, so callers do not
     * share fields.
     */
    public static WeatherClient_ getInstance_(Context context) {
        return new WeatherClient_(context);
    }

    private void init_() {
        mPrefs = new Prefs_(context_);
        mServiceUrl = context_.getResources().getString(R.string.service_weather_base);
        mProducer = WeatherProducer_.getInstance_(context_);
    }

    /**
     * Swaps the context and reruns init_, so preferences, service URL and producer are all rebuilt
     * from the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * The arguments are final so the task can capture them, because the superclass call runs later
     * on a worker thread.
     */
    public void getWeather(final float lat, final float lon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WeatherClient_.super.getWeather(lat, lon);
                } catch (Throwable e) {
                    // A failure on the worker thread goes to the process-wide default handler
                    // instead of vanishing with the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void getCurrentConditions(final String location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WeatherClient_.super.getCurrentConditions(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void getWeather(final String location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WeatherClient_.super.getWeather(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void getCurrentConditions(final float lat, final float lon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WeatherClient_.super.getCurrentConditions(lat, lon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
