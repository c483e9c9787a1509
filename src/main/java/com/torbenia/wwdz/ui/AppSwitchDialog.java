package com.torbenia.wwdz.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.config.ConfigBean;

import java.lang.reflect.Method;
import com.example.modelcommon.R;

/**
 * Asks for a value for one named switch. Submit passes the name and the raw text to the listener
 * and does not dismiss the dialog.
 */
public class AppSwitchDialog extends WwdzBaseTipsDialog {

    @BindView(R.id.tv_switch_name)
    TextView tvSwitchName;
    @BindView(R.id.et_switch)
    EditText etSwitch;
    @BindView(R.id.button)
    Button button;
    private Method method;
    private ConfigBean.AndroidAbBean androidAbBean;
    private DismissListener onDismissListener;
    private SubmitListener onSubmitListener;

    private String switchName;

    @Override
    public void initView() {
        // setSwitchName must be called before the view is built. A null name leaves the label
        // blank and is passed to onSubmit as null.
        tvSwitchName.setText(switchName);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(switchName, etSwitch.getText().toString());
                }
            }
        });
    }

    public interface DismissListener{
        void onDismiss();
    }

    public interface SubmitListener{
        void onSubmit(String abName, String value);
    }


    @Override
    public int getLayoutId() {
        return 2131493215;
    }

    /**
     * The listener runs after the base dismissal. With no listener set, nothing is called.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public void setAndroidAbBean(ConfigBean.AndroidAbBean androidAbBean) {
        this.androidAbBean = androidAbBean;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setOnDismissListener(DismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnSubmitListener(SubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }
}
