/*
 * Pairs a long Id with a String Name.
 */
package com.beltezo.sms.core.model;

public class KV {
	public String Name;
	public long Id;

	public KV(long id, String name) {
		Name = name;
		Id = id;
	}
}
