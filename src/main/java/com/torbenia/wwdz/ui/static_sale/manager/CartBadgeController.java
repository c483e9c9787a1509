/*
 * Shows a cart count on a bound TextView and hides it for zero or less. It skips redrawing when
 * the count equals lastCount, which callers update after each setCount.
 */
package com.torbenia.wwdz.ui.static_sale.manager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.util.ViewUtil;

public class CartBadgeController {
    private TextView badgeText;

    int lastCount;

    public CartBadgeController(Context context) {
    }

    final void setCount(int count) {
        if (badgeText == null) {
            return;
        }

        if (count<=0) {
            hide();
        } else if (lastCount!=count) {
            String countInfo = String.valueOf(count);
            // Above 99 the text becomes "99+" with 3 dp side padding; for example 150 shows "99+",
            // while 42 shows "42" with no padding.
            if (count > 99) {
                countInfo = "99+";
            }

            if (count > 99) {
                int p = ViewUtil.dpToPx(3.0F);
                badgeText.setPadding(p,0,p,0);
            } else {
                badgeText.setPadding(0,0,0,0);
            }

            badgeText.setText(countInfo);
            badgeText.setVisibility(View.VISIBLE);
        }
    }

    public void bindView(TextView tv) {
        badgeText = tv;
        // Resetting to 0 makes the next positive count always render on the newly bound view.
        lastCount = 0;
        hide();
    }

    public void hide() {
        if (badgeText == null) {
            return;
        }
        badgeText.setVisibility(View.GONE);
    }

}
