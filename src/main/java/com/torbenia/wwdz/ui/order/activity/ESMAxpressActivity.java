/*
 * Lets the user pick one courier company from a radio group and hands the choice back to the
 * screen that opened this one. onCheckedChanged maps the checked radio id to a localized company
 * name and keeps it in selectedCompany. The apply button reads that field. If nothing is chosen it
 * shows a toast prompt; otherwise it returns the name in the esmCompany extra with result code 555
 * and closes. selectedCompany is the only state the two listeners share, and it starts empty, so
 * apply can only prompt until a radio is checked.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;

@Deprecated
public class ESMAxpressActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * Robust's patch slot; while it is null, the PatchProxy checks fall through to the normal
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RadioGroup companyGroup;
    private RadioButton baishiButton;
    private RadioButton debangButton;
    private RadioButton guotongButton;
    private RadioButton pingyouButton;
    private RadioButton shentongButton;
    private RadioButton emsButton;
    private RadioButton shunfengButton;
    private RadioButton tiantiantButton;
    private RadioButton yuantongButton;
    private RadioButton yundaButton;
    private RadioButton zhongtongButton;
    private RadioButton zhaijisongButton;
    private Button applyButton;
    /**
     * Empty until a radio is checked; the apply handler treats empty as no choice made.
     */
    private String selectedCompany = "";

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        // Returns early when a loaded Robust patch handles initView.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9372, new Class[0], void.class).isSupported) {
            return;
        }
        companyGroup = findViewById(R.id.rg_apply);
        baishiButton = findViewById(R.id.baishihuitong);
        pingyouButton = findViewById(R.id.pingyou);
        debangButton = findViewById(R.id.debang);
        emsButton = findViewById(R.id.ems);
        guotongButton = findViewById(R.id.guotong);
        shentongButton = findViewById(R.id.shentong);
        shunfengButton = findViewById(R.id.shunfeng);
        tiantiantButton = findViewById(R.id.tiantiant);
        yuantongButton = findViewById(R.id.yuantong);
        yundaButton = findViewById(R.id.yunda);
        zhongtongButton = findViewById(R.id.zhongtong);
        zhaijisongButton = findViewById(R.id.zhaijisong);
        applyButton = findViewById(R.id.bt_apply);
        // Registering the activity as the group listener keeps selectedCompany in step with the
        // checked radio.
        companyGroup.setOnCheckedChangeListener(this);
        applyButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9374, new Class[]{View.class},
                        void.class).isSupported) {
                    return;
                }
                // TextUtils.isEmpty is true for both null and an empty string, so only a name set
                // by onCheckedChanged gets past this check.
                if(TextUtils.isEmpty(selectedCompany)){
                    ToastUtils.show("请选择快递公司");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("esmCompany",selectedCompany);
                    // The opening screen must look for result code 555 and read esmCompany; finish
                    // follows straight after, so the result is set before the activity closes.
                    setResult(555,intent);
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_esmaxpress;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 9373,
                new Class[]{RadioGroup.class, int.class}, void.class).isSupported) {
            return;
        }
        // Each case maps one radio id to its string resource. An id with no case hits default and
        // leaves the previous choice in place. For example, checking the ems radio sets
        // selectedCompany to the R.string.ems text.
        switch (i){
            case R.id.baishihuitong:
                selectedCompany = getString(R.string.baishi);
                break;
            case R.id.debang:
                selectedCompany = getString(R.string.debang);
                break;
            case R.id.ems:
                selectedCompany = getString(R.string.ems);
                break;
            case R.id.guotong:
                selectedCompany = getString(R.string.guotong);
                break;
            case R.id.pingyou:
                selectedCompany = getString(R.string.pingyou);
                break;
            case R.id.shentong:
                selectedCompany = getString(R.string.shentong);
                break;
            case R.id.shunfeng:
                selectedCompany = getString(R.string.shunfeng);
                break;
            case R.id.tiantiant:
                selectedCompany = getString(R.string.tiantiant);
                break;
            case R.id.yuantong:
                selectedCompany = getString(R.string.yuantong);
                break;
            case R.id.yunda:
                selectedCompany = getString(R.string.yunda);
                break;
            case R.id.zhaijisong:
                selectedCompany = getString(R.string.zhaijisong);
                break;
            case R.id.zhongtong:
                selectedCompany = getString(R.string.zhongtong);
                break;
            default:
                break;
        }
    }
}
