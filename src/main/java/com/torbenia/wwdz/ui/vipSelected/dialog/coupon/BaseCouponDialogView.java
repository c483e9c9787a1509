/*
 * Base for coupon dialog views. On construction it inflates the subclass's layout into itself,
 * binds views with ButterKnife and then calls initView, so getLayoutId and initView run before the
 * subclass constructor body. Subclasses post delayed work to the shared main-thread handler, which
 * is cleared when the view detaches, and they report closing through the listener.
 */
package com.torbenia.wwdz.ui.vipSelected.dialog.coupon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.vipSelected.model.VIPObtainCouponModel;
import com.torbenia.wwdz.util.ViewUtil;

/**
 会员优惠券dialog基类
 */
public abstract class BaseCouponDialogView extends ConstraintLayout {

    /**
     * Screen width divided by 375dp in pixels. For example, a 1080px screen at density 3 (375dp =
     * 1125px) gives 0.96. This is static, so it is computed once.
     */
    protected static float screenScale = (float) ViewUtil.getScreenWidth() / (float) ViewUtil.dpToPx(375.0F);
    /**
     * Length of one frame at 24 frames per second, about 41.67 ms; subclass delays are written as
     * frame counts times this value.
     */
    protected static float frameDuration = 1000.0f / 24.0f;

    protected Handler handler = new Handler(Looper.getMainLooper());
    protected OnDialogCloseListener closeListener;

    public BaseCouponDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCouponDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void dispatchClose() {
        if (closeListener != null) {
            closeListener.onDialogClose(-1);
        }
    }

    /**
     * Views must be inflated before ButterKnife binds them, and bound before initView, so
     * subclasses can use their fields there.
     */
    protected void init() {
        ViewGroup.inflate(getContext(), getLayoutId(), this);
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public abstract void setData(VIPObtainCouponModel couponModel);

    public void setDialogCloseClickListener(OnDialogCloseListener onDialogCloseClickListener) {
        this.closeListener = onDialogCloseClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending runnable, so delayed animation steps do not run on a detached view.
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnDialogCloseListener {
        void onDialogClose(int type);//0=立即使用 1=倒计时结束 -1=关闭或加载失败
    }
}
