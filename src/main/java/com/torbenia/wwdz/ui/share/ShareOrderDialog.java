/*
 * Builds a bottom sheet with a share card for one auction item, and lets the user share or save a
 * capture of that card. initDialog reads the item from the arguments, shows a loading cover and
 * calls loadShareData. loadShareData fills the item picture and title right away and requests the
 * current account's shop info. A shop reply with code 1001 fills the card header and starts
 * loadQrcode. A QR reply with code 1001 and a non-empty body sets qrcodeReady and loads the QR
 * image. The three share actions return early until qrcodeReady is true, and they capture
 * rlShareCommonLayout as it stands. Most methods first offer the call to the quickRedirect patch
 * hook.
 */
package com.torbenia.wwdz.ui.share;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.AuctionListModel;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.ui.shop.model.ShopInfoModel;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareOrderDialog extends BaseDialogFragment {
    /**
     * Patch hook passed to every PatchProxy.proxy guard in this class. A method runs its own body
     * only when the guard's result is not marked supported.
     */
    public static ChangeQuickRedirect quickRedirect;
    @BindView(R.id.ivShareCommonHead)
    ImageView ivShareCommonHead;
    @BindView(R.id.tvShareCommonName)
    TextView tvShareCommonName;
    @BindView(R.id.ivShareCommonQrcode)
    ImageView ivShareCommonQrcode;
    @BindView(R.id.ll_bottom)
    ShareBottomView llBottom;
    @BindView(R.id.iv_main_pic)
    ImageView ivMainPic;
    @BindView(R.id.rlShareCommonLayout)
    RelativeLayout rlShareCommonLayout;
    @BindView(R.id.flShareLoad)
    FrameLayout flShareLoad;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    /**
     * Item being shared, read from the arguments in initDialog. Its image and title fill the card.
     */
    private AuctionListModel.DataListBean shareBean;
    private String shareTitle;
    private com.bumptech.glide.request.RequestOptions placeholderOptions;
    /**
     * Becomes true only when the QR reply has code 1001 and non-empty data while an activity is
     * attached. Nothing else resets it, and the share actions do nothing while it is false.
     */
    private boolean qrcodeReady;

    /**
     * Prepares two Glide option sets. The placeholder/error set, centred inside, is used for the
     * item picture and the QR image. The rounded set, with 2dp corners, resource disk caching and
     * no animation, is used for the shop logo.
     */
    public ShareOrderDialog() {
        this.shareTitle = "找国风好物，上藏趣集";
        this.placeholderOptions = ImageOptions.withPlaceholder(getActivity(), R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error).centerInside();
        this.qrcodeReady = false;
        this.roundedOptions = ImageOptions.withRoundedCorners(ScreenUtils2.dp2px(2.0F))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate();
    }

    /**
     * Has no initializer of its own, so the value assigned in the constructor is the one used.
     */
    private com.bumptech.glide.request.RequestOptions roundedOptions;

    /**
     * The item travels in the fragment arguments under key_share_order_data, which is the same key
     * initDialog reads back.
     */
    public static ShareOrderDialog newInstance(AuctionListModel.DataListBean shareBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareBean}, null, quickRedirect, true, 11656, new Class[]{AuctionListModel.DataListBean.class}, ShareOrderDialog.class);
        if (result.isSupported) {
            return (ShareOrderDialog) result.result;
        }
        ShareOrderDialog dialog = new ShareOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_share_order_data", shareBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11657, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // BOTTOM gravity with MATCH_PARENT width pins the sheet across the bottom edge of the
        // screen. A touch outside the sheet cancels it.
        Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_order);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 11658, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // With no arguments, nothing is loaded and the loading cover is never shown.
        Bundle args = getArguments();
        if (args != null) {
            shareBean = (AuctionListModel.DataListBean) args.getSerializable("key_share_order_data");
            // The cover goes up before any request starts. Every reply path of both requests hides
            // it again.
            showLoading();
            loadShareData(shareBean);
        }
    }

    private void loadShareData(AuctionListModel.DataListBean shareBean) {
        if (PatchProxy.proxy(new Object[]{shareBean}, this, quickRedirect, false, 11659, new Class[]{AuctionListModel.DataListBean.class}, void.class).isSupported) {
            return;
        }
        // The buttons are wired before the network calls, so they exist while loading. Their
        // handlers still wait on qrcodeReady.
        setupShareButtons();
        // The header and QR code describe the logged-in account's shop, not a shop taken from the
        // item.
        String shopId = AccountUtil.getInstance().getShopId2();
        HttpClient.getInstance().get(ApiUrls.SHOP_INFO_URL + "?shopId=" + shopId, new ResponseCallback<ResponseData<ShopInfoModel>>() {
            public static ChangeQuickRedirect quickRedirect;

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<ShopInfoModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 11670, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                // Only code 1001 moves on to the QR request. Any other code just drops the cover,
                // leaving the header empty and qrcodeReady false.
                if (response.body().getCode() == 1001) {
                    ShopInfoModel shopInfo = response.body().getData();
                    ImageLoader.getInstance().load(ivShareCommonHead.getContext(), shopInfo.getLogo(), ivShareCommonHead, roundedOptions);
                    tvShareCommonName.setText(shopInfo.getName());
                    loadQrcode(shopInfo);
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<ResponseData<ShopInfoModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 11671, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                super.onError(response);
                hideLoading();
            }
        });
        // Runs alongside the shop request rather than after it. An empty image URL skips the load
        // and leaves the picture view as laid out.
        if (ivMainPic.getContext() != null && !TextUtils.isEmpty(shareBean.getImage())) {
            ImageLoader.getInstance().load(ivMainPic.getContext(), shareBean.getImage(), ivMainPic, placeholderOptions);
        }
        tvItemName.setText(shareBean.getTitle());
    }

    private void setupShareButtons() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11660, new Class[0], void.class).isSupported) {
            return;
        }
        // Three entries of types 1, 2 and 3 are handed to ShareBottomView. Only the first three
        // callbacks below do anything.
        List<ShareBottomModel> list = new ArrayList<>();
        list.add(new ShareBottomModel(1));
        list.add(new ShareBottomModel(2));
        list.add(new ShareBottomModel(3));
        llBottom.setShareDate(list);
        llBottom.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickAdapter() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onShareWeChat() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11672, new Class[0], void.class).isSupported) {
                    return;
                }
                shareToFriend();
            }
            @Override
            public void onShareMoments() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11673, new Class[0], void.class).isSupported) {
                    return;
                }
                shareToTimeline();
            }
            @Override
            public void onSaveImage() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11674, new Class[0], void.class).isSupported) {
                    return;
                }
                saveToAlbum();
            }

            @Override
            public void onShareQzone() {
                // This dialog has no such item.
            }

            @Override
            public void onShareQq() {
                // This dialog has no such item.
            }

            @Override
            public void onShareWeibo() {
                // This dialog has no such item.
            }

            @Override
            public void onCopyLink() {
                // This dialog has no such item.
            }
        });
    }

    private void loadQrcode(ShopInfoModel shopInfo) {
        if (PatchProxy.proxy(new Object[]{shopInfo}, this, quickRedirect, false, 11661, new Class[]{ShopInfoModel.class}, void.class).isSupported) {
            return;
        }
        // Body for the QR request. The url is the query from buildShareUrl(true, shopId), made
        // full by ApiUrls.toFullUrl. For example, shop 88 with no invitation code gives
        // shopId=88&inviteCode= before toFullUrl. The title is the shop name and the image is the
        // shop background.
        Map<String, String> map = new HashMap<>();
        map.put("appId", AppConfig.APP_ID);
        map.put("url", ApiUrls.toFullUrl(buildShareUrl(true, shopInfo.getShopId())));
        map.put("title", shopInfo.getName());
        map.put("image", shopInfo.getBackground());
        map.put("page", "pages/store/index");
        HttpClient.getInstance().post(ApiUrls.SHARE_MINI_URL, map, new ResponseCallback<ResponseData<String>>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 11675, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                // All three conditions are needed. A detached fragment keeps qrcodeReady false
                // even when the server returned a code.
                if (response.body().getCode() == 1001 && !TextUtils.isEmpty(response.body().getData())
                        && getActivity() != null) {
                    qrcodeReady = true;
                    // 二维码展示
                    String qrcode = response.body().getData();
                    hideLoading();
                    if (ivShareCommonQrcode != null) {
                        // Both listener methods return false, so Glide still sets the loaded image
                        // or the error drawable on the view itself.
                        ImageLoader.getInstance().loadWithListener(ivShareCommonQrcode.getContext(), qrcode, ivShareCommonQrcode, new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        }, placeholderOptions);
                    }
                }
                // Runs for every reply, so the cover also goes away when the reply is rejected.
                hideLoading();
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 11676, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                super.onError(response);
                hideLoading();
                // Clears the cover first, then toasts the message of the request's exception.
                com.hjq.toast.ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Makes flShareLoad visible while the shop info and QR code load.
     */
    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11662, new Class[0], void.class).isSupported) {
            return;
        }
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.VISIBLE);
        }
        // 加载中拦截点击，不传给下层视图
        flShareLoad.setOnClickListener(view -> {
        });
    }

    /**
     * Uses GONE, so the cover stops taking space and touches. Calling it more than once leaves it
     * GONE.
     */
    private void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11663, new Class[0], void.class).isSupported) {
            return;
        }
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife routes taps on rl_share here, and a tap closes the dialog.
     */
    @OnClick(R.id.rl_share)
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 11664, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (v.getId() == R.id.rl_share) {
            dismiss();
        }
    }

    /**
     * 分享
     */
    private void shareToFriend() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11665, new Class[0], void.class).isSupported) {
            return;
        }
        // The fast-click check returns early, so quick repeated taps do not start several shares.
        if (ClickFilter.isFastClick()) {
            return;
        }
        // A tap before the QR code arrives is ignored without any feedback.
        if (!qrcodeReady) {
            return;
        }
        // Captures the card view as a bitmap, compresses it and shares it with scene argument 0.
        // shareToTimeline differs only in passing 1.
        WxShareUtil.getInstance(getActivity()).shareImage(BitmapUtils.compressBitmap(BitmapUtils.captureView(rlShareCommonLayout)), 0);
    }

    /**
     * 保存图片到相册
     */
    private void saveToAlbum() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11666, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike the two share paths, saving has no fast-click check, but it also waits for the QR
        // code.
        if (!qrcodeReady) {
            return;
        }
        // Hands the card view itself to BitmapUtils, the same view the share paths capture.
        BitmapUtils.saveViewToAlbum(getActivity(), rlShareCommonLayout);
    }


    /**
     * 分享到朋友圈
     */
    private void shareToTimeline() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11667, new Class[0], void.class).isSupported) {
            return;
        }
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (!qrcodeReady) {
            return;
        }
        WxShareUtil.getInstance(getActivity()).shareImage(BitmapUtils.compressBitmap(BitmapUtils.captureView(rlShareCommonLayout)), 1);
    }

    /**
     * 生成店铺分享参数
     *
     * @param queryOnly true 只返回查询参数，false 返回带页面路径的地址
     * @return 出错时返回空串
     */
    private String buildShareUrl( boolean queryOnly, String shopId) {
        // The patch hook's argument array boxes the boolean as a Byte, 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(queryOnly ? (byte) 1 : (byte) 0), shopId}, this, quickRedirect, false, 11669, new Class[]{boolean.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Both forms end with inviteCode= followed by the account's invitation code, or by nothing
        // when the code is empty. For example, shop 88 with code AB gives shopId=88&inviteCode=AB
        // when queryOnly is true, and /pages/store/index?shopId=88&inviteCode=AB when it is false.
        // Any exception yields an empty string.
        try {
            return queryOnly
                    ? "shopId=" + shopId + "&inviteCode=" + (TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2()) ? "" : AccountUtil.getInstance().getInvitationCode2())
                    : "/pages/store/index?shopId=" + shopId
                        + "&inviteCode="
                            + (TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2()) ? "" : AccountUtil.getInstance().getInvitationCode2());
        } catch (Exception e) {
            return "";
        }
    }
}
