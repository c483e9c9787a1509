/*
 * Lists the user's sent or received red packet records in a paged list, and a bottom dialog on the
 * title's right image switches between the two. sentMode chooses which service call loadRecords
 * makes, and handleRecords reads it again for the header and the empty-state text. Every mode
 * change is followed by onRefresh. On refresh the header is rebuilt from the response, or an empty
 * state is shown if the page is empty. Later pages are appended until an empty page stops paging.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.ui.im.redpacket.adapter.RedPacketRecordListAdapter;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketRecordModel;
import com.torbenia.wwdz.ui.im.redpacket.model.request.RedPacketRecordRequest;
import com.torbenia.wwdz.ui.im.redpacket.service.IRedPacketServiceImpl;
import com.torbenia.wwdz.ui.im.redpacket.service.RedPacketCallback;
import com.torbenia.wwdz.ui.im.redpacket.adapter2.RedPacketRecordHolder;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * 红包记录
 */
@Route(path = "/WwIm/redPacketRecord")
public class RedPacketRecordActivity extends BaseListActivity {

    private RedPacketRecordListAdapter recordAdapter;
    /**
     * Starts true to match the sent-records title set in initToolBar.
     */
    private boolean sentMode = true;
    private IRedPacketServiceImpl redPacketService;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_image)
    ImageView ivTitleRightImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_packet_record;
    }

    /**
     * Both modes send the same paging request, and only the service method differs.
     */
    private void loadRecords(boolean isRefresh) {
        RedPacketRecordRequest req = new RedPacketRecordRequest();
        req.setPageIndex(listPageIndex);
        req.setPageSize(listPageSize);
        if (sentMode) {
            redPacketService.getRedPacketSendRecord2(req, new RedPacketCallback() {
                @Override
                public void onError(Object msg) {
                    showEmptyOrStop(isRefresh);
                }

                @Override
                public void onSuccess(Object... o) {
                    handleRecords(isRefresh, (RedPacketRecordModel) o[0]);
                }
            });
        } else {
            redPacketService.getRedPacketReceiverRecord2(req, new RedPacketCallback() {
                @Override
                public void onError(Object msg) {
                    showEmptyOrStop(isRefresh);
                }

                @Override
                public void onSuccess(Object... o) {
                    handleRecords(isRefresh, (RedPacketRecordModel) o[0]);
                }
            });
        }
    }

    /**
     * After a failed refresh the empty state shows a generic no-data text, while a failed
     * load-more only stops paging and keeps the rows already shown.
     */
    private void showEmptyOrStop(boolean isRefresh) {
        if (isRefresh) {
            emptyView.showEmpty("暂无数据");
        } else {
            recordAdapter.stopMore();
        }
    }

    /**
     * Shared by both modes, so its behavior depends on the current sentMode.
     */
    private void handleRecords(boolean isRefresh, RedPacketRecordModel data) {
        emptyView.hide();
        if (isRefresh) {
            recordAdapter.clear();
            if (ValueUtils.isEmptyCollection(data.getDataList())) {
                // The header is removed even when the list is empty, so a header from the other
                // mode does not linger above the empty state.
                recordAdapter.removeAllHeader();
                emptyView.showEmpty(sentMode ? "还没有发出过红包" : "还没有收到过红包");
                return;
            }
            // The old header is removed before the new one is added, so switching modes never
            // stacks two headers.
            recordAdapter.removeAllHeader();
            recordAdapter.addHeader(new RedPacketRecordHolder(data, sentMode));
        }
        recordAdapter.addAll(data.getDataList());
        // A non-empty page keeps paging open, so one extra request that returns an empty page is
        // what ends it.
        if (ValueUtils.isEmptyCollection(data.getDataList())) {
            recordAdapter.stopMore();
        }
    }

    @Override
    public void initToolBar() {
        setTitleBarWithIconRes("发出的红包", R.mipmap.ic_gd);
    }

    @Override
    public void initView() {
        redPacketService = new IRedPacketServiceImpl(this);
        initRecyclerView(true, 2);
        recordAdapter = new RedPacketRecordListAdapter(mContext, this);
        recyclerView.setAdapter(recordAdapter);
        // The first load goes through onRefresh so that it takes the refresh path and builds the
        // header.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadRecords(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadRecords(true);
    }

    @OnClick(R.id.iv_right_image)
    public void onViewClick(View v) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // Only the title's right image (the view this is bound to) opens the mode picker.
        if (v.getId() == R.id.iv_right_image) {
            WwdzBaseDialog roleLabelDialog = (WwdzBaseDialog) WwdzBottomListDialog.newInstance()
                    .setDataString("发出的红包", "收到的红包")
                    .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                        @Override
                        public void onItemClick(WwdzBottomListDialog dialog, int pos) {
                            // Position 0 selects sent records, and position 1 selects received
                            // records.
                            sentMode = (pos == 0);
                            tvTitle.setText(sentMode ? "发出的红包" : "收到的红包");
                            onRefresh();
                        }
                    });
            roleLabelDialog.show(mContext);
        }
    }
}
