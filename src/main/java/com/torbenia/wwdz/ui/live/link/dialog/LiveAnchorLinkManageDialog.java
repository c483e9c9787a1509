package com.torbenia.wwdz.ui.live.link.dialog;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.link.adapter.LiveAnchorLinkManageAdapter;
import com.torbenia.wwdz.ui.live.link.model.LiveAnchorLinkManageModel;
import com.torbenia.wwdz.ui.live.link.model.LiveAnchorLinkManagerListModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LiveAnchorLinkManageDialog extends WwdzBaseBottomDialog implements OnRefreshListener {
	
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.wwdz_refresh_layout)
	WwdzRefreshLayout mWwdzRefreshLayout;
	@BindView(R.id.empty_view)
	WwdzEmptyView mEmptyView;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	
	private LiveAnchorLinkManageAdapter mAdapter;
	
	public static LiveAnchorLinkManageDialog newInstance() {
		return new LiveAnchorLinkManageDialog();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.live_dialog_anchor_link_manage;
	}
	
	@Override
	protected int getDialogHeight() {
		return (int) (ScreenUtils2.getScreenHeight(getContext()) * 0.75);
	}
	
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
	
	@Override
	public void initView() {
		initRecyclerView();
		mEmptyView.showLoading();
		initData();
		mWwdzRefreshLayout.setOnRefreshListener(this);
		mWwdzRefreshLayout.setEnableRefresh(true);
		mWwdzRefreshLayout.setEnableLoadMore(false);
	}
	
	private View.OnClickListener mRetryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mEmptyView.showLoading();
			initData();
		}
	};
	
	@Override
	protected void receiveEvent(EventMessage event) {
		super.receiveEvent(event);
		if (event.getCode() == 3029) {
			mEmptyView.showLoading();
			initData();
		}
	}
	
	private void getListData() {
		WwdzNet.getInstance().createService(LiveService.class).getAnchorLinkManageList()
				.subscribe(new WwdzObserver<WwdzNetResponse<LiveAnchorLinkManagerListModel>>(mContext) {
					@Override
					public void onFailure(WwdzNetErrorType type,
										  @Nullable WwdzNetResponse<LiveAnchorLinkManagerListModel> response) {
						if (mWwdzRefreshLayout != null) {
							mWwdzRefreshLayout.finishRefresh();
						}
						if (mEmptyView != null){
							mEmptyView.showEmptyWithRetry(ToastUtil.getErrorMessage(type, response), mRetryListener);
						}
					}
					
					@Override
					public void onSuccess(@NonNull WwdzNetResponse<LiveAnchorLinkManagerListModel> response) {
						if (response.getData() != null) {
							mTvTitle.setText(String.format(Locale.getDefault(), "连麦管理（%1$d）", response.getData().getTotalCount()));
							if (mWwdzRefreshLayout != null) {
								mWwdzRefreshLayout.finishRefresh();
							}
							mAdapter.clear();
							if (ValueUtils.isCollectionNotEmpty(response.getData().getList())) {
								mEmptyView.showContent();
								mAdapter.addAll(response.getData().getList());
							}else {
								mEmptyView.showEmpty("还没有人申请连麦");
							}
						}
					}
				});
	}

	private void initData() {
		getListData();
	}
	
	private void initRecyclerView() {
		mAdapter = new LiveAnchorLinkManageAdapter(getContext(), this);
		mAdapter.setListener(new LiveAnchorLinkManageAdapter.OnLinkActionListener() {
			@Override
			public void onFinishLink(View v, LiveAnchorLinkManageModel model) {
				showFinishConfirmDialog();
			}
			
			@Override
			public void onAgree(View v, LiveAnchorLinkManageModel model) {
				agreeLinkApply(model.getLiveConnectionId());
			}
			
			@Override
			public void onRefuse(View v, LiveAnchorLinkManageModel model) {
				showRefuseConfirmDialog(model.getLiveConnectionId());
			}
		});
		
		CommonItemDecoration itemDecoration = new CommonItemDecoration(getContext(),
				RecyclerView.VERTICAL);
		itemDecoration.setSpacing(ViewUtil.dpToPx(8.0F));
		itemDecoration.setShowLast(true);
		
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.addItemDecoration(itemDecoration);
		mRecyclerView.setAdapter(mAdapter);
	}
	
	private void showFinishConfirmDialog() {
		((WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
				.setContent("确定结束连麦？")
				.setGravity(Gravity.CENTER)
				.setLeftAction("取消")
				.setCommonAction("确定")
				.setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
					@Override
					public void onClick(WwdzNewTipsDialog dialog) {
						finishLink();
					}
				}))
				.show(mContext);
	}
	
	private void finishLink() {
		WwdzNet.getInstance().createService(LiveService.class).finishLiveLinkByAnchor()
				.subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
					@Override
					public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
						ToastUtils.showToastText(getContext(), ToastUtil.getErrorMessage(type, response));
					}
					
					@Override
					public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
						if (response.getData() != null) {
							ToastUtils.showToastText(getContext(), "您已结束连麦~");
							initData();
							EventBusUtils.postEvent(new EventMessage<>(3032));
						}
					}
				});
	}
	
	private void showRefuseConfirmDialog(String id) {
		((WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
				.setTitle("确认拒绝连麦？")
				.setContent("拒绝连麦后，该用户将从连麦队列移除，可再次申请连麦")
				.setLeftAction("取消")
				.setCommonAction("拒绝")
				.setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
					@Override
					public void onClick(WwdzNewTipsDialog dialog) {
						refuseLinkApply(id);
					}
				}))
				.show(mContext);
	}
	
	private void refuseLinkApply(String id) {
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		WwdzNet.getInstance().createService(LiveService.class)
				.refuseLinkApply(params)
				.subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
					@Override
					public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
						ToastUtils.showToastText(getContext(), ToastUtil.getErrorMessage(type, response));
					}
					
					@Override
					public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
						if (response.getData() != null) {
							ToastUtils.showToastText(getContext(), "拒绝成功");
						}
					}
				});
	}
	
	private void agreeLinkApply(String id) {
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		WwdzNet.getInstance().createService(LiveService.class)
				.agreeLinkApply(params)
				.subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
					@Override
					public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
						ToastUtils.showToastText(getContext(), ToastUtil.getErrorMessage(type, response));
					}
					
					@Override
					public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
						if (response.getData() != null) {
							ToastUtils.showToastText(getContext(), "等待用户连线");
							close();
							EventBusUtils.postEvent(new EventMessage<>(3030, id));
						}
					}
				});
	}
	
	@OnClick(R.id.iv_close)
	void onViewClick(View v) {
		if (v.getId() == R.id.iv_close) {
			close();
		}
	}
	
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		initData();
	}
}
