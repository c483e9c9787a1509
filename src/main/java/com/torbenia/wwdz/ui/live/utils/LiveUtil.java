package com.torbenia.wwdz.ui.live.utils;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.blacklist.BlackListTodoDialog;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.ui.live.model.LiveBlackDeFriendModel;
import com.torbenia.wwdz.ui.live.model.liveextend.DialogContentEx;
import com.torbenia.wwdz.ui.live.model.liveextend.ToastMsgEx;
import com.torbenia.wwdz.ui.live.view.LiveSuspendView;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers shared by the live rooms, the goods editors and the live dialogs.
 * <p>
 * Several callers reach the same operation under different names; each group below says which
 * names belong together.
 */
public class LiveUtil {

    /**
     * Service meta ids that have a title badge (the same ids and images GoodsSelectAdapter uses):
     * 1 and 3. Other ids have no badge and are skipped.
     */
    private static final int SERVICE_META_FIRST = 1;
    private static final int SERVICE_META_THIRD = 3;
    private static final int BADGE_SERVICE_META_FIRST = 2131624322;
    private static final int BADGE_SERVICE_META_THIRD = 2131624323;

    /** Code the goods editors pass here instead of toasting the server message. */
    private static final int CODE_NEED_CONFIRM = 250006;

    private static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";

    /** Set by the anchor tool with biz type 7; makes the goods dialog ask for a picked image. */
    private static volatile boolean toolFlag;
    /** Cleared when the IM service account asks to stop the live float window. */
    private static volatile boolean floatWindowEnable = true;
    /** Time of the last request let through by isFastRequest. */
    private static long lastRequestTime;
    /** Countdown started for a live page; stopCountdown cancels it. */
    private static android.os.CountDownTimer countdown;

    private LiveUtil() {
    }

    // ---------------------------------------------------------------------------------------------
    // Strings

    /**
     * Null-safe string: null reads as "". Also used as formatText (calendar texts) and convertType
     * (the goods list sale mode, which is already "fixed" or "auction").
     */
    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String formatText(String value) {
        return nullToEmpty(value);
    }

    public static String convertType(String type) {
        return nullToEmpty(type);
    }

    /**
     * An image tag for an HTML title, e.g. getStringRes(id) + "<span>name</span>".
     */
    public static String getStringRes(int resId) {
        return "<img src='" + resId + "'> ";
    }

    /**
     * HTML title: one badge per known service meta, then the title in a span. An empty title
     * gives the badges alone ("" when there are none). Called as getServiceMetaText,
     * getServiceMetasText, buildGoodsTitle, getTitleWithServiceMetas and getServiceTitleHtml.
     */
    public static String getServiceMetaText(List<Integer> serviceMetas, String title) {
        StringBuilder sb = new StringBuilder();
        if (serviceMetas != null) {
            if (serviceMetas.contains(SERVICE_META_FIRST)) {
                sb.append(getStringRes(BADGE_SERVICE_META_FIRST));
            }
            if (serviceMetas.contains(SERVICE_META_THIRD)) {
                sb.append(getStringRes(BADGE_SERVICE_META_THIRD));
            }
        }
        if (!TextUtils.isEmpty(title)) {
            sb.append("<span>").append(title).append("</span>");
        }
        return sb.toString();
    }

    public static String getServiceMetasText(List<Integer> serviceMetas, String title) {
        return getServiceMetaText(serviceMetas, title);
    }

    public static String buildGoodsTitle(List<Integer> serviceMetas, String title) {
        return getServiceMetaText(serviceMetas, title);
    }

    public static String getTitleWithServiceMetas(List<Integer> serviceMetas, String title) {
        return getServiceMetaText(serviceMetas, title);
    }

    public static String getServiceTitleHtml(List<Integer> serviceMetas, String title) {
        return getServiceMetaText(serviceMetas, title);
    }

    /**
     * Span form of the badges: each known service meta adds its image (centre aligned) and a 5dp
     * gap. Nothing is added for a null or empty list.
     */
    public static void appendServiceMetas(List<Integer> serviceMetas, SpanUtils spanUtils) {
        if (serviceMetas == null || spanUtils == null) {
            return;
        }
        int gap = CommonUtil.dp2px(5F);
        if (serviceMetas.contains(SERVICE_META_FIRST)) {
            spanUtils.appendImage(BADGE_SERVICE_META_FIRST, SpanUtils.ALIGN_CENTER);
            spanUtils.appendSpace(gap);
        }
        if (serviceMetas.contains(SERVICE_META_THIRD)) {
            spanUtils.appendImage(BADGE_SERVICE_META_THIRD, SpanUtils.ALIGN_CENTER);
            spanUtils.appendSpace(gap);
        }
    }

