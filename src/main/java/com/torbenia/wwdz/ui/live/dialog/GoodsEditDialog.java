/*
 * A bottom dialog where the host edits a live-room item through one or two pager pages: a
 * flash-sale page (SeckillEditFragment, edit type -1) and an auction page (GoodsEditFragment, edit
 * type -2). onActivityCreated turns the "type" argument into a starting page and goodsEditType,
 * then builds the tabs, fragments and adapter, and wires the listeners. Swiping between pages
 * updates goodsEditType through goodsEditTypeLists. On publish the active fragment builds the
 * request map. If its "detailImages" value is not a list, it is taken as a local file path: the
 * file is uploaded and replaced by a one-element URL list before editLiveItem sends the map.
 * Progress goes out as EventMessage 10002 with stage 0, then 1 after the upload, 2 on success, or
 * 3 on an upload error.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.adapter.GoodsManagerPagerAdapter;
import com.torbenia.wwdz.ui.live.fragment.GoodsEditFragment;
import com.torbenia.wwdz.ui.live.fragment.SeckillEditFragment;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.TitleBarOld;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播间-直播管理-主播使用
 * 用于编辑商品，采用viewpager类型。目前有"直播购(秒杀)、直播拍(竞拍)。
 */

public class GoodsEditDialog extends WwdzBaseBottomDialog implements View.OnClickListener {
    /**
     * Filled in by the ButterKnife binder rather than findViewById, so these views are usable only
     * after binding has run.
     */
    @BindView(R.id.title_bar)
    TitleBarOld titleBar;
    @BindView(R.id.xtab_layout)
    XTabLayout xTabLayout;
    /**
     * NoScrollViewPager adds setNoScroll, which turns swiping between the two edit pages on or
     * off.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.btn_new_goods)
    Button btnNewGoods;
    @BindView(R.id.loadView)
    LoadView loadView;

    private GoodsEditDialog dialog;
    private View view;
    private GoodsManagerPagerAdapter managerPagerAdapter;
    private ArrayList<String> titleLists;
    private ArrayList<Fragment> fragmentList;

    //标签:是否是编辑直播前的商品,类型:-1秒杀,-2竞拍
    private boolean isFromEditGoods;
    /**
     * Stays 0 until onActivityCreated sets it to -1 or -2. publish only acts on those two values,
     * and checkEditOrigin titles any value other than -1 as the auction.
     */
    private int goodsEditType = 0;

    /**
     * Raw "type" argument: 1 and 7 open the auction page, and every other value opens the
     * flash-sale page.
     */
    private int type;
    private String roomId;
    private String itemId;
    private String bitmap;
    /**
     * Defaults to true when the argument is absent, and is forwarded to both fragments as
     * "isFromAdapter".
     */
    private boolean isFromadapter;

    /**
     * Both fragments are created once with the dialog; initFragment only attaches their arguments
     * and decides which of them go into the pager.
     */
    private final SeckillEditFragment priceFragment = new SeckillEditFragment();
    private final GoodsEditFragment auctionFragment = new GoodsEditFragment();
    /**
     * Reused for every upload and cleared before the new URL is added, so the request always
     * carries exactly one detail image.
     */
    private final ArrayList<String> imagesList = new ArrayList<>();
    /**
     * Request parameters built by the active fragment in publish. resetParam treats null as
     * nothing to send and only restores the button and load view.
     */
    private ArrayMap<String, Object> arrayMap;
    private String detailImages;
    private ProgressDialog progressDialog;

    /**
     * Maps a pager position to an edit type: 0 -> -1 (flash sale), 1 -> -2 (auction). It is
     * created only inside initTabs.
     */
    private Map<Integer, Integer> goodsEditTypeLists;

    //标签: activity——刷新pager布局
    private void checkEditOrigin() {
        if (isFromEditGoods) {
            viewPager.setNoScroll(true);
            xTabLayout.setVisibility(View.GONE);
            titleBar.setTitle(goodsEditType == -1 ? "编辑直播购(秒杀)" : "编辑直播拍(竞拍)");
        } else {
            titleBar.setTitle("创建/编辑商品");
        }
    }

