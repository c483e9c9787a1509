/*
 * Renders one goods card for a new-user offer strip: a square rounded cover, the name, the sale
 * price with a currency sign, and the original price struck through. initView inflates the layout
 * into this FrameLayout and sizes the cover once from the screen width. setData fills the texts
 * and installs a click on the cover. That click prefers the goods' common jump URL and otherwise
 * opens the goods detail page by item and shop id.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.NewUserEnjoyGoodsModel;
import com.torbenia.wwdz.util.image.ImageLoader;

public class NewUserEnjoyCarView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView imageView;
    private TextView nameView;
    private TextView oldPriceView;
    private TextView newPriceView;
    private FrameLayout coverFrame;

    public NewUserEnjoyCarView(Context context) {
        this(context, null);
    }

    public NewUserEnjoyCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // View.inflate with this as root attaches the card layout directly to this FrameLayout.
        View view = View.inflate(getContext(), R.layout.item_new_user_enjoy_cardview, this);
        imageView = view.findViewById(R.id.iv_image);
        nameView = view.findViewById(R.id.tv_name);
        oldPriceView = view.findViewById(R.id.tv_old_price);
        newPriceView = view.findViewById(R.id.tv_new_price);
        coverFrame = view.findViewById(R.id.iv_frame);
        // Sizing runs once at construction, so it reflects the screen width at the moment each
        // card is created.
        adjustCoverSize();
    }

    /**
     * 适配宽高
     */
    private void adjustCoverSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Four cards fit across the screen after 55dp of total padding: with a 1080-px screen
        // where dp2px(55) gives 165, each cover is (1080-165)/4 = 228 px square after integer
        // truncation.
        int screenWidth = ScreenUtils2.getScreenWidth(getContext());
        int padding = ScreenUtils2.dp2px(55.0F);
        int itemWidth = (screenWidth - padding) / 4;
        ViewGroup.LayoutParams layoutParams = coverFrame.getLayoutParams();
        // The cast requires coverFrame's parent to be a RelativeLayout; any other parent makes it
        // throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
        params.width = itemWidth;
        params.height = itemWidth;
        coverFrame.setLayoutParams(params);
    }

    /**
     * 设置数据
     *
     * @param newUserEnjoyGoodsModel 数据源
     */
    public void setData(final NewUserEnjoyGoodsModel newUserEnjoyGoodsModel) {
        if (PatchProxy.proxy(new Object[]{newUserEnjoyGoodsModel}, this, changeQuickRedirect, false, 5308, new Class[]{NewUserEnjoyGoodsModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty image URL skips loading, so the view keeps its previous image.
        String image = newUserEnjoyGoodsModel.getImage();
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.getInstance().loadRoundedImage(getContext(), image, imageView, 6);
        }
        String title = newUserEnjoyGoodsModel.getTitle();
        nameView.setText(title);

        // The sale price gets a ￥ prefix, while the original price below is shown as returned,
        // with no prefix added.
        newPriceView.setText("￥" + newUserEnjoyGoodsModel.getSalePrice());

        oldPriceView.setText(newUserEnjoyGoodsModel.getOriginPrice());
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the cover is clickable, and the model is captured at bind time; each setData call
        // replaces the prior listener.
        coverFrame.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5309, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String itemCommonJumpUrl = newUserEnjoyGoodsModel.getItemCommonJumpUrl();
                // A non-empty common jump URL takes priority and is wrapped in a new BannerModel
                // so it follows the same SchemeUtil routing as banners; only without it does the
                // card fall back to the goods detail page.
                if (!TextUtils.isEmpty(itemCommonJumpUrl)) {
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.setJumpUrl(itemCommonJumpUrl);
                    SchemeUtil.jumpByBanner(getContext(), bannerModel);
                } else {
                    int itemId = newUserEnjoyGoodsModel.getItemId();
                    int shopId = newUserEnjoyGoodsModel.getShopId();
                    // Both ids are passed as strings, with 0 as the third argument.
                    BusinessRouter.openGoodsDetail(getContext(), String.valueOf(itemId), 0, String.valueOf(shopId));
                }
            }
        });

    }

}
