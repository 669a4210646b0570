/*
 * Maps rows of t_creditcard_type_regex to CreditCardTypeRegex models for AbsBaseDao, with one
 * lazily created shared instance from getInstance.
 */
package com.beltezo.sms.core.dao;

import android.database.Cursor;

import com.beltezo.sms.core.encrypt.SimpleAES;
import com.beltezo.sms.core.model.CreditCardTypeRegex;

public class CreditCardTypeRegexDao extends
        AbsBaseDao<CreditCardTypeRegex> {
    private static CreditCardTypeRegexDao INSTANCE = null;

    /**
     * 获取CreditCardTypeRegexDao操作类
     *
     * @return CreditCardTypeRegexDao
     */
    public static CreditCardTypeRegexDao getInstance() {
        // Created on the first call only; later calls return the same object.
        if (null == INSTANCE)
            INSTANCE = new CreditCardTypeRegexDao();

        return INSTANCE;
    }

    /**
     * 私有化构造函数
     */
    private CreditCardTypeRegexDao() {
        super();
    }

    @Override
    protected CreditCardTypeRegex toModel(Cursor cursor) {
        CreditCardTypeRegex model = new CreditCardTypeRegex();
        model.setId(cursor.getLong(cursor
                .getColumnIndex("Id")));
        model.setPhone(SimpleAES.decrypt(cursor.getString(cursor
                .getColumnIndex("Phone"))));
        // Type is kept as a plain integer, while Phone and Regex are encrypted text that must pass
        // through SimpleAES.decrypt.
        model.setType(cursor.getInt(cursor
                .getColumnIndex("Type")));
        model.setRegex(SimpleAES.decrypt(cursor.getString(cursor
                .getColumnIndex("Regex"))));
        return model;
    }

    @Override
    protected String getTableName() {
        return "t_creditcard_type_regex";
    }

}
