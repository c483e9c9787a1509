/*
 * Routes incoming gift messages to a GiftDisplayController. Each gift is first shown in the combo
 * row through showGift, and gifts that carry an animation are also queued for full-screen
 * playback. The host path gets an already parsed model and queues its animation only when the
 * anchor-display flag is set. The viewer path parses the model from the message body's extend
 * JSON. Both paths catch any exception and report it through TrackReporter instead of throwing.
 */
package com.torbenia.wwdz.ui.live.gift.dispatch;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.gift.model.LiveGiftModel;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;

/**
 * 礼物消息分发
 * 职责：将收到的礼物消息分发给对应的处理者
 */
public class GiftDispatcher {
    public static void dispatchHostGift(GiftDisplayController controller, LiveGiftModel extend, BodyBean imBody){
        // All three arguments must be non-null, or the call does nothing; imBody is only checked
        // and never read.
        if(imBody!=null&&controller!=null&&extend!=null){
            try {
                LogConfig.logInfo("\u6536\u5230\u7684\u793c\u7269\u6d88\u606f"+extend);
                controller.showGift(extend);
                if(!TextUtils.isEmpty(extend.getGiftAnimation())){
                    if(extend.isGiftAnimationAnchorDisplay()){
                        controller.enqueueGift(extend);
                    }
                }

            }catch (Exception e){
                TrackReporter.getInstance().reportException("\u6240\u6709\u4e3b\u64ad\u7aef",e,null);
            }
        }

    }

    public static void dispatchViewerGift(GiftDisplayController controller,BodyBean imBody){
        if(imBody!=null&&controller!=null){
            try {
                // If parsing yields null, the message is skipped without any report.
                LiveGiftModel gift= GsonUtil.fromJson2(imBody.getExtend(), LiveGiftModel.class);
                if(gift!=null){
                    controller.showGift(gift);
                    //如果有动画就播放
                    if(!TextUtils.isEmpty(gift.getGiftAnimation())){
                        LogConfig.logInfo("\u6536\u5230\u7684\u5927\u793c\u7269"+gift);
                        controller.enqueueGift(gift);
                    }
                }
            }catch (Exception e){
                TrackReporter.getInstance().reportException("\u6240\u6709\u770b\u64ad\u7aef",e,null);
            }
        }
    }
}
