/*
 * A full-screen overlay prompt with a message and two buttons. Every constructor inflates the
 * layout through initView. Button clicks go at click time to whichever left or right listener was
 * last set, so the owner can set or replace listeners after construction. A tap anywhere else on
 * the view counts as the left action, and setTipInfo fills in the text separately.
 */
package com.torbenia.wwdz.core.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import butterknife.internal.DebouncingOnClickListener;

public class AutoDialogView extends FrameLayout {

    private TextView tvContent;
    private TextView tvAuctionLeft;
    private TextView tvAuctionRight;
    /**
     * Listeners are held in fields and read on each click rather than attached to the buttons, so
     * a later setter call takes effect without re-binding. While a field is null, that click is
     * ignored.
     */
    private DebouncingOnClickListener onLeftClickListener;
    private DebouncingOnClickListener onRightClickListener;


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.func_auction_dialog_view, this);
        tvContent = findViewById(R.id.tv_content);
        tvAuctionLeft = findViewById(R.id.tv_auction_left);
        tvAuctionRight = findViewById(R.id.tv_auction_right);
        tvAuctionLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if(onLeftClickListener != null){
                    onLeftClickListener.doClick(view);
                }
            }
        });
        tvAuctionRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if(onRightClickListener != null){
                    onRightClickListener.doClick(view);
                }
            }
        });
        // Taps on the root outside the two buttons reach this listener and go to the left action,
        // so tapping the backdrop behaves like pressing the left button.
        setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if(onLeftClickListener != null){
                    onLeftClickListener.doClick(view);
                }
            }
        });
    }

    public AutoDialogView(@NonNull Context context) {
        super(context);
        initView();
    }

    public void setOnLeftClickListener(DebouncingOnClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(DebouncingOnClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * This must run after initView, which looks up the three text views; every constructor calls
     * initView, so any constructed view is ready. Each argument goes to setText unchanged.
     */
    public void setTipInfo(String title, String left, String right) {
        tvContent.setText(title);
        tvAuctionLeft.setText(left);
        tvAuctionRight.setText(right);
    }

    public AutoDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AutoDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
