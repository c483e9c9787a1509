/*
 * Shows one paged list of community posts for the content type given at creation, and handles the
 * item actions the adapter calls back for. onRefresh resets to page 1 and calls loadVideoList,
 * whose callback hands the page to handleListResponse to fill the adapter or the empty view;
 * onMoreShow loads further pages through the same path. For videoType 1 it also fetches related
 * counts that drive a header line and adapter data, and it fetches them again when an 8013 event
 * carries an updated item. Delete, take-down and pin post to the server and then trim or reload
 * the list; share fetches an encrypted detail and opens a share dialog. Each method first asks
 * PatchProxy whether a patch handles the call and, if so, returns early without running its own
 * body.
 */
package com.torbenia.wwdz.ui.community.fragment;

import com.torbenia.wwdz.util.GsonUtil;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.adapter.VideoItemAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailResultModel;
import com.torbenia.wwdz.ui.community.model.HotTopicModel;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.share.CommunityShareDialog;
import com.torbenia.wwdz.ui.shop.model.ShopCorrelateNumModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.crypto.CryptoUtils;
import com.torbenia.wwdz.view.EmptyView;

import java.util.HashMap;
import java.util.Map;

public class VideoListFragment extends BaseListFragment implements VideoItemAdapter.ItemActionListener {

    /**
     * Passed to every PatchProxy.proxy call in this class's own methods. Each anonymous callback
     * below declares its own field of the same name, which shadows this one inside that callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prefix for the log line written by loadVideoList's catch block. It is joined directly to the
     * exception message with no separator.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Read from the "type" argument in onViewCreated. Value 1 turns on related counts and 8013
     * item updates, and value 2 puts the adapter in shop mode. It is also sent as contentListType
     * in the list request and, as a string, in refresh events.
     */
    private int videoType;
    /**
     * Starts true so that the first onRefresh, fired from initView, posts no 6106 event. Every
     * later refresh posts one.
     */
    private boolean firstLoad = true;