    /**
     * Horizontal gradient over the text, from startColor on the left to endColor on the right.
     */
    public static void setGradientColors(TextView textView, String startColor, String endColor) {
        if (textView == null) {
            return;
        }
        float width = textView.getPaint().measureText(textView.getText().toString());
        LinearGradient shader = new LinearGradient(0, 0, width, textView.getTextSize(),
                Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    // ---------------------------------------------------------------------------------------------
    // Time

    /**
     * Planned start time of a goods item. A numeric value is a timestamp (seconds or
     * milliseconds) shown as "yyyy-MM-dd HH:mm"; text is returned as sent; null or 0 gives "".
     * Also called as formatStartTime.
     */
    public static String formatPlanStartTime(String planStartTime) {
        if (TextUtils.isEmpty(planStartTime)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(planStartTime)) {
            try {
                return WwdzDateUtils.formatTimestamp(Long.parseLong(planStartTime), PATTERN_MINUTE);
            } catch (NumberFormatException e) {
                return planStartTime;
            }
        }
        return planStartTime;
    }

    public static String formatStartTime(String planStartTime) {
        return formatPlanStartTime(planStartTime);
    }

    /**
     * Picked start time (seconds, as text) shown as "yyyy-MM-dd HH:mm"; "0" gives "".
     */
    public static String formatTimestamp(String seconds) {
        return formatPlanStartTime(seconds);
    }

    /**
     * Name of a "remind before start" option: whole hours as "N小时", otherwise whole minutes as
     * "N分钟", and anything under a minute as "N秒".
     */
    public static String formatRemindTime(int seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        }
        if (seconds % 3600 == 0) {
            return seconds / 3600 + "小时";
        }
        return seconds / 60 + "分钟";
    }

    /**
     * At most one decimal, without trailing zeros: 3.0 gives "3", 2.5 gives "2.5".
     */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.#").format(value);
    }

    // ---------------------------------------------------------------------------------------------
    // Flags

    public static void setToolFlag(boolean flag) {
        toolFlag = flag;
    }

    /**
     * True once the anchor switched the goods image to manual selection (setToolFlag).
     */
    public static boolean isManualImageSelect() {
        return toolFlag;
    }

    public static void setFloatWindowEnable(boolean enable) {
        floatWindowEnable = enable;
    }

