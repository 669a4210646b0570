/*
 * Read-side mapping for the t_bank table: toModel turns a cursor row into a Bank with its id,
 * parent id and name, and getBankName asks the base class for one row's BankName by id. One lazily
 * created instance is shared through getInstance.
 */
package com.beltezo.sms.core.dao;

import android.database.Cursor;

import com.beltezo.sms.core.model.Bank;

public class BankDao extends AbsBaseDao<Bank> {
    private static BankDao INSTANCE = null;

    public static BankDao getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new BankDao();
        }
        return INSTANCE;
    }

    private BankDao() {
    }

    public String getBankName(long id) {
        return super.getField("BankName", id);
    }

    @Override
    protected Bank toModel(Cursor c) {
        Bank model = new Bank();
        model.setId(c.getLong(c
                .getColumnIndex("Id")));
        model.setParentId(c.getLong(c
                .getColumnIndex("ParentId")));
        model.setBankName(c.getString(c
                .getColumnIndex("BankName")));
        return model;
    }

    @Override
    protected String getTableName() {
        return "t_bank";
    }

}
