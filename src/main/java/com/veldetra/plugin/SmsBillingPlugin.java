package com.veldetra.plugin;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class SmsBillingPlugin extends Plugin{

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		return null;
	}

}
