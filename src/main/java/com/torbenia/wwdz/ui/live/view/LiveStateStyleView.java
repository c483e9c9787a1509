/*
 * Badge that shows a live status word, an icon, a count with its unit and a background.
 * updateStatus derives all four from changeStatus and altStyle. setHineLook shows or hides the
 * count.
 */
package com.torbenia.wwdz.ui.live.view;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.util.glide.GlideImageUtil;

public class LiveStateStyleView extends RelativeLayout {

    private LinearLayout bgLayout;
    private ImageView statusIcon;
    private TextView statusText;
    /** 粉丝数或观看数 */
    private TextView fansText;

    public LiveStateStyleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        View view = View.inflate(getContext(), 2131494160, this);
        fansText = view.findViewById(2131301882);
        statusText = view.findViewById(2131301920);
        statusIcon = view.findViewById(2131298331);
        bgLayout = view.findViewById(2131299207);
    }

    /**
     * Status 1 shows viewerCount with "观看", and every other status shows fansNum with "粉丝". On
     * status 1 with altStyle the raw number is used, so 12345 gives "12345观看"; without altStyle it
     * goes through ValueUtils.formatCount. A status outside 0 to 2 gets the same icon as 0 and an
     * empty status text.
     */
    public void updateStatus(int changeStatus, int fansNum, int viewerCount, boolean altStyle) {
        String num;
        String status;
        if (changeStatus == 0) {
            num = ValueUtils.formatCount(fansNum) + "粉丝";
            GlideImageUtil.getInstance().loadResource(getContext(), 2131231651, statusIcon);
            status = "直播结束";
        } else if (changeStatus == 1) {
            num = altStyle ? viewerCount + "观看" : ValueUtils.formatCount(viewerCount) + "观看";
            GlideImageUtil.getInstance().loadResource(getContext(), 2131231651, statusIcon);
            status = "直播中";
        } else if (changeStatus == 2) {
            num = ValueUtils.formatCount(fansNum) + "粉丝";
            // Status 2 sets its icon resource directly instead of loading it through Glide.
            statusIcon.setImageResource(2131624281);
            status = "即将开播";
        } else {
            num = ValueUtils.formatCount(fansNum) + "粉丝";
            GlideImageUtil.getInstance().loadResource(getContext(), 2131231651, statusIcon);
            status = "";
        }
        int bgResId;
        // The background comes from one of two pairs: altStyle selects the pair, status 2 takes
        // its second entry, and all other statuses share the first.
        if (altStyle) {
            bgResId = 2131232565;
            if (changeStatus == 2) {
                bgResId = 2131232566;
            }
        } else {
            bgResId = 2131232572;
            if (changeStatus == 2) {
                bgResId = 2131232573;
            }
        }
        statusText.setText(status);
        bgLayout.setBackgroundResource(bgResId);
        fansText.setText(num);
    }

    /**
     * 设置是否隐藏数量
     */
    public void setHineLook(boolean hineLook) {
        if (hineLook) {
            fansText.setVisibility(GONE);
        } else {
            fansText.setVisibility(VISIBLE);
        }
    }

    public LiveStateStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
