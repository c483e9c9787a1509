/*
 * Shows a footprint list built from a server-supplied sequence of configs, each giving a URL,
 * request parameters and a plate name. loadConfig fetches the configs, and loadVideoList pages
 * through the config at configIndex using listPageIndex. When a page comes back empty, it moves on
 * to the next config from page 1, and once the last config runs out, load-more stops. Each
 * config's first page is preceded by a header row carrying its plate name. The host triggers a
 * full reload through onFootprintShown and halts scrolling through onFootprintHidden.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.ui.live.adapter.LeftFootAdapte;
import com.torbenia.wwdz.ui.live.model.LeftFootConfigModel;
import com.torbenia.wwdz.ui.live.model.LeftFootVideoResponse;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IgnorePageTrack
public class FootLiveFragment extends BaseListFragment implements RecyclerArrayAdapter.OnMoreListener{

    private LeftFootAdapte adapter;

    /**
     * Configs in the order they are walked; the list is replaced on each successful loadConfig.
     */
    private List<LeftFootConfigModel> configList;

    /**
     * Index into configList of the config being paged. onRefresh resets it to 0, and it advances
     * when a non-last config returns an empty page.
     */
    private int configIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foot_video;
    }

    @Override
    public String getPageTitle() {
        return "足迹";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, 2, 2);
        adapter = new LeftFootAdapte(getActivity(), this);
        recyclerView.setAdapter(adapter);
        loadConfig();
        adjustTopMargin();
    }

    /**
     * 根据机型调整列表的顶部间距
     */
    private void adjustTopMargin() {
        // Stays 0 for brand types not matched below, which leaves the layout's own margin
        // unchanged.
        int topMargin = 0;
        switch (ScreenUtils2.getBrandType()) {
            case 1:
                if (ScreenUtils2.hasOppoNotch(getActivity())) {
                    topMargin = ScreenUtils2.getDefaultBarSize();
                }
                break;
            case 2:
                if (ScreenUtils2.hasHuaweiNotch(getActivity())) {
                    topMargin = ScreenUtils2.getHuaweiNotchSize(getActivity());
                }
                break;
            case 32:
                if (ScreenUtils2.hasFtFeature(getActivity())) {
                    topMargin = ScreenUtils2.getDefaultDpSize(getActivity());
                }
                break;

        }


        if (topMargin > 0) {
            // The cast requires the list's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.topMargin = topMargin;
            recyclerView.setLayoutParams(params);
        }
    }

    //加载配置
    private void loadConfig(){
        WwdzNet.getInstance()
                .createService(LiveService.class)
                .getLiveRoomFootConfig()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<LeftFootConfigModel>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<LeftFootConfigModel>> errorResponse) {
                        // Failures without a message stay silent; otherwise the list shows the
                        // error state.
                        if(errorResponse == null || !ValueUtils.isNotEmptyText(errorResponse.getMessage())){
                            return;
                        }
                        showError(errorResponse.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<LeftFootConfigModel>> response) {
                        configList = response.getData();
                        if(configList != null && configList.size() > 0){
                            // With true and true, the first page clears the existing items and
                            // gets the first config's plate header.
                            loadVideoList(true, true);
                        }
                    }
                });
    }

    /**
     * 当前的配置
     */
    private LeftFootConfigModel currentConfig(){
        // Returns null until configs arrive, or when the server sent none, which makes
        // loadVideoList a no-op.
        if(configList != null && configList.size() > 0){
            return configList.get(configIndex);
        }
        return null;
    }

    //加载当前配置下的列表
    private void loadVideoList(boolean isLoadFirst, boolean needPlateName){
        LeftFootConfigModel configModel = currentConfig();
        if(configModel == null){
            return;
        }
        // The config's own parameters are copied first, so the pageIndex and pageSize put below
        // override any keys with the same names.
        Map configMap = configModel.getParameter();
        Map<String, String> parameter = new HashMap<>();
        if(configMap != null){
            parameter.putAll(configMap);
        }
        parameter.put("pageIndex", String.valueOf(listPageIndex));
        parameter.put("pageSize", String.valueOf(10));

        WwdzNet.getInstance()
                .createService(LiveService.class)
                .getLiveMoreList(configModel.getServerUrl(), parameter)
                .subscribe(new WwdzObserver<WwdzNetResponse<LeftFootVideoResponse>>(getContext())  {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LeftFootVideoResponse> errorResponse) {
                        if(errorResponse == null || !ValueUtils.isNotEmptyText(errorResponse.getMessage())){
                            return;
                        }
                        if(isLoadFirst){
                            showError(errorResponse.getMessage());
                        }else{
                            ToastUtil.showToastMessage(errorResponse.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LeftFootVideoResponse> response) {
                        List<LeftFootVideoResponse.GroupData> dataList = response.getData().getDataList();
                        // Clearing happens before the emptiness check, so an empty first response
                        // still empties the list before moving on.
                        if(isLoadFirst && adapter != null){
                            adapter.clear();
                        }
                        if(dataList != null && dataList.size() > 0 && adapter != null){
                            if(needPlateName){
                                LeftFootVideoResponse.GroupData group = new LeftFootVideoResponse.GroupData();
                                group.setPlateName(configModel.getPlateName());
                                group.setViewType(1);
                                // A header row with viewType 1 is inserted at index 0 so it comes
                                // before this config's items.
                                dataList.add(0, group);
                            }
                            adapter.mergeGroups(dataList);
                        }else if(configIndex == configList.size() - 1 && adapter != null){
                            adapter.stopMore();
                        }else{
                            // An empty page on an earlier config moves on. For example, with 3
                            // configs, an empty page from config 0 loads config 1 at page 1 with a
                            // plate header and keeps what is already shown.
                            configIndex ++;
                            listPageIndex = 1;
                            loadVideoList(false, true);
                        }
                    }
                });
    }

    /**
     * 足迹抽屉打开：列表重新从第一个配置加载，展示最新足迹。
     * Ignored until the view exists; initView does the first load itself.
     */
    public void onFootprintShown() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        onRefresh();
    }

    /**
     * 足迹抽屉关闭：停止列表滚动（惯性滑动不再触发加载更多）。
     */
    public void onFootprintHidden() {
        if (recyclerView != null && recyclerView.getRecyclerView() != null) {
            // Stopping the fling keeps inertia from reaching the end of the list and starting
            // another load.
            recyclerView.getRecyclerView().stopScroll();
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // needPlateName is false here, so later pages of the same config carry no header.
        loadVideoList(false, false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // configIndex is reset before the configs are fetched again, so the reload starts from the
        // first config and, on success, clears the list.
        configIndex = 0;
        loadConfig();
    }
}
