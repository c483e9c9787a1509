/*
 * Abstract dialog fragment that gives share dialogs shared helpers: it reports share logs, builds
 * share requests for the server, copies text, launches QQ and Weibo sharing, counts video shares,
 * and hooks the dialog into tracking. A subclass supplies createDialog, whose result
 * onCreateDialog binds with ButterKnife. initViews then runs in onActivityCreated, before the
 * dialog is bound to tracking with targetPage, and onDismiss unbinds it. postShare sets shareUrl
 * as a side effect, posts to "/media/share/shareIt", and passes the outcome to onShareSuccess or
 * onShareFailure. shareWithItem and sharePrepared report share logs and post event messages when
 * the report dispatches.
 */
package com.torbenia.wwdz.ui.share;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import com.torbenia.tracker.interfaces.IDialogDataTrack;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.service.CommunityService;
import com.torbenia.wwdz.ui.community.service.VideoOnlyRequest;
import com.torbenia.wwdz.ui.share.callback.ShareCallback;
import com.torbenia.wwdz.ui.share.util.ShareUtils;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.QqShareUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public abstract class ShareBaseDialog extends DialogFragment implements IDialogDataTrack{

    /**
     * Written by postShare before its request is sent. It stays "" unless shareType is "0", "1" or
     * "2".
     */
    public String shareUrl="";
    /**
     * Passed to TrackUtil in onActivityCreated, so bindTargetPage must be called before then, or
     * null is bound.
     */
    private Object targetPage;

    public void shareToPlatform(int shareType,String scene) {
        // An empty itemId means shareWithItem adds no itemId key to the log.
        shareWithItem(shareType,scene,"");
    }

    public void shareWithItem(int shareType,String scene,String itemId) {
        try {
            Map<String, Object> p = new HashMap<>();
            // Comes from getDestinationName, so for example 2 gives "QQ_friend" and any code
            // outside 0 to 3 gives "".
            p.put("destination", getDestinationName(shareType));//微信：wx_friend;微信朋友圈：wx_circle;微博：weibo;QQ好友：QQ_friend
            p.put("scene", scene);
            p.put("source","Android");
            p.put("userId",AccountUtil.getInstance().getUserId2());
            if(!TextUtils.isEmpty(itemId)){
                p.put("itemId", itemId);
            }
            // On dispatch both events 1032 and 10008 are posted. Errors passed to deliver are
            // ignored.
            ShareUtils.reportShareLog(p, new ShareCallback() {
                @Override
                public void dispatch(Object ... obj) {
                    //发消息通知分享完成
                    EventBusUtils.postEvent(new EventMessage(1032));
                    EventBusUtils.postEvent(new EventMessage(10008));
                }

                @Override
                public void deliver(Object error) {
                }
            });
        }catch (Exception e){
            // Any exception while building or reporting the log is only logged, and no event is
            // posted.
            LogConfig.logInfo("ShareBaseDialog"+e.getMessage());
        }
    }

    @Override
    public void bindTargetPage(Object targetPage){
        this.targetPage=targetPage;
    }

    /**
     * The caller builds the whole log map here. Unlike shareWithItem, only event 10008 is posted
     * on dispatch.
     */
    public void sharePrepared(Map<String, Object> p) {
        try {
            ShareUtils.reportShareLog(p, new ShareCallback() {
                @Override
                public void dispatch(Object ...obj) {
                    EventBusUtils.postEvent(new EventMessage(10008));//发一个消息通知分享完成
                }

                @Override
                public void deliver(Object error) {
                }
            });
        }catch (Exception e){
            LogConfig.logInfo("ShareBaseDialog"+e.getMessage());
        }
    }
    /**
     * 拷贝信息
     * @param copyText
     * @param isReminder
     */
    public void copyText(String copyText,boolean isReminder) {
        // Null or empty text does nothing, so no toast is shown even when isReminder is true.
        if (!TextUtils.isEmpty(copyText)) {
            InputMethodUtil.copyToClipboard(getActivity(),copyText);
            if(isReminder){
                ToastUtil.showToastMessage(getString(R.string.copy_success));
            }
        }
    }
    @Override
    public void dismiss() {
        // Uses dismissAllowingStateLoss, so it does not throw after state is saved. It is skipped
        // when the fragment has no fragment manager.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }

    }

    /**
     * Returns the invitation code, turning null or empty into "".
     */
    public String getAccountName() {
        return TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2()) ?
                "" : AccountUtil.getInstance().getInvitationCode2();
    }

    public void shareWithDefaultType(String title,String h5Path,String img,String shareType,String wxPath,String wxOriginalId) {
        // Both wrappers pass needLogo as false. This one passes desc as "", so postShare adds no
        // desc key.
        postShare(title, h5Path, img, shareType, wxPath, wxOriginalId,"", false);
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null when the fragment is detached.
        return getActivity();
    }

    public void shareWithType(String title,String h5Path,String img,String shareType,String wxPath,String wxOriginalId, String desc) {
        postShare(title, h5Path, img, shareType, wxPath, wxOriginalId,desc, false);
    }

    /**
     *
     * @param title
     * @param h5Path
     * @param img
     * @param shareType
     * 0方式为H5分享
     * 1、2方式为微信小程序分享
     * @param wxPath
     * @param wxOriginalId
     * @param desc
     * @param needLogo
     */
    public void postShare(String title,String h5Path,String img,String shareType,String wxPath,String wxOriginalId, String desc,boolean needLogo) {
        try {
            Map<String, Object> p = new HashMap<>();
            p.put("shareType", shareType);
            p.put("needLogo", needLogo);
            // A null shareType throws here; the catch below logs it, and no request is sent.
            switch (shareType) {
                case "1":
                case "2":
                    // "1" uses the secondary mini program app id and "2" the primary one.
                    if(TextUtils.equals("1",shareType)){
                        p.put("appId", WebUrls.getWxAppIdSecondary());
                    }else{
                        p.put("appId", WebUrls.getWxAppId());
                    }
                    p.put("title", title);
                    p.put("image", img);
                    p.put("shareUserId",AccountUtil.getInstance().getUserId2());
                    p.put("shareTime",System.currentTimeMillis()+"");
                    p.put("page", wxPath);
                    // "url" first holds wxOriginalId, and is then overwritten with the same value
                    // after appendShareUserParams has processed it.
                    p.put("url", wxOriginalId);
                    if(!TextUtils.isEmpty(desc)){
                        p.put("desc", desc);
                    }
                    String url = BaseUrls.appendShareUserParams((String) p.get("url"));
                    p.put("url", url);
                    // Joins the page and the processed url. For example, page "P" and url "U" give
                    // shareUrl "P?U".
                    shareUrl = (String)p.get("page")+"?"+(String)p.get("url");
                    break;
                case "0":
                    // The same appended H5 link is computed twice, once for shareUrl and once for
                    // the request's "h5ShareUrl".
                    shareUrl = BaseUrls.appendShareParams(h5Path,"");
                    p.put("h5ShareUrl", BaseUrls.appendShareParams(h5Path,""));

                    break;
                default:
                    // Any other type still sends a request, carrying only shareType and needLogo.
                    break;
            }
            // Subclasses receive the outcome through onShareSuccess or onShareFailure.
            OkHttpManager.getInstance().post("/media/share/shareIt", p, new JsonCallback2<ResponseData<String>>(){
                @Override
                public void onSuccess(ResponseData<String> data) {
                    onShareSuccess(data);
                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, Throwable e) {
                    // The failure text comes from getErrorMessage with the error type and
                    // throwable.
                    onShareFailure(getErrorMessage(errorType,e));
                }
            });

        } catch (Exception e) {
            LogConfig.logInfo("ShareBaseDialog"+e.getMessage());
        }

    }

    protected abstract void onShareFailure(String message);

    protected abstract void onShareSuccess(ResponseData<String> call);

    /**
     * qq分享
     * @param title
     * @param url
     * @param imageUrl
     * @param content
     */
    public void shareToThirdParty(String title, String url, String imageUrl, String content){
        // Delegates QQ webpage sharing to QqShareUtil with the hosting activity.
        QqShareUtil.getInstance().doShareWebpage(getActivity(),title,url,imageUrl,content);
    }

    /**
     * 微博分享
     * @param title
     * @param url
     * @param imageUrl
     * @param content
     */
    public void shareToOther(String title, String url, String imageUrl, String content) {
        // Delegates Weibo web sharing to WbShareUtil with the hosting activity.
        WbShareUtil.getInstance().shareWeb(getActivity(),title,url,imageUrl,content);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclass views are set up first. Tracking is bound afterwards, on the dialog's decor
        // view.
        initViews(savedInstanceState);

        // Tracking is skipped when there is no dialog or the dialog has no window.
        if (getDialog()!= null && getDialog().getWindow()!=null){
            TrackUtil.get().bindDialog(targetPage,getDialog(),getDialog().getWindow().getDecorView(),this);
        }
    }

    protected abstract void initViews(Bundle savedInstanceState);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog();
        // Annotated views are looked up inside the dialog from createDialog, so its content view
        // must already be set there.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tracking is unbound before the fragment's normal dismiss handling runs.
        TrackUtil.get().unBindDialog(dialog);
        super.onDismiss(dialog);
    }

    protected abstract Dialog createDialog();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isClick) {
        // No track data is produced for views or clicks.
        return null;
    }

    @Override
    public boolean isSync() {
        // Reports that the tracking data is not synchronous.
        return false;
    }

    /**
     * 上报分享信息
     */
    public void reportShareInfo(int type,String shareContent,String rid){
        // Maps the int type to a channel name, which is uploaded as the scene together with
        // shareContent.
        String scene = BaseUrls.getShareChannelName(type);
        TrackUtil.get().report().uploadShareInfo(getActivity(),scene,shareContent);
    }

    /**
     * 统计视频分享数量
     * @param shareType
     * @param videoId
     */
    public void addVideoShareNum2(int shareType,String videoId){
        try {
            // An empty videoId, or a shareType other than 101, 102, 105 or 106, returns before any
            // request is made.
            if(TextUtils.isEmpty(videoId)){
                return;
            }
            if(shareType!=102 && shareType!=101 &&
                    shareType!=105 && shareType!=106){
                return;
            }
            VideoOnlyRequest request = new VideoOnlyRequest();
            request.setVideoId(videoId);
            // The count request is sent, but both success and failure responses are ignored.
            WwdzNet.getInstance().createService(CommunityService.class).addVideoShareNum(request).subscribe(new WwdzObserver<WwdzNetResponse>(getContext()) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse response) {

                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse response) {
                }
            });

        }catch (Exception e){
            LogConfig.logInfo("ShareBaseDialog"+e.getMessage());
        }
    }

    /**
     * 获取分享目标名称
     * @return
     */
    public String getDestinationName(int distionName){
        // Maps 0 to 3 to destination names for the share log. Any other value yields "".
        switch (distionName){
            case 0:
                return "wx_friend";
            case 1:
                return "wx_circle";
            case 2:
                return "QQ_friend";
            case 3:
                return "weibo";
            default:
                return "";
        }
    }
}
