/*
 * Provides a search bar that shows one hint text and has a background layer. Its alpha can be tied
 * to a scroll offset or set directly.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

import java.util.List;

public class VIPSelectedSearchView extends FrameLayout {

    @BindView(R.id.views_flipper)
    TextView viewsFlipper;

    @BindView(R.id.view_background)
    View viewBackground;

    public VIPSelectedSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public VIPSelectedSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // The layout is inflated without attaching, bound, and then added as the only child. The
        // background starts fully opaque.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_selected_search,this,false);
        ButterKnife.bind(this,view);

        setViewBackgroundAlpha(1);

        addView(view);

    }

    public void updateBackgroundAlpha(int offset, int height) {
        if (viewBackground != null) {
            // The alpha is the offset's size divided by the height. For example, an offset of -60
            // with a height of 200 gives 0.3. Double division means a height of 0 gives no
            // exception.
            double percent = Math.abs(offset) / (double) height;
            viewBackground.setAlpha((float) (percent));

        }

    }

    public void setFlipperText(List<String> list){
        try {
            // Only the first entry is shown. A null or empty list throws here, and the exception
            // is printed, leaving the text unchanged.
            viewsFlipper.setText(list.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTintColor(@ColorInt int color) {
        try {
            viewsFlipper.setTextColor(color);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The alpha is an int, so in practice it is 0 for hidden or 1 for opaque.
     */
    public void setViewBackgroundAlpha(int alpha) {
        if (viewBackground != null) {
            viewBackground.setAlpha(alpha);
        }
    }

}
