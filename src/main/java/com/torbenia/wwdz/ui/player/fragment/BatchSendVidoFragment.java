/*
 * Lists community videos in a single column and lets the user pick one to send or share. initView
 * creates a BatchSendVideoAdapter, refreshes the send button on each selection change, starts the
 * share flow when an item's share action fires, hooks the send button and then loads the first
 * page. Paging goes through loadVideoList, whose GET response is applied by handleListResult.
 * Sharing first fetches the video's detail in requestVideoDetail, which encrypts the request with
 * a fresh random key and IV and decrypts the reply with that same pair before showShareDialog
 * opens a CommunityShareDialog.
 */
package com.torbenia.wwdz.ui.player.fragment;

import com.torbenia.wwdz.util.GsonUtil;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailResultModel;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.player.listener.RefreshCallback;
import com.torbenia.wwdz.ui.player.adapter.BatchSendVideoAdapter;
import com.torbenia.wwdz.ui.share.CommunityShareDialog;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.crypto.CryptoUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchSendVidoFragment extends BaseBatchSendChildFragment implements RecyclerArrayAdapter.OnMoreListener {


    @BindView(R.id.send_tv)
    TextView sendTv;

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadVideoList(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadVideoList(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        adapter = new BatchSendVideoAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        ((BatchSendVideoAdapter)adapter).setSelectionListener(new RefreshCallback() {
            @Override
            public void onRefresh() {
                updateSendButton();
            }
        });

        ((BatchSendVideoAdapter)adapter).setOnShareClickListener(new BatchSendVideoAdapter.OnShareClickListener() {
            @Override
            public void onShare(VideoListModel.DataListBean dataBean) {
                // contentId and userId are turned into strings and become videoId and videoUserId
                // in the detail request.
                requestVideoDetail(dataBean.getContentId() + "", dataBean.getUserId() + "");
            }
        });

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickFilter.isFastClick()){
                    return;
                }

                if(adapter != null){
                    // The adapter holds a single chosen video; its id string is parsed to a long
                    // and wrapped in a one-element list so the shared sendSelected can be reused.
                    String videoId = ((BatchSendVideoAdapter)adapter).getSelectedVideoId();
                    if(!TextUtils.isEmpty(videoId)) {
                        long longVideoId = Long.parseLong(videoId);
                        List<Long> longs = new ArrayList<>();
                        longs.add(longVideoId);
                        sendSelected(longs);
                    }
                }
            }
        });

        // The first page is requested only after every listener is attached.
        onRefresh();
    }

    @Override
    public void updateSendButton() {
        int selectedTotal = 0;
        try {
            // If selectedCount does not parse as an integer, the total stays 0 and the button
            // below stays disabled.
            selectedTotal = Integer.valueOf(selectedCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String videoId = ((BatchSendVideoAdapter)adapter).getSelectedVideoId();
        // Enabled only when the parsed total is positive and a video is chosen; selectedCount "2"
        // with no video picked leaves it grey.
        if(selectedTotal > 0 && !TextUtils.isEmpty(videoId)){
            sendTv.setClickable(true);
            sendTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_onekey_login));
        }else{
            sendTv.setClickable(false);
            sendTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unclick_grey));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_batch_send_child;
    }

    @Override
    public int getSpanCount() {
        // One item per row, unlike the three-column auction grid.
        return 1;
    }

    private void loadVideoList(final boolean refresh){
        // The page size in the URL is fixed at 20 and the list-type filters are constant; only
        // pageIndex changes between calls.
        String url = ApiUrls.COMMUNITY_CONTENT_LIST + "?pageIndex="+pageIndex+"&pageSize=20&contentListType=1&contentTypes=0";
        HttpClient.getInstance().get(url, new ResponseCallback<ResponseData<VideoListModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<VideoListModel>> response) {
                // layoutMode 0 picks the video-specific empty text when a refresh returns nothing.
                handleListResult(refresh, response.body(),emptyView, 0,adapter, pageSize);
            }

            @Override
            public void onError(Response<ResponseData<VideoListModel>> response) {
                // Errors go straight to the empty view with the exception's message; the adapter
                // is not touched.
                emptyView.showError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            refreshIfVisible();
        }
    }

    @Override
    public void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        if(message.getCode() == 8023 && adapter != null) {
            ((BatchSendVideoAdapter)adapter).incrementCount();
        }
    }

    /**
     * Applies one page of results: code 1001 counts as success, a refresh clears the adapter
     * first, the page is appended and paging ends when the page is short; any other code shows the
     * server message or a generic error. Exceptions anywhere in this path are caught and printed,
     * so a malformed response does not crash the callback.
     */
    public void handleListResult(boolean refresh, ResponseData<VideoListModel> response, EmptyView emptyView, int layoutMode, RecyclerArrayAdapter adapter, int pageSize){
        try {
            int status = response.getCode();
            if (status == 1001)// 请求成功
            {
                if (emptyView != null) {
                    emptyView.showContent();
                }

                if (refresh) {
                    adapter.clear();
                }

                if (null != response.getData() && null != response.getData().getDataList() && response.getData().getDataList().size() > 0) {
                    adapter.addAll(response.getData().getDataList());
                    // Paging stops when the page has at least four fewer items than pageSize: with
                    // pageSize 20, 16 items gives 19 < 20 and stops, while 17 gives 20 and keeps
                    // load-more on.
                    if (response.getData().getDataList().size()+3 < pageSize) {
                        adapter.stopMore();
                    }
                } else {
                    // An empty first page shows the empty view; an empty later page only ends
                    // paging, so earlier items remain.
                    if (refresh) {
                        if (emptyView == null) {
                            // With no empty view there is nothing to show, so the method returns
                            // before notifyDataSetChanged.
                            return;
                        }
                        if (layoutMode == 0) {
                            emptyView.showEmpty(R.string.empty_view_video_null);
                        } else {
                            emptyView.showEmpty();
                        }
                    } else {
                        adapter.stopMore();
                    }
                }
            } else {
                if (emptyView == null) {
                    return;
                }
                // Falls back to a generic error string when the server sent no message.
                if (TextUtils.isEmpty(response.getMessage())) {
                    emptyView.showError(R.string.empty_view_error_unknown);
                } else {
                    emptyView.showError(response.getMessage());
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestVideoDetail(String cid, String userId){
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", cid + "");
        map.put("videoUserId", userId + "");

        // The plain parameters are serialised to JSON first; the map is then cleared and reused to
        // carry only the encrypted form.
        final String postParam = GsonUtil.toJson2(map);

        map.clear();

        // A new 32-character key and 16-character IV are drawn for each request; the callback
        // keeps these same byte arrays because the reply is decrypted with them.
        final byte[] key = CryptoUtils.randomString(32).getBytes();
        final byte[] iv = CryptoUtils.randomString(16).getBytes();
        String buildRequest = CryptoUtils.encrypt(postParam, key, iv);
        // The server receives only detailRequest; videoId and videoUserId travel inside the
        // ciphertext.
        map.put("detailRequest", buildRequest);

        HttpClient.getInstance().post(ApiUrls.COMMUNITY_VIDEO_DETAIL_RESULT, map, new ResponseCallback<ResponseData<CommunityVideoDetailResultModel>>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<CommunityVideoDetailResultModel>> response) {
                if(response.body().getCode() == 1001 && response!= null && response.body().getData() != null) {
                    // The reply carries the detail as an encrypted string; an empty one ends the
                    // share flow without any message.
                    String detailResponse = response.body().getData().getDetailResponse();
                    if(TextUtils.isEmpty(detailResponse)) {
                        return;
                    }

                    String data = CryptoUtils.decrypt(detailResponse, key, iv);

                    // The decrypted text is parsed as JSON into a CommunityVideoDetailModel; a
                    // null result also stops without a message.
                    CommunityVideoDetailModel result = new Gson().fromJson(data, new TypeToken<CommunityVideoDetailModel>(){}.getType());
                    if(result == null) {
                        return;
                    }
                    showShareDialog(result);
                }
            }

            @Override
            public void onError(Response<ResponseData<CommunityVideoDetailResultModel>> response) {
                super.onError(response);
                // Failures here are reported as a toast with the exception message rather than
                // through the empty view.
                com.hjq.toast.ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    private void showShareDialog(CommunityVideoDetailModel model){
        // The dialog is skipped when the user is not logged in, the model is null, or the activity
        // is gone or destroyed, so a late reply cannot open it on a finished screen.
        if(!AccountUtil.isLogin()||getActivity() == null || getActivity().isDestroyed() || model==null){
            return;
        }

        CommunityShareDialog shareDialog = CommunityShareDialog.newInstance(model);
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        ft.add(shareDialog,"CommunityShareDialog");
        // Allowing state loss lets the dialog be added even after the activity has saved its
        // state, at the price of the transaction not being restored.
        ft.commitAllowingStateLoss();
    }
}
