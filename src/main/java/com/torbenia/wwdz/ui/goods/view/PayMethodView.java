/*
 * Offers a choice between two payment rows, each with an icon, a label and a check box, and keeps
 * the two boxes behaving like a radio pair. The constructor inflates the layout and then reads the
 * PayView attributes to fill in icons and labels, hiding any row whose label is empty. The
 * checked-change handlers uncheck the other box and disable the checked one, so the choice changes
 * only by tapping the unchecked row. Callers can add click listeners to either box through the two
 * setters.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

public class PayMethodView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    private CheckBox wxCheckBox;
    private RelativeLayout firstLayout;
    private CheckBox zfbCheckBox;
    private View firstDivider;
    private ImageView secondIcon;
    private ImageView firstIcon;
    private TextView secondText;
    private RelativeLayout secondLayout;
    private TextView firstText;
    public PayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 4418, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // This must run before applyAttributes, which writes to every field found here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_method, this);
        firstLayout = (RelativeLayout) view.findViewById(R.id.rl_view_pay_1);
        firstIcon = (ImageView) view.findViewById(R.id.iv_first_pay);
        firstText = (TextView) view.findViewById(R.id.tv_first_pay);
        wxCheckBox = (CheckBox) view.findViewById(R.id.cb_pay_wx);
        firstDivider = view.findViewById(R.id.v_view_pay_1);
        secondLayout = (RelativeLayout) view.findViewById(R.id.rl_view_pay_2);
        secondIcon = (ImageView) view.findViewById(R.id.iv_second_pay);
        secondText = (TextView) view.findViewById(R.id.tv_second_pay);
        zfbCheckBox = (CheckBox) view.findViewById(R.id.cb_pay_zfb);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 4419, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Indices follow the PayView styleable: 0 and 2 are the icons, which fall back to the two
        // mipmaps, and 1 and 3 are the labels, which are null when unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayView);
        String firstPayText = typedArray.getString(1);
        String secondPayText = typedArray.getString(3);
        int firstPayResources = typedArray.getResourceId(0, R.mipmap.icon_wx_pay);
        int secondPayResources = typedArray.getResourceId(2, R.mipmap.icon_zfb_pay);
        firstIcon.setImageResource(firstPayResources);
        firstText.setText(firstPayText);
        secondIcon.setImageResource(secondPayResources);
        secondText.setText(secondPayText);
        // With no first label, the first row and divider are hidden and the second box starts
        // checked; otherwise the first box starts checked and disabled, so a tap cannot clear it.
        if (TextUtils.isEmpty(firstPayText)) {
            firstLayout.setVisibility(GONE);
            firstDivider.setVisibility(GONE);
            wxCheckBox.setChecked(false);
            zfbCheckBox.setChecked(true);
        } else {
            wxCheckBox.setEnabled(false);
            wxCheckBox.setChecked(true);
        }
        // The divider is hidden whenever either row is missing, because it only separates the two.
        if (TextUtils.isEmpty(secondPayText)) {
            firstDivider.setVisibility(GONE);
            secondLayout.setVisibility(GONE);
        }
        // Listeners are attached after the initial setChecked calls, so the starting state does
        // not run the handlers; a second box checked here stays enabled, a case the second
        // handler's else-branch covers.
        wxCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onWxChecked(compoundButton, isChecked);
        });
        zfbCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onZfbChecked(compoundButton, isChecked);
        });
        // Recycling returns the TypedArray to the framework's pool after its last read; it must
        // not be read afterwards.
        typedArray.recycle();
    }
    private void onWxChecked(CompoundButton compoundButton, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 4423, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unchecking the other box fires its handler with false, which does nothing while the
        // first row is visible; disabling this box then locks it in as the current choice.
        if (isChecked) {
            zfbCheckBox.setChecked(false);
            wxCheckBox.setEnabled(false);
            zfbCheckBox.setEnabled(true);
        }
    }
    private void onZfbChecked(CompoundButton compoundButton, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 4422, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This mirrors onWxChecked: the first box is cleared and re-enabled, and this box is
        // locked.
        if (isChecked) {
            wxCheckBox.setChecked(false);
            zfbCheckBox.setEnabled(false);
            wxCheckBox.setEnabled(true);
        } else if (firstLayout.getVisibility() == GONE) {
            // With the first row hidden the second box is the only choice: a tap keeps it checked
            // (and still reaches its click listener).
            zfbCheckBox.setChecked(true);
        }
    }
    /**
     * Attaches to the first check box; a disabled view delivers no clicks, so this listener fires
     * only while that box is unchecked and enabled.
     */
    public void setLeftIconOnClickListener(OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, patchRedirect, false, 4420, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        wxCheckBox.setOnClickListener(onClickListener);
    }
    /**
     * The same applies to the second box, except that when the first row is hidden the second box
     * stays enabled and its listener fires on every tap.
     */
    public void setRightIconOnClickListener(OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, patchRedirect, false, 4421, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        zfbCheckBox.setOnClickListener(onClickListener);
    }
}
