/*
 * Shows a bottom sheet for a live room's goods, with two pager tabs that each hold a
 * GoodsManagerNewFragment, plus buttons to create goods or list consignments. initView reads
 * roomId, registers for EventBus events and shows the first-run left tip. onActivityCreated then
 * builds the titles, fragments and adapter, and selects the starting page. Each fragment reports
 * its counts back, and these are written into the shared tab titles. Creating goods either opens
 * GoodsEditDialog directly or, when a creator interface is set, waits for a screenshot through
 * getImage(Bitmap), saves it off the main thread and then opens the editor with the file path.
 */
package com.torbenia.wwdz.ui.live.goodsmanager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.blindshoot.dialog.LiveBlindBoxListDialog;
import com.torbenia.wwdz.ui.live.dialog.ConsignmentListDialog;
import com.torbenia.wwdz.ui.live.dialog.GoodsEditDialog;
import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.uikit.callback.ResultCallback;
import com.torbenia.wwdz.uikit.utils.RxUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleLayout;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 管理dialog新布局
 */
public class GoodsManagerNewDialog extends WwdzBaseBottomDialog {

    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Holds the background screenshot-save job so that onDestroy can dispose it and its callback
     * does not run against a destroyed dialog.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btnConsignMentGoods)
    Button btnConsignMentGoods;
    @BindView(R.id.btnNewGoods)
    Button btnNewGoods;
    @BindView(R.id.loadingView)
    WwdzEmptyView mLoadingView;
    @BindView(R.id.bubble_left)
    WwdzBubbleLayout bubbleLeft;
    @BindView(R.id.bubble_right)
    WwdzBubbleLayout bubbleRight;
    @BindView(R.id.tv_space_holder_title)
    TextView tvSpaceHolderTitle;

    /**
     * When set, createGoods asks this for a screenshot instead of opening the editor; the loading
     * view and the disabled create button are restored only when getImage(Bitmap) finishes.
     */
    private OnCreateGoodInterface onCreateGoodInterface;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Non-null while an editor created here is alive; its dismiss listener resets it to null, and
     * releaseGoods, closeGoods and isEditDismiss rely on that.
     */
    private GoodsEditDialog mEditDialog;
    /**
     * The same list instance is handed to the pager adapter, so setTabCount edits it in place
     * rather than replacing it.
     */
    private ArrayList<String> titleLists;
    private String roomId;
    private GoodsManagerNewPageAdapter managerPagerAdapter;

    public interface OnCreateGoodInterface{
        void getImage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_manager_new;
    }

    /**
     * Creates one fragment per title, so the page count follows titleLists.size(). displayType is
     * the 1-based tab index: the first tab gets 1 and the second gets 2.
     */
    private void initFragment(){

        fragmentList = new ArrayList<>();
        for (int i = 0 ; i < titleLists.size(); i++){
            GoodsManagerNewFragment goodsManagerNewFragment = new GoodsManagerNewFragment();
            goodsManagerNewFragment.setCountListener(new GoodsManagerNewFragment.CountListener() {
                @Override
                public void onCountChanged(int displayCount,int notDisplayCount) {
                    setTabCount(displayCount,notDisplayCount);

                }

                // Shows the space-holder title only when the fragment reports a non-null entrance,
                // using that entrance's title text.
                @Override
                public void onMysteryBoxEntranceChanged(GoodsManager.MysteryBoxStorageEntrance entrance) {
                    boolean isShow = entrance != null;
                    ViewUtils.setVisible(tvSpaceHolderTitle,isShow);
                    if (isShow){
                        tvSpaceHolderTitle.setText(entrance.getEntranceTitle());
                    }
                }
            });
            Bundle bundle = new Bundle();
            bundle.putInt("displayType", i+1);
            bundle.putString("roomId", roomId);
            bundle.putInt("live_manager_type", 5001);
            bundle.putInt("scenes",1);
            goodsManagerNewFragment.setArguments(bundle);
            fragmentList.add(goodsManagerNewFragment);
        }
    }


    /**
     * Adds the two default titles only when the list is null or empty, and must run before
     * initFragment.
     */
    private void initTabs() {
        if (ValueUtils.isEmptyCollection(titleLists)) {
            titleLists = new ArrayList<>();
            titleLists.add("展示中");
            titleLists.add("未展示");
        }
    }

    public static GoodsManagerNewDialog newInstance(String roomId, int type) {
        GoodsManagerNewDialog goodsManagerDialog = new GoodsManagerNewDialog();
        Bundle bundle = new Bundle();
        // Concatenating with "" turns a null roomId into the string "null" instead of storing
        // null. KEY_TYPE is the page index to open first.
        bundle.putString("roomId", "" + roomId);
        bundle.putInt(KEY_TYPE, type);
        goodsManagerDialog.setArguments(bundle);
        return goodsManagerDialog;
    }

    private void setListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Leaving page 1 hides the consignment button and restores the default label; only
            // event 10018 shows that button again.
            @Override
            public void onPageSelected(int position) {
                if (position != 1) {
                    btnConsignMentGoods.setVisibility(View.GONE);
                    btnNewGoods.setText("创建商品");
                }
                LogConfig.logInfo("dev-onPageSelected=" + position);
                if (position == 0) {
                    bubbleRight.setVisibility(View.GONE);
                    // Each tip bubble is shown at most once per install, because the flag is saved
                    // as soon as it is shown.
                    if (!hasLeftShow()) {
                        bubbleLeft.setVisibility(View.VISIBLE);
                        PreferenceUtil.getInstance().putBooleanInStore("table_live", "SKEY_LIVE_GODDS_MANAGER_TIPS_LEFT", true);
                    }
                } else if (position == 1) {
                    bubbleLeft.setVisibility(View.GONE);
                    if (!hasRightShow()) {
                        bubbleRight.setTriangleOffset(com.luck.picture.lib.tools.ScreenUtils.dip2px(getContext(), 70));
                        bubbleRight.setVisibility(View.VISIBLE);
                        PreferenceUtil.getInstance().putBooleanInStore("table_live", "SKEY_LIVE_GODDS_MANAGER_TIPS_RIGHT", true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private boolean hasLeftShow() {
        return PreferenceUtil.getInstance().getBooleanInStore("table_live", "SKEY_LIVE_GODDS_MANAGER_TIPS_LEFT", false);
    }

    private boolean hasRightShow() {
        return PreferenceUtil.getInstance().getBooleanInStore("table_live", "SKEY_LIVE_GODDS_MANAGER_TIPS_RIGHT", false);
    }

    /**
     * Rebuilds exactly two titles with counts appended. For example, displaying=3 and notDisPlay=5
     * give the two labels followed by " 3" and " 5". notifyDataSetChanged makes the linked tab
     * layout read the new titles.
     */
    private void setTabCount(int displaying,int notDisPlay) {
        titleLists.clear();
        titleLists.add("展示中 " + displaying);
        titleLists.add("未展示 " + notDisPlay);
        managerPagerAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btnNewGoods, R.id.btnConsignMentGoods, R.id.top_view, R.id.tv_space_holder_title})
    public void onViewClick(View view) {
        // Ignores taps that ClickFilter treats as too quick, so one burst cannot open several
        // dialogs.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_space_holder_title:
                if (getActivity() != null) {
                    LiveBlindBoxListDialog.newInstance().showDialog(getActivity());
                }
                break;
            case R.id.top_view:
                close();
                break;
            case R.id.btnNewGoods:
                createGoods();
                break;
            case R.id.btnConsignMentGoods:
                ConsignmentListDialog.newInstance().show(getChildFragmentManager(),"ConsignmentListDialog");
                break;
        }
    }

    public void setOnCreateGoodInterface(OnCreateGoodInterface onCreateGoodInterface) {
        this.onCreateGoodInterface = onCreateGoodInterface;
    }

    /**
     * Publishes through the open editor if there is one; otherwise starts a new creation.
     */
    public void releaseGoods() {
        if (mEditDialog!=null){
            mEditDialog.publish();
        }else {
            createGoods();
        }
    }

    /**
     * Without a creator interface, the editor opens immediately with no screenshot. With one, the
     * loading view and the disabled button wait for getImage(Bitmap).
     */
    public void createGoods() {
        if (onCreateGoodInterface != null) {
            mLoadingView.showLoadingState(true);
            btnNewGoods.setEnabled(false);
            onCreateGoodInterface.getImage();
        } else {
            mEditDialog = new GoodsEditDialog();
            mEditDialog.setDialogDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    mEditDialog = null;
                }
            });
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            // Edit type defaults to 6 and becomes 7 when the current page's tab type is 2 or 4.
            // Any exception while reading the page, such as a failed cast or a bad index, leaves
            // it at 6.
            int type = 6;
            try {
                GoodsManagerNewFragment goodsManagerNewFragment = (GoodsManagerNewFragment) fragmentList.get(viewPager.getCurrentItem());
                if (goodsManagerNewFragment.getTabType() == 2 || goodsManagerNewFragment.getTabType() == 4) {
                    type = 7;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bundle.putInt("type", type);
            bundle.putBoolean("isFromAdapter", false);
            mEditDialog.setArguments(bundle);
            mEditDialog.show(getChildFragmentManager(), "");
        }
    }

    public void closeGoods() {
        if (mEditDialog != null) {
            mEditDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroy. The loading view
     * starts in content state, with its text preset for the screenshot wait.
     */
    @Override
    public void initView() {
        setListener();
        roomId = getArguments().getString("roomId");
        EventBusUtils.register(this);
        bubbleLeft.setBubbleInfo(getString(R.string.live_manager_bubble_left));
        bubbleRight.setBubbleInfo(getString(R.string.live_manager_bubble_right));
        if (!hasLeftShow()) {
            bubbleLeft.setVisibility(View.VISIBLE);
            PreferenceUtil.getInstance().putBooleanInStore("table_live", "SKEY_LIVE_GODDS_MANAGER_TIPS_LEFT", true);
        }
        mLoadingView.showContent();
        mLoadingView.setLoadingText("截图中，请稍等…");
    }


    /**
     * True only while an editor exists and its window is currently showing.
     */
    public boolean isEditDismiss() {
        return mEditDialog != null && mEditDialog.getDialog() != null
                && mEditDialog.getDialog().isShowing();
    }

    /**
     * Builds the pager once the activity exists, in a fixed order: titles, then fragments, then an
     * adapter that shares both lists. The offscreen limit of 1 keeps the neighbouring page alive.
     * A missing KEY_TYPE reads as 0, which selects the first page.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTabs();
        initFragment();
        managerPagerAdapter = new GoodsManagerNewPageAdapter(getChildFragmentManager(), getActivity(),fragmentList, titleLists);
        viewPager.setAdapter(managerPagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        xTabLayout.setupWithViewPager(viewPager);
        int currentItem = getArguments().getInt(KEY_TYPE) != 0?getArguments().getInt(KEY_TYPE):0;
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    protected int getDialogHeight() {
        // Uses three quarters of the real screen height; for example, 2400 px gives 1800.
        return (int) (ScreenUtils2.getRealScreenHeight(App.getInstance()) * 0.75);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Cancels any pending screenshot save so its callbacks do not reach released views.
            mCompositeDisposable.dispose();
        }
        EventBusUtils.unregister(this);
    }

    /**
     * Writes the bitmap to the external cache as PNG on a background thread and recycles it
     * afterwards, so the caller must not reuse it. A null bitmap yields an empty path.
     */
    public void getImage(final Bitmap bitmap) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        RxUtils.executeAsyncWithDisposable(new Callable<String>() {
            @Override
            public String call() throws Exception {
               String bitmapStr ="";
                if (bitmap != null) {
                    ImageUtils.identityBitmap(bitmap);
                    bitmapStr = ImageUtils.writeBitmapToFileWithQuality(getActivity().getExternalCacheDir().getAbsolutePath(),
                            bitmap, Bitmap.CompressFormat.PNG, "", 60);
                    ImageUtils.recycleBitmaps(bitmap);
                }
                return bitmapStr;
            }
        }, new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The button and loading view are restored before the activity check, so the UI
                // recovers even when the editor is not opened. The null checks cover views that
                // are gone by the time the callback runs.
                if (btnNewGoods!=null){
                    btnNewGoods.setEnabled(true);
                }
                if (mLoadingView != null) {
                    mLoadingView.showContent();
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                mEditDialog = new GoodsEditDialog();
                mEditDialog.setDialogDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        mEditDialog = null;
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("bitmap", result);

                try {
                    GoodsManagerNewFragment goodsManagerNewFragment = (GoodsManagerNewFragment) fragmentList.get(viewPager.getCurrentItem());
                    int tabType = goodsManagerNewFragment.getTabType();
                    int type = 6;
                    // Unlike createGoods, tab type 1 also maps to edit type 7 here. If reading the
                    // page throws, the editor is not shown, but mEditDialog still holds the
                    // unshown instance.
                    if (tabType == 2 || tabType == 4 || tabType == 1) {
                        type = 7;
                    }
                    bundle.putInt("type", type);
                    bundle.putString("roomId", roomId);
                    mEditDialog.setArguments(bundle);
                    mEditDialog.show(getChildFragmentManager(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                if (btnNewGoods!=null){
                    btnNewGoods.setEnabled(true);
                }
                if (mLoadingView != null) {
                    mLoadingView.showContent();
                }
            }
        }, mCompositeDisposable);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Codes -3, -2, -1 and 10003 dismiss the dialog. Code 10018 carries a Boolean that toggles the
     * consignment button and the create-button label; unboxing throws if the data is null or not a
     * Boolean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage message) {
        int code = message.getCode();
        switch (code) {
            case -3:
            case -2:
            case -1:
            case 10003:
                dismiss();
                break;
            case 10018:
                    if ((boolean)message.getData()){
                        btnConsignMentGoods.setVisibility(View.VISIBLE);
                        btnNewGoods.setText("创建普通拍品");
                    }else {
                        btnConsignMentGoods.setVisibility(View.GONE);
                        btnNewGoods.setText("创建商品");
                    }
                break;
        }
    }
}
