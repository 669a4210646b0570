package com.calnenix.mobile.analytics;

/**
 * 事件队列中的一个数据包
 */
public class CalnenixDataPacket {
	private final long id;
	private final long eventUtc;
	private final String payload;
	private final int retryCount;

	public CalnenixDataPacket(long id, long eventUtc, String payload, int retryCount) {
		this.id = id;
		this.eventUtc = eventUtc;
		this.payload = payload;
		this.retryCount = retryCount;
	}

	public long getID() {
		return id;
	}
}
