/*
 * Reads messages from the Android SMS content provider, mostly the inbox, and maps rows to
 * SmsModel objects; it can also prefix an inbox body with a marker or delete a message by id.
 * Query methods build selection and sort text, call ContentResolver.query and pass the cursor to
 * toModelList, which converts rows with toModel and closes the cursor. getFirstNewSystemSms
 * compares the newest message with the last id and date stored in PreferencesUtils and advances
 * both marks when it returns a message.
 */
package com.beltezo.sms.core.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltezo.sms.core.model.SmsModel;
import com.beltezo.sms.core.util.DebugUtil;
import com.beltezo.sms.core.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 获取短信的帮助类
 * 
 */
public class SmsHelper {
    private static final String TAG = "SmsHelper";
    public static final String SMS_ID = "_id";// eg.7983
    public static final String SMS_ADDRESS = "address";// eg.95555
    public static final String SMS_BODY = "body";
    public static final String SMS_DATE = "date";

    /**
     * The SMS_SIMPLE_FIELDS projection serves passes that only count rows or filter by sender. Any
     * query whose cursor reaches toModel must request SMS_FIELDS, because toModel reads all four
     * columns.
     */
    private static final String[] SMS_FIELDS = { SMS_ID, SMS_ADDRESS,
            SMS_BODY, SMS_DATE };
    private static final String[] SMS_SIMPLE_FIELDS = { SMS_ID, SMS_ADDRESS };

    public static final Uri SMS_INBOX_CONTENT_URI = Uri
            .parse("content://sms/inbox");// 收件箱短信
    public static final Uri SMS_CONTENT_URI = Uri.parse("content://sms");

    /**
     * 获取全部短信
     * 
     * @return
     */
    public static List<SmsModel> getAllSmsListModel(Context context) {
        // A sort of "_id" with no direction returns rows oldest id first, with no filter and no
        // limit.
        return getSystemSmsList(context, null, null, SMS_ID);
    }

