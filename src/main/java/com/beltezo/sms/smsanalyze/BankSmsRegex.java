package com.beltezo.sms.smsanalyze;

import android.text.TextUtils;

import com.beltezo.sms.core.helper.RegexHelper;
import com.beltezo.sms.smsanalyze.bank.CommonBank;
import com.beltezo.sms.smsanalyze.bank.DongYa;
import com.beltezo.sms.smsanalyze.bank.GongShang;
import com.beltezo.sms.smsanalyze.bank.Guangfa;
import com.beltezo.sms.smsanalyze.bank.JianShe;
import com.beltezo.sms.smsanalyze.bank.JiaoTong;
import com.beltezo.sms.smsanalyze.bank.MinSheng;
import com.beltezo.sms.smsanalyze.bank.Ningbo;
import com.beltezo.sms.smsanalyze.bank.NongShang;
import com.beltezo.sms.smsanalyze.bank.NongYe;
import com.beltezo.sms.smsanalyze.bank.PingAn;
import com.beltezo.sms.smsanalyze.bank.PuFa;
import com.beltezo.sms.smsanalyze.bank.SmallBank;
import com.beltezo.sms.smsanalyze.bank.XingYe;
import com.beltezo.sms.smsanalyze.bank.YouZheng;
import com.beltezo.sms.smsanalyze.bank.ZhaoShang;
import com.beltezo.sms.smsanalyze.bank.ZhongGuo;
import com.beltezo.sms.smsanalyze.bank.ZhongXin;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡短信解析的总入口
 */
public class BankSmsRegex {

    // “进账”类型的关键字
    private static final String MONEY_IN_REGEX = "(代发|工资|存入|奖金|收到|转入|续存|入账|"
            + "到账|入帐|收入|报销|津贴|网银转入|转存|存现|现存|还款|存款|向贵账户|利息|代收|增加|支付宝提现)";

    /**
     * 根据短信号码获取对应银行的短信正则列表，未匹配到银行时返回空列表。
     */
    public static List<RegexModel> getRegexList(String smsPhone) {
        List<RegexModel> regexList = new ArrayList<RegexModel>();

        if (NongYe.isThisBank(smsPhone)) {
            regexList = NongYe.getRegexList(smsPhone);// 农业银行
        } else if (PingAn.isThisBank(smsPhone)) {
            regexList = PingAn.getRegexList(smsPhone);// 平安银行
        } else if (ZhaoShang.isThisBank(smsPhone)) {
            regexList = ZhaoShang.getRegexList(smsPhone);// 招商银行
        } else if (GongShang.isThisBank(smsPhone)) {
            regexList = GongShang.getRegexList(smsPhone);// 工商银行
        } else if (JianShe.isThisBank(smsPhone)) {
            regexList = JianShe.getRegexList(smsPhone);// 建设银行
        } else if (ZhongGuo.isThisBank(smsPhone)) {
            regexList = ZhongGuo.getRegexList(smsPhone);// 中国银行
        } else if (YouZheng.isThisBank(smsPhone)) {
            regexList = YouZheng.getRegexList(smsPhone);// 邮政储蓄银行
        } else if (Ningbo.isThisBank(smsPhone)) {
            regexList = Ningbo.getRegexList(smsPhone);// 宁波银行
        } else if (DongYa.isThisBank(smsPhone)) {
            regexList = DongYa.getRegexList(smsPhone);// 东亚银行
        } else if (NongShang.isThisBank(smsPhone)) {
            regexList = NongShang.getRegexList(smsPhone);// 农商银行
        } else if (ZhongXin.isThisBank(smsPhone)) {
            regexList = ZhongXin.getRegexList(smsPhone); // 中信银行
        } else if (MinSheng.isThisBank(smsPhone)) {
            regexList = MinSheng.getRegexList(smsPhone); // 民生银行
        } else if (JiaoTong.isThisBank(smsPhone)) {
            regexList = JiaoTong.getRegexList(smsPhone); // 交通银行
        } else if (PuFa.isThisBank(smsPhone)) {
            regexList = PuFa.getRegexList(smsPhone); // 浦发银行
        } else if (XingYe.isThisBank(smsPhone)) {
            regexList = XingYe.getRegexList(smsPhone); // 兴业银行
        } else if (Guangfa.isThisBank(smsPhone)) {
            regexList = Guangfa.getRegexList(smsPhone);// 广发银行
        } else if (SmallBank.isThisBank(smsPhone)) {
            regexList = SmallBank.getRegexList(smsPhone);
        }
        return regexList;
    }

