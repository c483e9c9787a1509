/*
 * Row view for one credit tip: a leading marker that is either an icon or a number, followed by
 * the content text. setContent reads a CreditTipBean and chooses between those two marker modes,
 * then applies the shared text color and size.
 */
package com.torbenia.wwdz.ui.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.player.model.CreditTipBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class CreditTipView extends LinearLayout {
    ImageView botIcon;
    TextView numberText;
    TextView contentText;

    public CreditTipView(Context context) {
        this(context, null);
    }

    public CreditTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The number text uses the app's Brown regular typeface.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.item_credit_tip, this);
        botIcon = findViewById(R.id.iv_bot_icon);
        numberText = findViewById(R.id.tv_number);
        contentText = findViewById(R.id.tv_content);

        numberText.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    public void setContent(CreditTipBean creditTipBean) {
        if (creditTipBean == null)
            return;

        // Bot mode shows the icon and hides the number, so the number's text and color are left as
        // they were.
        if (creditTipBean.isNeedBot()) {
            ViewUtils.setVisible(botIcon, true);
            ViewUtils.setVisible(numberText, false);
        } else {
            ViewUtils.setVisible(botIcon, false);
            // The number is shown only when the bean's number is non-empty.
            ViewUtils.setVisible(numberText, ValueUtils.isNotEmptyObject(creditTipBean.getNumber()));
            // The number gets a trailing period, for example 2 becomes "2.".
            numberText.setText(creditTipBean.getNumber() + ".");
            numberText.setTextColor(creditTipBean.getTextColor());
        }

        contentText.setText(creditTipBean.getTitle());
        contentText.setTextColor(creditTipBean.getTextColor());
        // The bean's size is applied in dip units.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, creditTipBean.getTextSize());
    }
}
