package com.calnenix.mobile.analytics.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnenix.mobile.analytics.ICalnenixLogger;
import com.calnenix.mobile.analytics.CalnenixDataCollector;
import com.calnenix.mobile.analytics.CalnenixDataPacket;
import com.calnenix.mobile.analytics.db.WT_DB_Constants;

import java.util.List;
import java.util.Vector;

/**
 * Subclasses create and upgrade the schema. They must assign _myLogger before any method here
 * runs, because several log calls have no null check.
 */
public abstract class CalnenixAndroidDataStore extends SQLiteOpenHelper implements
		WT_DB_Constants {

	protected ICalnenixLogger _myLogger = null;
	
	/** Database unique name. */
	protected static final String DATABASE_NAME = "calnenix_analytics.db";

	/**
	 * The Database version must be increased as needed. Future omplementations should be sure to account 
	 * for an integer increase in the version number.
	 */
	protected static final int DATABASE_VERSION = 2;

	/**
	 * used for QA testing for upgrade master database.
	 * normally you do not call this method.
	 */
	protected static int QA_DATABASE_VERSION_OVERRIDE = 0;

	/**
	 *  The main database.
	 */
	private SQLiteDatabase _db;


	protected int MaxEventTableSize = 10000;

	/**
	 *  Constructor.
	 * @param ctx Application context
	 */
	public CalnenixAndroidDataStore(Context ctx, String dbname, SQLiteDatabase.CursorFactory factory, int version ) {
		super(ctx,dbname,factory, version);
		
	}

	abstract protected void createDB();
	abstract protected void deleteDB();

	/**
	 * Executes an SQL statement on the main database.
	 * @param sql SQL statement to execute.
	 * @return True if the statement was executed, or false otherwise.
	 */
	protected boolean executeSQL(String sql) {

		if (CalnenixDataCollector.isDebugOn())
			_myLogger.d("CalnenixAndroidDataStore.executeSQL(sql:"+sql+")");

		boolean ret = false;

		try {
			// The handle is fetched once and reused. A false result means the statement failed and
			// was logged.
			if(this._db == null)
				this._db = this.getWritableDatabase();
			if(this._db != null) {
				this._db.execSQL(sql);
				ret = true;
			}

		} catch (Exception ex) {
			_myLogger.e("Exception throw executing some sql.", ex);
		}
		return ret;
	}

	/**
	 * Inserts a row into the given event table.
	 * @param data Data to be inserted.
	 * @return True if it was inserted correctly, or false to otherwise.
	 */
	protected boolean insertEventData(String data, String tableName) {
		// The row gets retry count 0, the current time and response code 0.
		return insertEventData(data,0,tableName,null,null);
	}

	protected boolean insertEventData(String data, String tableName, Long eventUtc,
			Integer responseCode) {
		return insertEventData(data,0,tableName,eventUtc,responseCode);

	}


	/**
	 * Inserts a row into the given event table.
	 * @param data Data to be inserted.
	 * @return True if it was inserted correctly, or false to otherwise.
	 */
	protected boolean insertEventData(String data, int retryCount,
			String tableName, Long eventUtc, Integer responseCode) {

		if (CalnenixDataCollector.isDebugOn())
			_myLogger.d("CalnenixAndroidDataStore.insertEventData(data:"+data+",retryCount:"+retryCount+",table:"+tableName+")");

		boolean ret = false;

		// A null or zero time becomes the current time, and a null response code becomes 0. This
		// method therefore never writes null into those columns.
		SQLiteDatabase db = this.getWritableDatabase();

		//current utc time
		if(eventUtc == null || eventUtc.longValue()==0)
			eventUtc = System.currentTimeMillis();

		if(responseCode == null)
			responseCode = 0;

		ContentValues cv = new ContentValues();
		cv.put("event_utc",eventUtc);
		cv.put("querystring_payload", data);
		cv.put("retry_count",retryCount);
		cv.put("response_code",responseCode);


		try {

			db.insertOrThrow(tableName,null,cv);
			// This wakes threads waiting on this store and needs the caller to hold this object's
			// monitor. Without it, the exception is caught below and false is returned, although
			// the row was already inserted.
			notifyAll();
			ret = true;

		} catch(Exception insertException) {

			CalnenixDataCollector.getLog().d("Exception inserting Event data.",insertException);

		}

		return ret;

	}

	/**
	 * Deletes a row from the given table.
	 * @param id ID of the row to be deleted.
	 * @return True if it was deleted correctly, or false to otherwise.
	 */
	protected boolean deleteEventData(long id, String tableName) {

		if (CalnenixDataCollector.isDebugOn())
			_myLogger.d("CalnenixAndroidDataStore.deleteEventData(id:"+id+",table:"+tableName+")");

		boolean ret = false;

		SQLiteDatabase db = this.getWritableDatabase();
		try
		{

			// This returns true even when no row has this id.
			db.delete(tableName,"_id="+id, null);
			ret =true;

		}
		catch(Exception deleteException)
		{
			_myLogger.d("Exception deleting Event data.",deleteException);
		}

		return ret;
	}



	/**
	 * Trims the table to the given size, deleting the oldest rows.
	 */
	protected void trimEventTable(String table, int MaxTableSize) {
		if (CalnenixDataCollector.isDebugOn())
			_myLogger.d("CalnenixAndroidDataStore.trimEventTable (table:"+table+",trimSize:"+MaxTableSize+")");

		Cursor cursor = null;
		try {

			// This reads the newest MaxTableSize rows, so the last of them is the oldest row to
			// keep. Column 0 is read as _id and column 1 as event_utc. Example: with a limit of
			// 10000 and 10003 rows, the 10000th newest marks the boundary and the 3 older rows are
			// deleted.
			cursor =
				this.getReadableDatabase().query(true, table,null,
						null, 
						null, null, null, "event_utc DESC ", String.valueOf(MaxTableSize));


			if(cursor!=null&&getTableCount(table)>MaxTableSize)
			{
				long EventUTC = System.currentTimeMillis();
				long ID = 0;

				if(cursor.moveToLast())
				{

					ID=cursor.getLong(0);
					EventUTC=cursor.getLong(1);

				}

				// An id of 0 means the cursor gave no row, so nothing is deleted.
				if(ID!=0)
				{
					//DELETE FROM tbl_calnenix_events WHERE event_utc < 'XX'
					StringBuilder sbSQL = new StringBuilder("DELETE FROM ");
					// The comparison is strict, so rows sharing the boundary's event_utc stay and
					// the table can end slightly above the limit.
					sbSQL.append(table).append(" WHERE ").append("event_utc").append(" < ").append(EventUTC);
					executeSQL(sbSQL.toString());
				}
			}

			return;
		} catch (Exception e) {
			_myLogger.e("Exception occurred trimming event table:" + table, e);
			return;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}


	/**
	 * Dumps up to 50 of the oldest events as text.
	 */
	public String dumpEventData() {

		SQLiteDatabase db = this.getReadableDatabase();

		StringBuilder sb = new StringBuilder("EVENT DATA:\n");
		Cursor cursor =
			db.query(true, "tbl_calnenix_events", MAIN_QUEUE_TABLE_FROM, 
					null, 
					null, null, null, "event_utc ASC ", "50");


		try {
			if(cursor != null) {
				while (cursor.moveToNext()) {


					long rowId = cursor.getLong(0);
					long eventUTC = cursor.getLong(1);
					String querystringPayload = cursor.getString(2);

					sb.append(rowId).append(":");
					sb.append(eventUTC).append(":");
					sb.append(querystringPayload).append("\n");
				}
			}
			return sb.toString();
		} catch (Exception ex) {
			_myLogger.d("Exception occurred when Dumping event data",ex);
			return sb.toString();
		} finally {
			if (cursor != null)
				cursor.close();
		}

	}


	/**
	 * Returns the row count of the event table as text.
	 */
	public String dumpTableSizes() {
		int count1 = this.getTableCount("tbl_calnenix_events");

		return "EVENTTABLE:" + count1;
	}

	/**
	 * Retrieves the oldest events and deletes them from the event table.
	 * @return A list of the retrieved events.
	 */
	protected List<CalnenixDataPacket> retrieveEventData(int next) {

		if (CalnenixDataCollector.isDebugOn())
			CalnenixDataCollector.getLog().d("CalnenixAndroidDataStore.retrieveEventData(next:"+next+")");

		List<CalnenixDataPacket> retryList = new Vector<CalnenixDataPacket>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		// This reads the oldest rows first, at most next of them.
		Cursor cursor =
			db.query(true, "tbl_calnenix_events", MAIN_QUEUE_TABLE_FROM, 
					null, 
					null, null, null, "event_utc ASC ", String.valueOf(next));


		try
		{
			if(cursor != null) {
				while (cursor.moveToNext()) 
				{
					long id = cursor.getLong(0);
					long eventUTC = cursor.getLong(1);
					String newQueryStringPayload =  cursor.getString(2);
					int intlocalRetryCount = cursor.getInt(3);

					CalnenixDataPacket analyticsPacket = new CalnenixDataPacket(id,eventUTC,newQueryStringPayload,intlocalRetryCount);
					retryList.add(analyticsPacket);
				}
			}

			//delete them
			for(CalnenixDataPacket curPacket : retryList) {

				deleteEventData(curPacket.getID(),"tbl_calnenix_events");


			}
			return retryList;

		}
		catch(Exception ex)
		{
			_myLogger.e("Exception occurred retrieving event data.", ex);
			return retryList;
		} finally {
			if (cursor != null)
				cursor.close();
		}

	}

	protected boolean doesTableExists(String tableName,SQLiteDatabase db) {

		_myLogger.d("CalnenixAndroidDataStore.doesTableExists(table:"+tableName+")");
		boolean tableExists = false;
		// A null handle, for example when _db has not been set yet, falls back to the readable
		// database.
		if(db == null)
			db = this.getReadableDatabase();
		Cursor c = null;
		try {
			c = db.query("sqlite_master", new String[] { "name" },"type='table' AND name=?",
					new String[] { tableName }, null, null, null);

			if(c!=null)
				tableExists = c.getCount()>0;
		} catch (Exception ex) {
			_myLogger.d("Exception getting table count for table " + tableName, ex);
		} finally {
			if (c != null)
				c.close();
		}
		return tableExists;
	}

	protected boolean doesTableExists(String tableName) {	
		
		return doesTableExists(tableName,_db);
		
	}

	protected int getTableCount(String tableName) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = null;
		// A failed query or a null cursor gives 0, so callers treat an unreadable table as empty.
		int i = 1;
		try {
			c = db.query(tableName, new String[] { "_id" },
					null, null, null, null, null);

			if(c!=null)
				i = c.getCount();
			else
				i=0;
		} catch (Exception ex) {
			_myLogger.d("Exception getting table count for table " + tableName, ex);
			i = 0; 
		} finally {
			if (c != null)
				c.close();
		}

		return i;
	}

	private long getStateVariableId(String stateVarName) {
		Cursor cursor = null;
		SQLiteDatabase db = this.getReadableDatabase();
		// A result of -1 means no row has this name. If several rows match, the last one read
		// wins.
		long rowId=-1;
		try {
			cursor =
				db.query("tbl_calnenix_state_vars", STATE_VAR_TABLE_FROM, 
						"state_var_name=? ", 
						new String[] { stateVarName }, null, null, null);


			if(cursor != null) {
				while (cursor.moveToNext()) {
					rowId=cursor.getLong(0);
				}
			}
			return rowId;
		} catch (Exception e) {
			_myLogger.d("Exception occurred getting the id for state variable:"+stateVarName,e);
			return rowId;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	protected void deleteStateVariable(String stateVarName) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {

			db.delete("tbl_calnenix_state_vars","state_var_name = ? ", new String[] { stateVarName });

		} catch(Exception ex) {
			_myLogger.e("Exception occurred while deleting state variable :" + stateVarName,ex);
		}
	}

	protected void insertOrUpdateStateVariable(String stateVarName, String stateVarValue) {
		SQLiteDatabase db=null;
		try {


			db = this.getReadableDatabase();
			long rowId = getStateVariableId(stateVarName);

			ContentValues cv = new ContentValues();
			cv.put("state_var_name",stateVarName);
			cv.put("state_var_value", stateVarValue);

			// A new row is inserted only when the name is absent; otherwise every row with this
			// name is updated.
			if(rowId==-1)
				db.insert("tbl_calnenix_state_vars",null,cv);
			else
				db.update("tbl_calnenix_state_vars",cv,"state_var_name= ? ",new String[] { stateVarName });

		} catch(Exception ex) {
			_myLogger.e("Exception occurred while inserting/updating state variable :" + stateVarName,ex);
		}

	}

	protected void truncateTable(String tableName) {

		if(CalnenixDataCollector.isDebugOn())
			_myLogger.d("CalnenixAndroidDataStore.truncateTable (table:"+tableName+")");

		try {
			executeSQL("DELETE FROM " + tableName);
		} catch (Exception ex) {
			_myLogger.e("Exception occurred while truncating table :" + tableName,ex);
		}

	}

	protected String getStateVariableValue(String stateVarName) {
		Cursor cursor = null;

		String stateVariableValue=null;
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			cursor =
				db.query("tbl_calnenix_state_vars", STATE_VAR_TABLE_FROM, 
						"state_var_name=? ", 
						new String[] { stateVarName }, null, null, null);


			if(cursor != null) {

				while (cursor.moveToNext()) {
					// Column 2 of STATE_VAR_TABLE_FROM holds the value. The result is null when
					// the name is absent, and the last match when the name is repeated.
					stateVariableValue=cursor.getString(2);
				}
			}
		} catch (Exception ex) {
			_myLogger.d("Exception getting value for state variable :"+stateVarName,ex);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return stateVariableValue;

	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		_myLogger.d("DataStore onCreate ...");
		// _db is set before createDB so that executeSQL inside it uses this database. Calling
		// getWritableDatabase while the helper is still opening it would throw.
		_db = database;
		createDB();

	}

	/**
	 * onUpgrade will be called when a upgrade is detected.
	 * 
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// print upgrade version
		_myLogger.d("Upgrading database, from version(" + oldVersion + ") to version(" + newVersion + ")" );
		
		// _db is set before upgradeDB for the same reason as in onCreate.
		_db = db;
		upgradeDB(oldVersion, newVersion);

	}

	abstract protected void upgradeDB(int oldVersion, int newVersion);

	/**
	 * Force to set the QA master database version number for upgrading master
	 * database.
	 * 
	 * @param qaDbver - new database version
	 */
	public static void set_QA_DATABASE_VERSION_OVERRIDE(int qaDbver) {
		QA_DATABASE_VERSION_OVERRIDE = qaDbver;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Copies are refused because each instance keeps its own database handle.
		throw new CloneNotSupportedException("Clone the AndroidDataStore, You can not, hmm");
	}

}
