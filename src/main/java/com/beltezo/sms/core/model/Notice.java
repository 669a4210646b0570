/*
 * Notice holds one notice: id, card number, type code, content, hidden flag, home-page flag and
 * creation time. It defines int codes for the type and both flags, plus two fixed content strings,
 * with string keys under t_notice.
 */
package com.beltezo.sms.core.model;

public class Notice {
	public final static String TABLENAME = "t_notice";
	public final static String ID = "Id";
	public final static String CONTENT = "Content";
	public final static String TYPE = "Type";
	public final static String CREATETIME= "CreateTime";
	public final static String ISHIDDEN= "IsHidden";
	public final static String CARDNO= "CardNo";
	public final static String IS_HOME_SHOW = "IsHomeShow"; //在首页的提示语中显示

	/**
	 * 通知栏显示0
	 */
	public final static int NOTICE_SHOW = 0;
	/**
	 * 通知栏隐藏1
	 */
	public final static int NOTICE_HIDDEN = 1;
	/**
	 * 绑定
	 */
	public static final int NOTICE_TYPE_BIND = 1;
	/**
	 * 账单
	 */
	public static final int NOTICE_TYPE_CREDITCARD_BILL = 2;
	/**
	 * 欢迎
	 */
	public static final int NOTICE_TYPE_WELCOME = 3;
	/**
	 * 其它
	 */
	public static final int NOTICE_TYPE_OTHER = 4;

    /*在首页不显示*/
    public static final int HOME_HIDDEN = 0;
    /*在首页显示*/
    public static final int HOME_SHOW = 1;

	/**
	 * Fixed content texts whose names match the welcome and bind type codes; the class does not
	 * assign them itself.
	 */
	public final static String WELCOME_CONTENT = "您好，感谢使用随手网的“卡牛”！";
	public final static String BIND_CONTENT = "绑定随手记，流水全自动入账！";

	//消息id
	private long id;
	//卡号
	private String cardNo;
	//1为绑定
	private int type;
	/**
	 * Uses NOTICE_SHOW and NOTICE_HIDDEN, so the default of 0 means shown.
	 */
	private int isHidden;
	//消息内容
	private String content;
	//1在首页显示，0不在首页显示
    private int isHomeShow;
	//接受消息的时间
	private long createTime;
	
	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getIsHidden() {
		return isHidden;
	}
	
	public void setIsHidden(int isHidden) {
		this.isHidden = isHidden;
	}
	
	public long getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}

    public int getIsHomeShow() {
        return isHomeShow;
    }

    public void setIsHomeShow(int isHomeShow) {
        this.isHomeShow = isHomeShow;
    }
}
