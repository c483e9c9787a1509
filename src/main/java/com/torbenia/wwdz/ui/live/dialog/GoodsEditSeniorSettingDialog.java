/*
 * Builds a bottom-sheet dialog with a title bar and a flexbox of six tag radio buttons that act as
 * a single-choice group. onCreateView sets up the window, inflates the layout and empties
 * tagButtons. onResume then fills the flexbox, but only while that list is empty, so the buttons
 * are added once per created view. Checking a button calls uncheckOtherTags with the index stored
 * in the button's tag, which unchecks all the others. The right title icon dismisses the dialog,
 * and every method defers to PatchProxy when it reports isSupported.
 */
package com.torbenia.wwdz.ui.live.dialog;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.WwdzTitleBar;

import java.util.ArrayList;

/**
 * 商品编辑高级设置
 */
public class GoodsEditSeniorSettingDialog extends DialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    private WwdzTitleBar titleBar;
    /**
     * Holds the buttons in creation order, so a button's list index equals the index stored in its
     * tag; uncheckOtherTags relies on this.
     */
    private ArrayList<RadioButton> tagButtons = new ArrayList<>();
    /**
     * Assigned in onCreateView and must be non-null before onResume adds buttons to it.
     */
    private FlexboxLayout depositLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 6610, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // Runs before inflating so the no-title feature is requested before DialogFragment sets
        // the content view; it needs getDialog() to be non-null.
        setupWindow();
        View view = View.inflate(getActivity(), R.layout.dialog_goods_edit_senior_setting, null);
        depositLayout = view.findViewById(R.id.ll_goods_edit_senior_setting_deposit);
        // A new view is being built, so buttons from an earlier view are dropped. Otherwise
        // onResume would see a non-empty list and leave the new flexbox empty.
        tagButtons.clear();
        // Forces left-to-right flow, so tags fill from the left even under a right-to-left locale.
        depositLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        initTitleBar(view);
        return view;
    }

    private void initTitleBar(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 6611, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        titleBar = view.findViewById(R.id.titlebar_goods_senior_setting);
        titleBar.setRightIconOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 6617, new Class[]{View.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                // Dismisses the dialog fragment.
                GoodsEditSeniorSettingDialog.this.dismiss();
            }
        });
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onResume() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6612, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onResume();
        // onResume runs every time the dialog returns to the foreground; the empty check stops the
        // six buttons from being added again each time.
        if (tagButtons.isEmpty()) {
            addTagButtons();
        }
    }

    /**
     * 下面这么处理，是为了保证在Dialog状态下的宽度是match_parent
     */
    private void setupWindow() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6613, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window is 530dp high, anchored to the bottom and full width.
        layoutParams.height = ScreenUtils2.dp2px(530.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 6614, new Class[]{Bundle.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    private void addTagButtons() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6615, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Adds six buttons, each 72x32dp with 10dp top and left margins, tagged "0" to "5".
        for (int i = 0; i < 6; i++) {
            View view = View.inflate(getActivity(), R.layout.view_button_tag, null);
            RadioButton tagButton = view.findViewById(R.id.btn_tag);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils2.dp2px(72.0F), ScreenUtils2.dp2px(32.0F));
            layoutParams.topMargin = ScreenUtils2.dp2px(10.0F);
            layoutParams.leftMargin = ScreenUtils2.dp2px(10.0F);
            // The params go on the RadioButton inside the inflated item, while the whole item view
            // is what gets added to the flexbox.
            tagButton.setLayoutParams(layoutParams);
            // The index is stored as a string and parsed back with ValueUtils.toInt in the
            // listener.
            tagButton.setTag(i + "");
            tagButtons.add(tagButton);
            depositLayout.addView(view);
            tagButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 6618, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                    // Only a newly checked button acts. When uncheckOtherTags unchecks the others,
                    // their listeners fire with isChecked false and do nothing, so the unchecking
                    // does not cascade.
                    if (isChecked) {
                        uncheckOtherTags(ValueUtils.toInt(buttonView.getTag().toString()));
                    }
                }
            });
        }
    }

    private void uncheckOtherTags(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 6616, new Class[]{Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Example: checking the button tagged "3" unchecks indexes 0, 1, 2, 4 and 5, leaving 3 as
        // the only checked tag.
        for (int i = 0; i < tagButtons.size(); i++) {
            if (i != position) {
                tagButtons.get(i).setChecked(false);
            }
        }
    }
}
