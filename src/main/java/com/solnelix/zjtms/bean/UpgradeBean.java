/*
 * Pairs a PackageBean under version with an ArrayList of AdBean under ad. Both fields have package
 * access, so other classes in this package can read and change them without the accessors.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 升级版本
 */
public class UpgradeBean implements Serializable{
	PackageBean version;
	ArrayList<AdBean> ad;

	public PackageBean getVersion() {
		return version;
	}

	public void setVersion(PackageBean version) {
		this.version = version;
	}

	public ArrayList<AdBean> getAd() {
		return ad;
	}

	public void setAd(ArrayList<AdBean> ad) {
		this.ad = ad;
	}
}
