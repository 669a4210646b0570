/*
 * Cordova plugin that sends each event id passed in the JSON array to TCAgent.onEvent, together
 * with the label found for that id in a static map, and logs the same pair. The map is filled on
 * the first execute call and shared by all instances. Every call returns OK, whatever was sent.
 */
package com.veldetra.plugin;

import android.util.Log;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class TCAgentPlugin extends Plugin {

	public static HashMap labelMap = new HashMap();

	@Override
	public PluginResult execute(String action, JSONArray data, String callBackId) {
		// The map is filled only while it is empty, so later calls reuse the same entries.
		if (labelMap.isEmpty())
			initLabelMap();
		// Any exception, such as a JSON read error or an id missing from the map, stops the loop
		// at that id, so later ids are not sent, and the result is still OK.
		try {
			for (int i = 0; i < data.length(); i++) {
				TCAgent.onEvent(ctx.getContext(), data.getString(i), labelMap
						.get(data.getString(i)).toString());
				Log.i(data.getString(i),labelMap.get(data.getString(i)).toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new PluginResult(PluginResult.Status.OK);
	}

	/**
	 * Fixed table of five-digit event id strings and the label sent with each one.
	 */
	private void initLabelMap() {
		labelMap.put("40101","点击离线记账");
		labelMap.put("40102","点击离线账单");
		labelMap.put("40103","点击智能记账");
		labelMap.put("40104","点击我的消息");
		labelMap.put("40105","点击我的帐户");
		labelMap.put("40106","点击财务分析");
		labelMap.put("40107","点击在线记账");
		labelMap.put("40108","点击账单明细");
		labelMap.put("40109","点击消费预算");
		labelMap.put("40201","登录");
		labelMap.put("40202","注册");
		labelMap.put("40203","退出");
		labelMap.put("40301","访问闪屏介绍页");
		labelMap.put("40401","访问协议页面");
		labelMap.put("40402","点击签协议");
		labelMap.put("40501","点击离线账单同步");
		labelMap.put("40601","点击消费分析分类汇总");
		labelMap.put("40602","点击消费分析账户汇总");
		labelMap.put("40603","点击消费分析月度汇总");
		labelMap.put("40604","点击收入分析分类汇总");
		labelMap.put("40605","点击收入分析账户汇总");
		labelMap.put("40606","点击收入分析月度汇总");
		labelMap.put("40701","点击'保存到本机'");
		labelMap.put("40702","点击'保存到管家'");
		labelMap.put("40801","点击'开始导入信用卡账单'");
		labelMap.put("40802","账单导入成功页");
		labelMap.put("40803","点击已绑定邮箱'导入账单'");
		labelMap.put("40804","已绑定邮箱账单导入成功");
	}

}
