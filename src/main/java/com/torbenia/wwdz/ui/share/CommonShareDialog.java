package com.torbenia.wwdz.ui.share;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.model.SearchClassifyShareMode;
import com.torbenia.wwdz.ui.share.model.GemmologistModel;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WxShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The general share sheet: a poster above a row of share targets (WeChat, Moments, copy link,
 * save image). The poster is one of four layouts, picked by how the dialog was made:
 * <ul>
 * <li>newInstance(type, banner): the activity poster (banner image and title), e.g. the spike page;</li>
 * <li>newInstance(type) and newGemmologistInstance: the player poster (1000 player task, 1008
 * appraiser video);</li>
 * <li>newSearchInstance: the two-level classify poster with the search text;</li>
 * <li>newInstanceWithTitle: the common poster with the given text.</li>
 * </ul>
 * Every poster carries the user's avatar and nickname. When the share has a link, the QR code of
 * the link is requested from the share service (postShare) and shown on the poster; until it
 * arrives the loading layer stays up. WeChat and Moments send the drawn poster as an image.
 * After a share the OnShareListener is told; the sheet stays open (a guide may go on with
 * doShare), and a tap outside the poster closes it.
 */
public class CommonShareDialog extends ShareBaseDialog {

    public static final int TYPE_PLAYER_TASK = 1000;
    public static final int TYPE_BANNER = 1002;
    public static final int TYPE_GEMMOLOGIST = 1008;

    private static final String KEY_TYPE = "share_type";
    private static final String KEY_CONTENT = "share_content";
    private static final String KEY_TITLE = "share_title";
    private static final String KEY_BANNER = "share_banner";
    private static final String KEY_GEMMOLOGIST = "share_gemmologist";
    private static final String KEY_SEARCH = "share_search_mode";
    private static final String KEY_FROM = "share_from";

    ImageView ivShareInsteadBg;
    ShareBottomView llShareBottom;
    RelativeLayout rlShareCommonLayout;
    ImageView vShareCommonLayout;
    ImageView ivShareCommonHead;
    TextView tvShareCommonName;
    ImageView ivShareCommonQrcode;
    RelativeLayout rlShareTwoClassifyLayout;
    ImageView vShareTwoClassifyLayout;
    ImageView ivShareTwoClassifyPic;
    ImageView ivShareTwoClassifyHead;
    TextView tvShareTwoClassifyName;
    ImageView ivShareTwoClassifyQrcode;
    TextView tvShareTwoClassifyHint;
    RelativeLayout rlShareActivityLayout;
    ImageView ivShareActivityLayout;
    ImageView ivShareActivityImage;
    ImageView ivShareActivityHead;
    TextView tvShareActivityName;
    ImageView ivShareActivityQrcode;
    TextView tvShareActivityTitle;
    RelativeLayout rlSharePlayerLayout;
    ImageView ivSharePlayerLayout;
    ImageView ivSharePlayerHead;
    TextView tvSharePlayerName;
    ImageView ivSharePlayerQrcode;
    FrameLayout flShareLoad;
    TextView tvShareContent;

    private int type;
    private String shareTitle = "";
    private String shareLink = "";
    private String shareImage = "";
    private String from = "";
    /** The poster layout in use and its QR code view. */
    private RelativeLayout posterLayout;
    private ImageView posterQrcode;
    private OnShareListener onShareListener;

    /**
     * Told once a share has been handed to its target.
     */
    public interface OnShareListener {
        void onShare();
    }

    public static CommonShareDialog newInstance(int type) {
        CommonShareDialog dialog = new CommonShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static CommonShareDialog newInstance(int type, BannerModel bannerModel) {
        CommonShareDialog dialog = newInstance(type);
        dialog.getArguments().putSerializable(KEY_BANNER, bannerModel);
        return dialog;
    }

    public static CommonShareDialog newGemmologistInstance(int type, GemmologistModel model) {
        CommonShareDialog dialog = newInstance(type);
        dialog.getArguments().putSerializable(KEY_GEMMOLOGIST, model);
        return dialog;
    }

    public static CommonShareDialog newSearchInstance(int type, SearchClassifyShareMode shareMode, String from) {
        CommonShareDialog dialog = newInstance(type);
        dialog.getArguments().putParcelable(KEY_SEARCH, shareMode);
        dialog.getArguments().putString(KEY_FROM, from);
        return dialog;
    }

    /**
     * content is the text on the poster; when it is empty the title is shown instead.
     */
    public static CommonShareDialog newInstanceWithTitle(int type, String content, String title) {
        CommonShareDialog dialog = newInstance(type);
        dialog.getArguments().putString(KEY_CONTENT, content);
        dialog.getArguments().putString(KEY_TITLE, title);
        return dialog;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.action_sheet);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_share);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        type = args.getInt(KEY_TYPE);
        from = args.getString(KEY_FROM, "");

        rlShareCommonLayout.setVisibility(View.GONE);
        rlShareTwoClassifyLayout.setVisibility(View.GONE);
        rlShareActivityLayout.setVisibility(View.GONE);
        rlSharePlayerLayout.setVisibility(View.GONE);

