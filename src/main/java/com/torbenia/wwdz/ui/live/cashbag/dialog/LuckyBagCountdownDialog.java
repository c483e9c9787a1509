/*
 * Shows a centred, full-width dialog that plays an animated GIF and counts seconds down to zero,
 * then closes itself and notifies an optional listener. show starts both the image load and an
 * RxJava timer. Each timer tick rewrites the number on the main thread, and completion runs
 * finishCountdown. dismiss always disposes the timer, so closing the dialog early stops the count
 * without calling the listener.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LuckyBagCountdownDialog extends Dialog{
    private ImageView imageView;
    private TextView countdownText;
    private Disposable countdownDisposable;
    private CountdownListener listener;

    public interface CountdownListener {
        void onFinish();
    }

    public LuckyBagCountdownDialog(@NonNull Context context) {
        super(context, com.example.modelcommon.R.style.bottomTipDialog);
        initView();
    }

    /**
     * Runs from the constructor, so imageView and countdownText are found before show uses them.
     * Touches outside the dialog do not close it.
     */
    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131493442);
        Window window = getWindow();
        window.setWindowAnimations(com.example.modelcommon.R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

        imageView = findViewById(2131298342);
        countdownText = findViewById(2131301977);
        countdownText.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * Dismisses first, which also disposes the timer, and only then notifies the listener, so
     * onFinish runs once the dialog is gone.
     */
    private void finishCountdown() {
        dismiss();
        if (listener != null) {
            listener.onFinish();
        }
    }
    /**
     * With seconds 3 the ticks are 0, 1, 2 and 3, so the text reads 3, 2, 1, 0.
     */
    private void updateCountdown(long seconds, Long aLong) throws Exception {
        countdownText.setText(String.valueOf(seconds - aLong));
    }
    private void onTimeout() throws Exception {
        finishCountdown();
    }

    public void show(final long seconds) {
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(imageView.getContext(), 2131232165);
        requestBuilder.setDontTransform(true);
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.asGif();
        ImageLoader.loadTarget(requestBuilder.build(), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    // The GIF repeats once per counted second, with the long narrowed to int. A
                    // drawable that is not a GifDrawable is ignored and the image stays empty.
                    gifDrawable.setLoopCount((int) seconds);  // 设置循环播放次数
                    imageView.setImageDrawable(resource);
                    gifDrawable.start();
                }
            }
        });
        // intervalRange emits seconds + 1 values starting at 0, the first at once and then one per
        // second. The last tick, showing 0, comes after seconds seconds and is followed by
        // completion, which closes the dialog.
        countdownDisposable = io.reactivex.Flowable.intervalRange(0L, seconds + 1L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(aLong -> updateCountdown(seconds, aLong)).doOnComplete(() -> onTimeout()).subscribe();
    }

    /**
     * Cancelling the dialog, for example with the back key, also ends here, so any path that
     * closes it stops further ticks. Disposing an already disposed timer does nothing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * The listener is read only when the countdown finishes, so it can be set before or after
     * show.
     */
    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }
}
