/*
 * Supplies the pages of a flipper-style list of LiveMarketData2 items, where each page is one
 * blurred image. RecyclerArrayAdapter asks OnCreateViewHolder for a FlipperViewHolder. Its setData
 * then loads the item's image, and only when tracking is on it reports an element show and wires a
 * tap that reports a click and opens the item's routing. The trackEnabled flag is shared by all
 * holders and read at bind time, so setTrackEnabled must be called before items are bound for it
 * to take effect.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.LiveMarketData2;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class LiveDotoFlipperAdapter extends RecyclerArrayAdapter<LiveMarketData2> {

    /**
     * Defaults to false, which turns off both the show reporting and the tap handler.
     */
    private boolean trackEnabled;

    public LiveDotoFlipperAdapter(Context context, List<LiveMarketData2> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder<LiveMarketData2> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlipperViewHolder(parent);
    }

    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
    }

    private class FlipperViewHolder extends BaseViewHolder<LiveMarketData2> {
        private final ImageView ivItemImage;

        FlipperViewHolder(ViewGroup parent) {
            // Inflates the page layout from the raw resource id and looks up the single image view
            // once, so setData can reuse it for every bind.
            super(parent, 2131493649);
            ivItemImage = $(R.id.iv_item_image);
        }

        @Override
        public void setData(LiveMarketData2 item) {
            // The outer catch prints and swallows any failure, so one bad item cannot break the
            // binding of the rest.
            try {
                if (LiveDotoFlipperAdapter.this.trackEnabled) {
                    try {
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
                        TrackUtil.get().report().uploadElementShow(itemView, trackViewData);
                    } catch (Exception ignored) {
                    }
                }
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getItemImage());
                // The 2 dp blur radius is converted to pixels, and the memory cache is skipped for
                // this request.
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), ivItemImage);
                if (LiveDotoFlipperAdapter.this.trackEnabled) {
                    ivItemImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            try {
                                TrackViewData trackViewData = new TrackViewData();
                                trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
                                TrackUtil.get().report().uploadElementClick(itemView, trackViewData);
                            } catch (Exception ignored) {
                            }
                            // An item with null or empty routing still reports the click but opens
                            // nothing.
                            if (!TextUtils.isEmpty(item.getRouting())) {
                                SchemeUtil.openUrl(getContext(), item.getRouting());
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
