/*
 * Static controller for the float view that fetches anchor data, parses its detail and routes it
 * to pages over EventBus. fetchFloatViewAnchor stores the requested scene page in shared static
 * state and sends firstOpen, which is 1 until the first reply (success or failure) and 0
 * afterwards. When viewType is 1 it caches the service model, and it posts a FloatChangeModel as
 * event 8045 that each page hands to applyFloatChange with its own code. A successful read report
 * triggers a refetch for the last scene page. All state is static and shared by every page.
 */
package com.torbenia.wwdz.view.floatview.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.flutter.biz.FloatingViewShowPlugin;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.view.floatview.model.AuctionRecordModel;
import com.torbenia.wwdz.view.floatview.model.ExclusiveServiceModel;
import com.torbenia.wwdz.view.floatview.model.FloatChangeModel;
import com.torbenia.wwdz.view.floatview.model.FloatViewAnchorModel;
import com.torbenia.wwdz.view.floatview.model.ResourceImageModel;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 浮标逻辑处理类,存放配置项.
 */
public class FloatViewUtil {
    //用于获取接口,标识接口状态
    private static int firstOpen = 1;
    //记录当前页面Code,用于判断事件是否要响应
    private static int lastScenePage = -1;
    //人工客服点击,需要拿持久化数据
    private static ExclusiveServiceModel exclusiveServiceModel;

    /**
     * 通过eventBus更改展示样式
     */
    public static void handleServiceSwitch(EventMessage eventMessage, UserAnchorFloatView floatView) {
        // Ignores any message whose data is not the show-params type. Only the exact string "1"
        // shows the view; any other value, including null, hides it.
        if (eventMessage == null || !(eventMessage.getData() instanceof FloatingViewShowPlugin.FloatingViewShowParams)) return;
        FloatingViewShowPlugin.FloatingViewShowParams floatVoiceModel = (FloatingViewShowPlugin.FloatingViewShowParams) eventMessage.getData();
        if (floatVoiceModel == null || floatView == null) return;
        boolean isShow = TextUtils.equals(floatVoiceModel.getShowView(), "1");
        floatView.scheduleShowOrHide(isShow);
    }

    /**
     * 仅作为网络请求的方法调用,具体数据由eventBus传递
     */
    public static void loadFloatViewAnchor(Context context) {
        // Reuses the last scene page, which is -1 if no fetch has run yet.
        fetchFloatViewAnchor(context, lastScenePage);
    }

