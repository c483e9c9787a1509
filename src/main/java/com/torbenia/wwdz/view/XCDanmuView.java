/*
 * Scrolls bullet-comment chips right to left across the screen in two alternating rows.
 * addDanmuItem builds each chip (an icon followed by a text in a horizontal LinearLayout), adds it
 * to this layout, and stores it in danmuViews at a given position. onLayout parks every such child
 * just past the right edge. Sending the handler a message whose what is a list position animates
 * that chip across the screen. Unless it is the last position, a fresh copy with the same text
 * goes into its slot, so the same position can be sent again. Each finished chip is removed from
 * the layout when its animation ends.
 */
package com.torbenia.wwdz.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间弹幕
 */
public class XCDanmuView extends RelativeLayout {

    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    /**
     * Chips indexed by position. The handler reads and replaces entries here; the list is created
     * in initDanmu, so it exists from construction on.
     */
    private List<View> danmuViews;
    private String[] danmuTexts;

    /**
     * 是否正在轮播
     */
    private boolean isDanmuActive = false;
    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * messages are handled and animations started on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if(PatchProxy.proxy(new Object[]{msg},this,quickRedirect,false,15820,new Class[]{Message.class},void.class).isSupported){
                return;
            }
            super.handleMessage(msg);
            // msg.what is used as an index into danmuViews, so it must hold that position. Any
            // exception, such as an index out of range, is caught and ignored.
            try {
                final int position = msg.what;
                final View danmuView = danmuViews.get(position);
                // Moves the chip left by the screen width plus its own width, so from its parked x
                // of screenWidth it ends just off the left edge. For example, with screenWidth
                // 1080 and a 200 px chip, it moves 1280 px in 5 seconds at constant speed.
                ViewPropertyAnimator animation = danmuViews.get(msg.what).animate()
                        .translationXBy(-(screenWidth + danmuViews.get(msg.what).getWidth()));
                animation.setDuration(5000);
                animation.setInterpolator(new LinearInterpolator());
                // The slot is refilled before the chip moves, using a new chip built from the text
                // at child index 1, which is the TextView added after the icon. The old chip stays
                // reachable through danmuView so it can be removed later. The last position is
                // never refilled, so it plays once.
                if (position != danmuViews.size() - 1) {
                    addDanmuItem(position, ((TextView) ((LinearLayout) danmuView).getChildAt(1)).getText().toString(), true);
                }
                LogUtil.log("当前第几个"+position+",size="+danmuViews.size());
                //动画结束监听
                animation.setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect quickRedirect;
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(PatchProxy.proxy(new Object[]{animation},this,quickRedirect,false,15821,new Class[]{Animator.class},void.class).isSupported){
                            return;
                        }
                        // 动画播完了，才要移除view
                        XCDanmuView.this.removeView(danmuView);
                        animation.cancel();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                });
                animation.start();
            } catch (Exception e) {
            }

        }
    };

    public XCDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDanmu();
    }

    public XCDanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initDanmu(){

        if(PatchProxy.proxy(new Object[]{},this,quickRedirect,false,15810,new Class[]{},void.class).isSupported){
            return;
        }
        // Read once here, so later changes of screen width are not picked up.
        screenWidth = getScreenWidth();
        danmuViews = new ArrayList<>();

    }

    /**
     * With isNotify true, the new chip replaces the entry at position, which must already exist.
     * Otherwise it is inserted there, shifting later entries back.
     */
    public void addDanmuItem(int position, String text, boolean isNotify) {
        if(PatchProxy.proxy(new Object[]{position, text, new Byte(isNotify ? (byte) 1 : (byte) 0)},this,quickRedirect,false,15812,new Class[]{int.class,String.class,boolean.class},void.class).isSupported){
            return;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        TextView tvDanmu=new TextView(context);
        ImageView icon=new ImageView(context);
        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layParamsIcon = new RelativeLayout.LayoutParams(ScreenUtils2.dp2px(14),
                ScreenUtils2.dp2px(14));

        //样式
        tvDanmu.setTextColor(Color.WHITE);
        //弹幕
        tvDanmu.setTextSize(10);

        tvDanmu.setText(text);
        tvDanmu.setLayoutParams(layParams2);
        tvDanmu.setPadding(10, 0, 0, 0);
        icon.setImageResource(R.mipmap.icon_tool);
        icon.setLayoutParams(layParamsIcon);

        // 奇偶条目分两行显示
        if (danmuViews.size() % 2 == 0) {
            layParams.topMargin = ScreenUtils2.dp2px(30);
        } else {
            layParams.topMargin = ScreenUtils2.dp2px(60);
        }
        linearLayout.setPadding(ScreenUtils2.dp2px(3), ScreenUtils2.dp2px(2), ScreenUtils2.dp2px(10), ScreenUtils2.dp2px(2));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.drawable.module_live_notice_share_bg);

        linearLayout.setLayoutParams(layParams);
        linearLayout.addView(icon);
        linearLayout.addView(tvDanmu);
        // The chip is added to the layout before it is stored in the list. Its leftMargin stays 0,
        // which is what onLayout uses to park it.
        addView(linearLayout);
        if (isNotify) {
            danmuViews.set(position, linearLayout);
        } else {
            danmuViews.add(position, linearLayout);
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if(PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b},this,quickRedirect,false,15817,new Class[]{boolean.class,int.class,int.class,int.class,int.class},void.class).isSupported){
            return;
        }
        // Runs on every layout pass, after the normal RelativeLayout placement has been done.
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Every child is cast to RelativeLayout.LayoutParams, so all children must carry that
            // type.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Children with no positive left margin, which includes every chip built by
            // addDanmuItem, get their left edge at screenWidth, just past the right edge, at their
            // row's top margin. Translation is applied on top of this layout position, so the
            // handler's animation still carries them across.
            if (params.leftMargin <= 0) {
                //每个view直接初始化位置都是屏幕边缘
                view.layout(screenWidth, params.topMargin, screenWidth + view.getMeasuredWidth(), params.topMargin + view.getMeasuredHeight());
            }
        }
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,quickRedirect,false,15819,new Class[]{},int.class);
        if(result.isSupported){
            return (Integer) result.result;
        }

        // Reads the default display's metrics and returns its width in pixels.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
