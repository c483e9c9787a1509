/*
 * Shows a timed pop-up that promotes one subsidised item in a live room, and on dismissal decides
 * whether to open the shopping bag. The static show builds the dialog only when the callback
 * allows it, and passes the room id and item through the arguments. initView reads these back to
 * fill in the price, title, blurred image and service tags. A main-thread handler counts down once
 * per second. The close button and the end of the countdown set isClickClose, so the delayed
 * shopping-bag call in dismiss runs only when neither of them has set it.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.userroom.util.LiveAskExplainUtils;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

import java.util.List;
import com.example.modelcommon.R;

public class LiveSubsidyDialog extends WwdzBaseTipsDialog {
    @BindView(2131299989)
    RelativeLayout rlGoodsPanel;
    @BindView(2131301619)
    TextView titleTv;
    @BindView(2131301596)
    TextView marketPriceTv;
    @BindView(2131301609)
    TextView priceTv;
    @BindView(2131298111)
    ImageView goodsImagePic;
    @BindView(2131301617)
    TextView tagTv;
    @BindView(2131296626)
    Button confirmBtn;
    @BindView(R.id.iv_close)
    ImageView closeIv;
    @BindView(2131301575)
    TextView countdownTv;
    @BindView(2131301618)
    ImageView longTagPicCompat;
    /**
     * Seconds left on the countdown, seeded from the item's dialog duration in initView and
     * lowered by runnable on each tick.
     */
    int countTime;
    /**
     * Runs the countdown ticks on the main thread; dismiss clears every callback on it, which is
     * what stops the countdown.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private final SubsidyDialogCallback mOnTextSendListener;
    String roomId;

    public LiveSubsidyDialog(SubsidyDialogCallback onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    /**
     * Creates and shows the dialog only when a callback is given and its canShowSubsidyDialog
     * agrees; otherwise nothing happens. The room id and item travel in the argument Bundle under
     * the same keys initView reads, so the keys must stay in step.
     */
    public static void show(Context context, String roomId, LiveEx.SubsidyItemDialog subsidyItemDialog, SubsidyDialogCallback subsidyDialogCallback) {
        if (subsidyDialogCallback != null && subsidyDialogCallback.canShowSubsidyDialog()) {
            final LiveSubsidyDialog fragment = new LiveSubsidyDialog(subsidyDialogCallback);
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            bundle.putParcelable("subsidyItemDialog", subsidyItemDialog);
            fragment.setArguments(bundle);
            fragment.show(context);
        }
    }

    /**
     * When both a room id and an item are present, asks for an explanation of the item with the
     * room id, the item id as text and the fixed value 2, and only logs any exception from that
     * call. Either way the dialog closes, and because isClickClose stays false here, dismiss later
     * opens the shopping bag.
     */
    private void performClickButton() {
        if (!TextUtils.isEmpty(roomId) && subsidyItemDialog != null) {
            try {
                LiveAskExplainUtils.askSubsidyExplain(getActivity(), roomId, String.valueOf(subsidyItemDialog.getItemId()), 2, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * Reports a click on the given view with the fixed dialog title, the pressed button's name
     * and, when the item is loaded, its trace info. Reporting failures are caught so they cannot
     * break the click handling.
     */
    private void uploadDialogClick(View view, String name) {
        try {
            TrackDialogData dialogData = new TrackDialogData();
            dialogData.setTitle("补贴引导弹窗");
            dialogData.setButtonName(name);
            if (subsidyItemDialog != null) {
                dialogData.setAgentTraceInfo_(subsidyItemDialog.getAgentTraceInfo_());
            }
            TrackUtil.get().report().uploadDialogClick(view, dialogData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same report as uploadDialogClick but for the dialog being shown, with no button name; called
     * once from initView after the item has been read.
     */
    private void uploadDialogShow() {
        try {
            TrackDialogData dialogData = new TrackDialogData();
            dialogData.setTitle("补贴引导弹窗");
            if (subsidyItemDialog != null) {
                dialogData.setAgentTraceInfo_(subsidyItemDialog.getAgentTraceInfo_());
            }
            TrackUtil.get().report().uploadDialogShow(this, dialogData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the countdown, then after 1000 ms checks isClickClose and, if it is still false, has
     * the callback open the shopping bag. The flag is read at that later moment, so the close and
     * timeout paths, which set it before calling dismiss, suppress the call.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isClickClose) {
                    if (mOnTextSendListener != null) {
                        mOnTextSendListener.openShoppingBagFromSubsidyDialog();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public int getLayoutId() {
        return 2131493350;
    }

    @Override
    protected int getDialogWidth() {
        // Ninety percent of the screen width, truncated: a 1080-pixel screen gives 972.
        return (int) (ViewUtil.getScreenWidth() * 0.9);
    }

    /**
     * True once the user closes the dialog or the countdown runs out; dismiss reads it to skip
     * opening the shopping bag.
     */
    private boolean isClickClose;

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Missing arguments or a missing item end setup early; isClickClose is still false then,
        // so dismiss still schedules the shopping-bag call.
        if (bundle == null) {
            dismiss();
            return;
        }
        roomId = bundle.getString("roomId");
        subsidyItemDialog = bundle.getParcelable("subsidyItemDialog");
        if (subsidyItemDialog == null) {
            dismiss();
            return;
        }
        uploadDialogShow();
        confirmBtn.setText(subsidyItemDialog.getButtonName());
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickButton();
                uploadDialogClick(confirmBtn, "去购买");
            }
        });
        rlGoodsPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadDialogClick(rlGoodsPanel, "商品");
                performClickButton();
            }
        });
        TextView view = marketPriceTv;
        view.setText(new SpanUtils()
                .append("参考价¥" + subsidyItemDialog.getMarketReferencePriceStr())
                .setTypeface(ViewUtil.getBrownRegularTypeface())
                .create());
        final String salePriceStr = subsidyItemDialog.getSalePriceStr();
        priceTv.setText(new SpanUtils().append(salePriceStr).setTypeface(ViewUtil.getBrownRegularTypeface()).create());
        // The sale price digits, with dots removed, decide whether the reference price is also
        // shown: "99.00" becomes "9900", four characters, so it is hidden, while "9.9" becomes
        // "99" and it stays.
        if (salePriceStr.replaceAll("\\.", "").length() > 3) {
            marketPriceTv.setVisibility(View.GONE);
        }
        titleTv.setText(subsidyItemDialog.getItemTitle());
        // Loads the item image without the memory cache and with a blur radius of 4.
        final ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(this, subsidyItemDialog.getItemImage());
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBlurRadius(4);
        ImageLoader.load(requestBuilder.build(), goodsImagePic);
        List<Integer> tags = subsidyItemDialog.getServiceMetas();
        // Tag -3 is shown as a separate image rather than as text, so it is removed before the
        // rest are rendered. Integer.valueOf makes remove drop that value rather than the element
        // at index -3, and only its first occurrence is removed from the list getServiceMetas
        // returned.
        if (tags.contains(-3)) {
            longTagPicCompat.setVisibility(View.VISIBLE);
        } else {
            longTagPicCompat.setVisibility(View.GONE);
        }
        tags.remove(Integer.valueOf(-3));
        // With no other tags left the text tag is hidden; otherwise LiveUtil builds HTML text for
        // the remaining tags.
        if (tags.isEmpty()) {
            tagTv.setVisibility(View.GONE);
        } else {
            tagTv.setVisibility(View.VISIBLE);
            String tagsString = LiveUtil.getServiceMetasText(tags, "");
            TextFormatUtils.setHtmlText(tagTv, tagsString);
        }
        // Closing by hand sets isClickClose first, so the later check in dismiss does not open the
        // shopping bag.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickClose = true;
                uploadDialogClick(closeIv, "关闭");
                dismiss();
            }
        });
        this.countTime = subsidyItemDialog.getDialogDuration();
        countdownTv.setText(countTime + "秒后自动收起");
        // The first tick comes one second after setup.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Item read from the arguments in initView; it is null until then, which is why the click and
     * tracking code check it.
     */
    private LiveEx.SubsidyItemDialog subsidyItemDialog = null;

    /**
     * Each tick either ends the dialog or counts down one second and reposts itself. With a
     * duration of 3 the text reads 3, 2, 1, 0 at one-second steps and the dialog closes at the
     * fourth second; any value below 1 closes it on the first tick. Timing out counts as a close,
     * so no shopping bag opens.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (countTime < 1) {
                isClickClose = true;
                dismiss();
                return;
            }
            --countTime;
            countdownTv.setText(countTime + "秒后自动收起");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getAnimationStyle() {
        return 2131886875;
    }
}
