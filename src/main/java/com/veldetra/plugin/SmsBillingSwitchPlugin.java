package com.veldetra.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class SmsBillingSwitchPlugin extends Plugin {
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences("setting",Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
		try {
			String serviceStatus = args.get(0).toString();
			if("close".equalsIgnoreCase(serviceStatus)){
				preferencesEditor.putString("SMS_STAT", "close");
			} else {
				preferencesEditor.putString("SMS_STAT", "open");
			}
			preferencesEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
