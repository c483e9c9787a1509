/*
 * Bottom sheet that shows a live room's title, description, origin, anchor name, introduction and
 * avatar from a DoPushModel passed in the fragment arguments. newInstance stores the room type and
 * model, initDialog reads them back, and bindModel fills the views and keeps the model for the
 * shop link. Follow clicks are only forwarded to the DetailListener; the button's look changes
 * only when updateFollowState is called. A liveType of 9002 shows the follow button, and a model
 * roomType of 2 hides the strategy and shop entries.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.view.LiveDescView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.view.CircleBorderTransformation;

public class LiveDetailDialog extends BaseDialogFragment {
    @BindView(2131296700)
    TextView buyStrategy;
    @BindView(2131298289)
    ImageView ivLiveHead;
    @BindView(2131298825)
    LiveDescView ldvDesc;
    @BindView(2131301847)
    TextView tvLiveAnchorDesc;
    @BindView(2131301870)
    TextView tvLiveFollow;
    @BindView(2131301885)
    TextView tvLiveName;
    @BindView(2131301912)
    TextView tvLiveShop;
    /**
     * Set from the "live_type" argument in initDialog; bindModel compares it with 9002 to decide
     * whether the follow button is shown.
     */
    private int liveType;

    private DetailListener listener;

    /**
     * Set by bindModel and read by the shop click; stays null when the arguments carried no model.
     */
    private DoPushModel model;

    public LiveDetailDialog() {
        // The built request options are not kept
        new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .transform(new CircleBorderTransformation(1, 0));
    }

    /**
     * Both argument keys must match those read in initDialog; a dialog built with the plain
     * constructor has no arguments for initDialog to read.
     */
    public static LiveDetailDialog newInstance(int liveType, DoPushModel model) {
        LiveDetailDialog liveDetailDialog = new LiveDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("live_type", liveType);
        bundle.putParcelable("result_key", model);
        liveDetailDialog.setArguments(bundle);
        return liveDetailDialog;
    }


    public interface DetailListener {
        void onAction();
    }

    /**
     * Dispatches by view id: close dismisses, follow goes to the listener, and the strategy and
     * shop entries open web pages through the router.
     */
    @OnClick({R.id.iv_close, 2131296700, 2131301912, 2131301870})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            // With no listener set, the follow click does nothing, and the button keeps its look
            // until updateFollowState runs.
            case 2131301870:
                if (this.listener != null) {
                    this.listener.onAction();
                    return;
                }
                return;
            case R.id.buy_strategy:
                WWDZRouterJump.toWebH5(getActivity(), WebUrls.getPage128Url());
                break;
            case R.id.tv_live_shop:
                // The shop link needs a bound model; its shopId is turned into a string and passed
                // with 1 to build the shop page address.
                if (model != null && !TextUtils.isEmpty("" + model.getShopId())) {
                    WWDZRouterJump.toWebH5(getActivity(), WebUrls.getShopUrl("" + model.getShopId(), 1));
                    break;
                }
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493429);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Gravity 80 is Gravity.BOTTOM and width -1 is MATCH_PARENT, so the window spans the
            // screen width along the bottom edge.
            layoutParams.gravity = 80;
            layoutParams.width = -1;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // A missing "live_type" entry falls back to 9002, the value that makes the follow button
        // visible.
        liveType = getArguments().getInt("live_type", 9002);
        DoPushModel model = (DoPushModel) getArguments().getParcelable("result_key");
        if (model != null) {
            bindModel(model);
        }
    }

    /**
     * The unfollowed branch needs the fragment attached because it reads resources, and
     * setCompoundDrawables draws nothing without bounds, so the icon first gets its minimum size
     * as bounds. The followed branch clears the icon and only needs the view to exist.
     */
    public void updateFollowState(boolean follow) {
        if (!follow) {
            if (isAdded() && this.tvLiveFollow != null) {
                Drawable drawable = getResources().getDrawable(2131624245);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.tvLiveFollow.setCompoundDrawables(drawable, null, null, null);
                this.tvLiveFollow.setText("关注");
                this.tvLiveFollow.setTextColor(Color.parseColor("#FFFFFFFF"));
                this.tvLiveFollow.setBackgroundResource(2131232534);
            }
        } else if (this.tvLiveFollow != null) {
            this.tvLiveFollow.setCompoundDrawables(null, null, null, null);
            this.tvLiveFollow.setText("已关注");
            this.tvLiveFollow.setTextColor(Color.parseColor("#FF9B9B9B"));
            this.tvLiveFollow.setBackgroundResource(2131232536);
        }
    }

    private void bindModel(DoPushModel model) {
        this.model = model;
        this.ldvDesc.setTvLiveTitle(model.getRoomName());
        this.ldvDesc.setTvLiveDesc(model.getRoomIntroduce());
        this.ldvDesc.setTvLiveAddress(model.getSourcePlace());
        this.tvLiveName.setText(model.getAnchorNick());
        this.tvLiveAnchorDesc.setText(model.getAnchorIntroduce());
        GlideImageUtil.getInstance().loadDefault(this.ivLiveHead.getContext(), model.getAnchorHeadImg(), this.ivLiveHead);
        // Example: liveType 9002 with collectShopFlag 0 calls updateFollowState(false) and shows
        // the 关注 look; any nonzero flag gives the 已关注 look.
        if (this.liveType == 9002) {
            boolean followed = true;
            if (model.getCollectShopFlag() == 0) {
                followed = false;
            }
            updateFollowState(followed);
            this.tvLiveFollow.setVisibility(View.VISIBLE);
        } else {
            this.tvLiveFollow.setVisibility(View.GONE);
        }
        // roomType 2 hides both the strategy and shop entries; any other value shows them.
        if (model.getRoomType() == 2) {
            this.buyStrategy.setVisibility(View.GONE);
            this.tvLiveShop.setVisibility(View.GONE);
            return;
        }
        this.buyStrategy.setVisibility(View.VISIBLE);
        this.tvLiveShop.setVisibility(View.VISIBLE);
    }

    public void setListener(DetailListener listener) {
        this.listener = listener;
    }
}
