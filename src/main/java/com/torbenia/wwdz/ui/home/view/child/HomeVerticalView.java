/*
 * Renders a home section with a header (icon, title, subtitle and a "more" button), an optional
 * background image, and a vertical list of live entries. setData fills the header, shows the
 * advert image as the background when there is one, and restyles the header through applyMoreStyle
 * according to that background. It then rebuilds the list with one HomeLiveView per LiveVO item.
 * Tapping "more" opens the live list route.
 */
package com.torbenia.wwdz.ui.home.view.child;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class HomeVerticalView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout listContainer;
    private ImageView bgImage, iconImage;
    private TextView titleText,smallTitleText,moreText;
    private RequestOptions requestOptions = null;

    public HomeVerticalView(Context context) {
        this(context,null);
    }

    public HomeVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5428, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        View inflate = inflate(getContext(), R.layout.module_view_home_vertical, this);
        listContainer =  inflate.findViewById(R.id.ll_home_list);
        bgImage =  inflate.findViewById(R.id.iv_home_bg);
        iconImage = inflate.findViewById(R.id.iv_home_icon);
        titleText = inflate.findViewById(R.id.tv_home_title);
        smallTitleText = inflate.findViewById(R.id.tv_home_small_title);
        moreText = inflate.findViewById(R.id.tv_home_more);
        // centerCrop applies only to these options; the background image in setData is loaded
        // without them.
        requestOptions = ImageOptions.createOptions(getContext(),
                R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error).centerCrop();


    }

    public void setData(HomeHeadModel.LayListData model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5429, new Class[]{HomeHeadModel.LayListData.class}, Void.TYPE).isSupported) {
            return;
        }

        if (model == null){
            return;
        }

        ImageLoader.getInstance().loadImage(getContext(),model.getIconImage(),iconImage,requestOptions);
        titleText.setText(model.getTitle());
        smallTitleText.setText(model.getExplain());
        moreText.setOnClickListener(this::onMoreClick);

        // INVISIBLE rather than GONE hides the background but keeps its layout space.
        if (model.getAdvert() == null || TextUtils.isEmpty(model.getAdvert().getImage())){
            bgImage.setVisibility(INVISIBLE);
        }else {
            ImageLoader.getInstance().loadImage(getContext(),model.getAdvert().getImage(),bgImage);
            bgImage.setVisibility(VISIBLE);
        }

        // The same test as above: true means a background image is shown, so the header switches
        // to its light style.
        applyMoreStyle(!(model.getAdvert() == null || TextUtils.isEmpty(model.getAdvert().getImage())),
                model.getFontColor());
        // Old live rows are removed first, so repeated setData calls do not append duplicates.
        listContainer.removeAllViews();

        if (model.getLiveVO() != null && model.getLiveVO().size() > 0) {
            for(HomeHeadModel.LiveVO data : model.getLiveVO()) {
                HomeLiveView child = new HomeLiveView(getContext());
                child.setData(data);
                listContainer.addView(child);
            }
        }

    }

    private void onMoreClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5431, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        BusinessRouter.openLiveList(getContext());
    }
    /**
     * With a background, the more text turns white, the title and subtitle take fontColor when it
     * parses, and module_more_tv_bg2 is used. Without one, fixed gray and dark colors and
     * module_more_tv_bg1 apply.
     */
    private void applyMoreStyle(boolean isBg, String fontColor) {

        // The boolean is boxed as a Byte of 1 or 0 to fit the guard's argument array.
        if(PatchProxy.proxy(new Object[]{new Byte(isBg ? (byte) 1 : (byte) 0), fontColor}, this, changeQuickRedirect, false, 5430, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        int bgColor = R.drawable.module_more_tv_bg1;
        Drawable more;

        if (isBg) {
            more = getContext().getResources().getDrawable(R.mipmap.icon_more_white);
            moreText.setTextColor(Color.parseColor("#ffffffff"));
            bgColor = R.drawable.module_more_tv_bg2;
            // An empty fontColor leaves the title colors as they are, which may be the colors an
            // earlier call set.
            if (!TextUtils.isEmpty(fontColor)) {
                try {
                    int color = Color.parseColor(fontColor);
                    titleText.setTextColor(color);
                    smallTitleText.setTextColor(color);
                } catch (IllegalArgumentException e) {
                    // An unrecognised fontColor leaves the titles with their current colors.
                }
            }
        }else {
            more = getContext().getResources().getDrawable(R.mipmap.icon_more);
            moreText.setTextColor(Color.parseColor("#FFB4B4B4"));
            titleText.setTextColor(Color.parseColor("#FF323232"));
            smallTitleText.setTextColor(Color.parseColor("#FFB4B4B4"));
        }

        // Compound drawables are drawn at their bounds, so the bounds are set to the drawable's
        // minimum size before it is placed to the right of the text.
        more.setBounds(0, 0, more.getMinimumWidth(), more.getMinimumHeight());
        moreText.setCompoundDrawables(null,null, more,null);
        moreText.setBackgroundResource(bgColor);

    }
}
