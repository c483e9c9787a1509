/*
 * Static helpers for the live sign-in feature. They cut the sign-in calendar to a seven-day window
 * around the selected day, claim a reward by creating an order and then entering the live room,
 * and show the rules dialog. No state is kept between calls.
 */
package com.torbenia.wwdz.ui.pay2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.ui.live.sign.dialog.SignRuleDialog;
import com.torbenia.wwdz.ui.live.sign.model.CreateOrderReq;
import com.torbenia.wwdz.ui.live.sign.model.SignDetail;
import com.torbenia.wwdz.ui.live.sign.retrofit.SignInCallback;
import com.torbenia.wwdz.ui.live.sign.retrofit.SignInNetEngine;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;

import java.util.ArrayList;
import java.util.List;

public class SignHelper {

    /**
     * 签到数据限制
     */
    public static List<SignDetail.CalendarItem> getVisibleCalendarItems(List<SignDetail.CalendarItem> calendarItems) {
        List<SignDetail.CalendarItem> items = new ArrayList<>();
        if (calendarItems != null && calendarItems.size() > 0) {
            for (int i = 0; i < calendarItems.size(); i++) {
                // Only the first selected item is used, because each branch below returns.
                if (calendarItems.get(i).isSelected()) {
                    try {
                        // Fewer than five days remain from the selected day to the end, so the
                        // last seven are taken. For example, size 10 with i = 7 gives indices 3 to
                        // 9.
                        if (calendarItems.subList(i, calendarItems.size()).size() <= 4) {
                            items.addAll(calendarItems.subList(calendarItems.size() - 7, calendarItems.size()));
                        } else {
                            // The selected day is within the first three, so the first seven are
                            // taken: indices 0 to 6.
                            if (calendarItems.subList(0, i + 1).size() <= 3) {
                                items.addAll(calendarItems.subList(0, 7));
                            } else {
                                // Otherwise the window is two days before and four after the
                                // selected day. For example, i = 4 gives indices 2 to 8.
                                items.addAll(calendarItems.subList(i - 2, i + 5));
                            }
                        }
                        return items;
                    } catch (Exception e) {
                        // With fewer than seven items every branch's subList throws
                        // IndexOutOfBoundsException. The exception is printed here and the loop
                        // moves on, so such lists end in null.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when the list is null or empty, when no item is selected, or when it has fewer
        // than seven items.
        return null;
    }

    /**
     * context must be an Activity, since it is cast both for the loading dialog and for entering
     * the room. A null reward does nothing.
     */
    public static void claimReward(final Context context, SignDetail.Reward reward) {
        CreateOrderReq order = new CreateOrderReq();
        if (reward != null) {
            LoadingDialogManager.showDefault((Activity) context);
            order.setRuleId(reward.getRuleId());
            order.setPlatformType(3);
            order.setSource("android_mall_" + WwdzVersionUtils.getInstance(context).getVersionName());

            SignInNetEngine.receiveGift(context, order, new SignInCallback() {
                @Override
                public void onResult(boolean isSuccess, Object result) {
                    // Dismissing before the branch closes the dialog on both success and failure.
                    LoadingDialogManager.dismissAll();
                    if (isSuccess) {
                        // On success the result is a Reward, whose order id and room id choose the
                        // room. This local variable shadows the method's reward parameter.
                        SignDetail.Reward reward = (SignDetail.Reward) result;
                        //进入直播间
                        LiveUtil.enterLiveRoom((Activity) context, reward.getOrderId() + "", reward.getRoomId());
                    } else {
                        // On failure the result is cast to String. A null or empty message falls
                        // back to the default text.
                        String msg = (String) result;
                        if (TextUtils.isEmpty(msg)) {
                            msg = "领取失败，请重新再试";
                        }
                        ToastUtils.showToastText(context, msg);
                    }
                }
            });
        }
    }

    public static void showRuleDialog(Activity activity, String rules, String startLiveTime) {
            WwdzBaseDialog wwdzBaseDialog = SignRuleDialog.newInstance(rules, startLiveTime);
            wwdzBaseDialog.show(activity);
    }

    /**
     * Same as showRuleDialog, but also passes status to the dialog.
     */
    public static void showRuleDialogWithType(Activity activity, String rules, String startLiveTime, int status) {
        WwdzBaseDialog wwdzBaseDialog = SignRuleDialog.newInstance(rules, startLiveTime, status);
        wwdzBaseDialog.show(activity);
    }
}
