/*
 * Shows official activity notices as list rows and tells the tracking library which data sits at
 * each position. Each bind fills time, title and synopsis and loads the cover image. It then
 * styles the row as running or ended by comparing the model's end time with the model's own
 * current time, so the device clock plays no part. Tapping a running notice opens its H5 page, and
 * tapping an ended one shows a toast instead. The adapter registers itself with TrackApi's
 * RecyclerView manager while attached and unregisters on detach.
 */
package com.torbenia.wwdz.ui.im.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.OfficialMsgModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;

/** 官方活动消息列表
 */
public class OfficialMessageListAdapter extends RecyclerArrayAdapter<OfficialMsgModel> implements IRecyclerViewAdapter {

    public OfficialMessageListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfficialMessageHolder(parent);
    }


    @Override
    public Object getItemData(int position) {
        if (position < 0 || position >= getAllData().size()){
            return null;
        }
        return getAllData().get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Binding here and unbinding in onDetachedFromRecyclerView keeps the tracker's
        // registration matched to the adapter's attachment.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    static class OfficialMessageHolder extends BaseViewHolder<OfficialMsgModel> {

        private final TextView timeText;
        private final ViewGroup itemLayout;
        private final TextView titleText;
        private final ImageView coverImage;
        private final ImageView badgeImage;
        private final TextView contentText;
        private final LinearLayout statusLayout;

        OfficialMessageHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_layout_item_message_official);

            timeText = $(R.id.tv_time);
            itemLayout = $(R.id.item_layout);
            titleText = $(R.id.tv_title);
            coverImage = $(R.id.iv_cover);
            badgeImage = $(R.id.iv_badge);
            contentText = $(R.id.tv_content);
            statusLayout = $(R.id.layout_status);
        }

        @Override
        public void setData(OfficialMsgModel model) {
            try {
                timeText.setText(WwdzDateUtils.formatMinute(model.getCreatedMillis() + ""));
                titleText.setText(model.getNoticeTitle());
                contentText.setText(model.getNoticeSynopsis());

                // The cover is requested again on every bind, with a placeholder shown until it
                // loads.
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getNoticeImg());
                builder.setPlaceholderRes(R.drawable.icon_image_placeholder);
                builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                ImageLoader.load(builder.build(), coverImage);

                // Running means getEndTime() is strictly greater than getNowTime(). With end 2000
                // and now 1500, the title is dark and the status area shows. When end equals now,
                // the notice counts as ended: the title turns grey and the badge shows.
                if(model.getEndTime() > model.getNowTime()) {
                    titleText.setTextColor(ViewUtil.getColorById(R.color.color_333333));
                    badgeImage.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                    // View.setForeground is available on all views only from API 23, which SDK_INT
                    // greater than LOLLIPOP_MR1 selects; older devices get no cover overlay.
                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
                        coverImage.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.wwdz_bg_item_message_cover_yes));
                    }
                }else {
                    titleText.setTextColor(ViewUtil.getColorById(R.color.color_999999));
                    badgeImage.setVisibility(View.VISIBLE);
                    statusLayout.setVisibility(View.GONE);
                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
                        coverImage.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.wwdz_bg_item_message_cover_no));
                    }
                }

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // The click repeats the same end-versus-now test on the bound model, so
                        // the action always agrees with how the row was styled.
                        if(model.getEndTime() > model.getNowTime()) {
                            // A running notice with an empty H5 URL does nothing on tap.
                            if(!TextUtils.isEmpty(model.getNoticeH5())) {
                                WWDZRouterJump.toWebH5(getContext(), model.getNoticeH5());
                            }
                        }else {
                            // Ended notices never navigate; they only show a toast saying the
                            // activity has ended.
                            ToastUtil.showToastMessage("活动已结束");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
