/*
 * A round capture button that turns touches into photo taps or timed video recordings for a
 * ShootListener. The first touch requests the permissions from getPermissionList. Only once
 * permissionState is 2 are events passed to setTouchEvent. A press sets state 2 and, when video is
 * allowed, posts StartRecordTask after 500 ms. That task moves to state 4 and starts RecordTimer,
 * whose ticks update sweepAngle for the arc drawn in onDraw. Releasing before the task runs counts
 * as a photo tap, and releasing during recording reports onRecordFinish. setDurations must be
 * called first, because it sets state to 1 and creates the task and timer.
 */
package com.torbenia.wwdz.android.mediaselect.view;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.android.mediaselect.permission.PermissionHelper;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionUtils;
import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

/**
 * 录制按钮
 */
public class WwdzShootView extends View {

    // ======== 尺寸 ========
    private float ringWidth = 14f;
    private float ringGap = 20f;
    /**
     * Recomputed in onMeasure from the measured width, so this starting value only lasts until the
     * first layout.
     */
    private float innerSize = MediaFileUtils.dpToPx(60);

    // ======== 录制进度 ========
    private long maxDuration = 10_000;
    /**
     * A recording counts as valid only when elapsed is strictly greater than this.
     */
    private long minDuration = 3000;
    /**
     * State 5 is only set from outside through setCurrentState, and it blocks new presses.
     */
    private int state;                 //当前状态：1 空闲，2 按下，3/4 录制中
    /**
     * Milliseconds since the timer started, refreshed only on each tick.
     */
    private int elapsed;               // 已经过去的时间
    /**
     * Arc length in degrees, from 0 at the start of recording to 360 at maxDuration.
     */
    private float sweepAngle;
    private ShootListener listener;

    // ======== 控件状态 ========
    // 257 仅拍照，258 仅录像，259 拍照和录像
    private int buttonState = 259;

    // ======== 权限 ========
    private int permissionState; // 0 未请求权限，1 请求中，2 已授权

    // ======== Paint ========
    private Paint paint;

    // ======== 动画 ========
    private AnimatorSet pulseAnimator;
    /**
     * Both are null until setDurations creates them.
     */
    private StartRecordTask startRecordTask;
    private RecordTimer recordTimer;

    public WwdzShootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Photo-only mode (257, or any value other than 258 and 259) asks for storage and camera;
     * modes that can record video also ask for the microphone.
     */
    private String[] getPermissionList(){
        if(buttonState != 259 && buttonState != 258){
            return new String[]{"STORAGE", "CAMERA"};
        }else {
            return new String[]{"STORAGE", "CAMERA", "MICROPHONE"};
        }

    }

    public WwdzShootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public int getButtonState() {
        return buttonState;
    }

    /**
     * Call this before touches are expected, since ACTION_DOWN only acts in state 1 and posts
     * startRecordTask. The timer ticks every 10 ms over maxDuration.
     */
    public void setDurations(long maxDuration, long minDuration) {
        this.state = 1;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;

        this.startRecordTask = new StartRecordTask();
        this.recordTimer = new RecordTimer(maxDuration, 10);
    }

    // ================= 初始化绘图 =================
    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre sits one inner radius plus gap plus ring width from the top-left corner; for
        // example, innerSize 150 gives 75 + 20 + 14 = 109.
        float centerX = innerSize / 2 + ringGap + ringWidth;
        float centerY = centerX;

        // Only the recording state draws progress; idle and pressed states draw the plain ring and
        // inner disc.
        if (state == 4) {
            // 录制中绘制进度环
            paint.setColor(Color.parseColor("#343434"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, innerSize / 2 + ringGap, paint);
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStyle(Paint.Style.STROKE);
            // The arc below reuses this paint, so the progress stroke is 2 dp wide, not ringWidth.
            paint.setStrokeWidth(MediaFileUtils.dpToPx(2));
            // The arc box is inset by ringWidth on each side: with centerX 109, arcRight is 218 -
            // 14 = 204, so the box spans 14 to 204.
            int arcRight = (int) ((centerX * 2) - ringWidth);
            int arcBottom = (int) ((centerY * 2) - ringWidth);
            // 绘制圆形进度条
            RectF rectf = new RectF(ringWidth, ringWidth, arcRight, arcBottom);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#07C160"));
            // Starts at -90 degrees (the top) and sweeps clockwise by sweepAngle.
            canvas.drawArc(rectf, -90, sweepAngle, false, paint);

            // 绘制中心圆点
            int rectSize = arcRight / 5;
            RectF innerRect = new RectF(arcRight / 2 - rectSize + ringWidth, arcBottom / 2 - rectSize + ringWidth, arcRight / 2 + rectSize, arcBottom / 2 + rectSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawOval(innerRect, paint);

        } else {
            // 默认状态下绘制圆环 + 内部按钮
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
            canvas.drawCircle(centerX, centerY, innerSize / 2 + ringGap, paint);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, innerSize / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes only from the width spec: width and height both become specSize + ringWidth.
        // For example, specSize 200 gives 214 x 214 and innerSize 200 - 28 - 20 = 152.
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize1 = MeasureSpec.getSize(heightMeasureSpec);

        // 宽高都设置为 specSize + ringWidth
        int width = (int) (specSize+ringWidth);
        int height = width;
        innerSize = specSize - 2*ringWidth - ringGap;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //权限请求中
        if(permissionState == 1){
            return true;
        }
        //已经获得摄像头、录音、读写权限
        else if(permissionState == 2){
            setTouchEvent(event);
            return true;
        }
        //未请求权限
        else{
            // The touch that starts the request is itself consumed, so the user must touch again
            // after granting.
            permissionState = 1;
            PermissionHelper.requestPermissions(getContext(), new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    permissionState = 2;
                    // onReady fires only in modes that can record video.
                    if(buttonState == 259 || buttonState == 258){
                        if(listener!=null){
                            listener.onReady();
                        }
                    }
                }

                @Override
                public void onDenied() {
                    // Going back to 0 makes the next touch ask again.
                    permissionState = 0;
                }
            }, getPermissionList());
            return true;
        }
    }

