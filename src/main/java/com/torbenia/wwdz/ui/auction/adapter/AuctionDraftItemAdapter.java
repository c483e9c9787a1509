/*
 * Shows auction drafts in a recycler list and handles each row's buttons. Every bound row offers
 * delete, an edit button and an optional one-key publish button. Delete first asks for
 * confirmation, then posts to the draft-delete endpoint and drops the item from the list on
 * success. The edit and one-key publish buttons both fetch the draft's detail by ID and open a
 * follow-up screen with the returned ItemVO; only the one-key path picks that screen from the
 * item's category list. The showOnekeyPublish flag is copied onto each item when it is added or
 * when the flag changes, and the row reads that per-item copy while binding.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.activity.AuctionSettingActivity;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.model.AuctionListModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.image.ImageLoader2;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 拍品草稿适配器
 *
 */
public class AuctionDraftItemAdapter extends RecyclerArrayAdapter<AuctionListModel.DataListBean> {

	/**
	 * Read by PatchProxy at the top of every guarded method; when PatchProxy reports a call as
	 * supported, the rest of that method is skipped and, for non-void methods, the proxy's result
	 * is returned instead.
	 */
	public static ChangeQuickRedirect patchRedirect;
	private com.bumptech.glide.request.RequestOptions imageOptions;
	/**
	 * Default for incoming items; addAll and setShowOnekeyPublish2 stamp it onto each item,
	 * because rows read the item's own copy rather than this field.
	 */
	private boolean showOnekeyPublish = false;
	/**
	 * Starts false, so removeByDraftId does nothing until setRemoveEnabled(true) is called;
	 * deleteDraft removes items without checking it.
	 */
	private boolean removeEnabled = false;

