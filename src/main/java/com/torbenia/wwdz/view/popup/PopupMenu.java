package com.torbenia.wwdz.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" drop-down of the detail pages: a small white card listing its items (icon and
 * title), shown under an anchor with showAsDropDown. Tapping a row closes the menu and reports
 * the row to the PopupMenuListener: menuItemClick(id) for PopupMenuItem rows,
 * onMenuItemSelected(key) for NewMenuItem rows.
 */
public class PopupMenu extends PopupWindow {

    public interface PopupMenuListener {
        default void menuItemClick(int id) {
        }

        default void onMenuItemSelected(String id) {
        }
    }

    private final Context context;
    private final LinearLayout container;
    private final List<PopupMenuItem> items = new ArrayList<>();
    private PopupMenuListener listener;

    public PopupMenu(Context context) {
        super(context);
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        container.setBackground(background);
        container.setPadding(0, dp(4), 0, dp(4));
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setElevation(dp(4));
    }

    public void setMenuItems(List<? extends PopupMenuItem> menuItems) {
        items.clear();
        if (menuItems != null) {
            items.addAll(menuItems);
        }
        container.removeAllViews();
        for (PopupMenuItem item : items) {
            container.addView(createRow(item));
        }
    }

    public void setMenuListener(PopupMenuListener listener) {
        this.listener = listener;
    }

    private LinearLayout createRow(final PopupMenuItem item) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumWidth(dp(100));
        row.setPadding(dp(16), dp(10), dp(16), dp(10));
        if (item.getIconRes() != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.getIconRes());
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(18), dp(18));
            iconParams.rightMargin = dp(8);
            row.addView(icon, iconParams);
        }
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setSingleLine();
        row.addView(title);
        row.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                return;
            }
            if (item instanceof NewMenuItem) {
                listener.onMenuItemSelected(((NewMenuItem) item).getKey());
            } else {
                listener.menuItemClick(item.getId());
            }
        });
        return row;
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
