/*
 * Cordova plugin whose execute ignores the action, arguments and callback id and always returns OK
 * with an empty message; it also holds two private arrays of button label strings.
 */
package com.veldetra.plugin;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class CalnenixPlugin extends Plugin {
	private static final String[] BUTTON_IN_HOME = { "离线记账", "离线账单", "智能记账",
			"短信账单", "设置" };
	private static final String[] BUTTON_IN_HOME_LOGINED = { "我的消息", "我的账户",
			"财务分析", "账单明细", "在线记账", "消费预算", "登录" };

	@Override
	public PluginResult execute(String action, JSONArray data, String callBackId) {
		return new PluginResult(PluginResult.Status.OK, "");
	}
}
