/*
 * Shows the anchor's tool buttons, each with an icon, description, hot tag and red dot taken from
 * the tool data, and passes taps to an OnToolClickListener. Tools of business type 6 ignore the
 * remote image. They show a local mute or unmute icon and fixed text that follow the adapter-wide
 * allMuted flag. setAllMuted redraws every row to reflect a new flag value, while
 * setAllMutedSilently stores it for the next bind.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LiveAnchorTool;
import com.torbenia.wwdz.util.ViewUtils;

public class LiveAnchorToolAdapter extends BaseRecyclerArrayAdapter<LiveAnchorTool.LiveTool> {

    private OnToolClickListener clickListener;
    /**
     * Shared by all rows; only type 6 tools read it.
     */
    private boolean allMuted;

    public LiveAnchorToolAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<LiveAnchorTool.LiveTool> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolHolder(parent);
    }

    public void setAllMuted(boolean allMuted) {
        this.allMuted = allMuted;
        notifyDataSetChanged();
    }

    public void setAllMutedSilently(boolean allMuted) {
        // No redraw: rows already on screen keep the old icon and text until they are bound again.
        this.allMuted = allMuted;
    }

    public void setOnToolClickListener(OnToolClickListener listener) {
        this.clickListener = listener;
    }

    public class ToolHolder extends BaseRViewHolder<LiveAnchorTool.LiveTool> {
        ViewGroup container = $(R.id.ll_tool);
        ImageView iconImage = $(R.id.iv_icon);
        ImageView hotTag = $(R.id.iv_hot);
        View redDot = $(R.id.v_red_dot);
        TextView descText = $(R.id.tv_desc);

        ToolHolder(ViewGroup parent) {
            super(parent, R.layout.adapter_live_anchor_tool);
        }

        @Override
        public void setData(LiveAnchorTool.LiveTool data) {
            super.setData(data);
            // A null tool leaves the row as the previous bind left it.
            if (data == null) {
                return;
            }
            try {
                ImageLoader.RequestBuilder toolImageBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getToolImage());
                toolImageBuilder.setPlaceholderRes(R.drawable.i_live_anchor_error);
                // Type 6 skips the remote load because its icon is set from local resources below;
                // a load here could overwrite that icon when it finishes.
                if (data.getToolBizType() != 6) {
                    ImageLoader.load(toolImageBuilder.build(), iconImage);
                }
                descText.setText(data.getToolDesc());
                ViewUtils.setVisible(hotTag, data.isToolHotFlag());
                ViewUtils.setVisible(redDot, data.isToolRedDotFlag());
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onToolClick(data);
                        }
                    }
                });

                // Must follow setOnClickListener, which makes the view clickable. Calling it
                // afterwards lets the tool's flag turn the click off again.
                container.setClickable(data.isToolClickFlag());
                // For type 6, the icon and text follow allMuted; the text replaces the value set above.
                if (data.getToolBizType() == 6) {
                    if (allMuted) {
                        iconImage.setImageResource(R.drawable.i_live_anchor_unmute_all);
                        descText.setText("取消禁言");
                    } else {
                        iconImage.setImageResource(R.drawable.i_live_anchor_mute_all);
                        descText.setText("全部禁言");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnToolClickListener {
        void onToolClick(LiveAnchorTool.LiveTool tool);
    }

}
