/*
 * Shows the header of a delivery-management order: an optional top image, an ellipsized title and
 * an optional seller level icon, all read from the order's OrderTopVO. The whole view is hidden
 * when that object is null. Each image is shown or hidden before anything is loaded into it, so a
 * reused view drops a previous order's images when the new order lacks them. setData is a shortcut
 * into bindOrder.
 */
package com.torbenia.wwdz.ui.delivery.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.order.model.OrderTopVO;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.player.util.LevelIconProvider;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 发货管理顶部View
 */
public class OrderDeliveryManagerTopView extends FrameLayout {

    private final ImageView topImageView;
    private final TextView titleView;
    private final ImageView levelImageView;

    public OrderDeliveryManagerTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDeliveryManagerTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot set to true puts the layout's children directly inside this
        // FrameLayout, which is why the findViewById lookups below must run after this call.
        LayoutInflater.from(context).inflate(R.layout.include_order_manager_top_view, this, true);
        topImageView = findViewById(R.id.iv_order_top_image);
        titleView = findViewById(R.id.tv_order_top_title);
        levelImageView = findViewById(R.id.iv_order_seller_level);
    }
    
    /**
     * 绑定Model数据，简化方法
     */
    public void setData(ShopOrderModel shopOrderModel) {
        bindOrder(shopOrderModel, false);
    }
    
    public void bindOrder(ShopOrderModel shopOrderModel, boolean isDeliveryNeedPay) {
        // The model itself must be non-null; a null model throws here, before any visibility is
        // changed.
        OrderTopVO orderTopVO = shopOrderModel.getOrderTopVO();
        // Hides the whole header for orders without top data; the early return below then leaves
        // the title and images as they were, unseen.
        ViewUtils.setVisible(this, orderTopVO != null);
        if (orderTopVO == null) {
            return;
        }
        ViewUtils.setVisible(topImageView, !TextUtils.isEmpty(orderTopVO.getTopImage()));
        if (!TextUtils.isEmpty(orderTopVO.getTopImage())) {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), orderTopVO.getTopImage());
            builder.setDontAnimate(true);
            ImageLoader.load(builder.build(), topImageView);
        }
        // The title is set on every bind, so a reused view never keeps a previous order's text.
        titleView.setText(CommonUtil.ellipsize(orderTopVO.getTopTitle()));
        ViewUtils.setVisible(levelImageView, orderTopVO.getUserLevel() != null);
        if (orderTopVO.getUserLevel() != null) {
            // The numeric level is turned into its decimal string (a level of 3 becomes "3") and
            // mapped to a local drawable.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromDrawable(getContext(), LevelIconProvider.getLevelDrawable(String.valueOf(orderTopVO.getUserLevel())));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), levelImageView);
        }
    }
}
