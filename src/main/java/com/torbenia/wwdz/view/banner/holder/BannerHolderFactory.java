package com.torbenia.wwdz.view.banner.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The page holder of Banner: every page is an empty full-size FrameLayout that the item binder
 * fills. getContainer gives the binders that container back from the page view they receive.
 */
public class BannerHolderFactory implements HolderCreator {

    public static BannerHolderFactory create() {
        return new BannerHolderFactory();
    }

    /**
     * The container of a page view made by this factory (the page view itself).
     */
    public static FrameLayout getContainer(View itemView) {
        return (FrameLayout) itemView;
    }

    @Override
    public View createView(Context context) {
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
