/*
 * Shows a live room's goods as a bottom dialog with a tabbed pager, where the tabs and controls
 * depend on the userType argument: 9001 gets three tabs, the title bar and the new-goods button,
 * and 9002 gets two tabs and an optional shopping-gold hint. onCreateView sizes the window, binds
 * views, reads the arguments and registers on the event bus. onActivityCreated then builds the
 * titles, one GoodsManagerFragment per title, and the pager adapter, so it relies on those
 * arguments already being read. Each fragment reports its goods counts back, and those counts
 * rewrite the tab titles. EventMessage codes 0 to 2 select that tab and close the dialog.
 */
package com.torbenia.wwdz.ui.live.dialog;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.adapter.GoodsManagerPagerAdapter;
import com.torbenia.wwdz.ui.live.fragment.GoodsManagerFragment;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.view.WwdzTitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间商品管理弹窗
 */
public class GoodsManagerDialog extends DialogFragment implements View.OnClickListener {

    private ViewPager            viewPager;
    private XTabLayout           tabLayout;
    private Button               newGoodsButton;
    private ArrayList<Fragment>  fragments;
    /**
     * Null until initTitles runs. Afterwards updateTabTitles clears and refills this same list
     * instead of replacing it.
     */
    private ArrayList<String>    titles;
    private GoodsManagerPagerAdapter pagerAdapter;
    public GoodsEditDialog       editDialog;
    private RelativeLayout       shopInfoLayout;//店铺信息layout
    private WwdzTitleBar         titleBar;
    private Button               goShopButton;
    /**
     * Index of the selected pager page, starting at 0 to match setCurrentItem(0). It is passed to
     * GoodsEditDialog as its "type".
     */
    private int                  currentPage;
    private ImageCallback        imageCallback;
    /**
     * Time in milliseconds of the last call that isRapidClick accepted.
     */
    private long                 lastClickTime;

    private int                  userType;//用户类型：9001视主，9002为观众
    private String               roomId;//直播间id
    private String               invitationCode;
    private ImageView            shopHeadImage;//店铺头像
    private TextView             shopNameView;//店铺名称
    private TextView             shopDescriptionView;//店铺简介
    private TextView             redPackageHintView;//红包抵用券提示信息
    private String               shopId;//店铺id
    private String               shoppingGoldAmount;//红包抵用券金额
    /**
     * Argument key under which the shopping-gold amount string is read.
     */
    public static String         hideRedPackageKey = "is_hide_red_package_layout_key";

    public GoodsManagerDialog() {
        fragments = new ArrayList<>();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, which is why the
        // window is set up before anything else here.
        configureWindow();
        View rootView = View.inflate(getActivity(), R.layout.dialog_goods_manager, null);
        bindViews(rootView);
        titleBar.setBackArrowVisiable(false);
        setupListeners();
        // A missing userType reads as 0. Then no branch in initTitles matches, the title list
        // stays empty and no fragments are created.
        userType = getArguments().getInt("userType");
        roomId = getArguments().getString("roomId");
        invitationCode = getArguments().getString("invitationCode");
        shoppingGoldAmount = getArguments().getString(hideRedPackageKey);
        shopId = getArguments().getString("shopId");
        // Paired with the unregister call in onDestroy.
        EventBusUtils.register( this);
        return rootView;
    }

