/*
 * Turns seller resource entries or a single image into BannerModel objects and shows each one as a
 * BannerDialog on the held Activity. showSellerResources filters and maps the entries, then
 * showBanners opens one dialog per model in list order, while showSingleBanner builds one model
 * directly. When the image is tapped, a jumpType of "1" goes to the OnBannerActionListener,
 * otherwise a non-empty jumpUrl is opened through SchemeUtil, and then the dialog field is
 * dismissed.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.seller.model.SellerResourceItemModel;
import com.torbenia.wwdz.ui.shop.dialog.BannerDialog;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerDialogHelper {

    private final Activity activity;
    /**
     * 弹出框dialog
     */
    BannerDialog dialog = null;
    /**
     * Receives onJump for banners whose jumpType is "1". While it is null, such a tap only
     * dismisses the dialog.
     */
    private OnBannerActionListener actionListener;

    private void showBanners(List<BannerModel> bannersModel) {
        // A null or empty list shows nothing. Otherwise every model gets its own dialog right
        // away, with no wait for the previous one to close.
        if (bannersModel != null && bannersModel.size() > 0) {
            for (int j = 0; j < bannersModel.size(); j++) {
                showBannerDialog(bannersModel.get(j));
            }
        }
    }

    public BannerDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 根据BannerModel展示图片弹窗
     *
     */
    private void showBannerDialog(BannerModel banner) {
        // A null banner returns before any dialog is built.
        if (banner == null) {
            return;
        }
        String imageUrl = banner.getImg().getUrl();
        // Nothing is built or shown while ActivityUtil reports the activity unavailable.
        if (ActivityUtil.isActivityUnavailable(activity)) {
            return;
        }
        BannerDialog.BannerDialogBuilder builder = new BannerDialog.BannerDialogBuilder(activity);
        //图片点击回调
        builder.setListener(new ActionCallback() {
            @Override
            public void onRefresh() {
                //此方法未使用
            }

            @Override
            public void onRetry() {
                //jumpType为1时交给外部回调处理
                if(ValueUtils.equalsSafe("1", banner.getJumpType()) ){
                    if (actionListener != null){
                        actionListener.onJump();
                    }
                    //其他，通过jumpUrl跳转
                } else if(ValueUtils.isNotEmptyText(banner.getJumpUrl())) {
                    SchemeUtil.openUrl(activity, banner.getJumpUrl());
                }

                // Runs after either branch, so the dialog also closes when nothing was opened. For
                // example, jumpType "2" with an empty jumpUrl only dismisses.
                dialog.dismiss();
            }
        });
        builder.setImageUrl(imageUrl);
        //dialogState为1时不可关闭对话框
        builder.setCancelable(!ValueUtils.equalsSafe("1", banner.getDialogState()));
        builder.setBanner(banner);
        // The dialog is stored before show(), so the tap callback above can reach it through the
        // field.
        dialog = builder.build();
        dialog.show();
    }

    //点击数据回调
    public interface OnBannerActionListener{
        /**
         * No banner is passed, so the listener gets no data about which banner was tapped.
         */
        void onJump();
    }

    //将卖家资源转换为弹窗并逐个展示
    public void showSellerResources(ArrayList<SellerResourceItemModel> list) {
        // Only entries that pass the filter below are collected. A null or empty input list builds
        // nothing.
        List<BannerModel> bannersModel = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int whichBanner = 0; whichBanner < list.size(); whichBanner++) {
                // An entry is kept only if it has an image and at least one of url or jumpUrl. For
                // example, an entry with an image, an empty url and a set jumpUrl is kept, but an
                // entry with an empty image is dropped.
                if (TextUtils.isEmpty(list.get(whichBanner).getImage()) ||
                        (TextUtils.isEmpty(list.get(whichBanner).getUrl()) && TextUtils.isEmpty(list.get(whichBanner).getJumpUrl())))
                    continue;
                BannerModel banner = new BannerModel();
                banner.setTitle(list.get(whichBanner).getTitle());
                // url takes priority over jumpUrl when both are non-empty.
                if(ValueUtils.isNotEmptyText(list.get(whichBanner).getUrl())) {
                    banner.setJumpUrl(list.get(whichBanner).getUrl());
                } else if (ValueUtils.isNotEmptyText(list.get(whichBanner).getJumpUrl())) {
                    banner.setJumpUrl(list.get(whichBanner).getJumpUrl());
                }

                BannerModel.ImageBean img = new BannerModel.ImageBean();
                img.setUrl(list.get(whichBanner).getImage());
                banner.setImg(img);
                // The popup count is stored in data as a string built by concatenation.
                banner.setData("" + list.get(whichBanner).getPopuporCount());

                banner.setPopuporLevel(list.get(whichBanner).getPopuporLevel());
                banner.setAgentTraceInfo_(list.get(whichBanner).getAgentTraceInfo_());
                banner.setDesc(list.get(whichBanner).getDesc());
                //弹窗是否可关闭
                banner.setDialogState(list.get(whichBanner).getDialogState());
                banner.setJumpType(list.get(whichBanner).getJumpType());
                bannersModel.add(banner);
            }
            // If every entry was filtered out, no dialog is attempted.
            if(bannersModel.size()>0) {
                showBanners(bannersModel);
            }
        }
    }

    /**
     * 单张图片弹窗加载
     *
     */
    public void showSingleBanner(String jumpUrl, String url, String title) {
        // Only title, jumpUrl and image are set. jumpType and dialogState keep whatever defaults
        // BannerModel gives them.
        BannerModel banner = new BannerModel();
        banner.setTitle(title);
        banner.setJumpUrl(jumpUrl);
        BannerModel.ImageBean img = new BannerModel.ImageBean();
        img.setUrl(url);
        banner.setImg(img);
        showBannerDialog(banner);
    }

}