    /**
     * Devices without a hardware H.264 encoder push with software encoding, so the room's bitrate,
     * FPS and GOP settings are not applied to them. Only Android's own software codecs
     * (OMX.google.*, c2.android.*) count as software. Also called as isSoftwareEncode.
     */
    public static boolean isSpecialDevice() {
        try {
            android.media.MediaCodecList list = new android.media.MediaCodecList(android.media.MediaCodecList.REGULAR_CODECS);
            for (android.media.MediaCodecInfo info : list.getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                String name = info.getName().toLowerCase();
                if (name.startsWith("omx.google.") || name.startsWith("c2.android.")) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isSoftwareEncode() {
        return isSpecialDevice();
    }

    /**
     * True when the previous request went through less than intervalMillis ago. A request that is
     * let through records its time.
     */
    public static synchronized boolean isFastRequest(long intervalMillis) {
        long now = System.currentTimeMillis();
        if (lastRequestTime > 0 && now - lastRequestTime < intervalMillis) {
            return true;
        }
        lastRequestTime = now;
        return false;
    }

    /**
     * Keeps one countdown for the live page; a new one cancels the previous one.
     */
    public static synchronized void startCountdown(android.os.CountDownTimer timer) {
        stopCountdown();
        countdown = timer;
        if (timer != null) {
            timer.start();
        }
    }

    public static synchronized void stopCountdown() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Suspend view

    /**
     * Shows the suspend view with the hook text. An empty text leaves the view as it is. Also
     * called as setSuspendHookMsg and showHookMsg.
     */
    public static void showSuspend(LiveSuspendView suspendView, String hookMsg) {
        if (suspendView == null || TextUtils.isEmpty(hookMsg)) {
            return;
        }
        suspendView.setSuspendInfo(hookMsg);
        suspendView.setVisibility(View.VISIBLE);
    }

    public static void setSuspendHookMsg(LiveSuspendView suspendView, String hookMsg) {
        showSuspend(suspendView, hookMsg);
    }

    public static void showHookMsg(LiveSuspendView suspendView, String hookMsg) {
        showSuspend(suspendView, hookMsg);
    }

    /** Also called as hideSuspendView. */
    public static void hideSuspend(LiveSuspendView suspendView) {
        if (suspendView != null) {
            suspendView.setVisibility(View.GONE);
        }
    }

    public static void hideSuspendView(LiveSuspendView suspendView) {
        hideSuspend(suspendView);
    }

    // ---------------------------------------------------------------------------------------------
    // Errors and dialogs

    /**
     * Code 250006: the server asks the user to confirm something before the goods can be saved;
     * its message is shown in a one-button dialog. Also called as handleResponseError and
     * handleLiveError.
     */
    public static void handleErrorResponse(WwdzNetResponse response, Context context) {
        if (response == null || context == null) {
            return;
        }
        if (response.getCode() != CODE_NEED_CONFIRM) {
            ToastUtils.showToastText(context, response.getMessage());
            return;
        }
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.setBodyText(response.getMessage());
        dialog.setShowLeftButton(false);
        dialog.setRightButtonText("我知道了");
        dialog.setRightClickListener(v -> dialog.dismissSafely());
        dialog.showDialog(context);
    }

    public static void handleResponseError(WwdzNetResponse response, Context context) {
        handleErrorResponse(response, context);
    }

    public static void handleLiveError(WwdzNetResponse response, Context context) {
        handleErrorResponse(response, context);
    }

    /**
     * Server-driven dialog: title, content, a right button and, when given, a left button. Both
     * buttons only close it.
     */
    public static void showDialogContent(Context context, DialogContentEx contentEx) {
        if (context == null || contentEx == null) {
            return;
        }
        final CommonDialog dialog = CommonDialog.newInstance();
        if (!TextUtils.isEmpty(contentEx.getTitle())) {
            dialog.setTitle(contentEx.getTitle());
        }
        dialog.setBodyText(nullToEmpty(contentEx.getContent()));
        dialog.setRightButtonText(TextUtils.isEmpty(contentEx.getButton()) ? "我知道了" : contentEx.getButton());
        dialog.setRightClickListener(v -> dialog.dismissSafely());
        if (TextUtils.isEmpty(contentEx.getLeftButton())) {
            dialog.setShowLeftButton(false);
        } else {
            dialog.setLeftButtonText(contentEx.getLeftButton());
            dialog.setLeftClickListener(v -> dialog.dismissSafely());
        }
        dialog.showDialog(context);
    }

    /**
     * The user was blacklisted by this room: shows desc with the server's two buttons. Confirm
     * opens jumpUrl (when given); cancel only closes. Also called as handleBlackDeFriend.
     */
    public static void handleBlackFriend(Context context, LiveBlackDeFriendModel model) {
        if (context == null || model == null) {
            return;
        }
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.setBodyText(nullToEmpty(model.getDesc()));
        dialog.setRightButtonText(TextUtils.isEmpty(model.getConfirmBtnTitle()) ? "我知道了" : model.getConfirmBtnTitle());
        dialog.setRightClickListener(v -> {
            dialog.dismissSafely();
            if (!TextUtils.isEmpty(model.getJumpUrl())) {
                SchemeUtil.openUrl(context, model.getJumpUrl());
            }
        });
        if (TextUtils.isEmpty(model.getCancelBtnTitle())) {
            dialog.setShowLeftButton(false);
        } else {
            dialog.setLeftButtonText(model.getCancelBtnTitle());
            dialog.setLeftClickListener(v -> dialog.dismissSafely());
        }
        dialog.showDialog(context);
    }

    public static void handleBlackDeFriend(Context context, LiveBlackDeFriendModel model) {
        handleBlackFriend(context, model);
    }

    /**
     * Group message with biz type 13: a toast (ToastMsgEx) shown when its version range admits
     * this app. Also called as dispatchBizMessage, handleDrawMessage and handleLiveGroupAction.
     */
    public static void handleBizMessage(Context context, BodyBean bodyBean) {
        if (context == null || bodyBean == null) {
            return;
        }
        ToastMsgEx toastMsg = GsonUtil.fromJson2(bodyBean.getExtend(), ToastMsgEx.class);
        if (toastMsg == null || TextUtils.isEmpty(toastMsg.getMsg()) || !toastMsg.checkInVersionRange()) {
            return;
        }
        ToastUtils.showToastText(context, toastMsg.getMsg());
    }

    public static void dispatchBizMessage(Context context, BodyBean bodyBean) {
        handleBizMessage(context, bodyBean);
    }

    public static void handleDrawMessage(Context context, BodyBean bodyBean) {
        handleBizMessage(context, bodyBean);
    }

    public static void handleLiveGroupAction(Context context, BodyBean bodyBean) {
        handleBizMessage(context, bodyBean);
    }

    // ---------------------------------------------------------------------------------------------
    // Blacklist

    /**
     * Blacklist dialog for a user seen in a room (banType 1) or an order (banType 2): "add" when
     * the user is not blacklisted, "remove" when it is. Its button sends the request through
     * addBlackUser. bizId is the room id (banType 1) or the order id. Also called as
     * openLiveRoom (6 arguments) and handleBlackListAction.
     */
    public static void openLiveBlacklist(Context context, String bizId, String userId, String alertText,
                                         boolean isBlack, int banType) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        BlackListTodoDialog.BlackUserInfo info = new BlackListTodoDialog.BlackUserInfo();
        info.setUserId(userId);
        info.setInBlackAlertLab(alertText);
        BlackListTodoDialog.newInstance()
                .setBlackTodoType(banType)
                .setAddBlack(!isBlack)
                .setBlackUserInfo(info)
                .setActionListener(() -> addBlackUser(context, bizId, userId, "", isBlack, banType))
                .show(context);
    }

    public static void openLiveRoom(Context context, String bizId, String userId, String alertText,
                                    boolean isBlack, int banType) {
        openLiveBlacklist(context, bizId, userId, alertText, isBlack, banType);
    }

    public static void handleBlackListAction(Context context, String bizId, String userId, String alertText,
                                             boolean isBlack, int banType) {
        openLiveBlacklist(context, bizId, userId, alertText, isBlack, banType);
    }

    /**
     * Adds the user to the blacklist (isBlack false) or removes it (isBlack true), banAction 1/2
     * as in the other ban requests. The reason is sent when given.
     */
    public static void addBlackUser(Context context, String bizId, String userId, String reason,
                                    boolean isBlack, int banType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("banType", banType);
        params.put("banAction", isBlack ? 2 : 1);
        if (!TextUtils.isEmpty(bizId)) {
            params.put(banType == 1 ? "roomId" : "orderId", bizId);
        }
        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }
        CommonUtil.requestBlackAddOrDelete(context, params, new RequestCallback() {
            @Override
            public void onSuccess(Object... obj) {
                ToastUtil.showToastMessage(isBlack ? "已将该用户移出黑名单" : "已将该用户加入黑名单");
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastMessage(errorMsg);
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Navigation

    /**
     * Opens the live confirm-order dialog for an order of a room. Also called as openLiveOrder
     * (also with the room invite code) and openOrderDetail.
     */
    public static void enterLiveRoom(Activity activity, String orderId, String roomId) {
        openLiveOrder(activity, orderId, roomId, null);
    }

    public static void openLiveOrder(Activity activity, String orderId, String roomId) {
        openLiveOrder(activity, orderId, roomId, null);
    }

    public static void openOrderDetail(Activity activity, String orderId, String roomId) {
        openLiveOrder(activity, orderId, roomId, null);
    }

    public static void openLiveOrder(Activity activity, String orderId, String roomId, String invitedCode) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(orderId)) {
            return;
        }
        ConfirmTheOrderDialog dialog = TextUtils.isEmpty(invitedCode)
                ? ConfirmTheOrderDialog.newInstanceByOrder(orderId, roomId)
                : ConfirmTheOrderDialog.newInstanceByOrderWithInvite(orderId, invitedCode, roomId);
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(dialog, "ConfirmTheOrderDialog");
        ft.commitAllowingStateLoss();
    }

    /** The anchor's shop page (the anchor id is the shop id). */
    public static void openAnchorPage(Context context, String anchorId) {
        if (context == null || TextUtils.isEmpty(anchorId)) {
            return;
        }
        BusinessRouter.openUrl(context, AppConfig.getShopUrl(anchorId, 1, true));
    }

    /** Opens a link through the app's scheme handling; an empty link does nothing. */
    public static void openLink(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        SchemeUtil.openUrl(context, link);
    }

    /** The CHAT_QUICK_PHRASE config value is the quick-phrase page link. */
    public static void openQuickPhrase(Context context, String quickPhrase) {
        openLink(context, quickPhrase);
    }
}