    /**
     * 获取全部短信数量
     * @param context
     * @return
     */
    public static int getAllSmsCount(Context context){
        Cursor cursor = context.getContentResolver().query(
                SMS_INBOX_CONTENT_URI, SMS_SIMPLE_FIELDS, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /*
     * 全部银行短信
     */

    public static List<SmsModel> getAllBankSmsListModel(Context context, List<String> bankPhones) {
        // Bank messages are found in two passes: first only ids and senders are scanned, then full
        // rows are fetched for the matching ids only, newest first.
        String smsOrder = String.format(" %s DESC", SMS_ID);
        Cursor cursor = context.getContentResolver().query(
                SMS_INBOX_CONTENT_URI, SMS_SIMPLE_FIELDS, null, null, smsOrder);
        StringBuilder sqlInStr = new StringBuilder();
        try {
            while(cursor.moveToNext()){
                String strId = cursor.getString(cursor.getColumnIndex(SMS_ID));
                String strAddress = cursor.getString(cursor.getColumnIndex(SMS_ADDRESS));
                //判断是否是银行短信
                if(!TextUtils.isEmpty(strId) && !TextUtils.isEmpty(strAddress)){
                    // The sender must equal an entry exactly, since List.contains uses equals; a
                    // number with an extra prefix such as +86 does not match.
                    if(bankPhones.contains(strAddress)){
                        sqlInStr.append(strId).append(",");
                    }
                }
            }
        }catch (Exception ex){
            // A failure partway through the scan is logged, and the ids collected so far are still
            // used.
            DebugUtil.exception(TAG,ex);
        }finally {
            cursor.close();
        }
        List<SmsModel> smsModelList = new ArrayList();
        // With no matching sender an empty list is returned; once the second query runs, the
        // result can be null if the provider gives no cursor.
        if(sqlInStr.length() > 0) {
            // The trailing comma is dropped: ids 12 and 9 give "12,9," and then the selection "
            // _id IN (12,9)".
            String strSqlIn = sqlInStr.substring(0,sqlInStr.length() - 1);
            String sqlWhere = String.format(" %s IN (%s)", SMS_ID,strSqlIn);
            cursor = context.getContentResolver().query(
                    SMS_INBOX_CONTENT_URI, SMS_FIELDS, sqlWhere, null, smsOrder);
            smsModelList = toModelList(cursor);
        }
        return smsModelList;

    }

    /**
     * 获取指定时间之后的所有短信
     * @param context
     * @param date
     * @return
     */
    public static List<SmsModel> getSmsListByStartTime(Context context,long date){
        // The provider's date column holds milliseconds since the epoch. The comparison is strict,
        // so a message stamped exactly at date is left out; rows come in ascending id order.
        String strWhere = String.format("%s > %s",SMS_DATE,date);
        Cursor cursor = context.getContentResolver().query(SMS_INBOX_CONTENT_URI, SMS_FIELDS,
                strWhere, null, SMS_ID);
        return toModelList(cursor);
    }

    /**
     * 获取最新的一条系统短信
     * @param context
     * @return 返回最新短信，没有新短信时返回null
     */
    public static SmsModel getFirstNewSystemSms(Context context){
        //根据ID比较
        SmsModel smsModel = getSmsByLastId(context);
        if(smsModel == null){
            return smsModel;
        }
        long smsId = PreferencesUtils.getLastSmsId();
        DebugUtil.debug(TAG,"短信ID："+smsModel.getId()+"保存的ID："+smsId);
        // If the repeated query still returns the saved id, control falls through to the date
        // comparison below rather than returning.
        if(smsModel.getId() == smsId){
            //如果相等，怕数据库还没有插入完成，则再取一次
            DebugUtil.debug(TAG,"如果相等，怕数据库还没有插入完成，则再取一次");
            smsModel = getSmsByLastId(context);
            if(smsModel == null){
                return smsModel;
            }
            DebugUtil.debug(TAG,"短信ID："+smsModel.getId()+"保存的ID："+smsId);
        }
        // Both marks are stored, the date as well as the id, so the next call compares against
        // this message.
        if(smsModel.getId() > smsId){
            //短信ID大于时，赋值保存
            PreferencesUtils.setLastSmsId(smsModel.getId());
            PreferencesUtils.setLastSmsTime(smsModel.getDate());
            return smsModel;
        }
        //比这个最后短信id小的作为历史短信跳过
       DebugUtil.debug(TAG,"短信ID没有比保存的大，现转为按时间取最新短信,保存的ID："+smsId+",短信ID："+smsModel.getId());
        DebugUtil.debug(TAG,smsModel.getBody());

        //按时间取最新短信
        smsModel = getSmsByLastTime(context);
        if(smsModel == null){
            return null;
        }
        long smsTime = PreferencesUtils.getLastSmsTime();
        if(smsModel.getDate() > smsTime){
            PreferencesUtils.setLastSmsId(smsModel.getId());
            PreferencesUtils.setLastSmsTime(smsModel.getDate());
            return smsModel;
        }
        return null;

    }

    public static SmsModel getSmsByLastTime(Context context){
        // Unlike getSmsByLastId, rows are ranked by date, so a message with a lower id but a later
        // timestamp can be returned.
        String sqlWhere = String.format("TYPE=1");//取数为收件箱短信
        List<SmsModel> smsModelList = getSystemSmsList(context,sqlWhere,1,SMS_DATE + " DESC");
        if(smsModelList == null || smsModelList.size() == 0) return null;

        return smsModelList.get(0);
    }

    public static SmsModel getSmsByLastId(Context context){
        String sqlWhere = String.format("TYPE=1");//取数为收件箱短信
        // A null orderBy makes getSystemSmsList sort by _id descending, so this fetches the row
        // with the highest id.
        List<SmsModel> smsModelList = getSystemSmsList(context,sqlWhere,1,null);
        if(smsModelList == null || smsModelList.size() == 0) return null;

        return smsModelList.get(0);
    }

    /**
     * 按条件获取多条收件箱短信.
     *
     * @param context
     *            the context
     * @param sqlWhere
     *            where条件语句
     * @param topCount
     *            top数
     * @param orderBy
     *            排序 传null默认以id倒序
     * @return the system sms list
     */
    public static List<SmsModel> getSystemSmsList(Context context,
                                                  String sqlWhere, Integer topCount, String orderBy) {

        if (TextUtils.isEmpty(orderBy)) {
            orderBy = String.format(" %s DESC", SMS_ID);
        }
        String orderByLimit =orderBy;
        if(topCount != null){
            // The query call has no limit argument, so LIMIT is appended to the sort text:
            // topCount 1 with a null orderBy gives " _id DESC LIMIT 1".
            orderByLimit += String.format(" LIMIT %s", topCount);
        }
        Cursor cursor = context.getContentResolver().query(
                SMS_INBOX_CONTENT_URI, SMS_FIELDS, sqlWhere, null, orderByLimit);
        List<SmsModel> smsModelList = toModelList(cursor);

        return smsModelList;
    }

    /**
     * 把 cursor 转换为 SmsModle对象
     *
     * @param cursor
     * @return
     */
    private static SmsModel toModel(Cursor cursor) {
        SmsModel smsModel = null;
        String id = cursor.getString(cursor.getColumnIndex(SMS_ID));
        String address = cursor.getString(cursor.getColumnIndex(SMS_ADDRESS));
        String body = cursor.getString(cursor.getColumnIndex(SMS_BODY));
        String date = cursor.getString(cursor.getColumnIndex(SMS_DATE));

        // A row with any empty column is skipped rather than half-filled. id and date must parse
        // as long; a NumberFormatException ends the loop in toModelList.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(body) && !TextUtils.isEmpty(date)) {
            smsModel = new SmsModel();
            smsModel.setId(Long.parseLong(id));
            smsModel.setAddress(address);
            smsModel.setBody(body);
            smsModel.setDate(Long.parseLong(date));

        }

        return smsModel;
    }

    /**
     * 把 cursor 列表转换为 model列表
     *
     * @param cursor
     * @return
     */
    private static List<SmsModel> toModelList(Cursor cursor) {
        if (cursor == null) {
            // A null cursor gives null rather than an empty list, so callers that read the result
            // must check for null.
            return null;
        }

        List<SmsModel> list = new ArrayList<SmsModel>();
        SmsModel model = null;
        try {
            while (cursor.moveToNext()) {
                model = toModel(cursor);
                if (model != null) {
                    list.add(model);
                }
            }
        } catch (Exception ex) {
            // A failing row stops the scan, but rows already converted are still returned, and the
            // cursor is closed in every case.
            DebugUtil.exception(TAG, ex);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 把手机短信的内容加上 【疑似诈骗短信】
     *
     * @param context
     * @param smsId
     * @param body
     */
    public static void updatePhoneSms(Context context, int smsId, String body) {
        ContentValues cv = new ContentValues();
        // The marker is prepended on every call, so updating one message twice adds it twice.
        cv.put(SMS_BODY, "【疑似诈骗短信】" + body);
        context.getContentResolver().update(Uri.parse("content://sms/inbox"),
                cv, " _id=?", new String[]{smsId + ""});
    }

    /*
     * 删除短信
     */
    public static void deletePhoneSms(Context context, long smsId) {
        try {
            // This deletes through the general SMS URI, not the inbox one. A provider exception is
            // logged and swallowed, so the caller gets no failure signal.
            context.getContentResolver().delete(SMS_CONTENT_URI, " _id=?",
                    new String[]{"" + smsId});
        } catch (Exception e) {
            DebugUtil.exception(TAG, e);
        }
    }
}
