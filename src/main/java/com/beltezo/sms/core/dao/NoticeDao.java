/*
 * Stores and reads notices in the t_notice table through one shared instance, using the database,
 * getModel, isExist and closeCursor inherited from AbsBaseDao. add maps a Notice's fields onto
 * columns by name, and toModel maps a cursor row back into a Notice. The remaining methods answer
 * existence and lookup queries by type and content, or set the integer flags IsHomeShow and
 * IsHidden to 1 or 0 for a notice id, a type, a card number or a set of types.
 */
package com.beltezo.sms.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.beltezo.sms.core.model.Notice;

public class NoticeDao extends AbsBaseDao<Notice> {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static NoticeDao INSTANCE;

    private NoticeDao(){}

    public static NoticeDao getInstance(){
        if(INSTANCE == null){
            INSTANCE = new NoticeDao();
        }
        return INSTANCE;
    }

    @Override
    protected String getTableName() {
        return "t_notice";
    }

    /**
     * Returns true when insert gives a positive row id; SQLiteDatabase.insert returns -1 when the
     * row cannot be written.
     */
    public boolean add(Notice model) {
        ContentValues cv = new ContentValues();
        cv.put("Type", model.getType());
        cv.put("Content", model.getContent());
        cv.put("IsHomeShow", model.getIsHomeShow());
        cv.put("CreateTime", model.getCreateTime());
        cv.put("CardNo", model.getCardNo());
        cv.put("IsHidden", model.getIsHidden());
        return getDatabase().insert("t_notice", null, cv)>0;
    }

    /**
     * Converts the boolean to 1 or 0 and returns true when at least one row changed, so an id with
     * no matching row gives false.
     */
    public boolean updateIsHomeShow(long id, boolean isHomeShow){
        int isHomeShowValue = 0;
        if(isHomeShow){
            isHomeShowValue = 1;
        }
        ContentValues cv = new ContentValues();
        cv.put("IsHomeShow", isHomeShowValue);
        // The id is joined straight into the where clause, so for id 42 it reads "Id=42".
        return getDatabase().update("t_notice", cv, "Id"+"="+id, null)>0;
    }

    @Override
    protected Notice toModel(Cursor cursor) {
        Notice notice = new Notice();
        notice.setId(cursor.getLong(cursor.getColumnIndex("Id")));
        notice.setType(cursor.getInt(cursor.getColumnIndex("Type")));
        notice.setContent(cursor.getString(cursor.getColumnIndex("Content")));
        notice.setIsHomeShow(cursor.getInt(cursor.getColumnIndex("IsHomeShow")));
        notice.setCreateTime(cursor.getLong(cursor.getColumnIndex("CreateTime")));
        notice.setCardNo(cursor.getString(cursor.getColumnIndex("CardNo")));
        notice.setIsHidden(cursor.getInt(cursor.getColumnIndex("IsHidden")));
        return notice;
    }

    /**
     * 根据类型和消息内容查询是否存在
     */
    public boolean isExist (int type , String content) {
        // With null or empty content only Type is matched: type 2 and content "" run "SELECT ID
        // FROM t_notice WHERE Type=?" with ["2"]; otherwise Content=? is added and bound as well.
        StringBuilder strSql = new StringBuilder();
        strSql.append("SELECT ID FROM ").append(getTableName());
        strSql.append(" WHERE ").append("Type").append("=?");
        String[] sqlArgs = new String[]{String.valueOf(type)};
        if(!TextUtils.isEmpty(content)){
            strSql.append(" AND ").append("Content").append("=?");
            sqlArgs = new String[]{String.valueOf(type), content};
        }
        Cursor c = getDatabase().rawQuery(strSql.toString(), sqlArgs);
        // The count is read before the cursor is closed, because a closed cursor can no longer be
        // queried.
        boolean result = c.getCount() > 0;
        closeCursor(c);
        return result;
    }

    /**
     * 获取指定类型消息
     */
    public Notice getNoticeByType(int type, String content){
        // Both type and content are bound as arguments, and the built query goes to the inherited
        // getModel.
        StringBuilder strSql = new StringBuilder();
        strSql.append("SELECT * FROM ").append(getTableName());
        strSql.append(" WHERE ").append("Type").append("=?");
        strSql.append(" AND ").append("Content").append("=?");
        String[] sqlArgs = new String[]{String.valueOf(type), content};
        return getModel(strSql.toString(), sqlArgs);
    }

    /**
     * 获取指定类型消息
     */
    public Notice getNoticeByType(int type){
        return getModel("Type",String.valueOf(type));
    }

    /**
     * Shows or hides every type 1 notice and returns the number of rows changed, which is 0 when
     * there are none.
     */
    public int setHiddenNoticeForBindType(boolean hidden) {
        String where = "Type = 1";

        ContentValues cv = new ContentValues();
        cv.put("IsHidden", hidden ? 1 : 0);
        return getDatabase().update("t_notice", cv, where, null);
    }

    /**
     * Limited to type 2 notices whose CardNo equals the bound cardNo, so other cards keep their
     * flag.
     */
    public int setHiddenNoticeForCardNo(String cardNo, boolean hidden) {
        String where = "Type = 2";
        where += " AND "+"CardNo"+" =? ";
        ContentValues cv = new ContentValues();
        cv.put("IsHidden", hidden ? 1 : 0);
        return getDatabase().update("t_notice", cv, where, new String[]{cardNo});
    }

    /**
     * 根据类型判断是否存在
     * @param type 消息类型
     */
    public boolean isExist (int type){
        // Passes the Type column and the type as text to the inherited isExist.
        return super.isExist("Type",String.valueOf(type));
    }


    /**
     * 隐藏系统广播消息
     */
    public int hiddenNoticeListOfSystem() {
        //定义指定隐藏状态类型
        String whereIn = String.format("(%s,%s,%s)", Notice.NOTICE_TYPE_BIND, Notice.NOTICE_TYPE_WELCOME, Notice.NOTICE_TYPE_OTHER);

        // The three Notice type constants are formatted with %s into a list, so the clause reads
        // "Type In (a,b,c)" and one update hides all three types; the count of changed rows is
        // returned.
        String where = "Type" + " In "+whereIn;

        ContentValues cv = new ContentValues();
        cv.put("IsHidden", 1);
        int line = getDatabase().update("t_notice", cv, where, null);
        return line;
    }
}
