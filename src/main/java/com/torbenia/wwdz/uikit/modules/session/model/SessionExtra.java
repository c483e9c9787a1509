/*
 * Carries the extra-info response for sessions. It holds one optional right-hand title with its
 * jump URL, and a map of per-key InfoBean entries with a purchase count and live and official
 * flags. Setters or deserialization fill these, and getters read them.
 */
package com.torbenia.wwdz.uikit.modules.session.model;

import java.util.HashMap;

/*
 * 会话额外信息接口返回bean
 */
public class SessionExtra {

	private RightTitleBean rightTitle;
	private HashMap<String, InfoBean> c2cExtraInfo;

	/**
	 * When the map is unset, each call returns a new empty HashMap that is not stored, so entries
	 * put into that returned map are not kept.
	 */
	public HashMap<String, InfoBean> getC2cExtraInfo() {
		return c2cExtraInfo != null ? c2cExtraInfo : new HashMap<>();
	}

	public RightTitleBean getRightTitle() {
		return rightTitle;
	}

	public void setC2cExtraInfo(HashMap<String, InfoBean> c2cExtraInfo) {
		this.c2cExtraInfo = c2cExtraInfo;
	}

	public void setRightTitle(RightTitleBean rightTitle) {
		this.rightTitle = rightTitle;
	}

	public static class InfoBean {
		private int buyedTime;
		private boolean isLiving;
		private boolean isOffical;

		public int getBuyedTime() {
			return buyedTime;
		}

		public boolean isLiving() {
			return isLiving;
		}

		public boolean isOffical() {
			return isOffical;
		}

		public void setBuyedTime(int buyedTime) {
			this.buyedTime = buyedTime;
		}

		public void setLiving(boolean living) {
			isLiving = living;
		}

		public void setOffical(boolean offical) {
			isOffical = offical;
		}
	}

	public static class RightTitleBean {
		private String jumpUrl;
		private String title;

		public String getJumpUrl() {
			return jumpUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setJumpUrl(String jumpUrl) {
			this.jumpUrl = jumpUrl;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
