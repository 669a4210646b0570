/*
 * Rebuilds two lookup tables in an SQLite database from scratch and fills them with fixed rows.
 * upgrade drops and recreates t_bill_regex with six rows of pattern strings, each tied to a sender
 * number, then does the same for t_bill_phone with a list of names and numbers. Every number and
 * pattern goes through SimpleAES.encrypt before it is written, so the tables hold only the text it
 * returns. Neither step reads old data, so whatever the tables held before is lost.
 */
package com.beltezo.sms.core.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

public class Upgrade9 {

	/**
	 * Each of the two steps drops and refills its own table, so neither one depends on the other
	 * having run.
	 */
	public static void upgrade(SQLiteDatabase db) {

		rebuildTableOfRegex(db);
		rebuildTableOfPhone(db);

	}

	/**
	 * The amount, card and transfer patterns are built and encrypted once and shared by every row.
	 * Row 6 supplies its own amount pattern. The expense, income and phone variables are
	 * overwritten for each row, so each must be encrypted again before its INSERT, or plain text
	 * would be stored.
	 */
	private static void rebuildTableOfRegex(SQLiteDatabase db) {

		//缺省
		String defaultAmountRegex = "((￥|RMB|人民币|人民币元|" + "美元|美金|消费)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})"
				+ "|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((" + "\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|"
				+ "([0]{1}))(\\.(\\d){1,})?)(元|人民币|美元|美金))";
		// The amount pattern takes a currency or spending word followed by a number, or a number
		// followed by a currency word. The number is in 1,234,567 form, 12,345 form, digits
		// without a leading zero, or a lone 0, with an optional fraction. In "消费12,345.60" the
		// three-group form fails at the dot, the two-group form takes "12,345" and the fraction
		// adds ".60". 人民币 is tried before 人民币元, so in "人民币元5" the match fails after 人民币 and then
		// backtracks to the longer word.
		defaultAmountRegex = SimpleAES.encrypt(defaultAmountRegex);
		String defaultCardRegex = "(贵卡|您的|尾号|卡号|尾数|末四位" + "|后4位|末5位|帐户|账户|账号|帐号|卡（|卡\\(|尾号是|[一-"
				+ "龥]{2,5}卡|账户[一-龥]{1,4})(：)?(为)?(\\*){0,3}\\d{3,}";
		// The card pattern takes a lead word, or two to five characters from the [一-龥] range
		// followed by 卡. After that come an optional ：, an optional 为, up to three asterisks and
		// at least three digits. For example, "尾号1234" matches with 1234 as the digits.
		defaultCardRegex = SimpleAES.encrypt(defaultCardRegex);
		String defaultTransferRegex = "(存入|存额|存现|提现|取额|取款|还款)"
				+ ".*(元|￥|人民币|RMB|美元|美金)";
		// The transfer pattern takes a deposit or withdrawal word, any characters, then a currency
		// marker on the same line, because . in a Java regex skips line terminators by default.
		defaultTransferRegex = SimpleAES.encrypt(defaultTransferRegex);
		String phone;
		String expendRegex;
		String incomeRegex;

		// Dropping first lets the rebuild run again: the CREATE TABLE below has no IF NOT EXISTS
		// and would fail on an existing table.
		db.execSQL("DROP TABLE IF EXISTS t_bill_regex");
		// Every INSERT below leaves out column names, so its values must follow this column order,
		// with CreateDate before TypeId. Id is the primary key, so a repeated Id makes execSQL
		// throw.
		db.execSQL("CREATE TABLE t_bill_regex (" + "Id INTEGER NOT NULL,"
				+ "Name TEXT NOT NULL," + "Phone TEXT NOT NULL,"
				+ "ExpendRegex TEXT NOT NULL," + "IncomeRegex TEXT NOT NULL,"
				+ "AmountRegex TEXT NOT NULL," + "CardRegex TEXT NOT NULL,"
				+ "TransferRegex TEXT NOT NULL,"
				+ "CreateDate TEXT NOT NULL," + "TypeId INTEGER NOT NULL,"
				+ "Version INTEGER NOT NULL," + "PRIMARY KEY (Id ASC))");

		// The keyword is followed by a greedy .*, so a match runs from the first spending word to
		// the last currency marker on the line.
		expendRegex = "(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支"
				+ "|转取|转账|取现|支取|个贷还款|代扣|社保扣|预付|现取|提现|电费|减少了|划出|扣费额)"
				+ ".*(元|￥|人民币|RMB|美元|美金)";
		expendRegex = SimpleAES.encrypt(expendRegex);
		incomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴|汇入|存款"
				+ "|发其它|转存|存现|现存|代发|发住房公积金|到帐|补贴|圈存)"
				+ ".*(元|￥|人民币|RMB|美元|美金)";
		incomeRegex = SimpleAES.encrypt(incomeRegex);
		// In the default row, Phone is the encrypted form of "a" rather than a digit string,
		// unlike rows 2 to 6.
		phone = SimpleAES.encrypt("a");
		
		// Every value is written as a quoted literal, the integer columns included; SQLite's
		// INTEGER affinity stores '1' and '0' as integers. The values sit between single quotes,
		// so the statement parses only if the encrypted text has no single quote.
		db.execSQL("INSERT INTO t_bill_regex VALUES " + "('1', '缺省', '" + phone
				+ "', '" + expendRegex + "', '" + incomeRegex + "', '"
				+ defaultAmountRegex + "','" + defaultCardRegex + "','"
				+ defaultTransferRegex + "' , '1312871616843', '0', '1')");

		// 中国邮政
		expendRegex = "(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支"
				+ "|卡取额|卡现额|网上额|扣费额|取额|联通额|转额|代办额|代发额)"
				+ ".*(元|￥|人民币|RMB|美元|美金)";
		// Rows 2 to 5 keep the shared amount, card and transfer patterns and differ only in the
		// words added to the expense and income lists and in the sender number.
		expendRegex = SimpleAES.encrypt(expendRegex);
		incomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴|转入额"
				+ "|存额|薪酬额|转入额|工资额)" + ".*(元|￥|人民币|RMB|美元|美金)";
		incomeRegex = SimpleAES.encrypt(incomeRegex);
		phone = SimpleAES.encrypt("11185");

		db.execSQL("INSERT INTO t_bill_regex VALUES " + "('2', '中国邮政', '"
				+ phone + "', '" + expendRegex + "','" + incomeRegex + "','"
				+ defaultAmountRegex + "', '" + defaultCardRegex + "','"
				+ defaultTransferRegex + "','1312871616843', '0', '1')");

		// 江苏农行
		expendRegex = "(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支"
				+ "|手续费|支付宝快|网银转账|服务费|分期扣款)" + ".*(元|￥|人民币|RMB|美元|美金)";
		expendRegex = SimpleAES.encrypt(expendRegex);
		incomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴|转存|现存)"
				+ ".*(元|￥|人民币|RMB|美元|美金)";
		incomeRegex = SimpleAES.encrypt(incomeRegex);
		phone = SimpleAES.encrypt("106363095599");
		
