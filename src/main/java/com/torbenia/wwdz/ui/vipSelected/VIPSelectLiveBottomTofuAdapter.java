/*
 * RecyclerView adapter that renders tofu-block models as cards. Each bind attaches tracking data,
 * an optional Lottie icon, an optional background color, a title and subtitle, and a click that
 * opens the model's jump URL for logged-in users. setModels only swaps the list reference and
 * triggers no notify call, so the displayed rows change only when the caller notifies. Clicks read
 * the list again at click time, using the position captured when the row was bound.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedDynamicLiveBottomTofuModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class VIPSelectLiveBottomTofuAdapter extends RecyclerView.Adapter<VIPSelectLiveBottomTofuAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setModels; setModels may also store null, which
     * getItemCount likewise treats as 0.
     */
    private List<VIPSelectedDynamicLiveBottomTofuModel> models = new ArrayList<>();

    public void setModels(List<VIPSelectedDynamicLiveBottomTofuModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_floating_video_bottom_tofu, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Any exception while binding is only logged. A malformed bgColor is skipped on its own.
        // Views set before a throw keep their new values, and the rest keep what the recycled
        // holder last showed.
        try {
            VIPSelectedDynamicLiveBottomTofuModel model = models.get(i);
            // Built fresh on every bind with a fixed button name, but attached only when the item
            // root is a TrackConstraintLayout; otherwise it is discarded.
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setAgentTraceInfo_(model.getAgentTraceInfo_());
            trackViewData.setJumpUrl(model.getJumpUrl());
            trackViewData.setButtonName("四个豆腐块资源位");
            if (viewHolder.itemView instanceof TrackConstraintLayout) {
                ((TrackConstraintLayout) viewHolder.itemView).setTrackViewData(trackViewData);
            }
            // Both the icon object and its URL must be non-empty; otherwise the Lottie view is
            // left as the recycled holder had it.
            if (ValueUtils.isNotEmptyObject(model.getSmallIcon())
                    && ValueUtils.isNotEmptyText(model.getSmallIcon().getUrl())) {
                viewHolder.lav_live.setKeepOriginalSize(true);
                LottieLoader lottieLoader = LottieLoader.create();
                lottieLoader.setImageAssetsFolder(model.getSmallIcon().getUrl());
                lottieLoader.applyTo(viewHolder.lav_live);
            }
            // An empty color leaves the previous background in place. A value such as "#FF3366"
            // parses, while an unparseable one throws IllegalArgumentException, caught here so
            // title and subtitle still bind.
            if (ValueUtils.isNotEmptyText(model.getBgColor())) {
                try {
                    viewHolder.cl_content.setBackgroundColor(Color.parseColor(model.getBgColor()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            viewHolder.tv_item_name.setText(model.getTitle());
            viewHolder.tv_item_text.setText(model.getSubTitle());
            // The lambda captures the bind-time position i, not the holder's current adapter
            // position.
            viewHolder.cv_content.setOnClickListener(v -> {
                openJumpUrl(viewHolder, i, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logged-in users navigate; the URL is taken from whatever model sits at index i in the
     * current list when the click happens.
     */
    private void openJumpUrl(@NonNull ViewHolder viewHolder, int i, View v) {
        if (AccountUtil.checkLogin()) {
            SchemeUtil.openUrl(viewHolder.itemView.getContext(), models.get(i).getJumpUrl());
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_content)
        ConstraintLayout cl_content;

        @BindView(R.id.cv_content)
        CardView cv_content;

        @BindView(R.id.lav_live)
        WwdzLottieAnimationView lav_live;

        @BindView(R.id.tv_item_name)
        TextView tv_item_name;

        @BindView(R.id.tv_item_text)
        TextView tv_item_text;

        /**
         * ButterKnife must bind before tv_item_name is touched; the medium sans-serif typeface is
         * set once per holder rather than on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            tv_item_name.setTypeface(typeface);
        }
    }
}
