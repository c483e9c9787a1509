/*
 * Builds a bottom-sheet share panel for a goods detail page. It fills one of four poster cards,
 * chosen by the goods type, from a GoodsDetailModel, asks the server for a QR code and a short
 * link, and offers seven share items. initDialog binds the model and then requests the QR code.
 * Once the QR image loads, showShareBottom either shows the live card or swaps in a captured
 * bitmap. Each share tap records a view count, sends a tracking event and dispatches to a share
 * helper. Share results arrive later as EventBus messages, and reportShareEvent forwards them to
 * the server with a channel name.
 */
package com.torbenia.wwdz.ui.share;

import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.FileUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lib_utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.model.ShareResourceItemModel;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.QqShareUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商详分享弹框
 */
public class DetailShareDialog extends BaseDialogFragment {
    /**
     * Robust reads this static field. When it holds a patch, the PatchProxy.proxy check at the top
     * of each method runs the patch, and if isSupported is true the method returns the patch's
     * result and skips its own body. Each anonymous class below declares its own field of the same
     * name for the same check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Row of share targets filled by initShareBottom. Its click callbacks start every share flow
     * in this dialog.
     */
    @BindView(R.id.ll_bottom)
    ShareBottomView llBottom;
    /**
     * Shown only for player users viewing type-0 goods they do not own, as decided in
     * bindGoodsDetail.
     */
    @BindView(R.id.rl_earn_share)
    RelativeLayout rlEarnShare;
    /**
     * Container whose measured height showShareBottom uses to decide whether a poster card fits on
     * screen as it is.
     */
    @BindView(R.id.rl_share_bottom)
    RelativeLayout rlShareBottom;

    /**
     * Holds the captured poster bitmap when the live card does not fit. captureLayout sizes it to
     * keep the card's design ratio.
     */
    @BindView(R.id.ivShareInsteadBg)
    ImageView ivShareInsteadBg;

    /**
     * Poster card for goodsType 2. The other cards are rlShareNoVipLayout for 0, rlShareVipLayout
     * for 1 and rlAuctionLayout for 3. updateShareLayout makes at most one of them visible.
     */
    @BindView(R.id.rl_share_spike_layout)
    RelativeLayout rlShareSpikeLayout;
    @BindView(R.id.iv_spike_image)
    ImageView ivSpikeImage;
    @BindView(R.id.tv_spike_price)
    TextView tvSpikePrice;
    @BindView(R.id.tv_spike_org_price)
    TextView tvSpikeOrgPrice;
    @BindView(R.id.tv_spike_title)
    TextView tvSpikeTitle;
    @BindView(R.id.tv_spike_volume)
    TextView tvSpikeVolume;
    @BindView(R.id.tv_spike_time)
    TextView tvSpikeTime;
    /**
     * loadShareImages loads the same marker image into this view and the three other marker views.
     */
    @BindView(R.id.iv_spike828)
    ImageView ivSpike828;
    @BindView(R.id.iv_spike_qrcode)
    ImageView ivSpikeQrcode;

    @BindView(R.id.rl_share_no_vip_layout)
    RelativeLayout rlShareNoVipLayout;
    @BindView(R.id.ivShareNoVipImage)
    ImageView ivShareNoVipImage;
    @BindView(R.id.tvShareNoVipName)
    TextView tvShareNoVipName;
    @BindView(R.id.tvShareNoVipTitle)
    TextView tvShareNoVipTitle;
    @BindView(R.id.tvShareNoVipPrice)
    TextView tvShareNoVipPrice;
    @BindView(R.id.tv_share_no_vip_org_price)
    TextView tvShareNoVipOrgPrice;
    @BindView(R.id.ivShareNoVipHead)
    ImageView ivShareNoVipHead;
    @BindView(R.id.iv_vip828)
    ImageView ivVip828;
    @BindView(R.id.iv_no_vip828)
    ImageView ivNoVip828;
    @BindView(R.id.ivShareNoVipQrcode)
    ImageView ivShareNoVipQrcode;

    @BindView(R.id.iv_share_vip_image)
    ImageView ivShareVipImage;
    @BindView(R.id.rl_share_vip_layout)
    RelativeLayout rlShareVipLayout;
    @BindView(R.id.tv_share_make_profits)
    TextView tvShareMakeProfits;
    @BindView(R.id.iv_share_vip_head)
    ImageView ivShareVipHead;
    @BindView(R.id.iv_share_vip_name)
    TextView ivShareVipName;
    @BindView(R.id.iv_share_vip_qrcode)
    ImageView ivShareVipQrcode;

