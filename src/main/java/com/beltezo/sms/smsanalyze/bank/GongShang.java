/*
 * Recognises SMS from sender 95588 and supplies the regex patterns used to parse its transaction
 * and credit-card bill messages, plus a keyword test for income messages. isThisBank checks the
 * sender. getRegexList builds the transaction patterns and appends the bill patterns from
 * getBillRegexList. isAmountInType rules out outgoing wording before it looks for income words.
 * Every pattern is built from the shared card-tail and amount fragments, so editing those
 * fragments changes all of them.
 */
package com.beltezo.sms.smsanalyze.bank;

import android.text.TextUtils;

import com.beltezo.sms.core.helper.RegexHelper;
import com.beltezo.sms.smsanalyze.RegexModel;

import java.util.ArrayList;
import java.util.List;

public class GongShang {

    private static final String PHONE_95588 = "95588";
    // 卡号尾号
    private static final String CARD_REGEX = "(.{1})?(\\d{3,5})";
    // 存入
    private static final String MONEY_IN_REGEX = "(" +  "代发" + "|" + "工资"+ "|" + "存入" + "|" + "奖金" + "|" + "收到" + "|" + "转入" + "|" + "续存" + "|" + "入账" + "|" + "到账" + "|" + "入帐" + "|"
            + "收入" + "|" + "报销" + "|" + "津贴" + "|" + "网银转入" + "|" + "转存" + "|" + "存现" + "|" + "现存" + "|" + "还款" + "|" + "存款" + "|"+ "向贵账户" + "|"+ "利息" + "|"
            + "代收" +"|" + "增加" +"|" + "支付宝提现" + ")";

    // 金额
	private static final String MONEY_REGEX = "(为|:|：|\\))?(\\s{0,1})(-|\\+|\\.)?((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?(元|人民币|美元|港币)?";

    //是否是工商银行
    public static boolean isThisBank(String phoneNumber) {
        // A new list is built on each call, and membership is exact string equality, so "+8695588"
        // does not match.
        List<String> numbers = new ArrayList<String>();
        numbers.add(PHONE_95588);
        return numbers.contains(phoneNumber);
    }

    //获取正则表达式
    public static List<RegexModel> getRegexList(String phoneNumber) {
        List<RegexModel> regexModels = new ArrayList<RegexModel>();
        // equals throws NullPointerException for a null phoneNumber. Any other sender skips this
        // block and gets only the bill list, which is then empty too.
        if (phoneNumber.equals(PHONE_95588)) {
            //工商银行支出笔数及合计金额
            String contentOne = "尾号为" + CARD_REGEX + "卡(.{4,10})" + "工商银行支出(.{1,3})笔共" + MONEY_REGEX;
            // The extra pattern matches only the amount after 共. For "支出3笔共1,234.50元" that is
            // 1,234.50 with unit 元, not the count 3.
            RegexModel createOne = new RegexModel(contentOne, RegexModel.TRANSTYPE_OUT, null, "共" + MONEY_REGEX);
            regexModels.add(createOne);
            //工商银行支出
            String contentTwo = "尾号" + CARD_REGEX + "卡(.{5,15})" + "工商银行支出(.{5,15})" + MONEY_REGEX;
            RegexModel createTwo = new RegexModel(contentTwo, RegexModel.TRANSTYPE_OUT);
            regexModels.add(createTwo);
            //还款至另一尾号卡
            String contentThree = "您尾号" + CARD_REGEX + "卡(.{5,15})" + "还款" + MONEY_REGEX + "元至尾号" + CARD_REGEX;
            RegexModel createThree = new RegexModel(contentThree, RegexModel.TRANSTYPE_OUT);
            regexModels.add(createThree);
            //向工行账户汇出或汇入
            String contentFour = "向尾号为" + CARD_REGEX + "的工行账户汇" + "(出|入)" + MONEY_REGEX;
            RegexModel createFour = new RegexModel(contentFour, RegexModel.TRANSTYPE_IN);
            regexModels.add(createFour);
            //境外支出或消费
            String contentFive = "尾号" + CARD_REGEX + "卡(.{5,15})" + "境外(.{0,5})" + "(支出|消费)" + "(.{0,5})" + MONEY_REGEX;
            RegexModel createFive = new RegexModel(contentFive, RegexModel.TRANSTYPE_OUT);
            regexModels.add(createFive);
            //易宝支付在线支付
            String contentSix = "尾号" + CARD_REGEX + "卡于易宝支付在线支付" + MONEY_REGEX;
            RegexModel createSix = new RegexModel(contentSix, RegexModel.TRANSTYPE_OUT);
            regexModels.add(createSix);
        }
        // Bill patterns are added after the transaction ones, so the list holds transaction
        // patterns first and bill patterns last.
        regexModels.addAll(getBillRegexList(phoneNumber));
        return regexModels;
    }

    //信用卡账单截取正则
    public static List<RegexModel> getBillRegexList(String phoneNumber) {
        List<RegexModel> regexModels = new ArrayList<RegexModel>();
        if (phoneNumber.equals(PHONE_95588)) {
            //牡丹信用卡本期账单应还款金额
            String contentOne = "尾号(为)?" + CARD_REGEX + "(的牡丹信用)?卡(.{15,25})?" + "本期账单应还款金额为(.{8,15})" + MONEY_REGEX;
            RegexModel createOne = new RegexModel(contentOne, RegexModel.TRANSTYPE_BILL, null, "本位币" + MONEY_REGEX);
            regexModels.add(createOne);
        }
        return regexModels;
    }

    //是否为存入类型
    public static boolean isAmountInType(String body) {
        // Order matters: an empty body gives false, and outgoing wording then wins over income
        // words. "还款500元至尾号1234" contains 还款 from the income list but returns false here.
        if ((TextUtils.isEmpty(body))
                || (RegexHelper.isRegexFind(body, "工商银行支出"))
                || (RegexHelper.isRegexFind(body, "还款" + MONEY_REGEX + "至尾号"))) {
            return false;
        } else {
            // One income word anywhere in the body is enough, for example 利息 or 到账.
            return RegexHelper.isRegexFind(body, MONEY_IN_REGEX);
        }
    }
}
