/*
 * Lists auction items for batch sending and switches each row between a share button and a select
 * toggle. Item IDs shared today are kept in preferences as a JSON list, together with the date
 * they belong to, and loadSharedIds clears that list when the stored date isn't today. A row shows
 * the share button while fewer than three items have been shared today and its own item isn't
 * among them. Otherwise it shows a select toggle that adds or removes the item in selectedIds,
 * capped at six, and notifies selectionListener. A share click opens the share screen and records
 * the row; a later markShared call saves that item as shared and refreshes the list.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.AuctionGroupSendBean;
import com.torbenia.wwdz.ui.player.listener.RefreshCallback;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键群发列表适配器
 *
 */
public class AuctionGroupSendAdapter extends RecyclerArrayAdapter<AuctionGroupSendBean> {
	public static ChangeQuickRedirect patchRedirect;

	private com.bumptech.glide.request.RequestOptions imageOptions;
	private Context context;

	/**
	 * Items picked for the batch send. They are held in memory only and returned live by
	 * getSelectedIds.
	 */
	private List<Long> selectedIds;
	/**
	 * IDs shared today, restored by loadSharedIds; its size compared with 3 decides whether rows
	 * can still offer sharing.
	 */
	private List<Long> sharedIds;

	private RefreshCallback selectionListener;
	/**
	 * Set by the last share click and read by markShared; both this and pendingShareId stay 0
	 * until a share is clicked.
	 */
	private int selectedPosition;
	private long pendingShareId;
	/**
	 * Preference key for the day the stored shared list belongs to, compared with today's date in
	 * loadSharedIds.
	 */
	private String shareKey = "batchShareKey_auction";
	/**
	 * Preference key for the JSON list of shared item IDs, written by markShared and blanked on a
	 * new day.
	 */
	private String shareCountKey = "batchShareKey_auction_count";
	/**
	 * Checked only when adding to selectedIds; at this count a further add shows a toast instead
	 * of selecting.
	 */
	private final int maxSelectCount = 6;

