/*
 * Shows a member-level badge as the background of an inner text view, looked up by a level string.
 * A click opens a web page only after setCanJumpH5(true), and it uses jumpUrl or, when that is
 * empty, the default page from WebUrls.getVipUrl. The class also builds ImageSpans from a level or
 * a drawable resource for use in text elsewhere.
 */
package com.torbenia.wwdz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.ui.live.utils.DrawableResolver;
import com.torbenia.wwdz.ui.live.view.CenteredImageSpan;
import com.torbenia.wwdz.ui.live.view.PaddedImageSpan;
import com.torbenia.wwdz.util.BadgeResources;
import com.torbenia.wwdz.util.CommonUtil;

public class MemberLevelIcon extends LinearLayout {

    private String jumpUrl;

    /**
     * Off by default, so a click does nothing until a caller turns it on.
     */
    private boolean canJumpH5 = false;
    private TextView iconView;

    public MemberLevelIcon(Context context) {
        this(context, null);
    }

    public MemberLevelIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void jumpToH5() {
        String targetUrl = TextUtils.isEmpty(jumpUrl) ? WebUrls.getVipUrl() : jumpUrl;
        WWDZRouterJump.toWebH5(getContext(), targetUrl);
    }

    private void initView() {
        inflate(getContext(), R.layout.view_member_level_icon, this);
        iconView = this.findViewById(R.id.v_member_icon);
        setOnClickListener(this::onIconClick);
    }

    private void onIconClick(View view) {
        if (canJumpH5) jumpToH5();
    }

    @SuppressLint("NewApi")
    public Drawable getIconDrawable(String level) {
        return DrawableResolver.getDrawable(getContext(), level);
    }

    @SuppressLint("NewApi")
    public ImageSpan createIconSpan(String level) {
        // Centers the level drawable in the text line, and uses whatever bounds DrawableResolver
        // gave it.
        return new CenteredImageSpan(getIconDrawable(level));
    }

    @Nullable
    public ImageSpan createResourceSpan(int drawRes) {
        Drawable iconDrawable = BadgeResources.getIconDrawable(getContext(), drawRes);
        // Returns null when the resource cannot be resolved, so callers must check before adding
        // the span.
        if (iconDrawable == null) return null;

        // Sets the bounds to the drawable's own size, because the span measures and draws from
        // these bounds.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        // Passes 6dp as both extra spacing values of PaddedImageSpan.
        return new PaddedImageSpan(iconDrawable, CommonUtil.dp2px(6.0F), CommonUtil.dp2px(6.0F));
    }

    public void setIconSize(int width, int height) {
        if (iconView != null) {
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // Arguments are in dp and converted to pixels, so setIconSize(20, 12) gives a 20dp by
            // 12dp badge on any screen.
            layoutParams.width = CommonUtil.dp2px(width);
            layoutParams.height = CommonUtil.dp2px(height);
            iconView.setLayoutParams(layoutParams);
        }
    }

    @SuppressLint("NewApi")
    public void setBackgroundGray(String level) {
        setVisibility(VISIBLE);
        // Shows the alternate drawable for the level and also makes this view visible.
        this.iconView.setBackground(DrawableResolver.getAltDrawable(getContext(), level));
    }

    public void setCanJumpH5(boolean canJumpH5) {
        this.canJumpH5 = canJumpH5;
    }

    @SuppressLint("NewApi")
    public void setData(String level) {
        setVisibility(VISIBLE);
        // A level with no drawable keeps the previous background and still makes the view visible.
        if (getIconDrawable(level) != null) {
            this.iconView.setBackground(getIconDrawable(level));
        }
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
