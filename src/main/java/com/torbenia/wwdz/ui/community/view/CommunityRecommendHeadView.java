/*
 * Builds the community recommend header: a stack of banners made from head items, a two-column
 * grid of hot topics fetched from the server, and an optional open-live strip with a jump button.
 * setHeadData drives the banners and the topics. Each call re-requests the topic list, rebuilds
 * every banner in configLayout, and sets the topic block's top margin depending on whether any
 * banner exists. The network callback shows or hides hotTopicLayout, while setOpenLiveHead toggles
 * openLiveLayout on its own. initView must have run before the other methods, since they all use
 * the views it looks up; both constructors run it.
 */
package com.torbenia.wwdz.ui.community.view;

import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.activity.HotTopicListActivity;
import com.torbenia.wwdz.ui.community.adapter.HotTopicAdapter;
import com.torbenia.wwdz.ui.community.model.HotTopicModel;
import com.torbenia.wwdz.ui.community.model.OpenLiveModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.view.HomeBannerView;
import com.torbenia.wwdz.util.ActivityUtil;

import java.util.List;

public class CommunityRecommendHeadView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = CommunityRecommendHeadView.class.getSimpleName();
    // 大背景
    private HomeBannerView bannerView;
    // 背景的父布局
    private LinearLayout configLayout;
    /**
     * Result of inflating with attachToRoot true, which returns this view itself, so lookups
     * through it search this header's own children.
     */
    LinearLayout headerView;
    // 热门话题列表
    private RecyclerView topTopicList;
    private LinearLayout hotTopicLayout;
    /**
     * Created once in initView and reused; the topic callback clears and refills it rather than
     * replacing it.
     */
    private HotTopicAdapter hotTopicAdapter;
    private LinearLayout openLiveLayout;
    TextView labelText;

    public CommunityRecommendHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommunityRecommendHeadView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the header layout into this view, caches the child views, and wires the topic grid
     * and its more button. A second call would inflate and attach another copy of the layout.
     */
    public void initView() {
        // When a patch reports the call as supported, the patched code has handled it and the body
        // is skipped; every guarded method in these files follows this shape.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_community_header, this, true);
        configLayout = (LinearLayout) headerView.findViewById(R.id.layout_configuration);
        hotTopicLayout = headerView.findViewById(R.id.ll_hot_topic_layout);
        topTopicList = headerView.findViewById(R.id.rv_top_topic);
        openLiveLayout = headerView.findViewById(R.id.ll_open_live);
        labelText = headerView.findViewById(R.id.tv_label);
        hotTopicAdapter = new HotTopicAdapter(getContext());
        // Two columns, so the four topics requested in getTopicList fill two rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        topTopicList.setAdapter(hotTopicAdapter);
        topTopicList.setLayoutManager(manager);
        headerView.findViewById(R.id.tv_toptic_headview_more).setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3400, new Class[]{View.class}, Void.TYPE).isSupported) {
                    HotTopicListActivity.startHotTopListActivity(CommunityRecommendHeadView.this.getContext());
                }
            }
        });
    }

    /**
     * Refreshes the whole header for new head items, and refetches topics on every call, even when
     * data is empty. Non-empty data clears all banners and then adds one wrapper plus banner per
     * item in list order, and the topic block gets no extra top margin. Null or empty data removes
     * banners only if one was added before, and gives the topic block a 10dp top margin.
     */
    public void setHeadData(List<RecommendHeadItemModel> data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3394, new Class[]{List.class}, Void.TYPE).isSupported) {
            getTopicList();
            if (data == null || data.size() <= 0) {
                if (this.bannerView != null) {
                    // Every banner wrapper is removed, not only the most recently added one.
                    clearBanners();
                }
                setHotTopicTopMargin(true);
                return;
            }
            clearBanners();
            for (RecommendHeadItemModel itemModel : data) {
                addBanner(itemModel);
            }
            setHotTopicTopMargin(false);
        }
    }

    /**
     * Sets hotTopicLayout's margins to 5dp left and right and 0 bottom, with a top of 10dp when
     * isHasNotFinances is true and 0 otherwise. The cast requires LinearLayout params. Any
     * exception, such as a ClassCastException, is caught and printed, so the header still renders
     * with its old margins.
     */
    private void setHotTopicTopMargin(boolean isHasNotFinances) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isHasNotFinances ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3395, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                ((LinearLayout.LayoutParams) this.hotTopicLayout.getLayoutParams()).setMargins(ViewUtil.dpToPx(5.0f), isHasNotFinances ? ViewUtil.dpToPx(10.0f) : 0, ViewUtil.dpToPx(5.0f),
                        0);
                // Changing existing params in place takes effect only after a new layout pass.
                this.hotTopicLayout.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After this call configLayout holds no wrappers and bannerView is null, which is what
     * setHeadData tests to decide whether anything needs removing.
     */
    private void clearBanners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3396, new Class[0], Void.TYPE).isSupported) {
            configLayout.removeAllViews();
            this.bannerView = null;
        }
    }

    /**
     * Wraps one banner in its own full-width LinearLayout appended to configLayout, so banners
     * stack in call order. bannerView is overwritten each time and ends up pointing at the most
     * recently added banner.
     */
    private void addBanner(RecommendHeadItemModel itemModel) {
        if (!PatchProxy.proxy(new Object[]{itemModel}, this, changeQuickRedirect, false, 3397, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            LinearLayout layout = new LinearLayout(getContext());
            // Full width, height from content.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            configLayout.addView(layout, lp);
            this.bannerView = new HomeBannerView(getContext());
            layout.addView(this.bannerView);
            // Fixed 108dp banner height with 5dp side margins, both applied through
            // HomeBannerView's own setters.
            this.bannerView.setHeight(ScreenUtils2.dp2px(108.0f));
            this.bannerView.setWidthMargin(ScreenUtils2.dp2px(5.0f));
            this.bannerView.setData(itemModel.getDetail());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.bannerView.getLayoutParams();
            this.bannerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Requests the first page of hot topics and fills the grid from the reply. The activity is
     * looked up before the request, so the callback can skip its work once that activity is
     * destroyed.
     */
    private void getTopicList(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Activity activity = ActivityUtil.getActivity(getContext());
            // Clears the grid's child views straight away; the adapter's data is replaced only
            // when a successful reply arrives.
            topTopicList.removeAllViews();
            // With page 1 and size 4, the query appended to HOT_TOPIC_LIST is
            // ?pageIndex=1&pageSize=4.
            StringBuilder url = new StringBuilder(ApiUrls.HOT_TOPIC_LIST).append("?pageIndex=").append(1).append("&pageSize=").append(4);
            HttpClient.getInstance().request(url.toString(), new ResponseCallback<ResponseData<ListData<HotTopicModel>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SuppressLint({"NewApi"})
                public void onSuccess(Response<ResponseData<ListData<HotTopicModel>>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3401, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // Only a reply whose body code equals 1001, while the activity is still
                        // alive, changes anything; any other code leaves the topic block as it
                        // was.
                        if (activity != null && !activity.isDestroyed() && response.body().getCode() == 1001) {
                            // A null page, a null list or an empty list hides the whole topic
                            // block instead of showing an empty grid.
                            if (response.body().getData() == null || response.body().getData().getDataList() == null || response.body().getData().getDataList().size() <= 0) {
                                if (hotTopicLayout != null) {
                                    hotTopicLayout.setVisibility(View.GONE);
                                }
                            } else {
                                List<HotTopicModel> topicModels = response.body().getData().getDataList();
                                if (hotTopicAdapter != null) {
                                    // Clearing before addAll makes repeated setHeadData calls
                                    // replace the shown topics rather than append to them.
                                    hotTopicAdapter.clear();
                                    hotTopicAdapter.addAll(topicModels);
                                }
                                if (hotTopicLayout != null) {
                                    hotTopicLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<ListData<HotTopicModel>>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3402, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // The base callback runs first; the block is then hidden, so a failed
                        // request shows no old topics.
                        super.onError(response);
                        if (hotTopicLayout != null) {
                            hotTopicLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building or sending the request are printed and leave the topic block
            // unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Shows the open-live strip with its label text and a jump button when model.isShowLabel() is
     * true, and hides it otherwise; model must not be null. The button's listener is replaced on
     * each call and reads the redirect URL only when clicked, so a null or empty URL makes the
     * click do nothing.
     */
    public void setOpenLiveHead(OpenLiveModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 3399, new Class[]{OpenLiveModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (model.isShowLabel()) {
            openLiveLayout.setVisibility(View.VISIBLE);
            labelText.setText(model.getLabelText());
            headerView.findViewById(R.id.tv_go_open_).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3403, new Class[]{View.class}, Void.TYPE).isSupported) {
                    String redirectUrl = model.getRedirectUrl();
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        BusinessRouter.jumpByUrl(CommunityRecommendHeadView.this.getContext(), redirectUrl);
                    }
                }
            }});
        } else {
            openLiveLayout.setVisibility(View.GONE);
        }
    }
}
