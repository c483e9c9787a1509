/*
 * Shows a stack of banners for the hot-topic header, with one fixed-height white wrapper per head
 * item inside configLayout. setHeadData rebuilds the stack from a list: it clears all wrappers and
 * adds one per item. A null or empty list removes only the wrapper holding the last-added banner,
 * which bannerView tracks between calls.
 */
package com.torbenia.wwdz.ui.community.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.view.HomeBannerView;

import java.util.List;

public class HotTopTicHeadView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = HotTopTicHeadView.class.getSimpleName();
    private HomeBannerView bannerView;
    private LinearLayout configLayout;
    LinearLayout headerView;

    /**
     * Only the XML-inflation constructor exists, and it inflates the layout straight away.
     */
    public HotTopTicHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3405, new Class[0], Void.TYPE).isSupported) {
            this.headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_community_topic_header, this, true);
            this.configLayout = (LinearLayout) this.headerView.findViewById(R.id.layout_configuration);
        }
    }

    /**
     * For null or empty input with a banner present, only bannerView's parent wrapper is detached.
     * Other wrappers stay in configLayout and bannerView keeps its reference, so a second empty
     * call removes nothing more, because removing a view that is no longer a child has no effect.
     */
    public void setHeadData(List<RecommendHeadItemModel> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 3406, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (list == null || list.size() <= 0) {
                if (this.bannerView != null) {
                    this.configLayout.removeView((View) this.bannerView.getParent());
                    return;
                }
                return;
            }
            clearBanners();
            for (RecommendHeadItemModel itemModel : list) {
                addBanner(itemModel);
            }
        }
    }

    private void clearBanners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3407, new Class[0], Void.TYPE).isSupported) {
            this.configLayout.removeAllViews();
            this.bannerView = null;
        }
    }

    /**
     * Each wrapper is full width and 140dp tall with an opaque white background. The banner inside
     * gets no side margin, unlike the 5dp used in CommunityRecommendHeadView.
     */
    private void addBanner(RecommendHeadItemModel recommendHeadItemModel) {
        if (!PatchProxy.proxy(new Object[]{recommendHeadItemModel}, this, changeQuickRedirect, false, 3408, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            this.configLayout.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(140.0f)));
            linearLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            this.bannerView = new HomeBannerView(getContext());
            linearLayout.addView(this.bannerView);
            this.bannerView.setWidthMargin(0);
            this.bannerView.setData(recommendHeadItemModel.getDetail());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.bannerView.getLayoutParams();
            this.bannerView.setLayoutParams(layoutParams);
        }
    }
}
