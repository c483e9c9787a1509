/*
 * A sort bar with three tabs (comprehensive, time and price) that colours the chosen tab, shows
 * one underline and reports an integer sort value to a SortSelectedListener. onClick(View) turns a
 * tab id into 100, 200 or 300 and calls the private onClick(int), which alone changes
 * selectedType, sortValue and the priceAscending toggle. Comprehensive reports 0, time reports 1,
 * and price alternates between 2 and 3. The bar starts on price, so construction already reports 2
 * and leaves priceAscending true. Each method yields to PatchProxy when its result is supported.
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

public class SearchClassifyRbtView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private TextView comprehensiveTab;
    private TextView timeTab;
    private FrameLayout priceLayout;
    private TextView priceText;
    private View line1;
    private View line2;
    private View line3;
    /**
     * Flips on every price selection. false gives icon_price2 and 2, true gives icon_price3 and 3.
     * The other tabs leave it alone, so coming back to price continues the alternation.
     */
    private boolean priceAscending;
    /**
     * Overwritten with 300 by the first onClick call in initView, before any user tap is handled.
     */
    private int selectedType = 100;
    /**
     * The value posted to the listener: 0 comprehensive, 1 time, 2 or 3 price.
     */
    private int sortValue = 0;
    private SortSelectedListener listener;

    public SearchClassifyRbtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchClassifyRbtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11233, new Class[0], Void.TYPE).isSupported) {
            // Inflates into this LinearLayout as root, so the views found below are its own
            // children.
            View view = View.inflate(this.getContext(), R.layout.module_view_search_classify_brt, this);
            this.comprehensiveTab = (TextView) view.findViewById(R.id.tv_view_search_classify_comprehensive);
            this.timeTab = (TextView) view.findViewById(R.id.tv_view_search_classify_time);
            this.priceLayout = (FrameLayout) view.findViewById(R.id.fl_view_search_classify_price);
            this.priceText = (TextView) view.findViewById(R.id.tv_view_search_classify_price);
            this.line1 = view.findViewById(R.id.v_line1);
            this.line2 = view.findViewById(R.id.v_line2);
            this.line3 = view.findViewById(R.id.v_line3);
            this.comprehensiveTab.setOnClickListener(this);
            this.timeTab.setOnClickListener(this);
            this.priceLayout.setOnClickListener(this);
            // Initial price selection: priceAscending is false, so this sets icon_price2 and
            // sortValue 2, then flips priceAscending to true.
            this.onClick(300);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11234, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                // Price reacts to every tap, even when already selected, because each tap reverses
                // the direction.
                case R.id.fl_view_search_classify_price:
                    this.onClick(300);
                    break;
                case R.id.tv_view_search_classify_comprehensive:
                    // A repeated tap on the selected comprehensive or time tab is ignored, so no
                    // duplicate value is posted.
                    if (this.selectedType != 100) {
                        this.onClick(100);
                    }
                    break;
                case R.id.tv_view_search_classify_time:
                    if (this.selectedType != 200) {
                        this.onClick(200);
                    }
            }

        }
    }

    /**
     * Any value other than 100 or 200 is treated as price. Trace from construction: tapping price
     * reports 3, then comprehensive reports 0, then price reports 2, because priceAscending was
     * left false.
     */
    private void onClick(int param) {
        if (!PatchProxy.proxy(new Object[]{param}, this, patchRedirect, false, 11235, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.selectedType = param;

            try {
                if (this.selectedType == 100) {
                    // In each branch the chosen tab gets color_FFED4E44 and the other two get
                    // color_ff9b9b9b.
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.timeTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.priceText.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    // Hidden lines keep their space so the tabs do not shift. Here 100 shows line2,
                    // 200 line3 and 300 line1.
                    this.line3.setVisibility(View.INVISIBLE);
                    this.line1.setVisibility(View.INVISIBLE);
                    this.line2.setVisibility(View.VISIBLE);
                    // Choosing a non-price tab resets the price arrow to icon_price1.
                    this.setRightImage(R.mipmap.icon_price1);
                    this.sortValue = 0;
                } else if (this.selectedType == 200) {
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.timeTab.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.priceText.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.line3.setVisibility(View.VISIBLE);
                    this.line1.setVisibility(View.INVISIBLE);
                    this.line2.setVisibility(View.INVISIBLE);
                    this.setRightImage(R.mipmap.icon_price1);
                    this.sortValue = 1;
                } else {
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.timeTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.priceText.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.line3.setVisibility(View.INVISIBLE);
                    this.line1.setVisibility(View.VISIBLE);
                    this.line2.setVisibility(View.INVISIBLE);
                    if (this.priceAscending) {
                        this.setRightImage(R.mipmap.icon_price3);
                        this.sortValue = 3;
                    } else {
                        this.setRightImage(R.mipmap.icon_price2);
                        this.sortValue = 2;
                    }

                    this.priceAscending = !this.priceAscending;
                }

                // The runnable reads listener and sortValue when it runs, not when it is posted. A
                // listener set right after construction therefore still gets the initial value,
                // and two selections made before the queue runs both report the later value.
                this.post(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11238, new Class[0], Void.TYPE).isSupported) {
                            if (SearchClassifyRbtView.this.listener != null) {
                                SearchClassifyRbtView.this.listener.onSortSelected(SearchClassifyRbtView.this.sortValue);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // An exception in any step above is logged with a fixed message and swallowed. If
                // it is thrown before post, that selection is never reported.
                LogUtil.log("SearchRbtView--> 异常啦");
            }

        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so these are set to its minimum
     * size first. The icon is placed right of priceText and replaces the previous one.
     */
    private void setRightImage(int redId) {
        if (!PatchProxy.proxy(new Object[]{redId}, this, patchRedirect, false, 11236, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Drawable drawable = this.getResources().getDrawable(redId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.priceText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Turns a colour resource id into a colour int through ContextCompat.
     */
    private int getColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, patchRedirect, false, 11237, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ContextCompat.getColor(this.getContext(), color);
        }
    }

    /**
     * Replaces any earlier listener. null stops reports, since the runnable checks for it.
     */
    public void setmOnSelectedState(SortSelectedListener listener) {
        this.listener = listener;
    }

    public interface SortSelectedListener {
        void onSortSelected(int sortValue);
    }
}