        BannerModel banner = (BannerModel) args.getSerializable(KEY_BANNER);
        GemmologistModel gemmologist = (GemmologistModel) args.getSerializable(KEY_GEMMOLOGIST);
        SearchClassifyShareMode searchMode = args.getParcelable(KEY_SEARCH);
        if (banner != null) {
            shareTitle = banner.getTitle();
            shareImage = !TextUtils.isEmpty(banner.getShareImgUrl()) ? banner.getShareImgUrl() : banner.getImage();
            shareLink = !TextUtils.isEmpty(banner.getH5Url()) ? banner.getH5Url() : banner.getJumpUrl();
            tvShareActivityTitle.setText(shareTitle);
            loadImage(shareImage, ivShareActivityImage);
            usePoster(rlShareActivityLayout, ivShareActivityQrcode, ivShareActivityHead, tvShareActivityName);
        } else if (searchMode != null) {
            shareTitle = searchMode.getText();
            tvShareTwoClassifyHint.setText(searchMode.getText());
            usePoster(rlShareTwoClassifyLayout, ivShareTwoClassifyQrcode, ivShareTwoClassifyHead, tvShareTwoClassifyName);
        } else if (gemmologist != null || type == TYPE_PLAYER_TASK || type == TYPE_GEMMOLOGIST) {
            if (gemmologist != null) {
                shareTitle = gemmologist.getTitle();
                shareImage = gemmologist.getShareImage();
                shareLink = gemmologist.getPagePath();
                loadImage(gemmologist.getAppraiserImg(), ivSharePlayerLayout);
            }
            usePoster(rlSharePlayerLayout, ivSharePlayerQrcode, ivSharePlayerHead, tvSharePlayerName);
        } else {
            String content = args.getString(KEY_CONTENT, "");
            shareTitle = args.getString(KEY_TITLE, "");
            tvShareContent.setText(TextUtils.isEmpty(content) ? shareTitle : content);
            usePoster(rlShareCommonLayout, ivShareCommonQrcode, ivShareCommonHead, tvShareCommonName);
        }
        initShareBottomView();

        if (TextUtils.isEmpty(shareLink)) {
            hideLoading();
        } else {
            showLoading();
            postShare(shareTitle, shareLink, shareImage, "0", "", "", "", false);
        }
    }

    private void usePoster(RelativeLayout layout, ImageView qrcode, ImageView head, TextView name) {
        posterLayout = layout;
        posterQrcode = qrcode;
        layout.setVisibility(View.VISIBLE);
        try {
            name.setText(AccountUtil.getInstance().getUserInfo().getUnick());
            loadImage(AccountUtil.getInstance().getUserInfo().getAvatar(), head);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadImage(String url, ImageView target) {
        if (TextUtils.isEmpty(url) || target == null || getActivity() == null) {
            return;
        }
        Glide.with(getActivity()).load(url).into(target);
    }

    private void initShareBottomView() {
        List<ShareBottomModel> list = new ArrayList<>();
        list.add(new ShareBottomModel(1));
        list.add(new ShareBottomModel(2));
        if (!TextUtils.isEmpty(shareLink)) {
            list.add(new ShareBottomModel(3));
        }
        list.add(new ShareBottomModel(8));
        llShareBottom.setShareDate(list);
        llShareBottom.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickAdapter() {
            @Override
            public void onShareWeChat() {
                doShare(101);
            }

            @Override
            public void onShareMoments() {
                doShare(102);
            }

            @Override
            public void onShareQzone() {
                // Not offered by this sheet.
            }

            @Override
            public void onShareQq() {
                // Not offered by this sheet.
            }

            @Override
            public void onShareWeibo() {
                // Not offered by this sheet.
            }

            @Override
            public void onCopyLink() {
                doShare(103);
            }

            @Override
            public void onSaveImage() {
                doShare(104);
            }
        });
    }

    /**
     * scene 0 = WeChat chat, 1 = Moments. The poster is drawn to a bitmap and sent as an image.
     */
    private void shareImage(int scene) {
        if (posterLayout == null || getActivity() == null) {
            return;
        }
        Bitmap bitmap = ImageUtils.drawViewToBitmap(posterLayout);
        if (bitmap == null) {
            ToastUtil.showToastMessage("分享失败");
            return;
        }
        WxShareUtil.getInstance(getActivity()).shareImage(bitmap, scene);
        reportShareInfo(scene == 0 ? 101 : 102, shareLink, "");
        shareToPlatform(scene, from);
        onShared();
    }

    private void saveImageToGallery() {
        if (posterLayout == null || getActivity() == null) {
            return;
        }
        String savePath = ImageUtils.saveViewAsImageWithToast(getActivity(), posterLayout, false);
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
        ToastUtil.showToastMessage(getString(R.string.share_success));
        reportShareInfo(104, shareLink, "");
        onShared();
    }

    private void onShared() {
        if (onShareListener != null) {
            onShareListener.onShare();
        }
    }

    /**
     * Runs a share target by its channel code: 101 WeChat, 102 Moments, 103 copy link, 104 save
     * image. Other codes do nothing.
     */
    public void doShare(int channel) {
        switch (channel) {
            case 101:
                shareImage(0);
                break;
            case 102:
                shareImage(1);
                break;
            case 103:
                if (!TextUtils.isEmpty(shareLink)) {
                    copyText(shareLink, true);
                    reportShareInfo(103, shareLink, "");
                    onShared();
                }
                break;
            case 104:
                saveImageToGallery();
                break;
            default:
                break;
        }
    }

    /**
     * Taps on the dimmed area around the poster close the sheet.
     */
    public void click(View view) {
        if (view.getId() == R.id.rlShareLayout) {
            dismiss();
        }
    }

    private void showLoading() {
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.VISIBLE);
            flShareLoad.setClickable(true);
        }
    }

    private void hideLoading() {
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onShareFailure(String message) {
        if (!isDetached()) {
            hideLoading();
        }
        ToastUtil.showToastMessage(message);
    }

    /**
     * The service answers with the QR code image of the link (code 1001).
     */
    @Override
    protected void onShareSuccess(ResponseData<String> response) {
        hideLoading();
        if (response == null || response.getCode() != 1001 || TextUtils.isEmpty(response.getData())) {
            return;
        }
        loadImage(response.getData(), posterQrcode);
    }
}
