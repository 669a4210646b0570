/*
 * Keeps records of sent SMS in t_hassend_sms through one shared instance. add takes its key from
 * IdFactoryDao, update rewrites a row by that key, toModel reads rows back into HasSendSms, and
 * isExist looks for a phone at one exact time.
 */
package com.beltezo.sms.core.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.beltezo.sms.core.model.HasSendSms;

/**
 * 已发送短信 操作类
 */
public class HasSendSmsDao extends AbsBaseDao<HasSendSms> {

    private static HasSendSmsDao INSTANCE = null;

    /**
     * 获取HasSendSmsDao 操作类
     * 
     * @return HasSendSmsDao
     */
    public static HasSendSmsDao getInstance() {
        if (null == INSTANCE)
            INSTANCE = new HasSendSmsDao();

        return INSTANCE;
    }

    /**
     * 私有化构造函数
     */
    private HasSendSmsDao() {
        super();
    }

    public boolean add(HasSendSms model) {
        ContentValues cv = new ContentValues();
        // The key comes from the factory row for t_hassend_sms and is set on the passed model, so
        // the caller's object holds the new Id; with no such factory row the Id is 0.
        model.setId(IdFactoryDao.getInstance().getNewId("t_hassend_sms"));
        cv.put("Id", model.getId());
        cv.put("Phone", model.getPhone());
        cv.put("Body", model.getBody());
        cv.put("CreateDate", model.getCreateDate());
        return getDatabase().insert("t_hassend_sms", null, cv) > 0 ? true
                : false;
    }

    public boolean update(HasSendSms model) {
        ContentValues cv = new ContentValues();
        cv.put("Phone", model.getPhone());
        cv.put("Body", model.getBody());
        cv.put("CreateDate", model.getCreateDate());
        // Every column except Id is overwritten; the result is false when no row has the model's
        // Id.
        return getDatabase().update("t_hassend_sms",
                cv,
                "Id=" + model.getId(),
                null) > 0;
    }

    @Override
    protected HasSendSms toModel(Cursor c) {
        HasSendSms model = new HasSendSms();
        model.setId(c.getInt(c.getColumnIndex("Id")));
        model.setPhone(c.getString(c
                .getColumnIndex("Phone")));
        model.setBody(c.getString(c.getColumnIndex("Body")));
        model.setCreateDate(c.getLong(c
                .getColumnIndex("CreateDate")));
        return model;
    }

    @Override
    public boolean isExist(String phone, long time) {
        boolean exist = false;
        // The phone is bound as a parameter while the time is spliced into the text, so a match
        // needs the same phone and exactly the same CreateDate value.
        String strSql = "select id from "
                + "t_hassend_sms"
                + " where "
                + "phone=?"
                + " and "
                + "createDate=" + time;
        Cursor c = getDatabase().rawQuery(strSql, new String[] { String.valueOf(phone) });
        exist = c.getCount() > 0;
        closeCursor(c);
        return exist;
    }

    @Override
    protected String getTableName() {
        return "t_hassend_sms";
    }
}
