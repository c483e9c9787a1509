/*
 * Binds each circle row in a list. It loads a blurred background without the memory cache and
 * shows the title and heat text. A followed circle gets a select icon, and a circle that is not
 * followed gets a follow button instead. Which followed row shows as selected depends first on
 * selectedIndex and, while that is -1, on matching circleId. Taps on the follow button, the select
 * icon and the whole row all go to one OnCircleClickListener, and taps do nothing until one is
 * set.
 */
package com.torbenia.wwdz.ui.b2b.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectCircleModel;

/**
 * 描述：选择动态所属圈子适配器
 */
public class SelectCircleAdapter extends BaseRAdapter<SelectCircleModel> {
    /**
     * Preselected circle id, consulted only while selectedIndex is -1.
     */
    private String circleId;
    private OnCircleClickListener listener;
    /**
     * Position picked by tapping the select icon. -1 means none has been picked, so selection
     * falls back to circleId.
     */
    private int selectedIndex = -1;

    public SelectCircleAdapter(Context context) {
        super(context);
    }
    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, SelectCircleModel model, int position) {
        ImageView ivCircleBg = (ImageView) holder.$(R.id.ivCircleBg);
        TextView tvCircleTitle = (TextView) holder.$(R.id.tvCircleTitle);
        TextView tvCircleTip = (TextView) holder.$(R.id.tvCircleTip);
        ImageView ivSelect = (ImageView) holder.$(R.id.ivSelect);
        TextView tvFollow = (TextView) holder.$(R.id.tvFollow);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivCircleBg.getContext(), model.getBgImage());
        // The radius is given in dp and converted to pixels so the blur looks the same across
        // densities; 2dp on a 3x screen is 6px.
        requestBuilder.setBlurRadius(SizeUtils.dp2px(2.0f));
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), ivCircleBg);
        tvCircleTitle.setText(model.getTitle());
        tvCircleTip.setText("热度值" + model.getHeatNum());
        if (model.isFollow()) {
            ivSelect.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.GONE);
            // Example: with selectedIndex 2, only position 2 is selected, whatever circleId holds.
            // With selectedIndex -1 and circleId "7", the row whose circle id equals "7" is
            // selected, and an empty or null circleId selects none.
            boolean isSelected = selectedIndex != -1 ? selectedIndex == position : (!TextUtils.isEmpty(circleId) && circleId.equals(model.getCircleId()));
            // The ternary picks one of two drawables, one for the selected state and one for the
            // unselected state.
            ivSelect.setImageResource(isSelected ? 2131230897 : 2131230898);
        } else {
            ivSelect.setVisibility(View.GONE);
            tvFollow.setVisibility(View.VISIBLE);
        }
        // Click listeners are set again on every bind, so a recycled view reports the position and
        // model captured at its latest bind.
        tvFollow.setOnClickListener(v -> onFollowButtonClick(position, model, v));
        ivSelect.setOnClickListener(v -> onItemSelectClick(position, v));
        holder.itemView.setOnClickListener(v -> onItemClick(model, v));
    }

    @Override
    protected int onSetItemViewType(SelectCircleModel model, int position) {
        // A single view type, so every row uses the one layout returned by onBindView.
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return 2131493111;
    }

    /**
     * Both branches reset selectedIndex so that the new circleId alone decides the selected row.
     * The list is not redrawn here; the id shows on the next bind.
     */
    public void setCircleId(String circleId) {
        this.circleId = circleId;
        if (!TextUtils.isEmpty(circleId)) {
            selectedIndex = -1;
        } else {
            selectedIndex = -1;
        }
    }

    /**
     * Redraws every row so the old selection's icon clears and the new one shows.
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    private void onItemSelectClick(int position, View v) {
        if (listener != null) {
            listener.onCircleItemSelected(position);
        }
    }

    private void onItemClick(SelectCircleModel model, View v) {
        if (listener != null) {
            listener.onCircleItemClicked(model);
        }
    }

    private void onFollowButtonClick(int position, SelectCircleModel model, View v) {
        if (listener != null) {
            listener.onFollowClicked(position, model);
        }
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three tap targets. The select icon passes only a position, while the row
     * and the follow button pass the model.
     */
    public interface OnCircleClickListener {
        void onCircleItemSelected(int position);
        void onCircleItemClicked(SelectCircleModel model);
        void onFollowClicked(int position, SelectCircleModel model);
    }
}
