/*
 * Binds a two-column homepage goods card. setData sizes the goods image from the server's width
 * and height and its optional max and min heights. When the item has a jump URL it shows a main
 * image in place of the placeholder layout. It then fills the title icon, price, tags and, for
 * auctions, a countdown driven by the CountdownHolder timer callbacks. The bound model is kept in
 * goods so the timer callbacks can ignore ticks meant for other items. A card click routes to a
 * banner, a goods detail or an auction detail page, then notifies the two optional listeners.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tencent.bugly.crashreport.CrashReport;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.callback.ItemClickListener;
import com.torbenia.wwdz.ui.home.view.CardTagsView;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.home.view.goods.GoodsItemPriceTagView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

/**
 * 首页两列图片类商品
 */
public class NormalHomeGoodViewHolder extends CountdownHolder<GoodsDetailModel> {

    private final ImageView mainImage; // 根据后台数据计算大小
    private final ImageView hotImage;
    private final ImageView goodsImage; // 显示宽度为屏幕宽度一半，高度按比例缩放
    private final TextView countdownText;
    private final LinearLayout countdownLayout;
    private final MultiLineLabelView tagsView;
    private final CardView cardView;
    private final TextView titleView;
    private final GoodsItemPriceTagView priceTagView;
    private final Context context;
    private final RelativeLayout placeholderLayout;
    private final ImageView titleIcon;
    private final WwdzCommonTagView priceTopTagView;
    private final WwdzCommonTagView imgBottomTagView;
    /**
     * Source page type. A value of 0 makes clicks pass the shop id and this value to the detail
     * page; any other value is sent as 1 with no shop id.
     */
    private int sourceType = 1;
    private final OnGuessItemListener guessListener;
    /**
     * When true, every auction item shows its countdown; otherwise only items that ask for it
     * through isShowTime do.
     */
    private final boolean showCountdown;
    private final ItemClickListener listener;
    /**
     * Last bound item; the timer callbacks match their tag against its hash code.
     */
    private GoodsDetailModel goods;

    /**
     * @param sourceType 来源页面类型
     */
    public NormalHomeGoodViewHolder(ViewGroup parent, RecyclerArrayAdapter<GoodsDetailModel> adapter
            , boolean showCountdown, int sourceType, ItemClickListener listener, OnGuessItemListener guessListener) {
        // Views are looked up once here, so the item_normal_goods layout must contain every id
        // used. The context is taken from the parent for later navigation.
        super(adapter, parent, R.layout.item_normal_goods);
        this.showCountdown = showCountdown;
        this.sourceType = sourceType;
        this.listener = listener;
        this.guessListener = guessListener;
        context = parent.getContext();
        mainImage = $(R.id.img_main);
        cardView = $(R.id.cardView);
        goodsImage = $(R.id.img_goods);
        titleView = $(R.id.tv_title);
        tagsView = $(R.id.label_view);
        hotImage = $(R.id.img_hot);
        placeholderLayout = $(R.id.rl_placehold);
        CardTagsView cardTagsView = $(R.id.tv_card_tags);
        priceTagView = $(R.id.price_tag_view);
        countdownLayout = $(R.id.ll_countdown);
        countdownText = $(R.id.tv_countdown);
        titleIcon = $(R.id.iv_title_icon);
        priceTopTagView = $(R.id.priceTopTagView);
        imgBottomTagView = $(R.id.imgBottomTagView);
    }

