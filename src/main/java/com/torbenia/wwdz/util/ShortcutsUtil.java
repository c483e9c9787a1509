/*
 * Manages the launcher's dynamic shortcuts. initShortcuts publishes four shortcuts, each an
 * ACTION_VIEW intent whose URI wraps a target URL in the openApp jumpUrl prefix. clearShortcuts
 * removes all dynamic shortcuts, and updateShortcuts hands the manager an empty list. Each of
 * these three methods returns early on API 24 or lower, with no App instance or with no
 * ShortcutManager, and only prints exceptions. getJumpUrlTrackName maps a target URL back to a
 * tracking name.
 */
package com.torbenia.wwdz.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;

import java.util.Arrays;
import java.util.Collections;

public class ShortcutsUtil {

    /**
     * The isFromShortcut=1 marker is part of each constant, so getJumpUrlTrackName only matches
     * these exact strings.
     */
    public static final String JUMP_URL_LIVE = "zdwh://wwdz/home/live?firstTabType=live&isFromShortcut=1";
    public static final String JUMP_URL_SEARCH = "zdwh://wwdz/mall/search?isFromShortcut=1";
    public static final String JUMP_URL_AUCTION_RECORD = "https://h5.mall.example/mall-web/wall/auctionRecord?isFromShortcut=1";
    public static final String JUMP_URL_MESSAGE = "zdwh://wwdz/mine/messageCenter?isFromShortcut=1";
    /**
     * Targets are passed through Uri.encode before being appended, so a target's own :, / and ?
     * stay inside the single jumpUrl value. For example, the search target becomes
     * jumpUrl=zdwh%3A%2F%2Fwwdz%2Fmall%2Fsearch%3FisFromShortcut%3D1.
     */
    public static final String JUMP_URL_PREFIX = "zdwh://wwdz/openApp?jumpUrl=";

    public static void initShortcuts(){
        try {
            // ShortcutManager exists from API 25, so API 24 (N) and lower return early.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                //小于7.1不处理,不支持
                return;
            }
            if (App.getInstance() == null) {
                //防崩溃处理
                return;
            }
            Context context = App.getInstance();
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager == null) {
                return;
            }
            // Four or more existing dynamic shortcuts count as already set up. With fewer,
            // setDynamicShortcuts replaces the whole set with these four.
            if (shortcutManager.getDynamicShortcuts().size() >= 4) {
                //已经设置过了
                return;
            }

            Log.d("ZZZ", "ShortcutsUtil 开始初始化快捷菜单...");
            shortcutManager.setDynamicShortcuts(Arrays.asList(
                    //直播
                    new ShortcutInfo.Builder(context, "Live")
                            .setShortLabel("直播").setLongLabel("直播")
                            .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcut_live))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(JUMP_URL_PREFIX + Uri.encode(JUMP_URL_LIVE))))
                            .build(),
                    //搜索
                    new ShortcutInfo.Builder(context, "Search")
                            .setShortLabel("搜索").setLongLabel("搜索")
                            .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcut_search))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(JUMP_URL_PREFIX + Uri.encode(JUMP_URL_SEARCH))))
                            .build(),
                    //参拍记录
                    new ShortcutInfo.Builder(context, "AuctionRecord")
                            .setShortLabel("出价记录").setLongLabel("出价记录")
                            .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcuts_auction_record))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(JUMP_URL_PREFIX + Uri.encode(JUMP_URL_AUCTION_RECORD))))
                            .build(),
                    //消息
                    new ShortcutInfo.Builder(context, "Message")
                            .setShortLabel("消息").setLongLabel("消息")
                            .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcut_message))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(JUMP_URL_PREFIX + Uri.encode(JUMP_URL_MESSAGE))))
                            .build()
            ));
            Log.d("ZZZ", "ShortcutsUtil 快捷菜单设置完毕...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearShortcuts() {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                //小于7.1不处理,不支持
                return;
            }
            if (App.getInstance() == null) {
                //防崩溃处理
                return;
            }
            ShortcutManager shortcutManager = (ShortcutManager) App.getInstance().getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager != null) {
                shortcutManager.removeAllDynamicShortcuts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateShortcuts(){
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                //小于7.1不处理,不支持
                return;
            }
            if (App.getInstance() == null) {
                //防崩溃处理
                return;
            }
            ShortcutManager shortcutManager = (ShortcutManager) App.getInstance().getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager == null) {
                return;
            }
            shortcutManager.updateShortcuts(Collections.emptyList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares against the exact target constants, not the wrapped openApp URL. Any other, empty
     * or null url, including a target with extra parameters, gets the home name.
     */
    public static String getJumpUrlTrackName(String url){
        if (!TextUtils.isEmpty(url)){
            if (JUMP_URL_LIVE.equals(url)){
                return "APP外_直播";
            }else if (JUMP_URL_SEARCH.equals(url)){
                return "APP外_搜索";
            }else if (JUMP_URL_AUCTION_RECORD.equals(url)){
                return "APP外_参拍纪录";
            }else if (JUMP_URL_MESSAGE.equals(url)){
                return "APP外_消息";
            }
        }
        return "APP外_主页";
    }

}
