/*
 * Opens the HMS scanner after runtime permissions are granted and hands the decoded text back to
 * whoever started this screen. goHmsScanAnalyzerOptions routes here with request code 200 and a
 * serialNumber extra. initView asks for camera and storage permissions, and when all are granted
 * it starts the scanner with the same code. onActivityResult then copies the scan's original
 * value, the serial number and the HmsScan object into the result intent and finishes.
 */
package com.torbenia.wwdz.util.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

@Route(path = "/app/hmsScanAnalyzerOptions")
public class HmsScanAnalyzerOptionsActivity extends BaseActivity {

    //扫码返回码
    //Scan return code.
    public static final int REQUEST_CODE_SCAN_DEFAULT_MODE = 200;

    /**
     * The serialNumber goes into the launch bundle only so onActivityResult can echo it back,
     * which lets the caller tell apart several scans that all arrive under request code 200.
     */
    public static void goHmsScanAnalyzerOptions(Activity context, int serialNumber){
        Bundle bundle = new Bundle();
        bundle.putInt("serialNumber", serialNumber);
        RouteUtils.navigation(context, REQUEST_CODE_SCAN_DEFAULT_MODE, "/app/hmsScanAnalyzerOptions", bundle);
    }

    @Override
    public int getLayoutId() {
        return 2131492970;
    }

    @Override
    public void initView() {
        // 动态权限申请
        try {
            // If requestPermissions throws, the exception is only printed, and neither the scanner
            // nor finish runs.
            PermissionUtil.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                @Override
                public void onResult(boolean isAllGranted, List<PermissionResult> permissionResults) {
                    if (isAllGranted){
                        //设置扫码类型，这里为全部类型
                        //Set the scan types; all types are used here.
                        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                                .setHmsScanTypes(0).create();
                        //设置参数，然后调用启动界面接口
                        //Set parameters and call the API that displays the screen.
                        ScanUtil.startScan(HmsScanAnalyzerOptionsActivity.this, REQUEST_CODE_SCAN_DEFAULT_MODE, options);
                    }else {
                        // Any denied permission closes the screen without calling setResult, so
                        // the caller receives Activity.RESULT_CANCELED and no data.
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initToolBar() {
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent ends the screen with no result set.
        if (data == null){
            finish();
            return;
        }
        // Only a RESULT_OK reply to the scan request code goes on to parse data; any other reply
        // leaves this activity open.
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE_SCAN_DEFAULT_MODE){
            return;
        }

        //从data中取得扫码结果
        //Obtain the scan result from data.
        HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
        // Both the HmsScan object and its original text must be non-empty. Otherwise no result is
        // set and the screen is not finished here.
        if (ValueUtils.isNotEmptyObject(obj) && ValueUtils.isNotEmptyText(obj.getOriginalValue())) {
            // This falls back to -1 when the launching intent carried no serialNumber.
            int serialNumber = getIntent().getIntExtra("serialNumber", -1);

            Intent intent = new Intent();
            intent.putExtra("result_key", obj.getOriginalValue());
            intent.putExtra("serialNumber", serialNumber);
            intent.putExtra("SCAN_RESULT", obj);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
