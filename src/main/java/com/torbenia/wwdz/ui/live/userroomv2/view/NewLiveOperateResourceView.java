/*
 * Shows a looping image banner of operation resources; tapping an image opens its link.
 * Construction with attributes inflates the layout, rounds the banner corners by 8 dp and sizes
 * the banner from the LiveOperateResourceView styleable. setData then installs an
 * OperateResourceAdapter over the list and sets the loop time to 5000 ms. The adapter builds one
 * ViewHolder per image and loads each image blurred. On click it opens the model's URL and reports
 * the click with its tracking fields. While attached to a RecyclerView, the adapter is registered
 * with the tracker's RecyclerView manager.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.youth.banner.adapter.BannerAdapter;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.userroom.model.LiveOperateResourceModel;
import com.torbenia.wwdz.ui.live.userroom.view.LiveBannerView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.RoundedImageView;

import java.util.List;

public class NewLiveOperateResourceView extends FrameLayout {
    private LiveBannerView banner;

    public NewLiveOperateResourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewLiveOperateResourceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation happens only inside applyAttributes, so the banner exists only when the view
        // is built with attributes, as from a layout file.
        applyAttributes(attrs);
    }

    /**
     * With null attrs this returns at once: nothing is inflated and banner stays unset.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        View rootView = View.inflate(getContext(), R.layout.live_new_user_room_operate_resource_banner, this);
        LiveBannerView liveBannerView = (LiveBannerView) rootView.findViewById(R.id.iv_operate_resource_list);
        this.banner = liveBannerView;
        liveBannerView.setBannerRound2(ViewUtil.dpToPx(8.0f));
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LiveOperateResourceView);
        // Styleable index 1 gives the width and index 0 the height. Each falls back to 80 pixels
        // when the attribute is absent.
        int bannerWidth = typedArray.getDimensionPixelSize(1, 80);
        int bannerHeight = typedArray.getDimensionPixelSize(0, 80);
        // The banner's existing layout params are changed in place and set back, so only width and
        // height differ from the layout file.
        LayoutParams bannerLp = (LayoutParams) this.banner.getLayoutParams();
        bannerLp.width = bannerWidth;
        bannerLp.height = bannerHeight;
        this.banner.setLayoutParams(bannerLp);
        // The TypedArray is recycled only after both dimensions have been read.
        typedArray.recycle();
    }

    /**
     * A null or empty list leaves the current adapter and loop time untouched. Any other list gets
     * a fresh adapter, and the loop time is reset to 5000 ms.
     */
    public void setData(List<LiveOperateResourceModel> list) {
        if (list != null && list.size() > 0) {
            this.banner.setAdapter(new OperateResourceAdapter(list));
            setDelayTime(5000L);
        }
    }

    public void setDelayTime(long delay) {
        this.banner.setLoopTime(delay);
    }

    /**
     * BannerAdapter supplies the item list given to the constructor. IRecyclerViewAdapter lets the
     * tracker's RecyclerView manager bind to this adapter.
     */
    class OperateResourceAdapter extends BannerAdapter<LiveOperateResourceModel, OperateResourceAdapter.ViewHolder> implements IRecyclerViewAdapter {
        public OperateResourceAdapter(List<LiveOperateResourceModel> datas) {
            super(datas);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_operate_resource_child)
            RoundedImageView ivOperateResourceChild;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_new_user_room_operate_resource_image, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindView(ViewHolder holder, final LiveOperateResourceModel data, int position, int size) {
            if (data == null) {
                return;
            }
            ImageView ivOperateResourceChild = holder.ivOperateResourceChild;
            final Context context = holder.itemView.getContext();
            String url = "";
            if (data.getImage() != null && !TextUtils.isEmpty(data.getImage().getUrl())) {
                url = data.getImage().getUrl();
            }
            final String imageUrl = url;
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, imageUrl);
            requestBuilder.setBlurRadius(ViewUtil.dpToPx(8.0f));
            ImageLoader.load(requestBuilder.build(), ivOperateResourceChild);
            ivOperateResourceChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is opened first, then the click is reported with the jump URL,
                    // image URL, trace info and button name of this item.
                    SchemeUtil.openUrl(context, data.getUrl());
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setJumpUrl(data.getUrl());
                    trackViewData.setImage(imageUrl);
                    trackViewData.setAgentTraceInfo_(data.getAgentTraceInfo_());
                    trackViewData.setButtonName(data.getButtonName());
                    TrackUtil.get().report().uploadElementClick(v, trackViewData);
                }
            });
        }

        @Override
        public Object getItemData(int position) {
            return null;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
            super.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
