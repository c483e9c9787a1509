/*
 * Renders a shop card with a logo, a name, up to two tag labels, a level view, an authentication
 * badge, three rating icons fetched from the server, and a follow button that either follows the
 * shop or opens it. setShopData is the entry point: it stores source and shopId, which later
 * clicks read, and starts the rating request. That request's callback updates the three rating
 * texts later. A successful follow does not change the button text here; it only notifies the
 * OnShopUpdateListener, if one is set.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.ui.goods.model.ShopDsrModel;
import com.torbenia.wwdz.ui.live.view.ShopLevelView;
import com.torbenia.wwdz.ui.shop.model.ShopInfoModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.image.ImageLoader;

// 商品信息--店铺
public class ItemShopView extends RelativeLayout {
	private ImageView logoImage;
	private TextView nameText;
	private TextView followText;
	private RelativeLayout rootLayout;
	private ImageView levelLogo;
	private TextView identifyText;
	private TextView flagText;
	private TextView descriptionText;
	private TextView serviceText;
	private TextView logisticsText;
	/**
	 * Set only through updateFollowState. It decides whether a tap on the follow button opens the
	 * shop or sends a follow request.
	 */
	private boolean following;
	/**
	 * Null until setShopData runs, and openShop does not route while it is null.
	 */
	private String shopId;
	private ShopLevelView levelView;
	/**
	 * Passed to AppConfig.getShopUrl together with shopId when the shop is opened.
	 */
	private int source;
	private OnShopUpdateListener updateListener;

	public ItemShopView(Context context) {
		this(context, null);
	}

	public ItemShopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemShopView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView(){
		View view = inflate(getContext(), R.layout.module_view_item_shop, this);
		rootLayout = view.findViewById(R.id.rl_item_shop);
		logoImage = view.findViewById(R.id.iv_item_shop_image);
		levelLogo = view.findViewById(R.id.iv_item_shop_level_logo);
		nameText = view.findViewById(R.id.tv_item_shop_name);
		levelView = view.findViewById(R.id.view_shop_level);
		followText = view.findViewById(R.id.tv_item_shop_follow);
		identifyText = view.findViewById(R.id.tv_item_shop_identify_text);
		flagText = view.findViewById(R.id.tv_item_shop_flag);
		descriptionText = view.findViewById(R.id.tv_item_shop_description);
		serviceText = view.findViewById(R.id.tv_item_shop_service);
		logisticsText = view.findViewById(R.id.tv_item_shop_logistics_service);

		bindClicks();
	}

	private void bindClicks(){
		ClickFilter.setSafeClickListener(rootLayout, view -> onRootClick(view));
		ClickFilter.setSafeClickListener(followText, view -> onFollowClick(view));
	}

	private void onRootClick(View view){
		openShop();
	}

	/**
	 * Example: authenticationType 1 passed to setShopData sets following to true, so this tap
	 * opens the shop. Any other value makes the tap send the follow request.
	 */
	private void onFollowClick(View view){
		if(following)
			openShop();
		else
			followShop();
	}

	private void followShop(){
		try {
			StringBuilder urlBuilder = new StringBuilder(ApiUrls.FOLLOW_SHOP)
					.append("?shopId=")
					.append(shopId);
			HttpClient.getInstance().request(urlBuilder.toString(), new ResponseCallback<ResponseData<String>>() {
				@Override
				public void onSuccess(Response<ResponseData<String>> response) {
					// 1001 is the code this view treats as success. The data field then holds the
					// text shown in the toast.
					if(response.body().getCode() == 1001){
						ToastUtil.show(response.body().getData());
						if(updateListener != null)
							updateListener.onShopUpdated();
					}
				}

				@Override
				public void onError(Response<ResponseData<String>> response) {
					super.onError(response);
				}
			});
		}catch (Exception e){

		}
	}

	private void openShop(){
		// Builds the shop page address from shopId and the stored source.
		if(!TextUtils.isEmpty(shopId))
			BusinessRouter.route(getContext(), AppConfig.getShopUrl(shopId, source));
	}

	//    商品信息--店铺获取描述相符、服务态度、物流服务数据
	private void getShopDsr(String shopUserId){
		// Ratings are requested by the shop owner's user id, not by the shop id.
		StringBuilder urlBuilder = new StringBuilder(ApiUrls.SHOP_DSR)
				.append("?shopUserId=" + shopUserId);
		HttpClient.getInstance().request(urlBuilder.toString(), new ResponseCallback<ResponseData<ShopDsrModel>>() {
			@Override
			public void onSuccess(Response<ResponseData<ShopDsrModel>> response) {
				// Both a 1001 code and non-null data are required; otherwise the three rating
				// texts keep their previous icons.
				if(response.body().getCode() == 1001 && response.body().getData() != null){
					ShopDsrModel dsrModel = response.body().getData();
					setDsrIcon(dsrModel.getProductFitLevel(), descriptionText);
					setDsrIcon(dsrModel.getCustomerServiceLevel(), serviceText);
					setDsrIcon(dsrModel.getDeliverySpeedLevel(), logisticsText);
				}
			}

			@Override
			public void onError(Response<ResponseData<ShopDsrModel>> response) {
				super.onError(response);
			}
		});
	}

	//    商品信息--店铺设置数据
	public void setShopData(int source, int authenticationType, ShopVo shopVo){
		this.source = source;
		// The ratings are applied in the request callback, not here.
		getShopDsr(shopVo.getUserId());
		shopId = shopVo.getShopId();
		nameText.setText(shopVo.getName());
		// Tag cases: with no tags, both labels are hidden. With one tag, it shows in identifyText
		// and flagText is hidden. With two, both show. With three or more, neither branch runs, so
		// both labels keep their previous state.
		if(shopVo.getTags() != null && shopVo.getTags().size() > 0){
			if(shopVo.getTags().size() == 1){
				identifyText.setText(((ShopInfoModel.TagsObj) shopVo.getTags().get(0)).getName());
				identifyText.setVisibility(VISIBLE);
				// INVISIBLE rather than GONE keeps the label's space in the layout.
				flagText.setVisibility(INVISIBLE);
			}else if(shopVo.getTags().size() == 2){
				identifyText.setText(((ShopInfoModel.TagsObj) shopVo.getTags().get(0)).getName());
				flagText.setText(((ShopInfoModel.TagsObj) shopVo.getTags().get(1)).getName());
				identifyText.setVisibility(VISIBLE);
				flagText.setVisibility(VISIBLE);
			}
		}else {
			identifyText.setVisibility(INVISIBLE);
			flagText.setVisibility(INVISIBLE);
		}
		ImageLoader.getInstance().loadLogo(logoImage.getContext(), shopVo.getLogo(), logoImage);
		// Only authenticationType 1 counts as already following.
		updateFollowState(authenticationType == 1);
		levelView.setShopLevel(shopVo.getLevel());
		setIconShopV(shopVo);
	}

	//    商品信息--店铺设置关注状态
	private void updateFollowState(boolean following){
		this.following = following;
		if(following)
			followText.setText("进店逛逛");
		else
			followText.setText("关注");
	}

	private void setIconShopV(ShopVo shopVo){
		// Type 2 gives the blue badge and type 1 the yellow one. Any other value leaves the badge
		// background as it was.
		if(shopVo.getAuthenticationType() == 2)
			levelLogo.setBackground(getResources().getDrawable(R.mipmap.icon_shop_v_blue));
		else if(shopVo.getAuthenticationType() == 1)
			levelLogo.setBackground(getResources().getDrawable(R.mipmap.icon_shop_v_yellow));
	}

	//    商品信息--店铺按等级设置评分图标
	private void setDsrIcon(int level, TextView textView){
		Drawable drawable;
		// The level maps inversely to the image number: 0 gives state5 and 4 gives state1. Any
		// other value, negatives included, also falls back to state1.
		switch (level){
			case 0:
				drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_shop_state5);
				break;
			case 1:
				drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_shop_state4);
				break;
			case 2:
				drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_shop_state3);
				break;
			case 3:
				drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_shop_state2);
				break;
			case 4:
				drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_shop_state1);
				break;
			default:
				drawable = App.getInstance().getResources().getDrawable(R.mipmap.item_shop_state1);
				break;
		}
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// The icon goes in the right-hand slot only; the left, top and bottom slots are cleared.
		textView.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Stores the listener fired after a successful follow. Null turns the notification off.
	 */
	public void setUpdateItemDetail(OnShopUpdateListener updateListener){
		this.updateListener = updateListener;
	}

	public interface OnShopUpdateListener {// 商品信息--店铺信息更新
		void onShopUpdated();
	}
}
