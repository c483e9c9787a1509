/*
 * The private onClick(int) is the one place that changes selectedType, sortValue and
 * priceAscending and restyles the tabs. onClick(View) turns tab ids into 100, 200 or 300, ignoring
 * a repeated tap on comprehensive or time but never on price. After every change the sort value is
 * posted to a SortSelectedListener through getSelectedState. Choosing time resets the price
 * direction, so the next price tap reports 2; choosing comprehensive keeps the direction. Each
 * method yields to PatchProxy when its result is supported.
 */
package com.torbenia.wwdz.ui.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;

/**
 * Three-tab sort bar that opens on price. 综合 (100) reports 0, the time tab (200) reports 1, and
 * price alternates 2 and 3 on repeated taps.
 */
public class SearchRbtView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private TextView comprehensiveTab;
    private TextView timeTab;
    private FrameLayout priceLayout;
    private TextView priceText;
    private View line1;
    private View line2;
    private View line3;
    /**
     * Starts false. The initial price selection in initView uses it and leaves it true, so the
     * user's first price tap reports 3.
     */
    private boolean priceAscending;
    /**
     * Replaced by 300 in initView before any click is handled.
     */
    private int selectedType = 100;
    /**
     * Holds the value last posted to the listener.
     */
    private int sortValue = 0;
    private SearchRbtView.SortSelectedListener listener;

    public SearchRbtView(Context context) {
        super(context);
        this.initView();
    }

    public SearchRbtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public SearchRbtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11251, new Class[0], Void.TYPE).isSupported) {
            // Inflates into this LinearLayout as root, so the views found below are its own
            // children.
            View view = View.inflate(this.getContext(), R.layout.module_view_search_brt, this);
            this.comprehensiveTab = (TextView) view.findViewById(R.id.tv_view_search_comprehensive);
            this.timeTab = (TextView) view.findViewById(R.id.tv_view_search_time);
            this.priceLayout = (FrameLayout) view.findViewById(R.id.fl_view_search_price);
            this.priceText = (TextView) view.findViewById(R.id.tv_view_search_price);
            this.line1 = view.findViewById(R.id.v_line1);
            this.line2 = view.findViewById(R.id.v_line2);
            this.line3 = view.findViewById(R.id.v_line3);
            this.comprehensiveTab.setOnClickListener(this);
            this.timeTab.setOnClickListener(this);
            this.priceLayout.setOnClickListener(this);
            // Reports 2 once the posted runnable runs.
            this.onClick(300);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11252, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                // Price reacts to every tap, because each tap reverses the direction.
                case R.id.fl_view_search_price:
                    this.onClick(300);
                    break;
                case R.id.tv_view_search_comprehensive:
                    if (this.selectedType != 100) {
                        this.onClick(100);
                    }
                    break;
                case R.id.tv_view_search_time:
                    if (this.selectedType != 200) {
                        this.onClick(200);
                    }
            }

        }
    }

    /**
     * Trace from construction: 2, then price 3, time 1 (direction reset), price 2, comprehensive
     * 0, price 3.
     */
    private void onClick(int param) {
        if (!PatchProxy.proxy(new Object[]{param}, this, patchRedirect, false, 11253, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.selectedType = param;

            try {
                if (this.selectedType == 100) {
                    // 综合 reports 0 and line3 marks it.
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.timeTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.priceText.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.line1.setVisibility(View.INVISIBLE);
                    this.line2.setVisibility(View.INVISIBLE);
                    this.line3.setVisibility(View.VISIBLE);
                    // Choosing comprehensive resets the price arrow to icon_price1 but keeps
                    // priceAscending.
                    this.setRightImage(R.mipmap.icon_price1);
                    this.sortValue = 0;
                } else if (this.selectedType == 200) {
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.timeTab.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.priceText.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    // In this bar line2 marks time and line1 marks price. Hidden lines keep their
                    // space.
                    this.line1.setVisibility(View.INVISIBLE);
                    this.line2.setVisibility(View.VISIBLE);
                    this.line3.setVisibility(View.INVISIBLE);
                    this.setRightImage(R.mipmap.icon_price1);
                    this.sortValue = 1;
                    // After this reset, the next price selection starts again with icon_price2 and
                    // 2.
                    this.priceAscending = false;
                } else {
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.timeTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.priceText.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.line1.setVisibility(View.VISIBLE);
                    this.line2.setVisibility(View.INVISIBLE);
                    this.line3.setVisibility(View.INVISIBLE);
                    // false gives icon_price2 and 2; true gives icon_price3 and 3.
                    if (this.priceAscending) {
                        this.setRightImage(R.mipmap.icon_price3);
                        this.sortValue = 3;
                    } else {
                        this.setRightImage(R.mipmap.icon_price2);
                        this.sortValue = 2;
                    }

                    this.priceAscending = !this.priceAscending;
                }

                // listener and sortValue are read when the runnable runs. A listener set just
                // after construction still receives the initial 2, and selections made before it
                // runs both report the later value.
                this.post(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11256, new Class[0], Void.TYPE).isSupported) {
                            if (SearchRbtView.this.listener != null) {
                                SearchRbtView.this.listener.getSelectedState(SearchRbtView.this.sortValue);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions are logged with a fixed message and swallowed. Nothing is posted if
                // one is thrown before post.
                LogUtil.log("SearchRbtView--> 异常啦");
            }

        }
    }

    /**
     * setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
     * size first. The icon is placed right of priceText.
     */
    private void setRightImage(int redId) {
        if (!PatchProxy.proxy(new Object[]{redId}, this, patchRedirect, false, 11254, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Drawable drawable = this.getResources().getDrawable(redId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.priceText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Turns a colour resource id into a colour int through ContextCompat.
     */
    private int getColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, patchRedirect, false, 11255, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ContextCompat.getColor(this.getContext(), color);
        }
    }

    /**
     * Replaces any earlier listener. null stops reports.
     */
    public void setmOnSelectedState(SearchRbtView.SortSelectedListener listener) {
        this.listener = listener;
    }

    public interface SortSelectedListener {
        /**
         * Receives 0, 1, 2 or 3.
         */
        void getSelectedState(int sortValue);
    }
}
