/*
 * A ListView adapter that draws live-room chat messages, one styled TextView line per entry.
 * getView picks a background and a render helper from the entity's numeric type. Most helpers
 * build a SpannableString from the sender label, display name, extra text and content, color the
 * name part, and call applyIcons to draw badge and level icons over characters at a given index.
 * The adapter registers itself as the list's scroll listener to track dragging. Each
 * notifyDataSetChanged posts a jump to the last row. setLinkClickable and setClickUrl should be
 * called before rows bind, because spans and the movement method are only attached at bind time.
 */
package com.torbenia.wwdz.ui.live.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.RequestOptions;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.LinkClickMovement;
import com.torbenia.wwdz.util.BadgeResources;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.CircleBorderTransformation;
import com.torbenia.wwdz.view.MemberLevelIcon;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天列表Adapter
 *
 */
public class ChatListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * notifyDataSetChanged posts to this list without a check, so it must be non-null by the time
     * data is replaced.
     */
    private final ListView listView;

    /**
     * Only replaceEntities changes it, clearing it and refilling it in place. The field is final
     * and never null, so an empty list is the only zero case.
     */
    private final List<TCChatEntity> entities = new ArrayList<>();

    /**
     * Set to true when a touch drag starts and false when the list goes idle. A fling leaves it
     * unchanged. It is read only by the log line in notifyDataSetChanged.
     */
    private boolean scrolling;

    /**
     * When true, badge rows get a ClickableSpan and setStyledText installs LinkClickMovement so
     * that span receives taps.
     */
    private boolean linkEnabled;

    /**
     * Opened when a badge span is tapped; an empty or null value makes the tap do nothing.
     */
    private String clickUrl;

    private static final String LOG_TAG = ChatListAdapter.class.getSimpleName();

    private final Context context;

    CircleBorderTransformation circleBorderTransformation = new CircleBorderTransformation();

    /**
     * Glide options that apply the circle-border transform and use one drawable as both
     * placeholder and error image.
     */
    RequestOptions roundCircleRequestOptions = new RequestOptions()
            .transform(circleBorderTransformation)
            .placeholder(2131624298)
            .error(2131624298);

    /**
     * The scroll listener is attached only when a list view is given.
     */
    public ChatListAdapter(Context context, ListView listView) {
        super();
        scrolling = false;
        this.context = context;
        this.listView = listView;

        LayoutInflater mInflater = LayoutInflater.from(context);
        List<TCChatEntity> entities = new LinkedList<>();

        List<TCChatEntity> newMsgs = new LinkedList<>();

        if (this.listView != null) {
            this.listView.setOnScrollListener(this);
        }

    }

    /**
     * Returns 0 for an empty list, otherwise the entry count.
     */
    @Override
    public int getCount() {
        if (entities == null  || entities.size() <= 0) {
            return 0;
        }
        return this.entities.size();
    }

    /**
     * Positions outside 0..getCount()-1 throw from List.get.
     */
    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    /**
     * Holders are stored and read under the same tag key, R.id.user_data_info_item; if the two
     * keys differ, recycled rows fail to cast or come back null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.im_chat_list_item, parent, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.message_container);
            holder.tipLayout = convertView.findViewById(R.id.chat_tip_layout);
            holder.messageText = (TextView) convertView
                    .findViewById(R.id.message_item_text_view);
            ImageView gradeNumber = convertView
                    .findViewById(R.id.grade_value);
            ImageView typeBg = convertView
                    .findViewById(R.id.music_lamp_type_bg);
            convertView.setTag(R.id.user_data_info_item, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.user_data_info_item);
        }

        // Any exception while rendering is printed and swallowed, so the recycled row keeps
        // whatever text and background it showed before.
        try {
            if (entities != null &&  entities.size() > 0) {

                TCChatEntity entity = entities.get(position);
                int type = entity.getType();
                // Types 0 and 9 share one background, type 11 has its own, and all others share a
                // third. Types 6 and 10 render with the label prefix, 7 and 13 as name plus space,
                // 9, 11 and 12 as plain text. An unlisted type such as 5 changes nothing on the
                // recycled view.
                switch (type) {
                    case 0:
                        holder.messageText.setBackgroundResource(2131232461);
                        renderUserColon(holder, entity);
                        break;

                    case 4:
                        holder.messageText.setBackgroundResource(2131232462);
                        renderInline(holder, entity);
                        break;

                    case 6:
                        holder.messageText.setBackgroundResource(2131232462);
                        renderUserPrefixed(holder, entity);
                        break;

                    case 7:
                        holder.messageText.setBackgroundResource(2131232462);
                        renderUserNamed(holder, entity);
                        break;

                    case 8:
                        holder.messageText.setBackgroundResource(2131232462);
                        renderFullRow(holder, entity);
                        break;

                    case 9:
                        holder.messageText.setBackgroundResource(2131232461);
                        renderPlainText(holder, entity);
                        break;

                    case 10:
                        holder.messageText.setBackgroundResource(2131232462);
                        renderUserPrefixed(holder, entity);
                        break;
                    case 11:
                        holder.messageText.setBackgroundResource(2131232463);
                        renderPlainText(holder, entity);
                        break;
                    case 12:
                        holder.messageText.setBackgroundResource(2131232462);
                        renderPlainText(holder, entity);
                        break;
                    case 13:
                        holder.messageText.setBackgroundResource(2131232462);
                        renderUserNamed(holder, entity);
                        break;
                    default:
                        break;

                }

                // Runs for every entry, including unlisted types, so the tip layout is always
                // hidden once a row binds.
                holder.tipLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Builds the tag icon from the level id. Returns null when there is no context, so applyIcons
     * skips that icon.
     */
    @SuppressLint("NewApi")
    @Nullable
    private ImageSpan buildTagIcon(String levelId) {
        if (context != null) {
            return new MemberLevelIcon(context).createIconSpan(levelId);
        }
        return null;
    }

    /**
     * The code is parsed as an int and passed on as a resource id. A code like "abc" throws, the
     * Throwable is swallowed, and null means no level icon is drawn.
     */
    @Nullable
    private ImageSpan buildLevelIcon(String levelCode, Context context) {
        try {
            if (context == null || TextUtils.isEmpty(levelCode)) {
                return null;
            }
            int resId = Integer.parseInt(levelCode);
            return new MemberLevelIcon(context).createResourceSpan(resId);
        }catch (Throwable ignored){

        }
        return null;
    }

    /**
     * Places up to two ImageSpans on consecutive single characters from startIndex: first the
     * badge, or the tag icon if there is no badge, then the level icon. Example: startIndex 0 with
     * both icons puts the badge on char 0 and the level icon on char 1. With no badge or tag icon,
     * the level icon lands on char 0.
     */
    private void applyIcons(ViewHolder holder,
                            TCChatEntity entity,
                            SpannableString spannable,
                            int startIndex) {
        ImageSpan tagSpan;
        // A badge image wins over the level-id tag. A show event is reported on every bind that
        // draws a badge.
        if (ValueUtils.isNotEmptyText(entity.getBadgeImage())) {
            tagSpan = BadgeResources.createBadgeSpan(context, entity.getBadgeImage(), entity.getBadgeTag());
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("榜主标签");
            TrackUtil.get().report().uploadElementShow(holder.container, trackViewData);
            if (linkEnabled) {
                // The clickable span covers the same single character as the badge image, so
                // tapping the badge opens clickUrl.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (ValueUtils.isNotEmptyText(clickUrl)) {
                            SchemeUtil.openUrl(context, clickUrl);
                        }
                    }
                }, startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {
            tagSpan = buildTagIcon(entity.getLevelId());
        }
        if (tagSpan != null) {
            spannable.setSpan(tagSpan, startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Advancing keeps the level icon from sharing the badge's character.
            startIndex++;
        }

        ImageSpan levelSpan = buildLevelIcon(entity.getIconCode(),
                holder.messageText.getContext());
        if (levelSpan != null) {
            spannable.setSpan(levelSpan, startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void renderUserColon(ViewHolder holder, TCChatEntity entity) {
        // Example: name "Ann" gives "Ann：hi". The color runs over 0..4, which covers "Ann：". Icons
        // start at index 0, so they draw over the first characters of the name.
        String ss = entity.getDisplayName() + "：" + entity.getContent();
        SpannableString msp = new SpannableString(ss);
        applyIcons(holder, entity, msp, 0);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")),
                0, entity.getDisplayName().length() + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setStyledText(holder, msp);
    }

    @SuppressLint("NewApi")
    private void renderUserNamed(ViewHolder holder, TCChatEntity entity) {
        String ss;
       ss = entity.getDisplayName() + " "  + entity.getContent();
        SpannableString msp = new SpannableString(ss);
        applyIcons(holder, entity, msp, 0);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")),
                0, entity.getDisplayName().length() + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setStyledText(holder, msp);
    }

    @SuppressLint("NewApi")
    private void renderInline(ViewHolder holder, TCChatEntity entity) {
        String ss;
        ss = entity.getDisplayName() + " "  + entity.getContent();
        SpannableString msp = new SpannableString(ss);
        applyIcons(holder, entity, msp, 0);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")),
                0, entity.getDisplayName().length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setStyledText(holder,msp);
    }

    @SuppressLint("NewApi")
    private void renderUserPrefixed(ViewHolder holder, TCChatEntity entity) {
        String ss = entity.getSenderLabel() + entity.getDisplayName() + entity.getContent();
        SpannableString msp = new SpannableString(ss);
        applyIcons(holder,entity, msp,entity.getSenderLabel().length() + 1);

        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")),
                entity.getSenderLabel().length() ,ss.length() - entity.getContent().length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setStyledText(holder,msp);
    }

    /**
     * The movement method is only ever set here, never cleared, so a recycled view keeps it after
     * links are disabled.
     */
    private void setStyledText(ViewHolder holder,SpannableString msp){
        holder.messageText.setText(msp);
        if (linkEnabled) {
            holder.messageText.setMovementMethod(LinkClickMovement.getInstance());
        }
    }

    @SuppressLint("NewApi")
    private void renderFullRow(ViewHolder holder, TCChatEntity entity) {
        String ss = entity.getSenderLabel() + entity.getDisplayName() + entity.getExtraText() + entity.getContent();
        SpannableString msp = new SpannableString(ss);
        applyIcons(holder,entity, msp,entity.getSenderLabel().length() + 1);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")),
                entity.getSenderLabel().length() ,entity.getSenderLabel().length() + entity.getDisplayName().length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDFBC81")),
                ss.length() - entity.getContent().length(), ss.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setStyledText(holder,msp);
    }

    /**
     * Copies the given elements into the adapter's own list; a null argument throws from addAll.
     * Then it refreshes, which also scrolls to the last row.
     */
    public void replaceEntities(List<TCChatEntity> messages) {
        entities.clear();
        entities.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Sets raw content with no spans or icons, and leaves any earlier movement method in place.
     */
    private void renderPlainText(ViewHolder holder, TCChatEntity entity) {
        holder.messageText.setText(entity.getContent());
    }


    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView messageText;
        LinearLayout container;
        RelativeLayout tipLayout;
    }

    /**
     * Ids are positions, so they change whenever entries are replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setLinkClickable(boolean clickable) {
        this.linkEnabled = clickable;
    }

    /**
     * The selection is posted so it runs after the list has taken in the new count. It always
     * moves to the last row, whatever the scrolling flag says.
     */
    @SuppressLint("NewApi")
    @Override
    public void notifyDataSetChanged() {
        Log.v(LOG_TAG, "notifyDataSetChanged->scroll: " + scrolling);
        super.notifyDataSetChanged();
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(ChatListAdapter.this.listView.getCount() - 1);
            }
        });
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Only drag and idle change the flag; the fling state falls to the default case.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                scrolling = true;
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                scrolling = false;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Left empty; the interface requires it.
     */
    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {

    }

}
