/*
 * Lets the user open an in-app route or a URL by typing it, by scanning a QR code with the camera,
 * or by picking an image whose QR code is then decoded. onCreate binds the views and wires three
 * click handlers. The scan and pick handlers start other screens, and their results come back
 * through onActivityResult. Typed text and scanned content both go through openRouteOrScheme,
 * which chooses between router navigation and SchemeUtil by the first character. Text decoded from
 * a picked image is only shown in a toast.
 */
package com.torbenia.wwdz.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.android.mediaselect.selector.WwdzMediaModel;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.shop.activity.CustomCaptureActivity;
import com.torbenia.wwdz.uikit.callback.CallbackUtils;
import com.torbenia.wwdz.uikit.callback.ResultCallback;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.uikit.utils.RxUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.List;
import java.util.concurrent.Callable;

@Route(path = "/app/routekit")
public class RouterKitActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate; each of these fields stays null before that call.
     */
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.im_scan)
    ImageView imScan;
    @BindView(R.id.ed_routeContent)
    EditText edRouteContent;
    @BindView(R.id.tx_route)
    TextView txRoute;

    @Override
    public int getLayoutId() {
        return R.layout.activity_router_kit;
    }

    /**
     * Both hooks are left empty; all view setup happens in onCreate after binding.
     */
    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is used only when the capture screen returned RESULT_OK with this request
        // code; the text is read from its extras under RESULT_KEY.
        if (resultCode == RESULT_OK && requestCode == CustomCaptureActivity.REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            String content = bundle.getString(CustomCaptureActivity.RESULT_KEY);
            openRouteOrScheme(content);
        } else if (requestCode == 2335) {
            List<WwdzMediaModel> medias = MediaSelectorUtils.getSelectedMedia(data);
            if (medias != null && medias.size() > 0) {
                final Uri[] uris = new Uri[medias.size()];
                for (int i = 0; i < medias.size(); i++) {
                    String path = medias.get(i).getCompressPath();
                    // Prefers the compressed file: a media item with an empty compress path falls
                    // back to its original path.
                    if (TextUtils.isEmpty(path)) {
                        path = medias.get(i).getPath();
                    }
                    uris[i] = FileNameUtils.getUriFromPath(path);
                }
                // Only the first selected image is decoded, even when several were picked.
                final Uri firstUri = uris[0];
                // 在后台识别所选图片中的二维码
                RxUtils.executeAsync(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        // The Uri's path component is passed as the file path to decode.
                        return com.king.zxing.util.CodeUtils.parseQRCode(firstUri.getPath());
                    }
                }, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showToast(RouterKitActivity.this, "识别结果:" + result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        CallbackUtils.logError(this, t);
                    }
                });
            }
        }
    }

    private void openRouteOrScheme(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (content.startsWith("/")) {
                RouteUtils.navigation(content);
            } else {
                SchemeUtil.openUrl(ActivityUtils.getTopActivity(), content);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the listeners below, since it assigns the view fields they use.
        ButterKnife.bind(this);
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPickUtil.pickDefaultImage(RouterKitActivity.this);
            }
        });
        imScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomCaptureActivity.goCustomCapture(RouterKitActivity.this, 367281828);
            }
        });
        txRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text takes the same path as a scan result.
                openRouteOrScheme(edRouteContent.getText().toString());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 2 a toast is shown once per denied entry, so two denied permissions
        // show it twice; the call then always reaches the superclass.
        if (requestCode == 2) {
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.showToastMessage("请打开权限");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
