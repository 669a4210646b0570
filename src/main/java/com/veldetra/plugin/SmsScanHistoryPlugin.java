package com.veldetra.plugin;

import android.util.Log;

import com.beltezo.sms.core.business.ScanAllSmsBusiness;
import com.beltezo.sms.core.model.Account;
import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.service.AccountService;
import com.beltezo.sms.core.service.BankService;
import com.beltezo.sms.core.service.BillSmsService;

import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

public class SmsScanHistoryPlugin extends Plugin {

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		PluginResult.Status status = PluginResult.Status.OK;
		JSONObject result = new JSONObject();
		try {
			Integer scanCount = ScanAllSmsBusiness.scanAllSms(ctx.getContext());
			JSONArray smsArray = new JSONArray();
			JSONArray acctArray = new JSONArray();
			if (scanCount > 0) {
				List<BillSms> lb = BillSmsService.getInstance().getListByTime(0L);
				Log.i("lb length ==== ", "lb length ==== " +lb.size());
				AccountService as = AccountService.getInstance();
				BankService bs = BankService.getInstance();
				for (BillSms b : lb) {
					Account a = as.getAccountByChildAccountId(b.getChildAccountId());
					String money = b.getMoney().setScale(2, RoundingMode.HALF_UP)
							.toString();
		
					String accountno = b.getAccount();
					
					String transType=Integer.toString(b.getTransType());
		
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String createTime = format.format(new Date(b.getCreateDate()));
		
					String currency = a.getCurrency();
					String bankname = bs.getBankName(b.getPhone());
					String accountname = a.getAccountName();
					String smsBody = b.getBody();
					String str;
					if (accountname == null) {
						accountname = "";
					}
					Integer accountType = a.getType();
					str = accountno + "," + transType + "," + money + ","
							+ createTime + "," + currency + "," + accountname
							+ "," + bankname +","+accountType+","+ smsBody ;
					smsArray.put(str);
				}
				if (lb.size() > 0) {
					List<Long> al = as.getAllVisibleChildAccountList();
					HashSet<Long> hs = new HashSet<Long>();
					for (Long l : al) {
						Account a = as.getAccountByChildAccountId(l);
						int ss = hs.size();
						
						hs.add(a.getId());
						if (hs.size() > ss) {
							String bankname = bs.getBankName(a.getPhone());
							String accStr = a.getId() + "," + a.getCardNo() + ","
									+ a.getAccountName() + "," + a.getType() + ","
									+ a.getBalance() + "," + a.getBillDay() + ","
									+ a.getDiffBillDay() + "," + a.getRepaymentDay()
									+ "," + a.getDiffRepaymentDay() + "," + bankname
									+ "," + a.getCurrency() + "," + a.getParentId()+","+bankname+"#"+a.getCurrency()+"#"+a.getCardNo();
							accStr = accStr.replaceAll("null", "''");
							acctArray.put(accStr);
						}
					}
				}
			}
			result.put("bills", smsArray);
			Log.i("===========", "in plugin================"+smsArray);
			result.put("accounts", acctArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BillSmsService.getInstance().deleteAll();
		return new PluginResult(status, result);
	}

}
