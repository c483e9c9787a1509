/*
 * A sort bar with two tabs, comprehensive and price. onClick(View) turns a tab id into 100 or 300,
 * and the private onClick(int) updates colours, underlines, the price icon and sortValue, then
 * posts the value to a SortSelectedListener through getSelectedState. Comprehensive reports 4, and
 * price alternates 2 and 3 starting with 2, because priceAscending starts false and flips on each
 * price selection. The bar starts on comprehensive, so construction reports 4. Each method yields
 * to PatchProxy when its result is supported.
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

public class SearchListView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private TextView comprehensiveTab;
    private FrameLayout priceLayout;
    private TextView priceText;
    private View line1;
    private View line2;
    /**
     * Not reset by choosing comprehensive. For example: price reports 2, comprehensive 4, and
     * price again 3.
     */
    private boolean priceAscending;
    private int selectedType = 100;
    /**
     * Only 4, 2 or 3 are ever stored here.
     */
    private int sortValue = 4;
    private SearchListView.SortSelectedListener listener;

    public SearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public SearchListView(Context context) {
        super(context);
        this.initView();
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11245, new Class[0], Void.TYPE).isSupported) {
            View view = View.inflate(this.getContext(), R.layout.module_view_search_list, this);
            this.comprehensiveTab = (TextView) view.findViewById(R.id.tv_view_search_comprehensive);
            this.priceLayout = (FrameLayout) view.findViewById(R.id.fl_view_search_price);
            this.priceText = (TextView) view.findViewById(R.id.tv_view_search_price);
            this.line1 = view.findViewById(R.id.v_line1);
            this.line2 = view.findViewById(R.id.v_line2);
            this.comprehensiveTab.setOnClickListener(this);
            this.priceLayout.setOnClickListener(this);
            // Initial selection: sets icon_price1 and sortValue 4 and posts one report, while
            // priceAscending stays false.
            this.onClick(100);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11246, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                case R.id.fl_view_search_price:
                    // Price reacts to every tap because each tap reverses the direction.
                    // Comprehensive below only reacts when it is not already selected.
                    this.onClick(300);
                    break;
                case R.id.tv_view_search_comprehensive:
                    if (this.selectedType != 100) {
                        this.onClick(100);
                    }
            }

        }
    }

    /**
     * Any value other than 100 is treated as price.
     */
    private void onClick(int param) {
        if (!PatchProxy.proxy(new Object[]{param}, this, patchRedirect, false, 11247, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.selectedType = param;

            try {
                if (this.selectedType == 100) {
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.priceText.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    // Here line1 marks comprehensive and line2 marks price. INVISIBLE keeps the
                    // layout from shifting.
                    this.line1.setVisibility(View.VISIBLE);
                    this.line2.setVisibility(View.INVISIBLE);
                    // Puts the neutral icon_price1 on the price tab while comprehensive is chosen.
                    this.setRightImage(R.mipmap.icon_price1);
                    this.sortValue = 4;
                } else {
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.priceText.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.line1.setVisibility(View.INVISIBLE);
                    this.line2.setVisibility(View.VISIBLE);
                    // priceAscending false gives icon_price2 and 2; true gives icon_price3 and 3.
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
                // after construction still receives the initial 4.
                this.post(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11250, new Class[0], Void.TYPE).isSupported) {
                            if (SearchListView.this.listener != null) {
                                SearchListView.this.listener.getSelectedState(SearchListView.this.sortValue);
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
     * The bounds must be set first, because setCompoundDrawables uses them as given. The icon goes
     * right of priceText.
     */
    private void setRightImage(int redId) {
        if (!PatchProxy.proxy(new Object[]{redId}, this, patchRedirect, false, 11248, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Drawable drawable = this.getResources().getDrawable(redId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.priceText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Turns a colour resource id into a colour int through ContextCompat.
     */
    private int getColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, patchRedirect, false, 11249, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ContextCompat.getColor(this.getContext(), color);
        }
    }

    /**
     * Replaces any earlier listener. null simply stops reports.
     */
    public void setmOnSelectedState(SearchListView.SortSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The callback here is named getSelectedState, whereas SearchClassifyRbtView and
     * SearchShopView use onSortSelected.
     */
    public interface SortSelectedListener {
        void getSelectedState(int sortValue);
    }
}
