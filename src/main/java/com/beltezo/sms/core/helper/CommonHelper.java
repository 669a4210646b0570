/*
 * Turns a bank text message's sender number into a drawable icon ID, and splits a millisecond
 * timestamp into a calendar year and month. getBankIcon checks the number against fixed sender
 * numbers for each bank, in order. It hands one bank's check to NongYe.isThisBank and returns a
 * default icon when nothing matches. The date methods read the timestamp through Calendar, in the
 * device's default time zone.
 */
package com.beltezo.sms.core.helper;

import com.beltezo.sms.smsanalyze.bank.NongYe;
import com.pingan.JRManager.R;

import java.util.Calendar;
import java.util.Date;

public class CommonHelper {

	/**
	 * 根据银行短信的电话号码获取银行图标
	 * 
	 * @param smsPhone
	 *            银行短信号码
	 * @return 银行图标ID
	 */
	public static int getBankIcon(String smsPhone) {
		// The -1 is never returned, because every branch, including the final else, assigns an
		// icon.
		int bankIconId = -1;

		// The comparison is exact and case-sensitive, so a number with a +86 prefix or with spaces
		// matches no branch and gets the default icon. A null smsPhone throws NullPointerException
		// here.
		if (smsPhone.equals("95555") || smsPhone.equals("1065795555")
				|| smsPhone.equals("1065502010095555")) {// 招商银行
			bankIconId = R.drawable.account_icon_zs;
		} else if (smsPhone.equals("95588") || smsPhone.equals("1258395588")) {// 工商银行
			bankIconId = R.drawable.account_icon_gs;
		} else if (NongYe.isThisBank(smsPhone)) {// 农业银行
			bankIconId = R.drawable.account_icon_ny;
		} else if (smsPhone.equals("95566") || smsPhone.equals("106575595566")) {// 中国银行
			bankIconId = R.drawable.account_icon_zg;
		} else if (smsPhone.equals("95533") || smsPhone.equals("106980095533")) {// 建设银行
			bankIconId = R.drawable.account_icon_js;
		} else if (smsPhone.equals("95559") || smsPhone.equals("10657101409888")) {// 交通银行
			bankIconId = R.drawable.account_icon_jt;
		} else if (smsPhone.equals("95561")) {// 兴业银行
			bankIconId = R.drawable.account_icon_xy;
		} else if (smsPhone.equals("11185") || smsPhone.equals("1065755801851111")) {// 邮政储蓄银行
			bankIconId = R.drawable.account_icon_yz;
		} else if (smsPhone.equals("95595")) {// 光大银行
			bankIconId = R.drawable.account_icon_gd;
		} else if (smsPhone.equals("95568") || smsPhone.equals("10657109009556800")
				|| smsPhone.equals("109009556800")) {// 民生银行
			bankIconId = R.drawable.account_icon_ms;
		} else if (smsPhone.equals("95501")) {
			bankIconId = R.drawable.account_icon_sfz;
		} else if (smsPhone.equals("95577") || smsPhone.equals("106575257489095577")
				|| smsPhone.equals("106550571609095577")) {// 华夏银行
			bankIconId = R.drawable.account_icon_hx;
		} else if (smsPhone.equals("95528")) {// 浦发银行
			bankIconId = R.drawable.account_icon_pf;
		} else if (smsPhone.equals("95558") || smsPhone.equals("9555801") || smsPhone.equals("106980095558")) {// 中信银行
			bankIconId = R.drawable.account_icon_zx;
		} else if (smsPhone.equals("106595511") || smsPhone.equals("106575596120")
				|| smsPhone.equals("10657924365") || smsPhone.equals("95511")) {// 平安银行
			bankIconId = R.drawable.account_icon_pa;
		} else if (smsPhone.equals("106575257489601169") || smsPhone.equals("95526")) {// 北京银行
			bankIconId = R.drawable.account_icon_bj;
		} else if (smsPhone.equals("1065752574896699") || smsPhone.equals("106598052022")
				|| smsPhone.equals("106575120058")) {// 大连银行
			bankIconId = R.drawable.account_icon_dl;
		} else if (smsPhone.equals("95508")) {// 广发银行
			bankIconId = R.drawable.account_icon_gf;
		} else if (smsPhone.equals("10655964628") || smsPhone.equals("106575552686")
				|| smsPhone.equals("10657525748996699")) {// 广州银行
			bankIconId = R.drawable.account_icon_gz;
		} else if (smsPhone.equals("1065905711000996523") || smsPhone.equals("1065752551996523")
				|| smsPhone.equals("96523")) {// 杭州银行
			bankIconId = R.drawable.account_icon_hz;
		} else if (smsPhone.equals("106575257489396588") || smsPhone.equals("106583096588")
				|| smsPhone.equals("1065905596588")) {// 温州银行
			bankIconId = R.drawable.account_icon_ws;
		} else if (smsPhone.equals("106550571609096400") || smsPhone.equals("106980096400")) {// 南京银行
			bankIconId = R.drawable.account_icon_nj;
		} else if (smsPhone.equals("1065752574896528") || smsPhone.equals("10698009652896528")) {// 宁波银行
			bankIconId = R.drawable.account_icon_nb;
		} else if (smsPhone.equals("1065902196288") || smsPhone.equals("1065796288")
				|| smsPhone.equals("1065502196288")) {// 上海银行
			bankIconId = R.drawable.account_icon_sh;
		} else if (smsPhone.equals("106575065999")) {// 天津银行
			bankIconId = R.drawable.account_icon_tj;
		} else if (smsPhone.equals("057788998888")) {// 浙江稠州商业银行(温州)
			bankIconId = R.drawable.account_icon_wz;
		} else if (smsPhone.equals("106575257489096899") || smsPhone.equals("106980096899")) {// 重庆银行
			bankIconId = R.drawable.account_icon_cq;
		} else if (smsPhone.equals("106980096016")) {// 北京市商业银行
			bankIconId = R.drawable.account_icon_bs;
		} else if (smsPhone.equals("106380096511")) {// 贵阳市商业银行
			bankIconId = R.drawable.account_icon_cs;
		} else if (smsPhone.equals("1065793811") || smsPhone.equals("106575257489338")
				|| smsPhone.equals("1065902193811")) {// 东亚银行
			bankIconId = R.drawable.account_icon_dy;
		} else if (smsPhone.equals("1065589896358") || smsPhone.equals("95537")) {// 河北银行
			bankIconId = R.drawable.account_icon_heb;
		} else if (smsPhone.equals("10657552006558") || smsPhone.equals("106550210096558")) {// 恒生银行
			bankIconId = R.drawable.account_icon_hk;
		} else if (smsPhone.equals("106575257489096368") || smsPhone.equals("10659031196368")) {// 汉口银行
			bankIconId = R.drawable.account_icon_hb;
		} else if (smsPhone.equals("106575257489280888") || smsPhone.equals("1065902596098")) {// 江苏银行
			bankIconId = R.drawable.account_icon_jiangsu;
		} else if (smsPhone.equals("106575696799")) {// 莱商银行
			bankIconId = R.drawable.account_icon_lz;
		} else if (smsPhone.equals("1065751962999") || smsPhone.equals("10657525748962999")
				|| smsPhone.equals("1065905711000962999")) {// 盛京银行
			bankIconId = R.drawable.account_icon_shns;
		} else
			bankIconId = R.drawable.account_icon_default;

		// Any number that no branch matches reaches here with account_icon_default.
		return bankIconId;
	}

	/**
	 * date is in milliseconds since the Unix epoch. The month depends on the default time zone, so
	 * a timestamp just before midnight on a month's last day can give different months in
	 * different zones.
	 */
	public static int getMonthOfDate(long date) {
		Date curDate = new Date(date);
		// getInstance uses the default zone and locale, and for some locales the calendar it
		// returns is not Gregorian.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		// Calendar.MONTH counts from 0 to 11, so adding 1 gives 1 to 12; a March timestamp gives 2
		// + 1 = 3.
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * Reads the timestamp the same way as getMonthOfDate, so the year and month match only when
	 * both calls see the same default zone.
	 */
	public static int getYearOfDate(long date) {
		Date curDate = new Date(date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		return calendar.get(Calendar.YEAR);
	}
}
