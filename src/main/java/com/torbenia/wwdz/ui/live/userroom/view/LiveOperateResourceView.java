/*
 * Shows a looping banner of operate-resource images in the live room, where each image opens its
 * own link when tapped and reports that tap to the tracker. The view inflates its layout and sizes
 * the banner from XML attributes when it is built, then setData installs an OperateResourceAdapter
 * over the given models and sets a five-second loop. The adapter loads each model's image, wires
 * the click, and registers with the tracker's RecyclerView manager for as long as it is attached
 * to a RecyclerView.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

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
import com.torbenia.wwdz.util.SchemeUtil;

import java.util.List;

public class LiveOperateResourceView extends FrameLayout {
    /**
     * Found in initAttributes, and only when the view was built with XML attributes.
     */
    private LiveBannerView banner;

    public LiveOperateResourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveOperateResourceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {

        // Inflating the layout and finding the banner both happen only past this check, so a view
        // built without attributes never gets a banner.
        if (null == attrs) {
            return;
        }

        View rootView = View.inflate(getContext(), R.layout.layout_live_operate_resource, this);
        banner = rootView.findViewById(R.id.banner);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LiveOperateResourceView);
        // The fallback of 80 is passed to getDimensionPixelSize, so it is read as 80 raw pixels,
        // not 80dp, when the attribute is missing.
        int operateResourceWidth = typedArray.getDimensionPixelSize(R.styleable.LiveOperateResourceView_operateResourceWidth, 80);
        int operateResourceHeight = typedArray.getDimensionPixelSize(R.styleable.LiveOperateResourceView_operateResourceHeight, 80);
        // The cast holds because the banner's parent is this FrameLayout, which the inflate above
        // attached it to.
        FrameLayout.LayoutParams bannerLp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        bannerLp.width = operateResourceWidth;
        bannerLp.height = operateResourceHeight;
        banner.setLayoutParams(bannerLp);
        // Recycled only after both sizes are read, since a recycled TypedArray must not be read
        // again.
        typedArray.recycle();
    }

    public void setData(List<LiveOperateResourceModel> data) {
        // A null or empty list returns early, so the banner keeps whatever adapter and items it
        // already had.
        if (data == null || data.size()<=0) {
            return;
        }
        banner.setAdapter(new OperateResourceAdapter(data));
        // Every non-empty call sets a fresh adapter and resets the loop time to 5000 ms,
        // overriding any earlier setDelayTime value.
        setDelayTime(5000L);
    }

    public void setDelayTime(long delayTime) {
        banner.setLoopTime(delayTime);
    }

    /**
     * Binds LiveOperateResourceModel items into image holders for the banner, and implements
     * IRecyclerViewAdapter so the tracker can follow its RecyclerView.
     */
    class OperateResourceAdapter extends BannerAdapter<LiveOperateResourceModel, OperateResourceAdapter.ViewHolder> implements IRecyclerViewAdapter {


        public OperateResourceAdapter(List<LiveOperateResourceModel> data) {
            super(data);
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.ivOperateResourceChild)
            ImageView ivOperateResourceChild;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindView(ViewHolder holder, LiveOperateResourceModel data, int position, int size) {
            // A null model leaves the recycled holder as it was, with no new image and no click
            // listener replaced.
            if (null == data) return;
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.
                    RequestBuilder.fromContextUrl(holder.itemView.getContext(), (data.getImage() != null && !TextUtils.isEmpty(data.getImage().getUrl())) ? data.getImage().getUrl() : "");
            // Uses the same fallback as the request above: the image URL, or an empty string when
            // the image or its URL is missing; this value goes into the click report.
            String finalUrl = (data.getImage() != null && !TextUtils.isEmpty(data.getImage().getUrl())) ? data.getImage().getUrl() : "";
            ImageLoader.load(requestBuilder.build(), holder.ivOperateResourceChild);
            // A new listener is set on every bind, so a recycled holder always opens and reports
            // the model it currently shows.
            holder.ivOperateResourceChild.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link opens before the click report is built, so an exception in the
                    // tracking steps comes after navigation has already started.
                    SchemeUtil.openUrl(holder.itemView.getContext(), data.getUrl());
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setJumpUrl(data.getUrl());
                    trackViewData.setImage(finalUrl);
                    trackViewData.setAgentTraceInfo_(data.getAgentTraceInfo_());
                    trackViewData.setButtonName(data.getButtonName());
                    TrackUtil.get().report().uploadElementClick(v, trackViewData);
                }
            });
        }

        @Override
        public OperateResourceAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_operate_resource_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public Object getItemData(int i) {
            return null;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Binds to the tracker before super, and onDetachedFromRecyclerView unbinds in the
            // same order, so each attach is paired with one unbind.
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
