/*
 * Binds system messages into rows showing a title, a creation time and the message text, and makes
 * each row navigate according to the message's numeric type. setData fills the three text views
 * and installs a click listener that switches on getType(). The listener hands off to router
 * helpers, passing getObjectId() or getJumpUrl() where a target needs one. Two private helpers
 * serve groups of types: routeToTab opens the buyer order list on a named tab, and routeToStatus
 * opens a status page by name. Type 30 and types without a case do nothing on click.
 */
package com.torbenia.wwdz.ui.im.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.RouterParams;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.SystemMsgModel;
import com.torbenia.wwdz.ui.player.activity.PlayerActivity;
import com.torbenia.wwdz.util.CommonUtil;

/**
 * 系统消息适配器
 */

public class SystemMessageAdapter extends RecyclerArrayAdapter<SystemMsgModel> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context used for every router call except the coupon case and routeToTab, which use the
     * holder's getContext().
     */
    private Context context;

    public SystemMessageAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5569, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        // A single holder type serves every viewType.
        return proxyResult.isSupported ? (BaseViewHolder) proxyResult.result : new LiveListViewHolder(parent);
    }

    /**
     * Holder for one message row: its views are found once and rebound whenever the row is
     * recycled.
     */
    class LiveListViewHolder extends BaseViewHolder<SystemMsgModel> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private LinearLayout itemLayout;
        private TextView typeView;
        private TextView timeView;
        private TextView contentView;

        LiveListViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_system_msg);

            itemLayout = $(R.id.ll_system_msg_item);
            typeView = $(R.id.tv_system_msg_type);
            timeView = $(R.id.tv_system_msg_time);
            contentView = $(R.id.tv_system_msg_content);
        }

        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void setData(final SystemMsgModel msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 5570, new Class[]{SystemMsgModel.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                typeView.setText(msg.getMsgTitle());
                // created goes through ValueUtils.toLong and is shown to the minute in yyyy.MM.dd
                // HH:mm form.
                timeView.setText(WwdzDateUtils.formatTimestamp(ValueUtils.toLong(msg.getCreated()), "yyyy.MM.dd HH:mm"));
                contentView.setText(msg.getMsgContent());

                // The listener is set again on every bind and captures msg, so it always matches
                // the message currently shown in a recycled row.
                itemLayout.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5573, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Jump target depends on the message type
                        switch (msg.getType()) {
                            // Type 1 opens the item detail for getObjectId(); types 4 and 8 below
                            // open the same object's order detail with the third argument 1 or 2
                            // respectively.
                            case 1:
                                BusinessRouter.openItemDetail(context, msg.getObjectId(), 0, "");
                                break;
                            // Types 2 and 27 both open the auction tab, passing 2 and 1
                            // respectively.
                            case 2:
                                WWDZRouterJump.toAuctionTab(context, 2);
                                break;
                            // Types 3 and 20 fall through to the same waitSend status page.
                            case 3:
                            case 20:
                                routeToStatus("waitSend");
                                break;
                            case 4:
                                BusinessRouter.openOrderDetail(context, msg.getObjectId(), 1);
                                break;
                            // Types 21 to 24 open the status pages waitReceive, refund, end and
                            // all. Type 17 uses the same name waitReceive but opens the buyer
                            // order list through routeToTab instead.
                            case 21:
                                routeToStatus("waitReceive");
                                break;
                            case 22:
                                routeToStatus("refund");
                                break;
                            case 5:
                                BusinessRouter.jumpToTab(context, 0, 0);
                                break;
                            case 6:
                                PlayerActivity.enterActivity();
                                break;
                            // Type 7 opens a live room by object id, while type 6 enters the
                            // player screen with no argument.
                            case 7:
                                CommonUtil.openLiveRoom(context, msg.getObjectId());
                                break;
                            case 8:
                                BusinessRouter.openOrderDetail(context, msg.getObjectId(), 2);
                                break;
                            case 23:
                                routeToStatus("end");
                                break;
                            // Type 9 passes null as its last argument, where type 1 passes an
                            // empty string.
                            case 9:
                                BusinessRouter.openGoodsDetail(context, msg.getObjectId(), 0, null);
                                break;
                            case 24:
                                routeToStatus("all");
                                break;
                            case 13:
                                BusinessRouter.openCoupon(getContext());
                                break;
                            case 15:
                                // Types 15 to 19 open the buyer order list on the waitPay,
                                // waitSend, waitReceive, refund and all tabs.
                                routeToTab("waitPay");
                                break;
                            case 16:
                                routeToTab("waitSend");
                                break;
                            case 17:
                                routeToTab("waitReceive");
                                break;
                            case 18:
                                routeToTab("refund");
                                break;
                            case 19:
                                routeToTab("all");
                                break;
                            // Type 25 forwards getJumpUrl() to openUrl without the emptiness check
                            // that type -100 applies.
                            case 25:
                                BusinessRouter.openUrl(context, msg.getJumpUrl(), true);
                                break;
                            case 32:
                                WWDZRouterJump.toNewIncome(context, 2);
                                break;
                            // Type 30 ends the switch without navigating, the same as default.
                            case 30:
                                break;
                            case 26:
                                WWDZRouterJump.toMainTab(context, "mine", "seller");
                                break;
                            case 27:
                                WWDZRouterJump.toAuctionTab(context, 1);
                                break;
                            // Type -100 hands a non-empty jump URL to RouterParams.route, and an
                            // empty or missing one leaves the click doing nothing.
                            case -100:
                                if (!TextUtils.isEmpty(msg.getJumpUrl())) {
                                    RouterParams.route(context, msg.getJumpUrl());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while filling the views or setting the listener is printed, so the
                // row may keep a previous listener or text.
                e.printStackTrace();
            }
        }

        /**
         * Opens the buyer order list (type 1) on the given tab.
         */
        private void routeToTab(String tab) {
            if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 5571, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // For type 15 this becomes toOrderList(getContext(), 1, "waitPay").
            WWDZRouterJump.toOrderList(getContext(), 1, tab);
        }

        /**
         * Opens the BusinessRouter status page named by i; for example, type 22 passes "refund".
         */
        private void routeToStatus(String i) {
            if (PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 5572, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            BusinessRouter.openStatusPage(context, i);
        }
    }
}
