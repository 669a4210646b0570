package com.beltezo.sms.core.model;

public class KeyValue extends KV {

	public KeyValue(long id, String name) {
		super(id, name);
	}

	public long getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}
}
