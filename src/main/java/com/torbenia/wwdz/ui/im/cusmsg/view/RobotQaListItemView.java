/*
 * Provides one tappable question row for the robot Q&A list. Each constructor inflates the row
 * layout into this LinearLayout and binds its two views with ButterKnife. setData shows a
 * question's text and makes a tap send that same text as a chat message through
 * MessageUtils.sendEncodedMessage.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMRichText;
import com.torbenia.wwdz.uikit.utils.MessageUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.example.modelcommon.R;

public class RobotQaListItemView extends LinearLayout {
    // 整个点击
    @BindView(R.id.ll_question)
    LinearLayout ll_question;
    // 文字
    @BindView(R.id.tv_question)
    TextView tv_question;

    public RobotQaListItemView(Context context) {
        super(context);
        init();
    }

    public RobotQaListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotQaListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * inflate attaches the layout to this view before ButterKnife.bind, which needs ll_question
     * and tv_question to exist by then. All three constructors go through here.
     */
    private void init() {
        inflate(getContext(), 2131493691, this);

        ButterKnife.bind(this);
    }

    public void setData(IMRichText richText) {

        try {
             // 文字
            tv_question.setText(richText.getText());
            ll_question.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickFilter.isQuickClick()){
                        return;
                    }
                    // The tap sends the displayed question text itself, and quick repeat taps are
                    // dropped so the question is not sent twice.
                    MessageUtils.sendEncodedMessage(richText.getText());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
