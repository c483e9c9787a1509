/*
 * Shows a superior's avatar, name and invitation code, and opens a one-to-one chat with that shop
 * when the IM icon is tapped. bindSuperior fills the views and binds the shop ID into the icon's
 * click listener. openChat asks the server for the shop's IM ID, looks up that user's profile
 * through ChatHelper, then builds a ChatInfo and routes to the chat screen. Each step runs only
 * after the previous one succeeds, and failures end the chain without any message.
 */
package com.torbenia.wwdz.ui.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversationType;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.user.ChatHelper;
import com.torbenia.wwdz.uikit.user.UserBean;
import com.torbenia.wwdz.uikit.user.UserBeanCallback;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;

import java.util.HashMap;
import java.util.Map;

/**
 * 品质店铺上级view
 */
public class QualityShopSuperiorView extends LinearLayout {

    private ImageView headView;

    private TextView nameView;

    private TextView invitationCodeView;

    private ImageView imView;

    /**
     * Glide options that apply a BorderTransformation and show the default head image while
     * loading and on error.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .transform(new Transformation[]{new BorderTransformation()})
            .placeholder(R.mipmap.icon_live_default_head)
            .error(R.mipmap.icon_live_default_head);

    public QualityShopSuperiorView(Context context) {
        super(context);
        initView();
    }

    public QualityShopSuperiorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QualityShopSuperiorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.module_view_quality_shop_superior, this);
        headView = view.findViewById(R.id.iv_superior_head);
        nameView = view.findViewById(R.id.tv_superior_name);
        invitationCodeView = view.findViewById(R.id.tv_superior_invitation_code);
        imView = view.findViewById(R.id.iv_im);
    }

    @SuppressLint("SetTextI18n")
    public void bindSuperior(String headUrl, String name, String invitationCode, String shopId) {
        ImageLoader.getInstance().loadImage(getContext(), headUrl, headView);
        nameView.setText(name);
        // The code is shown in parentheses after a fixed prefix; a null code is printed as the
        // word null.
        invitationCodeView.setText("(邀请码" + invitationCode + ")");
        // Each call replaces the listener, and the shop ID is captured at bind time.
        imView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat(shopId);
            }
        });
    }

    /**
     * 跳转聊天
     */
    public void openChat(String shopId) {
        // An empty or null shop ID sends no request.
        if (TextUtils.isEmpty(shopId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("authType", "1");
        HttpClient.getInstance().get(ApiUrls.SHOP_IM_ID, params, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                // Continues only when the reply has code 1001 and carries a non-empty IM user ID.
                if (response.body().getCode() == 1001 && !TextUtils.isEmpty(response.body().getData())) {
                    ChatHelper.getUserInfo(response.body().getData(), new UserBeanCallback() {
                        @Override
                        public void getUserBean(UserBean userBean) {
                            ChatInfo chatInfo = new ChatInfo();
                            // The chat is a C2C conversation whose ID is the returned IM ID and
                            // whose title is the looked-up nickname.
                            chatInfo.setTIMConversationType(TIMConversationType.C2C);
                            chatInfo.setId(response.body().getData());
                            chatInfo.setChatName(userBean.getNickName());
                            Bundle bundle = new Bundle();
                            // The chat screen receives the ChatInfo as a Serializable under the
                            // key bundle_key.
                            bundle.putSerializable("bundle_key", chatInfo);
                            BusinessRouter.toChat(getContext(), bundle);
                        }
                    });
                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {

            }
        });
    }
}
