/*
 * Payment screen for an appraisal order. It loads the order's pay info by orderId and fills in the
 * category, detail text, pictures and two optional action rows. Either row sends the user to the
 * unified cashier with the loaded pay id. Leaving goes through confirmExit, which shows an abandon
 * dialog until the share row has been tapped. Abandoning from source 0 with an order id reopens
 * the publish screen. Event code 1018 reloads the order, and 1005 also closes the page.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.appraisal.adapter.AppraisalPayImagesAdapter;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalPayInfoModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalPriceAndLevelModel;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/appraisal/pay")
public class AppraisalPayActivity extends BaseActivity {
    /**
     * Source values for launch. Only a source of 0 changes behavior, in onAbandonConfirmed.
     */
    public static final int SOURCE_0 = 0;
    public static final int SOURCE_1 = 1;
    public static final String ORDER_ID_KEY = "orderId";

    /**
     * Read from the launch bundle. getInt returns 0 when the key is absent, which equals SOURCE_0.
     */
    int source;
    /**
     * Becomes true when the share row is tapped. After that, back from either the title bar or the
     * device finishes the screen without the abandon dialog.
     */
    boolean exitConfirmed = false;

    String orderId;
    String publishTitle;
    String publishDesc;

    @BindView(2131297839)
    ImageView ivAppraisalPayImage;
    @BindView(2131300904)
    TextView tvAppraisalPayName;
    @BindView(2131300903)
    TextView tvAppraisalPayDesc;
    @BindView(2131302314)
    TextView tvShareTitle;
    @BindView(2131302313)
    TextView tvShareDesc;
    @BindView(2131300228)
    RecyclerView rvAppraisalPayImages;
    @BindView(2131296656)
    TextView btnPublicTip;
    @BindView(2131296655)
    TextView btnPublish;
    @BindView(2131299353)
    TrackLinearLayout tllShare;
    @BindView(2131299305)
    TrackLinearLayout tllPublish;

    AppraisalPayImagesAdapter imagesAdapter;
    AppraisalPayInfoModel payInfo;

    @Override
    public int getLayoutId() {
        return 2131493047;
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public String getPageTitle() {
        return "鉴别订单支付";
    }

    @Override
    public void initToolBar() {
        setTitleBarWithListener("鉴别订单支付", new OnTitleBarClickListener() {
            @Override
            public void onBackClick(View view) {
                confirmExit();
            }

            @Override
            public void onRightIconClick(View view) {
            }

            @Override
            public void onRightTextClick(View view) {
            }
        });
    }

    @Override
    public void initView() {
        imagesAdapter = new AppraisalPayImagesAdapter(this);
        // Four thumbnails per row in the picture grid.
        rvAppraisalPayImages.setLayoutManager(new GridLayoutManager(this, 4));
        rvAppraisalPayImages.setAdapter(imagesAdapter);

        // Without extras nothing loads: orderId stays null and no progress dialog is shown.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString(ORDER_ID_KEY);
            source = getIntent().getExtras().getInt("source");
            // Both callbacks of loadOrderDetail hide this dialog again.
            showProgressDialog();
            loadOrderDetail();
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {
        if (exitConfirmed) {
            finish();
        } else {
            WwdzCommonDialog dialog = WwdzCommonDialog.newInstance();
            // The left action abandons through onAbandonConfirmed. The other action's listener
            // does nothing here, so choosing it keeps the user on this page.
            dialog.setContent("确认要放弃这次鉴别？")
                    .setLeftAction("暂时放弃")
                    .setCommonAction("继续支付")
                    .setLeftActionListener(this::onAbandonConfirmed)
                    .setCommonActionListener(dialog1 -> {
                    })
                    .show(this);
        }
    }

    private void onAbandonConfirmed(WwdzCommonDialog dialog) {
        // Abandoning with source 0 and a non-empty orderId opens the publish screen with an empty
        // image list, the order id and the value 1. The page closes in every case.
        if (source == 0 && !TextUtils.isEmpty(orderId)) {
            PublishAppraisalActivity.launch(new ArrayList<>(), orderId, 1, publishDesc, publishTitle);
        }
        finish();
    }

    /**
     * The two tracked rows are told apart by their numeric ids. The first runs publishAppraisal;
     * the second, the share row, sets exitConfirmed before paying.
     */
    @OnClick({2131299305, 2131299353})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case 2131299305:
                publishAppraisal();
                break;
            case 2131299353:
                exitConfirmed = true;
                payOrder();
                break;
            default:
                break;
        }
    }

    /** The order is paid at the unified cashier under the pay id that loadOrderDetail received. */
    private void payOrder() {
        // payOrder does nothing until loadOrderDetail has delivered pay info, so taps before the
        // load finishes are ignored.
        if (payInfo != null) {
            WWDZRouterJump.toUnifyPay(this, payInfo.getPayId(), PayResultHandleEnum.DO_NOTHING.getHandle());
        }
    }

    public static void launch(String orderId) {
        launch(orderId, SOURCE_0);
    }

    public static void launch(String orderId, int source) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID_KEY, orderId);
        bundle.putInt("source", source);
        RouteUtils.navigation("/appraisal/pay", bundle);
    }

    private void loadOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put(ORDER_ID_KEY, orderId);
        // The observer is built with NetNotifyStyle.TOAST. onFailure itself only hides the
        // progress dialog and leaves whatever was shown before.
        WwdzNet.getInstance().createService(AppraisalService.class).getAppraisalPayInfo(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<AppraisalPayInfoModel>>(this, NetNotifyStyle.TOAST) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AppraisalPayInfoModel> response) {
                        hideProgressDialog();
                        // A response without data leaves the screen unchanged.
                        if (response.getData() != null) {
                            showPayInfo(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AppraisalPayInfoModel> response) {
                        hideProgressDialog();
                    }
                });
    }

    private void showPayInfo(AppraisalPayInfoModel info) {
        // Stored so payOrder can read the pay id later. A reload replaces it.
        payInfo = info;
        tvAppraisalPayName.setText(info.getCategoryName());
        tvAppraisalPayDesc.setText(info.getItemDetail());
        // Cleared before refilling, so an order without pictures shows an empty grid rather than
        // the previous pictures. The first picture also serves as the header image.
        imagesAdapter.clear();
        if (info.getPicList() != null && !info.getPicList().isEmpty()) {
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(this, info.getPicList().get(0)).build(), ivAppraisalPayImage);
            imagesAdapter.addAll(info.getPicList());
        }
        AppraisalPriceAndLevelModel.FeeButtonBean fee = info.getFeeButton();
        // Each action row is visible only when its bean exists and isShow is true. Its texts are
        // set whenever the bean exists, even while the row is hidden.
        ViewUtils.setVisible(tllPublish, fee != null && fee.isShow());
        if (fee != null) {
            btnPublish.setText(fee.getDescLevelOne());
            btnPublicTip.setText(fee.getDescLevelTwo());
        }
        AppraisalPriceAndLevelModel.ShareButtonBean share = info.getShareButton();
        ViewUtils.setVisible(tllShare, share != null && share.isShow());
        if (share != null) {
            tvShareTitle.setText(share.getDescLevelOne());
            tvShareDesc.setText(share.getDescLevelTwo());
        }
    }

    /** The fee button: the appraisal is applied for by paying its order. */
    private void publishAppraisal() {
        payOrder();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        try {
            // Exceptions thrown while handling an event are caught and printed here instead of
            // propagating.
            switch (event.getCode()) {
                case 1005:
                    closePage();
                    // falls through: the order is reloaded as well
                case 1018:
                    loadOrderDetail();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closePage() {
        finish();
    }
}
