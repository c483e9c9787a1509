/*
 * Shows one hot-sale block on the home page: an optional header with title and subtitle, an icon,
 * an advert image that opens its banner link when tapped, and a goods list bound through
 * ViewHotAreaAdapter. The constructor inflates the layout into this FrameLayout and prepares one
 * RequestOptions sized to the screen. bindData then fills the views from a HomeHeadModel.HotSale,
 * and the position it receives decides whether the header shows.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.imp.BaseModel;
import com.torbenia.wwdz.ui.home.adapter.ViewHotAreaAdapter;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.CustomRecyclerView;

import java.util.List;

/**
 * 首页 热卖销售 专区展示
 */
public class HotAreaView<T extends BaseModel> extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private CustomRecyclerView hotSaleList;
    private ViewHotAreaAdapter hotSaleAdapter;
    private ImageView hotImage;
    private ImageView hotIcon;
    private RequestOptions imageOptions = null;
    /**
     * Target size handed to ImageOptions: the full screen width by 125dp. Both stay 0 if
     * getScreenSize returns null, and that zero pair is what the options then receive.
     */
    int targetWidth, targetHeight;
    private TextView titleView;
    private TextView subTitleView;
    private LinearLayout parentLayout;

    public HotAreaView(Context context) {
        this(context,null);
    }

    public HotAreaView(Context context,AttributeSet attrs){
        super(context,attrs);
        // Stored before initView, which inflates the layout and builds the image options from this
        // field.
        this.context = context;
        initView();
    }

    /**
     * 初始化view
     */
    public void initView(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With this as root, the static inflate attaches the layout and returns this view itself,
        // so the lookups below search the newly added children.
        View view =  inflate(context, R.layout.layout_hot_area,this);
        hotSaleList = view.findViewById(R.id.rlv_hot_sale);
        hotImage = view.findViewById(R.id.iv_hot_img);
        hotIcon = view.findViewById(R.id.iv_hot_icom);
        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_fu_title);
        parentLayout = view.findViewById(R.id.ll_parent);
        hotSaleList.configureLayoutManager(1, 1, 3);
        Point point = ScreenUtils2.getScreenSize(getContext());
        if (null != point){
            targetWidth = point.x;
            targetHeight = ScreenUtils2.dp2px(125.0F);
        }
        // Built once and shared by the icon and advert images; dontAnimate drops the load
        // transition so images appear without a fade.
        imageOptions = ImageOptions.create(context, R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error,  new int[]{targetWidth, targetHeight}, ScreenUtils2.dp2px(2.0F), true).dontAnimate();
    }

    /**
     * 绑定数据
     * **/
    public void bindData(final HomeHeadModel.HotSale hotSale,int position){
        // hotSale must be non-null; it is final so the click listener below can capture it.
        if (PatchProxy.proxy(new Object[]{hotSale,new Integer(position)}, this, changeQuickRedirect, false, 5297, new Class[]{HomeHeadModel.HotSale.class,int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each optional field is applied only when non-empty, so an empty value leaves whatever an
        // earlier bind put in that view.
        if (!TextUtils.isEmpty(hotSale.getIconImage())){
            ImageLoader.getInstance().loadImageWithOptions(context,hotSale.getIconImage(),hotIcon,imageOptions);
        }
        // The header row shows only at position 0, and only when a title or an explanation exists.
        // For example, position 0 with an empty title but a non-empty explanation shows the header
        // with only the subtitle updated. Every other position hides it.
        if (TextUtils.isEmpty(hotSale.getTitle()) && TextUtils.isEmpty(hotSale.getExplain())){
            parentLayout.setVisibility(GONE);
        }else {
            if (position == 0) {
                parentLayout.setVisibility(VISIBLE);
            }else {
                parentLayout.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(hotSale.getTitle())){
                titleView.setText(hotSale.getTitle());
            }
            if (!TextUtils.isEmpty(hotSale.getExplain())){
                subTitleView.setText(hotSale.getExplain());
            }
        }

        if (hotSale.getAdvert() != null &&
                !TextUtils.isEmpty(hotSale.getAdvert().getImage())) {
            ImageLoader.getInstance().loadImageWithOptions(context, hotSale.getAdvert().getImage(), hotImage, imageOptions);
        }
        // A new adapter is made per bind when the list has items, while a null or empty list
        // leaves the previous binding in place; the raw List cast hands the typed list to
        // CustomRecyclerView.bindData.
        if (hotSale.getDataList() != null && hotSale.getDataList().size() > 0) {
            hotSaleAdapter = new ViewHotAreaAdapter(getContext());
            hotSaleList.bindData(hotSaleAdapter, (List) hotSale.getDataList());
        }

        // Only the advert image is clickable; it routes through SchemeUtil with the advert
        // captured at bind time, and each bind replaces the prior listener.
        hotImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5298, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SchemeUtil.jumpByBanner(getContext(), hotSale.getAdvert());
            }
        });
    }
}
