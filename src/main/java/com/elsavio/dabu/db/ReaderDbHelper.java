/*
 * Keeps one SQLiteOpenHelper and one shared writable connection for reader_db across the process.
 * DAOs obtain it through getDatabase, which reopens it if it has been closed.
 */
package com.elsavio.dabu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.elsavio.dabu.db.DbConstants.BookShelfColumns;

public class ReaderDbHelper extends SQLiteOpenHelper {
	private static ReaderDbHelper instance;
	private static SQLiteDatabase database;

	public static synchronized ReaderDbHelper getInstance(Context context) {
		// 获得实例，并在必要时初始化这个实例对象
		if (instance == null)
			instance = new ReaderDbHelper(context.getApplicationContext());
		return instance;
	}

	public synchronized static SQLiteDatabase getDatabase(Context context) {
		// 如果需要则获得实例，并且返回这个数据库
		if (database == null || !database.isOpen()) {
			database = ReaderDbHelper.getInstance(context)
					.getWritableDatabase();
		}
		return database;
	}

	public static void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}

	private ReaderDbHelper(Context context) {
		this(context, null);
	}

	private ReaderDbHelper(Context context, CursorFactory factory) {
		super(context, DbConstants.DB_NAME, factory, DbConstants.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// create & init tables
		db.execSQL(BookShelfColumns.CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// reset tables
		resetTables(db);
	}

	/**
	 * 重置所有的表
	 * 
	 * @param db
	 */
	private void resetTables(SQLiteDatabase db) {
		// The drop must come first, since the CREATE statement has no IF NOT EXISTS and would fail
		// on an existing table.
		db.execSQL(DbConstants.dropTableSql(BookShelfColumns.TABLE_NAME));
		onCreate(db);
	}

}
