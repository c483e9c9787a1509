package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageLayout;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;

/**
 * A chat row with a bubble: time line, avatar on the sender's side, optional sender name, the
 * content frame and the send state (spinner while sending, a red "!" that resends on failure).
 * The views are built in code. Subclasses fill {@link #msgContentFrame} in layoutContent.
 */
public abstract class MessageContentHolder extends MessageEmptyHolder {

    /** A time line is shown when two messages are more than five minutes apart. */
    private static final long TIME_GAP_MS = 5 * 60 * 1000L;

    protected TextView chatTimeText;
    protected LinearLayout rowLayout;
    protected ImageView leftAvatar;
    protected ImageView rightAvatar;
    protected LinearLayout contentColumn;
    protected TextView userNameText;
    protected FrameLayout msgContentFrame;
    protected ProgressBar sendingProgress;
    protected TextView statusFailView;
    /** Full-width area for content that is not drawn in a bubble (tips-style custom messages). */
    protected FrameLayout wideContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
        Context context = rootView.getContext();
        ViewGroup root = (ViewGroup) rootView;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtil.dp2px(context, 8);
        column.setPadding(pad, pad / 2, pad, pad / 2);

        chatTimeText = new TextView(context);
        chatTimeText.setGravity(Gravity.CENTER);
        chatTimeText.setTextSize(12);
        chatTimeText.setTextColor(Color.GRAY);
        column.addView(chatTimeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        int avatarSize = ScreenUtil.dp2px(context, 40);
        leftAvatar = new ImageView(context);
        leftAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightAvatar = new ImageView(context);
        rightAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);

        contentColumn = new LinearLayout(context);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        contentColumn.setPadding(pad, 0, pad, 0);
        userNameText = new TextView(context);
        userNameText.setTextSize(12);
        userNameText.setTextColor(Color.GRAY);
        contentColumn.addView(userNameText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bubbleLine = new LinearLayout(context);
        bubbleLine.setOrientation(LinearLayout.HORIZONTAL);
        bubbleLine.setGravity(Gravity.CENTER_VERTICAL);
        sendingProgress = new ProgressBar(context);
        int stateSize = ScreenUtil.dp2px(context, 16);
        statusFailView = new TextView(context);
        statusFailView.setText("!");
        statusFailView.setGravity(Gravity.CENTER);
        statusFailView.setTextColor(Color.WHITE);
        statusFailView.setBackgroundColor(Color.RED);
        msgContentFrame = new FrameLayout(context);
        bubbleLine.addView(sendingProgress, new LinearLayout.LayoutParams(stateSize, stateSize));
        bubbleLine.addView(statusFailView, new LinearLayout.LayoutParams(stateSize, stateSize));
        bubbleLine.addView(msgContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentColumn.addView(bubbleLine);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        rowLayout.addView(leftAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        rowLayout.addView(contentColumn, contentParams);
        rowLayout.addView(rightAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        column.addView(rowLayout);

        wideContentFrame = new FrameLayout(context);
        column.addView(wideContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(final MessageInfo msg, final int position) {
        super.bind(msg, position);
        final MessageLayout layout = getMessageLayout();
        bindTime(msg, position);

        rowLayout.setVisibility(View.VISIBLE);
        wideContentFrame.removeAllViews();
        wideContentFrame.setVisibility(View.GONE);

        boolean self = msg.isSelf();
        boolean avatarShow = layout == null || layout.isAvatarShow();
        leftAvatar.setVisibility(!self && avatarShow ? View.VISIBLE : View.GONE);
        rightAvatar.setVisibility(self && avatarShow ? View.VISIBLE : View.GONE);
        contentColumn.setGravity(self ? Gravity.END : Gravity.START);
        ((LinearLayout) msgContentFrame.getParent()).setGravity(self ? Gravity.END | Gravity.CENTER_VERTICAL
                : Gravity.START | Gravity.CENTER_VERTICAL);
        // The state views sit before the bubble, so they only make sense on the sender's side.
        sendingProgress.setVisibility(self && msg.getStatus() == 1 ? View.VISIBLE : View.GONE);
        statusFailView.setVisibility(self && msg.getStatus() == 3 ? View.VISIBLE : View.GONE);
        statusFailView.setOnClickListener(v -> {
            if (layout != null && layout.getOnItemClickListener() != null) {
                layout.getOnItemClickListener().onMessageLongClick(msgContentFrame, position, msg);
            }
        });

        boolean nameVisible = layout == null ? !self
                : (self ? layout.isRightNameVisible() : layout.isLeftNameVisible());
        userNameText.setVisibility(nameVisible ? View.VISIBLE : View.GONE);
        userNameText.setText(!TextUtils.isEmpty(msg.getNameCard()) ? msg.getNameCard() : msg.getFromUser());
        final ImageView avatar = self ? rightAvatar : leftAvatar;
        avatar.setImageResource(R.drawable.default_avatar);
        final String fromUser = msg.getFromUser();
        leftAvatar.setTag(null);
        rightAvatar.setTag(null);
        avatar.setTag(fromUser);
        if (!TextUtils.isEmpty(fromUser) && (avatarShow || nameVisible)) {
            IMProfileUtils.loadUserModel(fromUser, user -> showUser(avatar, fromUser, user, nameVisible, msg));
        }

        avatar.setOnClickListener(v -> {
            if (layout != null && layout.getOnItemClickListener() != null) {
                layout.getOnItemClickListener().onUserIconClick(v, position, msg);
            }
        });
        avatar.setOnLongClickListener(v -> {
            if (layout != null && layout.getOnItemClickListener() != null) {
                layout.getOnItemClickListener().onUserIconLongClick(v, position, msg);
            }
            return true;
        });
        msgContentFrame.setOnClickListener(v -> {
            if (layout != null && layout.getOnItemClickListener() != null) {
                layout.getOnItemClickListener().onMessageClick(v, position, msg);
            }
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (layout != null && layout.getOnItemClickListener() != null) {
                layout.getOnItemClickListener().onMessageLongClick(v, position, msg);
            }
            return true;
        });

        msgContentFrame.removeAllViews();
        layoutContent(msg, position);
    }

    private void showUser(ImageView avatar, String fromUser, IMUserModel user, boolean nameVisible, MessageInfo msg) {
        // The row may have been rebound to another message while the profile loaded.
        if (user == null || !fromUser.equals(avatar.getTag())) {
            return;
        }
        if (nameVisible && TextUtils.isEmpty(msg.getNameCard()) && !TextUtils.isEmpty(user.getNickName())) {
            userNameText.setText(user.getNickName());
        }
        if (!TextUtils.isEmpty(user.getFaceUrl())) {
            Glide.with(avatar.getContext()).load(user.getFaceUrl()).into(avatar);
        }
    }

    private void bindTime(MessageInfo msg, int position) {
        MessageInfo previous = adapter == null ? null : adapter.getItem(position - 1);
        if (previous == null || msg.getMsgTime() - previous.getMsgTime() > TIME_GAP_MS) {
            chatTimeText.setVisibility(View.VISIBLE);
            chatTimeText.setText(DateUtils.formatConversationTime(msg.getMsgTime()));
        } else {
            chatTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills msgContentFrame (cleared before this runs).
     */
    protected abstract void layoutContent(MessageInfo msg, int position);

    /**
     * Bubble background: the sender's colour on the right, the plain one on the left.
     */
    protected void applyBubble(View content, MessageInfo msg) {
        content.setBackgroundResource(msg.isSelf() ? R.drawable.bg_cus_msg_item1 : R.drawable.bg_cus_msg_item);
    }
}
