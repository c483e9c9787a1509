/*
 * Builds a title bar from an inflated layout that holds a back icon, a middle title, and a right
 * area with a text and an icon. The two-argument constructor inflates the layout into this view
 * and looks up the child views. It then applies the CustomTitleBar attributes, whose visibility
 * value picks which right-side children show. Public setters later change the title, the click
 * handlers, and the visibility of the back icon and the right area. Each method first asks the
 * Robust PatchProxy whether a patch on quickRedirect handles the call, and returns early if it
 * does.
 */
package com.torbenia.wwdz.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

public class WwdzTitleBar extends RelativeLayout {

    /**
     * Robust hot-patch hook that is checked at the top of each method; when a patch handles the
     * call, the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private ConstraintLayout clTitle;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private LinearLayout llRight;
    private ImageView ivBack;

    public WwdzTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context,AttributeSet attrs){
        if(PatchProxy.proxy(new Object[]{context,attrs},this,quickRedirect,false,15800,new Class[]{Context.class,AttributeSet.class},void.class).isSupported){
            return;
        }
        // Inflating with this as the parent attaches the layout's views to the bar, so the lookups
        // below search inside it. The views must be found before applyStyleAttributes writes to
        // them.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_titlebar,this);
        clTitle = root.findViewById(R.id.cl_title);
        ivBack = root.findViewById(R.id.title_bar_iv_back);
        tvTitle = root.findViewById(R.id.title_bar_tv_mid);
        llRight = root.findViewById(R.id.title_bar_ll);
        tvRight = root.findViewById(R.id.title_bar_tv_right);
        ivRight = root.findViewById(R.id.title_bar_iv_right);
        applyStyleAttributes(context,attrs);
    }

    public void applyStyleAttributes(Context context, AttributeSet attrs) {
        if(PatchProxy.proxy(new Object[]{context, attrs},this,quickRedirect,false,15801,new Class[]{Context.class, AttributeSet.class},void.class).isSupported){
            return;
        }
        // Attributes are read by styleable index with fallbacks: a white background, the back
        // arrow icon, the red camera icon, and visibility type 13, which hides both right-side
        // views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);

        int backgroundId = typedArray.getResourceId(8, R.color.white);
        String midtitle = typedArray.getString(6);

        int  titleTextColor = typedArray.getColor(8,context.getResources().getColor(R.color.colorTitle));

        int leftIconId = typedArray.getResourceId(0, R.mipmap.btn_back);

        //右侧
        int  rightIconId = typedArray.getResourceId(2,R.mipmap.icon_red_camera);
        String rightText = typedArray.getString(3);
        int visibilityType = typedArray.getInt(9,13);

        int rightTextColor = typedArray.getInt(4,0);
        // The size is read in pixels and applied with COMPLEX_UNIT_PX below, so it is not scaled a
        // second time; without the attribute it is 0.
        int rightTextSize = typedArray.getDimensionPixelSize(5,0);

        int rightTextBackground = typedArray.getResourceId(1,R.color.white);

        clTitle.setBackgroundResource(backgroundId);
        ivBack.setImageResource(leftIconId);
        tvTitle.setText(midtitle);
        tvTitle.setTextColor(titleTextColor);
        tvRight.setBackgroundResource(rightTextBackground);
        tvRight.setText(rightText);
        tvRight.setTextColor(rightTextColor);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightTextSize);
        ivRight.setImageResource(rightIconId);

        // Right-side visibility is applied only after the text and icon have been filled in.
        updateRightViewVisibility(visibilityType);

        // Recycled last, after every read; the array must not be used after this call.
        typedArray.recycle();
    }

    /**
     * Maps the type onto the right text and icon: 10 shows only the text, 11 only the icon, 12
     * both, and 13 neither. Any other value leaves both as they were. The llRight container itself
     * is not touched here.
     */
    private void updateRightViewVisibility(int visibilityType) {
        if(PatchProxy.proxy(new Object[]{visibilityType},this,quickRedirect,false,15802,new Class[]{int.class},void.class).isSupported){
            return;
        }
        // 根据 visibilityMode 更新视图显示状态
        if (visibilityType == 10) {
            ivRight.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
        } else if (visibilityType == 11) {
            tvRight.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
        } else if (visibilityType == 12) {
            tvRight.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        } else if (visibilityType == 13) {
            tvRight.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        }
    }


    /**
     * 设置默认的点击返回事件
     * @param activity 需要传入Activity来进行关闭
     */
    public void setLeftIconCommonClickListener(final Activity activity){
        if(PatchProxy.proxy(new Object[]{activity},this,quickRedirect,false,15803,new Class[]{Activity.class},void.class).isSupported){
            return;
        }
        // A view keeps only one click listener, so this replaces any listener set through
        // setLeftIconOnClickListener, and the reverse is also true.
        ivBack.setOnClickListener(v-> {
            activity.finish();
        });
    }

    public void setLeftIconOnClickListener(OnClickListener listener){
        if(PatchProxy.proxy(new Object[]{listener},this,quickRedirect,false,15804,new Class[]{OnClickListener.class},void.class).isSupported){
            return;
        }
        ivBack.setOnClickListener(listener);
    }

    public void setRightIconOnClickListener(OnClickListener listener){
        if(PatchProxy.proxy(new Object[]{listener},this,quickRedirect,false,15805,new Class[]{OnClickListener.class},void.class).isSupported){
            return;
        }
        // The listener goes on the llRight container, not on ivRight itself.
        llRight.setOnClickListener(listener);
    }

    public void setRightLayoutVisible(boolean isVisible){
        if(PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)},this,quickRedirect,false,15806,new Class[]{boolean.class},void.class).isSupported){
            return;
        }
        // Shows or hides the whole right container on top of whatever the visibility type set on
        // its children. A hidden container hides both children even when type 12 showed them.
        if (isVisible) {
            if (llRight != null) {
                llRight.setVisibility(View.VISIBLE);
            }

        } else {
            if (llRight != null) {
                llRight.setVisibility(View.GONE);
            }
        }
    }

    public void setBackArrowVisiable(boolean isVisible){
        if(PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)},this,quickRedirect,false,15807,new Class[]{boolean.class},void.class).isSupported){
            return;
        }
        // Only hides the arrow; passing true leaves it unchanged, so this method never shows a
        // hidden arrow again.
        if (!isVisible) {
            ivBack.setVisibility(View.GONE);
        }
    }

    public void setTitle(CharSequence title){
        if(PatchProxy.proxy(new Object[]{title},this,quickRedirect,false,15808,new Class[]{CharSequence.class},void.class).isSupported){
            return;
        }
        // The title is set only when the view lookup succeeded.
        if(tvTitle != null){
            tvTitle.setText(title);
        }
    }

}
