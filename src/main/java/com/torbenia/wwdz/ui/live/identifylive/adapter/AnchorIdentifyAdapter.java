/*
 * Lists anchor identify entries as rows that show the appraisal image, user avatar, name and
 * level, and turns each row's taps into listener calls. Each bind reads the row's appraisal status
 * to choose the appraise button's look, its enabled state and the action label. It then installs
 * click listeners that capture that row's user id and status. The host supplies one shared
 * listener; while it is null, taps do nothing.
 */
package com.torbenia.wwdz.ui.live.identifylive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.ui.live.identifylive.model.AnchorIdentify;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class AnchorIdentifyAdapter extends RecyclerArrayAdapter<AnchorIdentify> {
    private OnAnchorIdentifyListener listener;

    /**
     * onAction codes as the holder sends them: 1 for the appraise button, 999 for the action text
     * when the status is 2, and 0 for the action text otherwise.
     */
    public interface OnAnchorIdentifyListener {
        void onAction(String userId, int actionCode);

        void onImagePreview(View view, String imageUrl);
    }

    public AnchorIdentifyAdapter(Context context, RecyclerArrayAdapter.OnMoreListener jVar) {
        super(context, jVar);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AnchorIdentifyViewHolder(viewGroup);
    }

    public void setListener(OnAnchorIdentifyListener onAnchorIdentifyListener) {
        this.listener = onAnchorIdentifyListener;
    }

    class AnchorIdentifyViewHolder extends BaseViewHolder<AnchorIdentify> {
        private final TextView actionText = (TextView) $(R.id.tv_action);
        private final TextView appraiseButton = (TextView) $(R.id.tv_appraise);
        private final ImageView appraisalImage = (ImageView) $(R.id.iv_appraisal);
        private final ImageView avatarImage = (ImageView) $(R.id.iv_avatar);
        private final ImageView coverImage = (ImageView) $(R.id.iv_cover);
        private final MemberLevelIcon levelIcon = (MemberLevelIcon) $(R.id.tv_level);
        private final TextView nameText = (TextView) $(R.id.tv_name);

        @Override
        @SuppressLint({"SetTextI18n"})
        public void setData(final AnchorIdentify anchorIdentify) {
            // Captured as final so the preview click can check and pass the same URL that this row
            // loaded.
            final String appraisalImg = anchorIdentify.getAppraisalImg();
            GlideImageUtil.getInstance().loadRoundedDefault(this.appraisalImage.getContext(), appraisalImg, this.appraisalImage);
            GlideImageUtil.getInstance().loadDefault(this.avatarImage.getContext(), anchorIdentify.getUserHead(), this.avatarImage);
            this.nameText.setText(anchorIdentify.getUname());
            this.levelIcon.setData(anchorIdentify.getUserLevel());
            final String userId = anchorIdentify.getUserId();
            final int appraisalStatus = anchorIdentify.getAppraisalStatus();
            // Only statuses 0 and 3 get the active background and an enabled button. For example,
            // status 2 gets the disabled background, and a disabled view receives no clicks, so
            // the appraise listener below fires only for statuses 0 and 3.
            if (appraisalStatus == 0 || appraisalStatus == 3) {
                this.appraiseButton.setBackgroundResource(R.drawable.live_confirm_ac_button_shape_bg);
                this.appraiseButton.setEnabled(true);
            } else {
                this.appraiseButton.setBackgroundResource(R.drawable.live_confirm_ac_button_disable_bg);
                this.appraiseButton.setEnabled(false);
            }
            // Status 2 switches the action text to the cancel label; every other status shows the
            // no-appraise label.
            if (appraisalStatus == 2) {
                this.actionText.setText("取消");
            } else {
                this.actionText.setText("不鉴别");
            }
            // Converts four dp to pixels for the current density and passes the result as the
            // transition radius of the cover image.
            int dpToPx = ScreenUtils2.dpToPx(getContext(), 4.0f);
            // The transition name comes from the image URL and index 0 and is bound to the cover
            // image, which is also the view handed to onImagePreview.
            String transitionName = TransitionHelper.getTransitionName(appraisalImg, 0);
            TransitionHelper.bindTransitionData(this.coverImage, transitionName, new TransitionExtendData().setRadius(dpToPx));
            // Listeners are set again on every bind, so a recycled holder forwards the current
            // row's URL, user id and status rather than a previous row's.
            this.appraisalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty URL skips the preview.
                    if (AnchorIdentifyAdapter.this.listener != null && !TextUtils.isEmpty(appraisalImg)) {
                        AnchorIdentifyAdapter.this.listener.onImagePreview(AnchorIdentifyViewHolder.this.coverImage, appraisalImg);
                    }
                }
            });
            this.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appraisalStatus == 2) {
                        if (AnchorIdentifyAdapter.this.listener != null) {
                            AnchorIdentifyAdapter.this.listener.onAction(userId, 999);
                        }
                    } else if (AnchorIdentifyAdapter.this.listener != null) {
                        AnchorIdentifyAdapter.this.listener.onAction(userId, 0);
                    }
                }
            });
            this.appraiseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AnchorIdentifyAdapter.this.listener != null) {
                        AnchorIdentifyAdapter.this.listener.onAction(userId, 1);
                    }
                }
            });
        }

        AnchorIdentifyViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.live_identify_person_list_item);
        }
    }
}
