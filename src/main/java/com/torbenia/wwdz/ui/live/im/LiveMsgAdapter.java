/*
 * Adapts live-room chat entities into rows that all share one holder type. bindEntity picks a
 * background and a text style from the entity's type, and decides from the adapter's three type
 * flags whether the quick-action button shows. Styled rows build a SpannableString of label, name
 * and content, colour the name, and lay badge, level and member-level image spans over leading
 * characters. The clickable badge span works only because LinkClickMovement is set with the text.
 * Quick-action clicks go to the listener set through setItemChildClickListener, together with the
 * holder's position at click time.
 */
package com.torbenia.wwdz.ui.live.im;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.LinkClickMovement;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickAction;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.BadgeResources;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class LiveMsgAdapter extends BaseRecyclerArrayAdapter<TCChatEntity> {
    private OnItemChildClickListener itemClickListener;
    /**
     * A null value for any of the three flags hides the matching quick-action button; see
     * bindEntity.
     */
    private Boolean type1Enabled;
    private Boolean type3Enabled;
    private Boolean type5Enabled;
    /**
     * Opened when the badge span is tapped; when it is empty the tap does nothing.
     */
    private String jumpUrl;

    protected LiveMsgAdapter() {
        super(null);
    }

    public void setItemChildClickListener(OnItemChildClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Object getItemData(int position) {
        return null;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ChatMessageHolder) {
            ((ChatMessageHolder) holder).bindEntity(getItem(position), type1Enabled, type3Enabled, type5Enabled);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ChatMessageHolder holder = new ChatMessageHolder(parent);
        View actionButton = holder.actionButton;
        actionButton.setOnClickListener(v -> onChildClick(parent, holder, v));
        return holder;
    }

    class ChatMessageHolder extends BaseRViewHolder<TCChatEntity> {
        private final LinearLayout bubbleLayout;
        private final RelativeLayout extraLayout;
        private final TextView contentText;
        private final TextView actionButton;

        ChatMessageHolder(ViewGroup parent) {
            super(parent, R.layout.layout_item_message);
            bubbleLayout = (LinearLayout) $(R.id.rl_chat_bg);
            extraLayout = (RelativeLayout) $(R.id.rl_chat_content);
            contentText = (TextView) $(R.id.tv_chat_msg);
            actionButton = (TextView) $(R.id.tv_chat_action);
            $(R.id.iv_left);
            $(R.id.iv_right);
        }

        /**
         * The text is name, a space, then content; badge spans start at index 0, and the colour
         * covers the name and the space, so name Ann with content hi gives "Ann hi" coloured from
         * 0 to 4.
         */
        private void setNameStyle(ChatMessageHolder holder, TCChatEntity entity) {
            String text = entity.getDisplayName() + " " + entity.getContent();
            SpannableString spanStr = new SpannableString(text);
            applyRankTag(holder, entity, spanStr, 0);
            int start = 0;
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")), start, entity.getDisplayName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setStyledText(holder.contentText, spanStr);
        }

        /**
         * Same layout as setNameStyle, but the colour stops at the end of the name, leaving the
         * space uncoloured.
         */
        private void setPrefixStyle(ChatMessageHolder holder, TCChatEntity entity) {
            String text = entity.getDisplayName() + " " + entity.getContent();
            SpannableString spanStr = new SpannableString(text);
            applyRankTag(holder, entity, spanStr, 0);
            int start = 0;
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")), start, entity.getDisplayName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setStyledText(holder.contentText, spanStr);
        }

        /**
         * Joins label, name and content with no separators; badges start one character past the
         * label, and the colour runs from the end of the label to the start of the content, so
         * label "[A]", name Bo and content hey give "[A]Bohey" coloured from 3 to 5.
         */
        private void setNameAndContentStyle(ChatMessageHolder holder, TCChatEntity entity) {
            String text = entity.getSenderLabel() + entity.getDisplayName() + entity.getContent();
            SpannableString spanStr = new SpannableString(text);
            applyRankTag(holder, entity, spanStr, entity.getSenderLabel().length() + 1);
            int start = entity.getSenderLabel().length();
            int end = text.length() - entity.getContent().length();
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setStyledText(holder.contentText, spanStr);
        }

        /**
         * Adds the extra text between name and content, puts one level image at label length plus
         * one, and colours both the name and the content, without applyRankTag; with lengths 2, 3,
         * 1 and 4 the text is 10 long, the name is coloured from 2 to 5 and the content from 6 to
         * 10.
         */
        private void setLevelNameStyle(ChatMessageHolder holder, TCChatEntity entity) {
            String text = entity.getSenderLabel() + entity.getDisplayName() + entity.getExtraText() + entity.getContent();
            SpannableString spanStr = new SpannableString(text);
            ImageSpan levelImageSpan = createLevelIconSpan(entity.getLevelId(), holder.contentText.getContext());
            if (levelImageSpan != null) {
                spanStr.setSpan(levelImageSpan, entity.getSenderLabel().length() + 1, entity.getSenderLabel().length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            int start = entity.getSenderLabel().length();
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")), start, start + entity.getDisplayName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int end = text.length() - entity.getContent().length();
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")), end, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setStyledText(holder.contentText, spanStr);
        }

        /**
         * Places up to two image spans on consecutive characters from start: a badge image when
         * badgeImage is set, otherwise a level icon, followed by a member-level icon. Each image
         * is drawn in place of the one character it covers, so with both spans and start 0 they
         * cover 0 to 1 and 1 to 2.
         */
        private void applyRankTag(ChatMessageHolder holder, TCChatEntity entity, SpannableString spannableString, int start) {
            ImageSpan levelSpan;
            if (ValueUtils.isNotEmptyText(entity.getBadgeImage())) {
                levelSpan = BadgeResources.createBadgeSpan(getContext(), entity.getBadgeImage(), entity.getBadgeTag());
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("榜主标签");
                // Reports a show event for the badge each time a row with a badge is styled.
                TrackUtil.get().report().uploadElementShow(holder.itemView, trackViewData);
                // the click target shares the badge's character position
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (ValueUtils.isNotEmptyText(jumpUrl)) {
                            SchemeUtil.openUrl(getContext(), jumpUrl);
                        }
                    }
                }, start, start + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                levelSpan = createLevelIconSpan(entity.getLevelId(), holder.contentText.getContext());
            }
            if (levelSpan != null) {
                // start++ passes the old value as the span start and the new one as its end, so
                // each span covers one character and the next one begins right after it.
                spannableString.setSpan(levelSpan, start++, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            ImageSpan memberSpan = createMemberLevelSpan(entity.getIconCode(), holder.contentText.getContext());
            if (memberSpan != null) {
                spannableString.setSpan(memberSpan, start++, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        @Nullable
        private ImageSpan createMemberLevelSpan(String iconIndex, Context context) {
            try {
                if (context == null || TextUtils.isEmpty(iconIndex)) {
                    return null;
                }
                return new MemberLevelIcon(context).createResourceSpan(Integer.parseInt(iconIndex));
            } catch (Throwable throwable) {
                return null;
            }
        }

        /**
         * Gives null only when there is no context; otherwise it returns whatever createIconSpan
         * gives for the level.
         */
        private ImageSpan createLevelIconSpan(String level, Context context) {
            if (context != null) {
                MemberLevelIcon icon = new MemberLevelIcon(context);
                return icon.createIconSpan(level);
            }
            return null;
        }

        /**
         * Same as setNameStyle but with a full-width colon in place of the space; the colour
         * covers the name and the colon.
         */
        private void setColonStyle(ChatMessageHolder holder, TCChatEntity entity) {
            String text = entity.getDisplayName() + "：" + entity.getContent();
            SpannableString spanStr = new SpannableString(text);
            applyRankTag(holder, entity, spanStr, 0);
            int start = 0;
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")), start, entity.getDisplayName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setStyledText(holder.contentText, spanStr);
        }

        /**
         * The movement method is set with every styled text so that the badge's ClickableSpan
         * receives taps.
         */
        private void setStyledText(TextView textView, SpannableString spanStr) {
            textView.setText(spanStr);
            textView.setMovementMethod(LinkClickMovement.getInstance());
        }

        private void setPlainText(ChatMessageHolder holder, TCChatEntity entity) {
            holder.contentText.setText(entity.getContent());
        }

        public void bindEntity(TCChatEntity entity, Boolean type1Enabled, Boolean type3Enabled, Boolean type5Enabled) {
            LiveCommentQuickAction action = entity.getQuickAction();
            if (action == null) {
                ViewUtils.setVisible(actionButton, false);
            } else {
                // Type 1 shows only when its flag is false, type 3 only when it is true and type 5
                // only when it is false; a null flag hides the button, and all other action types
                // show it.
                boolean shown = true;
                switch (action.getType()) {
                    case 1:
                        shown = type1Enabled != null && !type1Enabled;
                        break;
                    case 3:
                        shown = type3Enabled != null && type3Enabled;
                        break;
                    case 5:
                        shown = type5Enabled != null && !type5Enabled;
                        break;
                }
                ViewUtils.setVisible(actionButton, shown);
                if (shown) {
                    String text = action.getText();
                    // Type 6 actions get 12sp text and every other type gets 10sp, since
                    // setTextSize without a unit uses sp.
                    int count = 10;
                    if (6 == action.getType()) {
                        count = 12;
                    }
                    actionButton.setTextSize(count);
                    actionButton.setText(text);
                    // Each time a visible action button is bound, a show event is reported with
                    // its text as the button name and content.
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName(text);
                    trackViewData.setContent(text);
                    trackViewData.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
                    TrackUtil.get().report().uploadElementShow(actionButton, trackViewData);
                }
            }

            // Types not listed keep the background and text from the holder's last item. If
            // styling throws, the row falls back to plain text and the extra layout is hidden.
            try {
                switch (entity.getType()) {
                    case 0:
                        bubbleLayout.setBackgroundResource(R.drawable.bg_room_message_item);
                        setColonStyle(this, entity);
                        break;
                    case 4:
                        bubbleLayout.setBackgroundResource(R.drawable.bg_room_top_text);
                        setPrefixStyle(this, entity);
                        break;
                    case 6:
                    case 10:
                        bubbleLayout.setBackgroundResource(R.drawable.bg_room_top_text);
                        setNameAndContentStyle(this, entity);
                        break;
                    case 7:
                    case 13:
                        bubbleLayout.setBackgroundResource(R.drawable.bg_room_top_text);
                        setNameStyle(this, entity);
                        break;
                    case 8:
                        bubbleLayout.setBackgroundResource(R.drawable.bg_room_top_text);
                        setLevelNameStyle(this, entity);
                        break;
                    case 9:
                        bubbleLayout.setBackgroundResource(R.drawable.bg_room_message_item);
                        setPlainText(this, entity);
                        break;
                    case 11:
                        bubbleLayout.setBackgroundResource(R.drawable.bg_room_notice_text);
                        setPlainText(this, entity);
                        break;
                    case 12:
                        bubbleLayout.setBackgroundResource(R.drawable.bg_room_top_text);
                        setPlainText(this, entity);
                        break;
                    default:
                        break;
                }
                // The extra layout is hidden on the styled path and on the fallback path alike.
                extraLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                extraLayout.setVisibility(View.GONE);
                setPlainText(this, entity);
            }
        }
    }

    /**
     * getBindingAdapterPosition can return NO_POSITION (-1) while the item is being removed, and
     * that value is passed on unchanged.
     */
    private void onChildClick(ViewGroup parent, ChatMessageHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemChildClick(parent, v, holder.getBindingAdapterPosition());
        }
    }
}
