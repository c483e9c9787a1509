/*
 * Shows two clickable images in a horizontal strip, each linked to a URL. The constructor inflates
 * the layout and wires both clicks to this view. setData then loads up to two images from a list
 * of resource items and stores their URLs, and onClick later opens the stored URL for whichever
 * image was tapped. The stored URLs are the only state shared between setData and onClick.
 */
package com.torbenia.wwdz.ui.seller.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.seller.model.SellerResourceItemModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.ArrayList;

public class MarketView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private ImageView firstImage, secondImage;
    /**
     * Set only by setData; while null or empty, a tap on the first image does nothing.
     */
    private String firstUrl;
    /**
     * Same rule as firstUrl, for the second image.
     */
    private String secondUrl;
    /**
     * Built once per view and reused for every image load in setData.
     */
    private RequestOptions requestOptions;

    public MarketView(Context context) {
        this(context, null);
    }

    public MarketView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MarketView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initViews();
        // Built from 2dp converted to pixels, with Glide caching the decoded resource on disk and
        // no fade animation; it is assigned after initViews, so it is ready before any setData
        // call.
        requestOptions = ImageOptions.create(ScreenUtils2.dp2px(2.0f)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(this.context, R.layout.module_market_view, this);
        this.firstImage = (ImageView) inflate.findViewById(R.id.img_market_first);
        this.secondImage = (ImageView) inflate.findViewById(R.id.img_market_second);
        this.firstImage.setOnClickListener(this);
        this.secondImage.setOnClickListener(this);
    }

    /**
     * Binds list items by position: index 0 goes to the first image and index 1 to the second, and
     * anything beyond that is ignored. A null list changes nothing. A list with one item leaves
     * the second image and secondUrl as they were from any earlier call.
     */
    public void setData(ArrayList<SellerResourceItemModel> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, patchRedirect, false, 11373, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                ImageView imageView = null;
                switch (i) {
                    case 0:
                        imageView = this.firstImage;
                        this.firstUrl = arrayList.get(i).getUrl();
                        break;
                    case 1:
                        imageView = this.secondImage;
                        this.secondUrl = arrayList.get(i).getUrl();
                        break;
                }
                // Only indices 0 and 1 pick an image, so with three items the third one leaves
                // imageView null and is skipped here.
                if (imageView != null) {
                    ImageLoader.getInstance().load(this.context, arrayList.get(i).getImage(), imageView, this.requestOptions);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11374, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps on any view other than the two images fall through to default and are ignored.
        switch (view.getId()) {
            case R.id.img_market_first:
                if (!TextUtils.isEmpty(this.firstUrl)) {
                    BusinessRouter.openUrl(this.context, this.firstUrl, true);
                    return;
                }
                return;
            case R.id.img_market_second:
                if (!TextUtils.isEmpty(this.secondUrl)) {
                    BusinessRouter.openUrl(this.context, this.secondUrl, true);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
