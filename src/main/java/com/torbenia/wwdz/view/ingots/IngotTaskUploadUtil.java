/*
 * Reports completed reward tasks to the server and, when the response data says the task
 * succeeded, shows a reward popup through a shared IngotsFloatUtil. Callers build a TaskRequest
 * with create and its setters, then call execute, which picks a submit method by type. Browse
 * tasks first wait on a countdown keyed by the request tag unless the request is marked immediate.
 * Praise, vote, comment and auction-bid popups are held until 2500 ms have passed since
 * lastMissionTime, which only the auction-bid branch of execute sets. Each submit sends one
 * parameter map, and every failure callback is empty, so a failed report shows nothing.
 */
package com.torbenia.wwdz.view.ingots;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.torbenia.wwdz.ui.b2b.home.service.IForumService;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.goods.model.IngotTaskResultBean;
import com.torbenia.wwdz.ui.goods.service.IGoodsService;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;

/**
 * 上传任务工具类
 */
public class IngotTaskUploadUtil {
    /**
     * Epoch millis of the latest auction-bid execute. It stays 0 until then, so before any bid
     * every timeDiff equals the whole current time and each popup shows at once.
     */
    private static long lastMissionTime;

    /**
     * Shared popup manager, reused while requests come from the same Context.
     * IngotsFloatUtil.release sets it back to null, so the next reward after a release creates a
     * new instance.
     */
    static IngotsFloatUtil floatUtil;

