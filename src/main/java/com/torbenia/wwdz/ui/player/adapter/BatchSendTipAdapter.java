/*
 * Shows push-notification request options as cards, each with an icon, a styled action button and
 * four title/value pairs of explanatory text. setData binds everything from the model and uses
 * built-in titles when the model's title strings are empty. Pressing a disabled button only shows
 * its tab info. On an enabled item, type 3 submits a push request through NotifyServiceImpl and
 * any other type opens the model's app URL. The request result either opens a create dialog or
 * rewrites the same model into a disabled state and rebinds its row in place.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.player.model.PushRequestStatusListModel;
import com.torbenia.wwdz.ui.player.model.SubmitPushDataModel;
import com.torbenia.wwdz.ui.player.service.NotifyServiceImpl;
import com.torbenia.wwdz.ui.player.service.ResultCallback;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.HashMap;
import java.util.Map;

public class BatchSendTipAdapter extends BaseRecyclerArrayAdapter<PushRequestStatusListModel> {
    public BatchSendTipAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Declared as an inner class, not a static one, so its click path can call the adapter's
     * requestBatchSendTip and, through it, update.
     */
    class BatchSendTipViewHolder extends BaseRViewHolder<PushRequestStatusListModel> {
        TextView sceneExplainTitleView; //场景说明标题
        ImageView iconView;
        TextView buttonView;
        TextView sceneExplainView; //场景说明
        TextView readyDateView; //活动日期
        TextView pushDateView; //推送时间
        TextView activityPageView; //活动页
        TextView readyDateTitleView; // 活动日期标题
        TextView pushDateTitleView; // 推送时间标题
        TextView activityPageTitleView; // 活动页标题


        BatchSendTipViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_item_batch_send_tip);
            this.sceneExplainTitleView = $(R.id.sceneExplainTitle);
            this.iconView = $(2131297879);
            this.buttonView = $(R.id.button);
            this.sceneExplainView = $(R.id.sceneExplain);

            this.readyDateView = $(R.id.readyDateOrigin);
            this.pushDateView = $(R.id.pushDateOrigin);
            this.activityPageView = $(R.id.activityPageExplainOrigin);

            this.readyDateTitleView = $(R.id.readyDateTitle);
            this.pushDateTitleView = $(R.id.pushDateTitle);
            this.activityPageTitleView = $(R.id.activityPageExplainTitle);
        }

        private void onButtonClick(PushRequestStatusListModel data, int type, View v) {
            Context context = buttonView.getContext();
            // The enabled check comes first, so a disabled button never reaches the network or a
            // URL, even for type 3. When the tab info is empty the tap shows nothing.
            if (!data.getEnabled()) {
                if (!TextUtils.isEmpty(data.getTabInfo())) {
                    ToastUtils.showToastText(getContext(), data.getTabInfo());
                }
                return;
            }
            if (type == 3) {
                // The position is read when the button is pressed and is later passed to update to
                // rebind that row.
                requestBatchSendTip(data, getDataPosition(), context);
            } else {
                SchemeUtil.openUrl(context, data.getAppUrl());
            }
        }

        @Override
        public void setData(PushRequestStatusListModel data) {
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(iconView.getContext(), data.getImage())
                    .build(), iconView);
            buttonView.setText(data.getButtonInfo());
            // Unlike the background, the text colour has no fallback, so the model must supply a
            // colour string that parseColor accepts.
            buttonView.setTextColor(Color.parseColor(data.getColor()));
            // type is captured by the click lambda, so a later setType on the model only takes
            // effect after the row is rebound.
            int type = data.getType();

            // A new drawable is built on every bind, so each row gets its own colour and radius
            // instead of sharing one mutable background.
            GradientDrawable rect = new GradientDrawable();
            // An empty background colour falls back to a fixed default, but a non-empty malformed
            // one still makes parseColor throw.
            rect.setColor(Color.parseColor(TextUtils.isEmpty(data.getBackgroundColor()) ? "#FF0000" : data.getBackgroundColor()));
            rect.setCornerRadius(ViewUtil.dpToPx(100));
            buttonView.setBackground(rect);
            buttonView.setOnClickListener(v -> onButtonClick(data, type, v));

            // Each of the four title views uses the model's title when it is non-empty and a
            // built-in label otherwise. The value views are set without any fallback.
            if (TextUtils.isEmpty(data.getSceneExplainTitle())) {
                sceneExplainTitleView.setText("场景说明：");
            } else {
                sceneExplainTitleView.setText(data.getSceneExplainTitle());
            }
            sceneExplainView.setText(data.getSceneExplain());

            if (TextUtils.isEmpty(data.getReadyDateTitle())) {
                readyDateTitleView.setText("活动时间：");
            } else {
                readyDateTitleView.setText(data.getReadyDateTitle());
            }
            readyDateView.setText(data.getReadyDateOrigin());

            if (TextUtils.isEmpty(data.getPushDateTitle())) {
                pushDateTitleView.setText("推送时间：");
            } else {
                pushDateTitleView.setText(data.getPushDateTitle());
            }
            pushDateView.setText(data.getPushDateOrigin());

            if (TextUtils.isEmpty(data.getActivityPageExplainTitle())) {
                activityPageTitleView.setText("活 动 页：");
            } else {
                activityPageTitleView.setText(data.getActivityPageExplainTitle());
            }
            activityPageView.setText(data.getActivityPageExplainOrigin());

        }
    }

    /**
     * The request body carries only pushMessageType 3 and none of the clicked item's fields. The
     * callback acts on the captured data, pos and context.
     */
    private void requestBatchSendTip(PushRequestStatusListModel data, int pos, Context context) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pushMessageType", 3);
        NotifyServiceImpl.submitPushV4(paramsMap, context, new ResultCallback() {
            @Override
            public void onError(Object o) {
                // An error object that is not a WwdzNetResponse gets a generic retry message. The
                // toast uses the application instance as its context.
                String message = o instanceof WwdzNetResponse ? ((WwdzNetResponse) o).getMessage() : "服务端开小差，请稍后重试";
                ToastUtils.showToastText(App.getInstance(),  message);
            }

            @Override
            public void onSuccess(Object... o) {
                // Null results are skipped. Every other result is cast to a WwdzNetResponse that
                // carries a SubmitPushDataModel, and each is handled in turn.
                for (Object object : o) {
                    if (object == null) {
                        continue;
                    }

                    SubmitPushDataModel model = ((WwdzNetResponse<SubmitPushDataModel>) object).getData();
                    int code = model.getCode();
                    // code 4: the activity has to be created first
                    if (code == 4) {
                        // Code 4 leaves the item and its row unchanged. It only offers, through
                        // the dialog's common action, to open the URL from the response.
                        WwdzCommonDialog dialog = WwdzCommonDialog.newInstance()
                                .setContent(model.getTip())
                                .setLeftAction("我再想想")
                                .setCommonAction("去创建")
                                .setCommonActionListener((v) -> {
                                    SchemeUtil.openUrl(context, model.getUrl());
                                });
                        dialog.show(context);
                    } else {
                        if (!TextUtils.isEmpty(model.getTip())) {
                            ToastUtils.showToastText(App.getInstance(), model.getTip());
                        }
                        // the button becomes disabled; code 3 shows the signed-up text
                        data.setType(3);

                        data.setEnabled(false);
                        data.setBackgroundColor("#b4b4b4");
                        data.setColor("#ffffff");
                        // Code 3 shows the fixed signed-up text. Any other code except 4 uses the
                        // response tip as the button label, so an empty tip leaves the button
                        // blank.
                        data.setButtonInfo(code == 3 ? "已报名" : model.getTip());
                        // update rebinds the row at pos, so setData redraws the button from the
                        // changed model. The next tap then hits the disabled branch of
                        // onButtonClick.
                        update(data, pos);
                    }
                }
            }
        });
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BatchSendTipViewHolder(parent);
    }
}
