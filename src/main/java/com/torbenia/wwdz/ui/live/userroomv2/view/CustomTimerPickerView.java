/*
 * Embeds a time picker in a FrameLayout and remembers the last picked time in whole seconds. Both
 * constructors end in setupPicker, which reads the current time once, gives the builder a window
 * measured from that reading, registers a callback that applies the centre decoration, colours and
 * sizes to the PickerView it receives, and adds the built picker's view. The class is its own
 * selection listener, so onTimeSelect fills selectedTime for getNowSelectTime.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

import org.jaaksi.pickerview.d.a_2;
import org.jaaksi.pickerview.d.b_2;
import org.jaaksi.pickerview.widget.PickerView;

public class CustomTimerPickerView extends FrameLayout implements b_2.e_2 {

    private b_2 picker;
    private long selectedTime; // 选中的时间，单位秒
    private org.jaaksi.pickerview.widget.b_2 centerDecoration;


    public CustomTimerPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomTimerPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before setupPicker, whose style callback reads this field.
        this.centerDecoration = new org.jaaksi.pickerview.widget.b_2(context);
        this.centerDecoration.c(Color.parseColor("#EAEBED"));
        setupPicker();
    }

    private void setupPicker() {
        // The bounds stay relative to this single reading, however long the view stays open.
        long now = TimeUtils.getNowMills();
        b_2.b_3 builder = new b_2.b_3(getContext(), 56, this);
        builder.f(
                1800000L + now, // 当前时间 + 30 分钟
                now + 1296000000L // 当前时间 + 15 天
        );
        builder.b(null);
        builder.g(1);
        builder.e(new a_2.a_3() {
            @Override
            public void a(PickerView pv, LinearLayout.LayoutParams wheelLayoutParams) {
                pv.setCenterDecoration(centerDecoration);
                pv.P(Color.parseColor("#373C43"), Color.parseColor("#989CA8"));
                pv.setVisibleItemCount(5);
                pv.Q(15, 16);
                pv.setItemSize(44);
                int type = (int) pv.getTag();
            }
        });
        builder.d(new b_2.c_2() {
            @Override
            public CharSequence a(b_2 picker, int position, int unit, long time) {

                // Delegates unchanged to the inherited implementation.
                return super.a(picker, position, unit, time);
            }
        });
        this.picker = builder.a();
        addView(picker.n());
    }

    @Override
    public void onTimeSelect(b_2 picker, Date date) {
        // Milliseconds are divided down to seconds with truncation, e.g. 1,700,000,123,456 ms
        // becomes 1,700,000,123.
        selectedTime = date.getTime() / 1000;
        Log.e("测试","时间"+selectedTime);
    }

    public long getNowSelectTime(){
         picker.h();
         // Returns the last value onTimeSelect stored, or 0 if it has not run.
         return selectedTime;
    }
}
