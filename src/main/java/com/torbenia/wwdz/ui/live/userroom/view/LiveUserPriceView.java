/*
 * Shows a floating bubble in a live room for price, buy/pay and auction-success messages. addOffer
 * queues offers from any thread, a single background thread keeps only the newest queued offer and
 * hands it to a Handler, and the Handler calls showOffer on the thread that created the view.
 * showOffer lays out the tag image, the name text and a row of digit images built from the price.
 * showBubble then plays an enter animation, starts a Lottie animation for some message types and
 * schedules fadeOut after three seconds. offerQueue is the only state shared across threads and is
 * read and written only under its own lock; release stops the thread and removes pending
 * callbacks, and a later addOffer starts a new thread.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.OfferDialogModel;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class LiveUserPriceView extends RelativeLayout {

    /**
     * Shared params for offerTextView, centred horizontally and bottom-aligned with
     * R.id.live_video_view; showOffer rewrites only the bottom margin for each message type before
     * applying them.
     */
    private LayoutParams layoutParams;
    private LinearLayout digitContainer;
    private LiveUserPriceTextView offerTextView;
    private RelativeLayout bubbleLayout;
    private ImageView tagImage;
    private WwdzLottieAnimationView lottieView;
    private TextView auctionTagText;
    /**
     * True from the start of the enter animation until the fade-out ends; exposed through
     * isShowing.
     */
    private boolean showing = false;

    public LiveUserPriceView(Context context, AttributeSet attrs) {
        // Delegates with a zero default style, so both constructors inflate through initViews.
        this(context, attrs, 0);
    }

    /**
     * Maps one character of the formatted price to a drawable: "." takes the last array entry (the
     * dot), and any other character is parsed to an int and used as the index. For "7" the view
     * shows resource[7].
     */
    private ImageView createDigitView(int[] resource, String number) {
        ImageView imageView = new ImageView(getContext());
        if (".".equals(number)) {
            imageView.setImageResource(resource[resource.length - 1]);
        } else {
            imageView.setImageResource(resource[ValueUtils.parseIntSafe(number)]);
        }
        return imageView;
    }

    private void initViews() {
        View rootView = inflate(getContext(), R.layout.layout_live_user_price, this);
        digitContainer = rootView.findViewById(R.id.layout_number);
        offerTextView = rootView.findViewById(R.id.id_offer_tv);
        bubbleLayout = rootView.findViewById(R.id.layout_root);
        tagImage = rootView.findViewById(R.id.iv_view);
        lottieView = rootView.findViewById(R.id.animation_view);
        auctionTagText = rootView.findViewById(R.id.auction_tag_text);
        LinkedBlockingQueue<OfferDialogModel> offerQueue = new LinkedBlockingQueue<OfferDialogModel>();
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.live_video_view);
        // The cast requires the animation view's parent in the inflated layout to be a
        // FrameLayout; showOffer resizes the view by mutating this same params object.
        lottiParams = (FrameLayout.LayoutParams) lottieView.getLayoutParams();
    }

    /**
     * Eleven drawables: digits 0 to 9 at their own index, then the dot that createDigitView reads
     * as the last element. Used when liveItemType is 0.
     */
    private final int[] smallNums = {R.drawable.custom0,
            R.drawable.custom1,
            R.drawable.custom2,
            R.drawable.custom3,
            R.drawable.custom4,
            R.drawable.custom5,
            R.drawable.custom6,
            R.drawable.custom7,
            R.drawable.custom8,
            R.drawable.custom9,
            R.drawable.custom_dot};

    /**
     * Same order as smallNums; used for any other liveItemType.
     */
    private final int[] bigNums = {R.drawable.custom_big_0,
            R.drawable.custom_big_1,
            R.drawable.custom_big_2,
            R.drawable.custom_big_3,
            R.drawable.custom_big_4,
            R.drawable.custom_big_5,
            R.drawable.custom_big_6,
            R.drawable.custom_big_7,
            R.drawable.custom_big_8,
            R.drawable.custom_big_9,
            R.drawable.custom_big_dot};

    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                OfferDialogModel offerDialogModel = (OfferDialogModel) msg.obj;
                showOffer(offerDialogModel);
            }
        }
    };

    /**
     * Shared by addOffer and PriceDispatchThread; every access holds this list's lock.
     */
    private final List<OfferDialogModel> offerQueue = new ArrayList<OfferDialogModel>();


    /**
     * 分发线程
     */
    private class PriceDispatchThread extends Thread {
        /**
         * Set by release from another thread; volatile so the loop sees the change on its next
         * pass.
         */
        private volatile boolean stopped = false;

        @Override
        public void run() {
            try {
                while (true) {
                    if (stopped) {
                        break;
                    }
                    OfferDialogModel offerDialogModel = null;
                    // Takes only the newest offer and drops the rest, so if three offers arrive
                    // between passes, only the third is shown.
                    synchronized (offerQueue) {
                        if (offerQueue.size() > 0) {
                            int i = offerQueue.size() - 1;
                            offerDialogModel = offerQueue.get(i);
                            offerQueue.clear();
                        }
                    }
                    if (offerDialogModel != null) {
                        Message offerMsg = new Message();
                        offerMsg.what = 1;
                        offerMsg.obj = offerDialogModel;
                        // what = 1 is the only value messageHandler acts on.
                        messageHandler.sendMessage(offerMsg);
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop for good. dispatchThread stays non-null, so
                // startDispatch will not start a replacement until release clears it.
                reportError(e);
                e.printStackTrace();
            }
        }
    }

    private FrameLayout.LayoutParams lottiParams;


    /**
     * addOffer posts this with a delay, so the thread is started from the view's own thread and
     * the null check in startDispatch is not run concurrently.
     */
    Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            startDispatch();
        }
    };

    private PriceDispatchThread dispatchThread;
    private Animation enterAnimation = null;
    private Animation exitAnimation = null;
    /**
     * Kept as a single instance so showBubble and release can cancel a pending hide with
     * removeCallbacks.
     */
    private final Runnable hideRunnable = () -> hideDelayed();

    private void hideDelayed() {
        fadeOut();
    }

    private void playLottie( String path) {
        // Swaps the static tag image for the animation view; showOffer reverses this at the start
        // of the next offer.
        tagImage.setVisibility(INVISIBLE);
        lottieView.setVisibility(VISIBLE);
        LottieLoader lollipop = LottieLoader.create();
        lollipop.setUrl(path);
        // A repeat count of 0 plays the animation once.
        lollipop.setRepeatCount(0);
        lollipop.applyTo(lottieView);
    }

    public LiveUserPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void showBubble(int code, int liveItemType) {
        // Cancelling the pending hide restarts the three-second timer, so back-to-back offers keep
        // the bubble up for three seconds after the latest one.
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
        if (enterAnimation == null) {
            // Loaded once and reused for every later bubble.
            enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_price_enter);
        }
        if (bubbleLayout != null) {
            bubbleLayout.startAnimation(enterAnimation);
            bubbleLayout.setVisibility(VISIBLE);
        }
        // The shared animation gets a new listener on each call, so its end callback uses this
        // call's code and liveItemType. Auction-success and buy/pay messages pick a Lottie file by
        // liveItemType, and for non-zero types the name text is also revealed after a delay. Other
        // codes, such as price messages, end with only the static tag image.
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                showing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (code == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()) {
                    if (liveItemType == 0) {
                        playLottie( "lottie/live_zhongpai.json");
                    } else {
                        showNameDelayed();
                        playLottie( "lottie/live_height_pay.json");
                    }
                } else if (code == IMLiveMsgTypeEnum.BuyMsg.getCode() || code == IMLiveMsgTypeEnum.PayMsg.getCode()) {
                    if (liveItemType == 0) {
                        playLottie( "lottie/live_fukuan.json");
                    } else {
                        showNameDelayed();
                        playLottie( "lottie/live_height_pay.json");
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Hides after 3000 ms; fadeOut then takes another 500 ms, so an undisturbed bubble is gone
        // about 3.5 s after it appears.
        postDelayed(hideRunnable, 3000);
    }

    public void setSize(int size) {
    }

    private void startDispatch() {
        // At most one dispatch thread exists at a time; release nulls this field so a new one can
        // be created.
        if (dispatchThread == null) {
            dispatchThread = new PriceDispatchThread();
            dispatchThread.start();
        }
    }

    public void fadeOut() {
        if (exitAnimation == null) {
            // Fades the whole view from opaque to transparent over 500 ms.
            exitAnimation = new AlphaAnimation(1f, 0f);
        }
        exitAnimation.setDuration(500);
        this.startAnimation(exitAnimation);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter, the view's alpha returns to opaque when the animation ends,
                // so the bubble is made invisible here to keep it hidden; the Lottie drawable is
                // dropped as well.
                bubbleLayout.setVisibility(INVISIBLE);
                if (lottieView != null) {
                    lottieView.setImageDrawable(null);
                }
                showing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 回收对象
     */
    public void release() {
        if (dispatchThread != null) {
            // The loop checks this flag at the top of each pass, and interrupt is sent as well.
            // Nulling the field lets startDispatch create a fresh thread later.
            dispatchThread.stopped = true;
            dispatchThread.interrupt();
            dispatchThread = null;
        }
        if (messageHandler != null) {
            // Drops offers already handed to the handler but not yet shown. offerQueue itself is
            // not cleared, so offers queued before release can be shown by a thread started later.
            messageHandler.removeCallbacksAndMessages(null);
        }
        removeCallbacks(dispatchRunnable);
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void hideBubble() {
        // Hides at once, with no fade; showing and any pending hide timer are left as they are.
        bubbleLayout.setVisibility(INVISIBLE);
        if (lottieView != null) {
            lottieView.setImageDrawable(null);
        }
    }

    public void addOffer(int code, BodyBean bodyBean) {
        try {
            // 全部放入到消息的队列中 延迟执行
            OfferDialogModel OfferDialogModel = new OfferDialogModel();
            OfferDialogModel.setType(code);
            OfferDialogModel.setBodyBean(bodyBean);

            synchronized (offerQueue) {
                offerQueue.add(OfferDialogModel);
            }
            // Every call posts another start request; the extra requests do nothing because
            // startDispatch checks for an existing thread.
            postDelayed(dispatchRunnable, 500);

        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }

    }
    public void showNameDelayed(){
        // When the liveNameShowDelay switch is on (it defaults to true), the name text reappears
        // 650 ms later. showOffer hides that text for buy/pay and auction-success messages with a
        // non-zero liveItemType.
        if (WwdzConfigHelper.switchEnable("liveNameShowDelay",true)){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    offerTextView.setVisibility(VISIBLE);
                }
            },650);
        }
    }

    public void showOffer(OfferDialogModel dialogModel) {
        if(dialogModel == null){
            return;
        }
        try {
            int code = dialogModel.getType();
            BodyBean bodyBean = dialogModel.getBodyBean();
            // A null body bean throws here or just below, and the catch reports it, so no bubble
            // is shown.
            offerTextView.bindMessage(code, bodyBean);
            int liveItemType = bodyBean.getLiveItemType();
            boolean usedAuctionCard = bodyBean.isUsedAuctionCard();
            if(usedAuctionCard){
                auctionTagText.setVisibility(VISIBLE);
            }else{
                auctionTagText.setVisibility(GONE);
            }
            // Resets to the static tag state, because playLottie may have left the animation view
            // showing from the previous offer.
            tagImage.setVisibility(VISIBLE);
            lottieView.setVisibility(INVISIBLE);
            // The Lottie area is 211×100 dp for liveItemType 0 and 285×105 dp otherwise.
            if(liveItemType  == 0){
                lottiParams.width = ScreenUtils2.dpToPx(getContext(),211);
                lottiParams.height = ScreenUtils2.dpToPx(getContext(),100);
            }else{
                lottiParams.width = ScreenUtils2.dpToPx(getContext(),285);
                lottiParams.height = ScreenUtils2.dpToPx(getContext(),105);
            }
            lottieView.setLayoutParams(lottiParams);
            LogConfig.logInfo("###@##---"+code+" / "+bodyBean);
            // Each branch sets the tag image and the name's bottom margin. Price messages use 3 or
            // 4 dp and show the digits. Buy/pay uses 15 dp, or 33 dp with the tag hidden, and
            // hides the digits. Auction success does the same but shows the digits. Any other code
            // uses 0 dp and hides the digits.
            if (code == IMLiveMsgTypeEnum.PriceMsg.getCode()) {
                if(liveItemType  == 0) {
                    tagImage.setImageResource(R.drawable.icon_scene_offer);
                    layoutParams.setMargins(0, 0, 0, ViewUtil.dpToPx(3));
                }else{
                    tagImage.setImageResource(R.drawable.price_height_bg);
                    layoutParams.setMargins(0, 0, 0, ViewUtil.dpToPx(4));
                }
                digitContainer.setVisibility(VISIBLE);
            } else if (code == IMLiveMsgTypeEnum.BuyMsg.getCode() || code == IMLiveMsgTypeEnum.PayMsg.getCode()) {
                if(liveItemType  == 0) {
                    tagImage.setImageResource(R.drawable.icon_scene_fukuan);
                    layoutParams.setMargins(0, 0, 0, ViewUtil.dpToPx(15));
                }else{
                    if (WwdzConfigHelper.switchEnable("liveNameShowDelay", true)) {
                        offerTextView.setVisibility(INVISIBLE);
                    }
                    tagImage.setVisibility(INVISIBLE);
                    layoutParams.setMargins(0, 0, 0, ViewUtil.dpToPx(33));
                }
                digitContainer.setVisibility(INVISIBLE);
            } else if (code == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()) {
                if(liveItemType  == 0) {
                    tagImage.setImageResource(R.drawable.icon_scene_zhongpai);
                    layoutParams.setMargins(0, 0, 0, ViewUtil.dpToPx(15));
                }else{
                    if (WwdzConfigHelper.switchEnable("liveNameShowDelay", true)) {
                        offerTextView.setVisibility(INVISIBLE);
                    }
                    tagImage.setVisibility(INVISIBLE);
                    layoutParams.setMargins(0, 0, 0, ViewUtil.dpToPx(33));
                }
                digitContainer.setVisibility(VISIBLE);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
                digitContainer.setVisibility(INVISIBLE);
            }
            offerTextView.setLayoutParams(layoutParams);

            // The digit row is rebuilt from scratch for every offer.
            digitContainer.removeAllViews();
            if (!TextUtils.isEmpty(bodyBean.getPrice())) {
                String price = bodyBean.getPrice();
                // The price is read as hundredths: divided by 100, cut to two decimals rounding
                // toward zero, then ".00" is removed. "12300" becomes 123.00 and then "123";
                // "12350" stays "123.50". A string that BigDecimal cannot parse throws and is
                // reported, so the bubble is not shown.
                BigDecimal bd = new BigDecimal(price).divide(new BigDecimal("100"), 2, RoundingMode.DOWN);
                String s = bd.toString().replace(".00", "");

                // The currency unit image comes first, with 5 dp of right padding before the
                // digits.
                ImageView image = new ImageView(getContext());
                if(liveItemType == 0){
                    image.setImageResource(R.drawable.custom_unit);
                }else{
                    image.setImageResource(R.drawable.price_height_unit);
                }
                int dp5 = ViewUtil.dpToPx(5);
                image.setPadding(0, 0, dp5, 0);
                digitContainer.addView(image);
                for (int i = 0; i < s.length(); i++) {
                    // Each character, digit or dot, becomes its own image in order, so "123.50"
                    // adds six images after the unit.
                    String num = "" + s.charAt(i);
                    ImageView im = null;
                    if(liveItemType == 0 ){
                        im = createDigitView(smallNums, num);
                    }else{
                        im = createDigitView(bigNums, num);
                    }

                    digitContainer.addView(im);
                }
            }
            // Reached only if every step above succeeded; an exception skips the bubble entirely.
            showBubble(code, liveItemType);

        }catch (Exception e){
            reportError(e);
        }
    }
    public  void reportError(Throwable throwable){
        // Each report carries a roomId key with an empty value and a fixed scene label, together
        // with the throwable.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", "");
        TrackReporter.getInstance().reportException("直播间卖货主看播共同场景", throwable, map);
    }
}