    /**
     * Copies the reward amount, notice, tip and toastTime from the response into a window bean;
     * toastTime is truncated to an int and later read as seconds by IngotsFloatUtil. It then adds
     * the request's location ratio and fly flag and shows the bean. Any exception, including a
     * null field in the response data, is printed and the popup is skipped.
     */
    private static void showRewardFloat (TaskRequest request, WwdzNetResponse<IngotTaskResultBean> res) {
        try {
            IngotsFloatWindowBean iFloatWindowBean = new IngotsFloatWindowBean();
            iFloatWindowBean.setAmount(res.getData().getRewardNum());
            iFloatWindowBean.setTaskDesc(res.getData().getCompleteNotice());
            iFloatWindowBean.setSpecialTip(res.getData().getSpecialTip());
            iFloatWindowBean.setDisplayDuration(res.getData().getToastTime().intValue());
            iFloatWindowBean.setLocationRadio(request.locationRatio);
            iFloatWindowBean.setShowFlyAnimator(request.isShowFlyAnimator());
            if (floatUtil != null) {
                // On reuse the dismiss listener is set again, so this request's listener fires.
                if (floatUtil.isSameContext(request.context)) {
                    floatUtil.setListener2(() -> {
                        if (request.onFinishListener != null) {
                            request.onFinishListener.onDismiss();
                        }
                    });
                    floatUtil.show(iFloatWindowBean);
                    return;
                } else {
                    // A request from another Context first releases the old manager, which
                    // detaches its attached windows before a manager for the new Context is made.
                    floatUtil.release();
                    floatUtil = null;
                }
            }
            // Created with the request's Context and Lifecycle. show registers it as a lifecycle
            // observer, so ON_DESTROY of that lifecycle tears it down.
            floatUtil = IngotsFloatUtil.create(request.context,request.lifecycle);
            floatUtil.setListener2(() -> {
                if (request.onFinishListener != null) {
                    request.onFinishListener.onDismiss();
                }
            });
            floatUtil.show(iFloatWindowBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提交任务
    public static void submitMission(TaskRequest request,HashMap<String, Object> params) {
        // Sends params to the share-mission endpoint. Only a response whose data reports success
        // shows the popup, and a failed call is dropped without any message.
        WwdzNet.getInstance()
                .createService(IGoodsService.class)
                .completeShareMission(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<IngotTaskResultBean>>(request.context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IngotTaskResultBean> res) {
                        if (res.getData().getSuccess()) {
                            showRewardFloat(request,res);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IngotTaskResultBean> failModel) {
                    }
                });
    }

    /**
     * Submits the item-share mission now when the request is immediate, otherwise after the given
     * seconds on a countdown keyed by tag and tied to request.context. seconds * 1000L is computed
     * in long, so 15 gives 15000 ms and large values cannot overflow an int.
     */
    public static void runWithDelay(String tag,int seconds,int type,TaskRequest request) {
        if (request.immediate) {
            submitItemShareMission(request);
        } else {
            WwdzCountdownTimer.getInstance().startKeyedCountdown(
                    request.context,
                    tag,
                    new CountdownTask(seconds * 1000L) {
                        @Override
                        public void onTicks(long untilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            submitItemShareMission(request);
                        }
                    });
        }
     }

         public static void startBrowseTask(String tag,int type,TaskRequest request){
                // Reads browseDuration from the remote config and parses it with
                // ValueUtils.parseIntSafe. When the config, its Android AB block or the value is
                // null, the wait is 10 seconds. For example, a value of "15" delays the share
                // submit by 15000 ms.
                runWithDelay(tag,ConfigUtil.getInstance().getConfigBean()!=null&&ConfigUtil.getInstance().getConfigBean().getAndroidAb()!=null&&
                                ConfigUtil.getInstance().getConfigBean().getAndroidAb().getBrowseDuration()!=null?
                                ValueUtils.parseIntSafe(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getBrowseDuration()):10,
                        type,
                        request);
            }

        /**
         * Waterfall tasks reuse the share-mission endpoint and are told apart by the fixed
         * missionId "Waterfalls" sent next to the item id.
         */
        public static void submitWaterfallMission(TaskRequest request) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("itemId",request.itemId);
            params.put("missionId","Waterfalls");
            submitMission(request,params);
        }

    /**
    * 商品分享
    * */
    public static void submitItemShareMission(TaskRequest request) {
        // Only itemId is sent, and it is the empty string unless setItemId set it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", request.itemId);
        WwdzNet.getInstance()
                .createService(IGoodsService.class)
                .completeShareMission(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<IngotTaskResultBean>>(request.context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IngotTaskResultBean> res) {
                        if (res.getData().getSuccess()) {
                            showRewardFloat(request,res);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IngotTaskResultBean> failModel) {
                    }
                });
    }


    /*************************************** 社区相关的任务上报***********************************/

/*** * 评论 */
    public static void submitCommentMission(TaskRequest request) {
        // Sends the post id and the comment id to the forum comment-mission endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("contentId", request.contentId);
        params.put("commentId", request.commentId);
        WwdzNet.getInstance()
                .createService(IForumService.class)
                .completeCommentMission(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<IngotTaskResultBean>>(request.context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IngotTaskResultBean> res) {
                        if (res.getData().getSuccess()) {
                            // 过滤
                            long currentTime = System.currentTimeMillis();
                            // Spaces this popup at least 2500 ms after lastMissionTime. For
                            // example, if a bid was executed at t=10000 and this response arrives
                            // at t=11200, timeDiff is 1200 and the popup waits 1300 ms, appearing
                            // at t=12500.
                            long timeDiff = currentTime - lastMissionTime;
                            if (timeDiff >= 2500) {
                                showRewardFloat(request, res);
                            } else {
                                // The key is a fixed name for this task kind, and the countdown
                                // runs against request.context.
                                WwdzCountdownTimer.getInstance().startKeyedCountdown(
                                        request.context,
                                        "社区评论元宝任务",
                                        new CountdownTask(2500 - timeDiff) {
                                            @Override
                                            public void onTicks(long untilFinished) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                showRewardFloat(request, res);
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IngotTaskResultBean> failModel) {
                    }
                });
    }

    /*** 点赞 */
    public static void submitPraiseMission(TaskRequest request) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contentId", request.contentId);
        WwdzNet.getInstance()
                .createService(IForumService.class)
                .completePraiseMission(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<IngotTaskResultBean>>(request.context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IngotTaskResultBean> res) {
                        if (res.getData().getSuccess()) {
                            // Applies the same 2500 ms spacing as the comment task, under its own
                            // countdown key.
                            long currentTime = System.currentTimeMillis();
                            long timeDiff = currentTime - lastMissionTime;
                            if (timeDiff >= 2500) {
                                showRewardFloat(request, res);
                            } else {
                                WwdzCountdownTimer.getInstance().startKeyedCountdown(
                                        request.context,
                                        "社区点赞元宝任务",
                                        new CountdownTask(2500 - timeDiff) {
                                            @Override
                                            public void onTicks(long untilFinished) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                showRewardFloat(request, res);
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IngotTaskResultBean> failModel) {
                    }
                });
    }

    /*** 完成拍卖出价 */
    public static void submitAuctionBidMission(TaskRequest request) {
        HashMap<String, Object> params = new HashMap<>();
        // Only itemId is sent to the auction-bid endpoint.
        params.put("itemId", request.itemId);
        WwdzNet.getInstance()
                .createService(IGoodsService.class)
                .completeAuctionBidMission(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<IngotTaskResultBean>>(request.context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IngotTaskResultBean> res) {
                        if (res.getData().getSuccess()) {
                            // 这里也要和点赞、评论元宝弹窗保持间隔2500毫秒
                            long currentTime = System.currentTimeMillis();
                            // execute stamps lastMissionTime just before this request, so timeDiff
                            // is about the network round trip. For example, a reply after 300 ms
                            // gives a 2200 ms wait, which puts the popup 2500 ms after execute.
                            long timeDiff = currentTime - lastMissionTime;
                            if (timeDiff >= 2500) {
                                showRewardFloat(request, res);
                            } else {
                                WwdzCountdownTimer.getInstance().startKeyedCountdown(
                                        request.context,
                                        "出价任务弹窗延时",
                                        new CountdownTask(2500 - timeDiff) {
                                            @Override
                                            public void onTicks(long untilFinished) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                showRewardFloat(request, res);
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IngotTaskResultBean> failModel) {
                    }
                });
    }
    /**
     * * 投票任务完成
     */
    public static void submitVoteMission(TaskRequest request) {
        // Sends the post, vote and chosen option ids to the forum vote-mission endpoint. The popup
        // then follows the same 2500 ms spacing as the other community tasks.
        HashMap<String, Object> params = new HashMap<>();
        params.put("contentId", request.contentId);
        params.put("voteId", request.voteId);
        params.put("optionId", request.optionId);
        WwdzNet.getInstance()
                .createService(IForumService.class)
                .completeVoteMission(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<IngotTaskResultBean>>(request.context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IngotTaskResultBean> res) {
                        if(res.getData().getSuccess()){
                            // 过滤
                            long currentTime = System.currentTimeMillis();
                            long timeDiff = currentTime - lastMissionTime;
                            if (timeDiff >= 2500) {
                                showRewardFloat(request, res);
                            } else {
                                WwdzCountdownTimer.getInstance().startKeyedCountdown(
                                        request.context,
                                        "社区投票元宝任务",
                                        new CountdownTask(2500 - timeDiff) {
                                            @Override
                                            public void onTicks(long untilFinished) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                showRewardFloat(request, res);
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IngotTaskResultBean> failModel) {

                    }
                });
    }

    /**
     * Run when a reward popup's fly-out stages finish, forwarded through IngotsFloatUtil's dismiss
     * listener. A popup hidden without the fly animator is released without calling it.
     */
    public  interface TaskDismissListener{
        void onDismiss();
    }
    /**
     * Builder for one task report: execute requires tag and context, type selects the task, and
     * the id setters fill the parameters that the chosen submit method sends. Every setter returns
     * this for chaining.
     */
    public  static  class TaskRequest {
        /**
         * 1 browse, 2 auction bid, 3 waterfall, 4 praise, 5 vote, 6 comment. It is 0 by default,
         * which execute ignores.
         */
        private int type;
        /**
         * Countdown key for the browse delay.
         */
        private final String tag;
        /**
         * Guideline percent for the popup icon. The default of 0 leaves the layout's own value.
         */
        private float locationRatio;
        private final Context context;
        private final Lifecycle lifecycle;
        public TaskDismissListener onFinishListener;

        /**
         * When true, a browse task submits at once instead of waiting. Other types do not read it.
         */
        private boolean immediate;
        /**
         * When true, the popup leaves through the staged fly animation. When false, it is removed
         * at once on hide.
         */
        private boolean showFlyAnimator;

        // 提交商品分享的商品ID
        private String itemId = "";
        // 发贴
        private String contentId = "";
        // 评论的评论ID
        private String commentId = "";
        private String voteId = "";
        private String optionId = "";

        /**
         * locationRatio starts at 0 and immediate at false. type stays 0 until setType is called.
         */
        private TaskRequest(String tag,Context context,Lifecycle lifecycle){
            this.tag=tag;
            this.locationRatio=0.0f;
            this.immediate=false;

            this.context=context;
            this.lifecycle=lifecycle;
        }
        public static  TaskRequest create(String tag,Context context,Lifecycle lifecycle){
            return  new TaskRequest(tag,context,lifecycle);
        }

        public void execute(){
            // 判空
            if(tag==null||context==null){
                return;
            }
            // 执行任务
            switch (this.type) {
                case 1:
                    IngotTaskUploadUtil.startBrowseTask(tag,type,this);
                    break;
                case 2:
                    // Stamped before the bid is sent. This bid's popup, and any praise, vote or
                    // comment popup arriving within 2500 ms, then waits until 2500 ms after this
                    // moment.
                    IngotTaskUploadUtil.lastMissionTime=System.currentTimeMillis();
                    IngotTaskUploadUtil.submitAuctionBidMission(this);
                    break;
                case 3:
                    IngotTaskUploadUtil.submitWaterfallMission(this);
                    break;
                case 4:
                    IngotTaskUploadUtil.submitPraiseMission(this);
                    break;
                case 5:
                    IngotTaskUploadUtil.submitVoteMission(this);
                    break;
                case 6:
                    IngotTaskUploadUtil.submitCommentMission(this);
                    break;
                // Unknown types, including the default 0, do nothing.
                default:
                    break;
            }
        }
        public TaskRequest setType(int type){
            this.type=type;
            return this;
        }
        public TaskRequest setImmediate(boolean immediate){
            this.immediate=immediate;
            return  this;
        }

        public TaskRequest setContentId(String contentId) {
            this.contentId=contentId;
            return this;
        }
        public TaskRequest setCommentId(String commentId){
            this.commentId=commentId;
            return  this;
        }
        public TaskRequest setVoteId(String voteId){
            this.voteId=voteId;
            return  this;
        }
        public TaskRequest setOptionId(String optionId){
            this.optionId=optionId;
            return  this;
        }

        public TaskRequest setItemId(String itemId){
            this.itemId=itemId;
            return  this;
        }
        public TaskRequest setLocationRatio(float locationRatio){
            this.locationRatio=locationRatio;
            return  this;
        }

        public TaskRequest setOnFinishListener(TaskDismissListener onFinishListener){
            this.onFinishListener=onFinishListener;
            return  this;
        }
        public TaskRequest setShowFlyAnimator(boolean showFlyAnimator){
            this.showFlyAnimator=showFlyAnimator;
            return  this;
        }
        public boolean isShowFlyAnimator() {
            return showFlyAnimator;
        }
    }
}
