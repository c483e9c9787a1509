/*
 * Shows a growing list of bitmaps as fixed-size thumbnails, eight per row across the screen width
 * less 10dp on each side. Callers append images with addBitmap, which refreshes the whole list.
 * Each holder sizes its ImageView from the screen width and the 210:165 height-to-width ratio,
 * then stores that size back in the adapter, where getItemSize reads it. Taps go to an optional
 * ImageClickListener along with the row's adapter position.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Hot-patch hook read by every PatchProxy.proxy call below; when a patch supports the call,
     * its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read once in the constructor; every item size below is derived from it.
     */
    private int screenWidth;
    /**
     * itemWidth and itemHeight are written by each ImageViewHolder constructor, so both stay 0
     * until the first holder is created.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Height divided by width, about 1.273; used by scaleHeight.
     */
    private float aspectRatio = (210f / 165f);
    private ImageClickListener imageClickListener;
    private Context context;
    private List<Bitmap> bitmaps;

    public ChangeImageAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2616, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Inflated with no parent, so the item root gets no layout params from the RecyclerView;
        // the image size is set explicitly in ImageViewHolder instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_change_image, null);
        return new ImageViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 2617, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry leaves the ImageView untouched.
        Bitmap bitmap = getBitmap(position);
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        if (bitmap != null) {
            viewHolder.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2618, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Zero until the first addBitmap creates the list.
        return bitmaps != null ? bitmaps.size() : 0;
    }

    public void addBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 2620, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is created lazily on the first add; duplicates are kept and order follows the
        // calls.
        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        }
        bitmaps.add(bitmap);
        // Rebinds every row, not just the appended one.
        notifyDataSetChanged();
    }

    private float scaleHeight(int itemWidth) {
        // Example: itemWidth 127 gives 127 * 210 / 165 ≈ 161.6, which the caller truncates to 161.
        return itemWidth * aspectRatio;
    }

    public int[] getItemSize() {
        // Returns {0, 0} until a holder exists; otherwise it returns the last computed size, which
        // every row shares.
        return new int[]{itemWidth, itemHeight};
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public Bitmap getBitmap(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 2621, new Class[]{Integer.TYPE}, Bitmap.class);
        // A patch result wins; otherwise the entry is read straight from the list, so position
        // must be within 0..getItemCount()-1.
        return proxyResult.isSupported ? (Bitmap) proxyResult.result : bitmaps.get(position);
    }

    public interface ImageClickListener {
        void onImageClicked(int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.iv_image);
            // The cast requires iv_image's parent in item_change_image to be a LinearLayout.
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) this.imageView.getLayoutParams();
            // 每行显示8个
            itemWidth = (screenWidth - ScreenUtil.dp2px(10) * 2) / 8;
            itemHeight = (int) scaleHeight(itemWidth);

            // Every holder recomputes and overwrites the adapter-wide size; the value is the same
            // each time because screenWidth never changes after construction.
            itemParams.width = itemWidth;
            itemParams.height = itemHeight;
            this.imageView.setLayoutParams(itemParams);

            this.imageView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2622, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (imageClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row has
                        // been removed and layout has not caught up yet.
                        imageClickListener.onImageClicked(getAdapterPosition());
                    }
                }
            });
        }
    }
}
