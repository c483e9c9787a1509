package com.torbenia.wwdz.ui.vipSelected.bottomView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.vipSelected.model.BottomConfigModel;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * One tab of VIPSelectedBottomView: an icon (picture or Lottie, from the config image), the tab
 * name (selectedName while selected), an unread count badge and a red dot. The views are built
 * here with the ids VIPSelectedBottomItemUnbinder looks up, and bound through it.
 */
public class VIPSelectedBottomItemView extends FrameLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#1E1E1E");
    private static final int COLOR_NORMAL = Color.parseColor("#9B9B9B");

    WwdzLottieAnimationView wwdzLottieAnimationView;
    TextView tvTabName;
    TextView tvBottomMessageUnread;
    ImageView ivBottomMessageUnread;
    View dotBottomMessageUnread;
    View clickView;

    private BottomConfigModel bottomConfigModel;

    public VIPSelectedBottomItemView(@NonNull Context context) {
        super(context);
        buildViews(context);
        new VIPSelectedBottomItemUnbinder<>(this, Finder.VIEW, this);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void buildViews(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(0, dp(4), 0, dp(4));

        WwdzLottieAnimationView icon = new WwdzLottieAnimationView(context, null);
        icon.setId(R.id.wlav_tab);
        column.addView(icon, new LinearLayout.LayoutParams(dp(28), dp(28)));

        TextView name = new TextView(context);
        name.setId(R.id.tv_tab_name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        name.setTextColor(COLOR_NORMAL);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        column.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Badge area at the top right of the icon.
        FrameLayout badge = new FrameLayout(context);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(24);
        badgeParams.topMargin = dp(2);

        ImageView badgeBg = new ImageView(context);
        badgeBg.setId(R.id.iv_message_bottom_view);
        badgeBg.setVisibility(GONE);
        badge.addView(badgeBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView count = new TextView(context);
        count.setId(R.id.tv_bottom_message_unread);
        count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        count.setTextColor(Color.WHITE);
        count.setGravity(Gravity.CENTER);
        count.setMinWidth(dp(14));
        count.setPadding(dp(3), 0, dp(3), 0);
        count.setBackgroundColor(Color.parseColor("#EA3131"));
        count.setVisibility(GONE);
        badge.addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(14)));

        View dot = new View(context);
        dot.setId(R.id.iv_message_bottom_view_dot);
        dot.setBackgroundColor(Color.parseColor("#EA3131"));
        dot.setVisibility(GONE);
        badge.addView(dot, new LayoutParams(dp(6), dp(6)));
        addView(badge, badgeParams);

        // Covers the whole tab and is not clickable itself, so taps reach this view's listener.
        View cover = new View(context);
        cover.setId(R.id.v_message_click_view);
        cover.setClickable(false);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BottomConfigModel getBottomConfigModel() {
        return bottomConfigModel;
    }

    /** Shows the config's name and icon in the unselected state. */
    public void setBottomConfigModel(BottomConfigModel model) {
        this.bottomConfigModel = model;
        if (model == null) {
            return;
        }
        setTabName(model.getName());
        setTabIcon(model.getImage());
        setTabNameColor(false);
    }

    public String getTabName() {
        return tvTabName == null || tvTabName.getText() == null ? "" : tvTabName.getText().toString();
    }

    public void setTabName(String name) {
        if (tvTabName != null) {
            tvTabName.setText(name == null ? "" : name);
        }
    }

    /** true: the selected (dark) colour; false: the normal (grey) colour. */
    public void setTabNameColor(boolean selected) {
        if (tvTabName != null) {
            tvTabName.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * A local ".json" path (an asset such as "lottie/bottom_top.json") is played as Lottie; any
     * other value goes through the view's picture / Lottie loader.
     */
    public void setTabIcon(String path) {
        if (wwdzLottieAnimationView == null || path == null) {
            return;
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".json") && !lower.startsWith("http://") && !lower.startsWith("https://")) {
            wwdzLottieAnimationView.loadLottieFile(path);
        } else {
            wwdzLottieAnimationView.loadAnimation(path, path);
        }
    }

    /**
     * Selected: selectedName (or name when none), dark colour, config icon played.
     * Unselected: name, grey colour, config icon.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (bottomConfigModel == null) {
            setTabNameColor(selected);
            return;
        }
        String name = bottomConfigModel.getName();
        if (selected && !TextUtils.isEmpty(bottomConfigModel.getSelectedName())) {
            name = bottomConfigModel.getSelectedName();
        }
        setTabName(name);
        setTabNameColor(selected);
        setTabIcon(bottomConfigModel.getImage());
        if (selected && wwdzLottieAnimationView != null) {
            wwdzLottieAnimationView.playAnimation();
        }
    }

    /** Count badge: hidden at 0 or below, "99+" above 99. */
    public void setUnreadCount(int count) {
        if (tvBottomMessageUnread == null) {
            return;
        }
        if (count > 0) {
            tvBottomMessageUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            tvBottomMessageUnread.setVisibility(VISIBLE);
            if (dotBottomMessageUnread != null) {
                dotBottomMessageUnread.setVisibility(GONE);
            }
        } else {
            tvBottomMessageUnread.setVisibility(GONE);
        }
    }

    public void setRedDotVisible(boolean visible) {
        if (dotBottomMessageUnread != null) {
            dotBottomMessageUnread.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Plays the config's guide image (or its icon when it has none) once as a hint. */
    public void playGuideAnimation() {
        if (wwdzLottieAnimationView == null || bottomConfigModel == null) {
            return;
        }
        String guide = bottomConfigModel.getGuideImage();
        setTabIcon(TextUtils.isEmpty(guide) ? bottomConfigModel.getImage() : guide);
        wwdzLottieAnimationView.playAnimation();
    }
}
