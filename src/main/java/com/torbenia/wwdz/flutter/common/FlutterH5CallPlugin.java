/*
 * Passes a Flutter result back to a web page. When Flutter sends "nativeAction" with the key
 * "type_select_pic", the picked image list is wrapped in a JavaCallJSBean and pushed to JavaScript
 * through the JsAccessEntrace given at construction. The JavaScript callback names come from
 * setSuccessMethod and setErrorMethod, so both should be set before Flutter replies; otherwise
 * null names are sent. Other action keys are ignored.
 */
package com.torbenia.wwdz.flutter.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.webview.JSPluginDefault;
import com.torbenia.wwdz.ui.webview.JavaCallJSBean;
import com.torbenia.wwdz.ui.webview.JsAccessEntrace;
import com.torbenia.wwdz.ui.webview.PhotoJSCallJavaBean;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * h5调用打开相册，ff将结果回调给h5
 */
public class FlutterH5CallPlugin extends TypedMethodPlugin<FlutterH5CallPlugin.H5CallBackBean> {

    /**
     * Set through setSuccessMethod and copied into each bean sent to JavaScript, together with
     * errorMethod.
     */
    private String successMethod;
    private String errorMethod;
    private JsAccessEntrace jsAccessEntrance = null;

    public FlutterH5CallPlugin(JsAccessEntrace jsAccessEntrance) {
        this.jsAccessEntrance = jsAccessEntrance;
    }

    @Override
    public void handleCall(@NonNull FlutterH5CallPlugin.H5CallBackBean h5CallBackBean, @NonNull MethodChannel.Result result) {
        //flutter返回的状态码key
        String native_action_key = h5CallBackBean.native_action_key;
        //flutter返回的参数Map，这里参数内容根据后台返回结构去取
        Map<String, Object> callback_param_key = h5CallBackBean.callback_param_key;

        if (TextUtils.equals("type_select_pic", native_action_key)) {
            //选择相册
            PhotoJSCallJavaBean photoJSCallJavaBean = new PhotoJSCallJavaBean();
            List<String> imgList = null;
            try {
                // If callback_param_key is null, or "imageList" is not a List, the exception is
                // caught and imgList stays null, so the failure branch runs. A missing "imageList"
                // also gives null.
                imgList = (List<String>) callback_param_key.get("imageList");
            } catch (Exception e) {
                e.printStackTrace();
            }
            JavaCallJSBean javaCallJSBean = new JavaCallJSBean<>();
            // A non-empty list gives code 1001. A null or empty list gives code 5011 with an empty
            // PhotoJSCallJavaBean.
            if (imgList != null && !imgList.isEmpty()) {
                photoJSCallJavaBean.setImageList(imgList);
                javaCallJSBean.setCode(1001);
                javaCallJSBean.setMessage("上传图片成功");
            } else {
                //返回code 5011 图片选取失败
                javaCallJSBean.setCode(5011);
                javaCallJSBean.setMessage("上传图片失败");
            }
            javaCallJSBean.setData(photoJSCallJavaBean);
            javaCallJSBean.setSuccessMethod(successMethod);
            javaCallJSBean.setErrorMethod(errorMethod);
            // The bean is serialized by JSPluginDefault.getCallJSJson and run in the page. This
            // plugin's own result channel is left unanswered.
            jsAccessEntrance.quickCallJs(JSPluginDefault.getCallJSJson(javaCallJSBean));
        }
    }

    public void setErrorMethod(String errorMethod) {
        this.errorMethod = errorMethod;
    }

    public void setSuccessMethod(String successMethod) {
        this.successMethod = successMethod;
    }

    @Override
    public String getMethodName() {
        return "nativeAction";
    }

    /**
     * native_action_key selects the action; callback_param_key holds its data, for example
     * "imageList" when pictures are selected.
     */
    public static class H5CallBackBean implements Serializable {
        @SerializedName("native_action_key")
        public String native_action_key;
        @SerializedName("callback_param_key")
        public Map<String, Object> callback_param_key;
    }
}
