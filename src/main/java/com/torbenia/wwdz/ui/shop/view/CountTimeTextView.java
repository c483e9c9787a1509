/*
 * Text view that shows a countdown as 距截拍： HH时MM分SS秒, ticking once per second on an RxJava
 * interval observed on the main thread. startFromServerTime turns server timestamps into
 * milliseconds left. startCountdown records the wall-clock end and subscribes, and each tick
 * recomputes the remaining time and reformats it. Detaching from the window disposes the timer and
 * remembers it was running; reattaching restarts it from endTime.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountTimeTextView extends AppCompatTextView {


    private Disposable disposable;
    // Wall-clock end of the running countdown, and whether detach stopped it before its end.
    private long endTime = 0;
    private boolean stoppedOnDetach = false;

    /**
     * Remaining time split into parts by updateRemaining and read by refreshText.
     */
    long days = 0;
    long hours = 0;
    long minutes = 0;
    long seconds = 0;

    public CountTimeTextView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    private void startCountdown(final long millis) {
        stoppedOnDetach = false;
        endTime = System.currentTimeMillis() + millis;
        if (millis <= 0) {
            setText("距截拍： 00时00分00秒");
            return;
        }
        cancelTimer();
        // take(millis / 1000) limits ticks to whole seconds: for 58000 ms there are 58 ticks, the
        // first (next 0) showing 57000 ms left, and onComplete then shows zeros.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .take(millis / 1000)
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onNext(Long next) {
                        long leftTime = millis - 1000 * (next + 1);
                        updateRemaining(leftTime);
                    }

                    @Override
                    public void onComplete() {
                        setText("距截拍： 00时00分00秒");
                        cancelTimer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelTimer();
                        setText("距截拍： 00时00分00秒");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    private void cancelTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the countdown that onDetachedFromWindow stopped, with the time now left.
        if (stoppedOnDetach) {
            startCountdown(endTime - System.currentTimeMillis());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a timer still running at detach is marked for resume; one that already completed
        // stays finished.
        if (disposable != null && !disposable.isDisposed()) {
            stoppedOnDetach = true;
        }
        cancelTimer();
        super.onDetachedFromWindow();
    }

    private void refreshText() {
        String leftText = null;
        try {
            // Hours include whole days, so 1 day 1 hour shows 25; values below 10 get a leading
            // zero.
            leftText = (this.hours + this.days * 24 >= 10) ? (this.hours + this.days * 24) + "" : "0" + (this.hours + this.days * 24);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String leftTextMin = null;
        try {
            leftTextMin = this.minutes < 10 ? ("0" + this.minutes) : (this.minutes + "");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            setText("距截拍： " + leftText + "时" + leftTextMin + "分" + (this.seconds >= 10 ? "" + this.seconds : ("0" + this.seconds)) + "秒");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void updateRemaining(final Long remaining) {

        // A negative value stops the timer without changing the text.
        if (remaining < 0) {
            cancelTimer();
            return;
        }

        // Example: 90061000 ms gives days 1, hours 25-24=1, minutes 1501-60-1440=1 and seconds 1,
        // shown as 25时01分01秒.
        days = (int) (remaining / 24 / 60 / 60 / 1000);
        hours = (int) (remaining / 60 / 60 / 1000 - this.days * 24);
        minutes = (int) (remaining / 60 / 1000 - this.hours * 60 - this.days * 24 * 60);
        seconds = (int) (remaining / 1000 - this.minutes * 60 - this.hours * 60 * 60 - this.days * 24 * 60 * 60);

        refreshText();
    }

    public void startFromServerTime(long serverTimeEnd, long serverTimeBegin, long phoneTime) {
        // Both server times are in seconds and are multiplied by 1000, and the time passed on the
        // phone since phoneTime is subtracted. With begin 1000, end 940 and 2000 ms elapsed, the
        // countdown starts at 58000 ms.
        startCountdown(serverTimeBegin * 1000 - serverTimeEnd * 1000 - (System.currentTimeMillis() - phoneTime));
    }


}
