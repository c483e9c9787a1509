/*
 * Keeps the share dialog's photos in a three-column grid. A trailing item with no topImage acts as
 * the add button. The list starts with only that placeholder. addPhotos, removePhoto and
 * removeItem each change the list, then call addPlaceholderIfNeeded, which appends a placeholder
 * when fewer than nine items exist and the last is a real photo. Taps go to OnPhotoActionListener:
 * the placeholder asks for photos, a photo reports its position, and its delete icon removes it
 * here before reporting.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.shop.model.ShareShopItem;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;

/**
 * 分享对话筐-图片参数适配器
 */
public class SharePhotoAdapter extends RecyclerView.Adapter<SharePhotoAdapter.SelectPhotoVH> {
    private final Context context;
    private ArrayList<ShareShopItem> photos;
    private OnPhotoActionListener listener;
    /**
     * Side of a square cell in pixels. It is set in the constructor before any holder exists,
     * because each holder reads it.
     */
    private int itemSize;

    public SharePhotoAdapter(Context context) {
        this.context = context;
        computeItemSize();
        addPlaceholder();
    }

    private void addPlaceholder() {
        ShareShopItem shareShopItem = new ShareShopItem();
        photos = new ArrayList<>();
        photos.add(shareShopItem);
    }

    private void computeItemSize() {
        // Screen width less 50dp, split three ways. If the width is 1080px and 50dp converts to
        // 150px, each cell is 310px.
        itemSize = (ScreenUtils2.getRealScreenWidth(context) - ScreenUtils2.dpToPx(context, 50.0F)) / 3;
    }

    private void onAddClicked(View view) {
        if (listener != null) {
            listener.onAddPhoto();
        }
    }

    private void onPhotoItemClicked(int position, ShareShopItem photo, View view) {
        if (listener != null) {
            listener.onPhotoClicked(position, photo);
        }
    }

    private void addPlaceholderIfNeeded() {
        int size = photos.size();
        // Reads the last item, so the list must not be empty. At nine items nothing is added, so a
        // full grid has no add cell, and a trailing placeholder is never doubled.
        if (size < 9 && !TextUtils.isEmpty(photos.get(size - 1).getTopImage())) {
            ShareShopItem shareShopItem = new ShareShopItem();
            photos.add(shareShopItem);
        }
    }

    /**
     * Removes the placeholder first so it ends up after the new photos. A null or empty argument
     * leaves everything unchanged.
     */
    public void addPhotos(ArrayList<ShareShopItem> arrayList) {
        if (null != arrayList && arrayList.size() > 0) {
            ShareShopItem placeholder = null;
            // The scan keeps the last item with an empty topImage, which in normal use is the
            // trailing placeholder.
            for (ShareShopItem photo : photos) {
                if (TextUtils.isEmpty(photo.getTopImage())) {
                    placeholder = photo;
                }
            }

            if (placeholder != null) {
                photos.remove(placeholder);
            }

            photos.addAll(arrayList);
            addPlaceholderIfNeeded();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, including the placeholder when present. Callers wanting only photos
     * must skip items with an empty topImage.
     */
    public ArrayList<ShareShopItem> getPhotos() {
        return photos;
    }

    @Override
    public int getItemCount() {
        return null == photos ? 0 : photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPhotoVH holder, int position) {
        ImageView ivPhoto = holder.getIvPhoto();
        ImageView ivDelete = holder.getIvDelete();
        TextView tvStatus = holder.getTvStatus();
        final ShareShopItem shopItem = photos.get(position);
        String topImage = shopItem.getTopImage();
        // Hidden first so a recycled cell does not keep an earlier item's failure label.
        tvStatus.setVisibility(View.GONE);

        // An empty topImage marks the placeholder, which shows the add image, hides the delete
        // icon and opens the add flow on tap.
        if (TextUtils.isEmpty(topImage)) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(ivPhoto.getContext(), 2131623988);
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), ivPhoto);
            ivDelete.setVisibility(View.GONE);
            ivPhoto.setOnClickListener(v -> onAddClicked(v));
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setBackground(context.getResources().getDrawable(2131624557));
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed before the listener hears of it, so the reported
                    // position belongs to an item no longer in the list.
                    removeItem(position);
                    if (listener != null) {
                        listener.onPhotoRemoved(position);
                    }
                }
            });
            // A bitmap only decides whether the URL loads. The image itself comes from the
            // topImage URL, and a null bitmap shows the error image and failure label instead.
            if (shopItem.getBitmap() != null) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, topImage);
                requestBuilder.setPlaceholderRes(2131232203);
                requestBuilder.setErrorRes(2131624474);
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setBlurRadius(ScreenUtils2.dpToPx(context, 4.0F));
                ImageLoader.load(requestBuilder.build(), ivPhoto);
            } else {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(ivPhoto.getContext(), 2131624474);
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), ivPhoto);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("生成失败");
            }
            ivPhoto.setOnClickListener(v -> onPhotoItemClicked(position, shopItem, v));
        }
    }

    @Override
    public SelectPhotoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493805, parent, false);
        return new SelectPhotoVH(view);
    }

    /**
     * Removes the first item equal to photo. The placeholder check and redraw run even if nothing
     * matched.
     */
    public void removePhoto(ShareShopItem photo) {
        photos.remove(photo);
        addPlaceholderIfNeeded();
        notifyDataSetChanged();
    }

    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoActionListener {
        void onPhotoClicked(int position, ShareShopItem photo);

        void onAddPhoto();

        void onPhotoRemoved(int position);
    }

    /**
     * Removes by index, restores the add cell if there is now room, and redraws every cell.
     */
    public void removeItem(int position) {
        photos.remove(position);
        addPlaceholderIfNeeded();
        notifyDataSetChanged();
    }

    public class SelectPhotoVH extends RecyclerView.ViewHolder {
        private final ImageView ivPhoto;
        private final ImageView ivDelete;
        private final TextView tvStatus;
        private final RelativeLayout rlContainer;

        public SelectPhotoVH(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            rlContainer = itemView.findViewById(R.id.rlPhotoContainer);
            // Forces each cell to an itemSize square, so three cells span the width minus the 50dp
            // reserve.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rlContainer.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            rlContainer.setLayoutParams(layoutParams);
        }

        public ImageView getIvDelete() {
            return ivDelete;
        }

        public TextView getTvStatus() {
            return tvStatus;
        }

        public ImageView getIvPhoto() {
            return ivPhoto;
        }
    }
}
