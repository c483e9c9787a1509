/*
 * A text button that shows whether the user follows a shop and changes that state. bind stores the
 * shop id and the initial state, styles the button through setFollow and installs a click handler
 * that calls toggleFollow. toggleFollow sends one request carrying the shop id. On a success code
 * it flips the shared followed flag, restyles the button and tells the FollowListener; a failed
 * request only reports onFollowError. A click does nothing until bind has been called, since bind
 * is where the click handler is set.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;

/**
 * 店铺关注按钮
 * 1、已经关注
 * 2、未关注
 */
public class ShopFollowBtn extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String shopId;
    /**
     * Current follow state. bind sets it, and after that it flips only when the server answers
     * with code 1001.
     */
    private boolean followed;

    /**
     * 关注或者取消关注事件
     */
    private FollowListener followListener;
    private void toggleFollow() { 
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,1912,
                new Class[]{},Void.TYPE).isSupported){return;}
        try {
            // The same request is sent in both directions. It carries only shopId and no
            // direction, whichever way followed currently points.
            StringBuilder sb = new StringBuilder(ApiUrls.SHOP_FOLLOW_URL).append("?").append("shopId=").append(shopId);
            HttpClient.getInstance().request(sb.toString(), new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    if(PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,1915,
                            new Class[]{Response.class},Void.TYPE).isSupported){return;}
                    // Only code 1001 counts as success; any other code leaves the state, the style
                    // and the listener untouched. The toast text is chosen from the state before
                    // the flip. followed is then inverted and restyled, and onFollowChanged
                    // receives the new state.
                    if (response.body().getCode() == 1001) {
                        ToastUtils.show(followed ? "\u5df2\u53d6\u6d88\u5173\u6ce8" : "\u5173\u6ce8\u6210\u529f");
                        followed = !followed;
                        setFollow(followed);
                        if (followListener != null) {
                            followListener.onFollowChanged(followed);
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    if(PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,1916,
                            new Class[]{Response.class},Void.TYPE).isSupported){return;}
                    super.onError(response);
                    // A failed request keeps followed as it was and only tells the listener.
                    if (followListener != null) {
                        followListener.onFollowError();
                    }
                }
            });
        }catch (Exception e){

        }
    }
    public ShopFollowBtn(Context context) {
        this(context, null);
    }

    public ShopFollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void bind(String shopId, int isCollection) {
        if(PatchProxy.proxy(new Object[]{shopId,isCollection},this,changeQuickRedirect,false,1910,
                new Class[]{String.class,int.class},Void.TYPE).isSupported){return;}
        this.shopId = shopId;
        // Only 1 means followed; 0 or any other value shows the unfollowed style.
        this.followed = isCollection == 1;
        setFollow(followed);
        // Each bind replaces the previous click listener, so a rebound button acts on the newest
        // shopId.
        this.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1914,
                        new Class[]{View.class},Void.TYPE).isSupported){return;}
                toggleFollow();
            }
        });
    }

    private void initView() { 
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,1911,
                new Class[]{},Void.TYPE).isSupported){return;}
        View.inflate(getContext(), R.layout.shop_follow_view, (ViewGroup) getParent());
        setGravity(Gravity.CENTER);
        // Padding is 14 dp on each side, 3 dp at the top and 4 dp at the bottom, converted to
        // pixels by ScreenUtils2.dp2px.
        setPadding(ScreenUtils2.dp2px(14.0F), ScreenUtils2.dp2px(3.0F), ScreenUtils2.dp2px(14.0F), ScreenUtils2.dp2px(4.0F));
    }
    private void setFollow(boolean followed) { 
        if(PatchProxy.proxy(new Object[]{new Byte(followed ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,1913,
                new Class[]{boolean.class},Void.TYPE).isSupported){return;}
        // Followed shows grey text on the unfollow background; not followed shows white text on
        // the follow background.
        if (followed) {
            setText("已关注");
            setTextColor(Color.parseColor("#FF9B9B9B"));
            setBackgroundResource(R.drawable.module_live_follow_un_bg);
        } else {
            setText("+  关注");
            setTextColor(Color.parseColor("#FFFFFFFF"));
            setBackgroundResource(R.drawable.module_live_follow_bg);
        }
    }

    /**
     * Stores a single listener. A later call replaces it, and null stops notifications.
     */
    public void setOnFollowInterface(FollowListener listener) {
        this.followListener = listener;
    }

    /**
     * 关注回调接口
     */
    public interface FollowListener {
        void onFollowChanged(boolean followed);
        void onFollowError();
    }
}
