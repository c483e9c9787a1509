/*
 * Binds one invited user per row: avatar, nickname, a purchase line, an earnings amount and the
 * relation time. Tapping a row opens that user's fan detail screen. The purchase line depends on
 * the viewMode fixed at construction. Mode 0 shows a level name for levels 3 to 5, and the raw
 * level with the order count otherwise. Mode 1 always shows the order count. Any other mode leaves
 * both the purchase text and the amount text empty.
 */
package com.torbenia.wwdz.ui.player.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.activity.FansDetailActivity;
import com.torbenia.wwdz.ui.player.model.InvitationManagerModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

/**
 * 邀请管理 适配器
 */
public class InvitationManagerChildAdapter extends RecyclerArrayAdapter<InvitationManagerModel.UserInfosData> {
    public static ChangeQuickRedirect redirect;

    private Context context;
    private RequestOptions avatarOptions;

    /**
     * The values 0 and 1 select the purchase text format in setData; the mode stays the same for
     * the adapter's lifetime.
     */
    private int viewMode;

    public InvitationManagerChildAdapter(Context context, int viewMode, RecyclerArrayAdapter.OnMoreListener RecyclerViewClickListener) {
        super(context, RecyclerViewClickListener);
        this.context = context;
        this.viewMode = viewMode;

        // Built once for all rows: default options, no memory cache, and a BorderTransformation on
        // each avatar.
        avatarOptions = ImageOptions.defaultOptions(context)
                .skipMemoryCache(true)
                .transform(new Transformation[]{new BorderTransformation()});
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirect, false, 10450, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        return new InvitationManagerChildViewHolder(parent);
    }

    class InvitationManagerChildViewHolder extends BaseViewHolder<InvitationManagerModel.UserInfosData> {
        public static ChangeQuickRedirect redirect;

        private RelativeLayout rootLayout;
        private ImageView headImage;
        private TextView nameText;
        private TextView orderCountText;
        private TextView dateText;
        private TextView priceText;

        InvitationManagerChildViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_invitation_manager_child);

            rootLayout = $(R.id.rl_item_invitation_manager);
            headImage = $(R.id.iv_item_invitation_manager_head);
            nameText = $(R.id.tv_item_invitation_manager_name);
            orderCountText = $(R.id.tv_item_invitation_manager_order_count);
            dateText = $(R.id.tv_item_invitation_manager_date);
            priceText = $(R.id.tv_item_invitation_manager_price);
        }

        @Override
        public void setData(final InvitationManagerModel.UserInfosData model) {
            if (PatchProxy.proxy(new Object[]{model}, this, redirect, false, 10451, new Class[]{InvitationManagerModel.UserInfosData.class}, Void.TYPE).isSupported) {
                return;
            }

            String orderCount = model.getCommissionOrderCount();
            String levelNo = model.getUserPlayerLevel();
            String drawerCommission = model.getOfferEarning();

            // Turns levels "3", "4" and "5" into level names and leaves any other value as it is.
            // A null level throws NullPointerException, because switching on a String calls its
            // hashCode.
            switch (levelNo) {
                case "3":
                    levelNo = "玩家";
                    break;
                case "4":
                    levelNo = "资深玩家";
                    break;
                case "5":
                    levelNo = "大师玩家";
                    break;
                default:
                    break;
            }

            String orderCountDesc = "";
            String priceDesc = "";

            if (viewMode == 0) {
                // Compares against the three names the switch can produce, which tells whether the
                // level was 3, 4 or 5. Example: level "2" with order count "5" keeps "2" and
                // appends the purchase phrase with 5, while level "4" shows only its name.
                if (!TextUtils.equals(levelNo, "玩家") && !TextUtils.equals(levelNo, "资深玩家") && !TextUtils.equals(levelNo, "大师玩家")) {
                    orderCountDesc = levelNo + " 已购买" + orderCount + "单";
                } else {
                    orderCountDesc = levelNo;
                }
                priceDesc = "¥" + drawerCommission;
            } else if (viewMode == 1) {
                // orderCountDesc is still empty at this point, so the text begins with the
                // purchase phrase's leading space and the level is not shown.
                orderCountDesc += " 已购买" + orderCount + "单";
                priceDesc = "¥" + drawerCommission;
            }

            // 头像
            ImageLoader.getInstance().load(headImage.getContext(), model.getAvatar(), headImage, avatarOptions);
            // 购买次数
            orderCountText.setText(orderCountDesc);
            // 累计贡献
            priceText.setText(priceDesc);
            // 昵称
            nameText.setText(model.getUnick());
            // 时间
            if (!TextUtils.isEmpty(model.getRelationTime())) {
                dateText.setText(WwdzDateUtils.formatTimestamp(ValueUtils.toLong(model.getRelationTime()), "yyyy-MM-dd HH:mm:ss"));
            } else {
                dateText.setText("");
            }

            // Rebound on every bind, so a tap uses this row's model; openFansDetail passes only
            // the user id on.
            rootLayout.setOnClickListener(v -> openFansDetail(model, v));
        }

        private static void openFansDetail(InvitationManagerModel.UserInfosData model, View view) {
            // Static form of the proxy call: it passes no instance target and sets the static flag
            // to true.
            if (PatchProxy.proxy(new Object[]{model, view}, null, redirect, true, 10452, new Class[]{InvitationManagerModel.UserInfosData.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            FansDetailActivity.goFansDetail(model.getUserId());
        }
    }
}
