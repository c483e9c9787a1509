/*
 * A home-page section that shows live rooms in a paged Banner, three cards per page, under a
 * title, a description and an optional icon. bindData is the entry point: it hides the section on
 * an empty list, splits the list into groups of three in groupedModels, and sets a binder so that
 * each page inflates a fresh row of HomeBannerLiveCardView and fills it. It also registers a page
 * listener once. That listener forwards page events to an optional PageChangeListener and records
 * currentPosition, which getTrackList reads to report the cards on the visible page. startBanner
 * and stopBanner only start and stop the banner's auto play.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.view.PBFrameLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.banner.Banner;
import com.torbenia.wwdz.view.banner.holder.BannerHolderFactory;
import com.torbenia.wwdz.view.banner.holder.ItemBinder;
import com.torbenia.wwdz.view.banner.holder.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerLiveView extends PBFrameLayout {
	private Banner banner = null;
	// 轮播高度
	private int bannerHeight = 0;
	private int screenWidth = 0;
	private TextView moreButton;
	/**
	 * Optional outside callback, read at each page event, so it may be set before or after
	 * bindData.
	 */
	private PageChangeListener pageChangeListener = null;
	/**
	 * Pages built by bindData, each holding one to three models in input order; null until
	 * bindData runs with a non-empty list.
	 */
	private ArrayList<List<DoPushModel>> groupedModels;
	private List<DoPushModel> boundModels;
	/**
	 * Stops a second page listener from being added when bindData runs again; the one listener
	 * reads the fields at event time, so it sees the latest data.
	 */
	private boolean pageListenerAdded;
	/**
	 * Index of the last selected page; it stays 0 until a page is selected and is not reset when
	 * bindData regroups.
	 */
	private int currentPosition;
	private RelativeLayout contentLayout;
	private Context context;
	private TextView titleView;
	private TextView descView;
	private RelativeLayout titleLayout;
	private ImageView iconView;

	public HomeBannerLiveView(Context context) {
		this(context, null);
	}

	public HomeBannerLiveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeBannerLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.home_recommend_live_banner,this);
		contentLayout = findViewById(R.id.layout_content);
		banner = findViewById(R.id.banner);
		moreButton = findViewById(R.id.more_btn_live);
		titleView = findViewById(R.id.title);
		descView = findViewById(R.id.desc);
		titleLayout = findViewById(R.id.title_view);
		iconView = findViewById(R.id.iv_icon);

		banner.setViewIndex(1);
		// Both sizes are set only when the screen size is known; the height is a fixed 270 dp
		// whatever the width.
		Point point = ScreenUtils2.getScreenSize(getContext());
		if (point != null) {
			screenWidth = point.x;
			bannerHeight =  ScreenUtils2.dp2px(270f);
		}
	}

	public void setPageChangeListener(PageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	public void startBanner(){
		banner.startAutoPlay();
	}

	public void stopBanner(){
		banner.stopAutoPlay();
	}

	public void bindData(final List<DoPushModel> models, final String title, final String desc,String backgroundColor, String icon) {
		// A null or empty list sets the section GONE and returns without changing the pages or the
		// listener.
		if (null == models || models.size() <= 0) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		if(!TextUtils.isEmpty(icon)){
			iconView.setVisibility(VISIBLE);
			// The loaded icon is set as the view's background, not as its image source.
			ImageLoader.getInstance().loadIntoTarget(getContext(), icon, new SimpleTarget<Drawable>() {
				@Override
				public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
					setIconBackground(resource, transition);
				}

				public void setIconBackground(Drawable resource, Transition<? super Drawable> transition){
					iconView.setBackground(resource);
				}
			});
		}else{
			iconView.setVisibility(GONE);
		}
		// An empty title or description falls back to a fixed default text.
		titleView.setText(!TextUtils.isEmpty(title) ? title : "好物直播");
		descView.setText(!TextUtils.isEmpty(desc) ? desc : "悄悄告诉你原产地寻宝秘诀");
		// 每3个直播分为一页
		int bannerIndex = 0;
		groupedModels = new ArrayList<>();
		List<DoPushModel> currentModels = new ArrayList<>();
		// bannerIndex counts 0, 1, 2 within a page, and a page is added when its third model
		// arrives or the list ends. For example, 7 models give pages of 3, 3 and 1, and 4 models
		// give pages of 3 and 1.
		for(int i = 0; i < models.size(); i++){
			if(bannerIndex == 0){
				currentModels = new ArrayList<>();
				currentModels.add(models.get(i));
				if(i == models.size() - 1){
					groupedModels.add(currentModels);
				}
				bannerIndex ++;
			}else if(bannerIndex == 1){
				currentModels.add(models.get(i));
				if(i == models.size() - 1){
					groupedModels.add(currentModels);
				}
				bannerIndex ++;
			}else if(bannerIndex == 2){
				currentModels.add(models.get(i));
				groupedModels.add(currentModels);
				bannerIndex = 0;
			}
		}
		moreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the live tab; event 2020 then selects its recommend category.
				com.torbenia.lib.router.business.WWDZRouterJump.toMainTab(getContext(), "live");
				EventBusUtils.postEvent(new EventMessage(2020));
			}
		});

		((Banner) banner.setHolderCreator(BannerHolderFactory.create())
				.setItemBinder((ItemBinder<View, List>) (view, data, position) -> {
					FrameLayout layout = (FrameLayout) BannerHolderFactory.getContainer(view);
					// Each bind clears the container and inflates a new row, so a recycled page
					// keeps no cards from its previous data.
					layout.removeAllViews();
					View cardView = LayoutInflater.from(context).inflate(R.layout.home_live_banner_child_view,null);
					layout.addView(cardView);
					HomeBannerLiveCardView cardView1 = cardView.findViewById(R.id.card_view1);
					HomeBannerLiveCardView cardView2 = cardView.findViewById(R.id.card_view2);
					HomeBannerLiveCardView cardView3 = cardView.findViewById(R.id.card_view3);
					// Only as many cards as the page has models are bound; on a short last page
					// the remaining cards keep their freshly inflated state.
					for(int i = 0; i < data.size(); i ++){
						if(i == 0){
							cardView1.setData((DoPushModel) data.get(i));
						} else if(i == 1){
							cardView2.setData((DoPushModel) data.get(i));
						} else if(i == 2){
							cardView3.setData((DoPushModel) data.get(i));
						}
					}
				})
				.setOnItemClickListener((OnItemClickListener<FrameLayout, List>) (layout, data, position) -> handleBannerPage(layout, data, position)))
				.setPages(groupedModels);
		// Saved so that onPageScrolled can hand the full ungrouped list to the callback.
		boundModels = models;
		if (!pageListenerAdded) {
			pageListenerAdded = true;
			banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					if (HomeBannerLiveView.this.pageChangeListener != null) {
						HomeBannerLiveView.this.pageChangeListener.onPageScrolled2(boundModels,position, positionOffset, positionOffsetPixels);
					}
				}

				@Override
				public void onPageSelected(int position) {
					if (HomeBannerLiveView.this.pageChangeListener != null) {
						// Passes the first model of the selected page together with the page
						// index.
						HomeBannerLiveView.this.pageChangeListener.onPageSelected2(groupedModels.get(position).get(0), position);
					}
					currentPosition = position;
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					if (HomeBannerLiveView.this.pageChangeListener != null) {
						HomeBannerLiveView.this.pageChangeListener.onPageScrollStateChanged2(state);
					}
				}
			});
		}
	}
	private static void handleBannerPage(FrameLayout layout, List data, int position){

	}

	@Override
	public boolean canTrack() {
		return true;
	}

	@Override
	public List<ViewTrackBean> getTrackList() {
		try {
			// Reports the cards of the visible page. If the index is past the last page, or
			// anything throws (such as groupedModels still being null before bindData), the
			// superclass list is returned.
			if(currentPosition < groupedModels.size()){
				List<ViewTrackBean> viewTrackBeans = new ArrayList<>();
				List<DoPushModel> groupModel = groupedModels.get(currentPosition);
				for(int i = 0; i < groupModel.size(); i++){
					DoPushModel model = groupModel.get(i);
					if(model != null){
						ViewTrackBean bean = new ViewTrackBean();
						String img = model.getLiveSmallPicture();
						if(TextUtils.isEmpty(img)){
							img = "";
						}
						if(TextUtils.isEmpty(img)){
							img = model.getRoomImg();
						}
						bean.setImage(img);
						bean.setType(6);
						// The sequence is the card's index in the flat list, since every page but
						// the last holds three: page 2, card 1 gives 2 * 3 + 1 = 7.
						bean.setSequence(currentPosition * 3 + i);
						bean.setJumpurl(model.getH5LiveUrl());
						bean.setId(model.getRoomId());
						bean.setElement(getClass().getCanonicalName());
						viewTrackBeans.add(bean);
					}
				}
				return viewTrackBeans;
			}
		}catch (Exception ignored){
		}
		return super.getTrackList();
	}

	public int getCurrentPosition(){
		return currentPosition;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	public void setLayoutContentBackground(String backgroundColor) {
		// An empty value gives white; any other value goes to Color.parseColor, which throws
		// IllegalArgumentException for a string it cannot parse, and nothing here catches it.
		if (TextUtils.isEmpty(backgroundColor)) {
			contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			contentLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		}
	}

	public interface PageChangeListener {
		void onPageScrolled2(List<DoPushModel> models,int position, float positionOffset, int positionOffsetPixels);
		void onPageScrollStateChanged2(int state);
		void onPageSelected2(DoPushModel model,int position);
	}
}
