/*
 * Persists the app's user settings and bookkeeping values in one private SharedPreferences file,
 * through static getter and setter pairs that each own one stored key. The preferences object and
 * its single shared editor are both created when the class is first loaded, so the application
 * context must already be set by then. Each setter puts one value and commits it at once. Each
 * getter returns a fixed default when its key was never written: mostly true for feature switches,
 * 0 for counters, times and ids, and the empty string for text. The guide download status is
 * stored as its enum constant name and parsed back on read.
 */
package com.beltezo.sms.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltezo.sms.core.app.MyApplication;

/**
 * 用户参数设置
 * 
 */
public class PreferencesUtils {

	public static final String TAG = "PerfencesUtils";
	
	//还款提醒是否打开（默认：打开）
	private static final String KEY_REPAY_REMIND_OPEN = "repay_remind_open";
	// 还款提前天数（默认：2天）
	private static final String KEY_REPAY_REMIND_DAYSAGO = "repay_remind_daysago";
	// 还款提醒时间（默认：10点）
	private static final String KEY_REPAY_REMIND_HOUR = "repay_remind_hour";
	// 还款提醒声音
	private static final String KEY_REPAY_REMIND_SOUND_URI = "repay_remind_sound";
	// 短信声音开关（默认：打开）
	private static final String KEY_SMS_SOUND = "enable_sms_sound";
	// 升级提醒开关（默认：打开）
	private static final String KEY_UPGRADE_REMIND_ENABLED = "upgrade_remind_enabled";
	// 短信声音
	private static final String KEY_SMS_SOUND_URI = "sms_sound_uri";
	
	// 首页大图片索引
	private static final String KEY_MAIN_PHOTO_INDEX = "main_photo_index";
	// 是否自定义首页大图片（默认：false）
	private static final String KEY_MAIN_PHOTO_IS_CUSTOM = "main_photo_is_custom";
	// 首页大图片地址
	private static final String KEY_MAIN_PHOTO_SRC = "main_photo_src";	
	//应用是否为第一次运行（默认：true）
	private static final String KEY_APP_FIRSTRUN = "app_firstrun";
	//是否修改过首页背景图片（默认：false）
	public static final String KEY_HAS_MODIFY_MAIN_PHOTO = "has_modify_main_photo";
	
	//“短信”应用是否为第一次运行（默认：true）
	private static final String KEY_SMS_APP_FIRSTRUN = "sms_App_firstrun";	
	//开启“拦截系统短信”功能（默认：true）
	private static final String KEY_ENABLE_INTERCEPT = "enable_intercept";
	//开启“自动向财务反馈短信”功能（默认：true）
	private static final String KEY_AUTOSEND_FEIDEE = "enable_autosend_feidee";
	//理财家短信的一个标记
	private static final String KEY_DATA_TAG = "feidee_data_tag";
	//理财家短信的数据值
	private static final String KEY_DATA_VALUE = "feidee_data_value";
	//是否开启程序启动密码
	private static final String KEY_START_PASS = "enable_start_pass";
	//程序启动密码
	private static final String KEY_SET_PASS = "app_set_pass";
	//最近的短信存入时的时间戳
	private static final String KEY_LAST_SMS_TIME = "last_sms_time";
	// 最近短信ID
	private static final String KEY_LAST_SMS_ID = "last_sms_id";
	//Flurry的ApiKey
	private static String KEY_FLURRY_API_KEY = "flurry_api_key";
	private static String Key_PartnerCode = "PartnerCode";
	//应用打开的总次数
	public static final String KEY_APP_OPEN_COUNT = "app_open_count";
	//是否显示“点击信用卡账单]”等的新功能提示
	private static final String KEY_MAIN_NEW_TIP = "main_new_tip";
	//反馈问题的Email
	private static final String KEY_FEEDBACK_EMAIL = "question_feedback_email";
	//每日理财向导安装包的下载状态
	private static final String KEY_MYMONEY_GUIDE_STATUS = "mymoneyGuideStatus";
	//每日理财向导安装包的下载路径
	private static final String KEY_MYMONEY_GUIDE_DOWNLOAD_FILE_PATH = "mymoneyGuideDownloadFilePath";
	
