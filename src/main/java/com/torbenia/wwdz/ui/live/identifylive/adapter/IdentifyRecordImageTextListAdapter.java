/*
 * Shows a user's image-and-text appraisal orders, one row per order. Binding loads the first
 * picture blurred, loads the appraiser avatar, fills the text fields, and picks the action button
 * from the row's result state: report, re-appraise, pay, or hidden. The action button and the row
 * itself open URLs from the row through the scheme helper. The resell button asks the order
 * service for a resale check and then either shows a dialog about the existing resale or opens the
 * publish page. Listeners are reinstalled on every bind, so a recycled holder acts on its current
 * row.
 */
package com.torbenia.wwdz.ui.live.identifylive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.identifylive.model.ClientAppraisalOrdersModel;
import com.torbenia.wwdz.ui.live.identifylive.model.ImageAppraiseState;
import com.torbenia.wwdz.ui.order.model.HasResellModel;
import com.torbenia.wwdz.ui.order.model.parma.HasResellParam;
import com.torbenia.wwdz.ui.order.service.OrderC2CServiceImpl;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

public class IdentifyRecordImageTextListAdapter extends BaseRecyclerArrayAdapter<ClientAppraisalOrdersModel.DataListBean> {
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new IdentifyRecordViewHolder(viewGroup);
    }

    public IdentifyRecordImageTextListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener jVar) {
        super(context, jVar);
    }

    /**
     * Holds one row's views, looked up once from the inflated layout when the holder is built.
     */
    class IdentifyRecordViewHolder extends BaseViewHolder<ClientAppraisalOrdersModel.DataListBean> {
        private final TextView actionButton = (TextView) $(2131296633);
        private final TextView appraiserNameText = (TextView) $(2131301672);
        private final ImageView appraiserAvatarImage = (ImageView) $(R.id.iv_appraiser_avatar);
        private final TextView categoryText = (TextView) $(R.id.tv_title);
        private final TextView shareButton = (TextView) $(R.id.tv_share);
        private final TextView resultDetailText = (TextView) $(R.id.tv_result_detail);
        private final TextView orderStatusText = (TextView) $(R.id.tv_order_status);
        private final ImageView picImage = (ImageView) $(R.id.iv_pic);
        private final TextView remindText = (TextView) $(R.id.tv_remind);
        private final TextView remindCloseText = (TextView) $(R.id.tv_remind_close);
        private final TextView resellButton = (TextView) $(R.id.tv_resell);
        private final ImageView realIcon = (ImageView) $(R.id.iv_real);
        private final TextView timeText = (TextView) $(R.id.tv_time);
        private final View spacerView = $(R.id.view_bottom_space);
        private final ConstraintLayout itemLayout = (ConstraintLayout) $(R.id.item_layout);

        @Override
        public void setData(final ClientAppraisalOrdersModel.DataListBean dataListBean) {
            // The base holder receives the item first, even when it is null; a null item then
            // stops all further binding.
            super.setData(dataListBean);
            if (dataListBean == null) {
                return;
            }
            // The context is cast to Activity without a type check, so the holder must live under
            // an Activity context. Images load only while that activity is not destroyed; when it
            // is destroyed, this bind touches neither the image views nor the avatar's visibility.
            if (getContext() != null && !((Activity) getContext()).isDestroyed()) {
                if (dataListBean.getPics() != null && !dataListBean.getPics().isEmpty()) {
                    // Only the first picture is shown, blurred with a radius of two dp in pixels
                    // and with the memory cache skipped; a null or empty picture list leaves the
                    // view as it was.
                    ImageLoader.RequestBuilder fromContextUrl = ImageLoader.RequestBuilder.fromContextUrl(getContext(), dataListBean.getPics().get(0));
                    fromContextUrl.setSkipMemoryCache(true);
                    fromContextUrl.setPlaceholderRes(R.drawable.default_img);
                    fromContextUrl.setErrorRes(R.drawable.picture_icon);
                    fromContextUrl.setBlurRadius(ViewUtil.dpToPx(2.0f));
                    ImageLoader.load(fromContextUrl.build(), this.picImage);
                }
                // The avatar shows only when its URL is non-empty; otherwise it is removed from
                // the layout.
                if (!TextUtils.isEmpty(dataListBean.getAppraiserAvatar())) {
                    ImageLoader.RequestBuilder fromContextUrl2 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), dataListBean.getAppraiserAvatar());
                    fromContextUrl2.setPlaceholderRes(R.drawable.default_img);
                    fromContextUrl2.setErrorRes(R.drawable.picture_icon);
                    fromContextUrl2.setSkipMemoryCache(true);
                    fromContextUrl2.setDontAnimate(true);
                    ImageLoader.load(fromContextUrl2.build(), this.appraiserAvatarImage);
                    this.appraiserAvatarImage.setVisibility(View.VISIBLE);
                } else {
                    this.appraiserAvatarImage.setVisibility(View.GONE);
                }
            }
            // The result code picks the action button. REAL opens the certificate; APPRAISAL_CLOSE
            // or IMPEACH offer re-appraisal through the jump URL; WAIT_CONFIRM shows the server's
            // pay title and also uses the jump URL; any other result hides the button. For
            // example, a FAKE result hides the button, though its detail text still turns dark
            // below.
            final int result = dataListBean.getResult();
            if (result == ImageAppraiseState.REAL.getState()) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText("鉴别报告");
                this.actionButton.setOnClickListener(view -> openCertificate(dataListBean, view));
            } else if (result == ImageAppraiseState.APPRAISAL_CLOSE.getState() || result == ImageAppraiseState.IMPEACH.getState()) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText("重新鉴别");
                this.actionButton.setOnClickListener(view -> reAppraise(dataListBean, view));
            } else if (result == ImageAppraiseState.WAIT_CONFIRM.getState()) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText(dataListBean.getPayButtonTitle());
                this.actionButton.setOnClickListener(view -> payNow(dataListBean, view));
            } else {
                this.actionButton.setVisibility(View.GONE);
            }
            this.categoryText.setText(dataListBean.getResultCategory());
            this.orderStatusText.setText(dataListBean.getOrderStatus());
            this.remindText.setText(dataListBean.getRemindCloseTime());
            // The creation timestamp is formatted as month-day hour:minute and followed by a fixed
            // label.
            this.timeText.setText(WwdzDateUtils.formatTimestamp(dataListBean.getCreated(), "MM-dd HH:mm") + " 申请鉴别");
            this.appraiserNameText.setText(dataListBean.getAppraiserUnick());
            this.resultDetailText.setText(dataListBean.getResultDetailDesc());
            this.shareButton.setText(dataListBean.getShareButtonTitle());
            ViewUtils.setVisible(this.categoryText, !TextUtils.isEmpty(dataListBean.getResultCategory()));
            ViewUtils.setVisible(this.appraiserNameText, !TextUtils.isEmpty(dataListBean.getAppraiserUnick()));
            // The resell button shows only when showReseller is exactly 1; any other value hides
            // it.
            ViewUtils.setVisible(this.resellButton, dataListBean.getShowReseller() == 1);
            // Both reminder views depend on the same close-time text, so they appear and disappear
            // together.
            ViewUtils.setVisible(this.remindText, !TextUtils.isEmpty(dataListBean.getRemindCloseTime()));
            ViewUtils.setVisible(this.remindCloseText, !TextUtils.isEmpty(dataListBean.getRemindCloseTime()));
            ViewUtils.setVisible(this.realIcon, result == ImageAppraiseState.REAL.getState());
            // REAL, FAKE and IMPEACH results get the dark detail color; every other result gets
            // the grey one.
            this.resultDetailText.setTextColor(Color.parseColor((result == ImageAppraiseState.REAL.getState() || result == ImageAppraiseState.FAKE.getState() || result == ImageAppraiseState.IMPEACH.getState()) ? "#1E1E1E" : "#96999D"));
            this.shareButton.setOnClickListener(view -> inviteHelp(dataListBean, view));
            this.resellButton.setOnClickListener(view -> resell(dataListBean, view));
            // Opens the full picture list at index 0, and only when the tapped view's context is
            // an Activity.
            this.picImage.setOnClickListener(view -> {
                if (view.getContext() instanceof Activity) {
                    MediaPickUtil.previewImages((Activity) view.getContext(), TransitionHelper.createModelList(dataListBean.getPics()), 0);
                }
            });
            // Must follow the visibility choices above. The spacer goes INVISIBLE, which keeps its
            // space in the layout, only when neither the action button nor the resell button is
            // visible.
            if (this.actionButton.getVisibility() != View.VISIBLE && this.resellButton.getVisibility() != View.VISIBLE) {
                this.spacerView.setVisibility(View.INVISIBLE);
            } else {
                this.spacerView.setVisibility(View.VISIBLE);
            }
            // A tap on the row itself opens the order info URL through the scheme helper, guarded
            // by the same text check used for the certificate URL.
            this.itemLayout.setOnClickListener(view -> openOrderInfo(dataListBean, view));
        }

        private void openCertificate(ClientAppraisalOrdersModel.DataListBean dataListBean, View view) {
            if (ValueUtils.isNotEmptyText(dataListBean.getOrderCertificateInfoUrl())) {
                SchemeUtil.openUrl(this.actionButton.getContext(), dataListBean.getOrderCertificateInfoUrl());
            }
        }

        /**
         * The tracking button name is bound before navigation, so it is set even when the jump URL
         * is empty and nothing opens.
         */
        private void reAppraise(ClientAppraisalOrdersModel.DataListBean dataListBean, View view) {
            TrackListExtData.bindButtonName(this.actionButton, "重新鉴别");
            if (!TextUtils.isEmpty(dataListBean.getJumpUrl())) {
                SchemeUtil.openUrl(this.actionButton.getContext(), dataListBean.getJumpUrl());
            }
        }

        /**
         * Follows the same flow as reAppraise with a different tracking label; both read the row's
         * jump URL.
         */
        private void payNow(ClientAppraisalOrdersModel.DataListBean dataListBean, View view) {
            TrackListExtData.bindButtonName(this.actionButton, "立即支付");
            if (!TextUtils.isEmpty(dataListBean.getJumpUrl())) {
                SchemeUtil.openUrl(this.actionButton.getContext(), dataListBean.getJumpUrl());
            }
        }

        /**
         * Tags the share button with its tracking name and hands the row to trackInvite.
         */
        private void inviteHelp(ClientAppraisalOrdersModel.DataListBean dataListBean, View view) {
            TrackListExtData.bindButtonName(this.shareButton, "邀请好友助力");
            trackInvite(dataListBean);
        }

        private void resell(ClientAppraisalOrdersModel.DataListBean dataListBean, View view) {
            // The appraisal id is turned into its string form by concatenation; for example, an id
            // of 1024 gives "1024".
            checkResell("" + dataListBean.getAppraisalId());
        }

        private void openOrderInfo(ClientAppraisalOrdersModel.DataListBean dataListBean, View view) {
            if (ValueUtils.isNotEmptyText(dataListBean.getOrderInfoUrl())) {
                SchemeUtil.openUrl(this.itemLayout.getContext(), dataListBean.getOrderInfoUrl());
            }
        }

        /**
         * Inflates the image-text list row layout for this holder.
         */
        IdentifyRecordViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.tc_list_type_image_text);
        }

        private void trackInvite(ClientAppraisalOrdersModel.DataListBean dataListBean) {
        }

        private void checkResell(String str) {
            // ignore rapid repeated taps
            if (ClickFilter.isFastClick()) {
                return;
            }
            // Asks the order service, using the image-text appraisal source type, for the resale
            // state of this appraisal; the callback decides what to show.
            OrderC2CServiceImpl.checkHasResell(getContext(), str, HasResellParam.C2C_IMAGE_TEXT_APPRAISALID.getSourceType(), new OrderCallback() {
                // Opens the item detail page only when its URL is non-empty.
                private void openResellDetail(HasResellModel hasResellModel, WwdzCommonDialog wwdzCommonDialog) {
                    if (!TextUtils.isEmpty(hasResellModel.getItemDetailUrl())) {
                        WWDZRouterJump.toWebH5(IdentifyRecordViewHolder.this.getContext(), hasResellModel.getItemDetailUrl());
                    }
                }

                @Override
                public void onSuccess(Object... objArr) {
                    // Every non-null argument is treated as a WwdzNetResponse carrying a
                    // HasResellModel, so an argument of a different type would throw
                    // ClassCastException. If hasResell is true, a dialog shows the model's message
                    // with a dismiss action and a view-resale action. Otherwise the publish page
                    // opens when its URL is non-empty, and nothing happens when it is empty.
                    for (Object obj : objArr) {
                        if (obj != null) {
                            final HasResellModel hasResellModel = (HasResellModel) ((WwdzNetResponse) obj).getData();
                            if (hasResellModel.getHasResell()) {
                                ((WwdzBaseDialog) WwdzCommonDialog.newInstance().setContent(hasResellModel.getMsg()).setLeftAction("我知道了").setCommonAction("查看转卖信息").setCommonActionListener(dialog -> openResellDetail(hasResellModel, dialog))).show(IdentifyRecordViewHolder.this.getContext());
                            } else if (!TextUtils.isEmpty(hasResellModel.getItemPublishUrl())) {
                                WWDZRouterJump.toWebH5(IdentifyRecordViewHolder.this.getContext(), hasResellModel.getItemPublishUrl());
                            }
                        }
                    }
                }

                @Override
                public void onError(Object obj) {
                    // The error value is cast to String and shown as a toast through the
                    // application context, so a non-string error would throw ClassCastException.
                    ToastUtils.showToastText(App.getInstance(), (String) obj);
                }
            });
        }
    }
}
