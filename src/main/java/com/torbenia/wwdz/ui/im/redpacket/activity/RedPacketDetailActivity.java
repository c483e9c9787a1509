/*
 * Shows the detail of one red packet, identified by the red_packet_id extra, as a header plus a
 * paged list of receivers. loadDetail fetches the detail, rebuilds the header and the title bar,
 * decides whether the receiver list and pull-to-refresh are used, and records some statuses
 * through ImCacheUtils. loadReceiverList fetches one page of receivers using listPageIndex and
 * listPageSize from the base class. initView must create redPacketService and receivedAdapter
 * before its first loadDetail, because both callbacks use them.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.im.redpacket.adapter.RedPacketDetailReceivedAdapter;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketDetailModel;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketModel;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GetRedPacketDetailRequest;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GetRedPacketReceiverListRequest;
import com.torbenia.wwdz.ui.im.redpacket.service.IRedPacketServiceImpl;
import com.torbenia.wwdz.ui.im.redpacket.service.RedPacketCallback;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.ui.im.redpacket.adapter2.RedPacketDetailHolder;
import com.torbenia.wwdz.ui.im.redpacket.adapter2.RedPacketStatusHolder;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * 红包详情
 */
@Route(path = "/WwIm/redPacketDetail")
public class RedPacketDetailActivity extends BaseListActivity {
    @BindView(R.id.tv_right_text)
    TextView tvRightTitle;

    private String redPacketId;
    private IRedPacketServiceImpl redPacketService;
    private RedPacketDetailReceivedAdapter receivedAdapter;

    private void loadDetail() {
        GetRedPacketDetailRequest req = new GetRedPacketDetailRequest();
        req.setRedPacketId(redPacketId);
        RedPacketCallback callback = new RedPacketCallback() {
            @Override
            public void onError(Object errorInfo) {
                // The error is cast to String, so any other type reported here throws
                // ClassCastException.
                emptyView.showError((String) errorInfo);
            }

            @Override
            public void onSuccess(Object... objects) {
                emptyView.hide();
                RedPacketDetailModel data = (RedPacketDetailModel) objects[0];
                RedPacketModel imRedPacket = data.getImRedPacket();
                setupTitleBar(data.getBalanceShow() == 1);
                // Cleared first because each successful detail load adds a header again, for
                // example after a reload from the empty view.
                receivedAdapter.removeAll();
                // A displayType of 1 selects the status header, and any other value selects the
                // detail header, which also receives the balance flag.
                receivedAdapter.addHeader(data.getDisplayType() == 1 ? new RedPacketStatusHolder(imRedPacket) :
                        new RedPacketDetailHolder(imRedPacket, data.getBalanceShow() == 1));
                // Counts are compared as strings, so a total of "5" with "5" left means nobody has
                // grabbed yet; refresh is disabled and no receiver request is made.
                if (!(TextUtils.equals(imRedPacket.getRedPacketNum(), imRedPacket.getRedPacketLeftNum()))) {
                    recyclerView.getSwipeToRefresh().setEnabled(true);
                    loadReceiverList(true);
                } else {
                    recyclerView.getSwipeToRefresh().setEnabled(false);
                }

                // Only for displayType 1, the id is added to stored session A when the status is
                // "2" and to stored session B when it is "3".
                if (data.getDisplayType() == 1) {
                    if ("2".equals(imRedPacket.getRedPacketStatus())) {
                        ImCacheUtils.addStoredSessionA(imRedPacket.getRedPacketId());
                    }
                    if ("3".equals(imRedPacket.getRedPacketStatus())) {
                        ImCacheUtils.addStoredSessionB(imRedPacket.getRedPacketId());
                    }
                }
            }
        };
        redPacketService.getRedPacketDetail2(req, callback);
    }

    /**
     * With isRefresh true the list is cleared first, and an empty first page returns early without
     * calling stopMore. During load-more, an empty page stops further paging.
     */
    private void loadReceiverList(boolean isRefresh) {
        GetRedPacketReceiverListRequest req = new GetRedPacketReceiverListRequest();
        req.setPageIndex(listPageIndex);
        req.setPageSize(listPageSize);
        req.setRedPacketId(redPacketId);
        RedPacketCallback callback = new RedPacketCallback() {
            @Override
            public void onError(Object errorInfo) {
                // Errors only show a toast, so rows already loaded stay in place.
                ToastUtil.showToastMessage((String) errorInfo);
            }

            @Override
            public void onSuccess(Object... objects) {
                ListData data = (ListData) objects[0];
                if (isRefresh) {
                    receivedAdapter.clear();
                    if (ValueUtils.isEmptyCollection(data.getDataList())) {
                        return;
                    }
                }
                receivedAdapter.addAll(data.getDataList());
                if (ValueUtils.isEmptyCollection(data.getDataList())) {
                    receivedAdapter.stopMore();
                }
            }
        };
        redPacketService.getRedPacketReceiverList2(req, callback);
    }

    /**
     * Shows a plain title when the from_record extra is true or the balance is hidden; otherwise
     * it shows a subtitle that opens the record screen.
     */
    private void setupTitleBar(boolean balanceShow) {
        if (getIntent().getBooleanExtra("from_record", false) ||
                !balanceShow) {
            this.setWhiteTitleBar("个人红包");
        } else {
            setTitleBarWithSubtitle("个人红包", "红包记录");
            tvRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    WWDZRouterJump.toImRedPacketRecord();
                }
            });
        }
    }

    private void reload() {
        showLoading();
        loadDetail();
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        redPacketId = getIntent().getStringExtra("red_packet_id");
        redPacketService = new IRedPacketServiceImpl(this);
        initRecyclerView(true, 2);
        receivedAdapter = new RedPacketDetailReceivedAdapter(mContext, this);
        // 设置没有更多布局
        receivedAdapter.setNoMore(null);
        recyclerView.setAdapter(receivedAdapter);
        // Reloading shows the loading state and fetches the detail again, which also reloads the
        // receiver list when needed.
        emptyView.setReloadClickListener(() -> reload());
        loadDetail();
    }

    @Override
    public void onMoreShow() {
        // The superclass runs before the request is built, so any paging state it updates is what
        // loadReceiverList reads.
        super.onMoreShow();
        loadReceiverList(false);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads only the receiver list and leaves the header from the last detail load
        // unchanged.
        super.onRefresh();
        loadReceiverList(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_packet_detail;
    }
}