    /**
     * Stores the type in the arguments Bundle under "type", because onViewCreated reads it from
     * there. Arguments are kept by the platform when the fragment is recreated.
     */
    public static VideoListFragment newInstance(int videoType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoType}, null, changeQuickRedirect, true, 3187, new Class[]{Integer.TYPE}, VideoListFragment.class);
        if (result.isSupported) {
            return (VideoListFragment) result.result;
        }
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", videoType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 3188, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was built through newInstance or given arguments some other way.
        // Without arguments getArguments() returns null and this line throws.
        videoType = getArguments().getInt("type");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3189, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        // videoType must already hold the argument value at this point. The adapter receives it,
        // and shop mode is decided from it on the next line.
        listAdapter = new VideoItemAdapter(getActivity(), this, videoType);
        if (videoType == 2) { //店铺
            ((VideoItemAdapter) listAdapter).setShopMode(true);
        }
        ((VideoItemAdapter) listAdapter).setActionListener(this);
        recyclerView.setAdapter(listAdapter);
        // The listener reports scroll state to other components over EventBus. onScrolled only
        // forwards the call to super.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 3207, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 3208, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滑动
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(7001));
                } else {
                    // Every non-idle state posts 7002. A fling that goes dragging, then settling,
                    // then idle posts 7002, 7002 and then 7001.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(7002));

                }
            }
        });
        // Starts the first load. Because firstLoad is still true, this call posts no 6106 event.
        onRefresh();
    }

    @Override
    public void receiveEvent(EventMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 3190, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message.getCode() == 8013) { //更新单条视频数据
            // Only lists of type 1 react to the event. The payload is cast to DataListBean, so any
            // other data type under code 8013 throws ClassCastException here.
            if (videoType == 1) {
                VideoListModel.DataListBean dataBean = (VideoListModel.DataListBean) message.getData();
                if (listAdapter != null) {
                    ((VideoItemAdapter) listAdapter).updateItem(dataBean);
                    // The related counts are fetched again after each item update, so the header
                    // text and the adapter's counts follow the changed item.
                    loadRelatedNum();
                }
            }
        }
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_list;
    }

    //加载视频列表数据
    public void loadVideoList(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{isRefresh ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 3191, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // listPageIndex is read when the request is built. onRefresh resets it to 1 before calling
            // this, while a load-more call uses whatever value it currently holds. The page size
            // of 20 is fixed here.
            HttpClient.getInstance().get(ApiUrls.VIDEO_LIST + "?listPageIndex=" + listPageIndex + "&listPageSize=20&contentListType=" + videoType
                    , new ResponseCallback<ResponseData<VideoListModel>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Response<ResponseData<VideoListModel>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3209, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // errorType 0 selects the list-specific empty text. The base class's
                            // listPageSize field is passed in as totalCount for the page-end
                            // check.
                            handleListResponse(isRefresh, response.body(), emptyView, 0, listAdapter, listPageSize);
                        }

                        @Override
                        public void onError(Response<ResponseData<VideoListModel>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3210, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The empty view shows the transport exception's message. The adapter
                            // and the list contents stay as they were.
                            emptyView.showError(response.getException().getMessage());
                        }
                    });
        } catch (Exception e) {
            LogUtil.error(tag + e.getMessage());
        }
    }

    /**
     * 加载视频列表结果处理
     */
    public void handleListResponse(boolean isRefresh, ResponseData<VideoListModel> resp, EmptyView emptyView,
                                   int errorType, RecyclerArrayAdapter adapter, int totalCount) {
        if (PatchProxy.proxy(new Object[]{isRefresh ? (byte) 1 : (byte) 0, resp, emptyView, errorType, adapter, totalCount}, this, changeQuickRedirect, false, 3192, new Class[]{Boolean.TYPE, ResponseData.class, EmptyView.class, Integer.TYPE, RecyclerArrayAdapter.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (resp.getCode() == 1001) { //成功
                if (emptyView != null) {
                    emptyView.showContent();
                }
                // A refresh clears the old rows first, so page 1 replaces the list. A load-more
                // keeps the rows and appends the new page.
                if (isRefresh) {
                    adapter.clear();
                }
                if (resp.getData() != null && resp.getData().getDataList() != null && resp.getData().getDataList().size() > 0) {
                    adapter.addAll(resp.getData().getDataList());
                    // Paging stops when the page's item count plus 3 is below totalCount. Taking
                    // totalCount as 20: a page of 16 items gives 19 < 20, so stopMore is called; a
                    // page of 17 gives 20, so more pages can still be requested.
                    if (((resp.getData().getDataList().size() + 3) < totalCount)) {
                        adapter.stopMore();
                    }
                } else {
                    // An empty page on refresh shows the empty view. An empty page on load-more
                    // only stops further paging and leaves the existing rows in place.
                    if (isRefresh) {
                        if (emptyView == null) {
                            // This path returns before notifyDataSetChanged, so the adapter is not
                            // notified after the clear.
                            return;
                        } else {
                            if (errorType == 0) { //列表默认为空显示
                                emptyView.showEmpty(R.string.empty_view_error_null);
                            } else {
                                emptyView.showEmpty();
                            }
                        }
                    } else {
                        adapter.stopMore();
                    }
                }
            } else {
                // For a non-success code, the list is left untouched. The server message is shown
                // if there is one; otherwise the generic unknown-error text is shown.
                if (emptyView == null) return;
                if (TextUtils.isEmpty(resp.getMessage())) {
                    emptyView.showError(R.string.empty_view_error_unknown);
                } else {
                    emptyView.showError(resp.getMessage());
                }
            }
            // Reached on every path that did not return early, including the error path when an
            // empty view exists.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any runtime failure in the handling is only printed and is not shown to the user. A
            // null resp, for example, throws here on getCode.
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base refresh runs first. Then the page index is reset and the requests are sent.
        super.onRefresh();
        try {
            // Page 1 must be set before loadVideoList reads listPageIndex to build the URL.
            listPageIndex = 1;
            loadVideoList(true);
            if (videoType == 1) {
                loadRelatedNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Trace: the call from initView only flips firstLoad to false. Later pull-to-refresh
        // calls, and the refresh after a successful pin, post 6106 with no data. postRefreshEvent
        // posts the same code but carries the type.
        if (!firstLoad) {
            EventBusUtils.postEvent(new EventMessage(6106));
        } else {
            firstLoad = false;
        }

    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3194, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        // Sends isRefresh false, so the result is appended. The request uses whatever
        // listPageIndex currently holds.
        loadVideoList(false);
    }


    /**
     * Assigned only when the adapter builds the header view. Until then setHeaderText does
     * nothing.
     */
    private LinearLayout headerView;

    /**
     * Fetches the counts behind the header line and the adapter's related numbers. It is called on
     * refresh for type 1 and after each 8013 update.
     */
    private void loadRelatedNum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().get(ApiUrls.VIDEO_RELATED_NUM
                , new ResponseCallback<ResponseData<ShopCorrelateNumModel>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<ShopCorrelateNumModel>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3211, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShopCorrelateNumModel correlateNumModel = response.body().getData();
                        // Nothing changes unless the counts are present and showButton is true. In
                        // that case the header may be added or updated, and the adapter always
                        // gets the counts.
                        if (correlateNumModel != null && correlateNumModel.isShowButton()) {
                            //显示header
                            String appendText = correlateNumModel.getVideoRelatedMsg();
                            if (!TextUtils.isEmpty(appendText)) {
                                if (listAdapter != null) {
                                    // Repeated calls from refresh and item updates only replace
                                    // the text of the existing header. This keeps a second header
                                    // from being added.
                                    if (listAdapter.getHeaderCount() > 0) {
                                        setHeaderText(appendText);
                                    } else {
                                        listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public View onCreateView(ViewGroup viewGroup) {
                                                PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 3212, new Class[]{ViewGroup.class}, View.class);
                                                if (result.isSupported) {
                                                    return (View) result.result;
                                                }
                                                // The header is inflated only when the adapter
                                                // creates its view. Inflation is done without a
                                                // parent, and the captured appendText is applied
                                                // once headerView is set.
                                                headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_vidomanager_shelves_head, null);
                                                setHeaderText(appendText);
                                                return headerView;
                                            }

                                            @Override
                                            public void onBindView(View view) {
                                            }
                                        });
                                    }
                                }
                            }
                            //更新视频列表数据
                            ((VideoItemAdapter) listAdapter).setCorrelateNum(correlateNumModel);
                        }
                    }
                });
    }

    private void setHeaderText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 3196, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headerView != null) {
            // The header layout's first child must be a TextView; otherwise this cast throws.
            TextView txt = (TextView) headerView.getChildAt(0);
            txt.setText(text);
        }
    }

    @Override
    public void showDeleteDialog(final VideoListModel.DataListBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 3197, new Class[]{VideoListModel.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the confirm button gets a listener, so cancel just dismisses the dialog and nothing
        // is deleted.
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText((CharSequence) "删除后无法找回,确认删除吗?");
        commonDialog.setLeftButtonText("取消");
        commonDialog.setRightButtonText("确认");
        commonDialog.setRightClickListener(view -> {
            deleteVideo(dataBean, view);
        });
        commonDialog.show(getActivity());
    }

    //删除视频
    private void deleteVideo(VideoListModel.DataListBean dataBean, View v) {
        if (PatchProxy.proxy(new Object[]{dataBean, v}, this, changeQuickRedirect, false, 3206, new Class[]{VideoListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The content id is sent as a string under "videoId".
        params.put("videoId", String.valueOf(dataBean.getContentId()));
        HttpClient.getInstance().post(ApiUrls.VIDEO_DELETE, params, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3213, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((VideoItemAdapter) listAdapter).removeByContentId(dataBean.getContentId());
                postRefreshEvent("" + videoType);
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3214, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                // On failure the response message is toasted and the list is unchanged.
                ToastUtils.show(response.message());
            }
        });

    }

    @Override
    public void openContent(VideoListModel.DataListBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 3198, new Class[]{VideoListModel.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The topic id and name are added when the item has a topic. They reach both the image and
        // the video detail page.
        Bundle bundle = new Bundle();
        //话题
        if (dataBean.getTopicInfoVO() != null) {
            HotTopicModel topicInfoVO = dataBean.getTopicInfoVO();
            bundle.putString("topicId", topicInfoVO.getTopicId());
            bundle.putString("topicName", topicInfoVO.getTitle());
        }
        // Type 1 opens the image detail with the bean under "image". Any other type opens the
        // video detail under "video". Both set key_from_page to 2.
        if (dataBean.getType() == 1) { //图片
            bundle.putInt("key_from_page", 2);
            bundle.putSerializable("image", dataBean);
            BusinessRouter.openImageDetail(getContext(), bundle);
        } else { //视频
            bundle.putInt("key_from_page", 2);
            bundle.putSerializable("video", dataBean);
            BusinessRouter.openVideoDetail(getContext(), bundle);
        }
    }

    @Override
    public void showOfflineDialog(VideoListModel.DataListBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 3199, new Class[]{VideoListModel.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText((CharSequence) "下架后将不展示，但可编辑重新提交审核，确定下架吗？");
        commonDialog.setRightButtonText("确认");
        commonDialog.setLeftButtonText("取消");
        // Unlike the delete dialog, the confirm button here gets the selected-tab color.
        commonDialog.setRightColor(getResources().getColor(R.color.tab_text_selected_color));
        commonDialog.setRightClickListener(view -> {
            offlineVideo(dataBean, view);
        });
        commonDialog.show(getActivity());
    }

    //下架视频
    private void offlineVideo(VideoListModel.DataListBean dataBean, View v) {
        if (PatchProxy.proxy(new Object[]{dataBean, v}, this, changeQuickRedirect, false, 3205, new Class[]{VideoListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("videoId", String.valueOf(dataBean.getContentId()));
        //话题
        if (dataBean.getTopicInfoVO() != null) {
            params.put("topicId", dataBean.getTopicInfoVO().getTopicId());
        }
        HttpClient.getInstance().post(ApiUrls.VIDEO_OFFLINE, params, new ResponseCallback<ResponseData<Boolean>>() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3215, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((VideoItemAdapter) listAdapter).removeByContentId(dataBean.getContentId());
                postRefreshEvent("" + videoType);
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3216, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtils.show(response.message());
            }
        });

    }

    @Override
    public void shareVideo(VideoListModel.DataListBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 3200, new Class[]{VideoListModel.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The ids are turned into strings by concatenation before the encrypted detail request.
        fetchVideoDetail("" + dataBean.getContentId(), "" + dataBean.getUserId());
    }

    @Override
    public void setTop(VideoListModel.DataListBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 3201, new Class[]{VideoListModel.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // This raw map carries the content id without converting it to a string, unlike delete and
        // offline.
        Map params = new HashMap<>();
        params.put("videoId", dataBean.getContentId());
        HttpClient.getInstance().post(ApiUrls.VIDEO_TOP, params, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3217, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Boolean.TRUE.equals treats null data the same as false, so a missing result
                // shows the failure toast.
                if (Boolean.TRUE.equals(response.body().getData())) {
                    ToastUtil.showToast("置顶成功");
                    // Reloads page 1 so the pinned item appears in its new position. Since
                    // firstLoad is already false, this also posts 6106.
                    onRefresh();
                } else {
                    ToastUtil.showToast("置顶失败");
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3218, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtil.showToast(response.getException().getMessage());
            }
        });
    }

    /**
     * 发送刷新视频事件
     */
    private void postRefreshEvent(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 3202, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Carries the list type as string data so listeners can tell which list changed. onRefresh
        // posts the same code with no data.
        EventMessage<String> eventMessage = new EventMessage<>(6106);
        eventMessage.setData(type);
        EventBusUtils.postEvent(eventMessage);
    }


    //视频分享

    /**
     * 获取视频分享数据
     *
     * @param videoId     视频id
     * @param videoUserId 视频发布者用户id
     */
    private void fetchVideoDetail(String videoId, String videoUserId) {
        if (PatchProxy.proxy(new Object[]{videoId, videoUserId}, this, changeQuickRedirect, false, 3203, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("videoId", "" + videoId);
        params.put("videoUserId", "" + videoUserId);
        // The plain parameters are serialized to JSON first. The map is then cleared and reused to
        // send only the encrypted payload.
        String mapSign = GsonUtil.toJson2(params);

        //加密
        params.clear();
        // A new random key of 32 characters and IV of 16 characters is made for each call. Both
        // stay in locals captured by the callback, so the reply is decrypted with the same pair.
        byte[] key = CryptoUtils.randomString(32).getBytes();
        byte[] iv = CryptoUtils.randomString(16).getBytes();

        String content = CryptoUtils.encrypt(mapSign, key, iv);
        // The encrypted JSON is the only field in the request body.
        params.put("detailRequest", content);
        HttpClient.getInstance().post(ApiUrls.VIDEO_DETAIL, params, new ResponseCallback<ResponseData<CommunityVideoDetailResultModel>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint("NewApi")
            public void onSuccess(Response<ResponseData<CommunityVideoDetailResultModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3219, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response.body().getCode() == 1001 && response != null && response.body().getData() != null) {
                    //获取加密的内容
                    String content = response.body().getData().getDetailResponse();
                    // An empty encrypted reply ends the flow with no dialog and no message.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    String dataContent = CryptoUtils.decrypt(content, key, iv);
                    com.smarttop.library.b.d.a(tag, "===ResponseData===" + dataContent);
                    Gson gson = new Gson();
                    // The decrypted text is parsed into the detail model. An empty text gives a
                    // null model, and then no dialog is shown.
                    CommunityVideoDetailModel videoDetailModel = gson.fromJson(dataContent, new TypeToken<CommunityVideoDetailModel>() {
                    }.getType());
                    if (videoDetailModel == null) {
                        return;
                    }
                    showShareDialog(videoDetailModel);
                }
            }

            @Override
            public void onError(Response<ResponseData<CommunityVideoDetailResultModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3220, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
            }

        });
    }

    /**
     * 显示分享dialog
     */
    private void showShareDialog(CommunityVideoDetailModel videoDetailModel) {
        if (PatchProxy.proxy(new Object[]{videoDetailModel}, this, changeQuickRedirect, false, 3204, new Class[]{CommunityVideoDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog opens only for a logged-in user, an activity that exists and is not
        // destroyed, and a model that is not null.
        if (AccountUtil.isLogin() && getActivity() != null && !getActivity().isDestroyed() && videoDetailModel != null) {
            CommunityShareDialog communityShareDialog = CommunityShareDialog.newInstance(videoDetailModel);
            FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
            transaction.add(communityShareDialog, "CommunityShareDialog");
            // commitAllowingStateLoss avoids the exception thrown when committing after the
            // activity state is saved. The dialog may then be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
    }

}
