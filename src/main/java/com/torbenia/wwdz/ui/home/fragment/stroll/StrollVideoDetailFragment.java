/*
 * Shows a vertically swiped feed of video posts, using a fixed set of four StrollVideoFragment
 * pages that are rebound to whichever items sit near the visible one. loadContent fetches items
 * through StrollService.getNextNew. handleContentData then either replaces contentList (loadType
 * 0), appends to it (1) or prepends to it (2), and tells the VerticalPageView adapter. Page-settle
 * callbacks rebind the current page and its neighbours, and ask for more items when the user nears
 * the end. The loading flag keeps at most one request in flight, and one CommunityCommentDialog is
 * reused for comment requests from every page.
 */
package com.torbenia.wwdz.ui.home.fragment.stroll;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.dialog.manager.stroll.CommunityCommentDialog;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.ContentDetailNextParam;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailListInfo;
import com.torbenia.wwdz.ui.home.service.stroll.StrollService;
import com.torbenia.wwdz.ui.home.view.stroll.FastReply;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.page.VerticalPageAdapter;
import com.torbenia.wwdz.view.page.VerticalPageView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the PageSource for VerticalPageView: getCount is the number of content items, while
 * getRealCount and createPage expose only the pageCount recycled fragments.
 */
public class StrollVideoDetailFragment extends BaseFragment implements EmptyView.ReloadListener, StrollVideoFragment.CommentCallback, VerticalPageAdapter.PageSource {

    @BindView(2131303260)
    VerticalPageView verticalPageView;

    @BindView(2131303259)
    EmptyView emptyView;
    @BindView(2131298051)
    ImageView ivErrorCover;

    /**
     * Set from the arguments; together with a non-empty topCommentId, it makes the first
     * successful load open the comment dialog once, after which both are cleared.
     */
    private boolean showCommentDialog;
    private String topCommentId;

