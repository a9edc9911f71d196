/*
 * Serializable base holding the database row id that BookDao sets on insert and on read.
 */
package com.elsavio.dabu.db.entity;

import java.io.Serializable;

/**
 * 在数据库中记录的实体记录
 * 
 */
public class DBEntity implements Serializable {
	private long _id;

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}
}
