/*
 * Reads every SMS through SmsHelper, passes each message's address, body and date to
 * SmsParseHelper.smsParse with both trailing flags false, and counts how many results report a
 * successfully added message.
 */
package com.beltezo.sms.core.business;

import android.content.Context;

import com.beltezo.sms.core.helper.SmsHelper;
import com.beltezo.sms.core.model.SmsAnalyzeResult;
import com.beltezo.sms.core.model.SmsModel;
import com.beltezo.sms.smsanalyze.SmsParseHelper;

import java.util.List;

public class ScanAllSmsBusiness {

	/**
	 * 对所有信息进行扫描
	 * @param context
	 * @return 返回解析并添加成功的短信数量
	 */
	public static int scanAllSms(Context context){
		int parseSmsSuccessCount = 0;
		List<SmsModel> list = SmsHelper.getAllSmsListModel(context);
		
		for(SmsModel model : list){
			String phone = model.getAddress();
			String body = model.getBody();
			long date = model.getDate();
			SmsAnalyzeResult result = SmsParseHelper.smsParse(context, phone, body, date, false, false);
			// Only results with addSmsSuccess set add to the count, so an empty inbox returns 0.
			if(result.addSmsSuccess)
				parseSmsSuccessCount++;
		}
		return parseSmsSuccessCount;
		
	}
}