    private void setupListeners() {
        titleBar.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        goShopButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void bindViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.xtab_goods_manager);
        viewPager = rootView.findViewById(R.id.viewpager_goods_manager);
        newGoodsButton = rootView.findViewById(R.id.btn_new_goods);
        shopInfoLayout = rootView.findViewById(R.id.rl_live_shop_info);
        titleBar = rootView.findViewById(R.id.titlebar_goods_manager);
        goShopButton = rootView.findViewById(R.id.btn_live_go_shop);
        shopHeadImage = rootView.findViewById(R.id.iv_live_shop_head_image);
        shopNameView = rootView.findViewById(R.id.tv_live_shop_name);
        shopDescriptionView = rootView.findViewById(R.id.tv_live_shop_description);
        redPackageHintView = rootView.findViewById(R.id.tv_live_red_package_hint);
        // The new-goods button goes through ClickFilter rather than a plain listener, unlike
        // goShopButton.
        ClickFilter.setSafeClickListener(newGoodsButton, this::onNewGoodsClick);
    }

    private void onNewGoodsClick(View v) {
        // When a callback is set, fetching the image is handed to it and no edit dialog is opened
        // here.
        if (imageCallback != null) {
            imageCallback.getImage();
        } else {
            editDialog = new GoodsEditDialog();
            Bundle args = new Bundle();
            args.putString("roomId", roomId);
            // The page index becomes the goods type: 0 for seckill, 1 for auction and, for 9001
            // only, 2 for not shown.
            args.putInt("type", currentPage);
            args.putBoolean("isFromAdapter", false);
            editDialog.setArguments(args);
            editDialog.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on userType, which onCreateView has already read. For 9002 the shop info layout
        // keeps whatever visibility the layout gives it.
        updateVisibility();

        initTitles();
        initFragments();

        //初始化ViewPager
        pagerAdapter = new GoodsManagerPagerAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages alive on each side, so with three tabs every fragment stays
        // created.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        //是否填充红包抵用券文案
        if(userType == 9002 && !TextUtils.isEmpty(shoppingGoldAmount)){
            // The hint appears only for viewers (9002) who were given a non-empty amount.
            redPackageHintView.setVisibility(View.VISIBLE);
            redPackageHintView.setText("直播购物金:" + shoppingGoldAmount + "元（本直播间购物可直接使用）");
        }else{
            redPackageHintView.setVisibility(View.GONE);
        }
    }

    private void configureWindow() {
        //去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        View view = window.getDecorView();
        //去掉window 的padding
        view.setPadding(0, 0, 0, 0);
        //设置宽和高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed at 530dp, converted to pixels. The width fills the screen and the
        // window sits at the bottom.
        params.height = ScreenUtils2.dp2px(530);
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.mystyle);
        // The changed width and height only take effect once the attributes are written back here.
        window.setAttributes(params);
    }

    private void updateVisibility() {
        if (userType == 9001) {//视主类型
            titleBar.setVisibility(View.VISIBLE);
            shopInfoLayout.setVisibility(View.GONE);
            newGoodsButton.setVisibility(View.VISIBLE);
        } else if (userType == 9002) {//观众类型
            titleBar.setVisibility(View.GONE);
            newGoodsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    /**
     * 初始化标题集合
     */
    private void initTitles() {
        // Builds the titles only when ValueUtils.isEmpty reports the list empty, so a list that is
        // already filled is reused as it stands.
        if (ValueUtils.isEmpty(titles)) {
            titles = new ArrayList<>();
            if (userType == 9001) {//视主类型
                titles.add("秒杀中");
                titles.add("拍卖中");
                titles.add("未展示");
            } else if (userType == 9002) {//观众类型
                titles.add("秒杀中");
                titles.add("拍卖中");
            }
        }
    }

    /**
     * 初始化Fragment集合
     */
    private void initFragments() {
        // Replaces the list made in the constructor and creates one fragment per title, so the
        // fragment count follows the user type.
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            GoodsManagerFragment fragment = new GoodsManagerFragment();
            // Every fragment gets its own listener, and a report from any of them rewrites all the
            // tab titles.
            fragment.setCountListener(new GoodsManagerFragment.ReturnCountListener() {
                @Override
                public void returnCount(int count1, int count2, int count3) {
                    updateTabTitles(count1, count2, count3);
                }
            });
            Bundle bundle = new Bundle();
            // goodsType is the tab index, in the same order as the titles.
            bundle.putInt("goodsType", i);
            bundle.putInt("userType", userType);
            bundle.putString("roomId", roomId);
            bundle.putString("invitationCode", invitationCode);
            bundle.putInt("live_manager_type", AppConfig.LIVE_MANAGER_TYPE);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

    }

    private void updateTabTitles(int count1, int count2, int count3) {
        // For example, a host (9001) reporting counts 3, 0 and 5 gets the titles 秒杀中(3), 拍卖中(0)
        // and 未展示(5). For viewers (9002), count3 is ignored.
        titles.clear();
        if (userType == 9001) {//视主类型
            titles.add("秒杀中(" + count1 + ")");
            titles.add("拍卖中(" + count2 + ")");
            titles.add("未展示(" + count3 + ")");
        } else if (userType == 9002) {//观众类型
            titles.add("秒杀中(" + count1 + ")");
            titles.add("拍卖中(" + count2 + ")");
        }
        // Makes the pager redraw its tabs so the new titles show.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_live_go_shop) {//进店逛逛
            // 启动指定店铺页面
            BusinessRouter.navigate(getContext(),  AppConfig.getShopUrl(shopId, 1));
        }
    }

    public void showEditDialogWithBitmap(Bitmap bitmap) {
        // Does nothing once the hosting activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogUtil.print("KAIWEN------111");
        // A second call within 1000 ms of the last accepted call is dropped.
        if (isRapidClick()) {
            return;
        }
        LogUtil.print("KAIWEN------222");
        Bitmap bmp = BitmapUtils.convertBitmap(bitmap);
        // The bitmap is converted and saved as a PNG in the external cache directory. Only the
        // file path is passed on, not the bitmap.
        String path = BitmapUtils.saveBitmap(getActivity().getExternalCacheDir().getAbsolutePath(), bmp, Bitmap.CompressFormat.PNG, "", 60);
        editDialog = new GoodsEditDialog();
        Bundle args = new Bundle();
        // Under the "bitmap" key this dialog passes a file path, unlike onNewGoodsClick, which
        // passes none.
        args.putString("bitmap", path);
        args.putInt("type", currentPage);
        args.putString("roomId", roomId);
        editDialog.setArguments(args);
        editDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Worked trace starting from lastClickTime 0: a call at 5000 is accepted and stored, a call at
     * 5600 is rejected and does not move the stored time, and a call at 6100 is accepted.
     */
    public boolean isRapidClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public void setImageCallback(ImageCallback callback) {
        this.imageCallback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister( this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        // Codes 0 to 2 match the tab indices. Viewers have only two tabs, and ViewPager clamps an
        // index past the last page to the last page.
        switch (event.getCode()) {
            case 0:
            case 1:
            case 2:
                // 切换到指定选项卡
                viewPager.setCurrentItem(event.getCode());
                // 关闭弹窗
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Set by the host through setImageCallback. While it is set, the new-goods button calls
     * getImage instead of opening the edit dialog.
     */
    public interface ImageCallback {
        void getImage();
    }

}