    //标签: 更新直播中的商品
    private void editLiveItem(ArrayMap<String, Object> arrayMap) {
        // previewDisplay is always sent as false. planStartTime is read from the auction fragment
        // whichever page built the map, is added only when nonzero, and is sent as a string.
        arrayMap.put("previewDisplay", false);
        if (auctionFragment.getPickedTime() != 0) {
            arrayMap.put("planStartTime", "" + auctionFragment.getPickedTime());
        }
        WwdzNet.getInstance()
                .createService(LiveAppraisalService.class)
                .editLiveItem(arrayMap)
                .subscribe(new WwdzObserver<WwdzNetResponse>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse response) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // 1001 is the success code: the dialog posts stage 2, then a sticky event
                        // carrying goodsEditType so later subscribers still receive it, then
                        // 10020, and closes. Any other code only shows the server message and
                        // leaves the dialog open for a retry.
                        if (response.getCode() == 1001) {
                            ToastUtil.showToastMessage(response.getMessage());
                            EventBusUtils.postEvent(new EventMessage<>(10002, 2));
                            EventBusUtils.postStickyEvent(new EventMessage<>(goodsEditType));
                            EventBusUtils.postEvent(new EventMessage<>(10020));

                            GoodsEditDialog.this.dismiss();
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                        // Runs after dismiss() as well, so the bound views must still be
                        // referenced at that point.
                        btnNewGoods.setEnabled(true);
                        loadView.hide();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse response) {
                        // The button and load view are restored and 10014 is posted before any
                        // branching, so every failure branch below leaves the UI usable again.
                        btnNewGoods.setEnabled(true);
                        loadView.hide();
                        EventBusUtils.postEvent(new EventMessage<>(10014));
                        if (response == null) {
                            ToastUtils.showToastText(GoodsEditDialog.this.getContext(), "服务器开小差，请稍后重试！");
                            return;
                        }
                        // Code 250006 is handed to LiveUtil.handleResponseError with no toast
                        // here.
                        if (response.getCode() == 250006) {
                            LiveUtil.handleResponseError(response, GoodsEditDialog.this.getContext());
                            return;
                        }
                        // An HTTP-level error is shown as a timeout. Unlike the other failures, it
                        // still posts the sticky goodsEditType event and closes the dialog.
                        if (type == WwdzNetErrorType.ERROR_HTTP) {
                            ToastUtils.showToastText(GoodsEditDialog.this.getContext(), "连接超时");
                            EventBusUtils.postStickyEvent(new EventMessage<>(goodsEditType));
                            GoodsEditDialog.this.dismiss();
                            return;
                        }
                        try {
                            String message = response.getMessage();
                            ToastUtils.showToastText(GoodsEditDialog.this.getContext(), message);
                        } catch (Exception e) {
                            ToastUtils.showToastText(GoodsEditDialog.this.getContext(), "网络连接异常");
                        }
                    }
                });
    }

    /**
     * In edit mode with type -1 or -2 the pager gets only the matching fragment. Every other case
     * falls through and gets both fragments, flash sale first, so the list order matches
     * titleLists and goodsEditTypeLists (0 -> -1, 1 -> -2).
     */
    private void initFragment() {
        if (isFromEditGoods) {
            switch (goodsEditType) {
                case -1:
                    Bundle bundle = new Bundle();
                    bundle.putInt("editType", -1);
                    bundle.putString("roomId", roomId);
                    bundle.putString("itemId", itemId);
                    bundle.putString("bitmap", bitmap);
                    bundle.putBoolean("isFromAdapter", isFromadapter);
                    bundle.putInt("live_manager_type", 5001);
                    bundle.putInt("scenes", 1);
                    priceFragment.setArguments(bundle);
                    fragmentList = new ArrayList<>();
                    fragmentList.add(priceFragment);
                    return;
                case -2:
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("editType", -2);
                    bundle2.putString("roomId", roomId);
                    bundle2.putString("itemId", itemId);
                    bundle2.putString("bitmap", bitmap);
                    bundle2.putBoolean("isFromAdapter", isFromadapter);
                    bundle2.putInt("live_manager_type", 5001);
                    bundle2.putInt("scenes", 1);
                    auctionFragment.setArguments(bundle2);
                    fragmentList = new ArrayList<>();
                    fragmentList.add(auctionFragment);
                    return;
            }
        }
        // Reached when not in edit mode, or in edit mode with a type other than -1 or -2. The
        // bundle keys match the single-fragment cases, and live_manager_type 5001 and scenes 1
        // stay fixed.
        Bundle bundle = new Bundle();
        bundle.putInt("editType", -1);
        bundle.putString("roomId", roomId);
        bundle.putString("itemId", itemId);
        bundle.putString("bitmap", bitmap);
        bundle.putBoolean("isFromAdapter", isFromadapter);
        bundle.putInt("live_manager_type", 5001);
        bundle.putInt("scenes", 1);
        priceFragment.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("editType", -2);
        bundle2.putString("roomId", roomId);
        bundle2.putString("itemId", itemId);
        bundle2.putString("bitmap", bitmap);
        bundle2.putBoolean("isFromAdapter", isFromadapter);
        bundle2.putInt("live_manager_type", 5001);
        bundle2.putInt("scenes", 1);
        auctionFragment.setArguments(bundle2);

        // The order must stay flash sale then auction, because the page listener turns position 0
        // into -1 and position 1 into -2.
        fragmentList = new ArrayList<>();
        fragmentList.add(priceFragment);
        fragmentList.add(auctionFragment);
    }

    private void initTabs() {
        // The empty check keeps tabs and the position map from being added twice if this runs
        // again; checkEditOrigin still runs every time.
        if (ValueUtils.isEmptyCollection(titleLists)) {
            titleLists = new ArrayList<>();
            titleLists.add("直播购(秒杀)");
            titleLists.add("直播拍(竞拍)");
            goodsEditTypeLists = new HashMap<>();
            goodsEditTypeLists.put(0, -1);
            goodsEditTypeLists.put(1, -2);
            for (int i = 0; i < titleLists.size(); i++) {
                xTabLayout.addTab(xTabLayout.newTab().setText(titleLists.get(i)));
            }
        }
        checkEditOrigin();
    }

    private void picUpdate(File file) {
        // The upload is asynchronous. On success the local path in "detailImages" is swapped for a
        // list holding the returned URL, for example "/sdcard/a.jpg" becomes [url], and the same
        // map is then sent through editLiveItem.
        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                EventBusUtils.postEvent(new EventMessage<>(10002, 1));
                detailImages = url;
                imagesList.clear();
                imagesList.add(detailImages);
                arrayMap.put("detailImages", imagesList);
                editLiveItem(arrayMap);
            }

            @Override
            public void onError(String message) {
                showUploadError(message);
            }
        });
    }

    /**
     * Exceptions from building the File or starting the upload are reported like an upload
     * failure, using the exception's message.
     */
    private void readyUpload(String bitmap) {
        try {
            File cameraFile = new File(bitmap);
            picUpdate(cameraFile);
        } catch (Exception e) {
            e.printStackTrace();
            showUploadError(e.getMessage());
        }
    }

    /**
     * A list in "detailImages" means the images are already URLs, so the map is sent as is.
     * Anything else is cast to a String path and uploaded first. A missing key also takes the
     * upload branch, where new File(null) throws and is reported through showUploadError.
     */
    private void resetParam() {
        if (arrayMap == null) {
            btnNewGoods.setEnabled(true);
            loadView.hide();
            return;
        }
        EventBusUtils.postEvent(new EventMessage<>(10002, 0));
        if (!(arrayMap.get("detailImages") instanceof ArrayList)) {
            String bitmap = (String) arrayMap.get("detailImages");
            readyUpload(bitmap);
        } else {
            editLiveItem(arrayMap);
        }
    }

    private void setListener() {
        // Both the back icon and a tap on the title bar close the dialog.
        titleBar.setLeftIconOnClickListener(v -> close());
        titleBar.setOnClickListener(v -> close());
        btnNewGoods.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The containsKey and null checks keep this from unboxing a missing entry when
                // initTabs did not create the map.
                if (goodsEditTypeLists != null && goodsEditTypeLists.containsKey(position) && goodsEditTypeLists.get(position) != null) {
                    goodsEditType = goodsEditTypeLists.get(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void findview(View view) {
    }

    @Override
    protected int getDialogHeight() {
        // Half the real screen height plus 100dp, for example 2000px / 2 + 300px (100dp at density
        // 3) = 1300px.
        return ScreenUtils2.getRealScreenHeight(App.getInstance()) / 2 + CommonUtil.dp2px(100.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_edit;
    }

    @Override
    public void initView() {
        // Requires arguments to be set; if getArguments() is null, this line throws.
        roomId = getArguments().getString("roomId");
        itemId = getArguments().getString("itemId");
        type = getArguments().getInt("type");
        bitmap = getArguments().getString("bitmap");
        isFromadapter = getArguments().getBoolean("isFromAdapter", true);
        isFromEditGoods = getArguments().getBoolean("isFromEditGoods", false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int currentPos = 0;
        // Chooses both the starting page and goodsEditType, for example type 7 -> currentPos 1 and
        // goodsEditType -2, while type 6 or any unlisted value -> page 0 and -1.
        switch (type) {
            case 0:
                goodsEditType = -1;
                break;
            case 7:
            case 1:
                currentPos = 1;
                goodsEditType = -2;
                break;
            case 6:
                currentPos = 0;
                goodsEditType = -1;
                break;
            default:
                currentPos = 0;
                goodsEditType = -1;
        }
        // Order matters: initTabs creates titleLists and checkEditOrigin reads the type just
        // chosen, and initFragment fills fragmentList; the adapter then needs both lists.
        initTabs();
        initFragment();
        managerPagerAdapter = new GoodsManagerPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList, titleLists);
        // A limit of 1 keeps the neighbouring page alive, so input entered on one tab survives
        // switching to the other.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(managerPagerAdapter);
        xTabLayout.setupWithViewPager(viewPager);
        // Called before setListener registers the page listener, so the first selection does not
        // pass through goodsEditTypeLists; goodsEditType is already set by the switch above.
        viewPager.setCurrentItem(currentPos);
        viewPager.setNoScroll(false);
        setListener();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_new_goods) {
            publish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * The network check comes before the button is disabled, so returning here leaves the button
     * usable. The two fragments expose different builder methods for their parameter maps.
     */
    public void publish() {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showToastMessage("网络连接异常！");
            return;
        }
        btnNewGoods.setEnabled(false);
        loadView.showLoadingMessage("商品发布中..");
        if (goodsEditType == -1) {
            arrayMap = priceFragment.buildRequestParams();
            resetParam();
        } else if (goodsEditType == -2) {
            arrayMap = auctionFragment.buildParams();
            resetParam();
        }
    }

    @Override
    public void close() {
        super.close();
        // After the dialog closes, OkHttpManager.cancelTag() is called to cancel tagged OkHttp
        // requests.
        OkHttpManager.getInstance().cancelTag();
    }

    private void showProgrss() {
        // Returns early when the host activity is gone or finishing, because a window cannot be
        // shown there. A single ProgressDialog is reused across calls.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage("商品发布中");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Null checks are kept because this runs from the upload callback, which may arrive after the
     * views are gone. Stage 3 is posted, and the error message is reported to the tracker under
     * "errMsg".
     */
    private void showUploadError(String message) {
        ToastUtil.showToast("图片上传失败，请稍后重试");
        EventBusUtils.postEvent(new EventMessage<>(10002, 3));
        if (btnNewGoods != null) {
            btnNewGoods.setEnabled(true);
        }
        if (loadView != null) {
            loadView.hide();
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("errMsg", message);
        TrackUtil.get().report().uploadAndroidTrack("主播发布商品报错", data);
    }

}
