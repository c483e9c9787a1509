package com.torbenia.wwdz.ui.auction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.common.listener.ConfirmListener;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;

/**
 * The red-packet prompt of the auction pages (出价领红包): one image on a transparent window with
 * a close mark below it. A tap on the image calls ConfirmListener.onConfirm (the callers open the
 * activity page), the close mark onCancel; both close the dialog. Showing it stores today's date
 * under "sp_is_show_auction_redpackage_key", the key the pages and AuctionAddPriceBtn compare with
 * today, so the prompt appears at most once a day.
 */
public class RedPacketDialog extends Dialog {

    static final String SHOWN_DAY_KEY = "sp_is_show_auction_redpackage_key";

    private final ConfirmListener listener;
    private final int imageRes;

    private RedPacketDialog(@NonNull Context context, ConfirmListener listener, int imageRes) {
        super(context);
        this.listener = listener;
        this.imageRes = imageRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        image.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        root.addView(image, new LinearLayout.LayoutParams(ViewUtil.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextSize(28);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewUtil.dpToPx(40), ViewUtil.dpToPx(40));
        closeParams.topMargin = ViewUtil.dpToPx(16);
        root.addView(close, closeParams);

        setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        PreferenceUtil.getInstance().putString(SHOWN_DAY_KEY, WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY));
    }

    public static class Builder {
        private final Context context;
        private ConfirmListener listener;
        private int imageRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setImage(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public RedPacketDialog build() {
            return new RedPacketDialog(context, listener, imageRes);
        }
    }
}
