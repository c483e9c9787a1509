/*
 * One cell of a horizontal shop row: either a sized shop image or, for the last cell, a "more"
 * label. initView inflates the layout and calls adjustSizes, which derives the image size from the
 * screen width and builds request options for that size. bindData loads the image, chooses which
 * of the two views to show, and wires both clicks. A tap on the image routes to the shop page for
 * the model's shop id, and a tap on "more" goes to the listener set through
 * setOnQueryMoreInterface.
 */
package com.torbenia.wwdz.ui.home.view.child;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class HomeShopChildView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView image;
    private TextView moreText;


    /**
     * Stays null until setOnQueryMoreInterface is called; until then onMoreClick does nothing.
     */
    private HomeChildView.OnQueryMoreListener queryMoreListener;
    private RequestOptions requestOptions = null;

    public HomeShopChildView(Context context) {
        this(context,null);
    }

    public HomeShopChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = inflate(getContext(), R.layout.module_view_home_child_shop, this);
        image = inflate.findViewById(R.id.iv_home_shop_child_image);
        moreText = (TextView) inflate.findViewById(R.id.tv_home_more);
        adjustSizes();

    }

    private void adjustSizes() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5424, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Worked example: on a 1080 px screen with 18 dp as 54 px and 30 dp as 90 px, width is
        // (1080 - 54) / 2.5 = 410 and height is (1080 - 90) / 2 = 495.
        int screenWidth = ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(getContext(), 18.0F);
        int width = (int)(screenWidth/2.5);
        int height = (int) ((ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(getContext(), 30.0F)) / 2);

        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        image.setLayoutParams(layoutParams);

        // The options carry the computed size and a 2 dp value, and dontAnimate turns off the
        // transition animation when an image appears.
        requestOptions = ImageOptions.createOptions(getContext(),
                R.mipmap.ic_load_home1_placeholder, R.mipmap.ic_load_home1_error,
                new int[]{width,height}, ScreenUtils2.dp2px(2.0F)).dontAnimate();

        // The more label gets the same height as the image, so both variants of the cell line up.
        ViewGroup.LayoutParams moreParams = moreText.getLayoutParams();
        moreParams.height = height;
        moreText.setLayoutParams(moreParams);
    }

    public void bindData(HomeHeadModel.RunListData model, int pos, int count) {
        if(PatchProxy.proxy(new Object[]{model, pos, count}, this, changeQuickRedirect, false, 5425, new Class[]{HomeHeadModel.RunListData.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The image is loaded even for the last cell, where it is hidden right after.
        ImageLoader.getInstance().loadImage(getContext(),model.getBackground(),image,requestOptions);

        // the last cell shows the "more" entry instead of a shop image
        if (pos == count - 1){
            image.setVisibility(GONE);
            moreText.setVisibility(VISIBLE);
        }else {
            image.setVisibility(VISIBLE);
            moreText.setVisibility(GONE);
        }

        // Listeners are reassigned on each bind, so an image tap opens the shop of the model bound
        // most recently.
        moreText.setOnClickListener(this::onMoreClick);
        image.setOnClickListener(v -> onImageClick(model,v));

    }

    private void onImageClick(HomeHeadModel.RunListData model, View v) {
        if(PatchProxy.proxy(new Object[]{model, v}, this, changeQuickRedirect, false, 5426, new Class[]{HomeHeadModel.RunListData.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        BusinessRouter.openUrl(getContext(), AppConfig.getShopPageUrl(model.getShopId(), 1));
    }

    private void onMoreClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5427, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (queryMoreListener != null) {
            queryMoreListener.onQueryMore();
        }
    }

    public void setOnQueryMoreInterface(HomeChildView.OnQueryMoreListener listener){
        this.queryMoreListener = listener;
    }

}
