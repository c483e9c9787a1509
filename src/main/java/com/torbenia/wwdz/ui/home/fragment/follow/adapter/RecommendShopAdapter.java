/*
 * Shows recommended shops as rows with a logo, name, description and follow button, and handles
 * taps on them. onBindViewHolder fills each row from its FollowShopNewDto and attaches three click
 * handlers. The follow button sends a follow request, while the logo and the whole row open the
 * shop page. Each of these taps is also reported to the tracker. When the follow response returns
 * code 1001, the shop's follow flag is flipped in place, the row is rebound so the button
 * restyles, and the OnFollowChangedListener is notified.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerAdapter;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopNewDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.util.glide.ImageLoader;

import java.util.List;

public class RecommendShopAdapter extends BaseRecyclerAdapter<FollowShopNewDto> {

    /**
     * Passed to the image loader so logo requests are bound to this fragment rather than a plain
     * context.
     */
    private final Fragment fragment;
    private OnFollowChangedListener listener;

    public RecommendShopAdapter(Fragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }

    /**
     * A null or empty list is ignored and the current rows stay, so this method cannot clear the
     * adapter.
     */
    public void updateItems(List<FollowShopNewDto> list) {
        if (list != null && list.size() > 0) {
            setDataList(list);
            notifyDataSetChanged();
        }
    }

    public List<FollowShopNewDto> getItems() {
        return getDataList();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_shop_child, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FollowShopNewDto shop = getItem(position);
        ShopViewHolder shopHolder = (ShopViewHolder) holder;
        //加载店铺头像
        String logo = shop.getLogo();
        // An empty logo, name or description resets that view, so a recycled row does not keep
        // the previous shop's value.
        if (!TextUtils.isEmpty(logo)) {
            ImageLoader.load(ImageLoader.ImageLoadBuilder.fromFragmentUrl(fragment, logo)
                            .setPlaceholderAndErrorRes(R.mipmap.icon_live_default_head)
                            .setCropEnabled(true)
                            .build()
                    , shopHolder.logo);
        } else {
            shopHolder.logo.setImageResource(R.mipmap.icon_live_default_head);
        }
        //加载店铺名
        String shopName = shop.getShopName();
        if (!TextUtils.isEmpty(shopName)) {
            shopHolder.shopName.setText(shopName);
        } else {
            shopHolder.shopName.setText("");
        }
        //加载店铺描述
        String description = shop.getDescription();
        if (!TextUtils.isEmpty(description)) {
            shopHolder.description.setText(description);
        } else {
            shopHolder.description.setText("");
        }
        //加载是否关注
        if (shop.isFollow()) {
            shopHolder.followButton.setTextColor(Color.parseColor("#B4B4B4"));
            shopHolder.followButton.setText("已关注");
            shopHolder.followButton.setClickable(false);
            shopHolder.followButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_followed));
        } else {
            shopHolder.followButton.setTextColor(Color.parseColor("#F7F7F7"));
            shopHolder.followButton.setText("关注");
            shopHolder.followButton.setClickable(true);
            shopHolder.followButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_high_return_item_share));
        }
        //关注按钮点击
        shopHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                followShop(shop, position);
                trackItemClick(holder, position);
            }
        });
        //头像点击
        shopHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text shop id is turned into an int by parseIntSafe. openShop then ignores
                // any negative result.
                openShop(ValueUtils.parseIntSafe(shop.getShopId()));
                trackItemClick(holder, position);
            }
        });
        //条目点击
        shopHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(ValueUtils.parseIntSafe(shop.getShopId()));
                trackItemClick(holder, position);
            }
        });
    }

    /**
     * Builds a URL such as SHOP_FOLLOW + "?shopId=42" and sends it through HttpClient. Only a body
     * code of 1001 changes anything. Other codes, onError and thrown exceptions leave the shop's
     * flag and the row as they were.
     */
    private void followShop(FollowShopNewDto shop, int position) {
        try {
            StringBuilder stringBuilder = new StringBuilder(ApiUrls.SHOP_FOLLOW);
            stringBuilder.append("?shopId=");
            stringBuilder.append(shop.getShopId());
            HttpClient.getInstance().request(stringBuilder.toString(), new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    if (response.body().getCode() == 1001) {
                        // The toast is chosen from the state before the flip. A shop that was not
                        // followed shows the follow-success message; otherwise the unfollow
                        // message is shown.
                        if (!shop.isFollow()) {
                            ToastUtils.show((CharSequence) "关注成功");
                        } else {
                            ToastUtils.show((CharSequence) "已取消关注");
                        }
                        shop.setFollow(!shop.isFollow());
                        // Rebinding this position runs onBindViewHolder again, which restyles the
                        // button from the flipped flag.
                        notifyItemChanged(position);
                        if (listener != null) {
                            listener.onFollowChanged();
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

    /**
     * Opens the shop's web page, built with WebUrls.getShopUrl and a second argument of 1, only
     * for a non-negative id and a logged-in account. Otherwise the tap only gets tracked.
     */
    private void openShop(int shopId) {
        if (shopId < 0) {
            return;
        }
        if (AccountUtil.isLogin()) {
            BusinessRouter.open(getContext(), WebUrls.getShopUrl(String.valueOf(shopId), 1));
        }
    }

    /**
     * Reports a tap on a shop row to the tracker, as a list click at the row's position.
     */
    private void trackItemClick(RecyclerView.ViewHolder holder, int position) {
        // The tracked sort index is the position captured at bind time, not a fresh adapter
        // position.
        if (holder == null) {
            return;
        }
        TrackListExtData trackListExtData = new TrackListExtData();
        trackListExtData.setSortIndex(position);
        TrackUtil.get().report().uploadListClick(holder.itemView, trackListExtData);
    }

    public void setListener(OnFollowChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps its own reference to the row view plus the four child views that onBindViewHolder
     * fills.
     */
    private class ShopViewHolder extends BaseRViewHolder {
        private View itemView;
        private ImageView logo;
        private TextView shopName;
        private TextView description;
        private TextView followButton;

        /**
         * Tracking hook from BaseRViewHolder. The model is cast to FollowShopNewDto, so a model of
         * any other type throws ClassCastException.
         */
        @Override
        public ListTrackBean getTrackBean(Object model) {
            return buildTrackBean((FollowShopNewDto) model);
        }

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_shop_logo);
            shopName = itemView.findViewById(R.id.tv_shop_name);
            description = itemView.findViewById(R.id.tv_shop_desc);
            followButton = itemView.findViewById(R.id.tv_follow);
            this.itemView = itemView;
        }

        /**
         * Returns null for a null dto. Otherwise builds a bean with type 3, the recommended-shop
         * label, the current follow flag and getAdapterPosition as sort index. Its jump URL
         * matches the one openShop would open for this shop.
         */
        public ListTrackBean buildTrackBean(FollowShopNewDto dto) {
            if (dto == null) {
                return null;
            }
            ListTrackBean bean = new ListTrackBean();
            bean.setId(dto.getShopId() + "");
            bean.setType(3);
            bean.setExtension("推荐店铺");
            bean.setFollow(dto.isFollow());
            bean.setSortIndex(getAdapterPosition());
            bean.setJumpUrl(WebUrls.getShopUrl(String.valueOf(dto.getShopId()), 1));
            return bean;
        }
    }

    /**
     * Fired after a follow toggle succeeds, after the model and row are already updated.
     */
    public interface OnFollowChangedListener {
        void onFollowChanged();
    }
}
