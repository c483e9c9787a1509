/*
 * Hosts a StaticSaleHomeFragment in fl_content, with a header whose ViewsFlipper rotates preset
 * search words. initView adds the fragment and then requests the words from HomeService. On
 * success the model is stored and setupWordFlipper builds or refreshes the flipper's adapter.
 * onResume and onPause start and stop flipping once the adapter exists. currentSearchWord follows
 * the word on screen and is passed to the search route when the search view is tapped.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.home.adapter.PresetWordAdapter;
import com.torbenia.wwdz.ui.home.model.HomeSearchWordListModel;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.ui.static_sale.fragment.StaticSaleHomeFragment;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 静拍首页容器
 *
 */
@Route(path = "/static/saleIndex")
public class StaticSaleIndexActivity extends BaseActivity {
    /**
     * Keys read from mParams in initView to pass parent and category ids to the fragment.
     */
    public static final String PARENT_ID = "pid";
    public static final String CATEGORY_ID = "cid";
    public static final String NEW_PAGE = "extra_new_page";

    /**
     * Fields bound by ButterKnife cannot be private, because StaticSaleIndexActivityBinding
     * assigns them directly.
     */
    @BindView(R.id.csl_header)
    ConstraintLayout mCslHeader;

    @BindView(R.id.statusView)
    View mStatusView;

    @BindView(R.id.vf_words_flipper)
    ViewsFlipper vfWordsFlipper;

    /**
     * Null until the first successful fetch creates the adapter. A search tap before that passes
     * null to the search route.
     */
    private String currentSearchWord;

    /**
     * Null until setupWordFlipper first runs. updateFlipperState checks it, so resume and pause do
     * nothing before the words arrive.
     */
    private PresetWordAdapter presetWordAdapter;

    /**
     * Overwritten only by a response with non-null data. Otherwise the previous model stays.
     */
    private HomeSearchWordListModel searchWordListModel;

    @Override
    public int getLayoutId() {
        // Resource id of the layout BaseActivity inflates.
        return 2131493076;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Flips only when the activity is in front and there are at least two words. For example, with
     * one word, resuming still stops the flipper.
     */
    private void updateFlipperState(boolean isAttachedToWindow) {
        if (presetWordAdapter != null) {
            if (isAttachedToWindow && presetWordAdapter.getItemCount() > 1) { // 若大于1条才进行动画滚动
                vfWordsFlipper.startFlipping();
            } else {
                vfWordsFlipper.stopFlipping();
            }
        }
    }

    private void setupWordFlipper() {
        try {
            List<String> wordList = new ArrayList<>();
            // Default interval in seconds, used when there is no model or its period is zero or
            // negative.
            int refreshPeriod = 5;
            if (this.searchWordListModel != null) {
                // A period of 3 gives a flip interval of 1000 * 3 = 3000 ms. A period of 0 falls
                // back to 5, which gives 5000 ms.
                refreshPeriod = this.searchWordListModel.getRefreshPeroid() > 0 ? this.searchWordListModel.getRefreshPeroid() : 5;
                // If getWordList returned null, this loop would throw, and the catch below would
                // skip the flipper setup.
                for (HomeSearchWordListModel.SearchWordListModel wordModel : this.searchWordListModel.getWordList()) {
                    wordList.add(wordModel.getWord());
                }
            }
            // The placeholder keeps the list non-empty, so wordList.get(0) below cannot fail and
            // the flipper always shows something.
            if (wordList.isEmpty()) {
                wordList.add("搜索");
            }
            // Only the first call sets the color, interval and listener. Later calls just replace
            // the words, so a changed refresh period from a later response is not applied.
            if (this.presetWordAdapter == null) {
                this.presetWordAdapter = new PresetWordAdapter(this, wordList);
                this.presetWordAdapter.setWordColor("#CBCDD3");
                this.vfWordsFlipper.setAdapter(presetWordAdapter);
                this.vfWordsFlipper.setFlipInterval(1000L * refreshPeriod);
                this.vfWordsFlipper.setFlipperListener(new ViewsFlipper.FlipperListener() {
                    @Override
                    public void onFlipped(int i) {
                        // i is the index the flipper reports, and the adapter maps it to the word
                        // now on screen.
                        currentSearchWord = presetWordAdapter.getWord(i);
                    }

                    @Override
                    public void onFlipStart(int i) {

                    }
                });
                // Seeds the search word with the first entry, since no flip has happened yet.
                this.currentSearchWord = wordList.get(0);
            } else {
                this.presetWordAdapter.replaceWords(wordList);
            }
            // Uses the same resumed and more-than-one rule as updateFlipperState.
            if (wordList.size() > 1 && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                this.vfWordsFlipper.startFlipping();
            } else {
                this.vfWordsFlipper.stopFlipping();
            }
        } catch (Exception e) {
            // Any failure in building the list or adapter is only printed. The flipper keeps its
            // previous state.
            e.printStackTrace();
        }
    }

    /**
     * 获取预设搜索词
     */
    public void getPresetWordList() {
        // ArrayMap is Android's small-map implementation. The request sends a single entry.
        Map<String, String> params = new ArrayMap<>();
        // The same tab value is passed to the search route in onViewClick.
        params.put("searchTab", "26");
        WwdzNet.getInstance().createService(HomeService.class).getPresetWordList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<HomeSearchWordListModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<HomeSearchWordListModel> data) {
                        // Null data keeps the old model, but setupWordFlipper still runs. With no
                        // model at all, it shows the single placeholder word.
                        if (data.getData() != null) {
                            StaticSaleIndexActivity.this.searchWordListModel = data.getData();
                        }
                        setupWordFlipper();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorCode, @Nullable WwdzNetResponse<HomeSearchWordListModel> errorData) {

                    }
                });
    }

    @Override
    public void initView() {
        // Adjusts the status bar spacer view before the content is filled in.
        adjustForStatusBar(mStatusView);
        StaticSaleHomeFragment saleHomeFragment = StaticSaleHomeFragment.newInstance(mParams.get(PARENT_ID), mParams.get(CATEGORY_ID), true);
        // The lift callback is set to a listener that ignores it.
        saleHomeFragment.setLiftListener(new LiftListener() {
            @Override
            public void onLift(boolean isLifting) {
            }
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, saleHomeFragment);
        // commitAllowingStateLoss commits even after the instance state has been saved, so the
        // transaction can be lost if the activity is later restored from that state.
        fragmentTransaction.commitAllowingStateLoss();
        // Requested after the fragment is placed, so the word fetch does not hold up the content.
        getPresetWordList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops flipping while the activity is not in front.
        updateFlipperState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes flipping only if the adapter already exists and has more than one word.
        updateFlipperState(true);
    }

    /**
     * ButterKnife routes clicks on both ids here through the debounced listeners in
     * StaticSaleIndexActivityBinding.
     */
    @OnClick({R.id.iv_back, 2131299159})
    void onViewClick(View view){
        int id = view.getId();
        if (id == R.id.iv_back){
            // The back view closes the activity.
            finish();
        } else if (id == 2131299159){
            // 点击搜索
            WWDZRouterJump.toSearch(this, "26", currentSearchWord);
        }
    }

}