	public AuctionDraftItemAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemView, boolean showOnekeyPublish) {
		super(context, itemView);
		this.imageOptions = ImageOptions.create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().centerCrop();
		this.showOnekeyPublish = showOnekeyPublish;
	}

	/**
	 * Stamps the adapter's current one-key-publish flag onto every incoming item before handing
	 * the collection to the base adapter, so rows added later match the rows already shown.
	 */
	@Override
	public void addAll(Collection<? extends AuctionListModel.DataListBean> collection) {
		if (PatchProxy.proxy(new Object[]{collection}, this, patchRedirect, false, 1435, new Class[]{Collection.class}, Void.TYPE).isSupported) {
			return;
		}
		Iterator iterator = collection.iterator();
		while(iterator.hasNext()) {
			AuctionListModel.DataListBean dataListBean = (AuctionListModel.DataListBean)iterator.next();
			dataListBean.setShowOnekeyPublish(this.showOnekeyPublish);
		}
		super.addAll(collection);
	}

	/**
	 * Does nothing when the flag is unchanged; otherwise it rewrites the flag on every item
	 * already held and redraws the whole list, since each row takes its visibility from its item's
	 * own flag.
	 */
	public void setShowOnekeyPublish2(boolean show) {
		if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1436, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (this.showOnekeyPublish != show) {
			this.showOnekeyPublish = show;
			for (int i = 0; i < this.mObjects.size(); i++) {
				this.mObjects.get(i).setShowOnekeyPublish(show);
			}
			notifyDataSetChanged();
		}
	}

	public void setRemoveEnabled(boolean removeEnabled) {
        this.removeEnabled = removeEnabled;
	}

	/**
	 * Removes the first item whose draft ID equals draftId, but only while removal is enabled;
	 * with no match, or with removal disabled, the list is left unchanged. draftId must be
	 * non-null because equals is called on it.
	 */
	public void removeByDraftId(String draftId) {
		if (PatchProxy.proxy(new Object[]{draftId}, this, patchRedirect, false, 1437, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		int delPos = 0;
		boolean hasFindPos = false;
        for (int i = 0; i < this.mObjects.size(); i++) {
            AuctionListModel.DataListBean dataListBean = this.mObjects.get(i);
            if (draftId.equals(dataListBean.getDraftId())) {
                hasFindPos = true;
                delPos = i;
                break;
            }
        }
		// hasFindPos is needed because delPos stays 0 when nothing matches, and removing at 0
		// would drop the first row instead.
		if (hasFindPos && removeEnabled) {
			remove(delPos);
		}
	}

	/**
	 * Every row uses the same holder type, so viewType is not consulted.
	 */
	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 1438, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
		if (proxyResult.isSupported) {
			return (BaseViewHolder)proxyResult.result;
		}
		return new AuctionItemViewHolder(parent);
	}

	/**
	 * Reached from the one-key publish button. A null or empty ID returns before any request is
	 * made. Otherwise the draft's detail is fetched and routed to a screen chosen from its
	 * category list.
	 */
	private void openDraftEditor(String draftId) {
		if (PatchProxy.proxy(new Object[]{draftId}, this, patchRedirect, false, 1439, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (TextUtils.isEmpty(draftId)) {
			return;
		}
		HttpClient.getInstance().get(ApiUrls.DRAFT_DETAIL + '/' + draftId, new ResponseCallback<ResponseData<ItemVO>>() {
			public static ChangeQuickRedirect patchRedirect;

			@Override
			public void onSuccess(Response<ResponseData<ItemVO>> response) {
				if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1442, new Class[]{Response.class}, Void.TYPE).isSupported) {
					return;
				}
				// Only a body whose code equals 1001 is acted on; any other code ends the callback
				// without feedback.
				if (((ResponseData)response.body()).getCode() == 1001) {
					ItemVO dataBean = (ItemVO)((ResponseData) response.body()).getData();
					// The ID used for the request is copied onto the returned item, and that item
					// is what the opened screen receives.
					dataBean.setDraftId(draftId);
                    // Routing: a null category list, or one with fewer than two entries, goes to
                    // toEarnestMoneyPay. Otherwise cid becomes the second entry, and the item goes
                    // to toEarnestMoneyPay only when the first two entries are exactly 10005619
                    // then 10005620; anything else goes to toAuctionSetting. Example: [10005619,
                    // 10005620] sets cid to "10005620" and opens toEarnestMoneyPay, while
                    // [10005619, 42] sets cid to "42" and opens toAuctionSetting.
                    if (dataBean.getCids() != null) {
                        if (dataBean.getCids().size() < 2) {
                            UploadGoodsActivity.toEarnestMoneyPay(dataBean);
                        } else {
                            // cid is set before the inner check, so both screens on this branch
                            // receive it.
                            dataBean.setCid("" + dataBean.getCids().get(1));

                            if (dataBean.getCids().get(0) == 10005619 && dataBean.getCids().get(1) == 10005620) {
                                UploadGoodsActivity.toEarnestMoneyPay(dataBean);
                            } else {
                                AuctionSettingActivity.toAuctionSetting(dataBean);
                            }
                        }
                    } else {
					UploadGoodsActivity.toEarnestMoneyPay(dataBean);
                    }
				}
			}

			@Override
			public void onError(Response<ResponseData<ItemVO>> response) {
				if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1443, new Class[]{Response.class}, Void.TYPE).isSupported) {
					return;
				}
				// getException() may be null. Anything that fails while building the toast is
				// caught and only printed, so no error escapes the callback.
				try {
					com.hjq.toast.ToastUtils.show(response.getException().getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends the same detail request as openDraftEditor, but a 1001 response always opens
	 * toEarnestMoneyPay with no category check; this is the path the row's edit button takes.
	 */
	private void openDraftForPayment(String draftId) {
		if (PatchProxy.proxy(new Object[]{draftId}, this, patchRedirect, false, 1440, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (TextUtils.isEmpty(draftId)) {
			return;
		}
		HttpClient.getInstance().get(ApiUrls.DRAFT_DETAIL + '/' + draftId, new ResponseCallback<ResponseData<ItemVO>>() {
			public static ChangeQuickRedirect patchRedirect;

			@Override
			public void onSuccess(Response<ResponseData<ItemVO>> response) {
				if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1444, new Class[]{Response.class}, Void.TYPE).isSupported) {
					return;
				}
				if (((ResponseData)response.body()).getCode() == 1001) {
					ItemVO dataBean = (ItemVO)((ResponseData) response.body()).getData();
					dataBean.setDraftId(draftId);
					UploadGoodsActivity.toEarnestMoneyPay(dataBean);
				}
			}

			@Override
			public void onError(Response<ResponseData<ItemVO>> response) {
				if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1445, new Class[]{Response.class}, Void.TYPE).isSupported) {
					return;
				}
				try {
					com.hjq.toast.ToastUtils.show(response.getException().getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Posts an empty parameter map with the draft ID as a path segment. The item is removed only
	 * when the body's code is 1001 and its data is Boolean.TRUE; a null or false data value shows
	 * the server's message instead.
	 */
	private void deleteDraft(AuctionListModel.DataListBean dataListBean) {
		if (PatchProxy.proxy(new Object[]{dataListBean}, this, patchRedirect, false, 1441, new Class[]{AuctionListModel.DataListBean.class}, Void.TYPE).isSupported) {
			return;
		}
		HashMap<String, String> params = new HashMap();
		HttpClient.getInstance().post(ApiUrls.DRAFT_DELETE + '/' + dataListBean.getDraftId(), params, new ResponseCallback<ResponseData<Boolean>>() {
			public static ChangeQuickRedirect patchRedirect;

			@Override
			public void onSuccess(Response<ResponseData<Boolean>> response) {
				if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1446, new Class[]{Response.class}, Void.TYPE).isSupported) {
					return;
				}

				if (response.body().getCode() == 1001 && Boolean.TRUE.equals(response.body().getData())) {
					// Removes by object rather than by position, so the right item is found even
					// if rows shifted while the request was in flight.
					AuctionDraftItemAdapter.this.remove(dataListBean);
					com.hjq.toast.ToastUtils.show("删除成功");
				} else {
					com.hjq.toast.ToastUtils.show((String) ((ResponseData)response.body()).getMessage());
				}
			}

			@Override
			public void onError(Response response) {
				if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1447, new Class[]{Response.class}, Void.TYPE).isSupported) {
					return;
				}
				try {
					com.hjq.toast.ToastUtils.show(response.getException().getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Binds one draft row. Holders are recycled, so setData resets the views it changes and
	 * reattaches every listener for the item currently shown.
	 */
	class AuctionItemViewHolder extends BaseViewHolder<AuctionListModel.DataListBean> {
		private LinearLayout auctionItemLayout;
		private ImageView goodsImage;
		private TextView titleText;
		private LinearLayout bottomTextLayout;
		private TextView midText;
		private TextView priceText;
		private TextView timesText;
		private LinearLayout stickLayout;
		private ImageView stickImage;
		private TextView stickText;
		private LinearLayout midTextLayout;
		private TextView updateTimeText;
		private TextView soldOutText;
		public TextView settingSoldOutText;
		private TextView oneKeyPublishText;
		public static ChangeQuickRedirect patchRedirect;

		AuctionItemViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_on_sale_adapter);
			auctionItemLayout = $( R.id.ll_auction_item);
			goodsImage = $( R.id.iv_on_sale_img);
			titleText = $(R.id.tv_on_sale_text);
			bottomTextLayout = $( R.id.ll_onsale_bottom_text);
			midText = $( R.id.tv_onsale_mid_text);
			priceText = $( R.id.tv_on_sale_price);
			timesText = $( R.id.tv_on_sale_times);
			stickLayout = $(R.id.ll_on_sale_set_stick);
			stickImage = $( R.id.iv_on_sale_set_stick);
			stickText = $(R.id.tv_on_sale_set_stick);
			midTextLayout = $(R.id.ll_onsale_mid_text);
			updateTimeText = $(R.id.tv_oboritive_time);
			soldOutText = $(R.id.tv_on_sale_sold_out);
			settingSoldOutText = $(R.id.setting_sale_sold_out);
			oneKeyPublishText = $(R.id.tv_one_key_publish);
		}

		@Override
		@SuppressLint("SetTextI18n")
		public void setData(AuctionListModel.DataListBean dataListBean) {
			if (PatchProxy.proxy(new Object[]{dataListBean}, this, patchRedirect, false, 1448, new Class[]{AuctionListModel.DataListBean.class}, Void.TYPE).isSupported) {
				return;
			}
			// Any exception during binding is caught and printed, which can leave the row partly
			// filled instead of failing the whole list.
			try {
				// These two views may still hold state from another row, so they are hidden on
				// every bind.
				this.midTextLayout.setVisibility(View.INVISIBLE);
				this.settingSoldOutText.setVisibility(View.GONE);
				ImageLoader2.load(dataListBean.getImage()+"?imageView2/1/w/400/h/400",this.goodsImage);
				this.titleText.setText(dataListBean.getTitle());
				this.updateTimeText.setText("更新时间：" + WwdzDateUtils.formatTimestamp(dataListBean.getUpdated(), "yyyy-MM-dd HH:mm:ss"));
				// The stick views are reused as the delete button: icon, text and grey colour are
				// overwritten on every bind.
				this.stickImage.setImageResource(R.mipmap.icon_delete);
				this.stickImage.setVisibility(View.VISIBLE);
				this.stickText.setText("删除");
				this.stickText.setTextColor(Color.parseColor("#B4B4B4"));
				this.stickLayout.setVisibility(View.VISIBLE);
				// soldOutText is restyled as the edit button, and its click goes through
				// onEditClick to openDraftForPayment.
				this.soldOutText.setVisibility(View.VISIBLE);
				this.soldOutText.setBackgroundResource(R.drawable.module_shop_order_tv_bg2);
				this.soldOutText.setText("编辑上架");
				this.soldOutText.setTextColor(Color.parseColor("#ffea3131"));
				// Listeners are recreated on each bind so every click captures the bean shown now,
				// not one from an earlier use of this holder.
				this.stickLayout.setOnClickListener(view -> {
                    AuctionItemViewHolder.this.onDeleteClick(dataListBean, view);
                });
				this.soldOutText.setOnClickListener(view -> {
                    AuctionItemViewHolder.this.onEditClick(dataListBean, view);
                });
				// Visibility follows the flag stamped on the item by addAll or
				// setShowOnekeyPublish2, not the adapter field.
				if (dataListBean.isShowOnekeyPublish()) {
					this.oneKeyPublishText.setVisibility(View.VISIBLE);
				} else {
					this.oneKeyPublishText.setVisibility(View.GONE);
				}

				this.oneKeyPublishText.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect patchRedirect;

					@Override
					public void onClick(View v) {
						if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1452, new Class[]{View.class}, Void.TYPE).isSupported) {
							return;
						}
						// A click is dropped when ClickFilter.isFastClick reports it as too quick,
						// so one tap burst sends a single detail request.
						if (ClickFilter.isFastClick()) {
							return;
						}
						AuctionDraftItemAdapter.this.openDraftEditor(dataListBean.getDraftId());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Deleting takes two steps: this shows a confirmation dialog, and only its right-hand
		 * confirm button leads to onDeleteConfirm and the delete request.
		 */
		private void onDeleteClick(AuctionListModel.DataListBean dataListBean, View view) {
			if (PatchProxy.proxy(new Object[]{dataListBean, view}, this, patchRedirect, false, 1450, new Class[]{AuctionListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
				return;
			}
			CommonDialog.newInstance().setContent((CharSequence) "是否确认删除该草稿?").setLeftButtonText("取消").setRightButtonText("确认").setRightClickListener(confirmView -> {
                onDeleteConfirm(dataListBean, confirmView);
            }).show(this.getContext());
		}

		private void onDeleteConfirm(AuctionListModel.DataListBean dataListBean, View view) {
			if (PatchProxy.proxy(new Object[]{dataListBean, view}, this, patchRedirect, false, 1451, new Class[]{AuctionListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
				return;
			}
			AuctionDraftItemAdapter.this.deleteDraft(dataListBean);
		}

		/**
		 * The edit button always takes the payment path, unlike the one-key publish button, which
		 * uses openDraftEditor's category routing.
		 */
		private void onEditClick(AuctionListModel.DataListBean dataListBean, View view) {
			if (PatchProxy.proxy(new Object[]{dataListBean, view}, this, patchRedirect, false, 1449, new Class[]{AuctionListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
				return;
			}
			AuctionDraftItemAdapter.this.openDraftForPayment(dataListBean.getDraftId());
		}
	}
}