	/**
	 * Runs during static initialization, so MyApplication.context must be non-null before any
	 * member of this class is first touched; otherwise loading the class fails with an initializer
	 * error and every later use of the class fails too.
	 */
	private static SharedPreferences sp = MyApplication.context.getSharedPreferences("mymoneysms_prefences", Context.MODE_PRIVATE);
	/**
	 * One editor is shared by every setter; each setter commits right after its put, so no change
	 * is left pending between calls.
	 */
	private static SharedPreferences.Editor editor = sp.edit();
	
	/**
	 * 返回还款提醒是否打开（默认：true）
	 * 
	 */
	public static boolean getIsOpenRepayRemind() {
		// Returns true until setIsOpenRepayRemind(false) has been stored, so a fresh install
		// starts with the reminder on.
		return sp.getBoolean(KEY_REPAY_REMIND_OPEN, true);
	}
	
	/**
	 * 设置还款提醒是否打开（默认：true）
	 * 
	 */
	public static void setIsOpenRepayRemind(boolean isOpen) {
		editor.putBoolean(KEY_REPAY_REMIND_OPEN, isOpen);
		// commit writes the change to storage before returning, so the value survives a process
		// kill right after this call.
		editor.commit();
	}
	
	/**
	 * 获取还款提醒的提前天数（默认：2天）
	 * 
	 */
	public static int getRepayRemindDaysAgo() {
		// Defaults to 2 when never set; no range check is made, so any int stored by the setter,
		// including 0 or a negative value, comes back as is.
		return sp.getInt(KEY_REPAY_REMIND_DAYSAGO, 2);
	}
	
	/**
	 * 设置还款提醒的提前天数
	 * 
	 */
	public static void setRepayRemindDaysAgo(int daysAgo) {
		editor.putInt(KEY_REPAY_REMIND_DAYSAGO, daysAgo);
		editor.commit();
	}
	
	/**
	 * 获取还款提醒的提醒时间（默认：10点）
	 * 
	 */
	public static int getRepayRemindHour() {
		// Defaults to 10 when never set; the setter does not clamp the value, so it is returned
		// exactly as stored with no 0 to 23 check.
		return sp.getInt(KEY_REPAY_REMIND_HOUR, 10);
	}
	
	/**
	 * 设置还款提醒的提醒时间
	 * 
	 */
	public static void setRepayRemindHour(int hour) {
		editor.putInt(KEY_REPAY_REMIND_HOUR, hour);
		editor.commit();
	}
	
	/**
	 * 获取自动还款提醒的声音
	 * 
	 */
	public static String getRepayRemindSoundUri() {
		// Returns the empty string, not null, when no sound has been chosen, so callers compare
		// against "" rather than null.
		return sp.getString(KEY_REPAY_REMIND_SOUND_URI, "");
	}
	
	/**
	 * 设置自动还款提醒的声音
	 * 
	 */
	public static void setRepayRemindSoundUri(String sound) {
		editor.putString(KEY_REPAY_REMIND_SOUND_URI, sound);
		editor.commit();
	}
	
	/**
	 * 获取是否打开短信声音
	 * 
	 */
	public static boolean getIsOpenSmsSound() {
		return sp.getBoolean(KEY_SMS_SOUND, true);
	}
	
	/**
	 * 设置是否打开短信声音
	 * 
	 */
	public static void setIsOpenSmsSound(boolean isOpen) {
		editor.putBoolean(KEY_SMS_SOUND, isOpen);
		editor.commit();
	}
	
	/**
	 * 获取是否启动升级提醒（默认：true）
	 * 
	 */
	public static boolean isUpgradeRemindEnabled() {
		return sp.getBoolean(KEY_UPGRADE_REMIND_ENABLED, true);
	}
	
	/**
	 * 设置是否启动升级提醒（默认：true）
	 * 
	 */
	public static void setUpgradeRemindEnable(boolean enable) {
		editor.putBoolean(KEY_UPGRADE_REMIND_ENABLED, enable);
		editor.commit();
	}
	
	/**
	 * 获取短信声音
	 * 
	 */
	public static String getSmsSoundUri() {
		return sp.getString(KEY_SMS_SOUND_URI, "");
	}
	
	/**
	 * 设置短信声音
	 * 
	 */
	public static void setSmsSoundUri(String sound) {
		editor.putString(KEY_SMS_SOUND_URI, sound);
		editor.commit();
	}
	
	/**
	 * 获取首页大图片索引（默认：0）
	 * 
	 */
	public static int getMainPhotoIndex() {
		// Defaults to 0, so the first image index is used until another index is saved.
		return sp.getInt(KEY_MAIN_PHOTO_INDEX, 0);
	}
	