    // 获取银行卡短信中的银行卡号正则表达式
    public static String getCardNoRegex(String smsPhone) {
        String cardNoRegex = "";
        if (PingAn.isThisBank(smsPhone)) {
            cardNoRegex = CommonBank.getCardNoRegex();// 平安银行
        } else if (ZhongGuo.isThisBank(smsPhone)) {
            // 中国银行
            cardNoRegex = ZhongGuo.getCardNoRegex(smsPhone);
        } else if (NongShang.isThisBank(smsPhone)) {
            // 农商银行
            cardNoRegex = NongShang.getCardNoRegex(smsPhone);
        } else if (YouZheng.isThisBank(smsPhone)) {
            // 邮政储蓄银行
            cardNoRegex = YouZheng.getCardNoRegex(smsPhone);
        } else if (SmallBank.isThisBank(smsPhone)) {
            cardNoRegex = SmallBank.getCardNoRegex(smsPhone);
        } else {
            // 其他银行使用通用表达式
            cardNoRegex = CommonBank.getCardNoRegex();
        }
        return cardNoRegex;
    }

    // *获取银行卡短信中的交易金额正则表达式，
    // *此正则表达式用在获取出银行卡短信的交易金额
    public static String getMoneyRegex(String smsPhone) {
        String moneyRegex = "";
        if (NongYe.isThisBank(smsPhone)) {
            // 农业银行
            moneyRegex = NongYe.getMoneyRegex(smsPhone);
        } else if (NongShang.isThisBank(smsPhone)) {
            // 农商银行
            moneyRegex = NongShang.getMoneyRegex(smsPhone);
        } else if (YouZheng.isThisBank(smsPhone)) {
            moneyRegex = YouZheng.getMoneyRegex(smsPhone);
        } else {
            // 其他银行使用通用表达式
            moneyRegex = CommonBank.getMoneyRegex();
        }
        return moneyRegex;
    }

    // *获取银行卡短信中的余额正则表达式
    // *此正则表达式用在获取出银行卡短信的余额
    public static String getBalanceRegex(String smsPhone) {
        String balanceRegex = "";
        if (NongYe.isThisBank(smsPhone)) {
            // 农业银行
            balanceRegex = NongYe.getBalanceRegex(smsPhone);
        } else if (PingAn.isThisBank(smsPhone)) {
            // 平安银行
            balanceRegex = CommonBank.getBalanceRegex();
        } else {
            // 其他银行使用通用表达式
            balanceRegex = CommonBank.getBalanceRegex();
        }
        return balanceRegex;
    }

    // *获取银行卡短信中的日期正则表达式
    public static String getDateRegex(String smsPhone) {
        String dateRegex = "";
        if (NongYe.isThisBank(smsPhone)) {
            // 农业银行
            dateRegex = NongYe.getDateRegex(smsPhone);
        } else if (PingAn.isThisBank(smsPhone)) {
            // 平安银行
            dateRegex = CommonBank.getDateRegex(smsPhone);
        } else {
            // 其他银行使用通用表达式
            dateRegex = CommonBank.getDateRegex(smsPhone);
        }
        return dateRegex;
    }


    /**
     * 判断短信是否为进账类型；招商、工商银行使用各自的判断，其他银行匹配进账关键字
     */
    public static boolean isAmountInType(String address, String body) {
        boolean result = false;
        if (TextUtils.isEmpty(body)) {
            return result;
        }
        if (ZhaoShang.isThisBank(address)) {
            // 招商银行
            result = ZhaoShang.isAmountInType(body);
        } else if (GongShang.isThisBank(address)) {
            // 工商银行
            result = GongShang.isAmountInType(body);
        } else {
            result = RegexHelper.isRegexFind(body, MONEY_IN_REGEX);
        }
        return result;
    }

}
