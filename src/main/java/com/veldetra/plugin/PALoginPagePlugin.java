package com.veldetra.plugin;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PALoginPagePlugin extends Plugin {

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, "jrgj");		
		String url = "";
		try {
			url = args.get(0).toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		webView.loadUrl(url);
		return null;
	}

	public void loginSuccess(String sessionId) {
		System.out.println("current sessionId received");
		// quote the session id so it is a safe JavaScript string literal
		String loginSuccess = "javascript:jrgj.loginSuccess(" + JSONObject.quote(sessionId)
				+ ")";
		webView.loadUrl("file:///android_asset/www/online.html",12000);
		sendJavascript(loginSuccess);
	}

}
