/*
 * Holds the database name and version, a DROP TABLE builder, and the book_shelf column names with
 * its CREATE statement. ReaderDbHelper runs these SQL strings and BookDao uses the same names in
 * its queries, so renaming a column here changes both the schema and the queries.
 */
package com.elsavio.dabu.db;

/**
 * DB和各表的相关常量
 * 
 */
public class DbConstants {
	public static final String DB_NAME = "reader_db";
	/**
	 * ReaderDbHelper drops and recreates book_shelf whenever this number rises, so raising it
	 * erases every stored book.
	 */
	public static final int DB_VERSION = 1;
	
	/**
	 * 返回删除指定表的SQL语句
	 * @param tableName 表名
	 * @return 语句
	 */
	public static String dropTableSql(String tableName) {
        // IF EXISTS lets this run on a database where the table was never created without raising
        // an error.
        return "DROP TABLE IF EXISTS " + tableName;
    }
	
	public interface RowIdColumns {
        /**
         * Row key of the table; toBook reads it by this name and BaseDao.deleteById writes the
         * literal _id, so both must stay in step.
         */
        String ROW_ID = "_id";
    }
	
	// book_shelf 表结构
    public interface BookShelfColumns extends RowIdColumns {
        String TABLE_NAME = "book_shelf";
        String ID = "id";
        String MID = "mid";
        String BOOK_ID = "book_id";
        String USER_ID = "userid";
        String NAME = "name";
        String IMAGE = "image";
        String SUFFIX = "suffix";
        String IS_ORDER = "is_order";
        String BOOK_TYPE = "book_type";
        String BEGIN_CHAPTER = "begin_chapter";
        String READ_TIME = "read_time";
        String ADD_TIME = "add_time";
        String FEE = "fee";
        String PRODUCT_ID = "productid";
        String CNTID = "cntid";
        String PRICE = "price";
        String DISCOUNT_INDEX = "discountindex";
        String IS_READ = "is_read";
        String NOT_LOGIN = "not_login";
        String IS_ONLINE = "is_online";
        String DOWNLOAD_URL = "downloadUrl";
        
        
        /**
         * All columns are TEXT except the three 0/1 flags. BOOK_TYPE is TEXT yet BookDao reads it
         * with getInt, and IS_ORDER, BEGIN_CHAPTER and DOWNLOAD_URL hold DesCrypto ciphertext
         * rather than plain values.
         */
        String CREATE_TABLE_SQL = 
        		"CREATE TABLE " + BookShelfColumns.TABLE_NAME + " ("
                + BookShelfColumns.ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + BookShelfColumns.ID + " TEXT, "  
                + BookShelfColumns.BOOK_ID + " TEXT, " 
                + BookShelfColumns.NAME + " TEXT, "
                + BookShelfColumns.IMAGE + " TEXT, "
                + BookShelfColumns.USER_ID + " TEXT, "
                + BookShelfColumns.MID + " TEXT, "
                + BookShelfColumns.SUFFIX + " TEXT, "
                + BookShelfColumns.IS_ORDER + " TEXT, " 
                + BookShelfColumns.BEGIN_CHAPTER + " TEXT, "
                + BookShelfColumns.BOOK_TYPE + " TEXT, "
                + BookShelfColumns.READ_TIME + " TEXT, "
                + BookShelfColumns.ADD_TIME + " TEXT, "
        		+ BookShelfColumns.FEE + " TEXT, "              
        		+ BookShelfColumns.PRODUCT_ID + " TEXT, "                
        		+ BookShelfColumns.CNTID + " TEXT, "
        		+ BookShelfColumns.PRICE + " TEXT, "
        		+ BookShelfColumns.DISCOUNT_INDEX + " TEXT, "
        		+ BookShelfColumns.DOWNLOAD_URL + " TEXT, "
                + BookShelfColumns.IS_READ + " INTEGER, " 
                + BookShelfColumns.IS_ONLINE + " INTEGER, "
                + BookShelfColumns.NOT_LOGIN + " INTEGER "
                + ");";
    }
}
