/*
 * Migrates the SMS bill database to a new schema in one static pass, in a fixed order. It creates
 * the account, notice, money SMS and credit-card regex tables, rebuilds t_account_bind, adds a
 * nullable SubType column to t_bill_sms and seeds rows. Accounts come from the distinct Account
 * values in t_bill_sms, each paired with a phone read for it. It expects t_bill_sms and
 * t_account_bind to exist and none of the new tables, since each CREATE TABLE and the rename fail
 * otherwise.
 */
package com.beltezo.sms.core.db.upgrade;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.beltezo.sms.core.encrypt.SimpleAES;

import java.util.ArrayList;
import java.util.List;

public class Upgrade10{

    public static void upgrade(SQLiteDatabase db) {
        // Id is the table's single INTEGER primary key column, so SQLite makes it the rowid and
        // assigns it when the inserts below leave it out.
        String createTableAccountSql=" CREATE TABLE t_account ( " +
                "\t\tId  INTEGER NOT NULL, " +
                "\t\tPhone  TEXT NOT NULL, " +
                "\t\tCardNo  TEXT NOT NULL, " +
                "\t\tType  INTEGER NOT NULL, " +
                "\t\tTypeHasUpdate  INTEGER NOT NULL, " +
                "\t\tRemark  TEXT NOT NULL, " +
                "\t\tIsVisible  INTEGER NOT NULL, " +
                "\t\tBillDay  INTEGER NOT NULL, " +
                "\t\tRepaymentDay  INTEGER NOT NULL, " +
                "\t\tCreditMaxAmount  TEXT NOT NULL, " +
                "\t\tAutoProof  INTEGER NOT NULL, " +
                "\t\tPRIMARY KEY (Id ASC) " +
                "\t );";
        db.execSQL(createTableAccountSql);

        //将账单表中的数据修复到新表
        String strSql = "select Account,count(*) as Num from t_bill_sms GROUP BY Account order by Num DESC";
        List<String> accountList = new ArrayList<String>();
        // Groups are sorted by row count, most first, so the most-used accounts are inserted first
        // and get the lowest Ids; counts A=5 and B=2 give A Id 1 and B Id 2 in the new empty
        // table.
        Cursor cursor = db.rawQuery(strSql, null);
        if (cursor.moveToFirst()) {
            do {
                accountList.add(cursor.getString(cursor.getColumnIndex("Account")));
            } while (cursor.moveToNext());
        }
        cursor.close();

        for (String cardNo : accountList) {
            strSql = "Select Phone from t_bill_sms Where Account=?";
            cursor = db.rawQuery(strSql, new String[] { cardNo });
            String phone = "";
            // Takes whichever matching row comes first; with no ORDER BY, SQLite picks among rows
            // that carry different phones.
            if (cursor.moveToFirst()) {
                phone = cursor.getString(cursor.getColumnIndex("Phone"));
            }
            cursor.close();
            // An account is skipped when the phone read above is empty or null, even if later rows
            // for it carry one.
            if (!TextUtils.isEmpty(phone)) {
                ContentValues cv = new ContentValues();
                cv.put("Phone", phone);
                cv.put("CardNo", cardNo);
                // Every migrated account gets the same defaults: type 1, bill day 1, repayment day
                // 20, credit limit as the text 10000, visible and auto-proof on.
                cv.put("Type", 1);
                cv.put("TypeHasUpdate", 0);
                cv.put("Remark", "");
                cv.put("IsVisible", 1);
                cv.put("BillDay", 1);
                cv.put("RepaymentDay", 20);
                cv.put("CreditMaxAmount", "10000");
                cv.put("AutoProof", 1);

                db.insert("t_account", null, cv);
            }
        }

        //新增通知中心表
        String createTableNoticeSql = " CREATE TABLE t_notice ( " +
                "\t   Id  INTEGER NOT NULL, " +
                "\t   Type  INTEGER NOT NULL, " +
                "\t   Content  TEXT NOT NULL, " +
                "\t   IsHomeShow  INTEGER NOT NULL, " +
                "\t   PRIMARY KEY (Id ASC) " +
                "\t   );";
        db.execSQL(createTableNoticeSql);

        //将t_account_bind重命名为t_account_bind_bak，新建t_account_bind并迁移数据
        db.execSQL("alter table t_account_bind rename to t_account_bind_bak");
        // The old table was renamed first because the new one reuses its name; the _bak table is
        // left in place.
        String createTableAccountBind = "  CREATE TABLE t_account_bind ( " +
                " \t\tId  INTEGER NOT NULL, " +
                " \t\tPhone  TEXT NOT NULL, " +
                " \t\tCardNo  TEXT NOT NULL, " +
                " \t\tToAccountId  INTEGER NOT NULL DEFAULT 0, " +
                " \t    ToAccountName  TEXT NOT NULL, " +
                " \t\tPRIMARY KEY (Id) " +
                " \t  ); ";
        db.execSQL(createTableAccountBind);
        // Copies each old row, moving BankNo to CardNo and AccountName to ToAccountName, with a
        // blank phone and ToAccountId 0; SQLite assigns the Ids.
        db.execSQL("insert into t_account_bind(Phone, CardNo, ToAccountId,ToAccountName) select '', BankNo,0, AccountName from t_account_bind_bak");

        //新建短信解析表
        String createTableMoneySmsSql = "  CREATE TABLE t_money_sms ( " +
                " \t\tId  INTEGER NOT NULL, " +
                " \t\tPhone  TEXT NOT NULL, " +
                " \t\tBody  TEXT NOT NULL, " +
                " \t\tDate  INTEGER NOT NULL, " +
                " \t\tIsHandle  INTEGER NOT NULL, " +
                " \t\tPRIMARY KEY (Id) "+
                " \t  ); ";
        db.execSQL(createTableMoneySmsSql);


        //为t_bill_sms表，添加字段SubType
        db.execSQL("ALTER TABLE 't_bill_sms' ADD 'SubType' INTEGER");

        //新建信用卡通知短信解析正则表
        String createTableCreditTypeRegexSql = "  CREATE TABLE t_creditcard_type_regex ( " +
                " \t\tId  INTEGER NOT NULL, " +
                " \t\tPhone  TEXT NOT NULL, " +
                " \t\tType  INTEGER NOT NULL, " +
                " \t\tRegex  TEXT NOT NULL, " +
                " \t\tPRIMARY KEY (Id) "+
                " \t  ); ";
        db.execSQL(createTableCreditTypeRegexSql);
        // The Phone and Regex columns hold what SimpleAES.encrypt returns, not the plain text.
        String phone = SimpleAES.encrypt("a");
        String noticeBillRegex = "(账单).*(还款日)";
        noticeBillRegex = SimpleAES.encrypt(noticeBillRegex);
        // Seeds one type-1 rule, which matches text where 账单 appears before 还款日.
        db.execSQL("insert into t_creditcard_type_regex (Phone,Type,Regex) values (?,?,?)",new String[]{phone, String.valueOf(1), noticeBillRegex});


        //新建信用卡通知短信属性识别正则表
        String createTableCreditRegexSql = "  CREATE TABLE t_creditcard_property_regex ( " +
                " \t\tId  INTEGER NOT NULL, " +
                " \t\tPhone  TEXT NOT NULL, " +
                " \t\tMoneyOfRMBRegex  TEXT NOT NULL, " +
                " \t\tMoneyOfUSDRegex  TEXT NOT NULL, " +
                " \t\tBillDayRegex  TEXT NOT NULL, " +
                " \t\tRepaymentDateRegex  TEXT NOT NULL, " +
                " \t\tPRIMARY KEY (Id) "+
                " \t  ); ";
        db.execSQL(createTableCreditRegexSql);
        // Matches an amount with a currency marker before or after it. The number is comma-grouped
        // up to millions, an integer with no leading zero, or 0, with optional decimals, so
        // RMB1,234.50 matches through the \d{1,3},\d{3} branch plus .50.
        String moneyOfRMBRegex = "((￥|RMB|人民币|人民币元)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元|人民币))";
        moneyOfRMBRegex = SimpleAES.encrypt(moneyOfRMBRegex);
        String moneyOfUSDRegex = "((美金|美元|USD)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(美元|美金))";
        moneyOfUSDRegex = SimpleAES.encrypt(moneyOfUSDRegex);
        // For 5月12日账单, group 1 is 5 and group 3 is 12; for 5月账单 the day groups are absent.
        String billDayRegex = "(\\d{1,2})月((\\d{1,2})日)?账单";
        billDayRegex = SimpleAES.encrypt(billDayRegex);
        // Allows up to five characters between 还款日 and the date, so 还款日为06月20日 yields groups 06
        // and 20.
        String repaymentDateRegex = "还款日.{0,5}(\\d{1,2})月(\\d{1,2})日";
        repaymentDateRegex = SimpleAES.encrypt(repaymentDateRegex);
        phone = SimpleAES.encrypt("a");
        // Seeds one property rule row that holds all four encrypted patterns.
        db.execSQL("insert into t_creditcard_property_regex (Phone,MoneyOfRMBRegex,MoneyOfUSDRegex,BillDayRegex,RepaymentDateRegex) values (?,?,?,?,?)",new String[]{phone, moneyOfRMBRegex, moneyOfUSDRegex,billDayRegex,repaymentDateRegex});
    }
}
