/*
 * Title-and-content row whose two texts are set by callers and whose content is read back trimmed.
 * The TextViews are found once in initView, which both constructors run before any setter can be
 * used.
 */
package com.torbenia.wwdz.ui.player.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;

public class CustomWithdrawalView extends RelativeLayout {
    private TextView titleText;
    private TextView contentText;

    public CustomWithdrawalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_detail_custom_amount_item, this);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);
    }

    public String getText() {
        // The returned value is always the trimmed content, for example "  12.5 " becomes "12.5";
        // blank content gives "".
        String result = TextUtils.isEmpty(contentText.getText().toString().trim()) ? "" : contentText.getText().toString().trim();
        return result;
    }

    public void setCustomContent(CharSequence text) {
        contentText.setText(text);
    }

    public void setCustomTitle(CharSequence text) {
        titleText.setText(text);
    }

    public CustomWithdrawalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
