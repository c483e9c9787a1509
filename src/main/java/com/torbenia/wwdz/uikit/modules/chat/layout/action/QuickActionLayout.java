/*
 * Shows a horizontal row of quick-action buttons for a chat screen, each item a string code from
 * "1" to "5" given through setData and labelled by ActionAdapter. A tap opens the goods, order or
 * coupon dialog, asks to end the session, or follows the user; a successful end or follow removes
 * that code's button through removeAction. showBubble floats a WwdzBubbleView over the top
 * activity's decor view above the follow button and hides it three seconds later through
 * hideBubbleTask, and detaching the layout hides and removes it. Session values come from the
 * ChatManagerKit singleton.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.action;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.im.dialog.CreateCouponDialog;
import com.torbenia.wwdz.ui.im.dialog.SelectGoodsDialog;
import com.torbenia.wwdz.ui.im.dialog.SelectOrderDialog;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuickActionLayout extends LinearLayout {
    @BindView(R.id.rv_action_list)
    RecyclerView rvActionList;
    /**
     * Holds the action codes; its data list is the one removeAction edits in place and showBubble
     * searches for the follow code.
     */
    private ActionAdapter actionAdapter;
    /**
     * Only the latest bubble is held; it lives in the top activity's decor view, not in this
     * layout, so it must be removed by hand (see removeBubble and onDetachedFromWindow).
     */
    private WwdzBubbleView bubbleView;
    /**
     * Reads the field when it runs, so it hides whichever bubble is current at that moment.
     */
    private final Runnable hideBubbleTask = new Runnable() {
        @Override
        public void run() {
            ViewUtils.setVisible(bubbleView, false);
        }
    };

    public QuickActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuickActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Both constructors run this: inflate the layout into this view, bind rvActionList, then give
     * the list a horizontal layout manager and an empty adapter, so items appear only after
     * setData.
     */
    private void initView() {
        inflate(getContext(), R.layout.quick_action_list_item, this);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvActionList.setLayoutManager(layoutManager);
        actionAdapter = new ActionAdapter();
        actionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (baseQuickAdapter.getItem(i) instanceof String) {
                    String action = (String) baseQuickAdapter.getItem(i);
                    if (action == null) {
                        return;
                    }
                    // Codes map to the same labels as ActionAdapter.getActionText; any other code
                    // does nothing. Codes 4 and 5 leave the list only after their network call
                    // succeeds, not on tap.
                    switch (action) {
                        case "1":
                            SelectGoodsDialog.newInstance().show(getContext());
                            break;
                        case "2":
                            SelectOrderDialog.newInstance().show(getContext());
                            break;
                        case "3":
                            CreateCouponDialog.newInstance().show(getContext());
                            break;
                        case "4":
                            showEndSessionDialog();
                            break;
                        case "5":
                            followUser();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        rvActionList.setAdapter(actionAdapter);
    }

    /**
     * Renders each code as its text label; the list starts empty and is replaced by setData.
     */
    private static class ActionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        ActionAdapter() {
            super(R.layout.uikit_quick_action_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_action_desc, getActionText(item));
        }

        /**
         * An unknown code yields an empty label, so its item still shows but blank; keep this
         * switch in step with the click switch above.
         */
        private String getActionText(String action) {
            switch (action) {
                case "1":
                    return "发送商品";
                case "2":
                    return "发送订单";
                case "3":
                    return "发送优惠券";
                case "4":
                    return "结束会话";
                case "5":
                    return "关注TA";
                default:
                    break;
            }
            return "";
        }
    }

    /**
     * Confirming the dialog sends endOfficialSession with the chat id, the session type and an
     * empty shopUserId; cancelling sends nothing.
     */
    private void showEndSessionDialog() {
        WwdzNewTipsDialog.newInstance()
                .setTitle("是否结束服务")
                .setContent("感谢您的咨询，希望下次还可以为您服务~")
                .setFixHeight(false)
                .setCanDismissOutSide(false)
                .setLeftAction("取消")
                .setCommonAction("结束服务")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("sessionId", ChatManagerKit.getInstance().getChatId());
                        params.put("sessionType", ChatManagerKit.getInstance().getSessionType());
                        params.put("shopUserId", "");
                        WwdzNet.getInstance().createService(IMApiService.class).endOfficialSession(params)
                                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                                    @Override
                                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                                        // Network or server errors only go to the error toast and
                                        // leave the buttons unchanged.
                                        ToastUtil.showErrorToast(type, response);
                                    }

                                    @Override
                                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                                        // Only a true result counts as ended: a null or false data
                                        // field shows the server's message and keeps the
                                        // end-session button.
                                        if (response.getData() != null && response.getData()) {
                                            removeAction("4");
                                        } else {
                                            ToastUtil.showToastMessage(response.getMessage());
                                        }
                                    }
                                });
                    }
                })
                .show(getContext());
    }

    /**
     * 移除快捷操作
     */
    private void removeAction(String action) {
        // Removes only the first entry equal to the code (TextUtils.equals also matches two
        // nulls), then redraws the whole list even if nothing matched; any exception is printed
        // and dropped.
        try {
            Iterator<String> iterator = actionAdapter.getData().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (TextUtils.equals(next, action)) {
                    // 移除快捷按钮
                    iterator.remove();
                    break;
                }
            }
            actionAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void followUser() {
        // Calls FollowHelper with true, the ChatManagerKit session id (not the chat id that ending
        // a session sends) and the IM_BOTTOM source tag; errors only toast the message.
        FollowHelper.followOrUnfollow(getContext(), true, ChatManagerKit.getInstance().getSessionId(), "IM_BOTTOM", new FollowHelper.FollowCallback() {
            @Override
            public void onError(String message) {
                ToastUtil.showToastMessage(message);
            }

            @Override
            public void onSuccess(Object... args) {
                ToastUtil.showToastMessage("关注成功");
                // 移除关注TA快捷按钮
                removeAction("5");
                // Hides the bubble too, since it points at the follow button just removed.
                ViewUtils.setVisible(bubbleView, false);
                // Posts an EventMessage with code 8082 on the event bus for other listeners.
                EventBusUtils.postEvent(new EventMessage<>(8082));
            }
        });
    }

    /**
     * Replaces the adapter's list with the given codes; that list is the one removeAction later
     * edits. Exceptions are printed and dropped.
     */
    public void setData(List<String> actionList) {
        try {
            actionAdapter.setNewData(actionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or null content shows nothing. The work runs 100 ms later on the list so that items
     * from a recent setData have a chance to be laid out; if the follow code is absent, the layout
     * manager is missing or the follow item has no view yet, it gives up silently.
     */
    public void showBubble(String bubbleContent) {
        if (TextUtils.isEmpty(bubbleContent)) {
            return;
        }
        // 显示气泡
        rvActionList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取关注TA的索引
                int followIndex = -1;
                // Takes the first position holding code "5".
                for (int i = 0; i < actionAdapter.getData().size(); i++) {
                    if ("5".equals(actionAdapter.getItem(i))) {
                        followIndex = i;
                        break;
                    }
                }
                if (followIndex < 0) {
                    return;
                }
                if (rvActionList.getLayoutManager() == null) {
                    return;
                }
                // findViewByPosition returns null for positions not laid out or scrolled off,
                // which ends the attempt.
                View itemView = rvActionList.getLayoutManager().findViewByPosition(followIndex);
                if (itemView == null) {
                    return;
                }
                // 获取快捷操作的位置
                if (ActivityUtils.getTopActivity() == null ||
                        ActivityUtils.getTopActivity().getWindow() == null ||
                        ActivityUtils.getTopActivity().getWindow().getDecorView() == null) return;
                Rect rect = new Rect();
                // Screen coordinates of the visible part of the follow item; the margins below
                // assume the item is fully visible.
                itemView.getGlobalVisibleRect(rect);
                // Drops any earlier bubble from its parent first so repeated calls leave only one
                // in the decor.
                removeBubble();
                bubbleView = new WwdzBubbleView(getContext());
                // The decor view is cast to FrameLayout so FrameLayout.LayoutParams with gravity
                // and margins apply to the bubble.
                FrameLayout decorView = (FrameLayout) ActivityUtils.getTopActivity().getWindow().getDecorView();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                // Puts the bubble's bottom 5 dp above the item's top: with screen height 2000,
                // rect.bottom 1900, item height 80 and 5 dp = 15 px, the margin is 100 + 80 + 15 =
                // 195, so the bubble ends at y 1805, 15 px above the item top at 1820.
                layoutParams.bottomMargin = ViewUtil.getScreenHeight() - rect.bottom + itemView.getMeasuredHeight() + ViewUtil.dpToPx(5.0F);
                bubbleView.setLayoutParams(layoutParams);
                decorView.addView(bubbleView);
                // 设置气泡内容
                bubbleView.setBubbleContent(bubbleContent);
                // 设置气泡位置
                bubbleView.setVisibility(INVISIBLE);
                // The bubble is added invisible and positioned in a post, after a layout pass has
                // given it a measured width; before that getMeasuredWidth could still be 0.
                bubbleView.post(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
                        // bubbleWandH holds only the measured width; fixDateXY below is half of
                        // it.
                        int bubbleWandH = bubbleView.getMeasuredWidth();
                        float bubbleSpaceDP = 5.0F;
                        // bubbleMarginBottomX is the item's horizontal center in screen pixels;
                        // past half the screen width the bubble is anchored to the right edge,
                        // otherwise to the left.
                        int bubbleMarginBottomX = rect.left + itemView.getMeasuredWidth() / 2;
                        boolean isRightSide = bubbleMarginBottomX > ViewUtil.getScreenWidth() / 2;
                        int fixDateXY = bubbleWandH / 2;
                        if (isRightSide) {
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            int bubbleMarginRight = ViewUtil.getScreenWidth() - bubbleMarginBottomX;
                            // If the center is farther from the right edge than half the bubble
                            // width, the bubble is centered over the item: screen width 1080,
                            // center 900, bubble width 300 gives 180 > 150, so rightMargin is 30,
                            // the bubble spans 750 to 1050, and half the width less 6 dp goes to
                            // setBubbleBottomMarginRight.
                            if (bubbleMarginRight > fixDateXY) {
                                layoutParams.rightMargin = bubbleMarginRight - fixDateXY;
                                bubbleView.setLayoutParams(layoutParams);
                                bubbleView.setBubbleBottomMarginRight(fixDateXY - ViewUtil.dpToPx(6.0F));
                            } else {
                                // Otherwise the bubble sits 5 dp from the edge and the value
                                // passed on is the center's distance from the edge less 5 dp and 6
                                // dp, raised to 5 dp when that is not positive.
                                layoutParams.rightMargin = ViewUtil.dpToPx(bubbleSpaceDP);
                                bubbleView.setLayoutParams(layoutParams);
                                bubbleMarginRight = bubbleMarginRight - ViewUtil.dpToPx(bubbleSpaceDP) - ViewUtil.dpToPx(6.0F);
                                bubbleMarginRight = bubbleMarginRight > 0 ? bubbleMarginRight : ViewUtil.dpToPx(bubbleSpaceDP);
                                bubbleView.setBubbleBottomMarginRight(bubbleMarginRight);
                            }
                        } else {
                            // Mirror of the right-side case measured from the left edge; in the
                            // short-distance branch the value is passed on as computed.
                            if (bubbleMarginBottomX > fixDateXY) {
                                layoutParams.leftMargin = bubbleMarginBottomX - fixDateXY;
                                bubbleView.setLayoutParams(layoutParams);
                                bubbleView.setBubbleBottomMarginLeft(fixDateXY - ViewUtil.dpToPx(6.0F));
                            } else {
                                layoutParams.leftMargin = ViewUtil.dpToPx(bubbleSpaceDP);
                                bubbleView.setLayoutParams(layoutParams);
                                bubbleView.setBubbleBottomMarginLeft(bubbleMarginBottomX - ViewUtil.dpToPx(bubbleSpaceDP) - ViewUtil.dpToPx(6.0F));
                            }
                        }
                        bubbleView.setVisibility(VISIBLE);
                        // Hides the bubble after 3000 ms through hideBubbleTask;
                        // onDetachedFromWindow cancels the pending task.
                        MainThreadUtils.postDelayed(hideBubbleTask, 3000L);
                    }
                });
            }
        }, 100L);

    }

    /**
     * The bubble is attached to the activity's decor, not to this view, so leaving the window must
     * hide it, cancel the pending hide and detach it, or it would stay on screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewUtils.setVisible(bubbleView, false);
        MainThreadUtils.removeCallbacks(hideBubbleTask);
        removeBubble();
    }

    private void removeBubble() {
        // Does nothing when no bubble exists or it has no ViewGroup parent; the field keeps
        // pointing at the detached view.
        if (bubbleView != null && bubbleView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bubbleView.getParent()).removeView(bubbleView);
        }
    }
}
