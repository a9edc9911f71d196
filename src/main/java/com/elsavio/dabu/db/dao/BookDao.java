/*
 * Maps Book objects to book_shelf rows and back through the connection inherited from BaseDao.
 * Writes go through ContentValues and reads go through toBook, which decrypts the three DesCrypto
 * columns and accepts the order flag and begin chapter only when their stored prefix matches the
 * row's own id. Most methods hold the static LOCK; markOrdered, clearOrderState, removeById and
 * markRead do not. Lookups by book use the ID column, while BaseDao.deleteById uses the row _id.
 */
package com.elsavio.dabu.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.elsavio.dabu.db.DbConstants.BookShelfColumns;
import com.elsavio.dabu.db.entity.Book;
import com.elsavio.dabu.util.DesCrypto;

import java.util.ArrayList;
import java.util.List;

public class BookDao extends BaseDao {
	/**
	 * Static and zero-length: it serves only as a monitor shared by every BookDao instance.
	 */
	public static final byte[] LOCK = new byte[0];

	public BookDao(Context context) {
		super(context);
	}

	@Override
	public String getTableName() {
		return BookShelfColumns.TABLE_NAME;
	}

	/**
	 * 插入数据
	 */
	public Book insert(Book b) {
		synchronized (LOCK) {
			ContentValues values = new ContentValues();
			values.put(BookShelfColumns.BOOK_ID, b.getBid());
			values.put(BookShelfColumns.ID, b.getId());
			values.put(BookShelfColumns.NAME, b.getName());
			values.put(BookShelfColumns.IMAGE, b.getImage());
			values.put(BookShelfColumns.READ_TIME, b.getReadTime());
			values.put(BookShelfColumns.USER_ID, b.getUserid());
			values.put(BookShelfColumns.SUFFIX, b.getSuffix());
			values.put(BookShelfColumns.MID, b.getMid());
			values.put(BookShelfColumns.ADD_TIME, b.getAddTime());
			values.put(BookShelfColumns.IS_READ, b.isRead() ? 1 : 0);
			values.put(BookShelfColumns.NOT_LOGIN, b.isDownloadLogin() ? 1 : 0);
			values.put(BookShelfColumns.IS_ONLINE, b.isOnline() ? 1 : 0);

			values.put(BookShelfColumns.BOOK_TYPE, b.getBookType());

			values.put(BookShelfColumns.FEE, b.getFee());
			values.put(BookShelfColumns.PRODUCT_ID, b.getProductid());
			values.put(BookShelfColumns.PRICE, b.getPrice());
			values.put(BookShelfColumns.CNTID, b.getCntid());
			values.put(BookShelfColumns.DISCOUNT_INDEX, b.getDiscountindex());

			// IS_ORDER and BEGIN_CHAPTER are stored as id#value before encryption, e.g. book B7
			// ordered gives B7#1 and chapter 3 gives B7#3. If an encrypt call throws, values
			// already put stay, later ones are left NULL, and the row is still inserted.
			try {
				DesCrypto des = new DesCrypto();
				values.put(BookShelfColumns.DOWNLOAD_URL, des.encrypt(b.getDownloadUrl()));// 下载url
				// 是否订购图书
				String isOrdered = b.getId() + "#" + (b.isOrdered() ? "1" : "0");
				values.put(BookShelfColumns.IS_ORDER, des.encrypt(isOrdered));
				// 起始章节
				String beginChapter = b.getId() + "#" + b.getBeginChapter();
				values.put(BookShelfColumns.BEGIN_CHAPTER,
						des.encrypt(beginChapter));// 图书起始章节

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// SQLiteDatabase.insert returns the new row id, or -1 on failure; either value is
			// copied into the Book.
			long id = database.insert(getTableName(), null, values);
			b.set_id(id);
			return b;
		}

	}

	public long queryRowIdById(String id) {
		synchronized (LOCK) {
			// -1 means no row has this id; with duplicates the first returned row wins.
			long rowId = -1;
			Cursor cursor = database.query(getTableName(),
					new String[] { BookShelfColumns.ROW_ID }, "id = ?",
					new String[] { id }, null, null, null);
			if (cursor.moveToFirst()) {
				rowId = cursor.getLong(0);
			}
			cursor.close();
			return rowId;
		}

	}

	/**
	 * 查询指定ID的图书
	 * 
	 * @param id
	 * @return
	 */
	public Book findById(String id) {
		synchronized (LOCK) {
			Cursor cursor = database.query(getTableName(), null, "id = ?",
					new String[] { id }, null, null, null);
			Book b = null;
			if (cursor.moveToFirst()) {
				b = toBook(cursor);
			}
			cursor.close();
			return b;
		}
	}

	/**
	 * 置已订购图书或首章不需订购
	 * 
	 * @param id
	 * @return
	 */
	public boolean markOrdered(String id) {
		boolean result = false;
		ContentValues values = new ContentValues();
		try {
			DesCrypto des = new DesCrypto();
			// 置订购字段
			values.put(BookShelfColumns.IS_ORDER, des.encrypt(id + "#1"));

			// The result only shows that encryption and update raised nothing; it stays true when
			// no row has this id.
			database.update(getTableName(), values, "id = ?", new String[] { id });
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 置图书未订购
	 * 
	 * @param id
	 * @return
	 */
	public boolean clearOrderState(String id) {
		boolean result = false;
		ContentValues values = new ContentValues();
		try {
			DesCrypto des = new DesCrypto();
			// Writes the id#0 form that toBook turns into isOrdered false.
			values.put(BookShelfColumns.IS_ORDER, des.encrypt(id + "#0"));
			database.update(getTableName(), values, "id = ?", new String[] { id });
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 置图书需要登陆才可下载
	 * 
	 * @param id
	 * @return
	 */
	public boolean markNotLogin(String id) {
		synchronized (LOCK) {
			boolean result = false;
			ContentValues values = new ContentValues();
			try {
				// 置登录字段
				values.put(BookShelfColumns.NOT_LOGIN, 1);

				// NOT_LOGIN is read back into Book.isDownloadLogin.
				database.update(getTableName(), values, "id = ?", new String[] { id });
				result = true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * 通过数据库记录的ID删除一条图书记录，注：_ID 是数据库记录的ROW_ID, 而ID是图书信息的ID
	 * 
	 * @param id
	 * @return
	 */
	public long removeById(String id) {
		// Matches the book ID column, not the row _id, and returns the number of rows removed.
		return database.delete(getTableName(), "id = ?", new String[] { id });
	}

	/**
	 * 通过图书mid返回已下载图书信息
	 * 
	 * @param mids
	 * @return
	 */
	public List<Book> findByMids(String mids) {
		synchronized (LOCK) {
			// E.g. mids 'a','b''c', ,d gives [a, b'c, d] and the clause mid in(?,?,?); null or
			// blank mids give in().
			String[] midArgs = splitMids(mids);
			StringBuilder sql = new StringBuilder("select * from ").append(
					getTableName()).append(" where ").append(BookShelfColumns.MID)
					.append(" in(").append(placeholders(midArgs.length)).append(") ");
			Cursor cursor = database.rawQuery(sql.toString(), midArgs);
			return toBookList(cursor);
		}
	}

	/**
	 * 删除陈旧图书记录
	 * 
	 * @param mids
	 * @return
	 */
	public int deleteStaleByMid(String mids) {
		synchronized (LOCK) {
			// One day earlier: 24*60*60*1000 = 86,400,000 ms, which fits in an int. It is bound as
			// a string against the TEXT add_time column, so the two are compared as text.
			String cutoff = System.currentTimeMillis() - (24 * 60 * 60 * 1000)
					+ "";
			String[] midArgs = splitMids(mids);
			String[] whereArgs = new String[midArgs.length + 1];
			System.arraycopy(midArgs, 0, whereArgs, 0, midArgs.length);
			// The cutoff goes last because its ? follows the mid placeholders; a row is deleted
			// only when its mid is outside the list and its add_time is below the cutoff.
			whereArgs[midArgs.length] = cutoff;
			return database.delete(getTableName(), BookShelfColumns.MID
					+ " not in(" + placeholders(midArgs.length) + ") and "
					+ BookShelfColumns.ADD_TIME + " < ?", whereArgs);
		}
	}

	/**
	 * 将逗号分隔的mid列表拆分为查询参数
	 * 
	 * @param mids
	 * @return
	 */
	private static String[] splitMids(String mids) {
		List<String> args = new ArrayList<String>();
		if (mids != null) {
			for (String part : mids.split(",")) {
				String v = part.trim();
				if (v.length() == 0) {
					continue;
				}
				// Quoted items are unwrapped and doubled quotes reduced to one, so 'x''y' becomes
				// x'y; bare items pass unchanged.
				if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
					v = v.substring(1, v.length() - 1).replace("''", "'");
				}
				args.add(v);
			}
		}
		return args.toArray(new String[args.size()]);
	}

	/**
	 * 返回指定数量的参数占位符
	 * 
	 * @param count
	 * @return
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		// Count 3 gives ?,?,? and count 0 gives an empty string.
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * 删除脏图书记录
	 * 
	 * @return
	 */
	public int deleteOrphans() {
		synchronized (LOCK) {
			// Removes rows inserted without a book id, which no id-based lookup can reach.
			return database.delete(getTableName(), BookShelfColumns.ID
					+ " is null", null);
		}
	}

	/**
	 * 删除所有图书记录
	 * 
	 * @return
	 */
	public int deleteAll() {
		synchronized (LOCK) {
			return database.delete(getTableName(), null, null);
		}
	}

	/**
	 * 返回指定用户的图书信息
	 * 
	 * @param userId
	 * @return
	 */
	public List<Book> findByUserId(String userId) {
		synchronized (LOCK) {
			// Rows come back in _id order, which AUTOINCREMENT makes the insertion order.
			StringBuilder sql = new StringBuilder("select * from ").append(
					getTableName()).append(" where ").append(
					BookShelfColumns.USER_ID).append(" = ? order by _id ");

			Cursor cursor = database.rawQuery(sql.toString(),
					new String[] { userId });
			return toBookList(cursor);
		}
	}

	public long count() {
		synchronized (LOCK) {
			StringBuilder sql = new StringBuilder("select count(*) from ")
					.append(getTableName());

			Cursor cursor = database.rawQuery(sql.toString(), null);
			long count = 0;
			if (cursor.moveToFirst()) {
				count = cursor.getLong(0);
			}
			cursor.close();
			return count;
		}
	}

	/**
	 * 更新图书下载路径
	 * 
	 * @param bid
	 * @param downloadUrl
	 * @return
	 */
	public long updateDownloadUrl(String bid, String downloadUrl) {
		synchronized (LOCK) {
			ContentValues values = new ContentValues();
			try {
				DesCrypto des = new DesCrypto();
				values.put(BookShelfColumns.DOWNLOAD_URL,
						des.encrypt(downloadUrl));
				// The bid argument is matched against the ID column, not BOOK_ID. Returns rows
				// updated, or -1 when encryption throws.
				return database.update(getTableName(), values, "id = ?",
						new String[] { bid });
			} catch (Exception e) {
				e.printStackTrace();
			}
			return -1;
		}
	}

	/**
	 * 返回最近阅读的四本图书记录
	 * 
	 * @return
	 */
	public List<Book> findRecentlyRead() {
		return findReadPage(0, 4);
	}

	/**
	 * 返回排序过的已读图书记录
	 * 
	 * @return
	 */
	public List<Book> findReadPage(int start, int size) {
		synchronized (LOCK) {
			// The string '1' matches the INTEGER is_read values, and limit ?,? is offset then
			// count, so start 8 with size 4 gives the 9th to 12th books by read_time, which sorts
			// as text.
			String sql = "select * from " + getTableName() + " where "
					+ BookShelfColumns.IS_READ + " = '1' order by "
					+ BookShelfColumns.READ_TIME + " desc limit ?,? ";

			Cursor cursor = database.rawQuery(sql, new String[] {
					String.valueOf(start), String.valueOf(size) });
			return toBookList(cursor);
		}
	}

	/**
	 * 返回当前游标的所有图书记录
	 * 
	 * @param cursor
	 * @return
	 */
	private List<Book> toBookList(Cursor cursor) {
		List<Book> books = new ArrayList<Book>();
		// The cursor must still be before its first row, since moveToNext starts from the current
		// position; it is closed here.
		while (cursor.moveToNext()) {
			Book b = toBook(cursor);
			// add to list
			books.add(b);
		}
		cursor.close();
		return books;
	}

	/**
	 * 返回当前游标指向的图书记录
	 * 
	 * @param cursor
	 * @return
	 */
	private Book toBook(Cursor cursor) {
		Book b = new Book();
		// Columns are looked up by name, so the cursor must include every book_shelf column, as
		// select * and a null projection do.
		b.set_id(cursor.getLong(cursor.getColumnIndex(BookShelfColumns.ROW_ID)));
		b.setBid(cursor.getLong(cursor
				.getColumnIndex(BookShelfColumns.BOOK_ID)));
		b.setId(cursor.getString(cursor.getColumnIndex(BookShelfColumns.ID)));
		b.setName(cursor.getString(cursor.getColumnIndex(BookShelfColumns.NAME)));
		b.setImage(cursor
				.getString(cursor.getColumnIndex(BookShelfColumns.IMAGE)));
		b.setReadTime(cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.READ_TIME)));
		b.setUserid(cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.USER_ID)));
		b.setMid(cursor.getString(cursor.getColumnIndex(BookShelfColumns.MID)));
		b.setSuffix(cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.SUFFIX)));
		b.setAddTime(cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.ADD_TIME)));
		b.setIsRead(cursor.getInt(cursor.getColumnIndex(BookShelfColumns.IS_READ)) == 1);
		b.setIsDownloadLogin(cursor.getInt(cursor
				.getColumnIndex(BookShelfColumns.NOT_LOGIN)) == 1);
		b.setIsOnline(cursor.getInt(cursor
				.getColumnIndex(BookShelfColumns.IS_ONLINE)) == 1);

