/*
 * Shows captured media items as thumbnails, each with a remove button, a tappable image and a
 * frame shown for checked items. addMedia and removeMedia change the list and send the matching
 * insert, remove and range notifications. notifyCheckedChanged asks for a partial rebind that only
 * updates the frame. Taps on the image and on the remove button both go to one
 * OnItemClickListener, which tells them apart by the view it receives. Thumbnail size and frame
 * color are set once per view holder, when the holder is created.
 */
package com.torbenia.wwdz.android.mediaselect.camera.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.wwdz.picture.model.MediaSelectorConfig;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;
import com.torbenia.wwdz.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TakePicAdapter extends RecyclerView.Adapter<TakePicAdapter.TakePicViewHolder> {
    //数据源
    private final List<LocalMedia> mediaList = new ArrayList<>();
    //配置信息
    private MediaSelectorConfig mediaConfig;
    //点击事件
    private OnItemClickListener itemClickListener;

    /**
     * Appends at the end and notifies that one insert. When this add creates the first item,
     * refreshIfSizeMatches(1) also forces a full refresh. For example, on an empty list the new
     * item is announced both as an insert and as a data set change.
     */
    public void addMedia(@NonNull LocalMedia media) {
        mediaList.add(media);
        notifyItemInserted(mediaList.size() - 1);
        refreshIfSizeMatches(1);
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a bad index. After the removal, every later
     * row is rebound with a payload. Example: with five items, removing position 1 leaves four, so
     * rows 1 to 3 are rebound; removing the last item gives a count of zero. That payload matches
     * nothing in the partial bind, so those rows get the full bind through its super call.
     */
    public void removeMedia(@IntRange(from = 0) int position) {
        mediaList.remove(position);
        notifyItemRemoved(position);
        refreshIfSizeMatches(0);
        // 刷新从position开始到后面所有位置的角标
        notifyItemRangeChanged(position, mediaList.size() - position, "wwdz_temp");
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it send no notifications.
     */
    public List<LocalMedia> getData() {
        return mediaList;
    }

    /**
     * Callers pass 1 after an add and 0 after a remove. A full refresh therefore happens only when
     * the list goes from empty to one item, or becomes empty again.
     */
    private void refreshIfSizeMatches(int expected) {
        int size = mediaList == null ? 0 : mediaList.size();
        if (size == expected) {
            //数量等于指定值时整体刷新
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public void setMediaSelectorConfig(MediaSelectorConfig config) {
        this.mediaConfig = config;
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public TakePicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mediaConfig is read only here, so a config set after holders exist affects only holders
        // created later.
        RecyclerView.ViewHolder cvh = new TakePicViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_camera_take_pic_preview, parent, false));
        //设置背景框色值
        if (mediaConfig != null && mediaConfig.getUiMainColor() != 0) {
            try {
                // The stroke is 2dp in the config's main color, and a color of 0 skips this step.
                // If the background is not a GradientDrawable, the cast throws and the catch swaps
                // in a fixed drawable resource instead of the configured color.
                GradientDrawable gd = (GradientDrawable) ((TakePicViewHolder) cvh).checkBackground.getBackground();
                if (gd != null) {
                    gd.setStroke(ScreenUtils2.dpToPxInt(parent.getContext(), 2), mediaConfig.getUiMainColor());
                }
            } catch (Exception e) {
                ((TakePicViewHolder) cvh).checkBackground.setBackgroundResource(R.drawable.shape_bg_check_red_corner);
            }
        }
        // 获取屏幕信息
        int screenWidth = ScreenUtils2.getScreenWidth(parent.getContext());
        int screenHeight = ScreenUtils2.getScreenHeight(parent.getContext());
        // 计算屏幕高宽比
        float ratio = (screenHeight * 1.0f) / screenWidth;
        // Traced: 1080x2400 gives a ratio of about 2.22 with height over 2100, so the container is
        // 68dp square. 1080x1920 gives about 1.78 but height 1920, so 54dp. 1200x1920 gives 1.6,
        // also 54dp. Only width and height change; margins stay as the layout sets them.
        ViewGroup.MarginLayoutParams params;
        // 高宽比大于1.73时按屏幕高度区分尺寸
        if (ratio > 1.73f) {
            if (screenHeight > 2100) {
                params = (ViewGroup.MarginLayoutParams) ((TakePicViewHolder) cvh).container.getLayoutParams();
                // 大屏幕处理
                params.width = params.height = MediaFileUtils.dpToPx(68.0F);
                ((TakePicViewHolder) cvh).container.setLayoutParams(params);
            } else {
                params = (ViewGroup.MarginLayoutParams) ((TakePicViewHolder) cvh).container.getLayoutParams();
                // 普通屏幕处理
                params.width = params.height = MediaFileUtils.dpToPx(54.0F);
                ((TakePicViewHolder) cvh).container.setLayoutParams(params);
            }
        } else {
            params = (ViewGroup.MarginLayoutParams) ((TakePicViewHolder) cvh).container.getLayoutParams();
            // 普通屏幕处理
            params.width = params.height = MediaFileUtils.dpToPx(54.0F);
            ((TakePicViewHolder) cvh).container.setLayoutParams(params);
        }
        return (TakePicViewHolder) cvh;
    }

    @Override
    public void onBindViewHolder(@NonNull TakePicViewHolder holder, int position) {
        // The row uses the item at the bound position, and the image request skips the memory
        // cache.
        LocalMedia item = mediaList.get(position);
        //加载图片
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), item.getPath());
        builder.clearPlaceholderAndError();
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), holder.image);
        //删除回调
        holder.closeButton.setOnClickListener(view -> {
            // The position is read at click time, not captured at bind, because removals shift
            // rows that are not rebound. NO_POSITION means the holder is leaving or awaiting
            // layout, so the click is dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.closeButton, adapterPosition);
            }
        });

        //拾取回调
        holder.image.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.image, adapterPosition);
            }
        });

        //带选择功能
        holder.checkBackground.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(@NonNull TakePicViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // The super call runs the full two-argument bind first, so every payload update also
        // reloads the image and resets the listeners. Only the first payload is examined, and it
        // is cast to String, so a non-String payload throws.
        super.onBindViewHolder(holder, position, payloads);
        LocalMedia mediaBean = mediaList.get(position);

        if (payloads.size() >= 1) {
            String payload = (String) payloads.get(0);
            if (TextUtils.equals(payload, "tag_partial_update_checked")) {
                //带选择功能
                holder.checkBackground.setVisibility(mediaBean.isChecked() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Sends the checked-state payload so only this row's frame visibility is recomputed.
     */
    public void notifyCheckedChanged(int position) {
        notifyItemChanged(position, "tag_partial_update_checked");
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Views are looked up once per holder from the item layout.
     */
    static class TakePicViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView closeButton;
        //带选择样式
        View checkBackground;
        //图片框架
        ConstraintLayout container;

        public TakePicViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            closeButton = itemView.findViewById(R.id.iv_close);
            checkBackground = itemView.findViewById(R.id.view_bg_check);
            container = itemView.findViewById(R.id.csl_image_container);
        }
    }

}
