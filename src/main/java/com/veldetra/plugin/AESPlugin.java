package com.veldetra.plugin;

import com.pingan.JRManager.util.AESUtil;

import java.security.Key;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class AESPlugin extends Plugin {

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		PluginResult result = null;
		byte[] keyByte = "AES_KEY_16_BYTES".getBytes();
		Key key = AESUtil.toKey(keyByte);
		Date curr = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String dateString = formatter.format(curr);
		try {
			String uid = args.getString(0);
			byte[] encryptData = AESUtil.encrypt((uid + dateString).getBytes(), key);
			String hexResult = toHexString(encryptData);
			result = new PluginResult(PluginResult.Status.OK, hexResult);
		} catch (JSONException e) {
			e.printStackTrace();
			result = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			result = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
		}
		return result;
	}

	
	
	public static String toHexString(byte[] byteArray) {
		if (byteArray == null || byteArray.length < 1)
			throw new IllegalArgumentException("this byteArray must not be null or empty");

		final StringBuilder hexString = new StringBuilder();
		for (int i = 0; i < byteArray.length; i++) {
			if ((byteArray[i] & 0xff) < 0x10)//0~F前面补零
				hexString.append("0");
			hexString.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		return hexString.toString().toLowerCase();
	}	

}
