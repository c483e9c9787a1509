/*
 * Lists recommended shops with logo, name, description and a follow button, and lets the user
 * follow a shop over HTTP. setShopList takes in the caller's list, and onBindViewHolder fills each
 * row and wires three taps: the follow button goes through ClickFilter to followShop, and the logo
 * and the whole row go to openShop. followShop flips the shop's follow flag only after the server
 * answers with code 1001, then rebinds that row and calls the OnFollowChangedListener. Opening a
 * shop page needs a logged-in account and a non-negative id.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopNewDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendShopAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FollowShopNewDto> shopList;

    private OnFollowChangedListener listener;

    /**
     * A null or empty list is ignored, so the list cannot be cleared through this method.
     * Otherwise the field then refers to the caller's own list, which getShopList hands back.
     */
    public void setShopList(List<FollowShopNewDto> shopList) {
        if (shopList == null || shopList.size() <= 0) return;
        if (this.shopList == null) {
            this.shopList = new ArrayList<>();
        }
        this.shopList = shopList;
        notifyDataSetChanged();
    }

    /**
     * Returns the list whose follow flags followShop changes in place.
     */
    public List<FollowShopNewDto> getShopList() {
        return shopList;
    }

    public RecommendShopAdater(Context context) {
        this.context = context;
        shopList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_recommend_shop_child, parent, false);
        return new ShopViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Final so the click listeners below can capture this row's shop.
        final FollowShopNewDto shop = shopList.get(position);
        ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
        String logo = shop.getLogo();
        if (!TextUtils.isEmpty(logo)) {
            ImageLoader.getInstance().loadLogo(context, logo, shopViewHolder.logoView);
        } else {
            shopViewHolder.logoView.setImageDrawable(null);
        }
        String shopName = shop.getShopName();
        if (!TextUtils.isEmpty(shopName)) {
            shopViewHolder.nameView.setText(shopName);
        } else {
            shopViewHolder.nameView.setText("");
        }
        String description = shop.getDescription();
        if (!TextUtils.isEmpty(description)) {
            shopViewHolder.descView.setText(description);
        } else {
            shopViewHolder.descView.setText("");
        }
        // Both branches set colour, text, clickability and background, so a recycled row never
        // keeps the other state's styling.
        if (shop.isFollow()) {
            shopViewHolder.followButton.setTextColor(Color.parseColor("#B4B4B4"));
            shopViewHolder.followButton.setText("已关注");
            shopViewHolder.followButton.setClickable(false);
            shopViewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.shape_followed));
        } else {
            shopViewHolder.followButton.setTextColor(Color.parseColor("#F7F7F7"));
            shopViewHolder.followButton.setText("关注");
            shopViewHolder.followButton.setClickable(true);
            shopViewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.bg_high_return_item_share));
        }
        shopViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickFilter.isFastClick flags are dropped so a quick double tap does
                // not send two toggles.
                if (ClickFilter.isFastClick()) return;
                followShop(shop, position);
            }
        });
        shopViewHolder.logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string id is parsed first; openShop drops negative results.
                openShop(ValueUtils.parseIntSafe(shop.getShopId()));
            }
        });
        shopViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(ValueUtils.parseIntSafe(shop.getShopId()));
            }
        });
    }

    /**
     * The same GET with shopId as the query is sent whether following or unfollowing; the outcome
     * is read from the flag as it stood before the answer.
     */
    private void followShop(final FollowShopNewDto shop, final int position) {
        try {
            StringBuilder url = new StringBuilder(ApiUrls.FOLLOW_SHOP);
            url.append("?shopId=").append(shop.getShopId());
            HttpClient.getInstance().get(url.toString(), new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    // Only code 1001 counts as success; any other code leaves the flag and the row
                    // unchanged.
                    if (response.body().getCode() == 1001) {
                        if (!shop.isFollow()) {
                            ToastUtils.show("关注成功");
                        } else {
                            ToastUtils.show("已取消关注");
                        }
                        // Flipped after the toast, which needs the old state to pick its message.
                        shop.setFollow(!shop.isFollow());
                        // position is the one captured at bind time; rebinding redraws the button
                        // in its new state.
                        notifyItemChanged(position);
                        if (listener != null) {
                            listener.onChanged();
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    super.onError(response);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return shopList != null ? shopList.size() : 0;
    }

    private class ShopViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;
        private TextView descView;
        private TextView followButton;
        private View rootView;

        public ShopViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_shop_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_shop_name);
            descView = (TextView) itemView.findViewById(R.id.tv_shop_desc);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow);
            rootView = itemView;
        }
    }

    /**
     * Negative ids are ignored, and a logged-out user gets no page.
     */
    private void openShop(int shopId) {
        if (shopId < 0) return;
        if (AccountUtil.isLogin()) {
            BusinessRouter.openUrl(context, AppConfig.getShopUrl(String.valueOf(shopId), 1));
        }
    }

    public void setListener(OnFollowChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Called after each follow change the server confirms.
     */
    public interface OnFollowChangedListener {
        void onChanged();
    }
}
