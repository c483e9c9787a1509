/*
 * Opens scheme URLs in the top activity, optionally adding a playback position, and holds the mute
 * setting that ForumVideoPlayUtil applies when it starts a video.
 */
package com.torbenia.wwdz.ui.b2b.util;

import android.net.Uri;
import android.text.TextUtils;

import com.torbenia.wwdz.util.SchemeUtil;

/**
 * @Description: 视频
 */
public class VideoSchemeUtil {

    /**
     * Because this is static, one value holds for every player start; it begins as true.
     */
    public static boolean muted = true;

    public static void openWithProgress(String url, int progress){
        // Divides by 1000 with truncation: 4999 gives 4, and anything under 1000 gives 0, which
        // opens the URL unchanged.
        int videoProgress = (int)(progress/1000);
        if(videoProgress==0){
            SchemeUtil.openUrl(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), url);
            return;
        }
        if(!TextUtils.isEmpty(url)){
            if(Uri.parse(url)!=null){
                String query = Uri.parse(url).getQuery();
                if(query!=null){
                    // An existing videoProgress parameter is kept as it is. Otherwise the
                    // parameter is appended: a?id=7 with progress 5000 becomes
                    // a?id=7&videoProgress=5, and a URL with no query gets ?videoProgress=5.
                    if(!query.contains("videoProgress")){
                        url = url+"&videoProgress="+videoProgress;
                    }
                }else{
                    url = url+"?videoProgress="+videoProgress;
                }
                SchemeUtil.openUrl(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), url);
            }else{
                SchemeUtil.openUrl(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), url);
            }
        }
    }

    public static void openUrl(String url){
        if(!TextUtils.isEmpty(url)){
            SchemeUtil.openUrl(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), url);
        }
    }
}
