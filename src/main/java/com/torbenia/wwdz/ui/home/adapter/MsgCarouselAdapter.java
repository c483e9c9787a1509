/*
 * Shows a carousel of short messages, each with a rounded avatar and text whose price part is
 * colored red. The adapter keeps its own list, filled by the constructor and by replaceMessages,
 * which also triggers a full rebind. Holders are inflated from a fixed layout. bindMsgViewHolder
 * reads the entry at the bound position and sets the avatar and text.
 */
package com.torbenia.wwdz.ui.home.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgCarouselAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Corners rounded by 12dp, a placeholder shown on load error, resource-level disk caching and
     * no fade animation; applied to each avatar.
     */
    com.bumptech.glide.request.RequestOptions imageOptions = ImageOptions.roundedCorners(ScreenUtils2.dp2px(12.0f)).error(R.mipmap.ic_load_list_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
    private Context context;
    /**
     * Filled with copies of the caller's element references, so later adds or removes on the
     * caller's list do not show up until replaceMessages is called.
     */
    private List<CarouselMsg> messages = new ArrayList();

    /**
     * The list must be non-null, since addAll on null throws a NullPointerException.
     */
    public MsgCarouselAdapter(List<CarouselMsg> list, Context context) {
        this.messages.clear();
        this.messages.addAll(list);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createMsgViewHolder.
        bindMsgViewHolder((MsgCarouselVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createMsgViewHolder(viewGroup, viewType);
    }

    /**
     * Replaces all entries and redraws every row; the adapter never calls a finer-grained notify
     * method.
     */
    public void replaceMessages(List<CarouselMsg> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 4595, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.messages.clear();
            this.messages.addAll(list);
            notifyDataSetChanged();
        }
    }

    public MsgCarouselVH createMsgViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, patchRedirect, false, 4596, new Class[]{ViewGroup.class, Integer.TYPE}, MsgCarouselVH.class);
        // Inflated with attachToRoot false because the RecyclerView itself adds the row to the
        // parent.
        return proxy.isSupported ? (MsgCarouselVH) proxy.result : new MsgCarouselVH(LayoutInflater.from(this.context).inflate(R.layout.view_item_msg_carousel, viewGroup, false));
    }

    public void bindMsgViewHolder(MsgCarouselVH viewHolder, int position) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, 4597, new Class[]{MsgCarouselVH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            CarouselMsg carouselMsg = this.messages.get(position);
            // The avatar load is skipped unless the context is an Activity that is not destroyed,
            // since Glide rejects loads for a destroyed Activity.
            if (this.context != null && (this.context instanceof Activity) && !((Activity) this.context).isDestroyed()) {
                ImageLoader.getInstance().load(this.context, carouselMsg.headImg, viewHolder.headImage, this.imageOptions);
            }
            // A null or empty price shows the words alone, with no span.
            if (TextUtils.isEmpty(carouselMsg.getPrice())) {
                viewHolder.contentText.setText(carouselMsg.words);
                return;
            }
            // Only the price is colored. Words "abc" and price "12" give "abc12元", span 3 to 5,
            // which leaves 元 uncolored.
            String text = carouselMsg.words + carouselMsg.price + "元";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EA3131")), carouselMsg.words.length(), text.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.contentText.setText(spannableString);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4598, new Class[0], Integer.TYPE);
        // Without a patch, the count is simply the number of stored messages.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.messages.size();
    }

    /**
     * One carousel entry; it implements Serializable so it can be stored with Java serialization.
     */
    public static class CarouselMsg implements Serializable {
        public static ChangeQuickRedirect patchRedirect;
        public String headImg;
        private String price;
        public String words;

        public String getPrice() {
            return this.price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getHeadImg() {
            return this.headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getWords() {
            return this.words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        @Override
        public String toString() {
            // The text lists only headImg and words; price is left out.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4599, new Class[0], String.class);
            return proxy.isSupported ? (String) proxy.result : "CarouselMsg{headImg='" + this.headImg + "', words='" + this.words + '\'' + '}';
        }
    }

    /**
     * Looks up the text and avatar views once per holder so binds reuse them.
     */
    static class MsgCarouselVH extends RecyclerView.ViewHolder {
        public TextView contentText;
        public ImageView headImage;

        public MsgCarouselVH(View view) {
            super(view);
            this.contentText = (TextView) view.findViewById(R.id.tv_msg_content);
            this.headImage = (ImageView) view.findViewById(R.id.img_msg_head);
        }
    }
}
