/*
 * Shows one tab of an invitation-manager screen, and the int type from its arguments picks what it
 * loads and shows. Each refresh starts up to three requests: the paged list, the banners and, for
 * type 0 only, a header text. A header text can also arrive as event 8021. For type 0 the list
 * request is skipped, so that tab shows only the header and banners. A first-page list response
 * also posts the fan and follow counts on EventBus, sets the total sales text and clears old rows.
 * Later pages are appended, or load-more stops when a page comes back empty.
 */
package com.torbenia.wwdz.ui.player.fragment;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.view.HomeBannerView;
import com.torbenia.wwdz.ui.player.adapter.InvitationManagerChildAdapter;
import com.torbenia.wwdz.ui.player.model.InvitationEvent;
import com.torbenia.wwdz.ui.player.model.InvitationManagerModel;
import com.torbenia.wwdz.ui.player.view.InvitationChildHeadView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationManagerChildFragment extends BaseListFragment {
    /**
     * Read from the "type_key" argument. 0 means header mode with no list rows, 1 shows the titled
     * list, and any other value gets the list with an empty title.
     */
    private int type;
    private InvitationManagerChildAdapter adapter;
    /**
     * Created once on first use and kept, so later header updates change text in the same view
     * instead of adding another one.
     */
    private InvitationChildHeadView headView;

    @BindView(R.id.tv_invitation_manager_text)
    TextView tvInvitationManagerText;
    @BindView(R.id.rl_invitation_manager)
    RelativeLayout rlInvitationManager;
    @BindView(R.id.tv_invitation_manager_count_price)
    TextView tvInvitationManagerCountPrice;
    @BindView(R.id.banner_ll)
    LinearLayout bannerll;

    /**
     * The type stored here under "type_key" is read back in onViewCreated, which falls back to 0
     * if the key is missing.
     */
    public static Fragment newInstance(int type) {
        InvitationManagerChildFragment invitationManagerChildFragment = new InvitationManagerChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", type);
        invitationManagerChildFragment.setArguments(bundle);
        return invitationManagerChildFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments, as newInstance does, because getArguments()
        // is dereferenced here without a null check.
        type = getArguments().getInt("type_key", 0);
    }

    @Override
    public void initView(Bundle bundle) {
        initRecyclerView(rootView, true, RecyclerViewEnum.LIST.getType());
        adapter = new InvitationManagerChildAdapter(getActivity(), type, this);
        recyclerView.setAdapter(adapter);
        // Only the title text and the visibility of the manager row change here. The adapter is
        // already set up, so the refresh below can fill it.
        updateTitle();
        onRefresh();
    }

    private void updateTitle() {
        String title = "";
        // Only type 1 has a title and hides the rlInvitationManager row. Every other type leaves
        // the row as laid out and sets an empty title.
        switch (type) {
            case 1:
                title = "邀请专属粉丝累计收益";
                rlInvitationManager.setVisibility(View.GONE);
                break;
        }
        tvInvitationManagerText.setText(title);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(true);
        loadBanners();

        // The header text exists only for type 0, so the other tabs never request it.
        if (type == 0) {
            loadHeaderData();
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadData(false);
    }

    @Override
    public void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // The event data for code 8021 is cast straight to String, so the sender must put a String
        // description there.
        if (eventMessage.getCode() == 8021) {
            showHeader((String) eventMessage.getData());
        }
    }

    private void loadData(boolean refresh) {
        try {
            // Content is shown before any request is sent, so for type 0, which returns next, the
            // screen still leaves its loading state.
            showContent();
            if (type == 0) {
                return;
            }

            Map<String, Object> map = new HashMap<>();
            // The level sent is always 2, whatever the tab type. The page index and size come from
            // the base list fragment.
            map.put("userPlayerLevel", 2);
            map.put("pageIndex", listPageIndex);
            map.put("pageSize", listPageSize);
            HttpClient.getInstance().post(ApiUrls.INVITATION_MANAGER_LIST, map, new ResponseCallback<ResponseData<InvitationManagerModel>>() {
                @Override
                @SuppressLint("NewApi")
                public void onSuccess(Response<ResponseData<InvitationManagerModel>> response) {
                    // The response is dropped if the activity is gone, the body code is not 1001
                    // or the data is null. In that case nothing is cleared or appended.
                    if (getActivity() == null || getActivity().isDestroyed() || response.body().getCode() != 1001 || response.body().getData() == null) {
                        return;
                    }
                    InvitationManagerModel invitationManagerModel = response.body().getData();
                    // The counts, the total amount and the clearing of old rows happen only on a
                    // refresh. That way a load-more page is appended to the rows already shown.
                    if (refresh) {
                        int fansCount = ValueUtils.toInt(invitationManagerModel.getExclusiveFansCount());
                        int followCount = ValueUtils.toInt(invitationManagerModel.getShopFollowCount());
                        // event bus 发送数据
                        EventBus.getDefault().post(new InvitationEvent(fansCount, followCount));
                        tvInvitationManagerCountPrice.setText(invitationManagerModel.getAllSalesAmount());
                        adapter.clear();
                    }
                    if (invitationManagerModel.getUserInfos() != null && invitationManagerModel.getUserInfos().getDataList() != null
                            && invitationManagerModel.getUserInfos().getDataList().size() > 0) {
                        List<InvitationManagerModel.UserInfosData> list = invitationManagerModel.getUserInfos().getDataList();
                        adapter.addAll(list);
                    } else {
                        // An empty first page shows the empty view. An empty later page only stops
                        // load-more, so the rows already shown stay.
                        if (refresh && emptyView != null) {
                            emptyView.showEmpty(R.string.empty_view_error_null);
                        } else {
                            adapter.stopMore();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Response response) {
                    // Any failed list request shows the same fixed error text, whether it was a
                    // refresh or a load-more.
                    showError("数据加载错误哦～请重试");
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request are caught here.
            LogUtil.error("InvitationManagerChildFragment--->" + e.getMessage());
        }
    }

    /**
     * 加载刷新头部数据
     */
    private void loadHeaderData() {
        HttpClient.getInstance().get(ApiUrls.INVITATION_HEADER, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                String data = response.body().getData();
                // A null or empty description keeps the current header. The refresh spinner is
                // turned off either way.
                if (!TextUtils.isEmpty(data)) {
                    showHeader(data);
                }
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 显示头部
     */
    private void showHeader(String description) {
        // A header description that arrives before initView has created the adapter is dropped.
        if (adapter == null) {
            return;
        }
        if (headView == null) {
            headView = new InvitationChildHeadView(getActivity());
        }
        // The header item is added only once, and the text is set when its view is first created.
        // After that, new descriptions go straight to the kept headView.
        if (adapter.getHeaderCount() == 0) {
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    headView.setData(description);
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        } else {
            headView.setData(description);
        }
    }

    /**
     * 加载Banner
     */
    private void loadBanners() {
        // Type 0 loads the invitation-manager banners, and every other type loads the
        // exclusive-fans banners.
        String url = type == 0 ? ApiUrls.INVITATION_MANAGER_BANNER : ApiUrls.EXCLUSIVE_FANS_BANNER;
        HttpClient.getInstance().get(url, new ResponseCallback<ResponseData<List<RecommendHeadItemModel>>>() {
            @Override
            @SuppressLint("NewApi")
            public void onSuccess(Response<ResponseData<List<RecommendHeadItemModel>>> response) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                try {
                    List<RecommendHeadItemModel> dataList = response.body().getData();
                    // Old banners are removed only when a non-empty list arrives. An empty or
                    // missing list keeps the banners already shown, and each refresh replaces them
                    // rather than stacking new ones.
                    if (dataList != null && dataList.size() > 0) {
                        bannerll.removeAllViews();
                        addBanners(response.body().getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseData<List<RecommendHeadItemModel>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 添加Banner到View中
     */
    private void addBanners(List<RecommendHeadItemModel> list) {
        bannerll.setVisibility(View.VISIBLE);
        for (RecommendHeadItemModel itemModel : list) {
            HomeBannerView bannerView = new HomeBannerView(getActivity());
            bannerView.setWidthMargin(0);
            // The height is 70 dp, converted to pixels for the current screen density.
            bannerView.setHeight(ScreenUtils2.dp2px(70.0F));
            bannerView.setWidthMargin(ScreenUtils2.dp2px(15.0F));
            bannerView.setRoundConer(true);
            bannerView.setData(itemModel.getDetail());
            bannerll.addView(bannerView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation_manager_child;
    }

    public boolean isRefreshable() {
        return true;
    }
}
