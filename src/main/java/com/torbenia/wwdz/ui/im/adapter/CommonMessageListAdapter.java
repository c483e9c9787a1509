/*
 * Binds a list of IM notification messages to one of three card layouts, or to an empty
 * placeholder, chosen per row from the model's integer type. getViewType reads the type from each
 * item, and OnCreateViewHolder maps it to a holder. Each holder's setData pulls its own body
 * object from the model, fills the time, texts and images, and sets click listeners that open
 * links through SchemeUtil or MessageJumpHelper. Every click handler first asks
 * ClickFilter.isQuickClick and does nothing on a quick repeat. Each holder catches and prints its
 * own binding errors.
 */
package com.torbenia.wwdz.ui.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.RichTextBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.RichTextSmallBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.TextLinkBody;
import com.torbenia.wwdz.ui.im.helper.MessageJumpHelper;
import com.torbenia.wwdz.ui.im.model.IMComMsgModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;

public class CommonMessageListAdapter extends RecyclerArrayAdapter<IMComMsgModel> {


    public CommonMessageListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(context, onMoreListener);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2243 gets the large card, 2242 the small card and 2246 the link message. Any other
        // value falls to the placeholder, so an unknown type still gets a row; this includes the
        // -999 that getViewType returns for a null item.
        switch (viewType){
            case 2243:
                return new RichTextHolder(parent);
            case 2242:
                return new RichTextSmallHolder(parent);
            case 2246:
                return new LinkMessageHolder(parent);
            default:
                return new PlaceholderHolder(parent);
        }
    }

    /**
     * Adds the item at index 0 of the backing list and notifies only that position, so
     * RecyclerView inserts one row instead of rebinding the whole list. Any exception from either
     * call is caught and discarded without being reported.
     */
    public void insertAtTop(IMComMsgModel item){
        try {
            mObjects.add(0,item);
            notifyItemInserted(0);
        }catch (Exception e){}
    }


    @Override
    public int getViewType(int position) {
        IMComMsgModel item = getItem(position);
        // A null item maps to -999, which matches no case in OnCreateViewHolder and so renders as
        // a placeholder.
        int type = item == null ? -999 : item.getType();
        return type;
    }

    /**
     * 未知类型消息占位
     */
    static class PlaceholderHolder extends BaseViewHolder<IMComMsgModel> {

        PlaceholderHolder(ViewGroup parent) {
            // Inflates its layout from a raw resource id. setData is empty, so the row shows only
            // what that layout holds.
            super(parent, 2131493621);
        }

        @Override
        public void setData(IMComMsgModel item) {}
    }

    /**
     * 大卡片消息
     */
    static class RichTextHolder extends BaseViewHolder<IMComMsgModel> {
        private final TextView timeView;
        private final ViewGroup container;
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView contentView;
        private final RelativeLayout linkLayout;

        RichTextHolder(ViewGroup parent) {
            super(parent, R.layout.im_rich_text_holder);
            timeView = $(R.id.tv_time);
            container = $(R.id.cnt_message_container);
            imageView = $(R.id.iv_image);
            titleView = $(R.id.tv_title);
            contentView = $(R.id.tv_content);
            linkLayout = $(R.id.rl_link);
        }

        @Override
        public void setData(IMComMsgModel item) {
            // If the model has no rich-text body, the first getter call throws. The catch below
            // then prints the exception and skips the rest of the binding.
            try {
                RichTextBody richTextBody = item.getRichTextBody();
                // The millis value is turned into a String by concatenation, and formatMinute then
                // formats that string to minute precision.
                timeView.setText(WwdzDateUtils.formatMinute("" + richTextBody.getTimeMillis()));
                // Loads the card image with a fixed placeholder and a blur radius of dpToPx(2),
                // skipping the memory cache.
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), richTextBody.getImage());
                builder.setPlaceholderRes(2131232201);
                builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), imageView);
                titleView.setText(richTextBody.getTitle());
                contentView.setText(richTextBody.getContent());
                // The link row is hidden only when both the app link and the H5 link are empty;
                // either one is enough to show it.
                if (TextUtils.isEmpty(richTextBody.getAppLink()) && TextUtils.isEmpty(richTextBody.getH5Link())){
                    linkLayout.setVisibility(View.GONE);
                }else {
                    linkLayout.setVisibility(View.VISIBLE);
                }

                //点击事件
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // The app link wins over the H5 link. For example, an empty app link and a
                        // non-empty H5 link opens the H5 link; with both empty, nothing happens.
                        String link = "";
                        if (!TextUtils.isEmpty(richTextBody.getAppLink())) {
                            link = richTextBody.getAppLink();
                        } else if (!TextUtils.isEmpty(richTextBody.getH5Link())) {
                            link = richTextBody.getH5Link();
                        }
                        if (!TextUtils.isEmpty(link)) {
                            SchemeUtil.openUrl(getContext(), link);
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 小卡片消息
     */
    static class RichTextSmallHolder extends BaseViewHolder<IMComMsgModel> {
        private final TextView timeView;
        private final ViewGroup container;
        private final TextView titleView;
        private final View divider;
        private final ImageView imageView;
        private final TextView contentView;
        private final LinearLayout bottomLayout;
        private final ImageView bottomIcon;
        private final TextView bottomTitleView;

        RichTextSmallHolder(ViewGroup parent) {
            super(parent, R.layout.im_rich_text_small_holder);

            timeView = $(R.id.tv_time);
            container = $(R.id.cnt_message_container);
            titleView = $(R.id.tv_title);
            divider = $(R.id.divider);
            imageView = $(R.id.iv_image);
            contentView = $(R.id.tv_content);
            bottomLayout = $(R.id.ll_bottom);
            bottomIcon = $(R.id.iv_bottom);
            bottomTitleView = $(R.id.tv_bottom_title);
        }

        @Override
        public void setData(IMComMsgModel item) {
            try {
                RichTextSmallBody smallBody = item.getRichTextSmallBody();
                timeView.setText(WwdzDateUtils.formatMinute("" + smallBody.getTimeMillis()));
                // The title and its divider are shown or hidden together, so the divider never
                // appears without a title.
                if (!TextUtils.isEmpty(smallBody.getTitle())){
                    titleView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    titleView.setText(smallBody.getTitle());
                }else {
                    titleView.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
               // Without an image the ImageView is GONE, which also raises the line limit set
               // below.
               if (!TextUtils.isEmpty(smallBody.getImage())){
                   imageView.setVisibility(View.VISIBLE);
                   ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), smallBody.getImage());
                   builder.setPlaceholderRes(2131232203);
                   builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                   builder.setSkipMemoryCache(true);
                   ImageLoader.load(builder.build(), imageView);
               }else {
                   imageView.setVisibility(View.GONE);
               }
                contentView.setText(smallBody.getContent());
                // With no image, the content may use the body's maxLine but never fewer than 3
                // lines; with an image it is fixed at 3. For example, maxLine 5 with no image
                // gives 5, maxLine 1 with no image gives 3, and maxLine 5 with an image gives 3.
                contentView.setMaxLines(TextUtils.isEmpty(smallBody.getImage()) ? Math.max(smallBody.getMaxLine(), 3):3);

               // The bottom row's title, icon and click listener are set up only when a bottom
               // title exists. Otherwise the row is GONE, and a GONE view receives no clicks.
               if (!TextUtils.isEmpty(smallBody.getBottomTitle())){
                   bottomLayout.setVisibility(View.VISIBLE);
                   bottomTitleView.setText(smallBody.getBottomTitle());
                   ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), smallBody.getBottomImage());
                   builder.setPlaceholderRes(2131232203);
                   builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                   builder.setSkipMemoryCache(true);
                   ImageLoader.load(builder.build(), bottomIcon);
                   bottomLayout.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           if (ClickFilter.isQuickClick()){
                               return;
                           }
                           // Opens bottomLink only when it is non-empty. This click is separate
                           // from the container's click below.
                           if (!TextUtils.isEmpty(smallBody.getBottomLink())){
                               SchemeUtil.openUrl(getContext(),smallBody.getBottomLink());
                           }
                       }
                   });
               }else {
                   bottomLayout.setVisibility(View.GONE);
               }
                //点击事件
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // Routing is left to MessageJumpHelper, which receives the body's type,
                        // object id and jump URL.
                        MessageJumpHelper.jump(getContext(), smallBody.getType(),smallBody.getObjectId(),smallBody.getJumpUrl());
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 链接消息类型
     */
    static class LinkMessageHolder extends BaseViewHolder<IMComMsgModel> {
        private final TextView timeView;
        private final ViewGroup container;
        private final TextView contentView;
        private final LinearLayout bottomLayout;
        private final TextView linkView;
        private final ImageView linkIcon;

        LinkMessageHolder(ViewGroup parent) {
            super(parent, R.layout.im_link_message_holder);

            timeView = $(R.id.tv_time);
            container = $(R.id.cnt_message_container);
            contentView = $(R.id.tv_content);
            bottomLayout = $(R.id.ll_bottom);
            linkView = $(R.id.tv_link);
            linkIcon= $(R.id.iv_icon);
        }

        @Override
        public void setData(IMComMsgModel item) {
            try {
                final TextLinkBody linkBody = item.getTextLinkBody();
                timeView.setText(WwdzDateUtils.formatMinute("" + linkBody.getTimeMillis()));
                contentView.setText(linkBody.getContent());
                if (!TextUtils.isEmpty(linkBody.getLinkText())){
                    bottomLayout.setVisibility(View.VISIBLE);
                    //已点击交互
                    if(PreferenceUtil.getInstance().getBooleanInStore("table_im_cache",item.getUniqueId(),false)){
                        linkView.setTextColor(Color.parseColor("#96999D"));
                        linkIcon.setColorFilter(Color.parseColor("#96999D"));
                    }else {
                        linkView.setTextColor(Color.parseColor("#006599"));
                        linkIcon.setColorFilter(Color.parseColor("#006599"));
                    }
                    linkView.setText(linkBody.getLinkText());
                    // setFlags replaces every paint flag with the underline flag alone, which also
                    // clears anti-aliasing. The next line turns anti-aliasing back on; without it
                    // the link text would be drawn without smoothing.
                    linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    linkView.getPaint().setAntiAlias(true);
                }else {
                    bottomLayout.setVisibility(View.GONE);
                }
                //点击事件
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // The whole container reacts, not just the link row, and only when both
                        // the link text and the link are non-empty. The colours change and the
                        // flag is stored before the URL opens, so the row already shows the
                        // clicked colour when the user returns.
                        if (!TextUtils.isEmpty(linkBody.getLinkText()) && !TextUtils.isEmpty(linkBody.getLink())){
                            linkView.setTextColor(Color.parseColor("#96999D"));
                            linkIcon.setColorFilter(Color.parseColor("#96999D"));
                            //缓存跳转过的cacheId
                            PreferenceUtil.getInstance().putBooleanInStore("table_im_cache",item.getUniqueId(),Boolean.TRUE);
                            SchemeUtil.openUrl(getContext(),linkBody.getLink());
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


}
