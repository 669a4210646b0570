/*
 * Keeps BillRegex records in t_bill_regex. add gets a new id from IdFactoryDao and inserts name,
 * phone, the five regex fields, type, version and creation date. update rewrites the rows found by
 * Phone, and toModel rebuilds a BillRegex. Phone and every regex column are run through
 * SimpleAES.decrypt on the way out, while add and update write the model's values unchanged.
 */
package com.beltezo.sms.core.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.beltezo.sms.core.encrypt.SimpleAES;
import com.beltezo.sms.core.model.BillRegex;

public class BillRegexDao extends AbsBaseDao<BillRegex> {
    private static BillRegexDao INSTANCE = null;

    public static BillRegexDao getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new BillRegexDao();
        }
        return INSTANCE;
    }

    private BillRegexDao() {
    }

    public boolean add(BillRegex model) {
        ContentValues cv = new ContentValues();
        // As in BillPhoneDao.add, the id comes from IdFactoryDao keyed by this table name and is
        // set on the model before the insert; true means the insert returned a positive row id.
        model.setId(IdFactoryDao.getInstance().getNewId(getTableName()));
        cv.put("Id", model.getId());
        cv.put("Name", model.getName());
        cv.put("Phone", model.getPhone());
        cv.put("ExpendRegex",
                model.getExpendRegex());
        cv.put("IncomeRegex",
                model.getIncomeRegex());
        cv.put("AmountRegex",
                model.getAmountRegex());
        cv.put("CardRegex", model.getCardRegex());
        cv.put("TransferRegex",
                model.getTransferRegex());
        cv.put("TypeId", model.getTypeId());
        cv.put("Version", model.getVersion());
        cv.put("CreateDate", model.getCreateDate());
        long newId = getDatabase().insert(
                getTableName(),
                null,
                cv);
        return newId > 0;
    }

    public boolean update(BillRegex model) {
        ContentValues cv = new ContentValues();
        cv.put("Name", model.getName());
        cv.put("ExpendRegex",
                model.getExpendRegex());
        cv.put("IncomeRegex",
                model.getIncomeRegex());
        cv.put("AmountRegex",
                model.getAmountRegex());
        cv.put("CardRegex", model.getCardRegex());
        cv.put("TransferRegex",
                model.getTransferRegex());
        cv.put("TypeId", model.getTypeId());
        cv.put("Version", model.getVersion());
        cv.put("CreateDate", model.getCreateDate());
        // Phone is the lookup key here rather than Id, so it is left out of the values; if several
        // rows share a phone, all of them are rewritten, and true means at least one matched.
        String whereClause = "Phone" + "=?";
        String[] whereArgs = new String[]{String.valueOf(model.getPhone())};
        int affectedRows = getDatabase().update(
                getTableName(), cv,
                whereClause,
                whereArgs);
        return affectedRows > 0;
    }

    /**
     * cursor转BillRegex
     */
    @Override
    protected BillRegex toModel(Cursor c) {
        // Each column is fetched by name, so the cursor must select all eleven columns read below.
        BillRegex model = new BillRegex();
        model.setId(c.getInt(c
                .getColumnIndex("Id")));
        model.setName(c.getString(c
                .getColumnIndex("Name")));
        // Phone and the five regex columns pass through SimpleAES.decrypt; Name, CreateDate,
        // TypeId and Version are read as stored.
        model.setPhone(SimpleAES.decrypt(c.getString(c
                .getColumnIndex("Phone"))));
        model.setExpendRegex(SimpleAES.decrypt(c.getString(c
                .getColumnIndex("ExpendRegex"))));
        model.setIncomeRegex(SimpleAES.decrypt(c.getString(c
                .getColumnIndex("IncomeRegex"))));
        model.setAmountRegex(SimpleAES.decrypt(c.getString(c
                .getColumnIndex("AmountRegex"))));
        model.setCardRegex(SimpleAES.decrypt(c.getString(c
                .getColumnIndex("CardRegex"))));
        model.setTransferRegex(SimpleAES.decrypt(c.getString(c
                .getColumnIndex("TransferRegex"))));
        model.setCreateDate(c.getLong(c
                .getColumnIndex("CreateDate")));
        model.setTypeId(c.getInt(c
                .getColumnIndex("TypeId")));
        model.setVersion(c.getInt(c
                .getColumnIndex("Version")));
        return model;
    }

    @Override
    protected String getTableName() {
        return "t_bill_regex";
    }
}
