/*
 * Shared base for filter section rows in a RecyclerView: bind stores the group and listener and
 * copies the group's expand flag. bindViews then fills the common header and spacer before the
 * subclass's bindContent draws its own inputs. Header views are looked up by id on every bind and
 * any may be absent from a layout, so each is checked before use. Subclasses report a choice
 * through notifyValueChanged, which forwards to the FilterSelectListener, and can react to header
 * taps by overriding onExpandChanged. The expand state lives both here and in the FilterGroup, and
 * each tap keeps the two in step so a recycled row shows the right state.
 */
package com.torbenia.wwdz.view.filterview.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.filterview.FilterSelectListener;
import com.torbenia.wwdz.view.filterview.model.FilterGroup;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.Map;

public abstract class FilterViewHolder extends RecyclerView.ViewHolder {
    // 基础容器
    private ConstraintLayout container;

    private TextView titleView;

    private TextView tipView;

    private ImageView tipIconView;

    private TextView valueView;

    private TextView expandTextView;

    private ImageView expandArrowView;

    private View spaceView;

    /**
     * Public so that anonymous watchers and adapters in subclasses can read the bound group. It is
     * null until bind runs.
     */
    public FilterGroup filterGroup;

    private FilterSelectListener listener;

    // 是否展开
    private boolean expanded = false;

    public FilterViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Called after the flag flips: rotates the arrow and swaps the label between the collapse and
     * expand texts.
     */
    private void updateExpandState() {
        animateArrow();
        expandTextView.setText(expanded ? "收起" : "展开");
    }

    private void animateArrow() {
        // The arrow turns 180 degrees while expanded, and animate() moves it from its current
        // rotation.
        float target = expanded ? 180f : 0f;
        expandArrowView.animate()
                .rotation(target)
                .start();
    }

