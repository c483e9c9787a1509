/*
 * Title bar for a bottom dialog: it inflates its layout, binds a title text and a close image, and
 * shows the title passed in along with a dialog. A click on the close image calls close on that
 * dialog, so setDialogAndTitle must run first for the button to do anything.
 */
package com.torbenia.wwdz.view.base.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;

public class WwdzDialogTitleView extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private WwdzBaseBottomDialog dialog;

    /**
     * Both constructors need attributes, so the view is built from XML or with explicit
     * attributes.
     */
    public WwdzDialogTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WwdzDialogTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494777, this);
        ButterKnife.bind(this);
    }

    public void setDialogAndTitle(WwdzBaseBottomDialog dialog,String title) {
        tvTitle.setText(title);
        this.dialog = dialog;
    }

    public void setTitleStyle(int textSize,int color){
        // An int passed to setTextSize is taken as scaled pixels, and color must be a color value,
        // not a resource id.
        tvTitle.setTextSize(textSize);
        tvTitle.setTextColor(color);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view){
        if(view.getId() == R.id.iv_close){
            // Before setDialogAndTitle the dialog is null and the tap is ignored.
            if(dialog != null){
                dialog.close();
            }
        }
    }
}
