/*
 * Renders live-room chat messages as styled rows in a list. For each row, OnBindViewHolder hands
 * the message entity and the adapter's three quick-action flags to ChatViewHolder.bindEntity.
 * bindEntity first decides whether the quick-action label is shown. It then picks a bubble
 * background and one of the bind helpers from the message type. Most helpers build a
 * SpannableString in which image spans for the badge, grade and level icons replace single
 * characters at fixed offsets, and colour spans mark the name and content ranges. The flags and
 * clickScheme are adapter state that the caller sets, and each bind reads them.
 */
package com.torbenia.wwdz.ui.live.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.LinkClickMovement;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickAction;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.BadgeResources;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class NewLiveMsgAdapter extends BaseRecyclerArrayAdapter<TCChatEntity> {

    /**
     * Tri-state flags passed to every bind; null hides the quick action for its type (1, 3 or 5),
     * and true or false decide visibility as set out in bindEntity.
     */
    private Boolean typeOneFlag;
    private Boolean typeThreeFlag;
    private Boolean typeFiveFlag;

    /**
     * Scheme opened when the badge icon is tapped; while it is null or empty, the badge click does
     * nothing.
     */
    private String clickScheme;


    public NewLiveMsgAdapter(Context context) {
        super(context);
    }

    /**
     * Resets all three flags to null, which hides quick actions of types 1, 3 and 5 on rows bound
     * afterwards.
     */
    public void clearFlags() {
        typeOneFlag = null;
        typeThreeFlag = null;
        typeFiveFlag = null;
    }

    public void setTypeOneFlag(boolean typeOneFlag) {
        this.typeOneFlag = typeOneFlag;
    }

    public void setTypeFiveFlag(Boolean typeFiveFlag) {
        this.typeFiveFlag = typeFiveFlag;
    }

    @Override
    public Object getItemData(int position) {
        return null;
    }

    private OnItemChildClickListener itemChildClickListener;

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public void setTypeThreeFlag(Boolean typeThreeFlag) {
        this.typeThreeFlag = typeThreeFlag;
    }

    /**
     * Holds one row's bubble container, content text and quick-action label; the bind helpers
     * below write into contentText of the holder they are given.
     */
    private class ChatViewHolder extends BaseRViewHolder<TCChatEntity> {
        private final LinearLayout bubbleView;
        private final TextView contentText;
        private final TextView quickActionText;

        ChatViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_udp_chat_msg);
            bubbleView = $(R.id.ll_container);
            contentText = $(R.id.tv_content);
            quickActionText = $(R.id.tv_quick_action);
        }

        /**
         * Colours the whole content in one colour, with no icons; empty content gives an empty
         * span range of 0 to 0.
         */
        private void styleTitle(ChatViewHolder holder, TCChatEntity data) {
            SpannableString spannableString = new SpannableString(data.getContent());
            @SuppressLint("ResourceType")
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#FFFFC394"));
            spannableString.setSpan(foregroundColorSpan3, 0, data.getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(spannableString);
        }

        /**
         * 给徽章和等级添加span
         */
        private void applySpans(ChatViewHolder holder, TCChatEntity data, SpannableString spannableString, int i) {
            // nextStart begins at i and moves forward by one only when a span is actually placed,
            // so the level icon takes position i when there is no badge or grade icon, and i + 1
            // otherwise.
            int nextStart;
            ImageSpan borderSpan = null;
            nextStart = i;
            // A non-empty badge image takes priority over the grade icon; its display is reported
            // for tracking on every bind, and a clickable span is placed on the same single
            // character.
            if (ValueUtils.isNotEmptyText(data.getBadgeImage())) {
                borderSpan = BadgeResources.createBadgeSpanFallback(getContext(), data.getBadgeImage(), data.getBadgeTag());
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("榜主标签");
                TrackUtil.get().report().uploadElementShow(holder.itemView, trackViewData);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (ValueUtils.isNotEmptyText(clickScheme)) {
                            SchemeUtil.openUrl(getContext(), clickScheme);
                        }
                    }
                }, nextStart, nextStart + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Without a badge, the grade icon comes from levelId, which getLevelId turns into
                // "-1" when empty; a non-numeric value makes Integer.valueOf throw, and
                // bindEntity's catch then shows plain content.
                borderSpan = FansLevelUtils.createGradeSpan(Integer.valueOf(data.getLevelId()));
            }
            if (borderSpan != null) {
                spannableString.setSpan(borderSpan, nextStart, ++nextStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // iconCode is not defaulted, so a null or non-numeric value throws
            // NumberFormatException here and the row falls back to plain content.
            ImageSpan levelSpan = FansLevelUtils.createLevelSpan(Integer.valueOf(data.getIconCode()), ViewUtil.dpToPx(3.0F), ViewUtil.dpToPx(0.0F));
            if (levelSpan != null) {
                spannableString.setSpan(levelSpan, nextStart, ++nextStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        private void bindText(TextView view, SpannableString content) {
            view.setText(content);
            view.setMovementMethod(LinkClickMovement.getInstance());
        }

        /**
         * Lays out name, space and content, and puts the icons at positions 0 and 1, over the
         * leading spaces that getDisplayName adds.
         */
        private void bindNameLine(ChatViewHolder holder, TCChatEntity data, boolean hostColor) {
            SpannableString spannableString = new SpannableString((data.getDisplayName() + " " + data.getContent()));
            applySpans(holder, data, spannableString, 0);

            @SuppressLint("ResourceType")
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFC394"));
            spannableString.setSpan(foregroundColorSpan, 0, data.getDisplayName().length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(data.getContent())) {
                // hostColor selects the translucent accent colour (alpha CC) over plain white for
                // the content.
                ForegroundColorSpan contentForeground = hostColor
                        ? new ForegroundColorSpan(Color.parseColor("#CCFFC394"))
                        : new ForegroundColorSpan(Color.parseColor("#FFFFFFFF"));
                // The content range is counted back from the end. For name "   Bob " (7 chars) and
                // content "Hi", the text is 10 long and the range is 8 to 10.
                spannableString.setSpan(contentForeground, spannableString.length() - data.getContent().length(), spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            bindText(holder.contentText, spannableString);
        }

        /**
         * Prefixes the sender label and puts the icons just after it. With label "Host" (4) and
         * name "   Bob ", the icons sit at 5 and 6, the space at 4 stays as a gap, and the colour
         * covers 4 to 11.
         */
        private void bindPrefixLine(ChatViewHolder holder, TCChatEntity data) {
            String content = data.getSenderLabel() + data.getDisplayName() + data.getContent();
            SpannableString spannableString = new SpannableString(content);
            applySpans(holder, data, spannableString, (data.getSenderLabel().length() + 1));
            @SuppressLint("ResourceType")
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFC394"));
            spannableString.setSpan(foregroundColorSpan, data.getSenderLabel().length(), (content.length() - data.getContent().length()), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            bindText(holder.contentText, spannableString);
        }

        /**
         * Places only the grade icon, at one past the sender label. It colours the name and the
         * content, and leaves extraText between them in the default colour.
         */
        private void bindSuffixLine(ChatViewHolder holder, TCChatEntity data) {
            String content = data.getSenderLabel() + data.getDisplayName() + data.getExtraText() + data.getContent();
            SpannableString spannableString = new SpannableString(content);
            ImageSpan fansSpan = FansLevelUtils.createGradeSpan(Integer.valueOf(data.getLevelId()));
            if (fansSpan != null) {
                spannableString.setSpan(fansSpan, data.getSenderLabel().length() + 1, data.getSenderLabel().length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            @SuppressLint("ResourceType")
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFC394"));
            spannableString.setSpan(foregroundColorSpan, data.getSenderLabel().length(), (data.getSenderLabel().length() + data.getDisplayName().length()), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            @SuppressLint("ResourceType")
            ForegroundColorSpan contentSpan = new ForegroundColorSpan(Color.parseColor("#FFFFC394"));
            spannableString.setSpan(contentSpan, (content.length() - data.getContent().length()), content.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            bindText(holder.contentText, spannableString);
        }

        /**
         * Like bindNameLine but joined by a full-width colon, which is included in the coloured
         * name range through the + 1.
         */
        private void bindColonLine(ChatViewHolder holder, TCChatEntity data) {
            SpannableString spannableString = new SpannableString((data.getDisplayName() + "：" + data.getContent()));
            applySpans(holder, data, spannableString, 0);
            @SuppressLint("ResourceType")
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFC394"));
            spannableString.setSpan(foregroundColorSpan, 0, data.getDisplayName().length() + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            bindText(holder.contentText, spannableString);
        }

        /**
         * Builds the text with SpanUtils; setForegroundColor applies to the content appended just
         * before it.
         */
        private void bindSummaryLine(ChatViewHolder holder, TCChatEntity data) {
            SpanUtils mSpanUtils = new SpanUtils();
            mSpanUtils.append(data.getContent());
            @SuppressLint("ResourceType")
            int mIntColor = Color.parseColor("#CCFFC394");
            mSpanUtils.setForegroundColor(mIntColor);
            holder.contentText.setText(mSpanUtils.create());
        }

        /**
         * The flags come in as arguments rather than being read from the adapter, so a row
         * reflects the values current when it was bound.
         */
        public void bindEntity(TCChatEntity bindEntity, Boolean typeOneFlag, Boolean typeThreeFlag, Boolean typeFiveFlag) {
            //设置快捷回复
            LiveCommentQuickAction quickAction = bindEntity.getQuickAction();
            if (quickAction != null) {
                boolean visible;
                // Types 1 and 5 show only when their flag is explicitly false, type 3 only when
                // explicitly true, and every other type always shows.
                switch (quickAction.getType()) {
                    case 1:
                        visible = typeOneFlag != null && !typeOneFlag;
                        break;
                    case 3:
                        visible = typeThreeFlag != null && typeThreeFlag;
                        break;
                    case 5:
                        visible = typeFiveFlag != null && !typeFiveFlag;
                        break;
                    default:
                        visible = true;
                        break;
                }
                ViewUtils.setVisible(quickActionText, visible);
                if (visible) {
                    final String signText = quickAction.getText();
                    quickActionText.setText(signText);
                    // Type 6 gets the regular brown typeface at 12dip without fake bold; other
                    // types get the default typeface, fake bold and 10dip.
                    quickActionText.getPaint().setFakeBoldText(quickAction.getType() != 6);
                    quickActionText.setTypeface(quickAction.getType() == 6 ? ViewUtil.getBrownRegularTypeface() : null);
                    quickActionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, quickAction.getType() == 6 ? 12 : 10);

                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName(signText);
                    trackViewData.setContent(signText);
                    TrackUtil.get().report().uploadElementShow(quickActionText, trackViewData);

                }
            } else {
                ViewUtils.setVisible(quickActionText, false);
            }

            // Any exception from span building is printed here and ends binding for this row. The
            // row then shows the plain content so a recycled row does not keep the previous text.
            try {
                // Types share helpers: 4, 7 and 13 use the name line, 6 and 10 use the prefix
                // line, and 9 and 12 use the summary; unknown types only reset the background.
                switch (bindEntity.getType()) {
                    case 0: {
                        bubbleView.setBackgroundResource(R.drawable.shape_lucency_black_10);
                        bindColonLine(this, bindEntity);
                        break;
                    }
                    case 4: {
                        bubbleView.setBackgroundResource(R.drawable.shap_live_msg_bg_radius);
                        bindNameLine(this, bindEntity, false);

                        break;
                    }
                    case 5:

                        break;
                    case 6: {
                        bubbleView.setBackgroundResource(R.drawable.shap_live_msg_bg_radius);
                        bindPrefixLine(this, bindEntity);
                        break;
                    }
                    case 7: {
                        bubbleView.setBackgroundResource(R.drawable.shape_lucency_black_10);
                        bindNameLine(this, bindEntity, true);
                        break;
                    }
                    case 8:
                        bubbleView.setBackgroundResource(R.drawable.shap_live_msg_bg_radius);
                        bindSuffixLine(this, bindEntity);
                        break;
                    case 9: {
                        bubbleView.setBackgroundResource(R.drawable.shape_lucency_black_10);
                        bindSummaryLine(this, bindEntity);
                        break;
                    }
                    case 10: {
                        bubbleView.setBackgroundResource(R.drawable.shape_lucency_black_10);
                        bindPrefixLine(this, bindEntity);
                        break;
                    }
                    case 11: {
                        bubbleView.setBackgroundResource(R.drawable.shape_lucency_black_10);
                        styleTitle(this, bindEntity);
                        break;
                    }
                    case 12: {
                        bubbleView.setBackgroundResource(R.drawable.shape_lucency_black_10);
                        bindSummaryLine(this, bindEntity);
                        break;
                    }
                    case 13: {
                        bubbleView.setBackgroundResource(R.drawable.shape_lucency_black_10);
                        bindNameLine(this, bindEntity, true);
                        break;
                    }
                    default: {
                        bubbleView.setBackgroundResource(R.drawable.shape_lucency_black_10);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                contentText.setText(bindEntity.getContent());
            }
        }
    }


    /**
     * The quick-action click listener is attached once per holder and looks up the row position at
     * click time, so recycled holders report their current position.
     */
    @NonNull
    @Override
    public BaseViewHolder OnCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatViewHolder holder = new ChatViewHolder(parent);
        holder.quickActionText.setOnClickListener(v -> dispatchChildClick(parent, holder, v));
        return holder;
    }

    /**
     * Returns silently when no listener is set; getBindingAdapterPosition can be NO_POSITION if
     * the row was removed before the click.
     */
    private void dispatchChildClick(ViewGroup parent, ChatViewHolder holder, View child) {
        if (itemChildClickListener == null) {
            return;
        }
        itemChildClickListener.onItemChildClick(parent, child, holder.getBindingAdapterPosition());
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ChatViewHolder) {
            ((ChatViewHolder) holder).bindEntity(getItem(position), typeOneFlag, typeThreeFlag, typeFiveFlag);
        }
    }

    /**
     * Applies only to badge spans built on later binds, because the click handler reads the field
     * when tapped.
     */
    public void setClickScheme(String clickScheme) {
        this.clickScheme = clickScheme;
    }
}
