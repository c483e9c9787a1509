/*
 * Lets a user pick items from a paged remote list to link to a video, then returns the picks to
 * the calling activity. A caller opens it through the static starter with two limits, the ids
 * already picked and per-item state records. initView turns these into adapter state, adds a
 * header and loads the first page. Selection changes in the adapter call updateDoneButton, while
 * refresh and scroll-to-end both go through loadShopList. Tapping the done view packs the
 * adapter's ids and state map into the result and finishes. Most methods first ask PatchProxy
 * whether to run another body and return early if so.
 */
package com.torbenia.wwdz.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ValueUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.VideoCorrelateStateModel;
import com.torbenia.wwdz.ui.community.adapter.VideoCorrelateShopAdapter;
import com.torbenia.wwdz.ui.community.model.VideoCorrelateShopModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCorrelateListActivity extends BaseListActivity {

    /**
     * The same key carries the incoming selected ids and the ids returned in the result, so the
     * caller reads the result with this constant.
     */
    public static final String KEY_SELECTED_LIST = "select_list";
    public static final String KEY_VIDEO_STATE_LIST = "select_video_state_list";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Not bound by BindView; initView assigns it from the inflated header, so it is null until
     * initView has run.
     */
    TextView tvCorrelateNum;

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_select_done)
    TextView tvSelectDone;
    @BindView(R.id.tv_correlate_tip)
    TextView tvCorrelateTip;

    private VideoCorrelateShopAdapter shopAdapter;

    /**
     * selectCount becomes the adapter's limit and appears in the header and tip text;
     * selectedCount becomes the adapter's relate-max count and the threshold for showing the tip.
     */
    private int selectCount, selectedCount;

    /**
     * The "select_count" and "selected_count" keys must match the ones read in initView. The
     * result comes back to the caller's onActivityResult under requestCode, which is why an
     * Activity is required here.
     */
    public static void startVideoCorrelateListActivity(Activity context, int selectCount, int selectedCount, ArrayList<String> selectList, ArrayList<VideoCorrelateStateModel> selectVideoStateList, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(selectCount), new Integer(selectedCount), selectList, selectVideoStateList, new Integer(requestCode)}, null, changeQuickRedirect, true, 2571, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, ArrayList.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, VideoCorrelateListActivity.class);
        intent.putExtra("select_count", selectCount);
        intent.putExtra("selected_count", selectedCount);
        intent.putStringArrayListExtra(KEY_SELECTED_LIST, selectList);
        intent.putParcelableArrayListExtra(KEY_VIDEO_STATE_LIST, selectVideoStateList);
        context.startActivityForResult(intent, requestCode);
    }

    @Override//初始化toolbar
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar("关联作品");
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Missing extras default to 0.
        selectCount = intent.getIntExtra("select_count", 0);
        selectedCount = intent.getIntExtra("selected_count", 0);
        ArrayList<String> selectList = intent.getStringArrayListExtra(KEY_SELECTED_LIST);
        // Read as plain Parcelables and cast one by one below, so the extra must be present and
        // hold only VideoCorrelateStateModel items.
        ArrayList<Parcelable> selectVideoStateList = intent.getParcelableArrayListExtra(KEY_VIDEO_STATE_LIST);
        Map<String, Integer> selectVideoStateMap = new HashMap<>();

        // Builds an itemId to type map; a repeated id keeps its last type, e.g. [(a,1),(a,2)]
        // gives {a=2}.
        for (int i = 0; i < selectVideoStateList.size(); i++) {
            selectVideoStateMap.put(((VideoCorrelateStateModel) selectVideoStateList.get(i)).getItemId(), ((VideoCorrelateStateModel) selectVideoStateList.get(i)).getType());
        }

        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        shopAdapter = new VideoCorrelateShopAdapter(this, this);
        // Seeding the adapter with the earlier picks lets those items show as selected and count
        // toward the limits.
        shopAdapter.addSelectedIds(selectList);
        shopAdapter.setRelateMaxCount(selectedCount);
        shopAdapter.setLimit(selectCount);
        shopAdapter.setStatusMap(selectVideoStateMap);
        recyclerView.setAdapter(shopAdapter);
        // Inflated with no parent and returned unchanged from each onCreateView; onBindView does
        // nothing because the header text is set once below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_video_corralete, null, false);
        tvCorrelateNum = headerView.findViewById(R.id.tv_correlate_num);
        shopAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

        // Keeps the done label and the tip in step with every selection change in the adapter.
        shopAdapter.setOnSelectChangedListener(new VideoCorrelateShopAdapter.OnSelectChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelectChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2578, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                updateDoneButton();
            }
        });

        // Both texts are set once here and do not change as the selection changes.
        tvCorrelateNum.setText("只能关联上架中的作品，目前最多支持" + selectCount + "个作品被关联！");
        tvCorrelateTip.setText("已关联" + selectCount + "个作品，暂不能关联");

        // Runs before any data loads so the label reflects the seeded picks, e.g. two passed ids
        // give "选好了(2)" if the adapter counts them.
        updateDoneButton();
        // Starts the first page load.
        onRefresh();

        tvSelectDone.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2579, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Returns the whole selection, not only the changes. The state list is rebuilt
                // from the map, so its order follows HashMap iteration, not the order items were
                // picked.
                Intent result = new Intent();
                result.putStringArrayListExtra(KEY_SELECTED_LIST, shopAdapter.getSelectedIds());
                Map<String, Integer> videoStateMap = shopAdapter.getStatusMap();
                ArrayList<VideoCorrelateStateModel> videoStateList = new ArrayList<>();
                for (Map.Entry<String, Integer> entry : videoStateMap.entrySet()) {
                    String itemId = entry.getKey();
                    Integer type = entry.getValue();
                    videoStateList.add(new VideoCorrelateStateModel(itemId, type));
                }
                result.putParcelableArrayListExtra(KEY_VIDEO_STATE_LIST, videoStateList);
                VideoCorrelateListActivity.this.setResult(RESULT_OK, result);
                VideoCorrelateListActivity.this.finish();
            }
        });
    }

    /**
     * With selectedCount 3, a count of 2 hides the tip and a count of 3 shows it. The count is
     * appended to the label only when it is above zero.
     */
    private void updateDoneButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int selectCounts = shopAdapter.getSelectedCount();

        tvCorrelateTip.setVisibility(selectCounts < selectedCount ? View.GONE : View.VISIBLE);
        if (selectCounts > 0) {
            tvSelectDone.setText("选好了(" + selectCounts + ")");
        } else {
            tvSelectDone.setText("选好了");
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRefresh();
        // Stops the swipe spinner at once rather than waiting for the request; the list is only
        // replaced when the response arrives.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // refresh=true makes the success handler clear the adapter before it adds the page.
        loadShopList(true);

    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        // refresh=false appends the page to the current list instead of replacing it.
        loadShopList(false);
    }

    private void loadShopList(final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2577, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // listPageIndex and listPageSize are sent as strings and are never changed in this class.
        final Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(listPageIndex));
        params.put("pageSize", String.valueOf(listPageSize));
        HttpClient.getInstance().request(ApiUrls.VIDEO_CORRELATE_SHOP_LIST, params, new ResponseCallback<ResponseData<VideoCorrelateShopModel>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<VideoCorrelateShopModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2580, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    // 1001 is the only code treated as success. Any other code shows either the
                    // body's message or a generic error string in emptyView.
                    if (response.body().getCode() == 1001) {//success
                        if (emptyView != null) {
                            emptyView.hide();
                        }
                        // Only a refresh clears the list and hides the empty layout, so later
                        // pages append to it.
                        if (refresh) {
                            shopAdapter.clear();
                            mLlEmpty.setVisibility(View.GONE);
                        }

                        ResponseData<VideoCorrelateShopModel> responseData = response.body();
                        // An empty or missing page shows the empty layout on refresh, and on a
                        // load-more it stops further paging.
                        if (responseData.getData() == null || ValueUtils.isEmptyCollection(responseData.getData().getDataList())) {
                            if (refresh) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                            } else {
                                shopAdapter.stopMore();
                            }
                        } else {
                            List<VideoCorrelateShopModel.DataListBean> dataList = response.body().getData().getDataList();
                            shopAdapter.addAll(responseData.getData().getDataList());
                            if (dataList.size() == 0) {
                                shopAdapter.stopMore();
                            }
                        }
                    } else {
                        // With no emptyView, this returns before the adapter is notified.
                        if (emptyView == null) return;
                        if (TextUtils.isEmpty(response.body().getMessage())) {
                            emptyView.showError(R.string.empty_view_error_unknown);
                        } else {
                            emptyView.showError(response.body().getMessage());
                        }
                    }
                    shopAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2581, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                // A network failure puts the list in its error state and toasts the exception's
                // message.
                recyclerView.showError();
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * The layout must contain ll_empty, tv_select_done and tv_correlate_tip for the BindView
     * fields to resolve.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_correlate_list;
    }
}
