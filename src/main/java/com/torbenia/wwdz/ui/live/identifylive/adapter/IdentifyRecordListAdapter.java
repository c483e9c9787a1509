/*
 * Binds each appraisal record into a list row and routes the row's taps to the matching follow-up
 * screen. OnCreateViewHolder stores the parent's Context in the adapter, and the dialog methods
 * later cast it to BaseListActivity, so the list must live in such an activity. setData fills the
 * row's images, texts and button visibility from the record and attaches click handlers that
 * capture that record. The handlers open an image preview, an evaluation dialog, a report share
 * sheet with a dialog fallback, a playback room, or a resell check. When an evaluation succeeds, a
 * flag is set on the record and the whole list is redrawn, which hides that row's evaluate button.
 */
package com.torbenia.wwdz.ui.live.identifylive.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraisalEvaluteDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraiseReportDialog;
import com.torbenia.wwdz.ui.live.identifylive.model.IdentifyRecord;
import com.torbenia.wwdz.ui.order.model.HasResellModel;
import com.torbenia.wwdz.ui.order.model.parma.HasResellParam;
import com.torbenia.wwdz.ui.order.service.OrderC2CServiceImpl;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.HashMap;
import java.util.Map;

public class IdentifyRecordListAdapter extends RecyclerArrayAdapter<IdentifyRecord> {

