/*
 * Replaces two lookup tables with fixed seed data: one holds regular expressions for spotting
 * spending, income, amounts, card numbers and transfers in messages, keyed by sender, and the
 * other maps sender numbers to display names. upgrade drops, recreates and refills each table in
 * turn. Every row already present in either table is discarded. Each INSERT lists its values by
 * position, so the value order must follow the column order of the CREATE statement just before
 * it.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

public class Upgrade8 {
    /**
     * Rebuilds the regex table and then the phone table. Neither table's statements read the other
     * table, so the two calls could swap places.
     */
    public static void upgrade(SQLiteDatabase db) {
        rebuildTableOfRegex(db);
        rebuildTableOfPhone(db);
    }

    private static void rebuildTableOfRegex(SQLiteDatabase db){
        // A currency marker either before or after a number. The number is grouped thousands, a
        // plain integer with no leading zero, or a lone 0, with an optional fraction. Because
        // nothing anchors the end, the three-group form must come before the two-group form. For
        // example, "RMB1,234,567" matches whole in the prefix branch, but with the shorter form
        // first it would stop at "RMB1,234". "35.00元" matches through the suffix branch.
        String defaultAmountRegex="((￥|RMB|人民币|美元|美金)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元|人民币|美元|美金))";
        // A card keyword, an optional asterisk, then at least three digits. The character range
        // spans the common CJK ideographs, so "您的借记卡*1234" matches through the 2–5 character
        // group. For "尾号为5678", the earlier alternative 尾号 fails on 为, and matching backtracks to
        // 尾号为.
        String defaultCardRegex = "(贵卡|您的|尾号|尾号为|卡号|尾数为|末四位|后4位为|末5位|帐户|账户|账号|(您的[一-龥]{2,5}卡)|(您[一-龥]{2,5}卡))(\\*)?\\d{3,}";
        String defaultTransferRegex = "(存入|存额|存现|提现|取额|取款|还款).*(元|￥|人民币|RMB|美元|美金)";
        // Dropping first makes the rebuild work whether or not an earlier schema created the
        // table.
        db.execSQL("DROP TABLE IF EXISTS t_bill_regex");
        // Eleven columns. The INSERTs below supply, in order: Id, Name, Phone, the expend, income,
        // amount, card and transfer patterns, CreateDate, TypeId and Version. The quoted numbers
        // go into INTEGER columns, where SQLite's column affinity stores them as integers.
        db.execSQL("CREATE TABLE t_bill_regex (Id INTEGER NOT NULL,Name TEXT NOT NULL,Phone TEXT NOT NULL,ExpendRegex TEXT NOT NULL,IncomeRegex TEXT NOT NULL,AmountRegex TEXT NOT NULL,CardRegex TEXT NOT NULL,TransferRegex TEXT NOT NULL,CreateDate TEXT NOT NULL,TypeId INTEGER NOT NULL,Version INTEGER NOT NULL,PRIMARY KEY (Id ASC))");
        String defaultExpendRegex = "(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支).*(元|￥|人民币|RMB|美元|美金)";
        String defaultIncomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴).*(元|￥|人民币|RMB|美元|美金)";
        // Default row, used as the template for the rows after it.
        db.execSQL("INSERT INTO t_bill_regex VALUES ('1', '缺省', 'a', '"+ defaultExpendRegex +"', '"+ defaultIncomeRegex +"', '"+ defaultAmountRegex +"','"+ defaultCardRegex +"','"+ defaultTransferRegex +"' , '1312871616843', '0', '1')");
        // Rows 2 to 5 keep the default amount, card and transfer patterns. They differ only in
        // longer expend and income keyword lists, each still followed by a currency marker.
        String expendRegex_boc="(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支|卡取额|卡现额|网上额|扣费额).*(元|￥|人民币|RMB|美元|美金)";
        String incomeRegex_boc="(工资|存入|奖金|收到|转入|收入|报销|津贴|转入额|存额|薪酬额|转入额).*(元|￥|人民币|RMB|美元|美金)";
        db.execSQL("INSERT INTO t_bill_regex VALUES ('2', '中国邮政', '11185', '"+expendRegex_boc+"','"+incomeRegex_boc+"','"+ defaultAmountRegex +"', '"+ defaultCardRegex +"','"+ defaultTransferRegex +"','1312871616843', '0', '1')");
        String expendRegex_abc="(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支|手续费|支付宝快|网银转账|服务费|分期扣款).*(元|￥|人民币|RMB|美元|美金)";
        String incomeRegex_abc="(工资|存入|奖金|收到|转入|收入|报销|津贴|转存|现存).*(元|￥|人民币|RMB|美元|美金)";
        // The Phone value here is also seeded into t_bill_phone, so a sender can be looked up in
        // both tables by number.
        db.execSQL("INSERT INTO t_bill_regex VALUES ('3', '江苏农行', '106363095599','"+expendRegex_abc+"','"+incomeRegex_abc+"','"+ defaultAmountRegex +"', '"+ defaultCardRegex +"','"+ defaultTransferRegex +"','1312871616843', '0', '1')");
        String expendRegex_gdb="(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支|网银转出|电信|代收|电费|).*(元|￥|人民币|RMB|美元|美金)";
        String incomeRegex_gdb="(工资|存入|奖金|收到|转入|收入|报销|津贴|网银转入|转存|存现|现存).*(元|￥|人民币|RMB|美元|美金)";
        db.execSQL("INSERT INTO t_bill_regex VALUES ('4', '广东农行', '1065755895599','"+expendRegex_gdb+"','"+incomeRegex_gdb+"','"+ defaultAmountRegex +"', '"+ defaultCardRegex +"','"+ defaultTransferRegex +"','1312871616843', '0', '1')");
        String expendRegex_gdb2="(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支|电话费|代收|认购).*(元|￥|人民币|RMB|美元|美金)";
        String incomeRegex_gdb2="(工资|存入|奖金|收到|转入|收入|报销|津贴|网银转入).*(元|￥|人民币|RMB|美元|美金)";
        // Shares its Name with row 4 but has a different Phone. Name is therefore not unique, and
        // a lookup needs Phone to tell the rows apart.
        db.execSQL("INSERT INTO t_bill_regex VALUES ('5', '广东农行', '1065920195599','"+expendRegex_gdb2+"','"+incomeRegex_gdb2+"','"+ defaultAmountRegex +"', '"+ defaultCardRegex +"','"+ defaultTransferRegex +"','1312871616843', '0', '1')");
    }

    private static void rebuildTableOfPhone(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS t_bill_phone");
        // The column order differs from t_bill_regex: TypeId comes before CreateDate here. Version
        // is also the only nullable column.
        db.execSQL("CREATE TABLE t_bill_phone (Id INTEGER NOT NULL,Name TEXT NOT NULL,Phone TEXT NOT NULL,TypeId INTEGER NOT NULL,CreateDate TEXT NOT NULL,Version INTEGER,PRIMARY KEY (Id ASC))");
        // Ids go up in tens for each name. Variants of the same name take the following units, as
        // 20, 21 and 22 do below. Every row has TypeId 0 and Version 1.
        db.execSQL("INSERT INTO t_bill_phone VALUES ('10', '中国银行', '95566', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('20', '农业银行', '95599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('21', '农业贷记卡', '1069095599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('22', '农业银行', '1065502195599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('30', '工商银行', '95588', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('40', '建设银行', '95533', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('41', '建设信用卡', '106980095533', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('50', '招商银行', '95555', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('51', '招商信用卡', '1065795555', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('52', '招商银行', '1065502010095555', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('60', '民生银行', '95568', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('61', '民生信用卡', '10657109009556800', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('62', '民生银行', '1065902195568', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('63', '民生信用卡', '1065502195568', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('70', '兴业银行', '95561', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('80', '光大银行', '95595', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('90', '交通银行', '95559', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('91', '交通信用卡', '1065507712269888', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('100', '中信信用卡', '106980095558', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('101', '中信实业银行', '95558', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('102', '中信银行', '9555801', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('110', '华夏银行', '95577', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('111', '华夏信用卡', '106575257489095577', '0', '1312871616843', '1')");
        // Ids 120 to 123 share one Name across four Phone values. Name repeats elsewhere too,
        // while each seeded Phone differs from every other.
        db.execSQL("INSERT INTO t_bill_phone VALUES ('120', '平安银行', '10657924365', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('121', '平安银行', '95511', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('122', '平安银行', '106575596120', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('123', '平安银行', '106595511', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('130', '广发银行', '95508', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('140', '深发银行', '95501', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('150', '浦发银行', '95528', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('160', '邮储银行', '95580', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('170', '广东农行', '1065920195599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('171', '广东农行', '1065755895599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('180', '山东农行', '106380095599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('190', '中国邮政', '11185', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('200', '江苏农行', '106363095599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('210', '乌市商行', '106309556518', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('220', '江苏银行', '106575257489280888', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('230', '重庆银行', '106980096899', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('240', '福建农信', '106980096336', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO t_bill_phone VALUES ('250', '宁夏银行', '106980009655', '0', '1312871616843', '1')");
        // A new row needs an unused Id. A duplicate would break the primary key, execSQL would
        // throw, and the rows after it would not be inserted.
        db.execSQL("INSERT INTO t_bill_phone VALUES ('260', '上海银行', '1065796288', '0', '1312871616843', '1')");
    }
}
