/*
 * Draws the auction detail page's top bar as two stacked layers, a transparent one and a gray one,
 * and cross-fades them as a RecyclerView scrolls. StatusBarDarkModeHelper.setLightStatusBar gets
 * true only when the gray layer is fully opaque. bindData fills the shop avatar, level, name and
 * follow button label from an AuctionDetailModel, and keeps the model and shop URL for later
 * clicks. Share, footprint and collect taps are reported to tracking and passed to the inherited
 * optionListener. The follow button either opens the shop page or posts an EventBus request, and
 * the follow state comes back through an EventBus event handled here.
 */
package com.torbenia.wwdz.ui.item.auction.view.title.newtitle;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.StatusBarDarkModeHelper;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;
import com.torbenia.wwdz.ui.item.auction.view.title.BaseAuctionTitleBar;
import com.torbenia.wwdz.ui.item.auction.view.title.OptionListener;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.view.UserAvatarRoundView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import com.torbenia.wwdz.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Observes a Lifecycle only so that onDestroy can unregister from EventBus; see setLifecycle.
 */
public class AuctionTitleBarVIP extends BaseAuctionTitleBar implements LifecycleObserver {

	// 滚动按Y方向滚动时的偏移距离
	private int scrollOffset = 0;
	/**
	 * Shown only when the bound item's ItemVO reports online; bindData sets this view and
	 * iv_share_black the same way.
	 */
	@BindView(R.id.iv_channel_white_vip)
	ImageView iv_channel_white_vip;

	// 透明标题栏
	@BindView(R.id.ll_title_transparent)
	LinearLayout ll_title_transparent;
	@BindView(R.id.status_height_transparent)
	View status_height_transparent;

	//灰色标题栏
	@BindView(R.id.ll_title_gray)
	LinearLayout ll_title_gray;
	@BindView(R.id.status_height_gray)
	View status_height_gray;

	/**
	 * The black and white static icons are hidden while iv_detail_ingot_golden plays over the
	 * white one, and they are shown again when the animation ends.
	 */
	@BindView(R.id.tv_detail_ingot_black)
	ImageView tv_detail_ingot_black;
	@BindView(R.id.tv_detail_ingot_white)
	ImageView tv_detail_ingot_white;
	@BindView(R.id.iv_detail_ingot_golden)
	WwdzLottieAnimationView iv_detail_ingot_golden;

	@BindView(R.id.iv_more_white_vip)
	ImageView iv_more_white_vip;
	@BindView(R.id.iv_more_black_vip)
	ImageView iv_more_black_vip;

	// 店铺信息
	@BindView(R.id.iv_shop_avatar)
	UserAvatarRoundView iv_shop_avatar;
	@BindView(R.id.tv_shop_level)
	TextView tv_shop_level;
	@BindView(R.id.tv_shop_name)
	FakeBoldTextView tv_shop_name;
	@BindView(R.id.ll_title_shop_level)
	LinearLayout ll_title_shop_level;
	/**
	 * Mirrors the last state passed to setFavedView.
	 */
	public boolean faved;
	/**
	 * Set by bindData; onShopInfoClick does nothing while this is empty, so shop taps before
	 * bindData are ignored.
	 */
	private String shopHomeUrl;
	@BindView(R.id.tv_incoming_click)
	TextView tv_incoming_click;
	@BindView(R.id.tv_detail_collect_white)
	ImageView tv_detail_collect_white;
	@BindView(R.id.tv_detail_collect_black)
	ImageView tv_detail_collect_black;
	@BindView(R.id.iv_share_black)
	ImageView iv_share_black;
	/**
	 * Model from the last bindData call; handleFollowEvent writes the follow flag into its shop
	 * info, and onFollowClick reads it to choose between opening the shop and requesting a follow.
	 */
	private AuctionDetailModel auctionDetail;
	private String pageName;
	/**
	 * Kept so onDestroy can remove this observer from the same lifecycle it was added to.
	 */
	private Lifecycle lifecycle;

