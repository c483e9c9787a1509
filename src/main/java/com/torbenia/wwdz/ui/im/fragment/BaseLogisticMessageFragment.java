package com.torbenia.wwdz.ui.im.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.adapter.CommonMessageListAdapter;
import com.torbenia.wwdz.ui.im.helper.ComMsgDataHelper;
import com.torbenia.wwdz.ui.im.model.IMComMsgModel;
import com.torbenia.wwdz.ui.im.model.LogisticMsgUnReadBean;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.List;

/**
 * One tab of the logistics message page (seller or buyer): the structured messages of the tab's
 * system account (getPeerId), newest first, 20 per page with load-more, shown like
 * CommonMessageActivity. postUnreadEvent marks the account read and tells the page (event 8041)
 * to clear this tab's badge.
 */
public abstract class BaseLogisticMessageFragment extends BaseFragment {

    protected MsgCenterType msgCenterType = MsgCenterType.NORMAL;

    RelativeLayout rlContainer;

    private RecyclerView recyclerView;
    private CommonMessageListAdapter messageAdapter;
    private String paginationKey = "";
    private String paginationToken = "";
    private String paginationTime = "";
    private boolean loading;

    protected abstract int getTabIndex();

    protected abstract String getPeerId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logistic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new CommonMessageListAdapter(getContext(), new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadMessages(false);
            }

            @Override
            public void onMoreClick() {
                loadMessages(false);
            }
        });
        recyclerView.setAdapter(messageAdapter);
        rlContainer.addView(recyclerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        loadMessages(true);
    }

    private void loadMessages(final boolean isRefresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (isRefresh) {
            paginationKey = "";
            paginationToken = "";
            paginationTime = "";
        }
        ComMsgDataHelper.loadHistoryMessages(getPeerId(), paginationKey, paginationToken, paginationTime,
                new ComMsgDataHelper.ComMsgHistoryCallback() {
                    @Override
                    public void onMessagesLoaded(List<IMComMsgModel> messages, boolean hasMore) {
                        loading = false;
                        if (!isFragmentEnable()) {
                            return;
                        }
                        if (isRefresh) {
                            messageAdapter.clear();
                        }
                        if (messages != null && !messages.isEmpty()) {
                            messageAdapter.addAll(messages);
                        }
                        if (!hasMore) {
                            messageAdapter.stopMore();
                        }
                    }

                    @Override
                    public void onLoadError(WwdzNetErrorType errorType, WwdzNetResponse response) {
                        loading = false;
                        if (!isFragmentEnable()) {
                            return;
                        }
                        ToastUtil.showErrorToast(errorType, response);
                        messageAdapter.stopMore();
                    }

                    @Override
                    public void onPageInfo(String key, String token, long time) {
                        paginationKey = key;
                        paginationToken = token;
                        paginationTime = "" + time;
                    }
                });
    }

    /**
     * The tab is being shown: its account is marked read and its badge cleared.
     */
    public void postUnreadEvent() {
        ComMsgDataHelper.markConversationRead(getPeerId(), null);
        EventBusUtils.postEvent(new EventMessage<>(8041, new LogisticMsgUnReadBean(getTabIndex(), 0)));
    }
}
