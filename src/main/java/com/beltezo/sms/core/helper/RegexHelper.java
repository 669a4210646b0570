/*
 * Pulls fields such as amounts, sign, days, account names and card tails out of message text with
 * patterns the caller supplies. Most methods take the whole first match of the caller's pattern
 * through getFirstPatternGroup, then narrow that substring with fixed patterns or string
 * replacements. getNumberOnly turns an amount match into a BigDecimal string capped by
 * MyMoneySmsUtils.MAX_MONEY. Patterns are compiled on every call, and empty text or an empty
 * pattern gives null, false, 0 or an empty list.
 */
package com.beltezo.sms.core.helper;

import android.text.TextUtils;

import com.beltezo.sms.core.util.MyMoneySmsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 通过正则表达式的方式，统一处理规则判别
 * 
 */
public class RegexHelper {

    /**
     * Matches runs of 3 to 10 ASCII digits, and a longer run is split: 12 digits give one 10-digit
     * match, and the leftover 2 are dropped.
     */
    public static final String NUMBER_REGEX = "(\\d{3,10})";

	/**
	 * 判断内容是否符合正则表达式
	 * 
	 * @param strTemp
	 * @param regex
	 * @return
	 */
	public static boolean isRegexFind(String strTemp, String regex) {
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(strTemp);
		// Unlike the other helpers, there is no empty check here, so both arguments must be
		// non-null; the match may sit anywhere in strTemp.
		return matcher.find();// 返回是否匹配的结果
	}

	/**
	 * 按照正则表达式获取第一个值
	 * 
	 * @param strTemp
	 * @param regex
	 * @return
	 */
	public static String getFirstPatternGroup(String strTemp, String regex) {
		String strResult = null;
		if (!TextUtils.isEmpty(strTemp) && !TextUtils.isEmpty(regex)) {
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(strTemp);
			if (matcher.find()) {// matcher.group()输出匹配项 0 是全部，1开始是子项
				// group() returns the whole match, not capture group 1, so any text the pattern
				// matches around its groups is kept.
				strResult = matcher.group();
			}
		}
		return strResult;
	}

	/**
	 * 按照正则表达式获取所有匹配结果列表
	 * 
	 * @param strTemp
	 * @param regex
	 * @return
	 */
	public static List<String> getListPatternGroup(String strTemp, String regex) {
        List<String> result = new ArrayList<String>();
		if (!TextUtils.isEmpty(strTemp) && !TextUtils.isEmpty(regex)) {
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(strTemp);
			while (matcher.find()) {
                String value = matcher.group();
				result.add(value);
			}
		}
		return result;
	}

	/**
	 * 获得金额
	 * 
	 * @param strTemp
	 * @param regex
	 * @return
	 */
	public static String getMoney(String strTemp, String regex) {
		if (!TextUtils.isEmpty(strTemp) && !TextUtils.isEmpty(regex)) {
			String strResult = getFirstPatternGroup(strTemp, regex);
			return getNumberOnly(strResult);
		} else {
			return null;
		}
	}

	public static boolean moneyIsNegative(String strTemp, String regex) {
		boolean flag = false;
		// 对结果的处理
		if (!TextUtils.isEmpty(strTemp) && !TextUtils.isEmpty(regex)) {
			String tempStr = getFirstPatternGroup(strTemp, regex);
			if (!TextUtils.isEmpty(tempStr)) {
				// A hyphen anywhere in the first match counts as a minus sign, so the caller's
				// pattern decides how much surrounding text is examined.
				if (tempStr.contains("-")) {
					return true;
				}
			}
		}
		return flag;
	}

