/*
 * Polls the server every 5 seconds, on its own background thread, for a group's latest IM messages
 * and turns them into display lines for a listener. start posts the poll task, which fetches and
 * then reposts itself while polling stays true; stop and release end the loop, and release also
 * quits the thread. Each response entry is parsed into a typed body and mapped to a
 * MsgListItemInfo carrying seqNo, style and user badges. When the context is a LifecycleOwner, its
 * ON_DESTROY releases everything automatically.
 */
package com.torbenia.wwdz.ui.live.view.msglist;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.live.model.OfficialLatestMsgModel;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgBody_1103;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgBody_1104;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgBody_20000;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgBody_2001;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgBody_2002;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgItemStyle;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgListItemInfo;
import com.torbenia.wwdz.ui.live.view.msglist.model.UserBaseInfoBean;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ImmersiveMsgListManager implements LifecycleEventObserver {

    private final Context context;
    /**
     * Owns the looper that runs pollTask; it is started in the constructor and quit only by
     * release.
     */
    private final HandlerThread handlerThread;
    private final Handler handler;

    /**
     * Guarded by this object's monitor, so start, stop and pollTask see a consistent value across
     * threads.
     */
    private boolean polling = false;
    /**
     * Invoked from the network success callback, so the listener runs on whatever thread that
     * callback uses.
     */
    private MsgListListener listener;
    private String groupId;

    public ImmersiveMsgListManager(Context context) {
        if(context instanceof LifecycleOwner){
            ((LifecycleOwner)context).getLifecycle().addObserver(this);
        }
        this.context = context;
        handlerThread = new HandlerThread("ImmersiveMsgListManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void fetchLatestMessages(){
        // Without a group id the tick does nothing, but pollTask still reschedules, so results
        // start once setGroupId supplies an id.
        if(TextUtils.isEmpty(groupId)){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId",groupId);
        // The request body is a map with the single key groupId. Failures are ignored, so a failed
        // tick simply waits for the next one.
        WwdzNet.getInstance().createService(MsgService.class)
                .getGroupLatestMessageList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<OfficialLatestMsgModel>>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<OfficialLatestMsgModel>> result) {
                        // Empty or missing data produces no callback, just as a batch in which
                        // nothing maps does.
                        if(result.getData() != null && !result.getData().isEmpty()){
                            dispatchMessages(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<OfficialLatestMsgModel>> result) {

                    }
                });

    }

    private void dispatchMessages(List<OfficialLatestMsgModel> msgList){
        List<MsgListItemInfo> msgListItemInfoList = new ArrayList<>();
        // Response order is kept. Entries whose outer message or body parse to null, and types not
        // listed below, are skipped without stopping the batch.
        for(int i = 0;i < msgList.size();i++){
            OfficialLatestMsgModel officialLatestMsgModel = msgList.get(i);
            IMCusMsg imCusMsg = GsonUtil.fromJson2(officialLatestMsgModel.getMsg(), IMCusMsg.class);
            if(imCusMsg == null){
                continue;
            }
            String type = imCusMsg.getType();
            // Each known type string has its own body class. All of them share seqNo and user info
            // and differ only in style, behavior flag and text. For example, a 1103 body whose
            // price string is 88 becomes a red behavior line reading 出价 88 元.
            switch (type){
                case "1103":
                    MsgBody_1103 msgBody1103 = GsonUtil.fromJson2(imCusMsg.getBody(), MsgBody_1103.class);
                    if(msgBody1103 == null){
                        // continue here moves on to the next entry of the for loop, not just out
                        // of the switch.
                        continue;
                    }
                    MsgListItemInfo itemInfo1103 = new MsgListItemInfo();
                    fillUserInfo(itemInfo1103,msgBody1103.getUserBaseInfo());
                    itemInfo1103.setSeqNo(officialLatestMsgModel.getSeqNo());
                    itemInfo1103.setStyle(MsgItemStyle.RED);
                    itemInfo1103.setBehavior(true);
                    itemInfo1103.setContent("出价 " + msgBody1103.getPriceStr() + " 元");
                    msgListItemInfoList.add(itemInfo1103);
                    break;
                case "1104":
                    MsgBody_1104 msgBody1104 = GsonUtil.fromJson2(imCusMsg.getBody(), MsgBody_1104.class);
                    if(msgBody1104 == null){
                        continue;
                    }
                    MsgListItemInfo itemInfo1104 = new MsgListItemInfo();
                    fillUserInfo(itemInfo1104,msgBody1104.getUserBaseInfo());
                    itemInfo1104.setSeqNo(officialLatestMsgModel.getSeqNo());
                    itemInfo1104.setStyle(MsgItemStyle.RED);
                    itemInfo1104.setBehavior(true);
                    // Only this type sets a prefix, which the list shows before the badges.
                    itemInfo1104.setPrefixText("恭喜");
                    itemInfo1104.setContent("以 " + msgBody1104.getPriceStr() + " 元中拍！");
                    msgListItemInfoList.add(itemInfo1104);
                    break;
                case "2001":
                    MsgBody_2001 msgBody2001 = GsonUtil.fromJson2(imCusMsg.getBody(), MsgBody_2001.class);
                    if(msgBody2001 == null){
                        continue;
                    }
                    MsgListItemInfo itemInfo2001 = new MsgListItemInfo();
                    fillUserInfo(itemInfo2001,msgBody2001.getUserBaseInfo());
                    itemInfo2001.setSeqNo(officialLatestMsgModel.getSeqNo());
                    itemInfo2001.setStyle(MsgItemStyle.RED);
                    itemInfo2001.setBehavior(true);
                    itemInfo2001.setContent("付款成功");
                    msgListItemInfoList.add(itemInfo2001);
                    break;
                case "2002":
                    MsgBody_2002 msgBody2002 = GsonUtil.fromJson2(imCusMsg.getBody(), MsgBody_2002.class);
                    if(msgBody2002 == null){
                        continue;
                    }
                    MsgListItemInfo itemInfo2002 = new MsgListItemInfo();
                    fillUserInfo(itemInfo2002,msgBody2002.getUserBaseInfo());
                    itemInfo2002.setSeqNo(officialLatestMsgModel.getSeqNo());
                    itemInfo2002.setStyle(MsgItemStyle.RED);
                    itemInfo2002.setBehavior(true);
                    itemInfo2002.setContent("付款成功");
                    msgListItemInfoList.add(itemInfo2002);
                    break;
                case "20000":
                    MsgBody_20000 msgBody20000 = GsonUtil.fromJson2(imCusMsg.getBody(), MsgBody_20000.class);
                    if(msgBody20000 == null){
                        continue;
                    }
                    MsgListItemInfo itemInfo20000 = new MsgListItemInfo();
                    fillUserInfo(itemInfo20000,msgBody20000.getUserBaseInfo());
                    itemInfo20000.setSeqNo(officialLatestMsgModel.getSeqNo());
                    // The only non-behavior type: BLACK style with the body's text as content, so
                    // the list renders it as name, colon, text.
                    itemInfo20000.setStyle(MsgItemStyle.BLACK);
                    itemInfo20000.setBehavior(false);
                    itemInfo20000.setContent(msgBody20000.getText());
                    msgListItemInfoList.add(itemInfo20000);
                    break;
                default:

            }

        }
        // The listener hears only about batches with at least one line.
        if(ValueUtils.isNotEmptyCollection(msgListItemInfoList)){
            if(listener != null){
                listener.onMessagesReady(msgListItemInfoList);
            }
        }

    }

    /**
     * If the user info is null, nickname and levels are left unset on the item.
     */
    private void fillUserInfo(MsgListItemInfo itemInfo , UserBaseInfoBean userBaseInfo){
        if(itemInfo != null && userBaseInfo != null){
            itemInfo.setLevel(userBaseInfo.getUserLevel());
            itemInfo.setFansLevel(userBaseInfo.getFansLevel());
            itemInfo.setNickName(userBaseInfo.getNickName());
        }

    }

    /**
     * Quitting safely still runs messages that are already due. After this, start posts to a
     * looper that has quit, so polling cannot restart on this instance.
     */
    public void release(){
        stop();
        handlerThread.quitSafely();
    }

    public void setListener(MsgListListener listener) {
        this.listener = listener;
    }


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Repeated calls while running are ignored, so only one pollTask chain exists. The first fetch
     * is posted with no delay, not after 5 s.
     */
    public synchronized void start(){
        if(polling){
            return;
        }
        polling = true;
        handler.post(pollTask);
    }

    /**
     * Removing callbacks drops a queued tick. A tick that is already running sees polling false
     * under the same lock and does not repost.
     */
    public synchronized void stop(){
        polling = false;
        handler.removeCallbacks(pollTask);
    }

    // 每 5 秒拉取一次最新消息
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Fetching outside the lock means stop never waits on the network call.
            fetchLatestMessages();
            synchronized (ImmersiveMsgListManager.this) {
                if(polling){
                    handler.postDelayed(pollTask,5000L);
                }
            }
        }
    };


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is handled; the observer then removes itself from the lifecycle.
        if (event == Lifecycle.Event.ON_DESTROY){
            release();
            if(context instanceof LifecycleOwner){
                ((LifecycleOwner)context).getLifecycle().removeObserver(this);
            }
        }
    }


    /**
     * Retrofit service for the polling call; the map is sent as the POST body.
     */
    public interface MsgService {
        @NetConfig
        @POST("/im/message/getGroupLatestMessageList")
        Observable<WwdzNetResponse<List<OfficialLatestMsgModel>>> getGroupLatestMessageList(@Body Map<String, Object> map);
    }

    /**
     * Receives each non-empty batch in response order.
     */
    public interface MsgListListener{
        void onMessagesReady(List<MsgListItemInfo> msgListItemInfoList);
    }


}
