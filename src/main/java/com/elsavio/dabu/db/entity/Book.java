/*
 * Plain bean for one book_shelf row, filled by BookDao.toBook and read by BookDao.insert, with its
 * row id inherited from DBEntity. Three identifiers coexist: id is the text key that most BookDao
 * lookups match, bid is stored in the BOOK_ID column, and _id is the database row id.
 */
package com.elsavio.dabu.db.entity;

public class Book extends DBEntity {
	/**
	 * 书籍ID
	 */
	private String id;
	/***
	 * 书籍名称
	 */
	private String name;
	/**
	 * 书籍封面
	 */
	private String image;
	/**
	 * 阅读时间
	 */
	private String readTime;

	/**
	 * Matched by BookDao.findByMids and deleteStaleByMid.
	 */
	private String mid;

	/**
	 * Used by BookDao.findByUserId to select a user's books.
	 */
	private String userid;
	/**
	 * 是否已读
	 */
	private boolean isRead;
	/**
	 * 图书后缀
	 */
	private String suffix;

	/**
	 * 是否已删除
	 */
	private boolean isDelete;
	/**
	 * 添加时间
	 */
	private String addTime;

	/**
	 * Persisted encrypted as id#1 or id#0; toBook leaves it false unless the prefix matches id.
	 */
	private boolean isOrdered;

	/**
	 * Stored in the IS_ONLINE column as 1 or 0.
	 */
	private boolean isOnline;

	/**
	 * 起始章节
	 */
	private int beginChapter;

	// 图书真实id
	private long bid;

	/**
	 * 图书类型
	 */
	private int bookType;

	private String fee;// 计费要素

	private String productid;// 产品ID

	private String cntid;

	private String price;// 价格

	private String discountindex;// 折扣指数

	/**
	 * Persisted in the NOT_LOGIN column, which BookDao.markNotLogin sets to 1.
	 */
	private boolean isDownloadLogin;// 下载时是否需要登录

	/**
	 * Held in plain text here; BookDao encrypts it on write and decrypts it on read.
	 */
	private String downloadUrl;// 下载路径

	public long getBid() {
		return bid;
	}

	public void setBid(long bid) {
		this.bid = bid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getReadTime() {
		return readTime;
	}

	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * Has no column in book_shelf, so BookDao neither stores nor restores it.
	 */
	public boolean isDelete() {
		return isDelete;
	}

	public void setIsDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public boolean isOrdered() {
		return isOrdered;
	}

	public void setIsOrdered(boolean isOrdered) {
		this.isOrdered = isOrdered;
	}

	/**
	 * Left at 0 after loading when the stored id#chapter value is missing or carries another id.
	 */
	public int getBeginChapter() {
		return beginChapter;
	}

	public void setBeginChapter(int beginChapter) {
		this.beginChapter = beginChapter;
	}

	public int getBookType() {
		return bookType;
	}

	public void setBookType(int bookType) {
		this.bookType = bookType;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getCntid() {
		return cntid;
	}

	public void setCntid(String cntid) {
		this.cntid = cntid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscountindex() {
		return discountindex;
	}

	public void setDiscountindex(String discountindex) {
		this.discountindex = discountindex;
	}

	public boolean isDownloadLogin() {
		return isDownloadLogin;
	}

	public void setIsDownloadLogin(boolean isDownloadLogin) {
		this.isDownloadLogin = isDownloadLogin;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setIsOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

}
