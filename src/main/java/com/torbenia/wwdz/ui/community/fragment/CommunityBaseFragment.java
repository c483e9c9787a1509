/*
 * Base for the discovery list pages. It connects the share banner's click to an overridable
 * onShare and loads the banner's share text for the current sceneId. Subclasses set sceneId, call
 * initShareView with a view that contains R.id.view_share_res, and then call loadShareData. The
 * request callbacks write into shareView, so initShareView must run before loadShareData.
 */
package com.torbenia.wwdz.ui.community.fragment;

import android.view.View;

import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.model.ShareActionModel;
import com.torbenia.wwdz.ui.community.view.ShareAndResView;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名:CommunityBaseFragment
 * 功能:发现页列表基类
 */
public abstract class CommunityBaseFragment extends BaseListFragment {

    /**
     * Hook read by the PatchProxy checks in this class; when a call is reported as supported, the
     * method returns before its body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    //分享组件
    protected ShareAndResView shareView;

    //场景Id
    protected int sceneId;


    /**
     * 初始化 分享资源view
     */
    public void initShareView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 3035, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Any failure here, such as the view not being found, is caught and printed; shareView
            // is then left null or without a listener.
            shareView = view.findViewById(R.id.view_share_res);
            shareView.setOnShareInterface(new ShareAndResView.ShareListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onShareClick() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3037, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Delegates to onShare, so subclasses handle the click without replacing the
                    // listener.
                    onShare();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载分享文案
     */
    public void loadShareData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Capacity 2 fits the two parameters; source is fixed at 400, and sceneId comes from the
        // subclass.
        Map<String, Object> params = new HashMap<>(2);
        params.put("source", 400);
        params.put("sceneId", sceneId);
        HttpClient.getInstance().request(ApiUrls.SHARE_ACTION, params, new ResponseCallback<ResponseData<ShareActionModel>>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<ShareActionModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 3038, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each callback path shown ends in setData: the data for a successful body, and
                // null for a missing body, a failed result or an error, so the banner is always
                // updated or cleared.
                if (response != null && response.body() != null && response.body().dataSuccess()) {
                    shareView.setData(response.body().getData());
                } else {
                    shareView.setData(null);
                }
            }

            @Override
            public void onError(Response<ResponseData<ShareActionModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 3039, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                shareView.setData(null);
            }
        });
    }

    // 分享点击, 由子类处理
    public void onShare() {
    }

    /**
     * The list's tab was selected again while showing; subclasses scroll their list back to the
     * top. Nothing to do here.
     */
    public void onReselected() {
    }
}
