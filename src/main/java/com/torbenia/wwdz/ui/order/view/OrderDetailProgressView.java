/*
 * Draws a three-step order progress bar from three icons, two connecting lines and three labels,
 * and recolors all of them for a given step number. setData uses the regular icon set and the
 * labels from the layout. setOfficeData swaps in another icon set, a background on the root view
 * and fixed labels. Both hide the whole view for null or for any value other than 1, 2 or 3. Each
 * call repaints every icon, line and label color, but setData never restores the labels or
 * background that setOfficeData set.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

public class OrderDetailProgressView extends RelativeLayout {
    /**
     * Static hook read by each patch-proxy check; a patch that handles the call makes the method
     * return before its body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Only setOfficeData uses this reference, to give the root its background.
     */
    private View rootView;

    private ImageView progressIcon0;
    private ImageView progressIcon1;
    private ImageView progressIcon2;
    private View progressLine0;
    private View progressLine1;
    private TextView progressText0;
    private TextView progressText1;
    private TextView progressText2;

    public OrderDetailProgressView(Context context) {
        this(context, null);
    }

    public OrderDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,9900,new Class[0],Void.TYPE).isSupported) return;
        // Inflating with this view as root attaches the layout as its child, so the findViewById
        // calls in bindViews search it; bindViews must follow the inflate.
        inflate(getContext(), R.layout.order_detail_progress_view, this);

        bindViews();
    }

    private void bindViews() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,9901,new Class[0],Void.TYPE).isSupported) return;
        rootView = findViewById(R.id.root);
        progressIcon0 = (ImageView)findViewById(R.id.order_progress_icon_0);
        progressIcon1 = (ImageView)findViewById(R.id.order_progress_icon_1);
        progressIcon2 = (ImageView)findViewById(R.id.order_progress_icon_2);
        progressLine0 = findViewById(R.id.order_progress_line_0);
        progressLine1 = findViewById(R.id.order_progress_line_1);

        progressText0 = (TextView)findViewById(R.id.order_progress_text_0);
        progressText1 = (TextView)findViewById(R.id.order_progress_text_1);
        progressText2 = (TextView)findViewById(R.id.order_progress_text_2);
    }

    /**
     * state is boxed so a missing value can arrive as null; that case returns before the switch,
     * which would otherwise throw on unboxing.
     */
    public void setData(Integer state) {
        if(PatchProxy.proxy(new Object[]{state},this,patchRedirect,false,9903,new Class[]{Integer.class},Void.TYPE).isSupported) return;
        if(null == state) {
            setVisibility(GONE);
            return;
        }
        // state N highlights the first N steps
        switch (state) {
            // Example: state 1 gives icon 0 the red image and label 0 the dark text color, while
            // both lines keep the unlit color and labels 1 and 2 get the muted color.
            case 1:
                progressIcon0.setImageResource(R.mipmap.order_press_icon_red);
                progressIcon1.setImageResource(R.mipmap.order_press_icon_gray);
                progressIcon2.setImageResource(R.mipmap.order_press_icon_gray);
                progressLine0.setBackgroundColor(Color.parseColor("#FFEDEDED"));
                progressLine1.setBackgroundColor(Color.parseColor("#FFEDEDED"));
                progressText0.setTextColor(Color.parseColor("#FF000000"));
                progressText1.setTextColor(Color.parseColor("#FF9B9B9B"));
                progressText2.setTextColor(Color.parseColor("#FF9B9B9B"));
                // Each case ends by making the view visible again, so a view hidden by an earlier
                // null or unknown state comes back.
                setVisibility(VISIBLE);
                break;

            case 2:
                progressIcon0.setImageResource(R.mipmap.order_press_icon_red);
                progressIcon1.setImageResource(R.mipmap.order_press_icon_red);
                progressIcon2.setImageResource(R.mipmap.order_press_icon_gray);
                progressLine0.setBackgroundColor(Color.parseColor("#FFF55B5B"));
                progressLine1.setBackgroundColor(Color.parseColor("#FFEDEDED"));
                progressText0.setTextColor(Color.parseColor("#FF000000"));
                progressText1.setTextColor(Color.parseColor("#FF000000"));
                progressText2.setTextColor(Color.parseColor("#FF9B9B9B"));
                setVisibility(VISIBLE);
                break;

            case 3:
                // State 3 lights everything: all icons red, both lines lit and all labels dark.
                progressIcon0.setImageResource(R.mipmap.order_press_icon_red);
                progressIcon1.setImageResource(R.mipmap.order_press_icon_red);
                progressIcon2.setImageResource(R.mipmap.order_press_icon_red);
                progressLine0.setBackgroundColor(Color.parseColor("#FFF55B5B"));
                progressLine1.setBackgroundColor(Color.parseColor("#FFF55B5B"));
                progressText0.setTextColor(Color.parseColor("#FF000000"));
                progressText1.setTextColor(Color.parseColor("#FF000000"));
                progressText2.setTextColor(Color.parseColor("#FF000000"));
                setVisibility(VISIBLE);
                break;

            // Values such as 0, 4 or negatives fall here and hide the whole bar, leaving the last
            // colors in place underneath.
            default:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Same step rule as setData, with the other icon set; unlit lines here take a different color
     * from setData's, while lit lines share the same color.
     */
    public void setOfficeData(Integer state) {
        if(PatchProxy.proxy(new Object[]{state},this,patchRedirect,false,9904,new Class[]{Integer.class},Void.TYPE).isSupported) return;

        if(null == state) {
            setVisibility(GONE);
            return;
        }

        // The labels are replaced for any non-null state, even one that the switch then hides, and
        // setData never changes them back.
        progressText0.setText("商品中转");
        progressText1.setText("平台验货");
        progressText2.setText("买家收货");

        // The root background persists after this call; setData does not reset it, so a view
        // reused for both modes keeps this background.
        rootView.setBackgroundResource(R.mipmap.icon_order_state_office_identify_bg);
        switch (state) {
            case 1:
                progressIcon0.setImageResource(R.mipmap.icon_order_office_red_bg);
                progressIcon1.setImageResource(R.mipmap.icon_order_office_white_bg);
                progressIcon2.setImageResource(R.mipmap.icon_order_office_white_bg);
                progressLine0.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                progressLine1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                progressText0.setTextColor(Color.parseColor("#FF000000"));
                progressText1.setTextColor(Color.parseColor("#FF9B9B9B"));
                progressText2.setTextColor(Color.parseColor("#FF9B9B9B"));
                setVisibility(VISIBLE);
                // Each case writes its own step's label again after the colors, and the text is
                // the same as the value set before the switch.
                progressText0.setText("商品中转");
                break;

            case 2:
                progressIcon0.setImageResource(R.mipmap.icon_order_office_red_bg);
                progressIcon1.setImageResource(R.mipmap.icon_order_office_red_bg);
                progressIcon2.setImageResource(R.mipmap.icon_order_office_white_bg);
                progressLine0.setBackgroundColor(Color.parseColor("#FFF55B5B"));
                progressLine1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                progressText0.setTextColor(Color.parseColor("#FF000000"));
                progressText1.setTextColor(Color.parseColor("#FF000000"));
                progressText2.setTextColor(Color.parseColor("#FF9B9B9B"));
                setVisibility(VISIBLE);
                progressText1.setText("平台验货");
                break;

            case 3:
                progressIcon0.setImageResource(R.mipmap.icon_order_office_red_bg);
                progressIcon1.setImageResource(R.mipmap.icon_order_office_red_bg);
                progressIcon2.setImageResource(R.mipmap.icon_order_office_red_bg);
                progressLine0.setBackgroundColor(Color.parseColor("#FFF55B5B"));
                progressLine1.setBackgroundColor(Color.parseColor("#FFF55B5B"));
                progressText0.setTextColor(Color.parseColor("#FF000000"));
                progressText1.setTextColor(Color.parseColor("#FF000000"));
                progressText2.setTextColor(Color.parseColor("#FF000000"));
                setVisibility(VISIBLE);
                progressText2.setText("买家收货");
                break;

            default:
                setVisibility(GONE);
                break;
        }
    }
}
