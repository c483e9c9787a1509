/*
 * Builds a title bar from an inflated layout that holds a back button, a title text, share and
 * report buttons and a live marker view. The constructors chain down to the three-argument one,
 * which inflates the layout and then wires the three buttons to this view's own onClick, so the
 * fields are set before any setter runs. Back closes the hosting activity directly, while share
 * and report taps are passed on to an OnItemTitleListener set by the caller. setImageStyle swaps
 * all three icons together between a dark and a white set and toggles the live marker.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ActivityUtil;

public class ItemTitleView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView reportButton;
    private TextView titleText;
    private View liveView;

    private OnItemTitleListener itemTitleListener;

    public ItemTitleView(Context context) {
        this(context, null);
    }

    public ItemTitleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ItemTitleView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    private void initView() {
        // When PatchProxy reports the call as supported through patchRedirect, the method returns
        // without running its own body; the same guard opens every method in these views.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below search this view's own subtree.
        View inflate = View.inflate(getContext(), R.layout.module_view_item_title, this);
        backButton = (ImageView) inflate.findViewById(R.id.iv_item_back);
        titleText = (TextView) inflate.findViewById(R.id.tv_item_title);
        shareButton = (ImageView) inflate.findViewById(R.id.iv_item_share);
        reportButton = (ImageView) inflate.findViewById(R.id.iv_item_report);
        liveView = inflate.findViewById(R.id.v_live);
        // Listeners are bound only after every lookup above, because bindListeners dereferences
        // the three button fields.
        bindListeners();
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
    }

    /**
     * Hands out the report button itself, not a copy, so callers can work with the real view in
     * the bar.
     */
    public View getReportView() {
        return reportButton;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden share button gives up its space in the bar.
     */
    public void setShareVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, patchRedirect, false, 4401, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            shareButton.setVisibility(VISIBLE);
        } else {
            shareButton.setVisibility(GONE);
        }
    }

    /**
     * As with share, GONE removes the report button from the layout instead of leaving a blank
     * slot.
     */
    public void setReportVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, patchRedirect, false, 4402, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            reportButton.setVisibility(VISIBLE);
        } else {
            reportButton.setVisibility(GONE);
        }
    }

    public void setImageStyle(boolean isShop) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isShop ? 1 : 0))}, this, patchRedirect, false, 4403, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int backDrawable;
        int shareDrawable;
        int reportDrawable;
        // True gives dark icons and a visible live marker; false gives white icons and makes the
        // marker INVISIBLE, which keeps its space so the bar's layout does not shift between
        // styles.
        if (isShop) {
            backDrawable = R.mipmap.icon_live_black_back;
            shareDrawable = R.mipmap.item_share_black;
            reportDrawable = R.mipmap.item_report_black;
            liveView.setVisibility(VISIBLE);
        } else {
            backDrawable = R.mipmap.player_btn_back_white;
            shareDrawable = R.mipmap.item_share_white;
            reportDrawable = R.mipmap.item_report_white;
            liveView.setVisibility(INVISIBLE);
        }
        backButton.setImageResource(backDrawable);
        shareButton.setImageResource(shareDrawable);
        reportButton.setImageResource(reportDrawable);
    }

    public void setTitle(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 4404, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        titleText.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 4405, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ids are matched against the three buttons bound in bindListeners; any other view reaches
        // default and is ignored.
        switch (v.getId()) {
            case R.id.iv_item_back:
                // ActivityUtil resolves the hosting activity from the context; a null result or an
                // activity already finishing turns back into a no-op, so finish is never called
                // twice.
                Activity activity = ActivityUtil.getActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    return;
                }
                return;
            case R.id.iv_item_report:
                // Report and share are only forwarded; until setOnItemTitleInterface supplies a
                // listener these taps are dropped.
                if (itemTitleListener != null) {
                    itemTitleListener.onReportClick();
                    return;
                }
                return;
            case R.id.iv_item_share:
                if (itemTitleListener != null) {
                    itemTitleListener.onShareClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Replaces any earlier listener; passing null makes share and report taps do nothing.
     */
    public void setOnItemTitleInterface(OnItemTitleListener listener) {
        this.itemTitleListener = listener;
    }

    /**
     * Callback for the two actions this view does not handle itself, since back is handled inside
     * onClick.
     */
    public interface OnItemTitleListener {
        void onReportClick();

        void onShareClick();
    }
}