		b.setBookType(cursor.getInt(cursor
				.getColumnIndex(BookShelfColumns.BOOK_TYPE)));

		b.setCntid(cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.CNTID)));
		b.setPrice(cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.PRICE)));
		b.setDiscountindex(cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.DISCOUNT_INDEX)));
		b.setFee(cursor.getString(cursor.getColumnIndex(BookShelfColumns.FEE)));
		b.setProductid(cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.PRODUCT_ID)));

		String beginChapterStr = cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.BEGIN_CHAPTER));
		String isOrderedStr = cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.IS_ORDER));
		String downloadUrl = cursor.getString(cursor
				.getColumnIndex(BookShelfColumns.DOWNLOAD_URL));
		// An exception from decryption or from Integer.valueOf on a non-number skips the remaining
		// steps, so downloadUrl may stay null while earlier fields are set.
		try {
			DesCrypto des = new DesCrypto();
			beginChapterStr = des.decrypt(beginChapterStr);
			isOrderedStr = des.decrypt(isOrderedStr);
			// A decrypted B7#3 sets chapter 3 only for the row whose id is B7; another prefix, no
			// # or an id containing # leaves 0. B7#1 likewise makes isOrdered true.
			if (!TextUtils.isEmpty(beginChapterStr)) {
				String[] beginChapterStrs = beginChapterStr.split("#");
				if (beginChapterStrs.length == 2 && beginChapterStrs[0] != null
						&& beginChapterStrs[0].equals(b.getId())) {
					b.setBeginChapter(Integer.valueOf(beginChapterStrs[1]));
				}
			}
			if (!TextUtils.isEmpty(isOrderedStr)) {
				String[] isOrderedStrs = isOrderedStr.split("#");
				if (isOrderedStrs.length == 2 && isOrderedStrs[0] != null
						&& isOrderedStrs[0].equals(b.getId())) {
					b.setIsOrdered(1 == Integer.valueOf(isOrderedStrs[1]));
				}
			}

			b.setDownloadUrl(des.decrypt(downloadUrl));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return b;
	}

	/**
	 * 置为已读图书
	 * 
	 * @param id
	 */
	public void markRead(String id) {
		// This makes the book appear in findReadPage ahead of earlier reads; the string 1 is
		// stored as integer 1 by the column's INTEGER affinity.
		ContentValues values = new ContentValues();
		values.put(BookShelfColumns.IS_READ, "1");
		values.put(BookShelfColumns.READ_TIME,
				String.valueOf(System.currentTimeMillis()));
		database.update(getTableName(), values, " id = ?", new String[] { id });
	}
}
