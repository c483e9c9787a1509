/*
 * Builds a media grid for an auction detail page from the item's video, top images, certificates,
 * price description image, platform service images and appraisal mind images, in that order.
 * setData collects the URLs once into urlList and hides the view if none were found. Otherwise it
 * turns each URL into an ImageOrVideoModel, giving videos a thumbnail URL and type 1. The models
 * and the raw URL list go to a new CusGridImageWinLayout 303 dp tall, which becomes this view's
 * only child. Any exception while building is printed and swallowed.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.gridbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.ui.b2b.home.model.ImageOrVideoModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.AuctionMindImageBean;
import com.torbenia.wwdz.ui.item.auction.view.component.CusGridImageWinLayout;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionGridBannerView extends LinearLayout {

    /**
     * Null until the first setData with a full model; while it holds entries, later setData calls
     * return without rebuilding.
     */
    private List<String> urlList;

    public AuctionGridBannerView(Context context) {
        super(context);
        init();
    }

    public AuctionGridBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AuctionGridBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AuctionGridBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }

    public void setData(@NonNull AuctionDetailPageModel model) {
        try {
            if (model != null
                    && model.getDetailModel() != null
                    && model.getDetailModel().getItemVO() != null
            ) {
                // A non-empty list from an earlier call makes this call a no-op. An empty list,
                // left when nothing was found, lets the next call try again.
                if (ValueUtils.isNotEmptyCollection(urlList)) {
                    return;
                }
                urlList = new ArrayList<>();
                if (ValueUtils.isNotEmptyText(model.getDetailModel().getItemVO().getVideo())) {
                    urlList.add(model.getDetailModel().getItemVO().getVideo());
                }
                if (ValueUtils.isNotEmptyCollection(model.getDetailModel().getItemVO().getTopImages())) {
                    urlList.addAll(model.getDetailModel().getItemVO().getTopImages());
                }
                // Certificates are only null-checked, so an empty list just adds nothing.
                if (model.getDetailModel().getItemVO().getCertificates() != null) {
                    for (String url : model.getDetailModel().getItemVO().getCertificates()) {
                        urlList.add(url);
                    }
                }
                if (ValueUtils.isNotEmptyText(model.getDetailModel().getItemVO().getPriceDescImg())) {
                    urlList.add(model.getDetailModel().getItemVO().getPriceDescImg());
                }
                if (ValueUtils.isNotEmptyCollection(model.getDetailModel().getItemVO().getPlatServiceImages())) {
                    for (String item : model.getDetailModel().getItemVO().getPlatServiceImages()) {
                        urlList.add(item);
                    }
                }
                // Each config entry adds its mind image URL, one per entry.
                if (ValueUtils.isNotEmptyCollection(model.getDetailModel().getAppraisalMindConfig())) {
                    for (AuctionMindImageBean item : model.getDetailModel().getAppraisalMindConfig()) {
                        urlList.add(item.getMindImage());
                    }
                }
                // With nothing collected the view is GONE and urlList stays empty, so a later call
                // with richer data rebuilds it.
                if (!ValueUtils.isNotEmptyCollection(urlList)) {
                    setVisibility(View.GONE);
                    return;
                }
                setVisibility(View.VISIBLE);
                // Clears any earlier grid so the new layout is the only child.
                removeAllViews();
                List<ImageOrVideoModel> imageModel = new ArrayList<>();
                for (String url : urlList) {
                    ImageOrVideoModel model1 = new ImageOrVideoModel();
                    // Video URLs keep the original as the video URL and use the same URL with a
                    // fixed query suffix as the displayed image.
                    if (TransitionHelper.isVideoPath(url)) {
                        model1.setVideoUrl(url);
                        model1.setImage(url + "?vframe/jpg/offset/1");
                        model1.setType(1);
                    } else {
                        model1.setImage(url);
                    }
                    imageModel.add(model1);
                }
                CusGridImageWinLayout cusGridImageWinLayout = new CusGridImageWinLayout(getContext());
                // 303 dp is converted to pixels for the grid height.
                int height = ViewUtil.dpToPx(303f);
                cusGridImageWinLayout.showImages(imageModel, urlList, height);
                addView(cusGridImageWinLayout);
            }
        } catch (Exception e) {
            // If an exception is thrown after urlList has entries, the list stays non-empty and
            // later calls return early.
            e.printStackTrace();
        }
    }
}
