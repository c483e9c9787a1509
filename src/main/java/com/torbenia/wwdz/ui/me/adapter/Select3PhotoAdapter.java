/*
 * Variant of SelectPhotoAdapter that inflates select_photo_item_3 and binds four kinds of cells by
 * view type: add video (444), add photo (333), a chosen video (222) and a chosen photo (111). It
 * relies on the base adapter's item list, listener, resource overrides, photo limit and remove
 * methods. Select3PhotoVH maps the base holder's getters onto this layout's views, which lets the
 * shared binding code use the new layout. Taps go to the base listener when one is set, and
 * deletes go through the base removePhotoItem and removeVideoItem.
 */
package com.torbenia.wwdz.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.io.Serializable;

/**
 * 选择照片页适配器
 *
 */
public class Select3PhotoAdapter extends SelectPhotoAdapter implements Serializable {
    public Select3PhotoAdapter(Context context, boolean isAdmin) {
        super(context, isAdmin);
    }

    @NonNull
    @Override
    public Select3PhotoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getmContext()).inflate(R.layout.select_photo_item_3, parent, false);
        return new Select3PhotoVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPhotoVH holder, int position) {
        // The cast holds because onCreateViewHolder only creates Select3PhotoVH.
        Select3PhotoVH vh = (Select3PhotoVH) holder;
        final ImageView mainImage = vh.getMainImage();
        final ImageView thumbnailImage = vh.getThumbnailImage();
        final ImageView deleteButton = vh.getDeleteButton();
        // These getters resolve to the Select3PhotoVH overrides, so playIcon is the iv_check view
        // and statusText is tv_status2.
        final ImageView playIcon = holder.getPlayIcon();
        final TextView statusText = holder.getStatusText();
        SelectPhotoItem item = mSelectPhotoItemList.get(position);
        // View types come from the base getItemViewType; a type outside these four binds nothing.
        switch (getItemViewType(position)) {
            case 444: {
                // 添加视频
                playIcon.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                // A selectVideoRes of 0 means no override was set, so the built-in image is used.
                int res = selectVideoRes == 0 ? 2131624560 : selectVideoRes;
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(mainImage.getContext(), res);
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), mainImage);
                mainImage.setOnClickListener(this::onAddVideoClick);
                break;
            }
            case 333: {
                // 添加图片
                playIcon.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                // Likewise, a defaultImage of 0 falls back to the built-in add-photo image.
                int res = defaultImage == 0 ? 2131624558 : defaultImage;
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(mainImage.getContext(), res);
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), mainImage);
                mainImage.setOnClickListener((v) -> onAddPhotoClick(v));
                break;
            }
            case 222: {
                // 已选视频
                playIcon.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                loadCover(mainImage, item.getPath(), getmContext());
                // Both position and item are fixed at bind time, so the callback reports the
                // values from the last bind.
                mainImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getmListener() != null) {
                            getmListener().onVideoClick(position, item);
                        }
                    }
                });
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(deleteButton.getContext(), 2131624557);
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), deleteButton);
                // Video deletion resets the cell to the add-video look and then removes the item
                // through the base class.
                deleteButton.setOnClickListener((v) -> resetVideoItem(playIcon, deleteButton, mainImage, position, v));
                // Upload status 444 shows the status text; any other status hides it, so a
                // recycled cell does not keep a stale label.
                if (item.getUploadStatus() == 444) {
                    statusText.setVisibility(View.VISIBLE);
                } else {
                    statusText.setVisibility(View.GONE);
                }
                break;
            }
            case 111: {
                // 已选图片
                playIcon.setVisibility(View.GONE);
                // The same 2dp value goes both to the image request and to the transition data for
                // the thumbnail view.
                int radius = ScreenUtils2.dpToPx(mainImage.getContext(), 2.0F);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(mainImage.getContext(), item.getPath());
                builder.setBlurRadius(radius);
                builder.setPlaceholderRes(2131624242);
                builder.setErrorRes(2131624242);
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), mainImage);
                // The transition name is derived from path and position and is bound to the
                // thumbnail (mask) view, which is the view passed to onPhotoClick.
                TransitionHelper.bindTransitionData(thumbnailImage, TransitionHelper.getTransitionName(item.getPath(), position), new TransitionExtendData().setRadius(radius));

                // The click reads holder.getAdapterPosition() when tapped, unlike the delete and
                // video clicks, which use the position from bind time.
                mainImage.setOnClickListener((v) -> onPhotoItemClick(thumbnailImage, holder, item, v));
                ImageLoader.RequestBuilder builder1 = ImageLoader.RequestBuilder.fromContextRes(deleteButton.getContext(), 2131624557);
                builder1.clearPlaceholderAndError();
                ImageLoader.load(builder1.build(), deleteButton);
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener((v) -> onRemoveClick(position, v));
                if (item.getUploadStatus() == 444) {
                    statusText.setVisibility(View.VISIBLE);
                } else {
                    statusText.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onPhotoItemClick(ImageView thumbnailImage, @NonNull SelectPhotoVH holder, SelectPhotoItem item, View view) {
        if (getmListener() != null) {
            getmListener().onPhotoClick(thumbnailImage, holder.getAdapterPosition(), item);
        }
    }

    private void onRemoveClick(int position, View view) {
        removePhotoItem(position);
    }

    /**
     * Counts only photo items (type 111), ignoring add cells and videos, and passes the remaining
     * room; e.g. curMaxPhotoCount 9 with 4 photos sends 5.
     */
    private void onAddPhotoClick(View view) {
        if (getmListener() != null) {
            int num = 0;
            for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
                if (mSelectPhotoItemList.get(i).getType() == 111) {
                    num++;
                }
            }
            num = curMaxPhotoCount - num;
            getmListener().onAddPhoto(num);
        }
    }

    private void onAddVideoClick(View view) {
        if (getmListener() != null) {
            getmListener().onAddVideo();
        }
    }

    /**
     * The cell is reset before removal so it shows the add-video image even before the list
     * rebinds.
     */
    private void resetVideoItem(ImageView playIcon, ImageView deleteButton, ImageView mainImage, int position, View v) {
        playIcon.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        int res = selectVideoRes == 0 ? 2131624560 : selectVideoRes;
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(mainImage.getContext(), res);
        builder.clearPlaceholderAndError();
        ImageLoader.load(builder.build(), mainImage);
        removeVideoItem(position);
    }

    /**
     * 对应的 ViewHolder
     */
    public class Select3PhotoVH extends SelectPhotoVH {
        /**
         * Views of select_photo_item_3; the getters below expose them under the base holder's
         * roles, e.g. maskView acts as the thumbnail and checkIcon as the play icon.
         */
        private final ImageView photoView;
        private final ImageView maskView;
        private final ImageView deleteIcon;
        private final ImageView checkIcon;
        private final TextView statusText2;

        Select3PhotoVH(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            maskView = itemView.findViewById(R.id.iv_mask);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            checkIcon = itemView.findViewById(R.id.iv_check);
            statusText2 = itemView.findViewById(R.id.tv_status2);

        }

        @Override
        public ImageView getDeleteButton() {
            return deleteIcon;
        }

        @Override
        public ImageView getThumbnailImage() {
            return maskView;
        }

        @Override
        public TextView getStatusText() {
            return statusText2;
        }

        @Override
        public ImageView getMainImage() {
            return photoView;
        }

        @Override
        public ImageView getPlayIcon() {
            return checkIcon;
        }
    }

}
