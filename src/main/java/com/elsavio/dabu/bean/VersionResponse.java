/*
 * Plain holder that neither extends the shared envelope nor implements Serializable, so it carries
 * no code or msg fields. Its three strings are null until the parser sets them.
 */
package com.elsavio.dabu.bean;

/**
 * The update check's reply,
 * read with GsonParser. version is the newest version name, downurl where its package is
 * downloaded, info the text shown in the update dialog.
 */
public class VersionResponse {

	private String version;
	private String downurl;
	private String info;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownurl() {
		return downurl;
	}

	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