	/*
	 * 提取数字
	 */
	public static String getNumberOnly(String msgMoney) {
		if (!TextUtils.isEmpty(msgMoney)) {
            String result = null;
			boolean isWithPoint = false;// 是否以点开头
			if (isDecimalPointWithStart(msgMoney)) {
				isWithPoint = true;

			}

			Pattern pt1 = Pattern.compile(MyMoneySmsUtils.COST_REGEX);
			Matcher mc = pt1.matcher(msgMoney);

			// The break means only the first match is used; with no match, result stays null.
			while (mc.find()) {
				// Thousands separators are removed before parsing. A match "1,234.50" becomes
				// "1234.50", and BigDecimal.toString keeps the scale, returning "1234.50".
				msgMoney = mc.group().replaceAll(",", "");
				if (isWithPoint) {
					msgMoney = "0." + msgMoney;
				}
                BigDecimal smsMoney = null;

                try {
					smsMoney = new BigDecimal(msgMoney);
				} catch (Exception ex){
					smsMoney = BigDecimal.ZERO;
				}
				double smsAbsDouble = smsMoney.abs().doubleValue();
				// A value whose absolute size is above MAX_MONEY gives null, while a value equal
				// to the cap is still accepted.
				if (!(smsAbsDouble > MyMoneySmsUtils.MAX_MONEY)) {
					result = smsMoney.toString();
				}
				break;
			}

			return result;
		}
		return null;
	}

	/*
	 * 是否以点开头
	 */
	private static boolean isDecimalPointWithStart(String str) {
		boolean result = false;
		String point = ".";
		// Only the first point is examined. It counts as leading when it starts the string or
		// follows a non-digit, so "消费.5" gives true and "12.5" gives false. In the else branch
		// pointIndex is at least 1, so the one-character substring is in range.
		if (str.contains(point)) {
			if (str.startsWith(point)) {
				result = true;
			} else {
				int pointIndex = str.indexOf(point);// 点的Index
				String previousStr = str.substring(pointIndex - 1, pointIndex);
				if (!TextUtils.isDigitsOnly(previousStr)) {
					result = true;
				}
			}
		}
		return result;

	}

	/**
	 * 账单日和还款日
	 * 
	 * @param strTemp
	 * @param regex
	 * @return
	 */
	public static int getRepaymentDay(String strTemp, String regex) {
		int intResult = 0;
		if (!TextUtils.isEmpty(strTemp)) {
			String strDate = getFirstPatternGroup(strTemp, regex);
			if (!TextUtils.isEmpty(strDate)) {
				// The day is narrowed in two steps: first a one- or two-digit number directly
				// before 日, then the digits alone. "每月15日还款" gives "15日" and then 15, and "123日"
				// gives 23. A failed step leaves 0, and at most two ASCII digits reach parseInt,
				// so it cannot throw.
				strDate = getFirstPatternGroup(strDate, "(\\d{1,2})日");
				if (!TextUtils.isEmpty(strDate)) {
					strDate = getFirstPatternGroup(strDate, "(\\d{1,2})");
					if (!TextUtils.isEmpty(strDate)) {
						intResult = Integer.parseInt(strDate);
					}
				}
			}
		}
		return intResult;
	}

	public static String getAccountName(String strTemp, String regex) {
		// 对结果的处理
		if (!TextUtils.isEmpty(strTemp) && !TextUtils.isEmpty(regex)) {
			String result = null;
			String nameStr = getFirstPatternGroup(strTemp, regex);
			if (!TextUtils.isEmpty(nameStr)) {
				// Every occurrence of each word and of the full-width comma is removed. A match
				// made only of these leaves an empty string, not null.
				nameStr = nameStr.replace("账户", "");
				nameStr = nameStr.replace("于", "");
				nameStr = nameStr.replace("尊敬的", "");
				nameStr = nameStr.replace("，", "");
				result =  nameStr;
			}
			return result;
		}
		return null;
	}

	public static String getCardNo(String strTemp, String regex) {
		if (!TextUtils.isEmpty(strTemp) && !TextUtils.isEmpty(regex)) {

			String result = null;

			String cardNoStr = getFirstPatternGroup(strTemp, regex);
			if (TextUtils.isEmpty(cardNoStr)) {
				return result;
			}

			// When the match holds several digit runs the last one is taken, so "账户1234尾号5678"
			// gives "5678".
			List<String> cardNoList = getListPatternGroup(cardNoStr, NUMBER_REGEX);
			if (cardNoList.size() > 1) {
				result = cardNoList.get(cardNoList.size() - 1);
			} else {
				result = getFirstPatternGroup(cardNoStr, NUMBER_REGEX);
			}

			if (TextUtils.isEmpty(result))
				return null;
			int len = result.length();
			// Longer numbers keep only their last four digits, so "123456" gives "3456"; a
			// three-digit run is returned unchanged.
			if (len >= 4)
				result = result.substring(len - 4, len);

			return result;
		}
		return null;
	}

}
