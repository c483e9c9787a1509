/*
 * Inflates a head layout and fills its inner LinearLayout with banner views built from a list of
 * head items. setData clears that container and then walks the list twice: the first pass turns
 * each item of type 124 into a HomeBannerView, and the second turns each item of type 151 into a
 * CommonBannerView. So every 124 banner sits above every 151 banner, whatever their order in the
 * list, and items of other types add nothing.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torbenia.wwdz.util.ValueUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.view.HomeBannerView;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.banner.CommonBannerView;

import java.util.List;

public class LiveHeadView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout container;

    public LiveHeadView(Context context) {
        this(context, null);
    }

    public LiveHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8240, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout here; container is the ll_live_head
        // child inside it, and setData adds all banners to that child rather than to this view.
        container = (LinearLayout) View.inflate(getContext(), R.layout.module_live_view_head, this).findViewById(R.id.ll_live_head);
    }

    public void setData(List<RecommendHeadItemModel> head) {
        if (PatchProxy.proxy(new Object[]{head}, this, patchRedirect, false, 8242, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        LinearLayout linearLayout = this.container;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        for (RecommendHeadItemModel itemModel : head) {
            if (itemModel.getType() == 124) {
                // The banner is added even when its detail list is null or empty; it then stays in
                // the container with no data set.
                HomeBannerView bannerView = new HomeBannerView(getContext());
                this.container.addView(bannerView);
                List<BannerModel> detail = itemModel.getDetail();
                if (!ValueUtils.isEmptyCollection(detail)) {
                    bannerView.setData(detail);
                }
            }
        }
        for (RecommendHeadItemModel headItemModel : head) {
            if (headItemModel.getType() == 151) {
                CommonBannerView commonBannerView = new CommonBannerView(getContext());
                this.container.addView(commonBannerView);
                BannerModel bannerModel = headItemModel.generatemBannerModel();
                // The banner is sized from the full screen width and a fixed ratio before its
                // model is applied.
                commonBannerView.initSize(ScreenUtils2.getScreenWidth(getContext()), 0.23999999463558197, bannerModel);
                commonBannerView.setData(bannerModel);
            }
        }
    }
}