	/**
	 * 设置首页大图片索引
	 * 
	 */
	public static void setMainPhotoIndex(int photoIndex) {
		editor.putInt(KEY_MAIN_PHOTO_INDEX, photoIndex);
		editor.commit();
	}
	
	/**
	 * 获取是否自定义首页大图片（默认：false）
	 * 
	 */
	public static boolean getMainPhotoIsCustom() {
		// Defaults to false, so the indexed image is in effect until this flag is set; the custom
		// path itself is kept separately under KEY_MAIN_PHOTO_SRC.
		return sp.getBoolean(KEY_MAIN_PHOTO_IS_CUSTOM, false);
	}
	
	/**
	 * 设置是否自定义首页大图片
	 * 
	 */
	public static void setMainPhotoIsCustom(boolean custom) {
		editor.putBoolean(KEY_MAIN_PHOTO_IS_CUSTOM, custom);
		editor.commit();
	}
	
	/**
	 * 获取首页大图片地址
	 * 
	 */
	public static String getMainPhotoSrc() {
		return sp.getString(KEY_MAIN_PHOTO_SRC, "");
	}
	
	/**
	 * 设置首页大图片地址
	 * 
	 */
	public static void setMainPhotoSrc(String photoSrc) {
		editor.putString(KEY_MAIN_PHOTO_SRC, photoSrc);
		editor.commit();
	}
	
	/**
	 * 获取应用是否为第一次运行（默认：true）
	 * 
	 */
	public static boolean isAppFirstRun() {
		// Stays true until setAppFirstRun(false) is called; clearing the preferences file makes
		// the app look freshly installed again.
		return sp.getBoolean(KEY_APP_FIRSTRUN, true);
	}
	
	/**
	 * 设置应用是否为第一次运行
	 * 
	 */
	public static void setAppFirstRun(boolean first) {
		editor.putBoolean(KEY_APP_FIRSTRUN, first);
		editor.commit();
	}
	
	/**
	 * 设置是否修改过首页背景图片
	 * 
	 */
	public static void setHasModifyMainPhoto(boolean hasModify) {
		// The key is public, so other code can read or write this flag under the same name without
		// going through these methods.
		editor.putBoolean(KEY_HAS_MODIFY_MAIN_PHOTO, hasModify);
		editor.commit();
	}
	
	/**
	 * 返回是否修改过首页背景图片（默认：false）
	 * 
	 */
	public static boolean getHasModifyMainPhoto() {
		return sp.getBoolean(KEY_HAS_MODIFY_MAIN_PHOTO, false);
	}
	
	/**
	 * 获取“短信”应用是否为第一次运行（默认：true）
	 * 
	 */
	public static boolean isSmsAppFirstRun() {
		// Kept under its own key, separate from KEY_APP_FIRSTRUN, so the two first-run flags
		// change independently.
		return sp.getBoolean(KEY_SMS_APP_FIRSTRUN, true);
	}
	
	/**
	 * 设置“短信”应用是否为第一次运行
	 * 
	 */
	public static void setSmsAppFirstRun(boolean first) {
		editor.putBoolean(KEY_SMS_APP_FIRSTRUN, first);
		editor.commit();
	}
	
	/**
	 * 获取开启“拦截系统短信”功能（默认：true）
	 * 
	 */
	public static boolean isInterceptSms() {
		return sp.getBoolean(KEY_ENABLE_INTERCEPT, true);
	}
	
	/**
	 * 设置开启“拦截系统短信”功能（默认：true）
	 * 
	 */
	public static void setInterceptSms(boolean enable) {
		editor.putBoolean(KEY_ENABLE_INTERCEPT, enable);
		editor.commit();
	}
	
	/**
	 * 获取开启“自动向财务反馈短信”功能（默认：true）
	 * 
	 */
	public static boolean isAutoFeidee() {
		return sp.getBoolean(KEY_AUTOSEND_FEIDEE, true);
	}
	
	/**
	 * 设置开启“自动向财务反馈短信”功能（默认：true）
	 * 
	 */
	public static void setAutoFeidee(boolean enable) {
		editor.putBoolean(KEY_AUTOSEND_FEIDEE, enable);
		editor.commit();
	}
	
	/**
	 * 获取理财家短信的一个标记
	 * 
	 */
	public static String getDataTag() {
		return sp.getString(KEY_DATA_TAG, "");
	}
	
