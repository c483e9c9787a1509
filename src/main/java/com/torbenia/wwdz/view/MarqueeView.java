/*
 * Shows a vertically scrolling banner of bargain users, each as an avatar beside a title.
 * setBannerData hides the whole view for null or empty input, and otherwise builds a fresh
 * BargainUserAdapter over the list. The inner adapter inflates one row layout per holder and binds
 * the avatar through ImageLoader and the title as text.
 */
package com.torbenia.wwdz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.model.detail.BargainPriceVOBean;

import java.util.List;

public class MarqueeView extends Banner {

    public MarqueeView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public MarqueeView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        setBackgroundResource(R.drawable.shape_bargaining_banner);
        // The vertical orientation makes entries move up and down, not sideways.
        setOrientation(RecyclerView.VERTICAL);
    }

    public void setBannerData(List<BargainPriceVOBean.BargainUserVODTO> bannerList) {
        // Every non-empty call swaps in a new adapter, so earlier items are not merged with the
        // new ones.
        if (bannerList != null && bannerList.size() > 0) {
            setVisibility(VISIBLE);
            BargainUserAdapter adapter = new BargainUserAdapter(bannerList);
            setAdapter(adapter);
        } else {
            setVisibility(GONE);
        }
    }

    class BargainUserAdapter extends BannerAdapter<BargainPriceVOBean.BargainUserVODTO, BargainUserAdapter.BargainUserHolder> {

        public BargainUserAdapter(List<BargainPriceVOBean.BargainUserVODTO> data) {
            super(data);
        }

        @Override
        public BargainUserHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each row is the item_bargaining_2 layout, inflated against the banner's parent so
            // its layout params apply.
            return new BargainUserHolder(BannerUtils.getView(parent, R.layout.item_bargaining_2));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(BargainUserHolder holder, BargainPriceVOBean.BargainUserVODTO data, int position, int size) {
            // An empty avatar clears the image view, so a reused holder does not keep its
            // earlier image.
            if (!TextUtils.isEmpty(data.getCleanAvatar())) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(holder.avatarView.getContext(), data.getCleanAvatar());
                // Avatars load with no animation and skip the memory cache, so every bind fetches
                // the image through the loader again.
                builder.setDontAnimate(true);
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), holder.avatarView);
            } else {
                holder.avatarView.setImageDrawable(null);
            }
            holder.titleView.setText(data.getTitle());
        }

        class BargainUserHolder extends RecyclerView.ViewHolder {

            public ImageView avatarView;
            public TextView titleView;

            /**
             * Looks up both child views once at creation, so each bind reuses them without
             * searching again.
             */
            public BargainUserHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_content);
                avatarView = itemView.findViewById(R.id.iv_liked);
            }
        }
    }
}
