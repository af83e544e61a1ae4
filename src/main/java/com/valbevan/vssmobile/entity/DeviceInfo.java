/*
 * Holds one device's record as fourteen string fields, set either all at once by the full
 * constructor or one by one through setters, and read back through matching getters. No field is
 * parsed or checked, so numeric-looking values such as the port and channel count stay as text.
 * Two records count as equal when their djLsh values match, whatever the other fields hold.
 */
package com.valbevan.vssmobile.entity;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes records serialized under the
	 * old number fail to load.
	 */
	private static final long serialVersionUID = 2838790099397564806L;

	/**
	 * Fields have package access, so code in this package can read or change them without going
	 * through the setters.
	 */
	String djLsh = null;
	String isP2P = null;
	String pushType = null;
	String devname = null;
	String uuid = null;
	String ipaddr = null;
	String domain = null;
	String userName = null;
	String passwd = null;
	String nPort = null;
	String nChnNum = null;
	String online = null;
	String photoPath = null;
	String remark = null;

	/**
	 * Starts djLsh at "0" and every other field at the empty string, so a fresh record has no null
	 * fields and two records built this way compare equal.
	 */
	public DeviceInfo() {
		super();
		this.djLsh = "0";
		this.isP2P = "";
		this.pushType = "";
		this.devname = "";
		this.uuid = "";
		this.ipaddr = "";
		this.domain = "";
		this.userName = "";
		this.passwd = "";
		this.nPort = "";
		this.nChnNum = "";
		this.online = "";
		this.photoPath = "";
		this.remark = "";
	}

	/**
	 * Stores each argument as given, nulls included; a null djLsh makes equals on this record
	 * throw NullPointerException.
	 */
	public DeviceInfo(String djLsh, String isP2P, String pushType,
			String devname, String uuid, String ipaddr, String domain,
			String userName, String passwd, String nPort, String nChnNum,
			String online, String photoPath, String remark) {
		super();
		this.djLsh = djLsh;
		this.isP2P = isP2P;
		this.pushType = pushType;
		this.devname = devname;
		this.uuid = uuid;
		this.ipaddr = ipaddr;
		this.domain = domain;
		this.userName = userName;
		this.passwd = passwd;
		this.nPort = nPort;
		this.nChnNum = nChnNum;
		this.online = online;
		this.photoPath = photoPath;
		this.remark = remark;
	}

	public String getDjLsh() {
		return djLsh;
	}

	public void setDjLsh(String djLsh) {
		this.djLsh = djLsh;
	}

	public String getIsP2P() {
		return isP2P;
	}

	public void setIsP2P(String isP2P) {
		this.isP2P = isP2P;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public String getDevname() {
		return devname;
	}

	public void setDevname(String devname) {
		this.devname = devname;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getIpaddr() {
		return ipaddr;
	}

	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getnPort() {
		return nPort;
	}

	public void setnPort(String nPort) {
		this.nPort = nPort;
	}

	public String getnChnNum() {
		return nChnNum;
	}

	public void setnChnNum(String nChnNum) {
		this.nChnNum = nChnNum;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public boolean equals(Object o) {
		// Only djLsh is compared: two records with djLsh "5" but different names or addresses are
		// equal.
		if (o instanceof DeviceInfo) {
			DeviceInfo other = (DeviceInfo) o;
			return djLsh.equals(other.djLsh);
		}

		// Any other type, or null, reaches Object.equals, which compares identity and so returns
		// false here.
		return super.equals(o);
	}

}