	public AuctionTitleBarVIP(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public AuctionTitleBarVIP(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Only code 1115 with non-empty data is handled; the data is cast to Boolean. The follow state
	 * is stored only once bindData has set auctionDetail with its shop info.
	 */
	private void handleFollowEvent(EventMessage event) {
		if (event.getCode() == 1115) {
			if (tv_incoming_click != null && ValueUtils.isNotEmptyObject(event.getData())) {
				// A true payload shows "查看主页" (view homepage) and false shows "关注" (follow), the
				// same labels bindData uses when isSwitchBC is false.
				tv_incoming_click.setText(((Boolean) event.getData()) ? "查看主页" : "关注");
				if (auctionDetail != null && auctionDetail.getcShopInfoVO() != null) {
					auctionDetail.getcShopInfoVO().setWhetherFollow(((Boolean) event.getData()));
				}
			}
		}
	}

	public void onShareClick(View view) {
		// Each forwarder reports the tap with the inherited agentTraceInfo first; with no
		// optionListener set, only the report happens.
		TrackUtil.get().report().uploadElementClick(view, "顶部-分享", agentTraceInfo);
		OptionListener listener = optionListener;
		if (listener != null) {
			listener.onShareClick();
		}
	}

	public void onFootprintClick(View view) {
		TrackUtil.get().report().uploadElementClick(view, "顶部-足迹", agentTraceInfo);
		OptionListener listener = optionListener;
		if (listener != null) {
			listener.onFootprintClick();
		}
	}

	public void initView() {
		// This registration is undone only by onDestroy, which runs only after setLifecycle has
		// attached this view to a lifecycle.
		EventBusUtils.register(this);
		FrameLayout.inflate(getContext(), R.layout.view_auction_title_bar_vip, this);
		// Must follow the inflate, because binding looks up every bound id in the inflated layout.
		ButterKnife.bind(this);
		//透明标题栏
		ViewUtil.setViewHeightToStatusBar(status_height_transparent);
		// 灰色（固定）标题栏
		ViewUtil.setViewHeightToStatusBar(status_height_gray);
		// The start state matches scrollOffset 0, with the transparent layer opaque and the gray
		// layer hidden; resetTitleBar restores the same pair.
		ll_title_transparent.setAlpha(1);
		ll_title_gray.setAlpha(0);


		//气泡背景
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setCornerRadius(ViewUtil.dpToPx(4));
		int strokeColor = Color.parseColor("#CF142B");
		// strokeColor is used as the fill here; no stroke is drawn on the follow button's 4dp
		// rounded background.
		gradientDrawable.setColor(strokeColor);
		tv_incoming_click.setBackground(gradientDrawable);
	}


	/**
	 * Swaps the collect icon in both layers, so the state looks the same whichever layer is
	 * showing.
	 */
	public void setFavedView(boolean faved) {
		this.faved = faved;
		if (faved) {
			tv_detail_collect_white.setImageDrawable(ViewUtil.getDrawableById(R.mipmap.ic_vip_faved));
			tv_detail_collect_black.setImageDrawable(ViewUtil.getDrawableById(R.mipmap.ic_vip_faved_black));
		} else {
			tv_detail_collect_white.setImageDrawable(ViewUtil.getDrawableById(R.mipmap.ic_vip_collect));
			tv_detail_collect_black.setImageDrawable(ViewUtil.getDrawableById(R.mipmap.ic_vip_collect_black));
		}
	}

	// 恢复到未滚动时的标题栏状态
	public void resetTitleBar() {
		// The scroll listener only adds deltas to this sum, so the offset is zeroed here together
		// with the alphas.
		scrollOffset = 0;
		ll_title_transparent.setAlpha(1);
		ll_title_gray.setAlpha(0);
		// The cast requires an Activity context; false matches the fully transparent layer.
		StatusBarDarkModeHelper.setLightStatusBar((Activity) getContext(), false);
	}


	@OnClick({R.id.iv_channel_back, R.id.iv_more_white_vip,
			R.id.tv_detail_collect_white, R.id.tv_shop_name,
			R.id.iv_more_black_vip, R.id.iv_share_black, R.id.tv_detail_collect_black,
			R.id.ll_shop_info_two, R.id.tv_incoming_click})
	public void onViewClicked(View view) {
		// A second gate on top of the binder's debouncing listeners: a quick repeat tap returns
		// with no action.
		if (ClickFilter.isQuickClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.iv_channel_back:
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
				break; // 返回
			// Both more icons open footprints; in this switch, share is reachable only through the
			// black icon.
			case R.id.iv_more_white_vip:// 足迹
				onFootprintClick(view);
				break;
			case R.id.iv_share_black:// 分享
				onShareClick(view);
				break;
			case R.id.iv_more_black_vip:// 足迹
				onFootprintClick(view);
				break;
			case R.id.tv_detail_collect_white:
			case R.id.tv_detail_collect_black://收藏
				onCollectClick(view);
				break;
			case R.id.tv_shop_name:
			case R.id.ll_shop_info_two:
				onShopInfoClick(view);
				break;
			case R.id.tv_incoming_click:
				onFollowClick(view);
				break;
		}
	}

	public void onCollectClick(View view) {
		TrackUtil.get().report().uploadElementClick(view, "顶部-收藏", agentTraceInfo);
		OptionListener listener = optionListener;
		if (listener != null) {
			listener.onFavoriteClick();
		}
	}

	public void onShopInfoClick(View view) {
		if (ValueUtils.isNotEmptyText(shopHomeUrl)) {
			// Reports with pageName instead of agentTraceInfo, and only when there is a URL to
			// open.
			TrackUtil.get().report().uploadElementClick(view, "页面中部—店铺信息", pageName);
			SchemeUtil.openUrl(getContext(), shopHomeUrl);
		}
	}

	/**
	 * rv滚动监听
	 */
	public void attachScrollListener(@NonNull RecyclerView recyclerView) {
		// Each call adds a new listener, and every such listener adds into the same scrollOffset.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// 滚动的Y方向距离
				scrollOffset = scrollOffset + dy;
				// 当滚动至双倍titleBarOffset距离后固定颜色，否则渐变颜色
				float alpha;
				// Example with titleBarTopOffset 100: scrollOffset 50 gives alpha 50/200 = 0.25,
				// so the transparent layer is at 0.75 and the gray one at 0.25. An offset of 200
				// reaches 1.0 through the last branch, 250 through the second, and -30 gives 0.
				if (scrollOffset < 0) {
					alpha = 0;
				} else if (scrollOffset > ViewUtil.titleBarTopOffset * 2) {
					alpha = 1;
				} else {
					alpha = scrollOffset * 1.0f / (ViewUtil.titleBarTopOffset * 2);
				}
				float old1 = ll_title_transparent.getAlpha();
				// Skips the update when both layers already have the target alpha, for example
				// while scrolled past the threshold, so the status bar call is not repeated on
				// every scroll.
				if (old1 == (1 - alpha) && ll_title_gray.getAlpha() == alpha) {
					return;
				}
				ll_title_transparent.setAlpha(1 - alpha);
				ll_title_gray.setAlpha(alpha);
				StatusBarDarkModeHelper.setLightStatusBar((Activity)getContext(), alpha == 1);
			}
		});
	}


	public void bindData(@NonNull AuctionDetailModel auctionDetail, String pageName) {
		// The try covers the whole body, so an exception from a missing nested object stops
		// binding at that point, leaving earlier views set and later ones untouched.
		if (auctionDetail == null) {
			return;
		}
		try {
			this.auctionDetail = auctionDetail;
			this.pageName = pageName;
			// Shop level badge background with 6dp corners, a solid fill and a 1dp stroke, applied
			// only when isSwitchBC is true.
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setCornerRadius(ViewUtil.dpToPx(6));
			int strokeColor = Color.parseColor("#F2ECDE");
			gradientDrawable.setColor(strokeColor);
			gradientDrawable.setStroke(ViewUtil.dpToPx(1), Color.parseColor("#FFFFFF"));

			if(auctionDetail.isSwitchBC()){
				ViewUtils.setVisible(ll_title_shop_level,true);
				ll_title_shop_level.setBackground(gradientDrawable);
			}else{
				ViewUtils.setVisible(ll_title_shop_level,false);
			}

			iv_shop_avatar.setMaskColor(Color.parseColor("#EBECF0"));

			if (auctionDetail.getItemVO() != null) {
				// Without an ItemVO, both views keep their previous visibility.
				ViewUtils.setViewVisibility(iv_channel_white_vip, auctionDetail.getItemVO().isOnline());
				ViewUtils.setViewVisibility(iv_share_black, auctionDetail.getItemVO().isOnline());
			}

			iv_shop_avatar.setAvatarImage(auctionDetail.getShopLogo());
			tv_shop_level.setText(String.valueOf(auctionDetail.getShopLevel()));
			tv_shop_name.setText(auctionDetail.getShopName());

			shopHomeUrl = auctionDetail.getShopHomeUrl();

			// Mirrors onFollowClick: with isSwitchBC the button reads "进店" and opens the shop;
			// otherwise the label comes from cShopInfoVO's follow flag.
			if (!auctionDetail.isSwitchBC()) {
				tv_incoming_click.setText(auctionDetail.getcShopInfoVO().isWhetherFollow() ? "查看主页" : "关注");
			}else if(auctionDetail.isSwitchBC()){
				tv_incoming_click.setText("进店");
			}

			auctionDetail.getBuyer().getJumpUrl();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playIngotAnimation() {
		// Plays only when the stored jump URL preference is non-empty and no animation is running,
		// so calls made during playback do nothing.
		if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("sp_order_detail_ingot_jump_url"))
				|| iv_detail_ingot_golden.isAnimating()
		) {
			return;
		}

		// A one-shot listener that removes itself at the end, hides the overlay and shows both
		// static icons again.
		iv_detail_ingot_golden.addAnimatorListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				iv_detail_ingot_golden.removeAnimatorListener(this);
				iv_detail_ingot_golden.setVisibility(GONE);
				tv_detail_ingot_white.setVisibility(VISIBLE);
				tv_detail_ingot_black.setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});



		// Posted so that the white icon's measured size and position are read after layout, when
		// they are no longer 0.
		tv_detail_ingot_white.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (tv_detail_ingot_white == null||iv_detail_ingot_golden==null) {
						return;
					}
					ViewGroup.LayoutParams newLayoutParams = iv_detail_ingot_golden.getLayoutParams();
					newLayoutParams.width = tv_detail_ingot_white.getMeasuredWidth();
					newLayoutParams.height = tv_detail_ingot_white.getMeasuredHeight();

					iv_detail_ingot_golden.setLayoutParams(newLayoutParams);
					iv_detail_ingot_golden.setX(tv_detail_ingot_white.getX());
					// The overlay takes the white icon's size and X, and its Y shifted down by the
					// status bar height.
					iv_detail_ingot_golden.setY(tv_detail_ingot_white.getY() + ScreenUtils2.getStatusBarHeight(getContext()));

					iv_detail_ingot_golden.setVisibility(VISIBLE);
					// INVISIBLE keeps the icons' space in the layout while the overlay plays.
					tv_detail_ingot_white.setVisibility(INVISIBLE);
					tv_detail_ingot_black.setVisibility(INVISIBLE);
					LottieLoader builder = LottieLoader.create();
					builder.setUrl("lottie/ingot_shake_animator.json");
					builder.setFromFile(true);
					// With a repeat count of 0 the animation plays once, and onAnimationEnd then
					// restores the icons.
					builder.setRepeatCount(0);
					builder.applyTo(iv_detail_ingot_golden);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void onFollowClick(View view) {
		if (auctionDetail != null) {
			// With isSwitchBC the button acts like the shop info area; otherwise an unfollowed
			// shop posts code 1116, and a followed shop opens its page.
			if (auctionDetail.isSwitchBC()) {
				onShopInfoClick(view);
			}else if(auctionDetail.getcShopInfoVO()!=null){
				if (!auctionDetail.getcShopInfoVO().isWhetherFollow()) {
					if (auctionDetail != null && !auctionDetail.isSwitchBC() && auctionDetail.getcShopInfoVO() != null && !auctionDetail.getcShopInfoVO().isWhetherFollow()) {
						// Changes no state here; the label and the stored flag update only when a
						// code 1115 event reaches handleFollowEvent.
						EventBusUtils.postEvent(new EventMessage<>(1116));
					}
				}else {
					onShopInfoClick(view);
				}
			}
		}
	}


	public void setLifecycle(Lifecycle lifecycle) {
		this.lifecycle = lifecycle;
		// With a null lifecycle, no lifecycle will call onDestroy, so the EventBus registration
		// from initView stays.
		if (lifecycle != null) {
			lifecycle.addObserver(this);
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy() {
		try {
			// Unregisters first so no more follow events reach a destroyed view, then detaches
			// from the lifecycle.
			EventBusUtils.unregister(this);
			if (lifecycle != null) {
				lifecycle.removeObserver(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delivered on the main thread, so handleFollowEvent can touch views directly; every posted
	 * EventMessage arrives here, and codes other than 1115 are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventMessage event) {
		if (event != null) {
			handleFollowEvent(event);
		}
	}

}