    /**
     * Created once in initView and reused for every comment request; onStop dismisses it when this
     * fragment is being removed.
     */
    private CommunityCommentDialog commentDialog;
    private String sceneParam;
    /**
     * Number of recycled page fragments, and also the group size that the initial load uses to
     * pick which items to bind first.
     */
    private int pageCount = 4;
    /**
     * Every item loaded so far, in feed order; the page indices that VerticalPageView reports are
     * indices into this list.
     */
    private List<VideoDetailContentInfo> contentList = new ArrayList<>();
    /**
     * Filled with pageCount fragments in initView before the first load; refreshFragments maps a
     * content index to one of them through toRealPosition.
     */
    private List<StrollVideoFragment> fragments = new ArrayList<>();
    /**
     * True while a getNextNew request is outstanding; loadContent returns early while it is set,
     * and both result callbacks clear it.
     */
    private boolean loading = false;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131493398;
    }

    public StrollVideoDetailFragment() {
        new HashMap<>();
    }

    public static StrollVideoDetailFragment newInstance() {
        return new StrollVideoDetailFragment();
    }

    /**
     * Packs the scene parameter, comment-dialog flag and top comment id into arguments, which
     * initView reads back under the same keys.
     */
    public static StrollVideoDetailFragment newInstance(String topCommentId, String sceneParam, boolean showCommentDialog) {
        StrollVideoDetailFragment fragment = new StrollVideoDetailFragment();
        Bundle args = new Bundle();
        args.putString("sceneParam", sceneParam);
        args.putBoolean("showCommentDialog", showCommentDialog);
        args.putString("topCommentId", topCommentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before the first load, because handleContentData binds the adapter and relies on
     * these callbacks for later paging.
     */
    private void setupPageCallback() {
        verticalPageView.setOnPageCallback(new VerticalPageView.PageListener() {

            @Override
            public void onLoadMore2() {
                // When a load is already running, the request is dropped; refresh is turned back
                // on after one second so the gesture can be retried.
                if (loading) {
                    verticalPageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            verticalPageView.setRefreshEnabled(true);
                        }
                    }, 1000);
                    return;
                }
                // Continues the feed from the scene parameter of the last loaded item; this throws
                // if contentList is empty.
                loadContent(contentList.get(contentList.size() - 1).sceneParam, 1);
            }

            @Override
            public void onPageSettled(boolean slideToBottom, boolean slideStop, int viewIndex) {
                Log.i("TTTT", " slideToBottom: " + slideToBottom + " slideStop: " +
                        slideStop + " viewIndex: " + viewIndex + " videoId: " + contentList.get(viewIndex).videoInfoVO.getVideoId()
                        + " size:" + contentList.size());

                // The neighbour order passed to refreshFragments depends on the slide direction,
                // but in both branches the current page and the pages on each side are rebound.
                if (slideToBottom) {
                    refreshFragments(viewIndex + 1, viewIndex, viewIndex - 1, slideStop);
                } else {
                    refreshFragments(viewIndex - 1, viewIndex, viewIndex + 1, slideStop);
                    // Starts a tail load once the settled page is within three items of the end:
                    // with 10 items, settling on index 7, 8 or 9 triggers it.
                    if (viewIndex >= contentList.size() - 3) {
                        loadContent(contentList.get(contentList.size() - 1).sceneParam, 1);
                    }
                }
            }

            @Override
            public void onSwipe(float offset) {
                // A negative real position means no page is active, so the swipe offset is not
                // forwarded.
                int pos = verticalPageView.getRealPagePosition();
                if (pos < 0) {
                    return;
                }
                StrollVideoFragment fragment = fragments.get(pos);
                if (fragment != null) {
                    fragment.onSwipeUp(offset);
                }
            }

            @Override
            public void onRefresh() {
                // Reloads from the fragment's own scene parameter with loadType 0, so success
                // replaces the whole list.
                loadContent(sceneParam, 0);
            }
        });
    }

    /**
     * loadType 0 is a full load that replaces contentList, 1 appends and 2 prepends, as handled in
     * handleContentData.
     */
    private void loadContent(String sceneParam, int loadType) {
        if (loading) {
            return;
        }
        loading = true;
        WwdzNet.getInstance().createService(StrollService.class)
                .getNextNew(new ContentDetailNextParam(sceneParam, loadType))
                .subscribe(new WwdzObserver<WwdzNetResponse<VideoDetailListInfo>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<VideoDetailListInfo> response) {
                        // A response code of 1003 shows the server message and closes the host
                        // activity instead of showing an error state.
                        if (response != null && response.getCode() == 1003) {
                            ToastUtils.showToastText(StrollVideoDetailFragment.this.getContext(), response.getMessage());
                            finishActivity();
                            return;
                        }
                        // Only a full load swaps the pager for the error view; failed partial
                        // loads keep the pages already shown.
                        if (loadType == 0) {
                            emptyView.showError(response == null ? "网络错误" : response.getMessage());
                            verticalPageView.setVisibility(View.GONE);
                            com.torbenia.wwdz.wwdznet.util.ToastUtils.showLongToast(StrollVideoDetailFragment.this.getContext(), response != null ? response.getMessage() : "网络错误");
                        }
                        // After a failed partial load, the direction that failed is switched off
                        // in the pager: load-more for prepends, refresh for appends.
                        if (loadType == 2) {
                            verticalPageView.setLoadMoreEnabled(false);
                        } else if (loadType == 1) {
                            verticalPageView.setRefreshEnabled(false);
                        }
                        loading = false;
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<VideoDetailListInfo> response) {
                        emptyView.showContent();
                        verticalPageView.setVisibility(View.VISIBLE);
                        boolean hasMore = false;
                        // An empty or missing list counts as no more data; it re-enables or
                        // disables the matching pager direction in the lines that follow.
                        if (response.getData() != null && response.getData().contentDetailList != null && response.getData().contentDetailList.size() > 0) {
                            hasMore = true;
                        }
                        if (loadType == 2) {
                            verticalPageView.setLoadMoreEnabled(hasMore);
                        } else if (loadType == 1) {
                            verticalPageView.setRefreshEnabled(hasMore);
                        }

                        // Load-more is turned back on after any non-empty result, whatever the
                        // load type.
                        if (hasMore) {
                            handleContentData(response.getData(), loadType);
                            verticalPageView.setLoadMoreEnabled(true);
                        } else if (loadType == 0) {
                            // An empty first load leaves the empty view in its error state, with
                            // the same fixed text as a network failure.
                            emptyView.showError("网络错误");
                        }
                        loading = false;
                    }
                });
    }

    /**
     * Fetches the quick-reply list once after the first load; failures are ignored, so the dialog
     * keeps the previous (initially empty) list.
     */
    private void loadEasyComments() {
        WwdzNet.getInstance().createService(StrollService.class)
                .easyComments()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<FastReply>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<FastReply>> response) {
                        if (ValueUtils.isEmptyCollection(response.getData())) {
                            return;
                        }
                        if (response.getData().size() > 0) {
                            // The same list instance is cleared and refilled, and is handed to
                            // every page fragment and later to the comment dialog.
                            if (fastReplies == null) {
                                fastReplies = new ArrayList<>();
                            }
                            fastReplies.clear();
                            fastReplies.addAll(response.getData());
                            for (int i = 0; i < fragments.size(); i++) {
                                fragments.get(i).setFastReplies(fastReplies);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<FastReply>> response) {
                    }
                });
    }


    /**
     * Binds content items to the recycled fragments for the current index and, when in range, its
     * two neighbours; loadVideo is called only once the slide has stopped.
     */
    private void refreshFragments(int prevIndex, int currentIndex, int nextIndex, boolean slideStop) {
        // Converts a content index into a slot among the pageCount fragments, so several content
        // items share each fragment over time.
        int pos = verticalPageView.toRealPosition(currentIndex);
        StrollVideoFragment fragment = fragments.get(pos);
        fragment.setData2(currentIndex, contentList.get(currentIndex));
        Log.d("wwwqq", "父Fragment 111");
        fragment.setPreDisplayData();
        if (slideStop) {
            fragment.loadVideo();
        }

        // Neighbour indices outside 0 to size-1 are skipped, so the first and last items rebind
        // only two pages.
        if (prevIndex >= 0 && prevIndex < contentList.size()) {
            pos = verticalPageView.toRealPosition(prevIndex);
            fragment = fragments.get(pos);
            fragment.setData2(prevIndex, contentList.get(prevIndex));
            Log.d("wwwqq", "父Fragment 222");
            fragment.setPreDisplayData();
            if (slideStop) {
                fragment.loadVideo();
            }
        }

        if (nextIndex < contentList.size() && nextIndex >= 0) {
            pos = verticalPageView.toRealPosition(nextIndex);
            fragment = fragments.get(pos);
            fragment.setData2(nextIndex, contentList.get(nextIndex));
            Log.d("wwwqq", "父Fragment 333");
            fragment.setPreDisplayData();
            if (slideStop) {
                fragment.loadVideo();
            }
        }
    }

    @Override
    public int getRealCount() {
        return pageCount;
    }

    @Override
    public Fragment createPage(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    private ArrayList<FastReply> fastReplies = new ArrayList<>();

    /**
     * Applies a non-empty page of results to contentList and the pager; loadContent calls this
     * only when contentDetailList has at least one item.
     */
    private void handleContentData(VideoDetailListInfo data, int loadType) {
        switch (loadType) {
            // 第一次加载
            case 0:
                // 当前位置所在页面组的起始下标
                int start = data.currentContentIndex / pageCount * pageCount;

                contentList.clear();
                contentList.addAll(data.contentDetailList);
                for (int i = 0; i < pageCount; i++) {
                    StrollVideoFragment fragment = fragments.get(i);
                    // Slots past the end of a short list keep whatever data they had before.
                    if (start + i >= 0 && start + i < contentList.size()) {
                        fragment.setData2(start + i, contentList.get(start + i));
                    }
                }
                // The adapter is bound only after contentList and the slot data are ready, and the
                // pager then jumps to the item the server marked as current.
                verticalPageView.bindAdapter(getChildFragmentManager(), getLifecycle(), this);
                verticalPageView.setCurrentItem(data.currentContentIndex);
                loadEasyComments();

                // Opens the comment dialog on the current item after a 300 ms delay, once the
                // pager has had time to settle, and then clears both flags so it happens only
                // once.
                if (!TextUtils.isEmpty(topCommentId) && showCommentDialog) {
                    verticalPageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onCommentRequested(data.contentDetailList.get(data.currentContentIndex), null, null, topCommentId);
                            showCommentDialog = false;
                            topCommentId = null;
                        }
                    }, 300);

                }
                break;

            // 在列表尾部追加
            case 1:
                // The old size is both the insert position and the index of the first new item;
                // for example, 5 items plus 3 new ones are reported as inserted at 5 with count 3.
                int pos = contentList.size();
                contentList.addAll(data.contentDetailList);
                verticalPageView.getAdapter().notifyItemRangeInserted(pos, data.contentDetailList.size());
                break;

            // 在列表头部插入
            case 2:
                // Prepended items shift every existing index up by the number of new items.
                contentList.addAll(0, data.contentDetailList);
                int size = data.contentDetailList.size();
                verticalPageView.getAdapter().notifyItemRangeInserted(0, size);
                // The last new item sits just above the former first item; with 3 new items, index
                // 2 is selected and rebound, with 3 and 1 as its neighbours.
                int index = size - 1;
                refreshFragments(size, index, index - 1, true);
                verticalPageView.selectPage(index, false);
                break;

            default:
        }
    }

    /**
     * Reads the arguments, wires the empty view, creates the dialog and the page fragments, and
     * only then starts the first load, which depends on all of them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            sceneParam = getArguments().getString("sceneParam");
            showCommentDialog = getArguments().getBoolean("showCommentDialog");
            topCommentId = getArguments().getString("topCommentId");
        }

        emptyView.setReloadClickListener(this);
        commentDialog = CommunityCommentDialog.newInstance();
        setupPageCallback();
        // Each page reports comment requests back to this fragment through CommentCallback.
        for (int i = 0; i < pageCount; i++) {
            StrollVideoFragment fragment = StrollVideoFragment.newInstance();
            fragment.setCommentCallback(this);
            fragments.add(fragment);
        }

        loadContent(sceneParam, 0);
    }

    /**
     * Passes the visibility change on only to the fragment in the active slot; other slots are not
     * notified.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (verticalPageView == null) {
            return;
        }
        int pos = verticalPageView.getRealPagePosition();
        if (pos < 0) {
            return;
        }
        if (!ValueUtils.isNotEmptyCollection(fragments)) {
            return;
        }
        if (fragments.size() > pos) {
            fragments.get(pos).onHiddenChanged(hidden);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when the fragment is being removed, not when it is merely stopped;
        // exceptions from it are logged and swallowed.
        if (isRemoving()) {
            try {
                Fragment fragment = commentDialog;
                if (fragment != null && fragment.isAdded()) {
                    commentDialog.dismiss();
                }
                LivePlayHelper.setFloatSuspended(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // Events with code 8052 carry a user id and mark that user as followed.
        if (eventMessage.getCode() == 8052) {
            updateFollowState(eventMessage);
        }
    }

    /**
     * Called from the empty view's reload button; it repeats the full load.
     */
    @Override
    public void reloadListener() {
        emptyView.showLoading();
        loadContent(sceneParam, 0);
    }

    /**
     * Shows the shared comment dialog for an item, using the hint from the active page and the
     * cached quick replies.
     */
    @Override
    public void onCommentRequested(VideoDetailContentInfo contentInfo, CommentData parent, CommentData root, String topCommentId) {
        try {
            int pos = verticalPageView.getRealPagePosition();
            if (pos < 0) {
                ToastUtils.showToastText(getContext(), "数据异常");
                return;
            }
            FragmentTransaction fm = getChildFragmentManager().beginTransaction();
            String commentTip = fragments.get(verticalPageView.getRealPagePosition()).getCommentHint();
            commentDialog.setData(contentInfo, fastReplies, commentTip, root, topCommentId);
            commentDialog.updateComment(parent);
            // If the dialog is still attached, it is removed synchronously so that show can add it
            // again under the same tag.
            if (commentDialog.isAdded()) {
                getChildFragmentManager().beginTransaction().remove(commentDialog).commitNowAllowingStateLoss();
            }
            commentDialog.show(fm, "commentDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * Marks every loaded item by the given user as followed, then hides the follow control on any
     * page fragment currently bound to that user's content.
     */
    private void updateFollowState(EventMessage eventMessage) {
        String userId = (String) eventMessage.getData();
        if (ValueUtils.isNotEmptyText(userId) && ValueUtils.isNotEmptyCollection(contentList)) {
            for (int i = 0; i < contentList.size(); i++) {
                if (ValueUtils.isNotEmptyObject(contentList.get(i).userInfoVO)
                        && ValueUtils.equalsSafe(userId, contentList.get(i).userInfoVO.getUserId())) {
                    contentList.get(i).userInfoVO.setFollow(true);
                }
            }
        }

        if (ValueUtils.isNotEmptyCollection(fragments) && ValueUtils.isNotEmptyText(userId)) {
            for (int i = 0; i < fragments.size(); i++) {
                if (ValueUtils.isNotEmptyObject(fragments.get(i).getContentInfo()) && ValueUtils.isNotEmptyObject(fragments.get(i).getContentInfo().userInfoVO)
                        && ValueUtils.equalsSafe(userId, fragments.get(i).getContentInfo().userInfoVO.getUserId())) {
                    fragments.get(i).hideFollow();
                }
            }
        }
    }
}
