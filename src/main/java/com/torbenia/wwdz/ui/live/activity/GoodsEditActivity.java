/*
 * Lets a live-room host create or edit a goods listing as either a seckill item (editType -1) or
 * an auction item (editType -2). initView reads the launch extras and maps type to an editType and
 * a start tab. It then builds the tabs and fragments for a ViewPager; when entered from an edit
 * entry, only one fragment is shown and the tabs are hidden. Tapping publish takes the request
 * params from the attached fragment. If the params hold a local image path instead of a URL list,
 * the image is uploaded first, and then editLiveItem is sent. The button stays disabled and a
 * loader stays visible for the whole chain, and each failure callback restores them.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.adapter.GoodsManagerPagerAdapter;
import com.torbenia.wwdz.ui.live.fragment.GoodsEditFragment;
import com.torbenia.wwdz.ui.live.fragment.SeckillEditFragment;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

/**
 * 直播商品编辑页面
 * 两种方式，一种是从商品列表点击直接编辑，标题不要tabs，而是直接显示当前编辑类型
 * 一种是直接点击 添加商品 直接入口
 */
@Route(path = "/WwLive/goods_manager_edit")
public class GoodsEditActivity extends BaseActivity {
    /**
     * These are values of the incoming type extra. initView maps 6 to seckill (-1), and maps 7,
     * like 1, to auction (-2) on the second tab.
     */
    public static final int EDIT_TYPE_FIXED = 6;
    public static final int EDIT_TYPE_AUCTION = 7;
    @BindView(2131303648)
    NoScrollViewPager viewPager;
    @BindView(2131303750)
    XTabLayout xTabLayout;
    @BindView(2131296647)
    Button btnNewGoods;
    @BindView(2131299490)
    LoadView loadView;

    private String roomId;
    private String itemId;
    // 编辑类型 -1 秒杀 -2 拍卖
    private int editType = 0;
    private int type;
    private boolean isFromAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    private GoodsManagerPagerAdapter pagerAdapter;
    /**
     * Maps a tab position to an editType (0 to -1, 1 to -2). Only setupTabs fills it, and the page
     * change listener reads it.
     */
    private Map<Integer, Integer> editTypeByTab;
    /**
     * Both fragments are created together with the activity, so setupFragments can give them
     * arguments before they attach. The pager list holds these same instances; publish reads from
     * the instances attached to the fragment manager.
     */
    private final SeckillEditFragment seckillFragment = new SeckillEditFragment();
    private final GoodsEditFragment goodsFragment = new GoodsEditFragment(); //拍卖商品编辑页面
    private boolean fromAddGoods = false;//是否是直接新建商品（false编辑 true新建）
    private boolean fromEditGoods = false;//从编辑点进来 即 可以直接看到编辑页面

    /**
     * Holds the params of the publish in progress. publish rebuilds it from a fragment each time,
     * and the upload callback reuses the same map.
     */
    private ArrayMap<String, Object> requestParams;

    // 已上传的素材图片地址
    private final ArrayList<String> detailImages = new ArrayList<>();
    /**
     * Holds the URL returned by the last upload. detailImages is cleared and refilled with this
     * single value before the request is sent.
     */
    private String uploadedImageUrl;
    /**
     * This static field is written by toGoodsEdit before navigating and is also put in the launch
     * Bundle. initView reads it back, and setupFragments copies it into each fragment's arguments.
     */
    private static int scenes;
    /**
     * 设置标题，编辑类型
     */
    private void setupTitle() {
        // In edit-entry mode there is a single fixed fragment, so swiping and tabs are turned off
        // and the title names the type. Any editType other than -1 gets the auction title.
        if (fromEditGoods) {
            //编辑模式禁用切换功能
            viewPager.setNoScroll(true);
            xTabLayout.setVisibility(View.GONE);
            // 编辑模式 直接显示编辑的类型
            setWhiteTitleBar(editType == -1 ? "编辑直播购(秒杀)" : "编辑直播拍(竞拍)");
            return;
        }
        setWhiteTitleBar("创建商品");
    }

