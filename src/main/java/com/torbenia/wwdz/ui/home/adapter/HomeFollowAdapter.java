/*
 * Shows up to six followed shops, each with its logo, name, follower count, a verification badge
 * and one action button. setData picks the button's text, colours and handler from the login state
 * and the item's follow flag. The handlers either run the login check, open the shop page, or send
 * a follow request that shows a toast and posts an event when it succeeds. Navigation and the
 * request are defined on the adapter, so every holder shares them.
 */
package com.torbenia.wwdz.ui.home.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.home.model.HomeFollowModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class HomeFollowAdapter extends RecyclerArrayAdapter<HomeFollowModel.FollowDetailModel> {
    
    private Context context;
    
    public HomeFollowAdapter(Context context){
        super(context);
        this.context = context;
    }
    
    @Override
    public int getCount() {
        // Caps the rows at six: ten items give 6, four give 4, and a null or empty list gives 0.
        if(mObjects != null && mObjects.size() > 0) {
            if(mObjects.size() >= 6) {
                return 6;
            }else {
                return mObjects.size();
            }
        }
        return 0;
    }
    
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeFollowViewHolder(parent);
    }
    
    class HomeFollowViewHolder extends BaseViewHolder<HomeFollowModel.FollowDetailModel> {
    
        private ImageView followImage;
        private TextView nameView;
        private TextView fansView;
        private TextView followButton;
        private RelativeLayout containerLayout;
        private ImageView shopBadgeView;
        
        HomeFollowViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_home_follow);
            this.followImage = (ImageView) $(R.id.iv_follow_image);
            this.nameView = (TextView) $(R.id.tv_follow_name);
            this.fansView = (TextView) $(R.id.tv_follow_fans);
            this.followButton = (TextView) $(R.id.tv_follow);
            this.containerLayout = (RelativeLayout) $(R.id.rl_follow);
            this.shopBadgeView = (ImageView) $(R.id.iv_item_shop_v);
        }
    
        @Override
        public void setData(HomeFollowModel.FollowDetailModel model) {
            nameView.setText(model.getName());
            // The logo is drawn with a grey border of width 1.
            ImageLoader.getInstance().loadImageWithBorder(followImage.getContext(), model.getLogo(), followImage, 1, Color.parseColor("#FFB4B4B4"));
            // The follower value is converted to a long and formatted before the suffix is
            // appended.
            fansView.setText(ValueUtils.formatCount(ValueUtils.toLong(model.getFollowers())) + "人关注");
    
            final String shopId = model.getShopId();
    
            // Each branch sets the text, text colour, background and click handler together,
            // because a recycled holder keeps whatever the previous item left.
            if(!AccountUtil.isLogin()) {
                followButton.setText("关注");
                followButton.setTextColor(Color.WHITE);
                followButton.setBackgroundResource(R.drawable.module_live_follow_bg);
                followButton.setOnClickListener(v -> onLoginRequiredFollow(v));
            }else {
                
                // A shop that is already followed gets a button that opens its page instead of
                // sending another follow request.
                if(model.isFollow()) {
                    followButton.setText("去逛逛");
                    followButton.setTextColor(Color.parseColor("#FFEA3131"));
                    followButton.setBackgroundResource(R.drawable.shape_go_shop_bg_radius_13);
                    followButton.setOnClickListener(v -> onUnfollowClick(shopId, v));
                }else {
                    followButton.setText("关注");
                    followButton.setTextColor(Color.WHITE);
                    followButton.setBackgroundResource(R.drawable.module_live_follow_bg);
                    followButton.setOnClickListener(v -> onFollowClick(shopId, v));
                }
            }
            
            // Tapping the row needs a login; it then opens the shop with focus flag 0 for a
            // followed shop and 1 otherwise.
            containerLayout.setOnClickListener(v -> onContainerClick(shopId, model, v));
            
            setAuthenticationBadge(model.getAuthenticationType(), shopBadgeView);
        }
        
        private void onLoginRequiredFollow(View v) {
            // The result of the login check is not used here.
            AccountUtil.checkLogin();
        }
        
        private void onUnfollowClick(String shopId, View v) {
            // Opens the shop page with focus flag 0, the same value the row click uses for a
            // followed shop.
            navigateToShop(shopId, 0);
        }
        
        private void onFollowClick(String shopId, View v) {
            followShop(shopId);
        }
    
        private void onContainerClick(String shopId, HomeFollowModel.FollowDetailModel model, View v) {
            if(AccountUtil.checkLogin()) {
                navigateToShop(shopId, model.isFollow() ? 0:1);
            }
        }
    }
    
    private void navigateToShop(String shopId, int isFocus) {

        // The shop page address is built from the id and the flag, then handed to the router with
        // the adapter's context.
        BusinessRouter.navigate(getContext(), AppConfig.buildShopUrl(shopId, isFocus));
    }
    
    private void followShop(String shopId) {
        try{
            // The shop id is sent as a query parameter on the follow URL.
            StringBuilder sb = new StringBuilder(ApiUrls.FOLLOW_SHOP).append("?shopId=").append(shopId);
    
            HttpClient.getInstance().request(sb.toString(), new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    // Any other response code passes without a message. On success, the toast is
                    // followed by an event with id 6002 posted on the default EventBus for its
                    // subscribers.
                    if(response.body().getCode() == 1001) { //成功
                        com.hjq.toast.ToastUtils.show("关注成功");
                        //發送關注成功事件
                        EventBus.getDefault().post(new EventMessage<>(6002));
                    }
                }
    
                @Override
                public void onError(Response<ResponseData<String>> response) {
                    super.onError(response);
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while building or sending the request reach this block; the
            // message is logged with the class name as a prefix.
            LogUtil.log("HomeFollowAdapter" + e.getMessage());
        }
    }
    
    private void setAuthenticationBadge(int type, ImageView vBageView) {
        if(type == 2) { //蓝v
            vBageView.setBackgroundResource(R.mipmap.icon_shop_v_blue);
            vBageView.setVisibility(View.VISIBLE);
        }else if(type == 1) { //黄v
            vBageView.setBackgroundResource(R.mipmap.icon_shop_v_yellow);
            vBageView.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // from one shop to the next.
            vBageView.setVisibility(View.INVISIBLE);
        }
    }
}
