/*
 * Full-width popup around a date picker that records each picked date and, on confirm, posts it to
 * the caller's handler as a yyyy-MM-dd string. The picker reports changes through
 * onSelectedChanged, which updates the shared selectedDate and selectedMillis, and onClick reads
 * them. The context must be an Activity, whose window alpha is set to 0.2 from construction and
 * back to 1 in dismiss.
 */
package com.torbenia.wwdz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.modelcommon.R;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.datachoose.PickTimeView;

import java.text.SimpleDateFormat;

public class BirthdayPickerPopup extends PopupWindow implements View.OnClickListener, PickTimeView.OnSelectedChangeListener {
    SimpleDateFormat dateFormat;
    /**
     * Both stay at null and 0 until the picker reports a change, so confirming without touching
     * the picker passes the time check and sends a null string.
     */
    String selectedDate;
    long selectedMillis = 0;
    private final Context context;
    private final PickTimeView pickTimeView;
    private final Handler handler;

    public BirthdayPickerPopup(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_time_picker, new LinearLayout(context), false);
        setContentView(contentView);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        pickTimeView = contentView.findViewById(R.id.pickerview);
        pickTimeView.setViewType(1);
        pickTimeView.setOnClickListener(this);
        pickTimeView.setOnSelectedChangeListener(this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        setWidth(ScreenUtils2.getScreenSize(context).x);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        // Alpha drops when this object is created, not when the popup is shown.
        setWindowAlpha(0.2f);
    }

    @Override
    public void onSelectedChanged(PickTimeView pickTimeView, long timeMillis) {
        selectedDate = dateFormat.format(timeMillis);
        selectedMillis = timeMillis;
    }

    public void setWindowAlpha(Float f) {
        // Throws ClassCastException unless the context is an Activity; FLAG_DIM_BEHIND is added on
        // each call and left set, and only alpha is put back.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void setPickerTime(long timeMillis) {
        pickTimeView.setTimeMillis(timeMillis);
    }

    @Override
    public void dismiss() {
        setWindowAlpha(1f);
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
            case R.id.tv_confirm: {
                // Selections later than now are refused with a toast, and the popup stays open.
                if (selectedMillis > System.currentTimeMillis()) {
                    ToastUtil.showToastMessage("生日不能早于当前时间");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("data", this.selectedDate);
                Message message = new Message();
                message.setData(bundle);
                // Carries what 114 and the date string under the "data" key; the popup closes only
                // after sending.
                message.what = 114;
                handler.sendMessage(message);
                dismiss();
                break;
            }
        }
    }
}