    public ImageView getTipIconView() {
        return this.tipIconView;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Forwards a choice to the listener. With no listener set, the choice is dropped.
     */
    public void notifyValueChanged(FilterModel model, String value) {
        if (this.listener != null) {
            this.listener.onSelect(model, value);
        }
    }

    /**
     * Hook run after each header tap, once the flag and arrow are updated. It is empty here.
     */
    public void onExpandChanged() {
    }

    /**
     * Shows a comma-joined summary of the selected labels when the group allows it, and otherwise
     * hides the value view.
     */
    public void updateValueText() {
        if (this.valueView == null) {
            return;
        }
        if (!this.filterGroup.isCanShowValue()) {
            this.valueView.setVisibility(View.GONE);
        } else {
            String valueText;
            Map<String, String> selectValueMap = this.filterGroup.getSelectValueMap();
            if (selectValueMap.isEmpty()) {
                this.valueView.setVisibility(View.GONE);
            } else {
                StringBuilder result = new StringBuilder();
                for (Map.Entry<String, String> entry : selectValueMap.entrySet()) {
                    String paramKey = entry.getKey();
                    String value = entry.getValue();
                    // Only keys that contain an @ and have a non-empty value count, and the text
                    // after the first @ is the label. E.g. {"brand@Gold": "1", "size@L": "2"}
                    // gives "Gold,L" or "L,Gold", since HashMap order is unspecified.
                    if (!TextUtils.isEmpty(paramKey) && paramKey.contains("@") && !TextUtils.isEmpty(value)) {
                        int indexOf = paramKey.indexOf("@");
                        if (indexOf >= 0) {
                            result.append(paramKey.substring(indexOf + 1)).append(",");
                        }
                    }
                }
                String joined = result.toString();
                // Drops the trailing comma, e.g. "Gold,L," becomes "Gold,L". An empty result hides
                // the view.
                if (joined.length() > 0) {
                    valueText = joined.substring(0, joined.length() - 1);
                } else {
                    valueText = "";
                }
                if (TextUtils.isEmpty(valueText)) {
                    this.valueView.setVisibility(View.GONE);
                    return;
                } else {
                    this.valueView.setText(valueText);
                    this.valueView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * expanded is copied first because bindViews sets the arrow and label from it, and subclass
     * content such as TagMultiHolder's item count reads it as well.
     */
    public void bind(final FilterGroup group, final FilterSelectListener listener) {
        this.filterGroup = group;
        this.listener = listener;
        this.expanded = group.isExpand();
        bindViews();
        bindContent();
    }

    protected void bindViews() {
        View view = this.itemView;
        if (view == null) {
            return;
        }
        this.container = (ConstraintLayout) view.findViewById(R.id.container);
        this.titleView = (TextView) this.itemView.findViewById(R.id.tv_title);
        this.tipView = (TextView) this.itemView.findViewById(R.id.tv_tip);
        this.tipIconView = (ImageView) this.itemView.findViewById(R.id.iv_tip);
        this.valueView = (TextView) this.itemView.findViewById(R.id.tv_value);
        this.expandTextView = (TextView) this.itemView.findViewById(R.id.tv_expand);
        this.expandArrowView = (ImageView) this.itemView.findViewById(R.id.iv_expand);
        LinearLayout llExpand = (LinearLayout) this.itemView.findViewById(R.id.ll_expand);
        this.spaceView = this.itemView.findViewById(R.id.space);
        TextView textView = this.titleView;
        if (textView != null) {
            // An empty name hides the title, so the row has no blank header.
            if (TextUtils.isEmpty(this.filterGroup.getName())) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(this.filterGroup.getName());
            }
        }
        if (this.tipView != null) {
            if (TextUtils.isEmpty(this.filterGroup.getTip())) {
                this.tipView.setVisibility(View.GONE);
            } else {
                this.tipView.setVisibility(View.VISIBLE);
                this.tipView.setText(this.filterGroup.getTip());
            }
        }
        if (this.tipIconView != null) {
            int tipResId = this.filterGroup.getTipResId();
            // 0 means no icon, and any positive resource id is shown as the icon's background.
            if (tipResId > 0) {
                this.tipIconView.setVisibility(View.VISIBLE);
                this.tipIconView.setBackgroundResource(tipResId);
            } else {
                this.tipIconView.setVisibility(View.GONE);
            }
        }
        updateValueText();
        // The arrow marks an expandable header. Layouts that have it must also have tv_expand and
        // container, which are used without null checks.
        if (this.expandArrowView != null) {
            if (this.filterGroup.isCanExpand()) {
                this.expandTextView.setVisibility(View.VISIBLE);
                this.expandArrowView.setVisibility(View.VISIBLE);
                this.expandTextView.setText(this.expanded ? "收起" : "展开");
                // Cancels any rotation still running from a previous bind and jumps straight to
                // the angle for the current state, so a recycled row never shows a stale
                // animation.
                this.expandArrowView.animate().cancel();
                this.expandArrowView.setRotation(this.expanded ? 180f : 0f);
                this.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the flag locally and stores it in the group so a rebind restores
                        // it, then animates and lets the subclass react.
                        expanded = !expanded;
                        filterGroup.setExpand(expanded);
                        updateExpandState();
                        onExpandChanged();
                    }
                });
            } else {
                this.expandTextView.setVisibility(View.GONE);
                this.expandArrowView.setVisibility(View.GONE);
                // Clears a click listener that a recycled row may keep from an expandable group.
                this.container.setOnClickListener(null);
            }
        }
        View spacer = this.spaceView;
        if (spacer != null) {
            ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
            // The spacer's parent must provide margin layout params, or this cast throws.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.height = ViewUtil.dpToPx(this.filterGroup.getSpaceHeightDp());
            int margin = 0;
            if (this.filterGroup.isSpaceIncludeEdge()) {
                // Adds a 15dp inset on each side. With spaceIncludeEdge false the spacer spans the
                // full width.
                margin = ViewUtil.dpToPx(15.0f);
            }
            marginLayoutParams.leftMargin = margin;
            marginLayoutParams.rightMargin = margin;
            this.spaceView.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Subclasses draw their own inputs here. filterGroup and the header are already set when it
     * runs.
     */
    public abstract void bindContent();
}
