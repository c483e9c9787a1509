/*
 * A sort bar with two tabs, comprehensive and price, that reports 4 or 8 to a
 * SortSelectedListener. onClick(View) calls the private onClick(int) with 100 for the
 * comprehensive text, only when it is not selected, and with 300 for the price text on every tap.
 * onClick(int) recolours both tabs, swaps the underline and posts sortValue. There is no direction
 * toggle, so price always reports 8. Construction selects comprehensive, reporting 4. Each method
 * hands its call to PatchProxy first and skips its body when the result is supported.
 */
package com.torbenia.wwdz.ui.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;

public class SearchShopView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private TextView comprehensiveTab;
    private TextView priceText;
    private View line1;
    private View line2;
    private int selectedType = 100;
    /**
     * 4 for comprehensive, 8 for price. 8 is also the orderType for which
     * SearchResultFragment.requestData leaves out categoryId and orderType.
     */
    private int sortValue = 4;
    private SearchShopView.SortSelectedListener listener;

    public SearchShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public SearchShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11257, new Class[0], Void.TYPE).isSupported) {
            View view = View.inflate(this.getContext(), R.layout.module_view_search_shop, this);
            this.comprehensiveTab = (TextView) view.findViewById(R.id.tv_view_search_comprehensive);
            this.priceText = (TextView) view.findViewById(R.id.tv_view_search_price);
            this.line1 = view.findViewById(R.id.v_line1);
            this.line2 = view.findViewById(R.id.v_line2);
            this.comprehensiveTab.setOnClickListener(this);
            // Here the price TextView takes the clicks itself, rather than a FrameLayout around it
            // as in the other bars of this package.
            this.priceText.setOnClickListener(this);
            // Initial selection: sets sortValue 4 and posts it once the queue runs.
            this.onClick(100);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11258, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                case R.id.tv_view_search_comprehensive:
                    if (this.selectedType != 100) {
                        this.onClick(100);
                    }
                    break;
                case R.id.tv_view_search_price:
                    // A repeated tap on price is not filtered, so each tap posts 8 again.
                    this.onClick(300);
            }

        }
    }

    /**
     * Any value other than 100 is treated as price.
     */
    private void onClick(int param) {
        if (!PatchProxy.proxy(new Object[]{param}, this, patchRedirect, false, 11259, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.selectedType = param;

            try {
                if (this.selectedType == 100) {
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.priceText.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    // line1 marks comprehensive and line2 marks price. INVISIBLE keeps the hidden
                    // line's space.
                    this.line1.setVisibility(View.VISIBLE);
                    this.line2.setVisibility(View.INVISIBLE);
                    // Unlike the other bars, neither branch changes the price icon.
                    this.sortValue = 4;
                } else {
                    this.comprehensiveTab.setTextColor(this.getColor(R.color.color_ff9b9b9b));
                    this.priceText.setTextColor(this.getColor(R.color.color_FFED4E44));
                    this.line1.setVisibility(View.INVISIBLE);
                    this.line2.setVisibility(View.VISIBLE);
                    this.sortValue = 8;
                }

                // listener and sortValue are read when the runnable runs. A listener set just
                // after construction still receives the initial 4.
                this.post(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11262, new Class[0], Void.TYPE).isSupported) {
                            if (SearchShopView.this.listener != null) {
                                SearchShopView.this.listener.onSortSelected(SearchShopView.this.sortValue);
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
     * Sets an icon right of priceText at its minimum size. setCompoundDrawables needs the bounds
     * set first.
     */
    private void setRightImage(int redId) {
        if (!PatchProxy.proxy(new Object[]{redId}, this, patchRedirect, false, 11260, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Drawable drawable = this.getResources().getDrawable(redId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.priceText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Turns a colour resource id into a colour int through ContextCompat.
     */
    private int getColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, patchRedirect, false, 11261, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ContextCompat.getColor(this.getContext(), color);
        }
    }

    /**
     * Replaces any earlier listener. null stops reports, as the runnable checks for it.
     */
    public void setmOnSelectedState(SearchShopView.SortSelectedListener listener) {
        this.listener = listener;
    }

    public interface SortSelectedListener {
        void onSortSelected(int sortValue);
    }
}