	/**
	 * 设置理财家短信的一个标记
	 * 
	 */
	public static void setDataTag(String tag) {
		editor.putString(KEY_DATA_TAG, tag);
		editor.commit();
	}
	
	/**
	 * 设置理财家短信的数据值
	 * 
	 */
	public static void setFeideeDataValue(String feideeDataValue) {
		// Goes through putStringValue, which does the same put and commit as the direct setters.
		putStringValue(KEY_DATA_VALUE, feideeDataValue);
	}
	
	/**
	 * 获取理财家短信的数据值
	 * 
	 */
	public static String getFeideeDataValue() {
		// Uses the one-argument getString, so an unset value comes back as the empty string.
		return getString(KEY_DATA_VALUE);
	}
	
	/**
	 * 获取是否开启程序启动密码
	 * 
	 */
	public static boolean getOpenStartPass() {
		// Defaults to false, unlike most switches here, so no start password is asked for until
		// one is turned on.
		return sp.getBoolean(KEY_START_PASS, false);
	}
	
	/**
	 * 设置是否开启程序启动密码
	 * 
	 */
	public static void setOpenStartPass(boolean enable) {
		editor.putBoolean(KEY_START_PASS, enable);
		editor.commit();
	}
	
	/**
	 * 获取程序启动密码
	 * 
	 */
	public static String getStartPass() {
		// Returns the empty string when no password has been saved.
		return sp.getString(KEY_SET_PASS, "");
	}
	
	/**
	 * 设置程序启动密码
	 * 
	 */
	public static void setStartPass(String pass) {
		editor.putString(KEY_SET_PASS, pass);
		editor.commit();
	}
	
	/**
	 * 获取最近的短信存入时间
	 * 
	 */
	public static long getLastSmsTime() {
		// Returns 0 when nothing has been saved, so a comparison against this value treats every
		// message as newer.
		return sp.getLong(KEY_LAST_SMS_TIME, 0);
	}
	
	/**
	 * 设置最近的短信存入时间
	 * 
	 */
	public static void setLastSmsTime(long time) {
		editor.putLong(KEY_LAST_SMS_TIME, time);
		editor.commit();
	}
	
	/**
	 * 获取Flurry的ApiKey
	 * 
	 */
	public static String getFlurryApiKey() {
		// Returns the empty string when the key has not been saved yet.
		return getString(KEY_FLURRY_API_KEY);
	}
	
	/**
	 * 设置Flurry的ApiKey
	 * 
	 */
	public static void setFlurryApiKey(String flurryApiKey) {
		putStringValue(KEY_FLURRY_API_KEY, flurryApiKey);
	}
	
	
	/**
	 * 获取应用打开的总次数（默认：0）
	 * 
	 */
	public static int getAppOpenCount() {
		// Defaults to 0; there is no increment helper, so a caller reads the count, adds one and
		// writes it back with setAppOpenCount.
		return sp.getInt(KEY_APP_OPEN_COUNT, 0);
	}
	
	/**
	 * 设置应用打开的总次数
	 * 
	 */
	public static void setAppOpenCount(int count) {
		editor.putInt(KEY_APP_OPEN_COUNT, count);
		editor.commit();
	}
	
	/**
	 * 获取最新的短信ID
	 * 
	 */
	public static long getLastSmsId() {
		// Returns 0 when no id has been saved.
		return sp.getLong(KEY_LAST_SMS_ID, 0);
	}
	
	/**
	 * 设置最近的短信ID
	 * 
	 */
	public static void setLastSmsId(long id) {
		editor.putLong(KEY_LAST_SMS_ID, id);
		editor.commit();
	}
	
	/**
	 * 获取是否显示“点击信用卡账单]”等的新功能提示（默认：false）
	 * 
	 */
	public static boolean isDisplayNewActionTip() {
		// Defaults to false, so the tip stays hidden until setDisplayNewActionTip(true) is stored.
		return sp.getBoolean(KEY_MAIN_NEW_TIP, false);
	}
	
	/**
	 * 设置是否显示“点击信用卡账单]”等的新功能提示
	 * 
	 */
	public static void setDisplayNewActionTip(boolean display) {
		editor.putBoolean(KEY_MAIN_NEW_TIP, display);
		editor.commit();
	}
	
	/**
	 * 获取反馈问题的Email
	 * 
	 */
	public static String getFeedbackEmail() {
		return sp.getString(KEY_FEEDBACK_EMAIL, "");
	}
	