    /**
     * 根据传递Code标识更新不同页面
     */
    public static void fetchFloatViewAnchor(Context context, int scenePage) {
        // When logged out, no request is sent and lastScenePage stays unchanged.
        if (!AccountUtil.isLogin()) return;
        // Stored before the request, so later refetches and read reports target this page.
        lastScenePage = scenePage;
        Map<String, Object> params = new HashMap<>();
        params.put("scenePage", scenePage);
        params.put("firstOpen", firstOpen);
        WwdzNet.getInstance().createService(HomeService.class)
                .getFloatViewAnchor(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<FloatViewAnchorModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<FloatViewAnchorModel> response) {
                        // Any reply ends the first-open state, so requests sent after it carry 0.
                        firstOpen = 0;
                        // Only viewType 1 refreshes the cached service model; other types leave
                        // the previous cache in place.
                        if (response.getData() != null && response.getData().getViewType() == 1) {
                            exclusiveServiceModel = GsonUtil.fromJson2(response.getData().getDetail(), ExclusiveServiceModel.class);
                        }
                        // Posted even when the data is null, so listeners receive a null anchor
                        // model.
                        FloatChangeModel floatChangeModel = new FloatChangeModel(scenePage, response.getData());
                        EventBusUtils.postEvent(new EventMessage<FloatChangeModel>(8045, floatChangeModel));
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<FloatViewAnchorModel> response) {
                        firstOpen = 0;
                    }
                });
    }

    /**
     * 最近一次获取到的人工客服数据
     */
    public static ExclusiveServiceModel getExclusiveServiceModel() {
        return exclusiveServiceModel;
    }

    /**
     * 获取自动出现页面,拍卖记录开关状态(存)
     */
    public static boolean isAuctionRecordSwitchOn() {
        // The key includes the user id, so each account keeps its own switch, and the default is
        // true when nothing is stored.
        return PreferenceUtil.getInstance().getBooleanOrDefault("float_auction_record_switch_" + AccountUtil.getInstance().getUserId2(), true);
    }

    /**
     * 获取在线客服开关状态(存)
     */
    public static boolean isExclusiveServiceSwitchOn() {
        return PreferenceUtil.getInstance().getBooleanOrDefault("float_exclusive_service_switch_" + AccountUtil.getInstance().getUserId2(), true);
    }


    /**
     *  将浮标detail解析为对应实体
     */
    public static AuctionRecordModel parseAuctionRecordModel(FloatViewAnchorModel floatViewAnchorModel) {
        // Each parse helper returns null for a null anchor model. Otherwise it passes the detail
        // JSON string to GsonUtil for the target class.
        return (floatViewAnchorModel != null && floatViewAnchorModel.getDetail() != null) ? GsonUtil.fromJson2(floatViewAnchorModel.getDetail(), AuctionRecordModel.class) : null;
    }
    public static ExclusiveServiceModel parseExclusiveServiceModel(FloatViewAnchorModel floatViewAnchorModel) {
        return (floatViewAnchorModel != null && floatViewAnchorModel.getDetail() != null) ? GsonUtil.fromJson2(floatViewAnchorModel.getDetail(), ExclusiveServiceModel.class) : null;
    }
    public static ResourceImageModel parseResourceImageModel(FloatViewAnchorModel floatViewAnchorModel) {
        return (floatViewAnchorModel != null && floatViewAnchorModel.getDetail() != null) ? GsonUtil.fromJson2(floatViewAnchorModel.getDetail(), ResourceImageModel.class) : null;

    }

    /**
     * 一级浮标隐藏
     */
    public static void hideFloatView(UserAnchorFloatView floatView) {
        if (floatView != null) {
            floatView.dismissExclusiveService();
        }
    }

    /**
     * 根据EventBus匹配page传的code,再做具体的更新逻辑
     */
    public static void applyFloatChange(EventMessage eventMessage, UserAnchorFloatView userAnchor, int scenePage) {
        if (eventMessage == null || !(eventMessage.getData() instanceof FloatChangeModel)) return;
        FloatChangeModel floatChangeModel = (FloatChangeModel) eventMessage.getData();
        // Scene page 0 reaches every page, and any other code must equal the caller's page.
        // Example: a message for page 3 is applied by a page passing 3 and dropped by one passing
        // 5.
        if (floatChangeModel.getScenePage() != 0 && floatChangeModel.getScenePage() != scenePage) return;
        if (userAnchor != null)
            userAnchor.setFloatViewData(floatChangeModel.getAnchorModel());
    }

    /**
     * 已读
     *
     * @param viewType    (浮标层级)
     * @param subViewType (二级浮标id)
     */
    public static void markFloatViewRead(Context context, int viewType, int subViewType) {
        // Uses the last fetched scene page, and -1 so that viewSwitch is left out of the request.
        reportFloatViewRead(context, lastScenePage, viewType, subViewType, -1);
    }

    /**
     * 设置浮标已读
     *
     * @param scenePage   (页面Id)
     * @param viewType    (浮标层级)
     * @param subViewType (二级浮标id)
     * @param viewSwitch  -1 时不上传该参数
     */
    public static void reportFloatViewRead(Context context, int scenePage, int viewType, int subViewType, int viewSwitch) {
        if (!AccountUtil.isLogin()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("scenePage", scenePage);
        params.put("viewType", viewType);
        params.put("subViewType", subViewType);
        // -1 is the omit marker, so -1 itself can never be sent as a switch value.
        if (viewSwitch != -1) {
            params.put("viewSwitch", viewSwitch);
        }
        WwdzNet.getInstance().createService(HomeService.class)
                .setFloatViewRead(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context)
                {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // 已读后重新请求接口更新浮标
                        loadFloatViewAnchor(context);
                    }

                    // Failures are ignored, with no retry and no refetch, so the float view keeps
                    // its current data.
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {

                    }
                });
    }

}
