/*
 * Lists online experts under a titled header: the constructor inflates the layout, and setData
 * stores the list; each then renders it.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.ui.im.model.OnlineExpertsModel;
import com.torbenia.wwdz.view.MemberLevelIcon;

import java.util.List;

public class OnlineExpertsView extends RelativeLayout {
    private TextView tvTitle;
    private LinearLayout expertContainer;
    private List<OnlineExpertsModel> experts;

    public OnlineExpertsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void renderExperts() {
        // A null or empty list returns at once, leaving any earlier title and rows on screen; this
        // also makes the first render from initViews do nothing.
        if (experts == null || experts.size() <= 0) {
            return;
        }
        // The count goes in the title; for example, three experts give "在线行家(3)".
        tvTitle.setText("在线行家(" + experts.size() + ")");
        if (expertContainer == null) {
            return;
        }
        // Clearing first keeps repeated setData calls from stacking duplicate rows; each expert
        // gets a freshly inflated row with a level icon and a name.
        expertContainer.removeAllViews();
        for (OnlineExpertsModel expert : experts) {
            View view = View.inflate(getContext(), 2131494154, null);
            MemberLevelIcon ivMember = view.findViewById(2131299560);
            TextView tvName = view.findViewById(2131302116);
            ivMember.setData("" + expert.getLevel());
            ivMember.setIconSize(30, 10);
            tvName.setText(expert.getUserName());
            expertContainer.addView(view);
        }
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), 2131494153, this);
        tvTitle = rootView.findViewById(2131302115);
        expertContainer = rootView.findViewById(2131299247);
        renderExperts();
    }

    public void setData(List<OnlineExpertsModel> experts) {
        this.experts = experts;
        renderExperts();
    }

    public OnlineExpertsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
}
