/*
 * Answers the Flutter method call checkShareEnv with a map whose only key, "uninstall", lists the
 * codes of share apps found missing: wx, qq, wb and dy, checked in that order. The list is empty,
 * not null, when every check reports its app installed, and the plugin keeps no state between
 * calls.
 */
package com.torbenia.wwdz.flutter.share;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.QqShareUtil;
import com.torbenia.wwdz.util.ShareManager;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.WxShareUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @fileName: CheckShareEnvPlugin
 */
public class CheckShareEnvPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(Object param, @NonNull MethodChannel.Result result) {
        Map<String,Object> map = new HashMap<>();
        List<String> uninstallList = new ArrayList<>();
        if(!WxShareUtil.getInstance(App.getInstance()).isWeChatInstalled()){
            uninstallList.add("wx");
        }
        if(!QqShareUtil.getInstance().isQqInstalled(App.getInstance())){
            uninstallList.add("qq");
        }
        // A Weibo or Douyin check that throws is only logged, so its code is left out of the list
        // and that app counts as installed.
        try {
            if(!WbShareUtil.getInstance().isWeiboAppInstalled(com.blankj.utilcode.util.ActivityUtils.getTopActivity())){
                uninstallList.add("wb");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if(!ShareManager.getInstance().isDouyinInstalled()){
                uninstallList.add("dy");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // For example, with only QQ missing the reply is a map of uninstall to the list [qq].
        map.put("uninstall", uninstallList);
        result.success(map);
    }

    @Override
    public String getMethodName() {
        return "checkShareEnv";
    }
}
