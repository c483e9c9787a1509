/*
 * Shows a paged, pull-to-refresh list of joinable topics and, when opened through toHotTopic,
 * hands the chosen one back to the opening activity as a result. initView attaches a TopicAdapter
 * with a click listener and calls onRefresh, which resets to page 1 and loads with refresh=true.
 * onMoreShow loads with refresh=false, and both go through loadTopics, which builds a paged URL
 * and gives the body to ListResultHandler. Tapping a topic or the no-topic label ends in
 * setResultTopic, which sets RESULT_OK with the id and title extras and finishes. Every method
 * except getLayoutId first lets PatchProxy claim the call and returns early if it does.
 */
package com.torbenia.wwdz.ui.community.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.adapter.TopicAdapter;
import com.torbenia.wwdz.ui.community.model.HotTopicModel;
import com.torbenia.wwdz.util.ListResultHandler;

public class HotTopicActivity extends BaseListActivity {
    /**
     * setResultTopic writes the chosen topic id and title under these two extra keys.
     */
    public static final String TOPIC_ID_KEY = "topicId_key";
    public static final int TOPIC_REQUEST_CODE = 909;
    public static final String TOPIC_STR_KEY = "topicStr_key";
    /**
     * Patch hook read by the PatchProxy guards in this class; while it is unset, each guard falls
     * through to the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView before the first load, because the success callback hands it to
     * ListResultHandler.
     */
    private TopicAdapter adapter;
    @BindView(R.id.tv_hot_topic)
    TextView tvHotTopic;
    @BindView(R.id.tv_no_select_topic)
    TextView tvNoSelectTopic;

    /**
     * Requests one page of joinable topics. refresh is true for a refresh and false for loading more,
     * and only a refresh changes the header labels.
     */
    private void loadTopics(final boolean refresh) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2355, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // For example, listPageIndex 2 and listPageSize 20 give JOIN_TOPIC_LIST followed by
            // ?pageIndex=2&pageSize=20.
            StringBuilder sb = new StringBuilder();
            sb.append(ApiUrls.JOIN_TOPIC_LIST);
            sb.append("?pageIndex=");
            sb.append(this.listPageIndex);
            sb.append("&pageSize=");
            sb.append(this.listPageSize);
            HttpClient.getInstance().request(sb.toString(), new ResponseCallback<ResponseData<ListData<HotTopicModel>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SuppressLint({"NewApi"})
                public void onSuccess(Response<ResponseData<ListData<HotTopicModel>>> response) {
                    // Stops if a patch handles the call, if the activity is already destroyed and
                    // its views must not be touched, or if the body code is not 1001, which leaves
                    // the list and labels as they were.
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2359, new Class[]{Response.class}, Void.TYPE).isSupported || HotTopicActivity.this.isDestroyed() || response.body().getCode() != 1001) {
                        return;
                    }
                    // Only a refresh decides the labels, so a short or empty later page never
                    // hides them.
                    if (refresh) {
                        // Both labels show only if data, its list and at least one item are
                        // present; a null data object or an empty first page hides both.
                        if (response.body().getData() != null && response.body().getData().getDataList() != null && response.body().getData().getDataList().size() > 0) {
                            HotTopicActivity.this.tvNoSelectTopic.setVisibility(View.VISIBLE);
                            HotTopicActivity.this.tvHotTopic.setVisibility(View.VISIBLE);
                        } else {
                            HotTopicActivity.this.tvNoSelectTopic.setVisibility(View.GONE);
                            HotTopicActivity.this.tvHotTopic.setVisibility(View.GONE);
                        }
                    }
                    ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(), HotTopicActivity.this.emptyView, HotTopicActivity.this.adapter, HotTopicActivity.this.listPageSize);
                }

                @Override
                public void onError(Response<ResponseData<ListData<HotTopicModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2360, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // After the base error handling, the message goes to emptyView only if that
                    // view exists.
                    if (HotTopicActivity.this.emptyView != null) {
                        HotTopicActivity.this.emptyView.showError(response.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or sending the request is printed and dropped, and the list
            // keeps its current state.
            e.printStackTrace();
        }
    }

    /**
     * Returns RESULT_OK with the topic id and title, then closes the screen. An empty id and
     * title mean the user picked no topic.
     */
    private void setResultTopic(String topicId, String topicTitle) {
        if (PatchProxy.proxy(new Object[]{topicId, topicTitle}, this, changeQuickRedirect, false, 2357, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both extras are put every time, so picking no topic still returns two empty strings.
        Intent intent = new Intent();
        intent.putExtra(TOPIC_ID_KEY, topicId);
        intent.putExtra(TOPIC_STR_KEY, topicTitle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Starts the picker for a result. requestCode is the request code the caller gets back.
     */
    public static void toHotTopic(Activity activity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, true, 2350, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's onActivityResult gets back the requestCode given here.
        activity.startActivityForResult(new Intent(activity, HotTopicActivity.class), requestCode);
    }

    @OnClick(R.id.tv_no_select_topic)
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2356, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the no-topic label produces a result here; any other id is ignored.
        if (view.getId() == R.id.tv_no_select_topic) {
            setResultTopic("", "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_topic;
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar("参与话题");
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        this.adapter = new TopicAdapter(this, this);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTopicClick(HotTopicModel hotTopicModel) {
                if (PatchProxy.proxy(new Object[]{hotTopicModel}, this, changeQuickRedirect, false, 2358, new Class[]{HotTopicModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tapped topic returns its id and title, then the screen closes.
                HotTopicActivity.this.setResultTopic(hotTopicModel.getTopicId(), hotTopicModel.getTitle());
            }
        });
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base handler runs first; refresh=false leaves the header labels alone.
        super.onMoreShow();
        loadTopics(false);
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restarts at page 1 and stops the swipe spinner at once, rather than when the response
        // arrives.
        this.listPageIndex = 1;
        this.recyclerView.getSwipeToRefresh().setRefreshing(false);
        loadTopics(true);
    }
}