    /**
     * A non-empty jump URL wins and opens the item's banner. Otherwise type 3 items open auction
     * detail and all others open goods detail. Each non-null listener is notified after the jump
     * on every path.
     */
    private void onItemClick(GoodsDetailModel goods, View view) {
        if (!TextUtils.isEmpty(goods.getJumpUrl())) {
            SchemeUtil.jumpByBanner(context, goods.getBannerModel());
        } else if (TextUtils.isEmpty(String.valueOf(goods.getType())) || goods.getType() != 3) {
            if (sourceType == 0) {
                WWDZRouterJump.toGoodsDetail(context, String.valueOf(goods.getItemId()), false, sourceType,
                        goods.getShopId(), goods.getmTraceQRQMBean(),
                        getAdapterPosition(), 1002, "guessLike");
            } else {
                WWDZRouterJump.toGoodsDetail(context, String.valueOf(goods.getItemId()),false, 1,
                        null, goods.getmTraceQRQMBean(),getAdapterPosition(),
                        1002, "guessLike");
            }
        } else {
            if (sourceType == 0) {
                WWDZRouterJump.toAuctionDetail(context, String.valueOf(goods.getItemId()),
                        false, sourceType, goods.getShopId(),goods.getmTraceQRQMBean(),
                        getAdapterPosition(),1002, "guessLike");
            } else {
                WWDZRouterJump.toAuctionDetail(context, String.valueOf(goods.getItemId()),false, 1,
                        null, goods.getmTraceQRQMBean(), getAdapterPosition(),
                        1002, "guessLike");
            }
        }

        if (listener != null) {
            listener.onItemClick(NormalHomeGoodViewHolder.this, getDataPosition());
        }
        if (guessListener != null) {
            guessListener.onGuessItemClick(getDataPosition(), goods.getCid(), goods.getItemId());
        }
    }

    /** 绑定价格左上角标签 */
    private void bindPriceTags(GoodsDetailModel data) {
        // Hidden first so that a tag from a previous bind disappears when this item has none; only
        // the first tag in the list is shown.
        priceTopTagView.setVisibility(View.GONE);
        if (ValueUtils.isNotEmptyCollection(data.getPriceTopTagList())) {
            WwdzCommonTagView.CommonTagModel priceTopTagModel = data.getPriceTopTagList().get(0);
            priceTopTagView.setData(priceTopTagModel);
            priceTopTagView.setVisibility(View.VISIBLE);
        }
    }

    /** 绑定图片底部标签 */
    private void bindBottomTags(GoodsDetailModel data) {
        // Shows only the first tag and never hides the view, so setData hides it before calling
        // this.
        if (ValueUtils.isNotEmptyCollection(data.getImgBottomTagList())) {
            ViewUtils.setVisibleIf(imgBottomTagView, true);
            WwdzCommonTagView.CommonTagModel imgBottomModel = data.getImgBottomTagList().get(0);
            imgBottomTagView.setData(imgBottomModel);
        }
    }

