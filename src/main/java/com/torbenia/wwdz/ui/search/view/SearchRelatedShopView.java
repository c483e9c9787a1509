/*
 * Builds a vertical list of related-shop rows from SearchRelatedShop models, with thin dividers
 * between rows and a thicker block after the last one. setData clears every child and calls
 * createShopView once per entry. createShopView fills in the avatar, name, signature, the optional
 * count/post/fans strip and the follow button. It also reports a list-show tracking event and
 * attaches a click handler that opens the shop's jump URL and reports a click. A row whose
 * construction throws is logged and left out, and the remaining rows still render.
 */
package com.torbenia.wwdz.ui.search.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.view.FollowOrCancelView;
import com.torbenia.wwdz.ui.search.model.SearchRelatedShop;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;

import java.util.Arrays;
import java.util.List;

public class SearchRelatedShopView extends LinearLayout {
	public SearchRelatedShopView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.initVerticalLayout();
	}

	public SearchRelatedShopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initVerticalLayout();
	}

	private void initVerticalLayout() {
		this.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Rebuilds from scratch on every call, so calling it again replaces the earlier rows rather
	 * than appending.
	 */
	public void setData(List<SearchRelatedShop> shops) {
		this.removeAllViews();
		for (int i = 0; i < shops.size(); i++) {
			SearchRelatedShop shop = shops.get(i);
			View shopView;
			// Any exception while binding one shop skips only that shop; no divider is added for
			// it either, because the divider step comes after this.
			try {
				shopView = this.createShopView(i, shop);
			} catch (Exception e) {
				Log.w("SearchRelatedShopView", "createShopView failed", e);
				continue;
			}
			// A thin divider is added before every row except the first successful one, so
			// dividers only ever sit between rows.
			if (this.getChildCount() > 0) {
				View splitDivider = new View(this.getContext());
				splitDivider.setBackgroundColor(Color.parseColor("#EAEBED"));
				LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						ViewUtil.dpToPx(0.5f)
				);
				dividerParams.rightMargin = dividerParams.leftMargin = ViewUtil.dpToPx(12);
				this.addView(splitDivider, dividerParams);
			}
			this.addView(shopView);
		}
		// The 8dp closing block is added only if at least one row was built; an empty list or
		// all-failed rows leave the view with no children.
		if (this.getChildCount() > 0) {
			View outerDivider = new View(this.getContext());
			outerDivider.setBackgroundColor(Color.parseColor("#EAEBED"));
			LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					ViewUtil.dpToPx(8)
			);
			this.addView(outerDivider, outerParams);
		}
	}

	/**
	 * The index is the position in the input list, not among built rows: if shop 1 fails, shop 2
	 * still reports sortIndex 2.
	 */
	private View createShopView(int index, SearchRelatedShop shop) {
		// With a null root the layout's own root params are dropped, so addView later gives the
		// row the container's default params.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_search_related_shop, null);
		DecorateUserAvatarView avatarView = rootView.findViewById(R.id.related_shop_avatar);
		TextView_ nameView = rootView.findViewById(R.id.related_shop_name);
		TextView_ signView = rootView.findViewById(R.id.related_shop_signature);
		LinearLayout extLayout = rootView.findViewById(R.id.related_shop_ext_layout);
		TextView_ countView = rootView.findViewById(R.id.related_shop_count);
		View split1View = rootView.findViewById(R.id.related_shop_split1);
		TextView_ postView = rootView.findViewById(R.id.related_shop_post);
		View split2View = rootView.findViewById(R.id.related_shop_split2);
		TextView_ fansView = rootView.findViewById(R.id.related_shop_fans);
		FollowOrCancelView followView = rootView.findViewById(R.id.related_shop_follow);

		avatarView.setAvatarUrl(shop.getAvatarInfo().getAvatar());
		avatarView.setIconUrl(shop.getAvatarInfo().getIcon());
		avatarView.setSquareSize(ViewUtil.dpToPx(54));
		avatarView.setLivingType(shop.getAvatarInfo().getLiveingFlag());
		avatarView.load(getContext());
		nameView.setText(shop.getName());
		signView.setText(shop.getSignature());
		if (TextUtils.isEmpty(shop.getSignature())) {
			signView.setVisibility(View.GONE);
		} else {
			signView.setVisibility(View.VISIBLE);
		}
		// The whole strip is hidden only when item count, post count and fans are all empty;
		// otherwise each part is toggled on its own.
		if (TextUtils.isEmpty(shop.getItemCount())
				&& TextUtils.isEmpty(shop.getPostCount())
				&& TextUtils.isEmpty(shop.getActivityFans())) {
			extLayout.setVisibility(View.GONE);
		} else {
			extLayout.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(shop.getItemCount())) {
				countView.setVisibility(View.GONE);
				split1View.setVisibility(View.GONE);
			} else {
				countView.setVisibility(View.VISIBLE);
				split1View.setVisibility(View.VISIBLE);
				countView.setText(shop.getItemCount());
			}
			if (TextUtils.isEmpty(shop.getPostCount())) {
				postView.setVisibility(View.GONE);
				split2View.setVisibility(View.GONE);
			} else {
				postView.setVisibility(View.VISIBLE);
				split2View.setVisibility(View.VISIBLE);
				postView.setText(shop.getPostCount());
			}
			// split2 is shown with the post count and hidden again here when fans are empty, so it
			// stays visible only when both are present. For example, count "12", post "", fans "3"
			// shows count, split1 and fans, and hides post and split2.
			if (TextUtils.isEmpty(shop.getActivityFans())) {
				fansView.setVisibility(View.GONE);
				split2View.setVisibility(View.GONE);
			} else {
				fansView.setVisibility(View.VISIBLE);
				fansView.setText(shop.getActivityFans());
			}
		}
		followView.setConfirmEnabled(false);
		followView.setTrackInfo("搜索", shop.getAgentTraceInfo_());
		followView.bind("SEARCH_RELATED_SHOP", shop.getUserId(), shop.isFollow(), null);

		TrackListExtData trackData = new TrackListExtData();
		trackData.setAgentTraceInfo_(shop.getAgentTraceInfo_());
		trackData.setSortIndex(index);
		// The show event is reported while the row is being built, once per successfully bound
		// shop, not when it scrolls into view.
		TrackUtil.get().report().uploadListShow(this, Arrays.asList(trackData));

		// The listener captures this shop and its trackData, so a click opens that shop's jump URL
		// and reports with the same sort index as the show event.
		rootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				SchemeUtil.openUrl(getContext(), shop.getJumpUrl());
				TrackUtil.get().report().uploadListClick(view, trackData);
			}
		});
		return rootView;
	}
}