		db.execSQL("INSERT INTO t_bill_regex VALUES " + "('3', '江苏农行', '"
				+ phone + "','" + expendRegex + "','" + incomeRegex + "','"
				+ defaultAmountRegex + "', '" + defaultCardRegex + "','"
				+ defaultTransferRegex + "','1312871616843', '0', '1')");

		//广东农行
		expendRegex = "(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支"
				+ "|网银转出|电信|代收|电费|自动转账)" + ".*(元|￥|人民币|RMB|美元|美金)";
		expendRegex = SimpleAES.encrypt(expendRegex);
		incomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴|网银转入|转存|存现|现存)"
				+ ".*(元|￥|人民币|RMB|美元|美金)";
		incomeRegex = SimpleAES.encrypt(incomeRegex);
		phone = SimpleAES.encrypt("1065755895599");
		
		
		db.execSQL("INSERT INTO t_bill_regex VALUES " + "('4', '广东农行', '"
				+ phone + "','" + expendRegex + "','" + incomeRegex + "','"
				+ defaultAmountRegex + "', '" + defaultCardRegex + "','"
				+ defaultTransferRegex + "','1312871616843', '0', '1')");
		
		//广东5599
		expendRegex = "(支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支"
				+ "|电话费|代收|认购)" + ".*(元|￥|人民币|RMB|美元|美金)";
		expendRegex = SimpleAES.encrypt(expendRegex);
		incomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴|网银转入)"
				+ ".*(元|￥|人民币|RMB|美元|美金)";
		incomeRegex = SimpleAES.encrypt(incomeRegex);
		phone = SimpleAES.encrypt("1065920195599");
		
		
		// Rows 4 and 5 have the same Name, so Name alone does not pick out one row.
		db.execSQL("INSERT INTO t_bill_regex VALUES " + "('5', '广东农行', '"
				+ phone + "','" + expendRegex + "','" + incomeRegex + "','"
				+ defaultAmountRegex + "', '" + defaultCardRegex + "','"
				+ defaultTransferRegex + "','1312871616843', '0', '1')");

		//浦发银行
        expendRegex = "((支出|消费|消费人民币|交易|支付|转出|取款|扣款|发生"
                + "|现支|转支|网银转出|电信|代收|电费)(((\\d{1,3},\\d{3},\\d{3})"
                + "|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))";
        // In row 6 the number must follow the keyword directly, with no currency marker. In
        // "消费人民币1,000.50", 消费 fails on the next character and 消费人民币 then matches, taking 1,000.50.
        expendRegex = SimpleAES.encrypt(expendRegex);
        incomeRegex = "((工资|存入|奖金|收到|转入|收入|报销|津贴|汇入|存款|发其它"
        		+ "|转存|存现|现存|代发|到帐|发住房公积金|补贴|圈存)(((\\d{1,3},"
        		+ "\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))"
        		+ "(\\.(\\d){1,})?))";
        incomeRegex = SimpleAES.encrypt(incomeRegex);
        // This amount pattern puts both keyword lists in front of a number, or takes a number
        // followed by 元, 美元 or 美金. Unlike the shared pattern, it has no ￥, RMB or 人民币 forms.
        String amountRegex = "((工资|存入|奖金|收到|转入|收入|报销|津贴|汇入"
        		+ "|存款|发其它|转存|存现|现存|代发|到帐|补贴|支出|消费|交易|支付"
        		+ "|转出|取款|扣款|发生|现支|转支|网银转出|代收)(((\\d{1,3},\\d{3},"
        		+ "\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))"
        		+ "(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|"
        		+ "(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))"
        		+ "(\\.(\\d){1,})?)(元|美元|美金))";
        amountRegex = SimpleAES.encrypt(amountRegex);
        phone = SimpleAES.encrypt("95528");

        db.execSQL("INSERT INTO t_bill_regex VALUES " +
                "('6', '浦发银行', '" + phone + "','" + expendRegex + "','"
                + incomeRegex + "','" + amountRegex + "', '" + defaultCardRegex + "','"
                + defaultTransferRegex + "','1312871616843', '0', '1')");

	}

	/**
	 * Ids mostly come in blocks of ten, and further numbers for related names take the next ids,
	 * as with 20 to 23 or 60 to 63.
	 */
	private static void rebuildTableOfPhone(SQLiteDatabase db) {

		String phone;

		// In SQLite, dropping a table also drops its indexes, so phoneIndex can be created again
		// below on a later run.
		db.execSQL("DROP TABLE IF EXISTS t_bill_phone");
		db.execSQL("CREATE TABLE t_bill_phone ("
				+ "Id INTEGER NOT NULL,"
				+ "Name TEXT NOT NULL,"
				+ "Phone TEXT NOT NULL,"
				+ "TypeId INTEGER NOT NULL,"
				+ "CreateDate TEXT NOT NULL,"
				+ "Version INTEGER NOT NULL,"
				+ "PRIMARY KEY (Id ASC)"
				+ ")");
		// Column names in SQLite ignore case, so phone here indexes Phone. The index holds
		// encrypted text, so a lookup hits only when it searches for the same text
		// SimpleAES.encrypt returned.
		db.execSQL("CREATE INDEX phoneIndex on t_bill_phone(phone)");
		
		// Values follow this table's column order: Id, Name, Phone, TypeId, CreateDate, Version.
		phone = SimpleAES.encrypt("95566");
		db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('10', '中国银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95599");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('20', '农业银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("1069095599");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('21', '农业银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("1065502195599");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('22', '农业银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("106573095599");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('23', '农业银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95588");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('30', '工商银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95533");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('40', '建设银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("106980095533");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('41', '建设信用卡', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95555");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('50', '招商银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("1065795555");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('51', '招商信用卡', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("1065502010095555");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('52', '招商银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95568");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('60', '民生银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("10657109009556800");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('61', '民生信用卡', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("1065902195568");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('62', '民生银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("1065502195568");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('63', '民生信用卡', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95561");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('70', '兴业银行', '" + phone + "', '0', '1312871616843', '1')");


        phone = SimpleAES.encrypt("95595");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('80', '光大银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95559");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('90', '交通银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("1065507712269888");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('91', '交通信用卡', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("106980095558");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('100', '中信信用卡', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("95558");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('101', '中信实业银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("9555801");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('102', '中信银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95577");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('110', '华夏银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("106575257489095577");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('111', '华夏信用卡', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("10657924365");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('120', '平安银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("95511");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('121', '平安银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("106575596120");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('122', '平安银行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("106595511");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('123', '平安银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95508");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('130', '广发银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95501");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('140', '深发银行', '" + phone + "', '0', '1312871616843', '1')");

        // Rows 150, 170, 171, 190 and 200 reuse the numbers of t_bill_regex rows 6, 5, 4, 2 and 3.
        phone = SimpleAES.encrypt("95528");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('150', '浦发银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("95580");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('160', '邮储银行', '" + phone + "', '0', '1312871616843', '1')");

        phone = SimpleAES.encrypt("1065920195599");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('170', '广东农行', '" + phone + "', '0', '1312871616843', '1')");
        phone = SimpleAES.encrypt("1065755895599");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('171', '广东农行', '" + phone + "', '0', '1312871616843', '1')");
        
        phone = SimpleAES.encrypt("106380095599");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('180', '山东农行', '" + phone + "', '0', '1312871616843', '1')");
        
        phone = SimpleAES.encrypt("11185");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('190', '中国邮政', '" + phone + "', '0', '1312871616843', '1')");
        
        phone = SimpleAES.encrypt("106363095599");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('200', '江苏农行', '" + phone + "', '0', '1312871616843', '1')");
        
        phone = SimpleAES.encrypt("106309556518");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('210', '乌市商行', '" + phone + "', '0', '1312871616843', '1')");
        
        phone = SimpleAES.encrypt("106575257489280888");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('220', '江苏银行', '" + phone + "', '0', '1312871616843', '1')");
        
        phone = SimpleAES.encrypt("106980096899");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('230', '重庆银行', '" + phone + "', '0', '1312871616843', '1')");
        
        phone = SimpleAES.encrypt("106980096336");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('240', '福建农信', '" + phone + "', '0', '1312871616843', '1')");
        
        phone = SimpleAES.encrypt("106980009655");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('250', '宁夏银行', '" + phone + "', '0', '1312871616843', '1')");
        
        phone = SimpleAES.encrypt("1065796288");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('260', '上海银行', '" + phone + "', '0', '1312871616843', '1')");

        // The primary key needs only unique Ids, so the jump from 260 to 300 is allowed.
        phone = SimpleAES.encrypt("106350096369");
        db.execSQL("INSERT INTO t_bill_phone VALUES "
                + "('300', '河北农信', '" + phone + "', '0', '1312871616843', '1')");



    }

}
