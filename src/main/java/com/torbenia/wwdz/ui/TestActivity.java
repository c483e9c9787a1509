/*
 * A test screen for live-room widgets that binds its views through ButterKnife and connects a gift
 * display controller to a full-screen gift view and a grouped gift view. Its buttons show a random
 * or fixed gift, share through the share manager, or play a scale-in animation. initView sets a
 * five-star rating, a decimal filter on the money input, a styled lucky-bag label, an empty view
 * that turns from loading to empty after two seconds, the flipper and a ten-tab header. onDestroy
 * stops and releases the countdown view, clears the handler queue and tears down the other helpers
 * that are set.
 */
package com.torbenia.wwdz.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.core.live.session.LiveSession;
import com.torbenia.wwdz.ui.live.cashbag.view.LiveLeftLuckyBagView;
import com.torbenia.wwdz.ui.live.gift.model.LiveGiftModel;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.view.LiveCountDownView;
import com.torbenia.wwdz.ui.countdown.RedPacketCountDown;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.onePrice.view.AppraisalEvaluateStarView;
import com.torbenia.wwdz.ui.webview.SharePlatformsManager;
import com.torbenia.wwdz.ui.webview.model.SharePlatformsModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.view.DecimalInputFilter;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabHeaderView;

import java.util.ArrayList;
import java.util.List;
import com.torbenia.wwdz.R;

public class TestActivity extends BaseActivity {

