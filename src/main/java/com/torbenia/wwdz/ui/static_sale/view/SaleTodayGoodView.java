/*
 * Shows a "today's new goods" strip: a background banner, a header image sized to its aspect
 * ratio, and a horizontal list of at most four items. setViewContent fills these from a
 * DistributedNewItemsVOBean and stores the jump URL. Taps on the strip read that URL, and it is
 * also handed to the tracking data. The nested adapter sizes each item cell from the screen width.
 * It uses a smaller price font when setViewContent has flagged any shown price as long.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.ui.community.view.HorizontalLinearLayout;
import com.torbenia.wwdz.ui.static_sale.model.SaleHomeTopMessageModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.banner.SingleBannerView;

import java.util.List;

public class SaleTodayGoodView extends HorizontalLinearLayout {

    @BindView(2131303610)
    TrackImageView view_today_good;
    @BindView(2131298698)
    ImageView iv_top_text;
    @BindView(2131298694)
    SingleBannerView sbv_top_bg;
    @BindView(2131300348)
    RecyclerView rv_today_good;
    /**
     * Set by setViewContent; tapping the strip opens it only when it is non-empty.
     */
    private String jumpUrl;
    /**
     * Created in initRecyclerView, so it is set for the lifetime of the view.
     */
    private SaleTodayGoodAdapter adapter;

    public SaleTodayGoodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SaleTodayGoodView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Layout must be inflated before ButterKnife.bind and before initRecyclerView touches
        // rv_today_good.
        inflate(getContext(), R.layout.sale_today_good_view, this);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Horizontal layout so the items scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_today_good.setLayoutManager(layoutManager);
        adapter = new SaleTodayGoodAdapter();
        rv_today_good.setAdapter(adapter);
    }

    /**
     * Only the view_today_good id opens jumpUrl; any other id falls through to the default branch
     * and does nothing.
     */
    @OnClick(2131303610)
    public void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_today_good:
                if (ValueUtils.isNotEmptyText(jumpUrl)) {
                    SchemeUtil.openUrl(rv_today_good.getContext(), jumpUrl);
                }
                break;
            default:
                break;
        }
    }

    public void setViewContent(SaleHomeTopMessageModel.DistributedNewItemsVOBean bean) {
        try {
            // Returns without changes when there are no items, so the previous banner, header and
            // list stay on screen.
            if (bean == null || ValueUtils.isEmptyCollection(bean.getDistributedItems())) {
                return;
            }
            // Without a background URL the banner keeps its previous image.
            if (bean.getBgImage() != null && ValueUtils.isNotEmptyText(bean.getBgImage().getUrl())) {
                ImageBean imageBean = bean.getBgImage();
                NewBannerModel newBannerModel = new NewBannerModel();
                newBannerModel.setImageUrl(imageBean.getUrl());
                sbv_top_bg.setNewData(newBannerModel);
            }

            if (bean.getHeadImage() != null && ValueUtils.isNotEmptyText(bean.getHeadImage().getUrl())) {
                ImageBean imageBean = bean.getHeadImage();
                ImageLoader.RequestBuilder rBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageBean.getUrl());
                // SIZE_ORIGINAL makes the intrinsic size the source image's pixel size, which the
                // aspect-ratio math below relies on.
                rBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                ImageLoader.loadTarget(rBuilder.build(), new DrawableImageViewTarget(iv_top_text) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        // Only bitmap drawables are resized; other drawable types are set by the
                        // super call and keep the current layout size.
                        if (resource instanceof BitmapDrawable) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // fixed height, width follows the image's aspect ratio
                            ViewGroup.LayoutParams layoutParams = iv_top_text.getLayoutParams();
                            layoutParams.height = ViewUtil.dpToPx(38.0F);
                            // Width scales with the fixed height, e.g. 38dp = 114px at density 3,
                            // and a 300x100 image gives 300*114/100 = 342px. Multiplying before
                            // dividing keeps integer precision.
                            layoutParams.width = width * ViewUtil.dpToPx(38.0F) / height;
                            iv_top_text.setLayoutParams(layoutParams);
                            iv_top_text.setImageDrawable(resource);
                        }
                    }
                });
            }
            // Stored before the list update so the tap handler and the tracking data below both
            // see the new URL.
            jumpUrl = bean.getJumpUrl();
            if (adapter != null && ValueUtils.isNotEmptyCollection(bean.getDistributedItems())) {
                List<SaleHomeTopMessageModel.DistributedNewItemsVOBean.DistributedItemsBean> dataList;
                int size = bean.getDistributedItems().size();
                boolean isLongPrice = false;
                // Shows at most four items. subList is a view backed by the bean's list, so later
                // changes to that list show through in the adapter.
                if (size > 4) {
                    dataList = bean.getDistributedItems().subList(0, 4);
                } else {
                    dataList = bean.getDistributedItems();
                }
                for (int index = 0; index < dataList.size(); index++) {
                    SaleHomeTopMessageModel.DistributedNewItemsVOBean.DistributedItemsBean itemsBean = dataList.get(index);
                    // A price longer than 7 characters, e.g. "12345.00" (8 characters), flags the
                    // whole list as long. The loop stops at the first such price.
                    if (ValueUtils.isNotEmptyText(itemsBean.getPresentPrice())
                        && itemsBean.getPresentPrice().length() > 7) {
                        isLongPrice = true;
                        break;
                    }
                }
                // The flag must be set before setNewData so that convert sees it when the rows are
                // rebound.
                adapter.setLongPrice(isLongPrice);
                adapter.setNewData(dataList);
                adapter.notifyDataSetChanged();
            }

            // Tracking data is refreshed on every successful call so the reported jump URL matches
            // the current content.
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("分销每日新货");
            trackViewData.setJumpUrl(jumpUrl);
            view_today_good.setTrackViewData(trackViewData);

        } catch (Exception exception) {
            // Any failure while filling the view is printed and swallowed, which can leave the
            // view partly updated.
            exception.printStackTrace();
        }
    }

    /**
     * Binds one item cell; every cell in a bind pass uses the same long-price flag.
     */
    public static class SaleTodayGoodAdapter extends BaseQuickAdapter<SaleHomeTopMessageModel.DistributedNewItemsVOBean.DistributedItemsBean, BaseViewHolder> {

        /**
         * When true, all prices use the smaller 9/12 sizes instead of 10/13.
         */
        private boolean isLongPrice;

        public SaleTodayGoodAdapter() {
            super(R.layout.sale_today_good_view_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaleHomeTopMessageModel.DistributedNewItemsVOBean.DistributedItemsBean item) {
            try {
                RelativeLayout rl_view = helper.getView(R.id.rl_view);
                int screenWidth = ScreenUtils2.getRealScreenWidth(mContext);
                // Four cells share the screen width minus 57dp. E.g. 1080px wide at density 3:
                // (1080 - 171) / 4 = 227.25, so the cell is 227px wide and 227 + 30 = 257px tall.
                float itemWidth = (float) (screenWidth - ViewUtil.dpToPx(57.0F)) / 4;
                ViewGroup.LayoutParams layoutParams = rl_view.getLayoutParams();
                layoutParams.width = (int) itemWidth;
                layoutParams.height = (int) itemWidth + ViewUtil.dpToPx(10.0F);
                rl_view.setLayoutParams(layoutParams);

                ImageView imageView = helper.getView(R.id.imgView);
                // The cast requires the image's parent in the item layout to be a RelativeLayout.
                RelativeLayout.LayoutParams itemLayout = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                itemLayout.width = (int) itemWidth;
                itemLayout.height = (int) itemWidth;
                // The image is a square with the cell's width; the extra 10dp of cell height is
                // left for the price.
                imageView.setLayoutParams(itemLayout);

                if (isLongPrice) {
                    ValueUtils.setPriceSpansSized(helper.getView(R.id.priceView), item.getPresentPrice(), 9f, 12f);
                } else {
                    ValueUtils.setPriceSpansSized(helper.getView(R.id.priceView), item.getPresentPrice(), 10f, 13f);
                }
                // A null image makes this throw; the catch below prints it and leaves the cell
                // partly bound.
                ImageLoader.RequestBuilder rBuilder = ImageLoader.RequestBuilder.fromContextUrl(mContext, item.getImage().getUrl());
                rBuilder.setPlaceholderRes(R.drawable.sale_today_good_holder);
                rBuilder.setSkipMemoryCache(true);
                rBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                ImageLoader.load(rBuilder.build(), imageView);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        /**
         * Has effect only on cells bound after the call, which is why setViewContent sets it
         * before setNewData.
         */
        public void setLongPrice(boolean longPrice) {
            isLongPrice = longPrice;
        }
    }
}
