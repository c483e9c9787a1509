/*
 * Shows a floating chat prompt on the auction detail page that invites the buyer to message the
 * seller through a quick-reply chip or a free input line. setCommentList builds the chips. setData
 * checks the page model and a per-day show limit, fills the seller and online-state rows, and
 * posts hideTipsTask to the main thread after a delay. When that task runs it makes the view
 * visible, reports the exposure, animates in, increments the daily counter and sends an item
 * request. Closing, tapping a chip or tapping the input all go through dismiss, which hides the
 * view and stops later setData calls.
 */
package com.torbenia.wwdz.ui.item.auction.view.im;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.view.OnlineTipsView;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.onePrice.model.C2cEasyCommentsBean;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ClickFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页IM弹窗
 */
public class AuctionChatTipsView extends FrameLayout {

    /**
     * Only dismiss sets this flag, and nothing clears it. Once the user closes the prompt or opens
     * a chat, setData returns early for the rest of this view's life.
     */
    private boolean dismissed = false; // 是否手动关闭

    @BindView(2131296961)
    LinearLayout content_container;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131298368)
    ImageView iv_mine_avatar;

    @BindView(2131302047)
    TextView tv_msg_input;

    @BindView(2131297386)
    FlexboxLayout fl_input_group;

    @BindView(2131302676)
    TextView tv_shop_name;

    @BindView(2131298603)
    ImageView iv_shop_avatar1;
    @BindView(2131298604)
    ImageView iv_shop_avatar2;

    @BindView(2131302661)
    TextView tv_shop_answer1;
    @BindView(2131302662)
    TextView tv_shop_answer2;

    @BindView(2131299189)
    LinearLayout ll_left_tips_online;
    @BindView(2131299188)
    LinearLayout ll_left_tips_offline;
    @BindView(2131299362)
    LinearLayout ll_shop_answer1;
    @BindView(2131299363)
    LinearLayout ll_shop_answer2;

    @BindView(2131302118)
    OnlineTipsView tv_online_tips; // 在线

    /**
     * Assigned in setData only after all its checks pass; until then, chip taps return without
     * doing anything.
     */
    private AuctionDetailModel detailModel;

    /**
     * Holds the list exactly as passed in, emoji entries included. reportShow filters the emoji
     * entries out again when it builds the exposure content.
     */
    private List<C2cEasyCommentsBean> commentList; // 快捷回复

    /**
     * Passed to the exposure report. It stays null unless setFragment is called before the prompt
     * shows.
     */
    private Fragment fragment;

    public AuctionChatTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public AuctionChatTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * 过滤弹窗显示条件，同一天展示超过几次就不再出现
     */
    private boolean shouldShowTips(int min){
        // The preference holds "date|count". A missing or malformed record allows showing. A
        // record from another day is reset to "today|0" and allows showing. A record from today
        // allows showing only while count is below min, the fatigue degree. For example, with min
        // 3, "today|2" shows; recordShowCount then stores "today|3", and the next call returns
        // false. Any exception also yields false.
        try {
            String recordStr = PreferenceUtil.getInstance().getString("skey_auction_detail_chat_tips_record");
            if (TextUtils.isEmpty(recordStr) || recordStr.split("\\|").length != 2){
                return true;
            } else {
                String[] split = recordStr.split("\\|");
                String date;
                int count;
                date = split[0];
                count = ValueUtils.parseIntSafe(split[1]);
                if (WwdzDateUtils.getCurrentDate().equals(date)){
                    if (count < min){
                        return true;
                    }
                } else {
                    // The reset makes recordShowCount count up from 0 instead of carrying over
                    // yesterday's count.
                    PreferenceUtil.getInstance().putString("skey_auction_detail_chat_tips_record", WwdzDateUtils.getCurrentDate() + "|0");
                    return true;
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private void dismiss(){
        dismissed = true;
        setVisibility(GONE);
        // Removing the pending task stops a delayed show from making the view visible again after
        // it was closed.
        MainThreadUtils.removeCallbacks(hideTipsTask);
    }

    private void initView(){
        // The layout is inflated into this FrameLayout before binding, because ButterKnife looks
        // up the bound views among its children.
        inflate(getContext(), 2131494419, this);
        ButterKnife.bind(this);
    }

    /**
     * Builds the conversation target for the seller, with content prefilled as the input text.
     * When the item is known, it also sets extra type 1 with the item id. The ChatInfo is then
     * passed as a Serializable under "bundle_key" to the router.
     */
    private void openChat(String userId, String content){
        ChatInfo chatInfo = new ChatInfo(userId);
        chatInfo.setFastInput(content);
        if (detailModel != null && detailModel.getItemVO() != null) {
            chatInfo.setExtraType(1);
            chatInfo.setExtraId(detailModel.getItemVO().getItemId());
        }
        Bundle conversationBundle = new Bundle();
        conversationBundle.putSerializable("bundle_key", chatInfo);
        WWDZRouterJump.toMessageActivity(getContext(), conversationBundle);
    }

    private void recordShowCount(){
        try {
            String recordStr = PreferenceUtil.getInstance().getString("skey_auction_detail_chat_tips_record");
            // Without a valid record, the count starts at 1 for today. Otherwise the stored date
            // is kept and only the count rises, e.g. "D|2" becomes "D|3". The date is not
            // refreshed here because shouldShowTips already resets a stale day before a show.
            if (TextUtils.isEmpty(recordStr) || recordStr.split("\\|").length != 2){
                PreferenceUtil.getInstance().putString("skey_auction_detail_chat_tips_record", WwdzDateUtils.getCurrentDate() + "|1");
            } else {
                // 数据格式：日期|次数
                String[] split = recordStr.split("\\|");
                String date = split[0];
                int count = ValueUtils.parseIntSafe(split[1]);
                PreferenceUtil.getInstance().putString("skey_auction_detail_chat_tips_record", date + "|" + (count + 1));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void playEntranceAnimation(){
        try {
            // The container slides up from 120dp below its place while fading from 0.2 to full
            // alpha. Both run together over 666 ms with an overshoot, so the prompt settles with a
            // small bounce.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(content_container, "translationY", ViewUtil.dpToPx(120), 0);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(content_container, "alpha", 0.2f, 1.0f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(666);
            set.setInterpolator(new OvershootInterpolator());
            set.playTogether(objectAnimator, objectAnimator2);
            set.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports a chip tap with the chip text as the button name, plus the page's trace info when a
     * detail model is present. Failures are printed and ignored.
     */
    private void reportClick(TextView view, String word) {
        try {
            TrackDialogData dialogData = new TrackDialogData();
            dialogData.setTitle("详情页IM弹窗");
            dialogData.setButtonName(word);

            if (detailModel != null) {
                dialogData.setAgentTraceInfo_(detailModel.getAgentTraceInfo_());
            }

            TrackUtil.get().report().uploadDialogClick(view, dialogData);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void reportShow() {
        try {
            TrackDialogData dialogData = new TrackDialogData();
            dialogData.setTitle("详情页IM弹窗");

            // The content is a JSON array of the non-emoji reply texts, the same entries
            // setCommentList turned into chips.
            if (commentList != null) {
                List<String> contentList = new ArrayList<>();
                for (int i = 0; i < commentList.size(); i++) {
                    if (commentList.get(i).isIsEmoji()) {
                        continue;
                    }
                    contentList.add(commentList.get(i).getComment());
                }
                dialogData.setContent(GsonUtil.toJson2(contentList));
            }

            if (detailModel != null) {
                dialogData.setAgentTraceInfo_(detailModel.getAgentTraceInfo_());
            }

            TrackUtil.get().report().uploadDialogShow(fragment, dialogData);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 取消尚未执行的延时展示任务
    public void cancelHide(){
        MainThreadUtils.removeCallbacks(hideTipsTask);
    }

    /**
     * Posts the item id to AuctionServices.sendItemCall when the item is known. Both callbacks are
     * empty, so the outcome never affects the view. It runs once each time the prompt is shown.
     */
    public void sendItemRequest() {
        if (detailModel == null || detailModel.getItemVO() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", detailModel.getItemVO().getItemId());
        WwdzNet.getInstance().createService(AuctionServices.class).sendItemCall(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {

            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {

            }
        });
    }

    /**
     * Runs after the delay set in setData. It acts only while the view is attached, not yet
     * visible and holding at least one reply chip. A list of only emoji entries, or a detached
     * page, means nothing is shown or counted.
     */
    private final Runnable hideTipsTask = new Runnable() {
        @Override
        public void run() {
            if (isAttachedToWindow() && getVisibility() != VISIBLE && fl_input_group != null && fl_input_group.getChildCount() > 0){
                setVisibility(VISIBLE);
                reportShow();
                playEntranceAnimation();
                // The counter is written only after an actual show, so the limit in shouldShowTips
                // counts real appearances.
                recordShowCount();
                sendItemRequest();
            }
        }
    };

    /**
     * Only the first listed id and iv_close dismiss the prompt. ClickFilter drops fast repeat
     * clicks before any id check.
     */
    @OnClick({2131296515, 2131296718, R.id.iv_close})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()){
            return;
        }
        int id = view.getId();
        if (id == 2131296515 || id == R.id.iv_close) {
            dismiss();
        }
    }

    // 快捷回复配置
    public void setCommentList(List<C2cEasyCommentsBean> commentsBeanList){
        // Each call replaces the previous chips. A null list clears the group and then fails on
        // size(), and the catch absorbs that failure.
        try {
            commentList = commentsBeanList;
            fl_input_group.removeAllViews();
            for (int i = 0; i < commentsBeanList.size(); i++) {
                // 跳过表情
                if (commentsBeanList.get(i).isIsEmoji()){
                    continue;
                }

                final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                params.topMargin = ViewUtil.dpToPx(8);
                params.rightMargin = ViewUtil.dpToPx(8);

                TextView textView = new TextView(getContext());
                String msg = commentsBeanList.get(i).getComment();
                // The chip displays the reply in quotes, but the chat opens with the unquoted msg.
                textView.setText("\"" + msg + "\"");
                textView.setBackground(ViewUtil.getDrawableById(2131230932));
                textView.setTextColor(ViewUtil.getColorById(2131099965));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setPadding(ViewUtil.dpToPx(10), ViewUtil.dpToPx(4), ViewUtil.dpToPx(10), ViewUtil.dpToPx(4));

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isFastClick()){
                            return;
                        }
                        // With a model present, a tap reports the click, opens the chat prefilled
                        // with the reply and closes the prompt.
                        if (detailModel == null){
                            return;
                        }
                        reportClick(textView, msg);
                        openChat(detailModel.getUserId(), msg);
                        dismiss();
                    }
                });

                fl_input_group.addView(textView, params);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 商品页面数据
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        try {
            // The guards run in order: every nested model must exist, the item must not be the
            // buyer's own, the prompt must not have been dismissed, and the daily limit must allow
            // another show. detailModel is kept only after all of them pass.
            if (pageModel.getDetailModel() == null || pageModel.getDetailModel().getStallStatus() == null || pageModel.getDetailModel().getBuyer() == null || pageModel.getDetailModel().getBuyer().getActiveReply() == null){
                return;
            }

            if (pageModel.getDetailModel().getBuyer().isMyItem()) {
                return;
            }

            if (dismissed){
                return;
            }

            // shouldShowTips may rewrite the stored record to today's date as a side effect.
            if (!shouldShowTips(pageModel.getDetailModel().getBuyer().getActiveReply().getFatigueDegree())){
                return;
            }

            detailModel = pageModel.getDetailModel();

            tv_shop_name.setText(detailModel.getShopName());

            if (detailModel.getStallStatus() != null){
                // State 1 shows the online row, with up to two seller answers next to the shop
                // logo. Any other state shows the offline row instead.
                tv_online_tips.setVisibility(VISIBLE);
                tv_online_tips.setStatus(detailModel.getStallStatus().getState(), detailModel.getStallStatus().getTitle());

                // 在线
                if (detailModel.getStallStatus().getState() == 1){
                    ll_left_tips_offline.setVisibility(GONE);
                    ll_left_tips_online.setVisibility(VISIBLE);

                    // An answer row is made visible only when its text is non-empty, and this
                    // method never sets it back to GONE.
                    if (!TextUtils.isEmpty(detailModel.getBuyer().getActiveReply().getDefaultAnswer())){
                        ll_shop_answer1.setVisibility(VISIBLE);
                        ImageRequestBuilder requestBuilder1 = ImageRequestBuilder.from(getContext());
                        requestBuilder1.loadUrl(detailModel.getShopLogo());
                        requestBuilder1.circleCrop(true);
                        requestBuilder1.crossFade(true);
                        requestBuilder1.fallback(2131231440);
                        requestBuilder1.into(iv_shop_avatar1);

                        tv_shop_answer1.setText(detailModel.getBuyer().getActiveReply().getDefaultAnswer());
                    }

                    if (!TextUtils.isEmpty(detailModel.getBuyer().getActiveReply().getItemAnswer())){
                        ll_shop_answer2.setVisibility(VISIBLE);
                        ImageRequestBuilder requestBuilder2 = ImageRequestBuilder.from(getContext());
                        requestBuilder2.loadUrl(detailModel.getShopLogo());
                        requestBuilder2.circleCrop(true);
                        requestBuilder2.crossFade(true);
                        requestBuilder2.fallback(2131231440);
                        requestBuilder2.into(iv_shop_avatar2);

                        tv_shop_answer2.setText(detailModel.getBuyer().getActiveReply().getItemAnswer());
                    }


                } else {
                    ll_left_tips_offline.setVisibility(VISIBLE);
                    ll_left_tips_online.setVisibility(GONE);
                }
            } else {
                tv_online_tips.setVisibility(GONE);
                ll_left_tips_offline.setVisibility(GONE);
                ll_left_tips_online.setVisibility(GONE);
            }




            ImageRequestBuilder requestBuilder = ImageRequestBuilder.from(getContext());
            requestBuilder.loadUrl(AccountUtil.getInstance().getAvatar2());
            requestBuilder.circleCrop(true);
            requestBuilder.crossFade(true);
            requestBuilder.fallback(2131231440);
            requestBuilder.into(iv_mine_avatar);

            // The plain input opens the chat with empty content, then closes the prompt.
            tv_msg_input.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isFastClick()){
                        return;
                    }
                    openChat(detailModel.getUserId(), "");
                    dismiss();
                }
            });

            // Removing before posting keeps only one pending show when setData is called again.
            // The delay is floatTime in seconds converted to milliseconds, e.g. 5 becomes 5000.
            // The product is computed as a long, so large values do not overflow int.
            MainThreadUtils.removeCallbacks(hideTipsTask);
            MainThreadUtils.postDelayed(hideTipsTask, detailModel.getBuyer().getActiveReply().getFloatTime() * 1000L);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
