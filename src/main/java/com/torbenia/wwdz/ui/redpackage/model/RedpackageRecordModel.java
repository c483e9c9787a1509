/*
 * Serializable record row rendered by RedPackageRecordAdapter; string getters return "" for null
 * or empty fields, except getRedPacketUrl, which returns the raw value.
 */
package com.torbenia.wwdz.ui.redpackage.model;

import android.text.TextUtils;

import java.io.Serializable;

public class RedpackageRecordModel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = -1538748922474936918L;

	private String amount;
	private long bindExcludedFansNum;
	private long collectShopNum;
	private String created;
	private int num;
	private String packetId;
	private int receiveNum;
	private int receiveStatus;
	private String redPacketUrl;
	private final int type;

	public RedpackageRecordModel() {
		// type is final and the no-arg constructor sets it to 1, which the adapter shows as a
		// normal package; only 2 selects the share style.
		type = 1;
	}

	public String getAmount() {
		return TextUtils.isEmpty(amount) ? "" : amount;
	}

	public long getBindExcludedFansNum() {
		return bindExcludedFansNum;
	}

	public long getCollectShopNum() {
		return collectShopNum;
	}

	public String getCreated() {
		return TextUtils.isEmpty(created) ? "" : created;
	}

	public int getNum() {
		return num;
	}

	public String getPacketId() {
		return TextUtils.isEmpty(packetId) ? "" : packetId;
	}

	public int getReceiveNum() {
		return receiveNum;
	}

	public int getReceiveStatus() {
		return receiveStatus;
	}

	public String getRedPacketUrl() {
		return redPacketUrl;
	}

	public int getType() {
		return type;
	}
}
