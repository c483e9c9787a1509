/*
 * Derives the app's server addresses from the build environment reported by Builder, and decorates
 * share links with tracking parameters. getApiBaseUrl is recomputed on every call. The two H5
 * bases are fixed once at class load from the H5 environment, choosing http or https by whether
 * the API base uses https. The share helpers funnel through appendShareParams, which reads the
 * current user id and invitation code from AccountUtil at call time.
 */
package com.torbenia.wwdz.url;

import android.text.TextUtils;

import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.Builder;

public class BaseUrls {

    /**
     * Computed once at class load, so later Builder environment changes never reach it; these
     * static fields initialize before the static block below.
     */
    public static final String mallBaseUrl = resolveMallBaseUrl();

    public static final String communityBaseUrl = resolveCommunityBaseUrl();

    // Resolves the API base URL once when the class is loaded.
    static {
        ensureApiBaseUrl();
    }

    private static String resolveCommunityBaseUrl() {
        Builder.EnvironmentState h5Env = Builder.getH5Environment();
        if (h5Env == Builder.EnvironmentState.TEST_H5) {
            return "http://dev-h5.shop.example/community-web";
        } else if (h5Env == Builder.EnvironmentState.PRE_H5) {
            return "http://pre-h5.shop.example/community-web";
        } else if (!getApiBaseUrl().contains("https://")) {
            return "http://h5.shop.example/community-web";
        } else {
            return "https://h5.shop.example/community-web";
        }
    }

    /**
     * Follows the same branches as resolveCommunityBaseUrl, ending in the mall-web path instead.
     */
    private static String resolveMallBaseUrl() {
        Builder.EnvironmentState h5Env = Builder.getH5Environment();
        if (h5Env == Builder.EnvironmentState.TEST_H5) {
            return "http://dev-h5.shop.example/mall-web";
        } else if (h5Env == Builder.EnvironmentState.PRE_H5) {
            return "http://pre-h5.shop.example/mall-web";
        } else if (!getApiBaseUrl().contains("https://")) {
            return "http://h5.shop.example/mall-web";
        } else {
            return "https://h5.shop.example/mall-web";
        }
    }


    /**
     * Evaluated on each call rather than cached, so it follows the current Builder environment;
     * unmatched environments, ONLINE included, get the https production host.
     */
    public static String getApiBaseUrl() {
        Builder.EnvironmentState env = Builder.getEnvironment();
        if (env == Builder.EnvironmentState.TEST) {
            String url = "http://gitlab.shop.example";
            return url;
        } else if (env == Builder.EnvironmentState.PRE) {
            String url = "http://pre-portal.shop.example";
            return url;
        } else if (env == Builder.EnvironmentState.SERVER) {
            String serverUrl = Builder.getServerEnvironmentUrl();
            // SERVER uses the URL configured in Builder and falls back to the production host when
            // that is null or empty.
            String result = !TextUtils.isEmpty(serverUrl) ? serverUrl : "https://api.shop.example";
            return result;
        } else {
            String url = "https://api.shop.example";
            return url;
        }
    }

    private static String ensureApiBaseUrl() {
        return getApiBaseUrl();
    }

    public static String getShareCopyUrl(String url) {
        return appendShareParams(url, "copy");
    }

    public static String getShareYjfqUrl(String url){
        return appendShareParams(url, "yjfq");
    }

    public static String getShareQqUrl(String url) {
        return appendShareParams(url,"qq");
    }

    public static String getCommunityCenterShareUrl(String userId) {
        // Calls resolveCommunityBaseUrl afresh instead of reading communityBaseUrl, so the result
        // reflects the current H5 environment.
        return resolveCommunityBaseUrl() + "/community/centerShare?userId=" + userId;
    }

    public static String getShareWeiboUrl(String url) {
        return appendShareParams(url,"wb");
    }

    /**
     * 微信im分享增加参数
     */
    public static String getShareWxImUrl(String url) {
        return appendShareParams(url,"wxim");
    }

    /**
     * Each parameter is added only if its name does not already occur anywhere in the URL, tested
     * as a plain substring. Example: '/goods/1' with from 'copy' becomes
     * '/goods/1?sf=android&shareTitle=copy&shareUserId=<id>&shareTime=<now
     * ms>&firstVisit=0&inviteCode=<code or empty>'.
     */
    public static String appendShareParams(String url, String from) {
        // Null or empty input falls back to the home page with type=1.
        String shareUrl = (TextUtils.isEmpty(url) ? "https://h5.shop.example/mall-web/home/index?type=1" : url);
        if(!shareUrl.contains("sf")) {
            // sf is the first parameter added, so it alone decides between '?' and '&'; every
            // later parameter uses '&'.
            if(shareUrl.contains("?")) {
                shareUrl = shareUrl + "&sf=" + "android";
            } else {
                shareUrl = shareUrl + "?sf=" + "android";
            }
        }

        if (!shareUrl.contains("shareTitle")) {
            // An empty from leaves shareTitle out entirely.
            if (!TextUtils.isEmpty(from)) {
                shareUrl += "&shareTitle=" + from;
            }
        }
        if (!shareUrl.contains("shareUserId")) {
            shareUrl += "&shareUserId=" + AccountUtil.getInstance().getUserId2();
        }
        if (!shareUrl.contains("shareTime")) {
            shareUrl += "&shareTime=" + System.currentTimeMillis();
        }
        if (!shareUrl.contains("firstVisit")) {
            shareUrl += "&firstVisit=0";
        }
        if (!shareUrl.contains("inviteCode")) {
            // A missing invitation code still adds the parameter, as 'inviteCode=' with an empty
            // value.
            String invitationCode = TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2()) ? "" : AccountUtil.getInstance().getInvitationCode2();
            shareUrl += "&inviteCode=" + invitationCode;
        }
        return shareUrl;
    }

    public static String appendShareUserParams(String url) {
        // Unlike appendShareParams, this adds the user id, time and firstVisit unconditionally;
        // for an empty string it yields a bare 'shareUserId=...' fragment with no leading
        // separator.
        if (TextUtils.isEmpty(url)) {
            url += "shareUserId=" + AccountUtil.getInstance().getUserId2();
        } else {
            url += "&shareUserId=" + AccountUtil.getInstance().getUserId2();
        }
        url += "&shareTime=" + System.currentTimeMillis();
        url += "&firstVisit=0";
        return url;
    }

    /**
     * Maps share-channel codes 101 to 107 to display labels; any other code, such as 108, returns
     * the empty string.
     */
    public static String getShareChannelName(int channel) {
        String channelName = "";
        switch (channel) {
            case 101:
                channelName = "微信好友";
                break;
            case 102:
                channelName = "一键发圈";
                break;
            case 103:
                channelName = "保存图片";
                break;
            case 104:
                channelName = "多图发圈";
                break;
            case 106:
                channelName = "微博";
                break;
            case 105:
                channelName = "QQ";
                break;
            case 107:
                channelName = "复制链接";
                break;
            default:

                break;
        }
        return channelName;
    }
}
