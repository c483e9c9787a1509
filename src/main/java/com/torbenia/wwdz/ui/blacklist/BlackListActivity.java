/*
 * Shows the user's blacklist as a paged list, with a count line and a view that opens the
 * explanation dialog. initView builds the views and adapter and then calls onRefresh, which resets
 * to page 1 and loads; onMoreShow loads further pages. Each reply sets blackCount from the server
 * total and hands the page to ListResultHandler with the adapter and empty view. Row toggles in
 * BlackListAdapter come back through the checked listener, which shifts blackCount by one without
 * reloading.
 */
package com.torbenia.wwdz.ui.blacklist;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.blacklist.modle.BlackBean;
import com.torbenia.wwdz.ui.blacklist.modle.BlackListBean;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/black_list")
public class BlackListActivity extends BaseListActivity {

    private TextView blackCountView;
    private TextView explainView;
    private BlackListAdapter adapter;
    private int blackCount;

    /**
     * The dialog is added by tag through the platform FragmentManager and committed allowing state
     * loss, so opening it after the activity saved its state does not throw.
     */
    private void showExplainDialog(){
        BlackExplainDialog dialog = BlackExplainDialog.newInstance();
        FragmentManager fragmentManager = this.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialog, "BlackExplainDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * useUnSafe is true on refresh and false on load-more, and it is passed through to
     * ListResultHandler unchanged.
     */
    private void loadBlackList(boolean useUnSafe) {
        try {
            Map<String, Object> map = new HashMap<>();
            // listPageIndex and listPageSize come from BaseListActivity; onRefresh sets the index
            // to 1 before this runs.
            map.put("pageIndex", listPageIndex);
            map.put("pageSize", listPageSize);
            WwdzNet.getInstance().createService(LiveService.class).getBlackList(map).subscribe(
                    new WwdzObserver<WwdzNetResponse<BlackListBean>>(this) {

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<BlackListBean> response) {
                            // A failure that arrives without a response body leaves the empty view
                            // as it is.
                            if (response != null) {
                                emptyView.showError(response.getMessage());
                            }

                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<BlackListBean> response){
                            // The rows are rewrapped in the ResponseData shape that
                            // ListResultHandler takes. Code 1001 is set here, not copied from the
                            // reply, and the same list is also passed separately.
                            ResponseData<List<BlackBean>> responseData = new ResponseData<>();
                            // onSuccess expects getData() to be non-null and to carry a data list.
                            responseData.setData(response.getData().getDataList());
                            responseData.setCode(1001);
                            BlackListBean blackListBean = response.getData();
                            // blackCount is reset to the server total on every page, including
                            // load-more. This replaces any +1 or -1 adjustments made by row
                            // toggles since the last load.
                            blackCount = blackListBean.getTotal();
                            updateBlackCount(blackListBean.getTotal());
                            ListResultHandler.getInstance().applyListDataResultDefault(useUnSafe, responseData, blackListBean.getDataList(), emptyView, adapter, listPageSize);
                        }
                    }
            );
        } catch (Exception e) {
            LogConfig.logInfo("BlackListActivity" + e.getMessage());
        }
    }

    /**
     * The text is built from a prefix, the count as a string and a suffix. For example, a count of
     * 3 reads "已拉黑用户 3 人". The null and the color value are passed to CommonUtil.buildColoredText
     * as given.
     */
    private void updateBlackCount(int count){
        blackCountView.setText(CommonUtil.buildColoredText("已拉黑用户 " , count + "", " 人", null, "#ff1e1e1e"));
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("黑名单管理");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_black_list;
    }

    @Override
    public void initView() {
        blackCountView = this.findViewById(R.id.tv_black_count);
        explainView = this.findViewById(R.id.tv_knock_explain);
        // initRecyclerView comes from BaseListActivity and must run before recyclerView is used on
        // the next lines.
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        adapter = new BlackListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // Each confirmed toggle moves the count by one, plus one for a re-block and minus one for
        // an unblock. Starting from 5, unblocking one row shows 4 until the next load replaces it
        // with the server total.
        adapter.setCheckedChangeListener(new BlackListAdapter.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
               blackCount = blackCount + (checked ? 1 : -1);
               updateBlackCount(blackCount);
            }
        });
        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExplainDialog();
            }
        });
        // The first page is loaded only after the adapter is set, because the reply writes into
        // it.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        // super.onMoreShow runs before the load, so any page change it makes is in place for the
        // request.
        super.onMoreShow();
        loadBlackList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The index is reset after super.onRefresh, so a refresh always requests page 1.
        listPageIndex = 1;
        loadBlackList( true);
    }
}
