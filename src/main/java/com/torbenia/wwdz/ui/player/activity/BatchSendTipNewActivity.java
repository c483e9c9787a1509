/*
 * Drives a mass-send screen whose tabs come from the server. loadTopInfo fetches the top info,
 * fills the header view and builds one BatchSendTipNewFragment per tab config inside a view pager
 * that is linked to the tab layout. Page events write tabType, the shared state read by the other
 * methods. Fragments report selected item ids through setCurItemIdArray into one of two lists:
 * type "6" has its own list and every other type shares the second. The count of the current tab's
 * list sets the send button, which submits tabType as messageType; the right title opens the send
 * records.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.cardbag.CommonPageAdapter;
import com.torbenia.wwdz.ui.player.fragment.BatchSendTipNewFragment;
import com.torbenia.wwdz.ui.player.model.MassShareTopInfoModel;
import com.torbenia.wwdz.ui.player.model.SubmitPushDataModel;
import com.torbenia.wwdz.ui.player.service.NotifyService;
import com.torbenia.wwdz.ui.player.service.NotifyServiceImpl;
import com.torbenia.wwdz.ui.player.service.ResultCallback;
import com.torbenia.wwdz.ui.player.view.BatchSendTipHeadView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchSendTipNewActivity extends BaseActivity implements BatchSendTipNewFragment.SendTipListener {
    @BindView(R.id.resource)
    BatchSendTipHeadView resource;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.wTablayout)
    WTablayout wTablayout;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Filled in setupTabs in the same loop as the tab data, so index i in both lists belongs to
     * tab config i.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Null until a page event sets it; setCurItemIdArray, updateSendCount and sendBatchMessage all
     * read it.
     */
    private String tabType;
    /**
     * Ids reported for tabs of any type other than "6".
     */
    private List<String> otherItemIds;
    /**
     * Ids reported for the type "6" tab, kept apart so switching tabs shows the right count.
     */
    private List<String> type6ItemIds;


    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("群发助手", "群发记录");
    }

    @Override
    public void initView() {
        tvRightTitle.setTextColor(Color.parseColor("#373C43"));
        // The header and all tabs are built only once this request succeeds.
        loadTopInfo();
    }

    @SuppressLint("LongLogTag")
    private void logDebug(String content) {
        Log.d("BatchSendTipNewActivity --- >", content);
    }

    private void loadTopInfo() {
        WwdzNet.getInstance().createService(NotifyService.class).getMassShareTopInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<MassShareTopInfoModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<MassShareTopInfoModel> massShareTopInfoModelWwdzNetResponse) {
                        // With null data the header and tabs are never set up.
                        if (massShareTopInfoModelWwdzNetResponse.getData() != null) {
                            MassShareTopInfoModel massShareTopInfoModel = massShareTopInfoModelWwdzNetResponse.getData();
                            resource.setResourceData(massShareTopInfoModel.getMassShareTopImageInfo());
                            setupTabs(massShareTopInfoModel.getMassShareTabConfigs());
                        }

                    }

                    // Failures are ignored, so the screen stays without tabs.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<MassShareTopInfoModel> errorResponse) {
                    }
                });
    }

    private void setupTabs(final List<MassShareTopInfoModel.MassShareTabConfigsModel> tabConfigs) {
        // A null or empty config list leaves the pager without an adapter.
        if (tabConfigs != null && tabConfigs.size() > 0) {
            final List<TabData> tabDataList = new ArrayList<>();
            for (MassShareTopInfoModel.MassShareTabConfigsModel tabConfig : tabConfigs) {
                TabData tabData = new TabData();
                tabData.setText(tabConfig.getTabName());
                tabDataList.add(tabData);
                // Each fragment is created with its tab type, which ties it to a slot in the
                // configs.
                Fragment fragment = BatchSendTipNewFragment.newInstance(tabConfig.getTabType());
                fragments.add(fragment);
            }
            // Titles, fragments and the page count all come from lists filled in the loop above,
            // so they stay aligned by position.
            CommonPageAdapter adapter = new CommonPageAdapter(getSupportFragmentManager(), new CommonPageAdapter.PageProvider() {
                @Override
                public String getTitle(int position) {
                    return tabDataList.get(position).getText();
                }

                @Override
                public Fragment getFragment(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getPageCount() {
                    return tabDataList.size();
                }
            });
            viewPager.setAdapter(adapter);
            viewPager.setNoScroll(false);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // While dragging, position is the page at the left edge. tabType can hold the
                    // page being left until onPageSelected runs.
                    tabType = tabConfigs.get(position).getTabType();
                }

                @Override
                public void onPageSelected(int position) {
                    // The selected page fixes tabType, and the send button is recounted for that
                    // tab's id list.
                    MassShareTopInfoModel.MassShareTabConfigsModel tabConfig = tabConfigs.get(position);
                    tabType = tabConfig.getTabType();
                    updateSendCount();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Links the tab layout to the pager, adds one tab per config, then selects the first
            // tab.
            wTablayout.setupWithViewPager(viewPager);
            wTablayout.addTabList(tabDataList);
            wTablayout.setCurrentTab(0);
        }
    }

    private void updateSendCount() {
        int itemSize;
        // Type "6" reads its own list. For example, two ids in type6ItemIds on the type "6" tab
        // give a count of 2.
        if (tabType.equals("6")) {
            // A null or empty list counts as 0.
            itemSize = type6ItemIds != null && type6ItemIds.size() > 0 ? type6ItemIds.size() : 0;
        } else {
            itemSize = otherItemIds != null && otherItemIds.size() > 0 ? otherItemIds.size() : 0;
        }
        updateSendButton(itemSize);
    }

    @OnClick({R.id.tv_right_title, R.id.tv_send})
    public void click(View view) {
        // Clicks for which ClickFilter.isFastClick returns true are dropped.
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_right_title) {
            //群发记录
            WWDZRouterJump.toBatchSendRecord(this);
        } else if (view.getId() == R.id.tv_send) {
            //立即群发
            sendBatchMessage();
        }
    }

    private void updateSendButton(int count) {
        // A count of 0 disables the button. For example, 3 gives "立即群发(3)", enabled with a red
        // background, while 0 gives the plain label with the disabled background.
        boolean isEnable = count > 0;
        String text = isEnable ? ("立即群发(" + count + ")") : "立即群发";
        tvSend.setText(text);
        tvSend.setEnabled(isEnable);
        tvSend.setBackgroundResource(!isEnable ? R.drawable.bg_button_weixin_dis : R.drawable.bg_button_red_1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_send_tip_new;
    }

    private void sendBatchMessage() {
        logDebug("messageType:" + tabType + "/requestList:");
        Map<String, Object> map = new HashMap<>();
        // The request map carries only the current tab's messageType.
        map.put("messageType", tabType);
        NotifyServiceImpl.submitPushV5(map, this, new ResultCallback() {
            @Override
            public void onError(Object errorObj) {
                // The progress dialog is hidden on both the error path and the success path.
                hideProgressDialog();
                String errorMessage = "";
                int errorCode = 0;
                WwdzNetResponse response;
                // Errors that are not a WwdzNetResponse keep an empty message and code 0, so they
                // fall back to the default message in a toast.
                if (errorObj instanceof WwdzNetResponse) {
                    response = (WwdzNetResponse) errorObj;
                    errorMessage = response.getMessage();
                    errorCode = response.getCode();
                }
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = "服务端开小差，请稍后重试";
                }
                // Code 505 shows the message in a dialog that needs acknowledging; any other code
                // shows a toast.
                if (505 == errorCode) {
                    showTipDialog(errorMessage);
                } else {
                    ToastUtils.showToastText(App.getInstance(), errorMessage);
                }
            }

            @Override
            public void onSuccess(Object... responses) {
                hideProgressDialog();
                SubmitPushDataModel data;
                for(Object response : responses){
                    if(null != response){
                        // Data must be non-null because getCode is called on it. Code 3 shows the
                        // success toast; otherwise the tip is shown only if it is non-empty.
                        data = ((WwdzNetResponse<SubmitPushDataModel>)response).getData();
                        if (data.getCode() == 3) {
                            ToastUtil.showToastMessage("群发成功");
                        } else {
                            if (!TextUtils.isEmpty(data.getTip()))
                                ToastUtils.showToastText(App.getInstance(), data.getTip());
                        }
                    }
                }

            }
        });
    }

    /**
     * Shows a centered dialog with one right-hand button, used for code 505 errors.
     */
    protected void showTipDialog(String tip) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setBodyText(tip);
        dialog.setGravity(Gravity.CENTER);
        dialog.setRightButtonText("我知道了");
        dialog.setShowLeftButton(false);
        dialog.showDialog(this);
    }

    @Override
    public void setCurItemIdArray(List<String> itemIds) {
        if (tabType.equals("6")) {
            type6ItemIds = itemIds;
        } else {
            otherItemIds = itemIds;
        }
        updateSendCount();
    }

    @Override
    public void showSendBtn(boolean isShow) {
        // The send button is set gone when isShow is false.
        ViewUtils.setGone(tvSend, !isShow);
    }
}