    /**
     * Overwritten each time a holder is created; the dialog methods cast it to BaseListActivity to
     * get fragment managers.
     */
    private Context context;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new IdentifyRecordViewHolder(parent);
    }
    public IdentifyRecordListAdapter(Context context, OnMoreListener listener) {
        super(context, listener);
    }
    class IdentifyRecordViewHolder extends BaseViewHolder<IdentifyRecord>{
        private final ImageView appraisalImage;
        private final TextView anchorName;
        private final TextView timeText;
        private final TextView categoryText;
        private final TextView descText;
        private final ImageView anchorAvatar;
        private final TextView resultText;
        private final TextView evaluateButton;
        private final TextView reportButton;
        private final TextView resellButton;
        private final ConstraintLayout mediaLayout;

        IdentifyRecordViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_live_identify_record);
            appraisalImage = $(R.id.iv_appraisal_image);
            resultText = $(R.id.tv_result);
            anchorAvatar = $(R.id.iv_anchor_avatar);
            anchorName = $(R.id.tv_anchor_name);
            evaluateButton = $(R.id.btn_evaluate);
            reportButton = $(R.id.btn_share);
            TextView firstLabel = $(2131302476);
            TextView secondLabel = $(2131302475);
            mediaLayout = $(R.id.layout_media);
            categoryText = $(com.example.modelcommon.R.id.tv_title);
            timeText = $(R.id.tv_time);
            descText = $(R.id.tv_desc);
            resellButton = $(R.id.btn_resell);
        }

        /**
         * Ignores rapid repeat taps through ClickFilter, then asks the order service whether this
         * appraisal was already resold, using the live-appraisal source type.
         */
        private void checkResell(String idcode) {
            if (ClickFilter.isQuickClick()) {
                return;
            }
            OrderC2CServiceImpl.checkHasResell(getContext(), idcode,
                    HasResellParam.C2C_LIVE_APPRAISALID.getSourceType(), new OrderCallback() {
                        @Override
                        public void onSuccess(Object... results) {
                            // Each non-null result is cast to a response wrapping HasResellModel.
                            // An existing resell shows a dialog whose extra action opens the
                            // resell details; otherwise the publish page opens, but only when its
                            // URL is non-empty.
                            for (Object o : results) {
                                if (o != null) {
                                    WwdzNetResponse<HasResellModel> checkHasResellModel = (WwdzNetResponse<HasResellModel>) o;
                                    HasResellModel data = checkHasResellModel.getData();
                                    if (data.getHasResell()) {
                                        WwdzCommonDialog.newInstance().setContent(data.getMsg()).setLeftAction("我知道了")
                                                .setCommonAction("查看转卖信息")
                                                .setCommonActionListener(wwdzCommonDialog -> handleResellAction(data, wwdzCommonDialog)).show(getContext());
                                    } else {
                                        if (!TextUtils.isEmpty(data.getItemPublishUrl())) {
                                            WWDZRouterJump.toWebH5(getContext(), data.getItemPublishUrl());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Object error) {
                            // The error is cast to String for the toast, so the callback has to
                            // deliver a message string here.
                            ToastUtils.showToastText(App.getInstance(), (String) error);
                        }
                    });
        }

        /**
         * Opens the item detail page only when its URL is non-empty; otherwise the action does
         * nothing.
         */
        private void handleResellAction(HasResellModel data, WwdzCommonDialog wwdzCommonDialog) {
            if (!TextUtils.isEmpty(data.getItemDetailUrl())) {
                WWDZRouterJump.toWebH5(getContext(), data.getItemDetailUrl());
            }
        }

        /**
         * Previews only when the tapped view sits in an Activity. It passes the image view's
         * current width and pairs the view with the transition name bound in setData, so the
         * preview can animate out of this row's image.
         */
        private void onImageClick(IdentifyRecord identifyRecord, String transitionName, View view) {
            Context context = view.getContext();
            if (context instanceof Activity) {
                MediaPickUtil.previewImageUrlWithTransition((Activity) context, identifyRecord.getAppraisalImg(), appraisalImage.getWidth(),
                        Pair.create(appraisalImage, transitionName));
            }
        }

        private void onEvaluateClick(IdentifyRecord identifyRecord, View view) {
            showEvaluateDialog(identifyRecord);
        }

        private void onReportClick(IdentifyRecord identifyRecord, View view) {
            showReportDialog(identifyRecord);
        }

        private void onMediaClick(IdentifyRecord identifyRecord, View view) {
            // Only the value 1 opens the playback room for this appraisal id; any other value
            // ignores the tap.
            if (identifyRecord.getHasMedia() == 1) {
                WWDZRouterJump.toVodPlayRoom(mediaLayout.getContext(), identifyRecord.getAppraisalId());
            }
        }

        /**
         * The flag lives on the record itself, so it survives rebinding. The full refresh makes
         * setData hide the evaluate button whatever showButton says.
         */
        private void markAppraisalSuccess(IdentifyRecord identifyRecord) {
            identifyRecord.setHasAppraisalSuccess(true);
            IdentifyRecordListAdapter.this.notifyDataSetChanged();
        }

        /**
         * The dialog's success listener marks this record. It is added with
         * commitAllowingStateLoss, so a tap after the activity saved its state does not throw,
         * though the dialog may be dropped on restore.
         */
        private void showEvaluateDialog(IdentifyRecord identifyRecord) {
            AppraisalEvaluteDialog appraisalEvaluteDialog = AppraisalEvaluteDialog.createFromRecord(identifyRecord);
            appraisalEvaluteDialog.setListener(() -> markAppraisalSuccess(identifyRecord));
            FragmentManager fragmentManager = ((BaseListActivity) IdentifyRecordListAdapter.this.context).getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(appraisalEvaluteDialog,"AppraisalEvaluteDialog");
            fragmentTransaction.commitAllowingStateLoss();
        }

        /**
         * Tries the share sheet first, passing the appraisal id as entryId and the URL configured
         * under IdentifyReportWeexUrl (empty by default). The report dialog is added only when
         * that launch returns false.
         */
        private void showReportDialog(IdentifyRecord identifyRecord) {
            Map<String, String> map = new HashMap<>();
            map.put("entryId", String.valueOf(identifyRecord.getAppraisalId()));
            boolean isLaunch = FlutterShareHelper.launchShareWithParams(((BaseListActivity) IdentifyRecordListAdapter.this.context).getSupportFragmentManager(), 6,
                    3, WwdzConfigHelper.getConfig("IdentifyReportWeexUrl", ""),map);
            if(!isLaunch){
                AppraiseReportDialog appraiseReportDialog = AppraiseReportDialog.createForAppraisal(identifyRecord.getAppraisalId());

                FragmentManager fragmentManager = ((BaseListActivity) IdentifyRecordListAdapter.this.context).getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(appraiseReportDialog,"AppraiseReportDialog");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }

        /**
         * Every bind resets texts, visibility and listeners, because a recycled row still shows
         * the previous record until each field is overwritten.
         */
        @Override
        public void setData(IdentifyRecord data) {
            super.setData(data);
            if (data == null) {
                return;
            }
            // Image loads are skipped when there is no context or the activity is already
            // destroyed; the cast assumes the holder's context is an Activity.
            if (getContext() != null && !((Activity) getContext()).isDestroyed()) {
                ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getAppraisalImg());
                request.setSkipMemoryCache(true);
                request.setPlaceholderRes(R.drawable.ic_placeholder);
                request.setErrorRes(R.drawable.ic_load_failure_pic);
                ImageLoader.load(request.build(), appraisalImage);
                ImageLoader.RequestBuilder avatarRequest = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getAnchorAvatar());
                avatarRequest.setPlaceholderRes(R.drawable.ic_placeholder);
                avatarRequest.setErrorRes(R.drawable.ic_load_failure_pic);
                avatarRequest.setSkipMemoryCache(true);
                avatarRequest.setDontAnimate(true);

                ImageLoader.load(avatarRequest.build(), anchorAvatar);
            }
            // The name comes from the image URL with index 0. The click lambda captures the same
            // string, so the preview's shared element matches this view.
            String transitionName = TransitionHelper.getTransitionName(data.getAppraisalImg(), 0);
            TransitionHelper.bindTransitionName(appraisalImage, transitionName);
            appraisalImage.setOnClickListener(v -> onImageClick(data, transitionName, v));
            // The appraisal time is stored as a numeric string of epoch milliseconds.
            // Long.parseLong throws on null or non-numeric text, so that value must always be
            // present here.
            String time = WwdzDateUtils.formatTimestamp(Long.parseLong(data.getAppraisalTime()), "MM-dd HH:mm") + " 申请鉴别";
            timeText.setText(time);

            // Empty category or comment text both clears and hides its line, so a recycled row
            // never shows another record's text.
            if (!TextUtils.isEmpty(data.getAppraisalResult())) {
                categoryText.setText("鉴别类目：" + data.getAppraisalResult());
                categoryText.setVisibility(View.VISIBLE);
            } else {
                categoryText.setText("");
                categoryText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getAppraisalDesc())) {
                descText.setVisibility(View.VISIBLE);
                descText.setText("鉴别师评语：" + data.getAppraisalDesc());
            } else {
                descText.setVisibility(View.GONE);
                descText.setText("");
            }

            // Status 1, 2 and 3 map to the genuine, fake and cannot-appraise labels; any other
            // code shows an empty result.
            switch (data.getAppraisalStatus()) {
                case 1:
                    resultText.setText("鉴别为真");
                    break;

                case 2:
                    resultText.setText("鉴别为假");
                    break;

                case 3:
                    resultText.setText("无法鉴别");
                    break;

                default:
                    resultText.setText("");
                    break;

            }

            String anchorNameStr = "认证鉴别师: " + data.getAnchorUserName();
            anchorName.setText(anchorNameStr);


            // Code 1 shows only report, 2 only evaluate, 3 both and 0 neither. Codes outside 0 to
            // 3 change neither button, so both keep the state from the row's previous binding.
            switch (data.getShowButton()) {
                case 0:
                    evaluateButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.GONE);
                    break;

                case 1:
                    evaluateButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    evaluateButton.setVisibility(View.VISIBLE);
                    reportButton.setVisibility(View.GONE);
                    break;
                case 3:
                    evaluateButton.setVisibility(View.VISIBLE);
                    reportButton.setVisibility(View.VISIBLE);
                    break;

            }

            // A successful evaluation overrides showButton, so code 3 then shows only the report
            // button.
            if (data.isHasAppraisalSuccess()) {
                evaluateButton.setVisibility(View.GONE);
            }
            // The resell button shows only when the flag equals exactly 1.
            ViewUtils.setVisible(resellButton, data.getOneKeyResellButton() == 1);

            resellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkResell(data.getAppraisalId());
                }
            });

            evaluateButton.setOnClickListener(v -> onEvaluateClick(data, v));

            reportButton.setOnClickListener(v -> onReportClick(data, v));

            mediaLayout.setOnClickListener(v -> onMediaClick(data, v));
        }
    }
}
