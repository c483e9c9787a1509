/*
 * Compound view for the red packet centre panel. It inflates its layout into itself and keeps the
 * price TextView for later updates. A tap on the commit button becomes an EventBus event with code
 * 3003 and an empty payload, so whichever subscriber handles that code performs the action instead
 * of this view.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

public class LiveRedPackageCenterView extends RelativeLayout {
    private TextView priceView;

    public LiveRedPackageCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRedPackageCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.view_live_red_package_center, this);
        priceView = rootView.findViewById(R.id.user_red_price);
        TextView commitView = rootView.findViewById(R.id.red_package_commit);
        commitView.setOnClickListener(view -> EventBusUtils.postEvent(new EventMessage<>(3003, "")));
    }

    public void setBgColor(int color) {
        this.setBackgroundColor(color);
    }

    /**
     * Does nothing if the inflated layout had no view with the price id.
     */
    public void setRedPackagePrice(CharSequence priceText) {
        if (priceView != null) {
            priceView.setText(priceText);
        }
    }
}
