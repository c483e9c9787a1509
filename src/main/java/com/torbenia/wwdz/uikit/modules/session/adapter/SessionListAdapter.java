package com.torbenia.wwdz.uikit.modules.session.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.uikit.component.UnreadNumTextView;
import com.torbenia.wwdz.uikit.modules.session.SessionCache;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionCallback;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionOperationListener;
import com.torbenia.wwdz.uikit.modules.session.model.SessionExtra;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;

import java.util.List;

/**
 * The server-session list (SessionLayout). Each row: avatar with unread badge, name, "[草稿]" or the
 * last message (muted sessions prefix the count), time, and for C2C peers the extra info from
 * SessionCache (times bought, living). A tap goes to the SessionCallback; a long press offers pin
 * and delete as the session's operateSession allows: pin through the menu listener's
 * onSessionUpdated, delete through its onSessionRemoved.
 */
public class SessionListAdapter extends BaseRecyclerArrayAdapter<SessionInfo> {

    private SessionCallback itemClickListener;
    private SessionOperationListener menuListener;

    public SessionListAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(SessionCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMenuListener(SessionOperationListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Shows exactly these sessions (a copy is kept, the caller's list is not touched).
     */
    public void replaceSessions(List<SessionInfo> sessions) {
        setNotifyOnChange(false);
        clear();
        if (sessions != null) {
            addAll(sessions);
        }
        setNotifyOnChange(true);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SessionHolder(parent.getContext());
    }

    private void showMenu(Context context, final SessionInfo item) {
        if (menuListener == null) {
            return;
        }
        final boolean canTop = item.optionTop();
        final boolean canDelete = item.optionDelete();
        if (!canTop && !canDelete) {
            return;
        }
        final String topText = item.isTop() ? "取消置顶" : "置顶";
        final String[] items;
        if (canTop && canDelete) {
            items = new String[]{topText, "删除"};
        } else if (canTop) {
            items = new String[]{topText};
        } else {
            items = new String[]{"删除"};
        }
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            if ("删除".equals(items[which])) {
                menuListener.onSessionRemoved(item);
            } else {
                menuListener.onSessionUpdated(item);
            }
        }).show();
    }

    private class SessionHolder extends BaseViewHolder<SessionInfo> {
        private final ImageView avatarImage;
        private final UnreadNumTextView unreadView;
        private final TextView nameText;
        private final TextView extraText;
        private final TextView summaryText;
        private final TextView timeText;

        SessionHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = ScreenUtil.dp2px(context, 12);
            row.setPadding(pad, pad, pad, pad);

            FrameLayout avatarBox = new FrameLayout(context);
            int avatarSize = ScreenUtil.dp2px(context, 48);
            avatarImage = new ImageView(context);
            avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarBox.addView(avatarImage, new FrameLayout.LayoutParams(avatarSize, avatarSize));
            unreadView = new UnreadNumTextView(context);
            avatarBox.addView(unreadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            row.addView(avatarBox);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            LinearLayout nameLine = new LinearLayout(context);
            nameLine.setOrientation(LinearLayout.HORIZONTAL);
            nameText = new TextView(context);
            nameText.setTextSize(15);
            nameText.setTextColor(Color.BLACK);
            nameText.setSingleLine(true);
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            extraText = new TextView(context);
            extraText.setTextSize(11);
            extraText.setTextColor(Color.parseColor("#FF7A00"));
            extraText.setPadding(pad / 2, 0, 0, 0);
            nameLine.addView(nameText);
            nameLine.addView(extraText);
            summaryText = new TextView(context);
            summaryText.setTextSize(13);
            summaryText.setTextColor(Color.GRAY);
            summaryText.setSingleLine(true);
            summaryText.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(nameLine);
            texts.addView(summaryText);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            timeText = new TextView(context);
            timeText.setTextSize(11);
            timeText.setTextColor(Color.GRAY);
            row.addView(timeText);
        }

        @Override
        public void setData(final SessionInfo item) {
            itemView.setBackgroundColor(item.isTop() ? Color.parseColor("#F7F7F7") : Color.WHITE);
            if (TextUtils.isEmpty(item.getSessionAvatar())) {
                avatarImage.setImageResource(R.drawable.default_avatar);
            } else {
                Glide.with(avatarImage.getContext()).load(item.getSessionAvatar()).into(avatarImage);
            }
            nameText.setText(item.getSessionName());

            int unread = item.getUnreadNum();
            SessionCache.putUnreadNum(item.getSessionId(), unread);
            unreadView.setUnreadNum(unread);
            unreadView.setShowNumber(!item.isMute());

            String summary;
            if (!TextUtils.isEmpty(item.getDraftContent())) {
                summary = "[草稿]" + item.getDraftContent();
            } else {
                String prefix = "";
                if (item.isMute() && unread > 1) {
                    prefix = unread > 999 ? "[999+条]" : "[" + unread + "条]";
                }
                summary = prefix + (item.getLastMessageContent() == null ? "" : item.getLastMessageContent());
            }
            summaryText.setText(summary);
            timeText.setText(DateUtils.formatRelativeTime(item.getLastMessageTimeMillis()));

            SessionExtra.InfoBean info = item.isGroup() ? null : SessionCache.getInfo(item.getSessionId());
            if (info != null && info.isLiving()) {
                extraText.setText("直播中");
            } else if (info != null && info.getBuyedTime() > 0) {
                extraText.setText("购买过" + info.getBuyedTime() + "次");
            } else {
                extraText.setText("");
            }

            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onSessionClicked(item);
                }
            });
            itemView.setOnLongClickListener(v -> {
                showMenu(v.getContext(), item);
                return true;
            });
        }
    }
}
