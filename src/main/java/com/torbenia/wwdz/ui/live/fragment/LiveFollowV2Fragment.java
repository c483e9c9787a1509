/*
 * Shows the followed-live tab as a two-column grid. initView sets up the grid, the adapter, an
 * edge-inset decoration and a play manager bound to the same list, then calls initData to build
 * the rows. A logged-out user gets a title row and a login prompt. A logged-in user triggers a
 * follow-tab request, and its response becomes title, room, preview, hot-room and footer models.
 * Refreshes and events 5001 and 5005 rerun initData. After a successful load, and on resume while
 * visible, the play manager is asked to check what to play.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.feed.WwdzFeedLiveViewHolder;
import com.torbenia.wwdz.ui.live.adapter.LiveFollowV2Adapter;
import com.torbenia.wwdz.ui.live.manager.WwdzLiveListPlayManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewChildModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowEmptyOrErrorLiveModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowNoMoreModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowPreviewContainerModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowTabModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowV2CommonModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowV2TitleModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowV2UnLoginModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;
import com.torbenia.wwdz.R;

public class LiveFollowV2Fragment extends BaseListFragment {

    /**
     * Bound by the generated view binder before initView runs; initView gives it its layout
     * manager, adapter and decoration.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    // 直播列表播放控制
    private WwdzLiveListPlayManager playManager;

    /**
     * Null until initView runs. The network callbacks and the logged-out branch return early while
     * it is null, so a response that arrives before setup changes nothing.
     */
    private LiveFollowV2Adapter adapter;

    @Override
    public void updateActiveState(boolean isActive) {
        super.updateActiveState(isActive);
        if(isActive) {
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
        return 2131493486;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Two spans per row; the item decoration below reads span indices 0 and 1 from this layout
        // manager.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new LiveFollowV2Adapter(getContext());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(itemDecoration);
        // 初始化播放管理器（直接使用 mRecyclerView）
        playManager = WwdzLiveListPlayManager.create(getLifecycle(), mRecyclerView);
        // The first load happens here. Later loads come from onRefresh and from login-related
        // events.
        initData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // initData clears the adapter before adding rows, so a refresh replaces the list instead
        // of appending to it.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a page the user can see asks the play manager for a check when it resumes.
        if (isUserVisible) {
            if (playManager != null) {
                playManager.scheduleCheck();
            }
        }
    }

    /**
     * Adds side padding to live-room cells only. onDraw is empty, so nothing extra is painted.
     */
    private final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            // Title, empty, preview and footer rows are not WwdzFeedLiveViewHolder items, so they
            // keep zero offsets.
            if (viewHolder instanceof WwdzFeedLiveViewHolder) {
                int column = ((GridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex();
                int left = 0;
                int right = 0;
                // For example, a cell in span 0 gets 8.5dp on its left and 0 on its right, and a
                // cell in span 1 the reverse. This pads the screen edges and adds no gap between
                // the columns.
                if (column == 0) {
                    left = ScreenUtils2.dpToPx(getContext(), 8.5f);
                } else if (column == 1) {
                    right = ScreenUtils2.dpToPx(getContext(), 8.5f);
                }
                outRect.set(left, 0, right, 0);
            }
        }
    };

    /**
     * Rebuilds the whole list. When logged in, the list is only replaced inside the async
     * callbacks. When logged out, it is replaced right away with a title and a login prompt.
     */
    private void initData() {
        if (AccountUtil.isLogin()) {
            WwdzNet.getInstance()
                    .createService(LiveService.class)
                    .getFollowTabList()
                    .subscribe(new WwdzObserver<WwdzNetResponse<LiveFollowTabModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type,
                                @Nullable WwdzNetResponse<LiveFollowTabModel> data) {
                            if (adapter == null) {
                                return;
                            }
                            // Even on failure the list is rebuilt, as the same title row followed
                            // by an error message row.
                            adapter.clear();
                            List<LiveFollowV2CommonModel> modelList = new ArrayList<>();
                            LiveFollowV2TitleModel titleModel = new LiveFollowV2TitleModel();
                            titleModel.setMoreTitle("全部关注");
                            titleModel.setTitle("正在直播中");
                            titleModel.setNeedShowMore(true);
                            titleModel.setLocalRoute("/WwLive/allFollow");
                            modelList.add(titleModel);
                            LiveFollowEmptyOrErrorLiveModel emptyModel = new LiveFollowEmptyOrErrorLiveModel();
                            // The message is taken from the error type and whatever partial
                            // response came back, which may be null.
                            emptyModel.setContent(ToastUtil.getErrorMessage(type, data));
                            modelList.add(emptyModel);
                            adapter.addAll(modelList);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<LiveFollowTabModel> response) {
                            try {
                                // Data-less responses return before clear(), so the previously
                                // shown rows stay on screen.
                                if (response.getData() == null) {
                                    return;
                                }
                                if (adapter == null) {
                                    return;
                                }
                                adapter.clear();
                                List<LiveFollowV2CommonModel> modelList = new ArrayList<>();
                                LiveFollowV2TitleModel titleModel = new LiveFollowV2TitleModel();
                                titleModel.setMoreTitle("全部关注");
                                titleModel.setTitle("正在直播中");
                                titleModel.setNeedShowMore(true);
                                titleModel.setLocalRoute("/WwLive/allFollow");
                                modelList.add(titleModel);
                                // With no followed and no hot rooms, the result is a title, an
                                // empty-state message and the preview section, with no footer.
                                if (!ValueUtils.isNotEmptyCollection(response.getData().getFocusRoomList())
                                        && !ValueUtils.isNotEmptyCollection(response.getData().getHotRoomList())) {
                                    // focusRoomList和hotRoomList都为空
                                    LiveFollowEmptyOrErrorLiveModel emptyLiveModel = new LiveFollowEmptyOrErrorLiveModel();
                                    emptyLiveModel.setContent("关注的主播暂未开播\n先去逛逛其他热门直播间吧");
                                    modelList.add(emptyLiveModel);
                                    // Previews are only added in three places: here, inside the
                                    // focus branches, and not at all when only hot rooms exist.
                                    addPreviewSection(modelList, response.getData().getPreviewVOList());
                                    // focusRoomList 或者 hotRoomList 有一个不为空
                                } else {
                                    if (ValueUtils.isNotEmptyCollection(response.getData().getFocusRoomList())) {
                                        for (DoPushModel live : response.getData().getFocusRoomList()) {
                                            // These are the response's own models, changed in
                                            // place before they are added as rows.
                                            live.setAdapterType(2);
                                        }
                                        // focusRoomList size > 4，切割成2份
                                        if (response.getData().getFocusRoomList().size() > 4) {
                                            // subList gives views into the response list; addAll
                                            // copies their elements into modelList, so the rows do
                                            // not depend on those views later.
                                            List<DoPushModel> left = response.getData()
                                                    .getFocusRoomList()
                                                    .subList(0, 4);
                                            modelList.addAll(left);

                                            addPreviewSection(modelList, response.getData().getPreviewVOList());

                                            List<DoPushModel> right = response.getData()
                                                    .getFocusRoomList()
                                                    .subList(4, response.getData().getFocusRoomList().size());

                                            modelList.addAll(right);
                                            // focusRoomList size <= 4
                                        } else {
                                            modelList.addAll(response.getData().getFocusRoomList());
                                            addPreviewSection(modelList, response.getData().getPreviewVOList());
                                        }
                                    }

                                    // Hot rooms get their own untitled-more header, with no 'show
                                    // more' flag or route, placed after all followed rooms and
                                    // previews.
                                    if (ValueUtils.isNotEmptyCollection(response.getData().getHotRoomList())) {
                                        // hotRoomList 不为空才添加
                                        for (DoPushModel live : response.getData().getHotRoomList()) {
                                            live.setAdapterType(2);
                                        }
                                        LiveFollowV2TitleModel hotTitleModel = new LiveFollowV2TitleModel();
                                        hotTitleModel.setTitle("看了又看");
                                        modelList.add(hotTitleModel);
                                        modelList.addAll(response.getData().getHotRoomList());
                                    }
                                }
                                // The end-of-list footer depends only on the followed list. A page
                                // showing just hot rooms has no footer.
                                if (ValueUtils.isNotEmptyCollection(response.getData().getFocusRoomList())) {
                                    // focusRoomList 不为空才添加
                                    LiveFollowNoMoreModel moreModel = new LiveFollowNoMoreModel();
                                    modelList.add(moreModel);
                                }
                                adapter.addAll(modelList);
                                // playManager is created in initView before initData's first call,
                                // so it exists by the time any response arrives.
                                if (isPageActive) {
                                    playManager.scheduleCheck();
                                }
                            } catch (Exception e) {
                                // Exceptions while building rows are printed and swallowed. One
                                // that is thrown after clear() leaves the list empty until the
                                // next load.
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Logged-out users see no request at all, only the same title and a login prompt row.
            if (adapter == null) {
                return;
            }
            adapter.clear();
            List<LiveFollowV2CommonModel> modelList = new ArrayList<>();
            LiveFollowV2TitleModel titleModel = new LiveFollowV2TitleModel();
            titleModel.setMoreTitle("全部关注");
            titleModel.setTitle("正在直播中");
            titleModel.setNeedShowMore(true);
            titleModel.setLocalRoute("/WwLive/allFollow");
            modelList.add(titleModel);
            LiveFollowV2UnLoginModel unLoginModel = new LiveFollowV2UnLoginModel();
            modelList.add(unLoginModel);
            adapter.addAll(modelList);
        }
    }

    @Override
    protected void receiveEvent(EventMessage eventMsg) {
        super.receiveEvent(eventMsg);
        // 5001 and 5005 both reload the list. 3025 passes its payload to the adapter's preview
        // notice update.
        switch (eventMsg.getCode()) {
            case 5001:
            case 5005:
                initData();
                break;
            case 3025:
                String data = null;
                try {
                    // A payload that is not a String throws ClassCastException, which is ignored,
                    // so the adapter is left untouched.
                    data = (String)eventMsg.getData();
                    if (adapter != null) {
                        adapter.updatePreNotice(data);
                    }
                } catch (Exception ignore) {

                }
                break;
        }
    }

    /**
     * Appends nothing for a null or empty list. Otherwise it marks every preview item with style
     * type 2 and wraps the whole list in one container row.
     */
    private void addPreviewSection(List<LiveFollowV2CommonModel> modelList,
            List<LiveOfficialPreviewChildModel> previewVOList) {
        if (ValueUtils.isNotEmptyCollection(previewVOList)) {
            for (LiveOfficialPreviewChildModel live : previewVOList) {
                live.setUiStyleType(2);
            }
            LiveFollowPreviewContainerModel containerModel = new LiveFollowPreviewContainerModel();
            containerModel.setList(previewVOList);
            modelList.add(containerModel);
        }
    }

    public void onHintChanged(boolean hintState) {

    }

    @Override
    public String getPageTitle() {
        return "关注";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Takes no arguments; all content is loaded by initData after the view is created.
     */
    public static LiveFollowV2Fragment newInstance() {
        return new LiveFollowV2Fragment();
    }
}