    @BindView(R.id.rl_auction_layout)
    RelativeLayout rlAuctionLayout;
    @BindView(R.id.tv_share_auction_name)
    TextView tvShareAuctionName;
    @BindView(R.id.iv_share_auction_head)
    ImageView ivShareAuctionHead;
    @BindView(R.id.iv_auction828)
    ImageView ivAuction828;
    @BindView(R.id.iv_share_auction_qrcode)
    ImageView ivShareAuctionQrcode;
    @BindView(R.id.tv_share_auction_state)
    TextView tvShareAuctionState;
    @BindView(R.id.tv_share_auction_title)
    TextView tvShareAuctionTitle;
    @BindView(R.id.tv_share_auction_price)
    TextView tvShareAuctionPrice;
    @BindView(R.id.tv_share_auction_browse)
    TextView tvShareAuctionBrowse;
    @BindView(R.id.tv_share_auction_org_price)
    TextView tvShareAuctionOrgPrice;
    /**
     * Hidden at the start of bindGoodsDetail. It is shown only to the goods owner, for types 2 and
     * 3, when the shop guide text is non-empty.
     */
    @BindView(R.id.tv_share_tip)
    TextView tvShareTip;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_desc)
    TextView tvShopDesc;
    @BindView(R.id.iv_shop_head)
    ImageView ivShopHead;

    /**
     * Shown only when the goods are online and getLast() is non-zero.
     */
    @BindView(R.id.rl_spike_time)
    RelativeLayout rlSpikeTime;

    @BindView(R.id.iv_share_auction_image)
    ImageView ivShareAuctionImage;
    @BindView(R.id.iv_auction_config_bg)
    ImageView ivAuctionConfigBg;
    @BindView(R.id.iv_no_vip_config_bg)
    ImageView ivNoVipConfigBg;
    /**
     * Loading overlay. initDialog and shareMultiPictures show it, and it is hidden when the poster
     * is ready or when a QR, short-link or save step fails.
     */
    @BindView(R.id.flShareLoad)
    FrameLayout flShareLoad;

    /**
     * Holds the mini-program page path plus the raw, unencoded query, built in createShareQrcode.
     * reportShare sends it as the default URL, and it stays empty if createShareQrcode throws
     * before building it.
     */
    private String shareUrl = "";
    /**
     * Kept so that shareMultiPictures can later read the title, link and detail images.
     */
    private GoodsDetailModel goodsDetail;
    /**
     * Copied from the model. Values 0, 1, 2 and 3 select the no-VIP, VIP, spike and auction cards.
     * They also decide which view gets the QR code and which card saveShareImage and shareQq
     * render. Any other value matches no card in those switches.
     */
    private int goodsType;
    /**
     * Snapshot made by captureLayout and shown in ivShareInsteadBg. It is recycled in onDestroy.
     */
    private Bitmap shareBitmap;

    /**
     * String form of the model's item id. Every link, tracking call and server request below reads
     * it, so bindGoodsDetail must run before any of them.
     */
    private String itemId;
    /**
     * Set only by setFromShop and concatenated into links as is. If it was never set, Java string
     * concatenation writes the text "null".
     */
    private String fromShopId;
    private int oneBuyFlag;
    /**
     * Written as isPublicFlow in every link. It stays 0 until setFromShop sets it.
     */
    private int publicFlow;
    /**
     * Channel index, 0 to 3, for getShareChannelName. handleEvent sets it just before calling
     * reportShareEvent.
     */
    private int shareType;

    /**
     * shareWechatFriend sets this to 0 and shareQq sets it to 1, and both pass it to WxShareUtil.
     * On message 1018, handleEvent copies it into shareType, so that message reports whichever of
     * those two ran last.
     */
    private int shareMode;
    /**
     * Web link from the model. It is the base for the platform URLs in reportShare and for copy
     * link, and it is the target of the two web shares.
     */
    private String h5Link;
    /**
     * Glide options shared by goods, shop and marker images: a placeholder while loading, an error
     * image on failure, and centerInside scaling.
     */
    private RequestOptions placeholderOptions = ImageOptions.create(getActivity(), R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error).centerInside();
    /**
     * Avatar options. They apply BorderTransformation(2, white) and skip Glide's memory cache, so
     * each load is decoded again.
     */
    private RequestOptions circleOptions = new RequestOptions().skipMemoryCache(true)
            .transform(new BorderTransformation(2, Color.WHITE));
    /**
     * Set to the first top image, or to the main image when there are no top images. It is sent to
     * the QR service and used as the thumbnail in web shares.
     */
    private String imageUrl = "";
    /**
     * The model's dedicated share image. It is used only as the mini-program cover in
     * shareWechatFriend and differs from imageUrl.
     */
    private String shareImage;
    /**
     * Holds the goods title, the auction share text for type 3, or the fixed text that
     * updateShareLayout sets for type 1.
     */
    private String shareTitle = "";
    private String shareDesc = "";
    /**
     * Starts as h5Link and is replaced by the server's short link when shortenShareUrl succeeds.
     * shareQq reads it at share time.
     */
    private String shortUrl = "";
    /**
     * Both counters are reset to 0 at the start of each multi-picture share. The completion dialog
     * fires when the saved count equals the total.
     */
    private int savedImageCount = 0;  //保存图片数
    private int totalImageCount = 0;   //总共需要保存的图片数
    /**
     * Optional. When it is set, reportShareEvent copies each of its fields into the share record
     * request.
     */
    private TraceQRQMBean traceBean;

    /**
     * Passes the model through the fragment arguments under "object_key", where initDialog reads
     * it back. This keeps the model across fragment recreation because putSerializable stores it
     * in the Bundle.
     */
    public static DetailShareDialog newInstance(GoodsDetailModel goodsDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsDetail}, null, changeQuickRedirect, true, 11535, new Class[]{GoodsDetailModel.class}, DetailShareDialog.class);
        if (result.isSupported) {
            return (DetailShareDialog) result.result;
        }
        DetailShareDialog dialog = new DetailShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("object_key", goodsDetail);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Must be called before initDialog runs. createShareQrcode builds the QR link only once,
     * during initDialog, while links built at share time use the latest values.
     */
    public void setFromShop(String fromShopId, int publicFlow) {
        this.fromShopId = fromShopId;
        this.publicFlow = publicFlow;
    }

    /**
     * An empty marker URL does nothing, so the four marker views keep whatever the layout gave
     * them.
     */
    private void loadShareImages(String shareMarkerImg) {
        if (PatchProxy.proxy(new Object[]{shareMarkerImg}, this, changeQuickRedirect, false, 11536, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(shareMarkerImg)) {
            return;
        }
        ImageLoader.getInstance().load(ivVip828.getContext(), shareMarkerImg, ivVip828, placeholderOptions);
        ImageLoader.getInstance().load(ivNoVip828.getContext(), shareMarkerImg, ivNoVip828, placeholderOptions);
        ImageLoader.getInstance().load(ivSpike828.getContext(), shareMarkerImg, ivSpike828, placeholderOptions);
        ImageLoader.getInstance().load(ivAuction828.getContext(), shareMarkerImg, ivAuction828, placeholderOptions);
    }

    /**
     * Shows the overlay and gives it a click listener. A view with a click listener consumes taps,
     * so taps do not reach the views beneath it.
     */
    private void showShareLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11537, new Class[0], void.class).isSupported) {
            return;
        }
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.VISIBLE);
        }
        assert flShareLoad != null;
        flShareLoad.setOnClickListener(view -> {
            onLoadClick(view);
        });
    }

    /**
     * Several failure paths call this, so it may run more than once. Hiding a view that is already
     * gone changes nothing.
     */
    private void hideShareLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11538, new Class[0], void.class).isSupported) {
            return;
        }
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.GONE);
        }
    }

    private static void onLoadClick(View view) {

    }

    /**
     * Builds a title-less dialog with the share layout, pinned to the bottom edge at full width.
     * Touching outside the dialog closes it.
     */
    @Override
    protected Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11539, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_share_goods_detail);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        assert window != null;
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    /**
     * Entry point once the dialog exists. Logged-out users are dismissed before anything else
     * runs.
     */
    @Override
    protected void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11540, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        if (!AccountUtil.isLogin()) {
            dismiss();
            return;
        }

        // Order matters here. Registering first lets result messages from any share reach
        // handleEvent. bindGoodsDetail then sets goodsType, itemId, shareTitle and imageUrl, and
        // createShareQrcode sends those values right after.
        EventBusUtils.register(this);
        initShareBottom();
        showShareLoad();
        // Reads back the model stored by newInstance. A null model leaves every card empty because
        // bindGoodsDetail skips it.
        goodsDetail = (GoodsDetailModel) getArguments().getSerializable("object_key");
        bindGoodsDetail(goodsDetail);
        createShareQrcode();
    }

    /**
     * Lists items 1 to 5 unconditionally, and items 6 and 7 with a flag taken from the QQ and
     * Weibo install checks. The bottom view decides how that flag is shown.
     */
    private void initShareBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11541, new Class[0], void.class).isSupported) {
            return;
        }
        List<ShareBottomModel> dataList = new ArrayList<>();
        dataList.add(new ShareBottomModel(1));
        dataList.add(new ShareBottomModel(2));
        dataList.add(new ShareBottomModel(3));
        dataList.add(new ShareBottomModel(4));
        dataList.add(new ShareBottomModel(5));

        boolean isInstalled = QqShareUtil.getInstance().isQqInstalled(getContext());
        dataList.add(new ShareBottomModel(6, isInstalled));

        boolean weiboInstalled = WbShareUtil.getInstance().isWeiboAppInstalled(getActivity());
        dataList.add(new ShareBottomModel(7, weiboInstalled));

        llBottom.setShareDate(dataList);
        // Each callback runs the same three steps with its own share code: count the view on the
        // server, send the tracking event, then perform the share. Codes 101 to 107 must match the
        // switch cases in reportShare and dispatchShare.
        llBottom.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShareWeChat() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11569, new Class[0], void.class).isSupported) {
                    return;
                }
                recordItemView();
                reportShare(101);
                dispatchShare(101);
            }

            @Override
            public void onShareMoments() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11570, new Class[0], void.class).isSupported) {
                    return;
                }
                recordItemView();
                reportShare(102);
                dispatchShare(102);
            }

            @Override
            public void onSaveImage() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11571, new Class[0], void.class).isSupported) {
                    return;
                }
                recordItemView();
                reportShare(103);
                dispatchShare(103);
            }

            @Override
            public void onCopyLink() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11572, new Class[0], void.class).isSupported) {
                    return;
                }
                recordItemView();
                reportShare(107);
                dispatchShare(107);
            }

            @Override
            public void onShareMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11573, new Class[0], void.class).isSupported) {
                    return;
                }
                recordItemView();
                reportShare(104);
                dispatchShare(104);
            }

            @Override
            public void onShareQq() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11574, new Class[0], void.class).isSupported) {
                    return;
                }
                recordItemView();
                reportShare(105);
                dispatchShare(105);
            }

            @Override
            public void onShareWeibo() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11575, new Class[0], void.class).isSupported) {
                    return;
                }
                recordItemView();
                reportShare(106);
                dispatchShare(106);
            }

            @Override
            public void onShareQzone() {
                // This dialog has no such item.
            }
        });
    }

    /**
     * Shows only the card for goodsType and hides the others with INVISIBLE, which keeps their
     * space in the layout. For types 0 and 3, isBuild decides whether the card itself is shown;
     * with false the card stays invisible while captureLayout renders it into ivShareInsteadBg.
     * Types 1 and 2 ignore isBuild.
     */
    @SuppressLint("SetTextI18n")
    private void updateShareLayout(boolean isBuild) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBuild ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11542, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            String imageHeadUrl = AccountUtil.getInstance().getUserInfo().getAvatar();
            String unick = AccountUtil.getInstance().getUserInfo().getUnick();
            // The auction avatar is loaded for every type, so the auction card already has it if
            // it is chosen.
            ImageLoader.getInstance().load(ivShareAuctionHead.getContext(), imageHeadUrl, ivShareAuctionHead, circleOptions);
            // Optional configured backgrounds. Each one falls back to a bundled mipmap when the
            // resource item, its image object or its URL is missing.
            ShareResourceItemModel shareResource = ShareConfigManager.getInstance().getResourceItem();
            switch (goodsType) {
                case 0:
                    ImageLoader.getInstance().load(ivShareNoVipHead.getContext(), imageHeadUrl, ivShareNoVipHead, circleOptions);
                    tvShareNoVipName.setText(unick + "");
                    rlShareSpikeLayout.setVisibility(View.INVISIBLE);
                    rlShareVipLayout.setVisibility(View.INVISIBLE);
                    rlAuctionLayout.setVisibility(View.INVISIBLE);
                    rlShareNoVipLayout.setVisibility(isBuild ? View.VISIBLE : View.INVISIBLE);

                    if (shareResource != null && shareResource.getNormalImg() != null && !TextUtils.isEmpty(shareResource.getNormalImg().getUrl())) {
                        ImageLoader.getInstance().loadDefault(ivNoVipConfigBg.getContext(), shareResource.getNormalImg().getUrl(), ivNoVipConfigBg);
                    } else {
                        ivNoVipConfigBg.setImageResource(R.mipmap.share_no_vip_bg);
                    }
                    break;
                case 1:
                    ImageLoader.getInstance().load(ivShareVipHead.getContext(), imageHeadUrl, ivShareVipHead, circleOptions);
                    ivShareVipName.setText(unick + "");
                    rlShareVipLayout.setVisibility(View.VISIBLE);
                    rlShareNoVipLayout.setVisibility(View.INVISIBLE);
                    rlAuctionLayout.setVisibility(View.INVISIBLE);
                    rlShareSpikeLayout.setVisibility(View.INVISIBLE);
                    // This fixed title replaces the goods title only after the QR request has been
                    // sent, so it changes later shares but not the QR code.
                    shareTitle = "购买成为玩家，即可0元开店，永久享受玩家权益";
                    break;
                case 2:
                    rlShareSpikeLayout.setVisibility(View.VISIBLE);
                    rlShareVipLayout.setVisibility(View.INVISIBLE);
                    rlShareNoVipLayout.setVisibility(View.INVISIBLE);
                    rlAuctionLayout.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    tvShareAuctionName.setText(unick + "");
                    rlAuctionLayout.setVisibility(isBuild ? View.VISIBLE : View.INVISIBLE);
                    rlShareSpikeLayout.setVisibility(View.INVISIBLE);
                    rlShareVipLayout.setVisibility(View.INVISIBLE);
                    rlShareNoVipLayout.setVisibility(View.INVISIBLE);
                    if (shareResource != null && shareResource.getAuctionImg() != null && !TextUtils.isEmpty(shareResource.getAuctionImg().getUrl())) {
                        ImageLoader.getInstance().loadDefault(ivAuctionConfigBg.getContext(), shareResource.getAuctionImg().getUrl(), ivAuctionConfigBg);
                    } else {
                        ivAuctionConfigBg.setImageResource(R.mipmap.share_auction_bg);
                    }
                    // This only switches the name to white. Otherwise the color from the layout
                    // stays.
                    if (shareResource != null && shareResource.isFontColorWhite()) {
                        tvShareAuctionName.setTextColor(Color.WHITE);
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil.log("DetailShareDialog" + e.getMessage());
        }
    }

    /**
     * Copies model values into fields and fills the text and images of all four cards, because
     * which card is shown is decided later. A null model leaves everything unset. An exception is
     * logged and skips every later step, including the short-link request at the end.
     */
    @SuppressLint("SetTextI18n")
    private void bindGoodsDetail(GoodsDetailModel goodsDetail) {
        if (PatchProxy.proxy(new Object[]{goodsDetail}, this, changeQuickRedirect, false, 11543, new Class[]{GoodsDetailModel.class}, void.class).isSupported) {
            return;
        }
        if (goodsDetail != null) {
            try {
                goodsType = goodsDetail.getType();
                h5Link = goodsDetail.getH5Link();
                shortUrl = goodsDetail.getH5Link();
                // The earn banner needs all three conditions: the user is a player, the goods are
                // type 0, and the goods are not the user's own.
                if (goodsDetail.getPlayer() && goodsType == 0 && !goodsDetail.isMyItem()) {
                    rlEarnShare.setVisibility(View.VISIBLE);
                } else {
                    rlEarnShare.setVisibility(View.GONE);
                }
                tvShareTip.setVisibility(View.GONE);
                // Owner check. Only the goods' own user gets the shop-guide tip, taken with guide
                // index 7 for type 2 and index 6 for type 3.
                if (goodsDetail.getUserId().equals(AccountUtil.getInstance().getUserId2())) {
                    String shareTip = "";
                    if (goodsType == 2) {
                        shareTip = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 7);
                    } else if (goodsType == 3) {
                        shareTip = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 6);
                    }

                    if (!TextUtils.isEmpty(shareTip)) {
                        tvShareTip.setVisibility(View.VISIBLE);
                        tvShareTip.setText(shareTip);
                    }
                }

                if (!TextUtils.isEmpty(String.valueOf(goodsDetail.getItemId()))) {
                    itemId = String.valueOf(goodsDetail.getItemId());
                }

                if (!TextUtils.isEmpty(goodsDetail.getTitle())) {
                    shareTitle = goodsDetail.getTitle();
                    tvShareNoVipTitle.setText(shareTitle);
                    tvSpikeTitle.setText(shareTitle);
                    tvShareAuctionTitle.setText(shareTitle);
                }
                if (!TextUtils.isEmpty(goodsDetail.getDescription())) {
                    shareDesc = goodsDetail.getDescription();
                }
                // For auctions with share text, that text becomes the title and the goods title
                // becomes the description. This runs after the title was written into the card
                // views, so the cards keep the goods title.
                if (goodsDetail.getType() == 3 && !TextUtils.isEmpty(goodsDetail.getAuctionShareCharacters())) {
                    shareTitle = goodsDetail.getAuctionShareCharacters();
                    shareDesc = goodsDetail.getTitle();
                }
                if (!TextUtils.isEmpty(goodsDetail.getPrice())) {
                    tvShareNoVipPrice.setText(goodsDetail.getPrice());
                    tvSpikePrice.setText(goodsDetail.getPrice());
                    tvShareAuctionPrice.setText(goodsDetail.getPrice());
                }
                // Only the spike card gets the original price, prefixed with ¥ and drawn struck
                // through.
                if (!TextUtils.isEmpty(goodsDetail.getOriginPrice())) {
                    tvSpikeOrgPrice.setText("¥" + goodsDetail.getOriginPrice());
                    tvSpikeOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (!TextUtils.isEmpty(goodsDetail.getBuyEarnMoney())) {
                    tvShareMakeProfits.setText(goodsDetail.getBuyEarnMoney());
                }
                // Status 1 and any unmatched status use getLast() as the end time, status 5 uses
                // getStart() as the start time, and status 4 shows only its label. Example: status
                // 5 with start 0 gives times "0", which hides the line. Status 1 with a non-zero
                // last shows the formatted date followed by the end label.
                String times = "";
                String endOrStart = "";
                if (goodsDetail.getAuctionStatus() == 1) {
                    tvShareAuctionState.setText("正在拍卖");
                    times = String.valueOf(goodsDetail.getLast());
                    endOrStart = "结束拍卖";
                } else if (goodsDetail.getAuctionStatus() == 5) {
                    tvShareAuctionState.setText("即将开拍");
                    times = String.valueOf(goodsDetail.getStart());
                    endOrStart = "开始拍卖";
                } else if (goodsDetail.getAuctionStatus() == 4) {
                    tvShareAuctionState.setText("拍品下架");
                    times = String.valueOf(goodsDetail.getLast());
                    endOrStart = "拍品下架";
                } else {
                    tvShareAuctionState.setText("拍卖结束");
                    times = String.valueOf(goodsDetail.getLast());
                    endOrStart = "结束拍卖";
                }
                if (TextUtils.isEmpty(times) || TextUtils.equals(times, "0")) {
                    tvShareAuctionBrowse.setVisibility(View.INVISIBLE);
                } else {
                    if (goodsDetail.getAuctionStatus() == 4) {
                        tvShareAuctionBrowse.setText(endOrStart);
                    } else {
                        tvShareAuctionBrowse.setText(WwdzDateUtils.formatTimestamp(ValueUtils.toLong(times), "MM月dd日 HH:mm") + " " + endOrStart);
                    }
                }

                // The spike time row needs the goods to be online and a non-zero getLast(). The
                // participant count and deadline are filled only in that case.
                if (goodsDetail.isOnline() && !TextUtils.isEmpty(String.valueOf(goodsDetail.getLast())) && !TextUtils.equals(String.valueOf(goodsDetail.getLast()), "0")) {
                    rlSpikeTime.setVisibility(View.VISIBLE);
                    tvSpikeVolume.setText("参与人数：" + goodsDetail.getBrowseVolume() + "人");
                    tvSpikeTime.setText("截止时间：" + WwdzDateUtils.formatTimestamp(ValueUtils.toLong(goodsDetail.getLast()), "MM月dd日 HH:mm"));
                } else {
                    rlSpikeTime.setVisibility(View.GONE);
                }

                //加载分享图
                shareImage = goodsDetail.getShareImage();
                // This local variable shadows the field. The field keeps getShareImage() for the
                // mini-program share, while this value becomes imageUrl and the card image.
                String shareImage = "";
                if (goodsDetail.getTopImages() != null && goodsDetail.getTopImages().size() > 0) {
                    shareImage = goodsDetail.getTopImages().get(0);
                } else {
                    shareImage = goodsDetail.getImage();
                }
                imageUrl = shareImage;
                // The image target follows goodsType: 0 is the no-VIP card, 2 the spike card, 3
                // the auction card, and any other value, including 1, the VIP card.
                ImageView imageView = null;
                if (goodsType == 0) {
                    imageView = ivShareNoVipImage;
                } else if (goodsType == 2) {
                    imageView = ivSpikeImage;
                } else if (goodsType == 3) {
                    imageView = ivShareAuctionImage;
                } else {
                    imageView = ivShareVipImage;
                }
                ImageLoader.getInstance().load(imageView.getContext(), shareImage, imageView, placeholderOptions);

                if (goodsDetail.getItemShopDetailVO() != null) {
                    tvShopName.setText(goodsDetail.getItemShopDetailVO().getName());
                    tvShopDesc.setText(goodsDetail.getItemShopDetailVO().getDescription());
                    ImageLoader.getInstance().load(ivShopHead.getContext(), goodsDetail.getItemShopDetailVO().getLogo(), ivShopHead, placeholderOptions);
                }

                // oneBuyFlag changes only when getOneBuy() is exactly 1. Otherwise it keeps its
                // starting value of 0.
                if (!TextUtils.isEmpty(String.valueOf(goodsDetail.getOneBuy()))) {
                    if (goodsDetail.getOneBuy() == 1) {
                        oneBuyFlag = goodsDetail.getOneBuy();
                    }
                }

                // The short-link request comes last, so it starts only if every step above
                // succeeded. It shortens h5Link.
                loadShareImages(goodsDetail.getShareMarkerImg());
                shortenShareUrl(shortUrl);
            } catch (Exception e) {
                LogUtil.log("DetailShareDialog" + e.getMessage());
            }
        }
    }

    /**
     * 拍卖详情分享
     */
    private String buildAuctionLink(boolean needPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(needPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11544, new Class[]{boolean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With needPage true the method returns only the query, because the QR service receives
        // the page separately. With false it prefixes the auction page path for the mini-program
        // share. Example: itemId 42, an empty invite code, fromShopId "7" and publicFlow 1 give
        // "itemId=42&inviteCode=&fromShopId=7&isPublicFlow=1".
        if (needPage) {
            return "itemId=" + itemId +
                    "&inviteCode=" + getInviteCode() +
                    "&fromShopId=" + fromShopId +
                    "&isPublicFlow=" + publicFlow;
        } else {
            return "/pages/detail/auction?itemId=" + itemId +
                    "&inviteCode=" + getInviteCode() +
                    "&fromShopId=" + fromShopId +
                    "&isPublicFlow=" + publicFlow;
        }
    }

    /**
     * 普通商详拼链接
     */
    private String buildNormalLink(boolean needPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(needPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11545, new Class[]{boolean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Builds the same query as buildAuctionLink. Only the page path differs.
        if (needPage) {
            return "itemId=" + itemId +
                    "&inviteCode=" + getInviteCode() +
                    "&fromShopId=" + fromShopId +
                    "&isPublicFlow=" + publicFlow;
        } else {
            return "/pages/detail/normal?itemId=" + itemId +
                    "&inviteCode=" + getInviteCode() +
                    "&fromShopId=" + fromShopId +
                    "&isPublicFlow=" + publicFlow;
        }
    }

    /**
     * Turns a null or empty invitation code into "", so links never carry the text "null" for this
     * parameter.
     */
    private String getInviteCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11546, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2()) ? "" : AccountUtil.getInstance().getInvitationCode2();
    }

    /**
     * Sends the encoded URL and the user id. A response counts as success only when the body code
     * is 1001, the data is non-empty and the fragment still has an activity; otherwise shortUrl
     * keeps the long link. An error also hides the overlay and shows the exception message in a
     * toast.
     */
    private void shortenShareUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11547, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        String longUrl = ApiUrls.encodeUrl(url);
        Map<String, String> pam = new HashMap();
        pam.put("url", longUrl);
        pam.put("userId", AccountUtil.getInstance().getUserId2());
        HttpClient.getInstance().post(ApiUrls.SHORT_URL, pam, new ResponseCallback<ResponseData<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11577, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                if (response.body().getCode() == 1001 && !TextUtils.isEmpty(response.body().getData()) && getActivity() != null) {
                    shortUrl = response.body().getData();
                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11578, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                super.onError(response);
                hideShareLoad();
                com.hjq.toast.ToastUtils.show(response.getException().getMessage());
            }
        });

    }

    /**
     * Requests a QR-code image URL for this item's mini-program page, loads it into the card for
     * goodsType, and moves on to showShareBottom once the image is ready. The title and image it
     * sends are the ones bindGoodsDetail set.
     */
    private void createShareQrcode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11548, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            Map<String, String> pam = new HashMap();
            pam.put("appId", AppConfig.APP_ID);
            pam.put("title", shareTitle);
            pam.put("image", imageUrl);
            pam.put("shareUserId", AccountUtil.getInstance().getUserId2());
            pam.put("shareTime", System.currentTimeMillis() + "");

            // Auctions, type 3, point at the auction page, and every other type points at the
            // normal page. The QR card view chosen below is picked separately by goodsType.
            if (goodsType == 3) {
                pam.put("page", "pages/detail/auction");
                pam.put("url", buildAuctionLink(true));
            } else {
                pam.put("page", "pages/detail/normal");
                pam.put("url", buildNormalLink(true));
            }
            // The raw query is kept for shareUrl before the map entry is replaced by its encoded
            // form. Example: page "pages/detail/normal" with query "itemId=42&..." gives shareUrl
            // "pages/detail/normal?itemId=42&...".
            String longUrl = pam.get("url");
            pam.put("url", ApiUrls.encodeUrl(longUrl));
            shareUrl = pam.get("page") + "?" + longUrl;
            HttpClient.getInstance().post(ApiUrls.SHARE_QRCODE, pam, new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11579, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    // Uses the same success rule as shortenShareUrl. A non-success body neither
                    // hides the overlay nor shows the panel.
                    if (response.body().getCode() == 1001 && !TextUtils.isEmpty(response.body().getData()) && getActivity() != null) {
                        String qrImageUrl = response.body().getData();
                        ImageView imageView = null;
                        switch (goodsType) {
                            case 0:
                                imageView = ivShareNoVipQrcode;
                                break;
                            case 1:
                                imageView = ivShareVipQrcode;
                                break;
                            case 2:
                                imageView = ivSpikeQrcode;
                                break;
                            case 3:
                                imageView = ivShareAuctionQrcode;
                                break;
                        }
                        // A goodsType outside 0 to 3 leaves imageView null, so nothing loads and
                        // the flow stops here with the overlay still shown.
                        if (imageView != null) {
                            ImageLoader.getInstance().loadWithListener(imageView.getContext(), qrImageUrl, imageView, new RequestListener<Drawable>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    hideShareLoad();
                                    // Returning false lets Glide still deliver the failure to the
                                    // target, so the error image from placeholderOptions is shown.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11581, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, boolean.class}, boolean.class);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    showShareBottom();
                                    // Returning false lets Glide set the drawable into the view as
                                    // usual. This listener only adds the showShareBottom step.
                                    return false;
                                }
                            }, placeholderOptions);
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11580, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    super.onError(response);
                    hideShareLoad();
                    com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.log("DetailShareDialog" + e.getMessage());
        }
    }

    /**
     * For types 0 and 3, this waits for the next global layout so that rlShareBottom has a
     * measured height, then asks ShareConfigManager whether a 290 by 500 dp card (type 0) or a 290
     * by 476 dp card (type 3) fits. If it fits, the live card is shown and centered; if not, the
     * card is captured. Types 1 and 2 show their card directly.
     */
    private void showShareBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11549, new Class[0], void.class).isSupported) {
            return;
        }
        if (goodsType == 0 || 3 == goodsType) {
            rlShareBottom.setVisibility(View.VISIBLE);
            rlShareBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11582, new Class[0], void.class).isSupported) {
                        return;
                    }
                    int layoutHeight = rlShareBottom.getMeasuredHeight();
                    int originalHeight;
                    final RelativeLayout layout;
                    if (goodsType == 0) {
                        layout = rlShareNoVipLayout;
                        originalHeight = 500;
                    } else {
                        layout = rlAuctionLayout;
                        originalHeight = 476;
                    }
                    int originalWidth = ScreenUtils2.dp2px(290.0F);
                    originalHeight = ScreenUtils2.dp2px((float) originalHeight);
                    // Skips the layout work when the activity is gone or finishing. The listener
                    // is still removed below.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        boolean isBuild = ShareConfigManager.getInstance().canFit(layoutHeight, originalWidth, originalHeight);
                        if (isBuild) {
                            hideShareLoad();
                            updateShareLayout(true);
                            ShareConfigManager.getInstance().centerLayoutVertically(layout, layoutHeight, originalWidth, originalHeight);
                        } else {
                            updateShareLayout(false);
                            captureLayout(layout, layoutHeight, originalWidth, originalHeight);
                        }
                    }
                    // Removing the listener after the first pass stops later layouts, including
                    // those caused by the changes above, from running the fit check again.
                    rlShareBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            rlShareBottom.setVisibility(View.VISIBLE);
            hideShareLoad();
            updateShareLayout(false);
        }
    }

    /**
     * Snapshots the card and shows the bitmap scaled to the available height. Example: if dp2px
     * gives 870 and 1500 and getMaxWidth returns 1200, then realWidth = 870 * 1200 / 1500 = 696.
     * Multiplying before dividing keeps integer precision. The image gets 20 dp top and bottom
     * margins and a horizontal margin from getLeftMargin.
     */
    private void captureLayout(final RelativeLayout layout, final int layoutHeight, final int originalWidth, final int originalHeight) {
        if (PatchProxy.proxy(new Object[]{layout, new Integer(layoutHeight), new Integer(originalWidth), new Integer(originalHeight)}, this, changeQuickRedirect, false, 11550, new Class[]{RelativeLayout.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        notchtools.geek.com.notchtools.a.a_2.a(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11583, new Class[0], void.class).isSupported) {
                    return;
                }
                // The activity check avoids touching views while the screen is finishing. The card
                // is set GONE whether or not the capture produced a bitmap.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    shareBitmap = BitmapUtils.captureView(layout);
                    if (shareBitmap != null) {
                        rlShareBottom.setVisibility(View.VISIBLE);
                        int realHeight = ShareConfigManager.getInstance().getMaxWidth(layoutHeight);
                        int realWidth = originalWidth * realHeight / originalHeight;
                        int marginLeft = ShareConfigManager.getInstance().getLeftMargin(realWidth);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(realWidth, realHeight);
                        params.setMargins(marginLeft, ScreenUtils2.dp2px(20.0F), marginLeft, ScreenUtils2.dp2px(20.0F));
                        ivShareInsteadBg.setLayoutParams(params);
                        ivShareInsteadBg.setScaleType(ImageView.ScaleType.FIT_XY);
                        ivShareInsteadBg.setImageBitmap(shareBitmap);
                    }
                    layout.setVisibility(View.GONE);
                    hideShareLoad();
                }
            }
        }, 500L);
    }

    /**
     * A tap on this area also counts as a view on the server before the dialog closes.
     * dismissAllowingStateLoss does not throw when the host state has already been saved.
     */
    @OnClick(R.id.rl_detail_share)
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11551, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        recordItemView();
        if (view.getId() == R.id.rl_detail_share) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Sends tracking event "30008" with a label and a URL for the code. The URL is shareUrl by
     * default, a platform URL for 105 and 106, and a WeChat URL for 101 and 102 only when the
     * config's clientAOrB is 1. The shareWay field is always "0" and the code itself is not sent.
     * Unknown codes send an empty label.
     */
    public void reportShare(int shareWay) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareWay)}, this, changeQuickRedirect, false, 11552, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // This local variable shadows the field. It holds the tracking label, not the shared text.
        String shareTitle = "";
        String url = shareUrl;
        switch (shareWay) {
            case 101:
                ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
                if (configBean != null && configBean.getClientAOrB() == 1) {
                    url = ApiUrls.wxFriendUrl(h5Link);
                }
                shareTitle = getResources().getString(R.string.share_wx_im_title);
                break;
            case 102:
                ConfigBean circleConfigBean = ConfigUtil.getInstance().getConfigBean(getContext());
                if (circleConfigBean != null && circleConfigBean.getClientAOrB() == 1) {
                    url = ApiUrls.wxCircleUrl(h5Link);
                }
                shareTitle = getResources().getString(R.string.share_wx_circle_title);
                break;
            case 103:
                shareTitle = getResources().getString(R.string.share_save_image_title);
                break;
            case 104:
                shareTitle = getResources().getString(R.string.share_wx_multi_pictures_title);
                break;
            case 105:
                url = ApiUrls.qqUrl(h5Link);
                shareTitle = getResources().getString(R.string.share_qq_title);
                break;
            case 106:
                url = ApiUrls.weiboUrl(h5Link);
                shareTitle = getResources().getString(R.string.share_wb_title);
                break;
            case 107:
                shareTitle = getResources().getString(R.string.share_copy_title);
                break;
        }
        params.put("shareTitle", shareTitle);
        params.put("shareWay", "0");
        params.put("shareUrl", url);
        params.put("shareUserId", AccountUtil.getInstance().getUserId2());

        Map<String, Object> expandData = new HashMap<>();
        expandData.put("data", params);
        expandData.put("Sku", itemId);
        TrackManager.getInstance().track(getActivity(), "30008", expandData);
    }

    /**
     * Posts message 8022 before every share, and for auctions also reports the share status to the
     * server. It then runs the helper for the code: 101 shareWechatFriend, 102 shareQq, 103
     * saveShareImage, 104 shareMultiPictures, 105 shareWeibo, 106 shareWechatCircle, and 107
     * copies the copy-link URL with a toast.
     */
    private void dispatchShare(int shareWay) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareWay)}, this, changeQuickRedirect, false, 11553, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        EventBusUtils.postEvent(new EventMessage(8022));
        if (goodsType == 3) {
            shareMultiPicturesStatus();
        }
        switch (shareWay) {
            case 101:
                shareWechatFriend();
                break;
            case 102:
                shareQq();
                break;
            case 103:
                saveShareImage(false);
                break;
            case 104:
                shareMultiPictures();
                break;
            case 105:
                shareWeibo();
                break;
            case 106:
                shareWechatCircle();
                break;
            case 107:
                copyLink(ApiUrls.copyLinkUrl(h5Link), true);
                break;
        }
    }

    /**
     * 微信好友
     */
    private void shareWechatFriend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11554, new Class[0], void.class).isSupported) {
            return;
        }
        // shareMode is set before the share starts, so a later message 1018 reports channel 0.
        shareMode = 0;
        String detailUrl = goodsType == 3 ? buildAuctionLink(false) : buildNormalLink(false);
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        // With goodsDetailClientAOrB equal to 1 and a non-empty web link, this sends a web share.
        // Otherwise it sends a mini-program card built from the shareImage field, the page link
        // with its leading slash, and a fixed fallback web address.
        if (configBean != null && configBean.getGoodsDetailClientAOrB() == 1 && !TextUtils.isEmpty(h5Link)) {
            String wxUrl = ApiUrls.wxFriendUrl(h5Link);
            WxShareUtil.getInstance(getActivity()).shareImageAsync(wxUrl, shareTitle, shareDesc, imageUrl, shareMode);
        } else {
            WxShareUtil.getInstance(getActivity()).shareMiniProgramAsync(shareImage, detailUrl, "http://www.qq.com", shareTitle);
        }
    }

    /**
     * 多图分享
     */
    private void shareMultiPictures() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11555, new Class[0], void.class).isSupported) {
            return;
        }
        // Copies "title link" to the clipboard and saves the poster, then downloads the detail
        // images. The overlay stays up until the last counted download's onSuccess hides it.
        showShareLoad();
        savedImageCount = 0;
        totalImageCount = 0;
        if (goodsDetail == null) {
            return;
        }

        copyLink(goodsDetail.getTitle() + " " + goodsDetail.getH5Link(), false);
        saveShareImage(true);

        if (goodsDetail.getDetailImages() == null || goodsDetail.getDetailImages().size() <= 0) {
            hideShareLoad();
            return;
        }

        // Caps the downloads. With 9 or more images, the first 8 are downloaded. With fewer, types
        // 2 and 3 download all of them and other types all but the last. Example: 5 images on type
        // 0 download indexes 0 to 3. A single image on type 0 gives 0, so the overlay is hidden
        // and nothing is downloaded.
        if (goodsDetail.getDetailImages().size() >= 9) {
            totalImageCount = 8;
        } else {
            if (goodsDetail.getType() == 2 || goodsDetail.getType() == 3) {
                totalImageCount = goodsDetail.getDetailImages().size();
            } else {
                totalImageCount = goodsDetail.getDetailImages().size() - 1;
            }
        }

        if (totalImageCount <= 0) {
            hideShareLoad();
        }
        for (int i = 0; i < totalImageCount; i++) {
            downloadImage(goodsDetail.getDetailImages().get(i));
        }

    }

    /**
     * Renders the card for goodsType into the gallery and asks the media scanner to index the
     * file. An empty path, which includes any goodsType outside 0 to 3, only hides the overlay. A
     * call with isShare true, from shareMultiPictures, skips the toast.
     */
    private void saveShareImage(final boolean isShare) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShare ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11556, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        String path = "";
        switch (goodsType) {
            case 0:
                path = BitmapUtils.saveViewToGallery(getActivity(), rlShareNoVipLayout, false);
                break;
            case 1:
                path = BitmapUtils.saveViewToGallery(getActivity(), rlShareVipLayout, false);
                break;
            case 2:
                path = BitmapUtils.saveViewToGallery(getActivity(), rlShareSpikeLayout, false);
                break;
            case 3:
                path = BitmapUtils.saveViewToGallery(getActivity(), rlAuctionLayout, false);
                break;
        }
        if (TextUtils.isEmpty(path)) {
            hideShareLoad();
            return;
        }

        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        if (!isShare) {
            com.hjq.toast.ToastUtils.show(getString(R.string.photos_image_save_hint));
        }
    }

    /**
     * 保存图片
     */
    public void downloadImage(String url) {
        // Downloads to the download directory under a nanoTime name, then copies the file under
        // external storage with a name built from the millisecond time. Each successful copy
        // increments savedImageCount.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11557, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        OkGo.get(url).execute(new FileCallback(DensityUtil.getDownloadDir(), System.nanoTime() + ".jpg") {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint("NewApi")
            public void onSuccess(Response<File> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11584, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(response.body().getAbsolutePath())) {
                    String timeStampString = System.currentTimeMillis() + "";
                    String fileName = "wwdz" + "_" + timeStampString + ".jpg";
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String rootPath = path + "/" + "com.torbenia.wwdz/";
                    FileUtil.copyFile(response.body().getAbsolutePath(), rootPath + fileName, true);
                    savedImageCount++;
                }
                // Checked after every success, so the dialog appears once, when the counted copies
                // reach the total. A response with an empty path is not counted.
                if (savedImageCount == totalImageCount) {
                    // 保存完成，提示打开微信
                    hideShareLoad();
                    CommonDialog.newInstance()
                            .setContent((CharSequence) "商品图片已自动保存到相册，打开朋友圈上传图片及长按粘贴文案，马上分享给朋友吧~")
                            .setCancelText("取消分享").setConfirmText("打开微信").setConfirmListener(view -> openWechat(view))
                            .show(getActivity());
                }
            }

            // Builds a plain launcher intent aimed at the component of the named package's launch
            // intent, with NEW_TASK. If the package has no launch intent, nothing happens.
            private void openWechat(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11585, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (intent != null) {
                        Intent intent1 = new Intent(Intent.ACTION_MAIN);
                        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.setComponent(intent.getComponent());
                        startActivity(intent1);
                    }
                }
            }
        });
    }

    /**
     * An empty URL is ignored. Otherwise the text goes to the clipboard, and the success toast
     * appears only when isShowHint is true.
     */
    private void copyLink(String url, boolean isShowHint) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(isShowHint ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11558, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            InputMethodUtil.copyToClipboard(getActivity(), url);
            if (isShowHint) {
                com.hjq.toast.ToastUtils.show(getString(R.string.copy_link_success));
            }
        }
    }

    /**
     * Sets shareMode to 1. With goodsDetailClientAOrB equal to 1 and a non-empty shortUrl, it
     * copies the title to the clipboard and sends a web image share built from the short link.
     * With that config and an empty shortUrl, nothing is shared. Otherwise it captures the card
     * for goodsType, compresses it and shares the bitmap.
     */
    private void shareQq() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11559, new Class[0], void.class).isSupported) {
            return;
        }
        shareMode = 1;
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        if (configBean != null && configBean.getGoodsDetailClientAOrB() == 1) {
            if (!TextUtils.isEmpty(shortUrl)) {
                copyLink(shareTitle, false);
                WxShareUtil.getInstance(getActivity()).shareImageAsync(ApiUrls.wxCircleUrl(shortUrl), shareTitle, shareDesc, imageUrl, shareMode);
            }
        } else {
            switch (goodsType) {
                case 0:
                    WxShareUtil.getInstance(getActivity()).shareImage(BitmapUtils.compressBitmap(BitmapUtils.captureView(rlShareNoVipLayout)), shareMode);
                    break;
                case 1:
                    WxShareUtil.getInstance(getActivity()).shareImage(BitmapUtils.compressBitmap(BitmapUtils.captureView(rlShareVipLayout)), shareMode);
                    break;
                case 2:
                    WxShareUtil.getInstance(getActivity()).shareImage(BitmapUtils.compressBitmap(BitmapUtils.captureView(rlShareSpikeLayout)), shareMode);
                    break;
                case 3:
                    WxShareUtil.getInstance(getActivity()).shareImage(BitmapUtils.compressBitmap(BitmapUtils.captureView(rlAuctionLayout)), shareMode);
                    break;
            }
        }
    }

    /**
     * Calls QqShareUtil's webpage share with the title, description, thumbnail and web link.
     */
    private void shareWeibo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11560, new Class[0], void.class).isSupported) {
            return;
        }
        QqShareUtil.getInstance().doShareWebpage(getActivity(), shareTitle, shareDesc, imageUrl, h5Link);
    }

    /**
     * Calls WbShareUtil's web share with the same four values as shareWeibo.
     */
    private void shareWechatCircle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11561, new Class[0], void.class).isSupported) {
            return;
        }
        WbShareUtil.getInstance().shareWeb(getActivity(), shareTitle, shareDesc, imageUrl, h5Link);
    }

    /**
     * Unregisters from EventBus, so share results that arrive later are not reported. It then
     * recycles the captured bitmap, which runs after onDestroyView has already torn down the view
     * that displayed it.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11562, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    /**
     * Runs on the main thread. Codes 1018, 1024 and 1025 set shareType to shareMode, 2 and 3
     * respectively, then report the event. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11563, new Class[]{EventMessage.class}, void.class).isSupported) {
            return;
        }
        try {
            switch (message.getCode()) {
                case 1018:
                    shareType = shareMode;
                    reportShareEvent();
                    break;
                case 1024:
                    shareType = 2;
                    reportShareEvent();
                    break;
                case 1025:
                    shareType = 3;
                    reportShareEvent();
                    break;
            }
        } catch (Exception e) {
            LogUtil.log("DetailShareDialog" + e.getMessage());
        }
    }

    /**
     * reportShareEvent reads this value when a result message arrives, so it must be set before
     * the share completes.
     */
    public void setTraceBean(TraceQRQMBean traceBean) {
        this.traceBean = traceBean;
    }

    /**
     * Posts the destination, scene, item, platform and user to the share record endpoint. Trace
     * fields are copied afterwards and overwrite any key with the same name. The response is
     * ignored apart from the base error handling.
     */
    private void reportShareEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11564, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            Map<String, Object> pam = new HashMap();
            pam.put("destination", getShareChannelName(shareType));
            pam.put("scene", "goods_detail");
            pam.put("itemId", itemId);
            pam.put("source", "Android");
            pam.put("userId", AccountUtil.getInstance().getUserId2());
            if (traceBean != null) {
                CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onMessage(String traceParam) {
                        if (PatchProxy.proxy(new Object[]{traceParam}, this, changeQuickRedirect, false, 11586, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        Object traceValue = CommonUtil.getPropertyValue(traceParam, traceBean);
                        pam.put(traceParam, traceValue);
                    }
                });
            }
            HttpClient.getInstance().post(ApiUrls.SHARE_RECORD, pam, new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {

                }

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11587, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            LogUtil.log("DetailShareDialog" + e.getMessage());
        }
    }

    /**
     * Returns without dismissing when the fragment has no FragmentManager, which is the case when
     * it is not attached. This also covers the logged-out dismiss in initDialog.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11565, new Class[0], void.class).isSupported) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }
        super.dismiss();
    }

    /**
     * Releases both share helpers when the view goes away, after the base teardown.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11566, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyView();
        WxShareUtil.getInstance(getActivity()).release();
        WbShareUtil.getInstance().release();
    }

    /**
     * Tells the server this auction item was shared. On success it posts message 1102, and errors
     * get only the base handling.
     */
    private void shareMultiPicturesStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11567, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        HttpClient.getInstance().post(ApiUrls.AUCTION_SHARE_STATUS, params, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11588, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                EventBusUtils.postEvent(new EventMessage(1102));
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11589, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                super.onError(response);
            }
        });
    }

    /**
     * 记录分享数量
     */
    private void recordItemView() {
        // Runs on every share button tap and on the outside tap. It is a GET with itemId in the
        // query, and its result is ignored.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11568, new Class[0], void.class).isSupported) {
            return;
        }
        HttpClient.getInstance().get(ApiUrls.ITEM_SHARE_COUNT + "?itemId=" + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11576, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                super.onError(response);
            }
        });
    }

    /**
     * Indexes 0 to 3 map to channel names. Any other value gives an empty destination.
     */
    private String getShareChannelName(int shareType) {
        String shareName = "";
        switch (shareType) {
            case 0://微信
                shareName = "wx_friend";
                break;
            case 1:// 微信朋友圈
                shareName = "wx_circle";
                break;
            case 2: // QQ
                shareName = "QQ_friend";
                break;
            case 3:// 微博
                shareName = "weibo";
                break;
        }
        return shareName;
    }
}
