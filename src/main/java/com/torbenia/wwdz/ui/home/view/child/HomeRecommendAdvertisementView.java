/*
 * Inflates the recommendation advertisement layout into this LinearLayout and keeps a reference to
 * its banner view. Both constructors lead to initView, so the layout is attached as soon as the
 * view is created, with or without a default style attribute.
 */
package com.torbenia.wwdz.ui.home.view.child;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.banner.CommonBannerView;

public class HomeRecommendAdvertisementView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CommonBannerView banner;

    public HomeRecommendAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeRecommendAdvertisementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5422, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());;
        // attachToRoot is true, so inflate returns this view itself, and findViewById then
        // searches the newly added children.
        View inflate = inflater.inflate(R.layout.view_recommend_advertisement, this, true);
        banner = inflate.findViewById(R.id.cbv_left_advertisement);
    }
}
