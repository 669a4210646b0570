/*
 * Maps Account objects to and from rows of the t_account table. add and update copy model fields
 * into ContentValues under fixed column names, and toModel rebuilds an Account from a cursor row.
 * addChildAccount inserts a defaulted row tied to a parent id and a currency. One lazily created
 * instance is handed out by getInstance, and database access and the field-list query come from
 * AbsBaseDao.
 */
package com.beltezo.sms.core.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.beltezo.sms.core.model.Account;

import java.math.BigDecimal;
import java.util.List;

public class AccountDao extends AbsBaseDao<Account> {
    /**
     * Shared instance, created on the first getInstance call and returned on every later one.
     */
    private static AccountDao INSTANCE = null;

    public static AccountDao getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new AccountDao();
        }
        return INSTANCE;
    }

    private AccountDao() {
    }

    /**
     * Inserts all mapped columns except ParentId and Currency, leaving the id to the database; the
     * insert's return value is passed back as is, so the caller must check it.
     */
    public long add(Account model) {
        ContentValues cv = new ContentValues();
        cv.put("Phone",
                model.getPhone());
        cv.put("CardNo",
                model.getCardNo());
        cv.put("Type",
                model.getType());
        cv.put("TypeHasUpdate",
                model.getTypeHasUpdate());
        cv.put("Remark",
                model.getRemark());
        cv.put("IsVisible",
                model.getIsVisible());
        cv.put("BillDayType",
                model.getBillDayType());
        cv.put("BillDay",
                model.getBillDay());
        cv.put("RepaymentDay",
                model.getRepaymentDay());
        cv.put("RepaymentDayType",
                model.getRepaymentDayType());
        // The amount is stored as the BigDecimal's text, so a null amount throws
        // NullPointerException here; toModel reads it back as a double.
        cv.put("CreditMaxAmount",
                model.getCreditMaxAmount().toString());
        cv.put("AutoProof", model.getAutoProof());
        // Stored as 1 or 0, matching toModel, which treats any non-zero value as hidden.
        cv.put("IsHidden", model.isHidden() ? 1 : 0);
        long newId = getDatabase().insert(
                getTableName(),
                null,
                cv);
        return newId;
    }

    /**
     * Inserts a visible child row under parentId with empty text fields, zeroed type, day and
     * amount fields and the given currency; columns not set here, such as IsHidden and
     * BillDayType, take whatever the table defines.
     */
    public long addChildAccount(long parentId, String currency) {
        ContentValues cv = new ContentValues();
        cv.put("Phone", "");
        cv.put("CardNo", "");
        cv.put("Type", 0);
        cv.put("TypeHasUpdate", 0);
        cv.put("Remark", "");
        cv.put("IsVisible", 1);
        cv.put("BillDay", 0);
        cv.put("RepaymentDay", 0);
        cv.put("CreditMaxAmount", 0);
        cv.put("AutoProof", 0);
        cv.put("ParentId", parentId);
        cv.put("Currency", currency);
        long newId = getDatabase().insert(getTableName(), null, cv);
        return newId;
    }

    /**
     * cursor转Account
     */
    @Override
    protected Account toModel(Cursor c) {
        // Columns are looked up by name, so the query behind the cursor must select every one read
        // below.
        Account model = new Account();
        model.setId(c.getLong(c
                .getColumnIndex("Id")));
        model.setPhone(c
                .getString(c.getColumnIndex("Phone")));
        model.setCardNo(c.getString(c
                .getColumnIndex("CardNo")));
        model.setType(c.getInt(c
                .getColumnIndex("Type")));
        model.setTypeHasUpdate(c.getInt(c
                .getColumnIndex("TypeHasUpdate")));
        model.setRemark(c.getString(c
                .getColumnIndex("Remark")));
        model.setIsVisible(c
                .getInt(c.getColumnIndex("IsVisible")));
        model.setHidden(0 != c.getInt(c.getColumnIndex("IsHidden")));
        model.setBillDayType(c.getInt(c
                .getColumnIndex("BillDayType")));
        model.setBillDay(c.getInt(c
                .getColumnIndex("BillDay")));
        model.setRepaymentDay(c.getInt(c
                .getColumnIndex("RepaymentDay")));
        model.setRepaymentDayType(c.getInt(c
                .getColumnIndex("RepaymentDayType")));
        // Example: a stored amount of 1500.00 comes back as the double 1500.0, and
        // BigDecimal.valueOf gives 1500.0, so the scale written by add is not kept.
        Double maxAmountDouble = c.getDouble(c.getColumnIndex("CreditMaxAmount"));
        BigDecimal maxAmount = BigDecimal.ZERO;
        if (null != maxAmountDouble) {
            maxAmount = BigDecimal.valueOf(maxAmountDouble);
        }
        model.setCreditMaxAmount(maxAmount); // 信用卡最高还款额度
        model.setCurrency(c.getString(c.getColumnIndex("Currency")));
        model.setAutoProof(c.getInt(c.getColumnIndex("AutoProof")));
        return model;
    }

    /**
     * 修改Account
     */
    public boolean update(Account model) {
        ContentValues cv = new ContentValues();
        cv.put("Phone",
                model.getPhone());
        cv.put("CardNo",
                model.getCardNo());
        cv.put("Type",
                model.getType());
        cv.put("TypeHasUpdate",
                model.getTypeHasUpdate());
        cv.put("Remark",
                model.getRemark());
        cv.put("IsVisible",
                model.getIsVisible());
        cv.put("IsHidden", model.isHidden() ? 1 : 0);
        cv.put("BillDayType",
                model.getBillDayType());
        cv.put("BillDay",
                model.getBillDay());
        cv.put("RepaymentDay",
                model.getRepaymentDay());
        cv.put("RepaymentDayType",
                model.getRepaymentDayType());
        cv.put("CreditMaxAmount",
                model.getCreditMaxAmount().toString());
        cv.put("AutoProof", model.getAutoProof());
        String whereClause = "Id" + "=?";
        String[] whereArgs = new String[]{
                String.valueOf(model.getId())};
        int affectedRows = getDatabase().update(
                getTableName(),
                cv,
                whereClause,
                whereArgs);
        // True when at least one row has this Id; an unknown Id gives false rather than an error.
        return affectedRows > 0 ? true : false;
    }

    /**
     * Changes only the IsHidden flag of one row; a null isHidden throws NullPointerException when
     * unboxed.
     */
    public boolean updateAccountHidden(long accountId, Boolean isHidden) {
        ContentValues cv = new ContentValues();
        cv.put("IsHidden", isHidden ? 1 : 0);
        String whereClause = "Id" + "=?";
        String[] whereArgs = new String[]{
                String.valueOf(accountId)};
        int affectRows = getDatabase().update(getTableName(), cv, whereClause, whereArgs);
        return affectRows > 0;
    }

    @Override
    protected String getTableName() {
        return "t_account";
    }

    /**
     * Builds SELECT CardNo FROM t_account WHERE IsHidden = 1 and hands it to the base class's
     * getFields, yielding the card numbers of hidden accounts.
     */
    public List<String> getHiddenAccountCardNoList() {
        // 搜索条件
        final StringBuilder strSql = new StringBuilder();
        strSql.append("SELECT ");
        strSql.append("CardNo");
        strSql.append(" FROM ").append(getTableName());
        strSql.append(" WHERE ").append("IsHidden").append(" = 1");
        return super.getFields(strSql.toString());
    }
}
