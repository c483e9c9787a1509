/*
 * Shows one goods card in the high-return area. The constructor builds the image options and
 * inflates the layout, and setData then reads both. setData loads the image with rounded corners
 * and an error placeholder, and fills in the title, sale price and earnings text. It also wires
 * two taps: the share button posts an EventMessage carrying the model on the event bus, and a tap
 * anywhere else on the card opens a detail page chosen by the model's type.
 */
package com.torbenia.wwdz.ui.home.view.child;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class RecommedHighReturnGoodView extends LinearLayout {
    /**
     * Patch hook. When a patch is installed for a method, PatchProxy.proxy reports the call as
     * supported and the method returns at once, leaving the work to the patch. With no patch
     * installed, the normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageView goodImage;
    private TextView titleView;
    private TextView priceView;
    private TextView commissionView;
    private TextView shareView;
    private RequestOptions imageOptions = null;


    public RecommedHighReturnGoodView(Context context) {
        this(context, null);
    }

    public RecommedHighReturnGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is built before initView, so the options exist for every later setData.
        // DiskCacheStrategy.RESOURCE caches the decoded, transformed image rather than the source
        // data.
        imageOptions = ImageOptions.roundedCorners(ScreenUtils2.dp2px(2f)).error(R.mipmap.ic_load_list_placeholder).diskCacheStrategy( DiskCacheStrategy.RESOURCE).dontAnimate();
        initView();
    }

    /**
     * 初始化布局
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 依附Main view主视图
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_high_return_item, this, true);
        goodImage = (ImageView) root.findViewById(R.id.img_good_image);
        titleView = (TextView) root.findViewById(R.id.tv_good_title);
        priceView = (TextView) root.findViewById(R.id.tv_good_price);
        commissionView = (TextView) root.findViewById(R.id.tv_good_commission);
        shareView = (TextView) root.findViewById(R.id.tv_good_share);
    }

    /**
     * 设置数据
     */
    public void setData(final GoodsDetailModel model) {
        // model must be non-null. Each call replaces both click listeners, so they act on the most
        // recently bound model.
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 5441, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.getInstance().loadImage(getContext(), model.getImage(), goodImage, imageOptions);
        titleView.setText(model.getTitle());
        priceView.setText(model.getSalePrice());
        commissionView.setText("赚 ￥ " + model.getBuyEarnMoney());
        // The share button has its own listener, so it consumes its own taps and a share tap does
        // not also open the detail page.
        shareView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            /**
             * 点击分享按钮
             */
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5442, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                EventBusUtils.postEvent(new EventMessage(6006, model));
            }
        });
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            /**
             * 点击跳转
             */
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5443, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Type 3 routes to the auction detail page, passing the item id as a string and
                // the shop id. Any other type goes to the goods detail page.
                if (model.getType() == 3) {
                    // 跳转拍买
                    BusinessRouter.toAuctionDetail(getContext(), model.getItemId() + "", false, 1, model.getShopId());
                } else {
                    // 跳转一口价
                    BusinessRouter.toGoodsDetail(getContext(), String.valueOf(model.getItemId()), 1, null);
                }
            }
        });

    }
}
