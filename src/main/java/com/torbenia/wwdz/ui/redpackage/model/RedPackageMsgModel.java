/*
 * Payload returned by RedPackageService.rpMsgAdd; the four string getters turn null or empty into
 * "", while getDescription returns the list as stored, possibly null.
 */
package com.torbenia.wwdz.ui.redpackage.model;

import android.text.TextUtils;

import java.util.List;

public class RedPackageMsgModel {
	private String amount;
	private List<String> description;
	private String limit;
	private String title;
	private String validityLimit;

	public String getAmount() {
		return TextUtils.isEmpty(amount) ? "" : amount;
	}

	public List<String> getDescription() {
		return description;
	}

	public String getLimit() {
		return TextUtils.isEmpty(limit) ? "" : limit;
	}

	public String getTitle() {
		return TextUtils.isEmpty(title) ? "" : title;
	}

	public String getValidityLimit() {
		return TextUtils.isEmpty(validityLimit) ? "" : validityLimit;
	}
}