    @Override
    public void setData(final GoodsDetailModel data) {
        try {
            this.goods = data;
            // 拿到item的适配参数对象
            ViewGroup.LayoutParams mainLP = mainImage.getLayoutParams();
            ViewGroup.LayoutParams goodLP = goodsImage.getLayoutParams();
            ViewGroup.LayoutParams hotLP = hotImage.getLayoutParams();
            // 找到goodImage的高度和宽度
            double goodWidth = ScreenUtils2.getRealScreenWidth(goodsImage.getContext()) / 2.0 - ScreenUtils2.dpToPx(goodsImage.getContext(), 18f);
            // Without server dimensions the image becomes a center-cropped square of that width.
            if (data.getWidth() == 0 || data.getHeight() == 0) {
                goodLP.width = (int) ((ViewUtil.getScreenWidth() - ScreenUtils2.dp2px(36f)) / 2);
                goodLP.height = (int) goodWidth;
                goodsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // Height scales by the server aspect ratio and is then clamped. For example,
                // 400x800 gives a ratio of 2 and a height of 972px; with imgMaxSize 300dp (900px
                // at density 3) it is capped to 900 and fitted, and below imgMinSize it is raised
                // and cropped. A zero max or min turns that bound off.
                float ratio = (float) data.getHeight() / data.getWidth();
                double goodHeight = goodWidth * ratio;
                if (data.getImgMaxSize() > 0 && goodHeight > ScreenUtils2.dp2px(data.getImgMaxSize())) {
                    goodLP.width = (int) ((ViewUtil.getScreenWidth() - ScreenUtils2.dp2px(36f)) / 2);
                    goodLP.height = ScreenUtils2.dp2px(data.getImgMaxSize());
                    goodsImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else if (data.getImgMinSize() > 0 && goodHeight < ScreenUtils2.dp2px(data.getImgMinSize())) {
                    goodLP.width = (int) ((ViewUtil.getScreenWidth() - ScreenUtils2.dp2px(36f)) / 2);
                    goodLP.height = ScreenUtils2.dp2px(data.getImgMinSize());
                    goodsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    goodLP.width = (int) ((ViewUtil.getScreenWidth() - ScreenUtils2.dp2px(36f)) / 2);
                    goodLP.height = (int) goodHeight;
                    goodsImage.setScaleType(ImageView.ScaleType.CENTER);
                }
            }
            // Main and hot images default to a square of the target width; the jump URL branch
            // below can resize the main image again.
            mainLP.height = hotLP.height = (int) goodWidth;
            goodsImage.setLayoutParams(goodLP);
            hotImage.setLayoutParams(hotLP);
            mainImage.setLayoutParams(mainLP);
            // 有跳转链接时隐藏占位布局，显示主图
            if (!TextUtils.isEmpty(data.getJumpUrl())) {
                // Both branches set both views, so a recycled card always ends with exactly one of
                // them visible.
                placeholderLayout.setVisibility(View.GONE);
                mainImage.setVisibility(View.VISIBLE);
                if (data.getWidth() > 0 && data.getHeight() > 0) {
                    // The main image uses the same half-screen width but keeps the server aspect
                    // ratio with no clamping. For example, a 486px width for a 400x800 image gives
                    // a height of 972px.
                    int mainImageWidth = ScreenUtils2.getRealScreenWidth(goodsImage.getContext()) / 2 - ScreenUtils2.dpToPx(goodsImage.getContext(), 18f);
                    float ratio = (float) mainImageWidth * 1.0f / data.getWidth();
                    int mainImageHeight = (int) (ratio * data.getHeight());
                    mainLP.width = mainImageWidth;
                    mainLP.height = mainImageHeight;
                    mainImage.setLayoutParams(mainLP);
                }
                ImageLoader.RequestBuilder imageUrl = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage());
                imageUrl.setPlaceholderRes(R.mipmap.base_icon_placeheld_big);
                ImageLoader.load(imageUrl.build(), mainImage);
            } else {
                //图片资源
                placeholderLayout.setVisibility(View.VISIBLE);
                mainImage.setVisibility(View.GONE);
            }
            // The goods image is loaded on every bind, even when the main image above already
            // shows the same URL.
            ImageLoader.RequestBuilder imageUrl = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage());
            imageUrl.setPlaceholderRes(R.mipmap.base_icon_placeheld_big);
            ImageLoader.load(imageUrl.build(), goodsImage);
            // The hot image is hidden on an empty URL so a recycled card drops the previous item's
            // badge.
            if (!TextUtils.isEmpty(data.getHotImage())) {
                hotImage.setVisibility(View.VISIBLE);
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getHotImage()).build(), hotImage);
            } else {
                hotImage.setVisibility(View.GONE);
            }

            titleView.setText(data.getTitle());
            // Only the first title-left tag is used, and only when it has an icon URL.
            if (data.getTitleLeftTagList() != null && !data.getTitleLeftTagList().isEmpty() && ValueUtils.isNotEmptyText(data.getTitleLeftTagList().get(0).getIconUrl())) {
                ViewUtils.setVisibleIf(titleIcon, true);
                ImageLoader.RequestBuilder iconUrl = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getTitleLeftTagList().get(0).getIconUrl());
                // Original size is requested so the target sees the icon's real dimensions for the
                // ratio below.
                iconUrl.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                ImageLoader.loadTarget(iconUrl.build(), new ImageViewTarget<Drawable>(titleIcon) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        // Bitmap and WebP icons are scaled to 16dp high while keeping their ratio.
                        // For example, a 64x32 icon at density 3 becomes 48px high and 96px wide.
                        // Other drawable types are set as they are.
                        if (resource instanceof BitmapDrawable || resource instanceof WebpDrawable) {
                            // 图像宽高比
                            float ratioW = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                            // 根据高度来设置图像宽高
                            int iconHeight = ScreenUtils2.dpToPxInt(getContext(), 16);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleIcon.getLayoutParams();
                            lp.width = (int) (iconHeight * ratioW);
                            lp.height = iconHeight;
                            titleIcon.setLayoutParams(lp);
                            titleIcon.setAdjustViewBounds(true);
                            titleIcon.setImageDrawable(resource);
                        } else {
                            titleIcon.setImageDrawable(resource);
                        }
                    }
                });
            } else {
                ViewUtils.setVisibleIf(titleIcon, false);
            }
            String price = data.getSalePrice();
            // An empty price hides the price view. A non-numeric one hides it too, is reported and
            // binding continues.
            priceTagView.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(price)) {
                try {
                    priceTagView.setPrice(Double.parseDouble(price));
                } catch (NumberFormatException e) {
                    priceTagView.setVisibility(View.GONE);
                    CrashReport.postCatchedException(e);
                }
            }

            // 左上角价格标签
            bindPriceTags(data);

            // 图片底部标签
            imgBottomTagView.setVisibility(View.GONE);

            // Runs on every bind before the type check, so every item goes through the cancel path
            // and not just auctions; a timer is then started only when the countdown is shown.
            cancelTimerTask(data);
            if (data.getType() == 3) {
                countdownLayout.setVisibility(showCountdown || data.isShowTime() ? View.VISIBLE : View.GONE);
                if (showCountdown || data.isShowTime()) {
                    startTimerTask(data);
                    // 底部标签：在有倒计时 和 标题底部标签间 仅显示其一
                } else {
                    // 图片底部标签
                    bindBottomTags(data);
                }
            } else {
                countdownLayout.setVisibility(View.GONE);
                // 图片底部标签
                bindBottomTags(data);
            }
            if (data.getType() == 3) {
                // Auction price type 1001 also shows the bid count and capped price; every other
                // item uses type 1002.
                priceTagView.setAuctionInfo(data.getAuctionCount(), data.getCappedPrice());
                priceTagView.setType(1001);
            } else {
                priceTagView.setType(1002);
            }
            // Below-title tags show only for a non-empty list; otherwise the view is hidden so
            // stale tags do not linger.
            if(data.getTitleBelowTagList() != null && data.getTitleBelowTagList().size() > 0){
                tagsView.setVisibility(View.VISIBLE);
                tagsView.setShowCommonTagListData(data.getTitleBelowTagList());
            } else {
                tagsView.setVisibility(View.GONE);
            }
            // Each bind replaces the listener, so a click acts on the item currently bound.
            cardView.setOnClickListener(v -> onItemClick(data, v));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onTimerFinish(String tag) {
        // Timers are tagged with the model's hash code as a string; callbacks for other items are
        // ignored.
        if (goods != null && TextUtils.equals(tag, goods.hashCode() + "")) {
            countdownText.setText("已截拍");
        }
    }

    @Override
    public void onTimerTicks(String tag, long remainTime) {
        if (goods != null && TextUtils.equals(tag, goods.hashCode() + "")) {
            // Remaining time arrives in milliseconds and is formatted in whole seconds; for
            // example, 3,725,000ms becomes 3725s. An empty format result falls back to a zero
            // minutes and seconds text.
            String time = WwdzDateUtils.formatChineseDuration(remainTime / 1000);
            StringBuilder timeDesc = new StringBuilder().append("距截拍:");
            if (!TextUtils.isEmpty(time)) {
                timeDesc.append(time);
            } else {
                timeDesc.append("00分00秒");
            }
            countdownText.setText(timeDesc.toString());
        }
    }

    /**
     * Receives the data position, category id and item id after every card click.
     */
    public interface OnGuessItemListener {
        void onGuessItemClick(int position, String categoryId, String goodsId);
    }

}
