package com.torbenia.wwdz.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.lib.router.util.Urls;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ShortcutsUtil;

@Route(path = "/app/scheme_jump")
public class SchemeJumpActivity extends Activity {

  /**
   * Keys are tried in order and the first one found in the URL wins.
   */
  private final String[] backUrlKeys = new String[]{"backUrl"};

  // 跳转链接Key
  public static final String JUMP_URL = "jumpUrl";
  public static final String LAUNCHER_TAG = "WwdzLauncher_";
  /**
   * Set only on the splash path and only when jumpUrl is non-empty; otherwise it and the two flags
   * below keep the values from an earlier link.
   */
  public static String mJumpUrl;
  /**
   * 跳转链接是否带有 isLoginJump=false
   */
  public static boolean loginJumpDisable;
  /**
   * 跳转链接是否为 http 链接且不带 isBannedPost=true
   */
  public static boolean jumpH5WithLogin;

  private void handleOpenAppUrl(String url) {
    String backUrl = "";
    // backUrl is everything after the first "backUrl=" up to the end, later parameters included,
    // then encoded: for ...&backUrl=a?c=1&d=2 it is the encoded form of a?c=1&d=2.
    for (String key : backUrlKeys) {
      if (url.contains(key + "=")) {
        backUrl = Uri.encode(url.substring(url.indexOf(key + "=") +
                key.length() + 1));
        break;
      }
    }

    if (!TextUtils.isEmpty(backUrl)) {
      TrackUtil.get().setLoadType("103", backUrl);
    }
    Uri uri = Uri.parse(url);
    String jumpUrl = uri.getQueryParameter(JUMP_URL);
    if (!TextUtils.isEmpty(backUrl) && !TextUtils.isEmpty(jumpUrl)) {
      // With jumpUrl x?id=1 and backUrl b the result is x?id=1&marketExtBackUrl=b.
      jumpUrl = jumpUrl + "&marketExtBackUrl=" + backUrl;
    }
    if (!TextUtils.isEmpty(jumpUrl)) {
      String decodedUrl = Uri.decode(jumpUrl);
      if (!TextUtils.isEmpty(decodedUrl)) {
        SimpleArrayMap<String, String> map = com.torbenia.lib.router.util.Urls.getEncodeParamsByUri(decodedUrl);
        // Tracking failures are caught and printed so they never stop the jump below.
        if ("1".equals(map.get("isFromShortcut"))) {
          try {
            TrackViewData data = new TrackViewData();
            data.setJumpUrl(decodedUrl);
            data.setButtonName(ShortcutsUtil.getJumpUrlTrackName(decodedUrl));
            com.torbenia.wwdz.tracker.TrackUtil.get().report().uploadElementClick(null, data);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        String appUrl = map.get("appUrl");
        // && binds tighter than ||, so the last test reads: appUrl is non-empty and contains the
        // shop path.
        if (decodedUrl.contains("/mall/goodsDetail")
                || decodedUrl.contains("/mall/auctionDetail")
                || decodedUrl.contains("/mall-web/shop/index")
                || !TextUtils.isEmpty(appUrl) && appUrl.contains("/mall-web/shop/index")) {
          String shopId = map.get("shopId");
          // shopId falls back to fromShopId; the preference is written before the event is posted.
          if (TextUtils.isEmpty(shopId)) {
            shopId = map.get("fromShopId");
          }
          if (!TextUtils.isEmpty(shopId)) {
            PreferenceUtil.getInstance().putString("sp_share_url_share_user_id", shopId);
            EventBusUtils.postEvent(new EventMessage<>(8019));
          }
        }
      }
    }
    // Here jumpUrl is opened as read, without the extra Uri.decode applied on the splash path.
    if (MainActivity.getInstance() != null && MainNewActivity.getInstance() != null) {
      if (!TextUtils.isEmpty(jumpUrl)) {
        SchemeUtil.openUrl(this, jumpUrl);
      }
    } else {
      if (!TextUtils.isEmpty(jumpUrl)) {
        mJumpUrl = Uri.decode(jumpUrl);
        // 仅 http 链接且不带 isBannedPost=true 时为 true
        jumpH5WithLogin = mJumpUrl.startsWith("http") && !mJumpUrl.contains("isBannedPost=true");
        loginJumpDisable = mJumpUrl.contains("isLoginJump=false");
      }
      // The splash screen is started even when there is no jumpUrl.
      WWDZRouterJump.toSplash(this);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no data URI the activity just closes; every other path also ends in the finish call
    // below.
    if (getIntent().getData() == null) {
      finish();
      return;
    }
    String url = getIntent().getData().toString();
    Log.i("Router", "url->>" + url);
    if (url.startsWith("zdwh://wwdz/openApp?")) {
      handleOpenAppUrl(url);
    } else {
      SchemeUtil.openUrl(this, url);
    }
    finish();
  }
}
