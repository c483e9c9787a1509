/*
 * Static helpers for caching dev-build accounts, returning to the home screen, opening the web
 * page activity and prompting for protocol agreement. Nothing is stored here; state lives in
 * singletons such as PreferenceUtil and AccountUtil. Returning home has two paths. One starts a
 * main activity and finishes the caller at once. The other routes to "/home/main" and finishes the
 * caller only after arrival.
 */
package com.torbenia.wwdz.ui.pending.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.torbenia.lib.router.business.NavigationSimpleCallback;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.SwitchAccountModel;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.account.view.LoginProtocolCheckView;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 导航辅助类 — 处理页面跳转、协议校验、账号操作等通用工具
 */
public class NavigationHelper {

	// region 账号
	public static void saveSwitchAccount(String originPhone, String verifyCode) {
		try {
			// Only dev builds with the fixed verification code save the account; every other call
			// returns without touching preferences.
			if (!Builder.isDevBuild() || !"656565".equals(verifyCode)) {
				return;
			}
			// Masks characters 3 to 8 and needs at least 11 characters: "12345678901" becomes
			// "123******01"; shorter input throws and the catch below swallows it.
			String newPhone = originPhone.substring(0, 3) + "******" + originPhone.substring(9, 11);
			String cachedJson = PreferenceUtil.getInstance().getString("switch_account");
			List<SwitchAccountModel> accounts = GsonUtil.fromJsonList(cachedJson, SwitchAccountModel.class);
			// The account is appended only if no cached entry has the same unmasked phone, so
			// saving the same phone twice keeps one entry.
			if (!ValueUtils.isEmptyCollection(accounts)) {
				boolean isExist = false;
				for (int i = 0; i < accounts.size(); i++) {
					if (originPhone.equals(accounts.get(i).getAccountPhone())) {
						isExist = true;
						break;
					}
				}
				if (!isExist) {
					accounts.add(new SwitchAccountModel(originPhone, newPhone));
				}
			} else {
				accounts.add(new SwitchAccountModel(originPhone, newPhone));
			}
			PreferenceUtil.getInstance().putString("switch_account", GsonUtil.toJson2(accounts));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// endregion

	// region 字符串
	/**
	 * 判断字符串是否为空或字面量 "null"
	 */
	public static boolean isEmptyOrNull(String value) {
		// Also true for the four-letter text "null", not only for null or an empty string.
		return TextUtils.isEmpty(value) || "null".equals(value);
	}
	// endregion

	// region 导航
	public static void returnHome(final Activity owner) {
		returnHomeAndFinish(owner, false);
	}

	public static void returnHomeAndFinish(final Activity owner, boolean finishLastActivity) {
		// With finishLastActivity set, no activity is started here; the home route is opened and
		// the caller finishes only after arrival.
		if (finishLastActivity) {
			runAfterHomeLoaded(new Runnable() {
				@Override
				public void run() {
					if (owner != null) {
						owner.finish();
					}
				}
			});
			return;
		}
		Intent homeIntent;
		if (AdSwitch.enabled) {
			homeIntent = new Intent(owner, MainNewActivity.class);
		} else {
			homeIntent = new Intent(owner, MainActivity.class);
		}
		ActivityUtils.startActivity(homeIntent);
		// owner must be non-null on this path, as it builds the Intent and is finished right after
		// startActivity.
		owner.finish();
	}

	public static void runAfterHomeLoaded(Runnable runnable) {
		RouteUtils.navigation(ActivityUtils.getTopActivity(), "/home/main", null, new NavigationSimpleCallback() {
			@Override
			public void onArrival(Postcard postcard) {
				// The task is added as an idle handler on the looper of the thread delivering
				// onArrival, so it runs once that queue has no pending messages.
				Looper.myQueue().addIdleHandler(() -> {
					if (runnable != null) {
						runnable.run();
					}
					// Returning false removes the idle handler, so the task runs only once.
					return false;
				});
			}
		});
	}
	// endregion

	// region 页面
	public static void openWebH5(String redirectUrl) {
		Intent intent = new Intent(App.getInstance(), WebH5Activity.class);
		// The application context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK
		// to start an activity from it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("appUrl", redirectUrl);
		ContextCompat.startActivity(App.getInstance(), intent, null);
	}
	// endregion

	// region 协议
	public static boolean checkProtocolAgreed(LoginProtocolCheckView protocolView) {
		// A null view counts as agreed and returns true; otherwise the toast and animation play
		// and false is returned.
		if (protocolView != null && !protocolView.isProtocolAgreed()) {
			ToastUtil.showToastMessage("请先同意" + StringUtils.getString(2131821707) + StringUtils.getString(2131820649) + StringUtils.getString(2131821705));
			protocolView.startAnimation(
					AnimationUtils.loadAnimation(App.getInstance(), com.torbenia.wwdz.R.anim.navigation_helper_anim)
			);
			return false;
		}
		return true;
	}

	public static void logoutAndNotify() {
		AccountUtil.getInstance().logout2(App.getInstance(), false);
		EventBus.getDefault().post(new EventMessage<>(5050));
	}

	public static void postRefreshEvent() {
		EventBus.getDefault().post(new EventMessage<>(5006));
	}

	public static void showProtocolHint(View protocolView) {
		ToastUtil.showToastMessage("请先同意" + StringUtils.getString(2131821707) + StringUtils.getString(2131820649) + StringUtils.getString(2131821705));
		// The toast always shows; the animation needs a non-null view.
		if (protocolView != null) {
			protocolView.startAnimation(
					AnimationUtils.loadAnimation(App.getInstance(), com.torbenia.wwdz.R.anim.navigation_helper_anim)
			);
		}
	}
	// endregion
}
