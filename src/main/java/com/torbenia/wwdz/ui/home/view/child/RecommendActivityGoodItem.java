/*
 * Renders one goods cell in the recommended-activity area. initView inflates the layout, and
 * resizeViews then sizes the image, corner badge and text widths to one third of the screen width
 * less 30dp and prepares the image options. setData fills the cell in one of two modes chosen by
 * the model's type. Auction mode shows a formatted auction price and an end time; fixed-price mode
 * shows a sale price and a struck-through original price. In both modes setData replaces the click
 * listener so that a tap opens the matching detail page.
 */
package com.torbenia.wwdz.ui.home.view.child;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class RecommendActivityGoodItem extends LinearLayout {

    /**
     * Patch hook. When a patch is installed, PatchProxy.proxy reports the call as supported and
     * the method returns early.
     */
    public static ChangeQuickRedirect patchRedirect;
    // 商品主图
    private ImageView goodImage;
    // 商品主图角标
    private ImageView cornerImage;
    // 商品价格
    private TextView priceView;
    // 商品结束时间
    private TextView endTimeView;
    // 商品原价
    private TextView originPriceView;
    // 商品标题
    private TextView titleView;
    // 商品赚
    private TextView commissionView;
    // 主视图
    private View contentView;
    /**
     * This is set in resizeViews rather than at declaration, so it is non-null only after initView
     * has run. Both constructors run initView before any setData.
     */
    private RequestOptions imageOptions = null;

    public RecommendActivityGoodItem(Context context) {
        this(context, null);
    }

    public RecommendActivityGoodItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化布局
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 依附Main view主视图
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_recommend_activity_good_area_, this, true);
        goodImage = contentView.findViewById(R.id.img_good_image);
        cornerImage = contentView.findViewById(R.id.img_corner);
        priceView = contentView.findViewById(R.id.tv_good_price);
        endTimeView = contentView.findViewById(R.id.tv_good_endtime);
        originPriceView = contentView.findViewById(R.id.tv_good_price_origin);
        titleView = contentView.findViewById(R.id.tv_good_title);
        commissionView = contentView.findViewById(R.id.tv_good_commission);
        // This must follow the findViewById calls, because resizeViews reads and edits the layout
        // params of goodImage and cornerImage.
        resizeViews();
    }

    /**
     * 按水平留量重新设置宽度
     */
    private void resizeViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        imageOptions = ImageOptions.roundedCorners(ScreenUtils2.dp2px(2f)).dontAnimate();
        // 屏幕宽度减去 30 后三等分
        int width = (ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(30f)) / 3;
        // The params from the inflated layout are edited in place and then set back, so the view
        // requests a new layout with the new size.
        ViewGroup.LayoutParams layoutParams = goodImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        goodImage.setLayoutParams(layoutParams);

        layoutParams = cornerImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        cornerImage.setLayoutParams(layoutParams);
        // The title and end time are capped to the image width, so long text does not widen the
        // cell past the image.
        titleView.setMaxWidth(width);
        endTimeView.setMaxWidth(width);
    }

    /**
     * 设置商品数据
     */
    public void setData(final GoodsDetailModel model) {
        // Visibility of cornerImage, originPriceView and endTimeView is set on every path, so a
        // reused cell does not carry these over from a previous model.
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 5446, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.getInstance().loadImage(getContext(), model.getImage(), goodImage, imageOptions);
        // 角标
        if (model.getItemType() != 1 && !TextUtils.isEmpty(model.getHotImage())) {
            cornerImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(cornerImage.getContext(), model.getHotImage(), cornerImage);
        } else {
            cornerImage.setVisibility(View.GONE);
        }

        titleView.setText(model.getTitle());
        // Type 3 takes the auction path; every other type takes the fixed-price path.
        if (model.getType() == 3) {
            // 拍买
            priceView.setText(DensityUtil.formatAuctionPrice(getContext(), model.getStartPrice(), model.getSalePrice()));
            originPriceView.setVisibility(View.GONE);
            endTimeView.setVisibility(View.VISIBLE);
            // 0 means there is no end time to show.
            if (model.getLast() != 0) {
                String endTime = "";
                if (WwdzDateUtils.isToday(model.getLast())) {
                    // Example: an end time later today shows as "今日14:30", which then gets 结束
                    // appended.
                    endTime = "今日" + WwdzDateUtils.formatTimestamp(model.getLast(), "HH:mm");
                } else {
                    endTime = WwdzDateUtils.formatTimestamp(model.getLast(), "MM月dd日 HH:mm");
                    // Only the month's leading zero is stripped and the day keeps its zero, so
                    // "03月05日 14:30" becomes "3月05日 14:30".
                    if (endTime.startsWith("0")) {
                        endTime = endTime.substring(1);
                    }
                }
                if (!TextUtils.isEmpty(endTime)) {
                    // replaceAll removes every space, so "3月05日 14:30" becomes "3月05日14:30" and is
                    // shown as "3月05日14:30结束".
                    endTime = endTime.replaceAll(" ", "");
                }
                endTimeView.setText(endTime + "结束");
            } else {
                endTimeView.setVisibility(View.GONE);
            }
            // Earnings are touched only when AccountUtil.getInstance().isSeniorPlayer() is true. Otherwise commissionView
            // is left as it was.
            if (AccountUtil.getInstance().isSeniorPlayer()) {
                // 佣金
                if (!TextUtils.isEmpty(model.getCommissionRate())) {
                    commissionView.setText("赚 " + model.getCommissionRate());
                    commissionView.setVisibility(View.VISIBLE);
                } else {
                    commissionView.setVisibility(View.GONE);
                }
            }
            // The listener is set inside each branch and replaces any listener from an earlier
            // bind, so a tap follows the current model's type.
            setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;
                /**
                 * 点击跳转
                 */
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5447, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 跳转拍买
                    BusinessRouter.toAuctionDetail(getContext(), model.getItemId() + "", false, 1, model.getShopId());
                }
            });
        } else {
            // 一口价
            priceView.setText(DensityUtil.formatPrice(getContext(), model.getSalePrice()));
            if (!TextUtils.isEmpty(model.getOriginPrice())) {
                originPriceView.setVisibility(View.VISIBLE);
                originPriceView.setText(model.getOriginPrice());
                // The later setFlags call replaces these flags, so the text ends up struck through
                // and anti-aliased, not underlined.
                originPriceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                originPriceView.getPaint().setAntiAlias(true);
                originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                originPriceView.setVisibility(View.GONE);
            }
            endTimeView.setVisibility(View.GONE);
            if (AccountUtil.getInstance().isSeniorPlayer()) {
                // 佣金
                if (!TextUtils.isEmpty(model.getBuyEarnMoney() + "")) {
                    commissionView.setText("赚 ￥ " + model.getBuyEarnMoney());
                    commissionView.setVisibility(View.VISIBLE);
                } else {
                    commissionView.setVisibility(View.GONE);
                }
            }
            // This is the same replacement as on the auction path, but the tap opens the goods
            // detail page with the item id as a string.
            setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;
                /**
                 * 点击跳转
                 */
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5448, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 跳转一口价
                    BusinessRouter.toGoodsDetail(getContext(), String.valueOf(model.getItemId()), 1, null);
                }
            });
        }

    }
}
