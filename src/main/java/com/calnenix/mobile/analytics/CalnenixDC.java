package com.calnenix.mobile.analytics;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网趋科技单机版 <br>
 * 将页面编号替换为事件且放入数据包中 <br>
 * 数据包格式为 WT.pa_cgn(事件名)=newsreader&WT.pa_cgs(事件小分类)=onload&...
 * 
 *         使用方法：步骤1：填写String数组： String[] datas = { "WT.pa_cgn", "我的财富", "WT.pa_cgs",
 *         "我的储蓄","toa.servtype", "true" };<br>
 *         "WT.pa_cgn"--主事件，如"我的财富", "WT.pa_cgs"--事件分类<br>
 *         步骤2：调用dcTrack CalnenixDC.dcTrack("我的储蓄", datas);
 */
public class CalnenixDC {
	/**
	 * 
	 * @param title
	 *            主事件
	 * @param datas
	 *            存放参数的String数组
	 */
	static public void dcTrack(String title, String datas[]) {
		// 初始化参数，参数个数必须为双数
		Map<String, String> data = new HashMap<String, String>();
		int i = 0;
		// A null or odd-length array sends the event with no parameters. A repeated key keeps its
		// last value. Only values are URL-encoded; keys go in as given.
		if ((datas != null) && (datas.length % 2 == 0)) {
			while (i < datas.length) {
				data.put(datas[i], URLEncoder.encode(datas[i + 1]));
				i = i + 2;
			}
		}
		try {
			// The title is passed both raw and URL-encoded. A rejected parameter is only logged
			// and the call returns normally.
			CalnenixDataCollector.getInstance().onCustomEvent(title,
					URLEncoder.encode(title), data);
		} catch (IllegalCalnenixParameterValueException exception) {
			CalnenixDataCollector.getLog().e(
					exception.getMessage());
		}

	}

	/**
	 * 采集“我的储蓄”事件
	 */
	static public void doMySave() {
		String datas[] = new String[] { "WT.pa_cgn", "我的财富", "WT.pa_cgs", "我的储蓄",
				"toa.servtype", "true" };
		dcTrack("我的储蓄", datas);

	}

}
