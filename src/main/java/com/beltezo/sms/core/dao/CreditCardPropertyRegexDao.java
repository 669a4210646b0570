/*
 * Maps rows of t_creditcard_property_regex to CreditCardPropertyRegex models, decrypting each text
 * column with SimpleAES. toModel and getTableName are what this subclass supplies to AbsBaseDao,
 * and getInstance hands out one lazily created shared instance.
 */
package com.beltezo.sms.core.dao;

import android.database.Cursor;

import com.beltezo.sms.core.encrypt.SimpleAES;
import com.beltezo.sms.core.model.CreditCardPropertyRegex;

/**
 * 卡的其他属性操作类
 */
public class CreditCardPropertyRegexDao extends AbsBaseDao<CreditCardPropertyRegex> {

    private static CreditCardPropertyRegexDao INSTANCE = null;

    /**获取CreditCardPropertyRegexDao操作类
     * @return CreditCardPropertyRegexDao
     */
    public static CreditCardPropertyRegexDao getInstance() {
        // The instance is built on the first call and reused afterwards, so every caller shares
        // the same object.
        if (null == INSTANCE)
            INSTANCE = new CreditCardPropertyRegexDao();

        return INSTANCE;
    }

    /**
     *私有化构造函数
     */
    private CreditCardPropertyRegexDao() {
        super();
    }

    @Override
    protected CreditCardPropertyRegex toModel(Cursor cursor) {
        CreditCardPropertyRegex model = new CreditCardPropertyRegex();
        // Id is the only column read as is; the phone and the four regex columns below are stored
        // encrypted and pass through SimpleAES.decrypt before reaching the model.
        model.setId(cursor.getLong(cursor.getColumnIndex("Id")));
        model.setPhone(SimpleAES.decrypt(cursor.getString(cursor.getColumnIndex("Phone"))));
        model.setMoneyOfRMBRegex(SimpleAES.decrypt(cursor.getString(cursor.getColumnIndex("MoneyOfRMBRegex"))));
        model.setMoneyOfUSDRegex(SimpleAES.decrypt(cursor.getString(cursor.getColumnIndex("MoneyOfUSDRegex"))));
        model.setBillDayRegex(SimpleAES.decrypt(cursor.getString(cursor.getColumnIndex("BillDayRegex"))));
        model.setRepaymentDateRegex(SimpleAES.decrypt(cursor.getString(cursor.getColumnIndex("RepaymentDateRegex"))));
        return model;
    }

    @Override
    protected String getTableName() {
        return "t_creditcard_property_regex";
    }
}