	/**
	 * 设置反馈问题的Email
	 * 
	 */
	public static void setFeedbackEmail(String email) {
		editor.putString(KEY_FEEDBACK_EMAIL, email);
		editor.commit();
	}
	
	/**
	 * 获取每日理财向导安装包的下载状态（NODE：未下载，DOWNLOADED：已下载，INSTALLED：已安装，DONE：安装完成，CANCELLED：取消下载）
	 * 
	 */
	public static MymoneyGuideStatus getMymoneyGuideStatus() {
		// Falls back to the name of NODE when the key is missing; valueOf throws
		// IllegalArgumentException if the stored text is not exactly the name of a constant, for
		// example after a constant is renamed.
		String statusName = getString(KEY_MYMONEY_GUIDE_STATUS, MymoneyGuideStatus.NODE.name());
		return MymoneyGuideStatus.valueOf(statusName);
	}
	
	/**
	 * 设置每日理财向导安装包的下载状态（NODE：未下载，DOWNLOADED：已下载，INSTALLED：已安装，DONE：安装完成，CANCELLED：取消下载）
	 * 
	 */
	public static void setMymoneyGuideStatus(MymoneyGuideStatus status) {
		// Stores name() rather than ordinal(), so reordering the constants keeps saved values
		// readable but renaming one does not.
		putStringValue(KEY_MYMONEY_GUIDE_STATUS, status.name());
	}
	
	/**
	 * 设置每日理财向导安装包的下载路径
	 * 
	 * @param filePath
	 */
	public static void setMymoneyGuideDownloadFilePath(String filePath) {
		putStringValue(KEY_MYMONEY_GUIDE_DOWNLOAD_FILE_PATH, filePath);
	}
	
	/**
	 * 获取每日理财向导安装包的下载路径
	 * 
	 */
	public static String getMymoneyGuideDownloadFilePath() {
		return getString(KEY_MYMONEY_GUIDE_DOWNLOAD_FILE_PATH);
	}
	
	/** 每日理财向导安装包的下载状态 */
	public static enum MymoneyGuideStatus {
		NODE, DOWNLOADED, INSTALLED, DONE, CANCELLED
	}
	
	/**
	 * 保存字符串数据
	 * 
	 * @param key
	 * @param value
	 */
	private static void putStringValue(String key, String value) {
		// Shared by the string setters; every write through it is committed at once.
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 保存整型数据
	 * 
	 * @param key
	 * @param value
	 */
	@SuppressWarnings("unused")
	private static void putIntValue(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * 保存long数据
	 * 
	 * @param key
	 * @param value
	 */
	@SuppressWarnings("unused")
	private static void putLongValue(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}
	
	/**
	 * 保存布尔数据
	 * 
	 * @param key
	 * @param value
	 */
	@SuppressWarnings("unused")
	private static void putBooleanValue(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * 获取字符数据
	 * 
	 * @param key
	 * @return
	 */
	private static String getString(String key) {
		// SharedPreferences throws ClassCastException if the key holds a non-string value, so each
		// key must always be written with one type.
		return sp.getString(key, "");
	}

	/**
	 * defaultValue is returned only when the key is absent; a stored empty string is returned as
	 * the empty string.
	 */
	private static String getString(String key, String defaultValue) {
		return sp.getString(key, defaultValue);
	}
	
	/**
	 * 获取整型数据
	 * 
	 * @param key
	 * @return
	 */
	@SuppressWarnings("unused")
	private static int getInt(String key) {
		return sp.getInt(key, 0);
	}
	
	/**
	 * 获取整型数据
	 * 
	 * @param key
	 * @param defaultValues
	 * @return
	 */
	@SuppressWarnings("unused")
	private static int getInt(String key, int defaultValues) {
		return sp.getInt(key, defaultValues);
	}
	
	/**
	 * 获取long数据
	 * 
	 * @param key
	 * @return
	 */
	@SuppressWarnings("unused")
	private static long getLong(String key) {
		// Delegates with a default of 0.
		return getLong(key, 0);
	}

	/**
	 * 获取long数据
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	private static long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}
	
	/**
	 * 获取布尔数据
	 * 
	 * @param key
	 * @return
	 */
	@SuppressWarnings("unused")
	private static boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}
	
	/**
	 * 获取布尔型数据
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	@SuppressWarnings("unused")
	private static boolean getBoolean(String key, boolean defaultValue) {
		return sp.getBoolean(key, defaultValue);
	}
	
}