    /**
     * 真实发布商品请求
     */
    private void publishGoods(ArrayMap<String, Object> params) {
        // 校验开拍时间
        GoodsEditFragment goodsFragment = attachedGoodsFragment();
        // The start-time check applies only to a new item from the add entry, and only to
        // auctions. For example, fromAddGoods true, isNewItem true, editType -2 and pickedTime 0
        // stops here and restores the button.
        if (fromAddGoods && goodsFragment.isNewItem()) {
            if (editType == -2 && goodsFragment.getPickedTime() == 0) {
                ToastUtils.showToastText(this, "您还没有选择开拍时间，请先选择");
                btnNewGoods.setEnabled(true);
                loadView.hide();
                return;
            }
        }
        //添加是否预览的标志
        params.put("previewDisplay",fromAddGoods);
        //添加开拍时间
        if(goodsFragment.getPickedTime()!=0){
            // Sent as a string, and only when a time was picked. The value is read from the
            // auction fragment whatever editType is.
            params.put("planStartTime",goodsFragment.getPickedTime()+"");
        }
        // Submits the merged params. Both callbacks end the chain that publish started.
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .editLiveItem(params)
                .subscribe(new WwdzObserver<WwdzNetResponse>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse tResponse) {
                        // When the failure has a body, code 250006 goes to
                        // LiveUtil.handleErrorResponse and any other code shows the server
                        // message. With no body, a generic retry toast is shown.
                        if (tResponse != null) {
                            if (tResponse.getCode() == 250006) {
                                LiveUtil.handleErrorResponse(tResponse,getBaseContext());
                            } else {
                                ToastUtil.showToastMessage(tResponse.getMessage());
                            }
                        } else {
                            ToastUtil.showToastMessage("服务器开小差，请稍后重试！");
                        }
                        // Runs on every failure, so the user can tap publish again.
                        btnNewGoods.setEnabled(true);
                        loadView.hide();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse tResponse) {
                        // Only code 1001 counts as success. On success it shows the server message
                        // (or a default text), posts an event carrying editType, posts event 10020
                        // and closes the screen. Any other code re-enables the button, hides the
                        // loader and shows the message.
                        if (tResponse.getCode() == 1001) {
                            String tips = tResponse.getMessage();
                            ToastUtil.showToastMessage(TextUtils.isEmpty(tips) ? "商品发布成功" : tResponse.getMessage());
                            EventBusUtils.postStickyEvent(new EventMessage<>(editType));
                            EventBusUtils.postEvent(new EventMessage<>(10020));
                            finish();
                        } else {
                            btnNewGoods.setEnabled(true);
                            loadView.hide();
                            ToastUtil.showToastMessage(tResponse.getMessage());
                        }

                        // Posted after both onSuccess branches, but never from onFailure.
                        EventBusUtils.postEvent(new EventMessage<>(10003));
                    }
                });
    }

    /**
     * Bound to the publish button; the switch acts only on that button's id.
     */
    @OnClick(2131296647)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_new_goods_goods_edit_activity:
                publish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_create_goods;
    }

    @Override
    public void initToolBar() {
        setupTitle();
        btnNewGoods.setText("立即发布");
    }


    /**
     * @param isFromAddGoods 是否是添加新品
     */
    public static void toGoodsEdit(String roomId, int type, boolean isFromAdapter, String itemId, boolean isFromAddGoods,int scenes) {
        // Delegates with isFromEditGoods set to false. The overload it calls stores scenes before
        // navigating.
        toGoodsEdit(roomId, type, isFromAdapter, itemId, isFromAddGoods, false,scenes);
    }

    /**
     * @param isFromAddGoods 是否是添加新品
     */
    public static void toGoodsEdit(Activity activity, int resultCode, String roomId, int type, boolean isFromAdapter, String itemId, boolean isFromAddGoods,int scenes) {
        // Must be set first, because buildArguments copies this static field into the Bundle
        // rather than taking scenes as a parameter.
        GoodsEditActivity.scenes = scenes;
        // Passes the activity and resultCode to RouteUtils, and always launches with
        // isFromEditGoods false.
        RouteUtils.navigation(activity, resultCode,"/WwLive/goods_manager_edit", buildArguments(roomId, itemId, type, isFromAdapter, isFromAddGoods, false));
    }

    /**
     * @param isFromAddGoods  是否是添加新品
     * @param isFromEditGoods 直接从编辑入口进入 即 需要直接看到编辑页面，避免无他tab 或tab切换
     */
    public static void toGoodsEdit(String roomId, int type, boolean isFromAdapter, String itemId, boolean isFromAddGoods, boolean isFromEditGoods,int scenes) {
        // Must be set before buildArguments, for the same reason as in the overload above.
        GoodsEditActivity.scenes = scenes;
        RouteUtils.navigation("/WwLive/goods_manager_edit", buildArguments(roomId, itemId, type, isFromAdapter, isFromAddGoods, isFromEditGoods));
    }

    @Override
    public void initView() {
        // These extras are written by buildArguments. isFromAdapter defaults to true when absent,
        // and the other two flags default to false.
        roomId = getIntent().getStringExtra("roomId");
        itemId = getIntent().getStringExtra("itemId");
        type = getIntent().getIntExtra("type", 0);
        isFromAdapter = getIntent().getBooleanExtra("isFromAdapter", true);
        fromAddGoods = getIntent().getBooleanExtra("isFromAddGoods", false);
        fromEditGoods = getIntent().getBooleanExtra("isFromEditGoods", false);
        // Overwrites the static field with the value this launch carried, and setupFragments
        // copies that value into the fragments.
        scenes = getIntent().getIntExtra("scenes", 0);

        // Worked mapping: type 0 or 6 gives editType -1 on tab 0, and type 1 or 7 gives -2 on tab
        // 1. Any other type falls back to seckill on tab 0.
        int position = 0;
        switch (type) {
            case 0:
                editType = -1;
                break;
            case 1:
            case EDIT_TYPE_AUCTION:
                editType = -2;
                position = 1;
                break;
            case EDIT_TYPE_FIXED:
                editType = -1;
                break;
            default:
                editType = -1;
                break;
        }

        // setupFragments reads the editType and fromEditGoods set above. The adapter then takes
        // the fragments and tabTitles lists that these two calls build.
        setupTabs();
        setupFragments();
        pagerAdapter = new GoodsManagerPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        // The pager has at most two pages, so a limit of 1 keeps both fragments alive. This lets
        // the attached-fragment lookups in publish find either one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(false);
        xTabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 切换tab时同步编辑类型
                if (editTypeByTab != null && editTypeByTab.containsKey(position) && editTypeByTab.get(position) != null) {
                    editType = editTypeByTab.get(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens the tab derived from type. In a one-page pager, ViewPager clamps position 1 to the
        // only page.
        viewPager.setCurrentItem(position);
    }

    /**
     * 初始化tabLayout
     */
    private void setupTabs() {
        // Titles, the position map and the tab views are filled only once; later calls just
        // refresh the title.
        if (ValueUtils.isEmptyCollection(tabTitles)) {
            tabTitles = new ArrayList<>();
            tabTitles.add("直播购(秒杀)");
            tabTitles.add("直播拍(竞拍)");
            editTypeByTab = new HashMap<>();
            editTypeByTab.put(0, -1);
            editTypeByTab.put(1, -2);
            for (int i = 0; i < tabTitles.size(); i++) {
                XTabLayout.Tab tab = xTabLayout.newTab();
                tab.setText(tabTitles.get(i));
                xTabLayout.addTab(tab);
            }
        }
        setupTitle();
    }

    /**
     * 构建跳转参数
     */
    private static Bundle buildArguments(String roomId, String itemId, int type, boolean isFromAdapter, boolean isFromAddGoods, boolean isFromEditGoods) {
        // scenes here is the static field, so every caller sets it before calling this.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("itemId", itemId);
        bundle.putInt("type", type);
        bundle.putBoolean("isFromAdapter", isFromAdapter);
        bundle.putBoolean("isFromEditGoods", isFromEditGoods);
        bundle.putBoolean("isFromAddGoods", isFromAddGoods);
        bundle.putInt("scenes", scenes);
        return bundle;
    }

    /**
     * 初始化fragments
     */
    private void setupFragments() {
        // In edit-entry mode the pager gets a single fragment matching editType. Otherwise both
        // fragments get arguments, and the list holds seckill first and auction second, matching
        // the tab order and editTypeByTab.
        if (fromEditGoods) {
            switch (editType) {
                // 只显示秒杀编辑
                case -1:
                    // Each fragment's Bundle differs only in editType; every other entry repeats
                    // the launch extras.
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("editType",-1);
                    bundle1.putString("roomId", roomId);
                    bundle1.putString("itemId", itemId);
                    bundle1.putBoolean("isFromAdapter", isFromAdapter);
                    bundle1.putInt("live_manager_type", 5000);
                    bundle1.putInt("scenes",scenes);
                    seckillFragment.setArguments(bundle1);
                    fragments = new ArrayList<>();
                    fragments.add(seckillFragment);
                    return;
                // 只显示竞拍编辑
                case -2:
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("editType",-2);
                    bundle2.putString("roomId", roomId);
                    bundle2.putString("itemId", itemId);
                    bundle2.putBoolean("isFromAdapter", isFromAdapter);
                    bundle2.putInt("live_manager_type", 5000);
                    bundle2.putInt("scenes",scenes);
                    goodsFragment.setArguments(bundle2);
                    fragments = new ArrayList<>();
                    fragments.add(goodsFragment);
                    return;
                default:
                    break;
            }
        }

        Bundle bundle1 = new Bundle();
        bundle1.putInt("editType",-1);
        bundle1.putString("roomId", roomId);
        bundle1.putString("itemId", itemId);
        bundle1.putBoolean("isFromAdapter", isFromAdapter);
        bundle1.putInt("live_manager_type", 5000);
        bundle1.putInt("scenes",scenes);
        seckillFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("editType",-2);
        bundle2.putString("roomId", roomId);
        bundle2.putString("itemId", itemId);
        bundle2.putBoolean("isFromAdapter", isFromAdapter);
        bundle2.putInt("live_manager_type", 5000);
        bundle2.putInt("scenes",scenes);
        goodsFragment.setArguments(bundle2);

        fragments = new ArrayList<>();
        fragments.add(seckillFragment);
        fragments.add(goodsFragment);
        LogConfig.logWarn("GoodsEditActivity mScenes >>> " + scenes);
    }

    /**
     * 上传发布素材
     */
    private void uploadImage(File file) {
        // An upload error ends the chain and restores the button. On success, the local path is
        // replaced by the returned URL inside a list, and the request is sent.
        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToastMessage(msg);
                btnNewGoods.setEnabled(true);
                loadView.hide();
            }

            @Override
            public void onSuccess(String msg) {
                uploadedImageUrl = msg;
                detailImages.clear();
                detailImages.add(uploadedImageUrl);
                // Replaces the String path with a list, so prepareAndPublish on these same params
                // would skip the upload.
                requestParams.put("detailImages", detailImages);
                // 真实发布请求
                publishGoods(requestParams);
            }
        });
    }

    /**
     * Exceptions thrown while creating the File or starting the upload are caught and printed.
     */
    private void uploadFile(String filePath) {
        try {
            File file = new File(filePath);
            uploadImage(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 准备目标发布信息
     */
    private void prepareAndPublish() {
        // A null params map from the fragment stops the chain and restores the button.
        if (requestParams == null) {
            btnNewGoods.setEnabled(true);
            loadView.hide();
            return;
        }
        Object uploadUrl = requestParams.get("detailImages");
        // An ArrayList means detailImages already holds uploaded URLs. Any other value is cast to
        // a String and treated as a local file path to upload first.
        if (uploadUrl instanceof ArrayList) {
            // 真实发布请求
            publishGoods(requestParams);
        } else {
            // 上传素材
            uploadFile((String) requestParams.get("detailImages"));
        }
    }

    private void publish() {
        // Checked before the button is disabled, so a tap while offline leaves the UI unchanged.
        if (!NetworkUtil.isNetworkAvailable(GoodsEditActivity.this)) {
            ToastUtil.showToastMessage("网络连接异常！");
            return;
        }
        // Disabling the button blocks a second submit until a callback re-enables it or the screen
        // finishes.
        btnNewGoods.setEnabled(false);
        loadView.showLoadingMessage("商品发布中..");
        // The two fragments expose differently named builders. editType, kept in step with the
        // selected tab, picks which one is called.
        if (editType == -1) {
            // 秒杀提交
            requestParams = attachedSeckillFragment().buildRequestParams();
            // 真实发布请求
            prepareAndPublish();
        } else if (editType == -2) {
            // 竞拍提交
            requestParams = attachedGoodsFragment().buildParams();
            // 真实发布请求
            prepareAndPublish();
        }

    }

    /**
     * Prefers the instance held by the fragment manager, using an exact class match so subclasses
     * are skipped. It falls back to the field instance.
     */
    private SeckillEditFragment attachedSeckillFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getClass() == SeckillEditFragment.class) {
                return (SeckillEditFragment) fragment;
            }
        }
        return seckillFragment;
    }

    /**
     * Same lookup as above, for the auction fragment.
     */
    private GoodsEditFragment attachedGoodsFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getClass() == GoodsEditFragment.class) {
                return (GoodsEditFragment) fragment;
            }
        }
        return goodsFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Results for request codes 2333 and 2335 are passed on as
        // sticky events rather than used here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2333) {// 相机图片返回路径，压缩后发送
                // Compresses the image at the returned camera path and posts the compressed file's
                // absolute path as event 3001. A compression error only shows a toast.
                ImageCompressor.compressImage(GoodsEditActivity.this, data.getStringExtra("path"),
                        new OnCompressListener() {

                            @Override
                            public void onStart() {
                                //压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                //  压缩成功后调用，返回压缩后的图片文件
                                EventMessage message = new EventMessage<>(3001);
                                message.setData(file.getAbsolutePath());
                                EventBusUtils.postStickyEvent(message);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                ToastUtil.showToastMessage("图片压缩失败！");
                            }

                        });

            } else if (requestCode == 2335) {// 相册图片返回路径
                // Only the first selected path is used. An empty selection or a null first entry
                // shows a failure toast instead.
                List<String> selectedPaths = MediaSelectorUtils.getSelectedPaths(data);
                if (!ValueUtils.isEmptyCollection(selectedPaths) && selectedPaths.get(0) != null) {
                    String pickedFile = selectedPaths.get(0);
                    //图片选择结果
                    EventMessage message = new EventMessage<>(3000);
                    message.setData(pickedFile);
                    EventBusUtils.postStickyEvent(message);
                } else {
                    ToastUtil.showToastMessage("获取相册失败！");
                }
            }
        }
    }
}