    @BindView(R.id.liveCountDownView)
    LiveCountDownView liveCountDownView;
    /**
     * The Handler is created with the activity, so it is tied to the thread that builds the
     * activity; onDestroy removes every callback still queued on it.
     */
    private final Handler handler = new Handler();
    private RedPacketCountDown countdownTimerHelper;
    private LiveSession liveSession;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.tv_time_test)
    TextView tv_time_test;
    @BindView(R.id.viewEmpty)
    WwdzEmptyView viewEmpty;
    @BindView(R.id.vf)
    ViewFlipper vf;

    @BindView(R.id.tv_lucky_bag_property_select_text)
    TextView tv_lucky_bag_property_select_text;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.btn_visibility)
    Button btn_visibility;

    @BindView(R.id.viewSale)
    View viewSale;
    @BindView(R.id.view_evaluate_star)
    AppraisalEvaluateStarView view_evaluate_star;
    @BindView(R.id.tabHeaderView)
    TabHeaderView tabHeaderView;
    @BindView(R.id.view_gift1)
    GiftFullScreenAnimationView view_gift1 ;
    @BindView(R.id.viewGift)
    GiftViewGroup viewGift;
    @BindView(R.id.viewLuckyBag)
    LiveLeftLuckyBagView viewLuckyBag;

    /**
     * The controller's two target views are assigned in initView. Both gift-showing paths in click
     * go through this one instance.
     */
    private final GiftDisplayController giftPresenter = new GiftDisplayController();

    /**
     * These are sample gift payloads in the JSON shape that LiveGiftModel is parsed from. They
     * differ in sender, gift and background colour pair, and showRandomGift picks one of them.
     */
    String[] giftJsonList = {
            "{\"giveDesc\":\"送出\",\"giftIcon\":\"https://cdn.mall.example/static/web-static/image/3c67452ed2044e0bd4a0cb693f65011f_198x198.png\",\"userNick\":\"测试用户一\",\"giftName\":\"玩物666\",\"userAvatar\":\"https://cdn.mall.example/static/web-static/image/d0109c32a2880bf3dde93e6039fc4e13_108x108.png\",\"giftCount\":1,\"giftAnimation\":\"\",\"userId\":294988,\"startBgColor\":\"#4d000000\",\"endBgColor\":\"#00000000\"}",
            "{\"giveDesc\":\"送出\",\"giftIcon\":\"https://cdn.mall.example/static/web-static/image/fc05fc3cbaf4e5397030e8a513ec17a1_198x198.png\",\"userNick\":\"测试用户二\",\"giftName\":\"财源广进\",\"userAvatar\":\"https://cdn.mall.example/static/web-static/image/594a06ab2f8b875ada24ca5de1b509d6_63x63.png\",\"giftCount\":1,\"giftAnimation\":\"\",\"userId\":294981,\"startBgColor\":\"#F99A33\",\"endBgColor\":\"#4dFEDBA0\"}",
            "{\"giveDesc\":\"送出\",\"giftIcon\":\"https://cdn.mall.example/static/web-static/image/aa471adef6490b2819e5a767280c1d76_198x198.png\",\"userNick\":\"测试用户三\",\"giftName\":\"盛世风华\",\"userAvatar\":\"https://cdn.mall.example/static/web-static/image/4b84342dbeeaad00f495635c34561f0c_390x522.png\",\"giftCount\":1,\"giftAnimation\":\"\",\"userId\":4588,\"startBgColor\":\"#1FBE8F\",\"endBgColor\":\"#4dA1DFBE\"}",
    };

    /**
     * Builds ten tabs labelled with the same prefix followed by 0 to 9, then hands the whole list
     * to the header in a single call.
     */
    private void initTabs() {
        List<TabData> tabDataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TabData tabData = new TabData();
            tabData.setText("测试"+i);
            tabDataList.add(tabData);
        }
        tabHeaderView.setTabList(tabDataList);
    }

    private void showRandomGift() {
        // Math.random returns a value in [0, 1), so the product stays below the array length and
        // the cast truncates it to a valid index. With three entries, 0.7 gives 2.1, which becomes
        // index 2.
        int index = (int) (Math.random() * giftJsonList.length);
        String itemJson = giftJsonList[index];
        LiveGiftModel liveGiftModel = GsonUtil.fromJson2(itemJson, LiveGiftModel.class);
        giftPresenter.showGift(liveGiftModel);
    }

    private void shareToWx() {
        // Builds the share payload from a fixed JSON string holding a scene value, a description
        // and a list of image addresses. It then hands the payload to the shared manager, with
        // this activity as context, and sends it through toWx.
        SharePlatformsModel model = new GsonBuilder().create().fromJson("{\"scene\":\"3\",\"desc\":\"分销desc  http://u-dev.short.example/u/JW\",\"resourceList\":[\"https://cdn.mall.example/static/web-static/image/1d4b205960ecf1f449bd0c1c5584ef50_800x1104.jpg\",\"https://cdn.mall.example/static/web-static/image/634767449c5405c377420effb37e6f95_192x262.png\",\"https://cdn.mall.example/static/web-static/image/c7e726b5f5f9fc4cd5f16091e13e4afa_800x1045.jpg\",\"https://cdn.mall.example/static/web-static/image/c3e4c373b027b7e20692fb0d6685e0e3_198x255.png\",\"https://cdn.mall.example/static/web-static/image/dc2e33a420bcc6bd9f3928c3e90ce91c_800x1049.jpg\",\"https://cdn.mall.example/static/web-static/image/db2d0af2ca070809b1fcae5e03583da0_800x1080.jpg\",\"https://cdn.mall.example/static/web-static/image/c33f823cd8532b3912acb4c52efed60c_189x266.png\",\"https://cdn.mall.example/static/web-static/image/d97840ee14f9c3302ec129c41a165c69_195x258.png\"]}",SharePlatformsModel.class);
        SharePlatformsManager.getInstance()
                .setContext(this)
                .setImageData(model)
                .toWx();
    }

    /**
     * One handler serves the four listed buttons. The switch compares the clicked view's id with
     * numeric literals, and an id that matches none of them reaches the empty default and does
     * nothing.
     */
    @OnClick({R.id.btn_prem, R.id.btn_visibility, R.id.btn_memory_check, R.id.btn_memory_check11})
    public void click(View view) {
        switch (view.getId()) {
            case 2131296622:
                showRandomGift();
                break;
            case 2131296687:
                shareToWx();
                break;
            // Shows one fixed gift instead of a random one, through the same controller that
            // showRandomGift uses.
            case 2131296623:

                String testJson = "{\"giveDesc\":\"送出\",\"giftIcon\":\"https://cdn.mall.example/static/web-static/image/d234694c5bd7f5c5ccfd1cbfee6321c8_198x198.png\",\"userNick\":\"测试用户四\",\"giftName\":\"点个赞\",\"userAvatar\":\"https://cdn.mall.example/mall-portal/image/295024_MTU4NDUxNDQzNjQ0Mw==_870_1500.jpg\",\"giftCount\":1,\"giftAnimation\":\"\",\"userId\":295024,\"startBgColor\":\"#FF5E5E\",\"endBgColor\":\"#4dFEA0A0\"}";
                LiveGiftModel liveGiftModel = GsonUtil.fromJson2(testJson, LiveGiftModel.class);
                giftPresenter.showGift(liveGiftModel);
                break;
            case 2131296685:

                // The pivot is set to the left edge and the bottom, so the view grows upward and
                // to the right from its lower-left corner. getHeight is read at click time, so it
                // uses the view's current height.
                viewSale.setPivotX(0);
                viewSale.setPivotY(viewSale.getHeight());
                // Both axes scale from 0 to 1.05 and play together over 330 ms, so the view starts
                // invisible and ends slightly larger than its natural size.
                ObjectAnimator scalex = ObjectAnimator.ofFloat(viewSale, "scaleX",  0, 1.05f);
                ObjectAnimator scaley = ObjectAnimator.ofFloat(viewSale, "scaleY",  0, 1.05f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(scalex).with(scaley);
                animatorSet.setDuration(330);
                animatorSet.start();

                break;

            default:
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493083;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        view_evaluate_star.setEvaluateStar(5);//设置为5星
        // This replaces any existing filters on the money input with the decimal filter alone.
        editMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // Gives the controller its two target views. The click paths that call showGift rely on
        // these views being set.
        giftPresenter.setFullScreenView(view_gift1);
        giftPresenter.setGroupView(viewGift);

        try {

           // Worked case: splitting "50元/25个" on 元 gives "50" and "/25个", which are joined back
           // into "50/25个". The size span then covers the first split[0].length() characters, here
           // "50".
           String  shoppingVoucherInfo = "50元/25个";

            String[] split = shoppingVoucherInfo.split("元");
            // A string with no 元 splits into one part, so reading split[1] throws. The catch below
            // swallows the exception, which skips the rest of the block, including the empty-view
            // setup.
            shoppingVoucherInfo = split[0] + split[1];
            SpannableString spannableString = new SpannableString(shoppingVoucherInfo);
            // The size is converted from dp to pixels first, because AbsoluteSizeSpan built with
            // one argument takes its size in pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(CommonUtil.dp2px(20));
            spannableString.setSpan(sizeSpan, 0, split[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_lucky_bag_property_select_text.setText(spannableString);

            tv_lucky_bag_property_select_text.setBackgroundResource(2131232485);
            tv_lucky_bag_property_select_text.setTextColor(Color.parseColor("#FFEA3131"));

            // Loading shows at once. The runnable is posted on the view's own queue and switches
            // to the empty state two seconds later, so the handler cleanup in onDestroy does not
            // remove it.
            viewEmpty.showLoading();

            viewEmpty.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewEmpty.showEmpty();
                }
            }, 2000);

        } catch (Exception e) {
        }

        // These calls sit outside the try, so the flipper and tabs are set up even when the text
        // styling above fails.
        vf.startFlipping();

        initTabs();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (liveCountDownView != null) {
            liveCountDownView.stopCountDown();
            liveCountDownView.release();
        }

        if (liveSession != null) {
            liveSession.release();
            throw null;
        }

        // Passing null removes every callback and message still queued on this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (countdownTimerHelper != null) {
            countdownTimerHelper.cancel();
        }
    }
}