	public AuctionGroupSendAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemView) {
		super(context, itemView);

		this.context = context;
		this.selectedIds = new ArrayList<>();
		this.sharedIds = new ArrayList<>();

		this.imageOptions = ImageOptions.create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().centerCrop();

		// Runs only in the constructor, so the per-day reset happens when the adapter is created,
		// not while it stays alive.
		loadSharedIds();
	}

	public void setSelectionListener(RefreshCallback selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * Example: if the stored date equals today and the list entry is "[101,102]", sharedIds
	 * becomes [101, 102]. If the date differs, today is saved, the list entry is blanked, and
	 * sharedIds stays the empty list from the constructor.
	 */
	private void loadSharedIds() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1453, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		String shareToday = PreferenceUtil.getInstance().getString(shareKey);
		String today = WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY);
		if (TextUtils.equals(today, shareToday)) {
			String shareIdsStr = PreferenceUtil.getInstance().getString(shareCountKey);
			if (!TextUtils.isEmpty(shareIdsStr)) {
				sharedIds = GsonUtil.fromJsonTypedList(shareIdsStr, new TypeToken<List<Long>>() {
				}.getType());
			}
		} else {
			PreferenceUtil.getInstance().putString(shareKey, today);
			PreferenceUtil.getInstance().putString(shareCountKey, "");
		}
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 1454, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
		if (proxyResult.isSupported) {
			return (BaseViewHolder)proxyResult.result;
		}
		return new ShopGoodsHolder(parent);
	}

	/**
	 * Uses the item and position recorded by the last share click. It adds the item to sharedIds
	 * once, saves the list, then rebinds that row so it switches to the select toggle.
	 */
	public void markShared() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1455, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (pendingShareId < 0 || selectedPosition < 0) {
			return;
		}
		if (!sharedIds.contains(pendingShareId)) {
			sharedIds.add(pendingShareId);
			PreferenceUtil.getInstance().putString(shareCountKey, JsonUtils.toJson3(sharedIds));
		}
		notifyItemChanged(selectedPosition);
		// Once three or more items are shared, every row's mode changes in setData, so the whole
		// list is redrawn rather than just one row.
		if (sharedIds.size() >= 3) {
			// 刷新全部列表
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the adapter's own list, so callers see later selection changes, and any change they
	 * make alters the selection.
	 */
	public List<Long> getSelectedIds() {
		return selectedIds;
	}

	class ShopGoodsHolder extends BaseViewHolder<AuctionGroupSendBean> {
		public static ChangeQuickRedirect patchRedirect;
		private ImageView goodsImage;
		private TextView titleText;
		private ImageView selectIcon;
		private TextView shareText;
		private TextView timeText;
		private ViewGroup goodsLayout;

		ShopGoodsHolder(ViewGroup parent) {
			super(parent, R.layout.auction_group_send_goods);

			this.goodsImage = this.$(R.id.iv_shop_goods_image);
			this.titleText = this.$(R.id.tv_shop_goods_title);

			this.selectIcon = this.$(R.id.iv_select);
			this.shareText = this.$(R.id.share);
			this.timeText = this.$(R.id.time_txt);
			this.goodsLayout = this.$(R.id.rl_shop_goods);
		}

		@Override
		@SuppressLint("SetTextI18n")
		public void setData(AuctionGroupSendBean data) {
			if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 1456, new Class[]{AuctionGroupSendBean.class}, Void.TYPE).isSupported) {
				return;
			}
			// Converted to a long so that boxing in contains and remove yields Long, matching the
			// entries of sharedIds and selectedIds; a boxed Integer would never equal them.
			long itemId = Long.valueOf(data.getItemId());
			ImageLoader.getInstance().load(AuctionGroupSendAdapter.this.context, data.getTopImage() + "?imageView2/1/w/400/h/400",
					goodsImage, AuctionGroupSendAdapter.this.imageOptions);
			titleText.setText(data.getTitle());
			String itemIdString = String.valueOf(data.getItemId());
			timeText.setText("截拍时间：" + WwdzDateUtils.formatTimestamp(data.getLast(), "MM月dd日 HH:mm"));
			// Example: with sharedIds [5, 7], a row for item 9 shows the share button and a row
			// for item 5 shows the select toggle; with three IDs stored, every row shows the
			// toggle.
			if (sharedIds.size() < 3 && !sharedIds.contains(itemId)) {
				selectIcon.setVisibility(View.GONE);
				shareText.setVisibility(View.VISIBLE);
				// Clears a select listener left by an earlier bind of this recycled holder, so
				// tapping the row in share mode does nothing.
				goodsLayout.setOnClickListener(null);
				shareText.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect patchRedirect;

					@Override
					public void onClick(View view) {
						if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1458, new Class[]{View.class}, Void.TYPE).isSupported) {
							return;
						}
						BusinessRouter.openShare(getContext(), itemIdString, true, 0, data.getShopId());
						// getAdapterPosition is read at click time, so the row's current position
						// is recorded for markShared even if items shifted since binding.
						selectedPosition = getAdapterPosition();
						pendingShareId = itemId;
					}
				});
			} else {
				selectIcon.setVisibility(View.VISIBLE);
				shareText.setVisibility(View.GONE);
				if (selectedIds.contains(itemId)) {
					selectIcon.setImageResource(R.mipmap.icon_selected);
				} else {
					selectIcon.setImageResource(R.mipmap.icon_select_grey);
				}
				goodsLayout.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect patchRedirect;

					@Override
					public void onClick(View view) {
						if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1457, new Class[]{View.class}, Void.TYPE).isSupported) {
							return;
						}
						if (selectedIds.contains(itemId)) {
							// itemId is a long, so this call resolves to remove(Object) and
							// deletes by value, not by index.
							selectedIds.remove(itemId);
							selectIcon.setImageResource(R.mipmap.icon_select_grey);
						} else {
							// Only adding is capped. With six already selected, a further add
							// shows a toast and returns before the listener is notified, while
							// deselecting is always allowed.
							if (selectedIds.size() >= maxSelectCount) {
								com.hjq.toast.ToastUtils.show("单次群发最多可选择" + maxSelectCount + "个商品");
								return;
							}
							selectedIds.add(itemId);
							selectIcon.setImageResource(R.mipmap.icon_selected);
						}
						// Fires after every successful toggle, whether it added or removed an
						// item.
						if (selectionListener != null) {
							selectionListener.onRefresh();
						}
					}
				});
			}
		}
	}
}
