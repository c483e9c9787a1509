/*
 * Screen opened through ARouter at its @Route path that shows the cached user's avatar and
 * nickname and offers one button, which opens the group page and closes this screen. The three
 * view fields are filled by PayGuildFirstPlayerActivity_ViewBinding and must be bound before
 * initView uses them. Each method with a PatchProxy guard skips its own body when PatchProxy
 * reports the call as supported through changeQuickRedirect.
 */
package com.torbenia.wwdz.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.account.model.AccountUserInforModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;

@Route(path = "/app/pay/pay_first_player_activity")
public class PayGuildFirstPlayerActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.go_group_btn)
    TextView goGroupBtn;
    @BindView(R.id.mine_head_img)
    ImageView img;
    @BindView(R.id.mine_name)
    TextView name;
    /**
     * Glide options for the avatar: disk-cache the transformed resource, skip the load animation
     * and apply a BorderTransformation.
     */
    private RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().transforms(new Transformation[]{new BorderTransformation(2, -1)});

    public static void toPayGuildFirstPlayerActivity() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This path must match the @Route value above for ARouter to resolve this screen.
        ARouter.getInstance().build("/app/pay/pay_first_player_activity").navigation();
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cached account is read before refreshUserInfo is requested, and this method never
        // reads the model again, so the screen shows the data held on entry.
        AccountUserInforModel model = AccountUtil.getInstance().getAccountInfo();
        AccountUtil.getInstance().refreshUserInfo();
        // A null account or null user info leaves the avatar and name as laid out; the button
        // listener below is still set.
        if (model != null && model.getUserInfo() != null) {
            if (!TextUtils.isEmpty(model.getUserInfo().getAvatar())) {
                this.img.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(this, model.getUserInfo().getAvatar(), this.img, this.options);
            } else {
                this.img.setVisibility(View.VISIBLE);
            }
            // TextUtils.isEmpty also covers null, so a missing nickname keeps the layout's text.
            if (!TextUtils.isEmpty(model.getUserInfo().getUnick())) {
                this.name.setText(model.getUserInfo().getUnick());
            }
        }
        this.goGroupBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 567, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Finishing right after navigating takes this screen off the back stack.
                    BusinessRouter.navigate(PayGuildFirstPlayerActivity.this, AppConfig.getGroupPageUrl());
                    PayGuildFirstPlayerActivity.this.finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_guild_result;
    }
}
