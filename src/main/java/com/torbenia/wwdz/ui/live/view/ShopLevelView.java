/*
 * Shows a shop level as a row of small icons in the inflated ll_shop_level container. setShopLevel
 * clears the row and adds one 17 x 13 dp ImageView per step within the level's tier, so the icon
 * count restarts at each tier.
 */
package com.torbenia.wwdz.ui.live.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

public class ShopLevelView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout container;

    public ShopLevelView(Context context) {
        this(context, null);
    }

    public ShopLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8452, new Class[0], void.class).isSupported) {
            return;
        }
        // container stays null if the PatchProxy check returns early; the guards in setShopLevel
        // then skip adding icons.
        this.container = (LinearLayout) View.inflate(getContext(), R.layout.module_live_view_shop_level, this).findViewById(R.id.ll_shop_level);
    }

    /**
     * Can be called repeatedly, since each call replaces the previous icons.
     */
    public void setShopLevel(int shopLevel) {
        if (PatchProxy.proxy(new Object[]{new Integer(shopLevel)}, this, patchRedirect, false, 8453, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        LinearLayout linearLayout = this.container;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        // One LayoutParams object is shared by every icon in the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils2.dp2px(17.0f), ScreenUtils2.dp2px(13.0f));
        // levels 1-5 show stars, 6-10 crowns, above that gold crowns
        if (shopLevel < 6) {
            for (int i = 1; i <= shopLevel; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(lp);
                imageView.setImageResource(R.mipmap.ic_shop_level);
                if (this.container != null) {
                    this.container.addView(imageView);
                }
            }
        } else if (shopLevel < 11) {
            for (int i = 1; i <= shopLevel - 5; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(lp);
                imageView.setImageResource(R.mipmap.ic_shop_crown);
                if (this.container != null) {
                    this.container.addView(imageView);
                }
            }
        } else {
            for (int i = 1; i <= shopLevel - 10; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(lp);
                imageView.setImageResource(R.mipmap.ic_shop_gold_crown);
                if (this.container != null) {
                    this.container.addView(imageView);
                }
            }
        }
    }
}
