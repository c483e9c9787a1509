/*
 * Shows one flash-sale item card on the home page: image, title, subtitle and price, plus a header
 * strip that only the first card shows. bindItem fills the views and wires two taps. Tapping the
 * card opens the goods detail page. The buy button first requests the item's details from the
 * server, then opens the order account page for the id in the response. Image options are built
 * once in initView from the screen width and a fixed 125 dp height.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

/**
 * 首页限时抢购
 *
 * @文件名: RushToBuyView
 */
public class RushToBuyView extends RelativeLayout {
    /**
     * Each method body runs only when PatchProxy.proxy(...).isSupported is false, so a registered
     * redirect can replace it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ImageView hotImage;
    private TextView itemTitleText;
    private TextView itemTipText;
    private TextView priceText;
    private TextView rushButton;
    private RelativeLayout limitParent;
    private View limitLine;
    /**
     * Target image size passed to ImageOptions.buildOptions. Both values stay 0 when
     * ScreenUtils2.getScreenSize returns null.
     */
    private int screenWidth;
    private int imageHeight;
    private LinearLayout limitContainer;
    private RequestOptions imageOptions = null;

    public RushToBuyView(Context context) {
        this(context,null);
    }

    public RushToBuyView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RushToBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5327, new Class[0], Void.TYPE).isSupported) {
            // Inflating with this view as root attaches the layout's children here, so the
            // findViewById calls below search them.
            inflate(context, R.layout.layout_rush_to_bush, this);
            limitContainer = (LinearLayout)findViewById(R.id.ll_limit_parent);
            hotImage = (ImageView) findViewById(R.id.iv_hot_img);
            itemTitleText = (TextView) findViewById(R.id.tv_item_title);
            itemTipText = (TextView) findViewById(R.id.tv_item_tip);
            priceText = (TextView) findViewById(R.id.tv_price);
            rushButton = (TextView) findViewById(R.id.tv_rush_to_buy);
            limitParent = (RelativeLayout) findViewById(R.id.rl_limit_par);
            limitLine = findViewById(R.id.v_limit_line);
            Point point = ScreenUtils2.getScreenSize(getContext());
            if (point != null) {
                this.screenWidth = point.x;
                this.imageHeight = ScreenUtils2.dp2px(125.0F);
            }
            // Built once per view and reused on every bindItem. The size array is {screenWidth,
            // imageHeight}, a 2 dp value is converted to px, and Glide's load animation is turned
            // off.
            this.imageOptions = ImageOptions.buildOptions(context, R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error, new int[]{this.screenWidth, this.imageHeight}, ScreenUtils2.dp2px(2.0F), true).dontAnimate();
        }
    }

    public void bindItem(HomeHeadModel.LimitItems items,int i) {
        if (!PatchProxy.proxy(new Object[]{items,new Integer(i)}, this, changeQuickRedirect, false, 5328, new Class[]{HomeHeadModel.LimitItems.class,Integer.TYPE}, Void.TYPE).isSupported) {
            // i is the card's position, and only position 0 shows limitContainer. Setting GONE for
            // every other position also hides the header on a view that was earlier bound at
            // position 0.
            if(i == 0){
                limitContainer.setVisibility(VISIBLE);
            }else{
                limitContainer.setVisibility(GONE);
            }
            ImageLoader.getInstance().loadImage(getContext(),items.getImage(), hotImage, imageOptions);
            itemTitleText.setText(items.getItemTitle());
            itemTipText.setText(items.getItemSubTitle());
            priceText.setText(items.getPrice());
            // Both listeners are replaced on every bind and capture this items object, so a reused
            // view acts on the item it was bound to last.
            limitParent.setOnClickListener((View view) -> {
                navigateToItem(items, view);
            });
            rushButton.setOnClickListener((View view) -> {
                onRushButtonClick(items, view);
            });
        }
    }

    private void navigateToItem(HomeHeadModel.LimitItems limitItems, View view) {
        if (!PatchProxy.proxy(new Object[]{limitItems, view}, this, changeQuickRedirect, false, 5331, new Class[]{HomeHeadModel.LimitItems.class, View.class}, Void.TYPE).isSupported) {
            // The item id is passed to the router as a String, with 1 and null as the remaining
            // arguments.
            BusinessRouter.toGoodsDetail(getContext(), String.valueOf(limitItems.getItemId()), 1, null);
        }
    }

    private void onRushButtonClick(HomeHeadModel.LimitItems limitItems, View view) {
        if (!PatchProxy.proxy(new Object[]{limitItems, view}, this, changeQuickRedirect, false, 5330, new Class[]{HomeHeadModel.LimitItems.class, View.class}, Void.TYPE).isSupported) {
            buyItem(limitItems.getItemId());
        }
    }

    /**
     * 购物
     */
    private void buyItem(final String itemId) {
        if (!PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 5329, new Class[]{String.class}, Void.TYPE).isSupported) {
            try {
                // The URL is GOODS_DETAIL with the item id appended. The order page is opened only
                // from the response, not from the tapped item directly.
                HttpClient.getInstance().request(ApiUrls.GOODS_DETAIL+itemId, new ResponseCallback<ResponseData<GoodsDetailModel>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<GoodsDetailModel>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5332, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            // Only code 1001 with non-null data counts as success; any other
                            // response does nothing and shows no message.
                            if (response.body().getCode() == 1001 && response.body().getData() != null) {
                                GoodsDetailModel data = response.body().getData();
                                if (!TextUtils.isEmpty(String.valueOf(data.getItemId()))) {
                                    // The id from the server response, not the tapped id, goes to
                                    // the order page with 1 as the second argument.
                                    OrderAccountActivity.goOrderAccount(String.valueOf(data.getItemId()), 1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<GoodsDetailModel>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5333, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            // super.onError runs first, then the exception's message is shown as a
                            // toast.
                            super.onError(response);
                            ToastUtils.show(response.getException().getMessage());
                        }
                    }
                });
            } catch (Exception exception) {
                // Catches only exceptions thrown while the request is being built or sent;
                // failures reported later arrive through onError.
                ToastUtils.show(exception);
            }
        }
    }
}
