/*
 * Builds one card of a horizontal home-page strip showing an item image, title, price and a second
 * line of text. The constructors inflate the layout at once and size the image as a square derived
 * from the screen width. bind then fills the views from a GoodsDetailModel. For type 1 the second
 * line is a struck-through original price; for any other type it shows an auction price and an end
 * time. bind also wires a click that opens the matching detail page through BusinessRouter. Every
 * method first asks the Robust PatchProxy whether a hot patch replaces it, and returns early if
 * so.
 */
package com.torbenia.wwdz.ui.home.view.child;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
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
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class HomeChildView extends RelativeLayout {
    /**
     * Robust redirect read by every PatchProxy.proxy call in this class; while no patch is
     * installed the checks report unsupported and the normal bodies run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageView auctionImage;
    private TextView titleText;
    private TextView priceText;
    private TextView timeText;
    private TextView moreText;
    private OnQueryMoreListener queryMoreListener;
    private RelativeLayout auctionLayout;
    /**
     * Built in adjustSizes with the computed square size, so it is only ready after initView; bind
     * hands it to the image loader for every item.
     */
    private RequestOptions imageOptions = null;

    public HomeChildView(Context context) {
        this(context, null);
    }

    public HomeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and sizing run inside the constructor, so all child views exist before the
        // first bind call.
        initView();
    }

    public interface OnQueryMoreListener {
        void onQueryMore();
    }

    public void setOnQueryMoreInterface(OnQueryMoreListener onQueryMoreListener) {
        queryMoreListener = onQueryMoreListener;
    }


    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout's views to this RelativeLayout, so
        // the findViewById lookups below find the new children.
        View inflate = View.inflate(getContext(), R.layout.module_view_home_child_auction, this);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_home_auction);
        this.auctionLayout = relativeLayout;
        this.auctionImage = (ImageView) inflate.findViewById(R.id.iv_home_auction_image);
        this.titleText = (TextView) inflate.findViewById(R.id.tv_home_auction_title);
        this.priceText = (TextView) inflate.findViewById(R.id.tv_home_auction_price);
        this.timeText = (TextView) inflate.findViewById(R.id.tv_home_auction_time);
        this.moreText = (TextView) inflate.findViewById(R.id.tv_home_more);
        // Has to run after the lookups because it reads and rewrites the layout params of
        // auctionImage and moreText.
        adjustSizes();
    }

    private void adjustSizes() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.auctionImage.getLayoutParams();
        int padding = ScreenUtils2.dp2px(getContext(), 24.0f);
        // The image side is the screen width minus 24dp, divided by 3.2. For example, a 1080px
        // screen at density 3 gives (1080 - 72) / 3.2 = 315px.
        int size = (int) ((ScreenUtils2.getScreenWidth(getContext()) - padding) / 3.2d);
        layoutParams.width = size;
        layoutParams.height = size;
        this.auctionImage.setLayoutParams(layoutParams);
        // The load request targets exactly size by size pixels, uses the list placeholder and
        // error images, and dontAnimate turns off the fade when the image arrives.
        this.imageOptions = ImageOptions.create(getContext(), R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error, new int[]{size, size}, ScreenUtils2.dp2px(2.0f)).dontAnimate();
        ViewGroup.LayoutParams layoutParams2 = this.moreText.getLayoutParams();
        // The more label is 1.7 times the image side tall; with a 315px image that is (int) 535.5
        // = 535px.
        layoutParams2.height = (int) (size * 1.7d);
        this.moreText.setLayoutParams(layoutParams2);
    }

    @SuppressLint({"SetTextI18n"})
    public void bind(GoodsDetailModel goodsDetailModel, int type, int position, int count) {
        // The boxed Integers only carry the arguments to a possible patch; without one, binding
        // continues below.
        if (PatchProxy.proxy(new Object[]{goodsDetailModel, new Integer(type), new Integer(position), new Integer(count)}, this, patchRedirect, false, 5396, new Class[]{GoodsDetailModel.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.getInstance().load(getContext(), goodsDetailModel.getImage(), this.auctionImage, this.imageOptions);
        this.titleText.setText(goodsDetailModel.getTitle());
        // Visibilities are reset on every bind because an earlier auction bind with a zero end
        // time may have left timeText INVISIBLE.
        this.auctionLayout.setVisibility(View.VISIBLE);
        this.moreText.setVisibility(View.GONE);
        this.timeText.setVisibility(View.VISIBLE);
        // The plain sale price is set first; the non-1 branch below overwrites it with an auction
        // price built from the start and sale prices.
        this.priceText.setText(DensityUtil.formatPrice(getContext(), goodsDetailModel.getSalePrice()));
        if (type == 1) {
            goodsDetailModel.getBuyEarnMoney();
            // An empty original price leaves the line blank rather than showing the currency sign
            // alone.
            if (TextUtils.isEmpty(goodsDetailModel.getOriginPrice())) {
                this.timeText.setText("");
            } else {
                this.timeText.setText("¥" + goodsDetailModel.getOriginPrice());
            }
            this.timeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            goodsDetailModel.getCommissionRate();
            this.priceText.setText(DensityUtil.formatAuctionPrice(getContext(), goodsDetailModel.getStartPrice(), goodsDetailModel.getSalePrice()));
            // A 0 end time hides the line but keeps its space.
            if (goodsDetailModel.getLast() == 0) {
                this.timeText.setVisibility(View.INVISIBLE);
            } else {
                // A timestamp falling today is shown as "今日" plus HH:mm; any other day uses the
                // "MM月dd日 HH:mm" pattern. Both forms end with the " 结束" suffix.
                this.timeText.setText((!WwdzDateUtils.isToday(ValueUtils.toLong(goodsDetailModel.getLast())) ? WwdzDateUtils.formatTimestamp(ValueUtils.toLong(goodsDetailModel.getLast()), "MM月dd日 HH:mm") : "今日" + WwdzDateUtils.formatTimestamp(ValueUtils.toLong(goodsDetailModel.getLast()), "HH:mm")) + " 结束");
            }
        }
        // The lambda captures type and goodsDetailModel from this call, so a later bind replaces
        // the listener with one aimed at the new item.
        this.auctionLayout.setOnClickListener(view -> HomeChildView.this.openDetail(type, goodsDetailModel, view));
    }

    private void openDetail(int type, GoodsDetailModel goodsDetailModel, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), goodsDetailModel, view}, this, patchRedirect, false, 5397, new Class[]{Integer.TYPE, GoodsDetailModel.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type 1 opens the goods detail page; every other type, including 2 from
        // HomeHorizontalView, opens the auction detail page. Both pass the item id as a string
        // plus the model's trace bean.
        if (type == 1) {
            BusinessRouter.openGoodsDetail(getContext(), String.valueOf(goodsDetailModel.getItemId()), false, 1, null, goodsDetailModel.getmTraceQRQMBean());
        } else {
            BusinessRouter.openAuctionDetail(getContext(), String.valueOf(goodsDetailModel.getItemId()), 1, null, goodsDetailModel.getmTraceQRQMBean());
        }
    }
}
