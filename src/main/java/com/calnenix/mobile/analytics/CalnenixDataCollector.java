package com.calnenix.mobile.analytics;

import android.util.Log;

import com.beltezo.sms.core.app.MyApplication;
import com.calnenix.mobile.analytics.android.CalnenixAndroidEventStore;

import java.util.Map;

/**
 * 事件采集：把事件转为数据包放入事件队列
 */
public class CalnenixDataCollector {
	private static final String TAG = "Calnenix";
	private static final boolean DEBUG = false;

	private static final ICalnenixLogger LOG = new ICalnenixLogger() {
		public void d(String msg) {
			Log.d(TAG, msg);
		}

		public void d(String msg, Exception ex) {
			Log.d(TAG, msg, ex);
		}

		public void e(String msg) {
			Log.e(TAG, msg);
		}

		public void e(String msg, Exception ex) {
			Log.e(TAG, msg, ex);
		}
	};

	private static CalnenixDataCollector INSTANCE;

	private CalnenixAndroidEventStore dataStore;

	public static CalnenixDataCollector getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CalnenixDataCollector();
		}
		return INSTANCE;
	}

	private CalnenixDataCollector() {
		dataStore = new CalnenixAndroidEventStore(MyApplication.context);
	}

	public static ICalnenixLogger getLog() {
		return LOG;
	}

	public static boolean isDebugOn() {
		return DEBUG;
	}

	/**
	 * 采集自定义事件，数据包格式为 WT.ti=事件名&参数名=参数值&...
	 * 
	 * @param title 事件名
	 * @param encodedTitle URL编码后的事件名
	 * @param data 已URL编码的参数
	 */
	public void onCustomEvent(String title, String encodedTitle, Map<String, String> data)
			throws IllegalCalnenixParameterValueException {
		if (title == null || title.length() == 0) {
			throw new IllegalCalnenixParameterValueException("Calnenix event has no name");
		}
		StringBuilder payload = new StringBuilder("WT.ti=").append(encodedTitle);
		for (Map.Entry<String, String> entry : data.entrySet()) {
			payload.append('&').append(entry.getKey()).append('=').append(entry.getValue());
		}
		dataStore.insertEventData(payload.toString(), "tbl_calnenix_events");
	}
}
