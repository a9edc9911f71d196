/*
 * Gives each DAO the shared connection from ReaderDbHelper and a delete by row id; subclasses
 * supply the table name.
 */
package com.elsavio.dabu.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elsavio.dabu.db.ReaderDbHelper;

public abstract class BaseDao {
	protected SQLiteDatabase database;

	public BaseDao(Context context) {
		database = ReaderDbHelper.getDatabase(context);
	}

	public abstract String getTableName();

	/**
	 * 通过数据库记录的_ID删除一条记录
	 * @param id
	 * @return
	 */
	public long deleteById(long id) {
		// Returns the number of deleted rows, 0 when no row has that _id.
		return database.delete(getTableName(), "_id = " + id, null);
	}
}
