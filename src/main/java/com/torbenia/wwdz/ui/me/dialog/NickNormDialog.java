/*
 * Fixed-width dialog fragment that fills a title, a body and a comment text view from a
 * NickNormModel; one view in it dismisses the dialog. setModel must be called before the view is
 * created, because onViewCreated copies the model's fields into the three text views only once.
 * onCreateView first configures the dialog window and then inflates the layout and looks up its
 * views, so the window settings are in place before content is attached.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.community.model.NickNormModel;
import com.torbenia.wwdz.util.CommonUtil;

/**
 * 版面规范自定义弹窗
 */
public class NickNormDialog extends DialogFragment {

    private NickNormModel model;

    private TextView titleView, contentView, commentView;

    private void configureWindow() {
        // Window features must be requested before any content is added to the dialog's window,
        // which is why this runs ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero decor padding keeps the visible content exactly as wide as lp.width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 276 dp is converted to pixels for the current screen density, so the width stays the
        // same physical size across devices.
        lp.width = CommonUtil.dp2px(276.0F);
        // The height follows the inflated layout.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    public void setModel(NickNormModel model) {
        this.model = model;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called in onCreate, before the dialog is built, for the style and
        // theme to take effect.
        setStyle(STYLE_NO_TITLE, 2131886352);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        configureWindow();
        View view = inflater.inflate(2131493309, container, false);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        commentView = view.findViewById(2131302088);
        view.findViewById(2131301668).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no model, the text views keep whatever text the layout gives them.
        if (model != null) {
            titleView.setText(model.getTitle());
            contentView.setText(model.getContent());
            commentView.setText(model.getComment());
        }
    }
}
