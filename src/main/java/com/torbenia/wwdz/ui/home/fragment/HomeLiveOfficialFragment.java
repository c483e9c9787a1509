/*
 * Shows an official live channel as one list built from a single network fetch, with a share
 * control that expands once the list has scrolled about a screen width. initView creates the
 * adapter, scroll listener and play manager and then calls loadData; later reloads come from
 * pull-to-refresh and two event-bus codes. loadData flattens the response's sections into ordered
 * rows, applies the background color and share data, and replaces the adapter contents. The play
 * manager checks playback after a load while the page is active, and on resume while the page is
 * user-visible.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.view.ShareShrinkViewWrap;
import com.torbenia.wwdz.ui.live.adapter.HomeLiveOfficialAdapter;
import com.torbenia.wwdz.ui.live.manager.WwdzLiveListPlayManager;
import com.torbenia.wwdz.ui.live.model.LiveOfficialChannelModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialCommonModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewCustomModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.share.WwdzCommandShareDialog;
import com.torbenia.wwdz.ui.share.model.WanWuCodeModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveOfficialFragment extends BaseListFragment {

    /**
     * loadData paints the channel's background color onto this view.
     */
    @BindView(2131299940)
    RelativeLayout rlBackground;
    /**
     * Its expanded state follows scroll distance, its visibility follows the response's share
     * flag, and its share callback opens the dialog.
     */
    @BindView(2131300475)
    ShareShrinkViewWrap shareShrinkView;

    /**
     * Created in initView before the first loadData, whose callback clears and refills it.
     */
    private HomeLiveOfficialAdapter adapter;

    /**
     * Cleared at the start of each load and set from each model response, so showShareDialog does
     * nothing while a load is pending or when no command came back.
     */
    private String shareCommand;
    private String shareImage;

    private WwdzLiveListPlayManager playManager;

    /**
     * Computed once when the fragment object is constructed, from whatever ViewUtil.getScreenWidth
     * returns at that moment.
     */
    private final int shareThreshold = ViewUtil.getScreenWidth();
    /**
     * Running sum of vertical scroll deltas; nothing resets it, including a reload.
     */
    private int scrollOffset = 0;

    /**
     * Fetches the channel and rebuilds every row; the callback ignores the success flag and
     * decides only by whether data is a LiveOfficialChannelModel.
     */
    private void loadData() {
        shareCommand = null;
        LiveNetEngine.fetchOfficialChannel(getContext(), new ResultCallback() {
            @Override
            public void onResult(boolean success, Object data) {
                if (data instanceof LiveOfficialChannelModel) {
                    LiveOfficialChannelModel liveOfficialChannelModel = (LiveOfficialChannelModel) data;
                    // Row order is fixed: top image, immersive item, banners, then the wonderful,
                    // preview and story sections, each as a header row followed by its items, then
                    // the bottom image.
                    List<LiveOfficialCommonModel> dataList = new ArrayList<>();
                    if (ValueUtils.isNotEmptyObject(liveOfficialChannelModel.getTopImage())) {
                        dataList.add(liveOfficialChannelModel.getTopImage());
                    }
                    if (liveOfficialChannelModel.getLiveImmersiveVO() != null) {
                        dataList.add(liveOfficialChannelModel.getLiveImmersiveVO());
                    }
                    if (ValueUtils.isNotEmptyCollection(liveOfficialChannelModel.getBannerList())) {
                        dataList.addAll(liveOfficialChannelModel.getBannerList());
                    }
                    if (liveOfficialChannelModel.getLiveWonderful() != null) {
                        dataList.add(liveOfficialChannelModel.getLiveWonderful());
                        if (ValueUtils.isNotEmptyCollection(liveOfficialChannelModel.getLiveWonderful().getDataList())) {
                            dataList.addAll(liveOfficialChannelModel.getLiveWonderful().getDataList());
                        }
                    }
                    if (liveOfficialChannelModel.getLivePreview() != null) {
                        dataList.add(liveOfficialChannelModel.getLivePreview());
                        if (ValueUtils.isNotEmptyCollection(liveOfficialChannelModel.getLivePreview().getDataList())) {
                            // Preview items are not spread out like the other sections: they go
                            // into one wrapper row, so three preview items add two rows in total,
                            // the header and the wrapper.
                            LiveOfficialPreviewCustomModel liveOfficialPreviewCustomModel = new LiveOfficialPreviewCustomModel();
                            liveOfficialPreviewCustomModel.setDataList(liveOfficialChannelModel.getLivePreview().getDataList());
                            dataList.add(liveOfficialPreviewCustomModel);
                        }
                    }
                    if (liveOfficialChannelModel.getLiveStoryGathering() != null) {
                        dataList.add(liveOfficialChannelModel.getLiveStoryGathering());
                        if (ValueUtils.isNotEmptyCollection(liveOfficialChannelModel.getLiveStoryGathering().getDataList())) {
                            dataList.addAll(liveOfficialChannelModel.getLiveStoryGathering().getDataList());
                        }
                    }
                    if (ValueUtils.isNotEmptyObject(liveOfficialChannelModel.getBottomImage())) {
                        dataList.add(liveOfficialChannelModel.getBottomImage());
                    }
                    // Color.parseColor throws IllegalArgumentException on an unparseable string;
                    // catching it keeps the previous background and lets the rest of the update
                    // run.
                    if (ValueUtils.isNotEmptyText(liveOfficialChannelModel.getBackgroundColor())) {
                        try {
                            rlBackground.setBackgroundColor(Color.parseColor(liveOfficialChannelModel.getBackgroundColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    shareCommand = liveOfficialChannelModel.getShareCommand();
                    shareImage = liveOfficialChannelModel.getShareImage();
                    ViewUtils.setVisible(shareShrinkView, liveOfficialChannelModel.isShareFlag());

                    // Emptiness is judged on the assembled rows, so a model whose sections are all
                    // null or empty still shows the empty state.
                    if (ValueUtils.isNotEmptyCollection(dataList)) {
                        emptyView.showContent();
                    } else {
                        emptyView.showEmpty(2131820825);
                    }
                    // Clearing first makes each load replace rather than append, so refreshes and
                    // event reloads do not duplicate rows.
                    adapter.clear();
                    adapter.addAll(dataList);
                    // Playback is only scheduled while the page is active; otherwise onResume can
                    // schedule it later.
                    if (isPageActive) {
                        playManager.scheduleCheck();
                    }
                } else {
                    // A non-model result shows the empty state but leaves the adapter's earlier
                    // rows, shareImage and the share view's visibility as they were; only
                    // shareCommand was already cleared.
                    emptyView.showEmpty(2131820825);
                }
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "直播频道官方直播频道";
    }

    public static HomeLiveOfficialFragment newInstance() {
        return new HomeLiveOfficialFragment();
    }

    /**
     * Opens the command share dialog with the latest response's command and image, returning
     * without showing anything if no command arrived or the fragment has no activity.
     */
    private void showShareDialog() {
        if (TextUtils.isEmpty(shareCommand)) {
            return;
        }
        WanWuCodeModel wanWuCodeModel = new WanWuCodeModel();
        wanWuCodeModel.setShareCommand(shareCommand);
        wanWuCodeModel.setShareImg(shareImage);

        WwdzCommandShareDialog fragment = WwdzCommandShareDialog.newInstance(wanWuCodeModel);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager dialogFragment = activity.getFragmentManager();
        if (dialogFragment == null) {
            return;
        }
        FragmentTransaction transaction = dialogFragment.beginTransaction();
        transaction.add(fragment, "ShareDialogFragment");
        // commitAllowingStateLoss lets the add go through after the activity has saved its state,
        // where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void updateActiveState(boolean active) {
        super.updateActiveState(active);
        if (active) {
            if (playManager != null) {
                playManager.stopPlay();
            }
        } else {
            if (playManager != null) {
                playManager.scheduleCheck();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493472;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), false, 2);
        adapter = new HomeLiveOfficialAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with a screen width of 1080: scrolling down 600 then 500 sums to 1100
                // and expands the share view; scrolling back up 100 leaves 1000 and collapses it.
                scrollOffset += dy;
                boolean expanded = Math.abs(scrollOffset) >= shareThreshold;
                shareShrinkView.setExpanded(expanded);
            }
        });
        // Created before loadData because the load callback may call scheduleCheck on it; it
        // follows the fragment's lifecycle and watches the inner RecyclerView.
        playManager = WwdzLiveListPlayManager.create(getLifecycle(), recyclerView.getRecyclerView());
        shareShrinkView.setOnShareInterface(new ShareShrinkViewWrap.ShareListener() {
            @Override
            public void toShare() {
                showShareDialog();
            }
        });
        // Runs last so the adapter and play manager exist by the time the callback arrives.
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each pull-to-refresh starts a full reload whose rows replace the current ones.
        loadData();
    }

    public void onFragmentVisible(boolean visible) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is rechecked only while the page is user-visible; the null check covers a
        // resume before initView has created the manager.
        if (isUserVisible) {
            if (playManager != null) {
                playManager.scheduleCheck();
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        // Code 3025 carries a channel code String for the adapter's updatePreNotice; a payload of
        // another type throws ClassCastException, which is swallowed. Codes 5001 and 5005 trigger
        // a full reload, and other codes get no handling here beyond the super call.
        switch (message.getCode()) {
            case 3025:
                try {
                    String channelCode = (String) message.getData();
                    if (adapter != null) {
                        adapter.updatePreNotice(channelCode);
                    }
                } catch (Exception e) {
                }
                break;
            case 5001:
            case 5005:
                loadData();
                break;
        }
    }
}