    /**
     * 设置按钮功能
     * @param state 按钮功能类型
     */
    public void setButtonFeatures(int state) {
        // Pre-marks permissions as granted when the platform already reports them, so touches skip
        // the request. It only ever raises permissionState to 2 and never lowers it.
        this.buttonState = state;
        if (buttonState != 259 && buttonState != 258) {
            if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED){
                permissionState = 2;
            }
        } else {
            if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED){
                permissionState = 2;
            }
        }
    }

    /**
     * 长按后开始录制
     */
    private class StartRecordTask implements Runnable {
        @Override
        public void run() {
            // Runs after a 500 ms hold. It notifies onPrepare before the timer starts and leaves
            // state at 4, which makes onDraw show progress and handleRelease treat release as the
            // end of recording.
            if(listener !=null){
                listener.onPrepare();
            }
            state = 3;
            state = 4;
            recordTimer.start();
        }
    }

    /**
     * Lets the host set state directly, for example 1 to re-arm after a recording. It does not
     * trigger a redraw.
     */
    public void setCurrentState(int state) {
        this.state = state;
    }

    /**
     * 点击监听
     *
     * @param listener 按钮事件监听
     */
    public void setOnClickEventListener(ShootListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the same 0/1/2 values as permissionState.
     */
    public void setRequestPermissions(int granted) {
        this.permissionState = granted;
    }

    /**
     * onPress is called on a photo tap, and its return value is not used here.
     */
    public interface ShootListener {
        void onPrepare();

        boolean onPress();

        void onRecordFinish(boolean valid);

        void onReady();
    }

    public void setTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // State 5 ignores presses entirely.
                    if (state == 5)
                        break;
                    // Multi-touch, or a press while not idle, is ignored.
                    if (event.getPointerCount() > 1 || state != 1)
                        break;
                    event.getY();
                    state = 2;
                    if (buttonState == 258 || buttonState == 259)
                        postDelayed(startRecordTask, 500);
                    break;

                case MotionEvent.ACTION_UP:
                    handleRelease();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // A cancelled press drops the pending task without calling onPress.
                    if (state == 2) {
                        removeCallbacks(startRecordTask);
                        state = 1;
                    } else {
                        // In any other state, a cancel is handled like a release, so an active
                        // recording ends.
                        handleRelease();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRelease() {
        // Removing the pending task first means a tap shorter than 500 ms never starts recording.
        removeCallbacks(startRecordTask);
        switch (state) {
            case 4:
                recordTimer.cancel();
                // elapsed only changes on ticks. With minDuration 3000, a release at elapsed 3000
                // still counts as too short.
                if (elapsed > minDuration) {
                    // On success, state stays 4; it can be reset with setCurrentState or
                    // setDurations.
                    invalidateDelayed();
                    if (listener != null)
                        listener.onRecordFinish(true);
                } else {
                    if (listener != null)
                        listener.onRecordFinish(false);
                    // Integer division: minDuration 2500 shows 2 in the message.
                    ToastUtils.showLongToast(getContext(),"录制时间小于"+(minDuration/1000)+"秒");
                    state = 1;
                }
                break;

            case 2:
                // In video-only mode 258, a short tap just returns the button to idle.
                if (listener != null && (buttonState == 257 || buttonState == 259)) {
                    listener.onPress();
                    playPulse();
                }
                state = 1;
                break;

            default:
                break;
        }
    }

    /**
     * Requests a redraw 200 ms later.
     */
    private void invalidateDelayed() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        }, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending task and the timer so no callbacks run after the view is detached.
        removeCallbacks(startRecordTask);
        if (recordTimer != null)
            recordTimer.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * 启动点击缩放动画
     */
    private void playPulse() {
        // The pulse is built once and reused: both axes scale 1 → 0.8 → 1 over 100 ms.
        if (pulseAnimator == null) {
            pulseAnimator = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.8f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.8f, 1f);
            pulseAnimator.setDuration(100);
            pulseAnimator.playTogether(scaleX, scaleY);
            pulseAnimator.start();
        }
        // A tap during a running pulse does not restart it.
        if (!pulseAnimator.isStarted())
            pulseAnimator.start();
    }

    private class RecordTimer extends CountDownTimer {

        RecordTimer(long totalTime, long interval) {
            super(totalTime, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateProgress(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Reached when the full maxDuration runs out, and reported as valid whatever
            // minDuration is.
            Log.d("xxx", "录制结束");
            invalidateDelayed();
            if (listener != null)
                listener.onRecordFinish(true);
        }
    }

    /**
     * 根据剩余时间更新录制进度
     *
     * @param millisUntilFinished 剩余录制时间
     */
    private void updateProgress(long millisUntilFinished) {
        Log.d("xxx", millisUntilFinished + "");
        // With maxDuration 10000 and 7500 left, elapsed is 2500 and sweepAngle is 360 - 0.75 × 360
        // = 90.
        elapsed = (int) (maxDuration - millisUntilFinished);
        // 角度 360 根据时间占比动态计算
        sweepAngle = (360 - (millisUntilFinished / (float) maxDuration) * 360);
        invalidate();
    }
}
