/*
 * Lists appraiser rooms grouped by status and is opened by route only for logged-in users.
 * initView builds the adapter and starts the first load through onRefresh, and each refresh
 * requests the room list and rebuilds the adapter contents. A successful reply becomes up to three
 * sections, in this order: type 0 for the living list, 1 for the pre list and 2 for the closed
 * list. A header view is shown whenever the living list is empty.
 */
package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.ui.community.adapter.ChooseAppriseAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityAppriserListModel;
import com.torbenia.wwdz.ui.community.model.CommunityAppriserModel;
import com.torbenia.wwdz.ui.community.view.ChooseConnectAppriserHeadView;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/choose/appriser")
public class ChooseConnectAppriserActivity extends BaseListActivity {

    /**
     * Created in initView. The network callback and toggleEmptyHeader return early while it is
     * null.
     */
    private ChooseAppriseAdapter adapter;

    /**
     * Created on first use and then reused. It is added as the adapter header at most once; after
     * that it is only shown or hidden.
     */
    private ChooseConnectAppriserHeadView headView;

    private void loadAppriserList() {
        WwdzNet.getInstance().createService(LiveAppraisalService.class).contentAppraisalRoomList()
                .subscribe(new WwdzObserver<WwdzNetResponse<CommunityAppriserListModel.CommunityAppriserResponseModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CommunityAppriserListModel.CommunityAppriserResponseModel> t) {
                        try {
                            // Switches to the content state before any data check, so a reply with
                            // null data still shows content and keeps the old list entries.
                            showContent();
                            CommunityAppriserListModel.CommunityAppriserResponseModel appraiserInfo = t.getData();
                            if (appraiserInfo == null || adapter == null)
                                return;
                            List<CommunityAppriserListModel> list = new ArrayList<>();
                            List<CommunityAppriserModel> livingList = appraiserInfo.getLivingList();
                            // A missing or empty list produces no section. Example: an empty
                            // living list, 2 pre entries and 1 closed entry give two sections,
                            // types 1 and 2, and the empty header is shown.
                            if (livingList != null && livingList.size() > 0) {
                                CommunityAppriserListModel communityAppriserList = new CommunityAppriserListModel();
                                communityAppriserList.setType(0);
                                communityAppriserList.setAppriserModelList(livingList);
                                list.add(communityAppriserList);
                                toggleEmptyHeader(false);
                            } else {
                                toggleEmptyHeader(true);
                            }
                            List<CommunityAppriserModel> preList = appraiserInfo.getPreList();
                            if (preList != null && preList.size() > 0) {
                                CommunityAppriserListModel communityAppriserList = new CommunityAppriserListModel();
                                communityAppriserList.setType(1);
                                communityAppriserList.setAppriserModelList(preList);
                                list.add(communityAppriserList);
                            }
                            List<CommunityAppriserModel> closedList = appraiserInfo.getClosedList();
                            if (closedList != null && closedList.size() > 0) {
                                CommunityAppriserListModel communityAppriserList = new CommunityAppriserListModel();
                                communityAppriserList.setType(2);
                                communityAppriserList.setAppriserModelList(closedList);
                                list.add(communityAppriserList);
                            }
                            // Contents are replaced only when at least one section exists. When
                            // all three lists are empty, the empty message is shown and the
                            // earlier entries are not cleared here.
                            if (list.size() > 0) {
                                adapter.clear();
                                adapter.addAll(list);
                            } else {
                                showEmpty(R.string.tip_not_open);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<CommunityAppriserListModel.CommunityAppriserResponseModel> t) {
                        try {
                            // A failure only shows the server message as a toast, and only when
                            // the message is non-empty. The list and the empty state stay
                            // unchanged.
                            if (t != null && ValueUtils.isNotEmptyText(t.getMessage())) {
                                ToastUtils.showToastText(ChooseConnectAppriserActivity.this, t.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Passing false only hides the view. The header row is not removed, so it stays in the adapter
     * once added.
     */
    private void toggleEmptyHeader(boolean show) {
        if (adapter == null) {
            return;
        }
        if (headView == null) {
            headView = new ChooseConnectAppriserHeadView(this);
        }
        if (show) {
            headView.setVisibility(View.VISIBLE);
            // Checks the total header count, so any other header already present would keep this
            // one from being added.
            if (adapter.getHeaderCount() == 0) {
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return headView;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
            } else {
                headView.setVisibility(View.VISIBLE);
            }
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    /**
     * Navigates only when checkLogin returns true; otherwise nothing happens here.
     */
    public static void launch() {
        if (AccountUtil.checkLogin()) {
            RouteUtils.navigation("/choose/appriser");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_connect_appriser;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("选择连线鉴别师");
    }

    @Override
    public void initView() {
        initRecyclerView(true, 2);
        adapter = new ChooseAppriseAdapter(this);
        // Each observer the adapter reports for a created layout manager is added to this
        // activity's lifecycle.
        adapter.setListener(new ChooseAppriseAdapter.LayoutManagerListener() {
            @Override
            public void onLayoutManagerCreated(LifecycleObserver lifecycleObserver) {
                getLifecycle().addObserver(lifecycleObserver);
            }
        });
        // The adapter is attached before onRefresh, so the load result has a target.
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The base refresh handling runs first, then the room list is requested again.
        super.onRefresh();
        loadAppriserList();
    }

    @Override
    public String getPageTitle() {
        return "选择连线鉴别师";
    }
}
