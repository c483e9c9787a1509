package com.torbenia.wwdz.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderBinder;

/**
 * The chat message list. Scrolling to the top asks for older messages, reaching the end hides the
 * "new message" tip, a tap on the blank area reports an empty-space click, and a long press shows
 * the message menu (copy / resend / revoke).
 */
public class MessageLayout extends MessageLayoutUI {

    private static final int MENU_COPY = 1;
    private static final int MENU_RESEND = 2;
    private static final int MENU_REVOKE = 3;
    /** Own messages can be revoked within two minutes of sending. */
    private static final long REVOKE_LIMIT_SECONDS = 120;

    private OnPopActionClickListener popActionClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private OnEmptySpaceClickListener emptySpaceClickListener;
    private OnItemClickListener onItemClickListener;
    private HideNewMsgTipsListener hideNewMsgTipsListener;
    private HolderBinder customMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        initScroll();
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroll();
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroll();
    }

    private void initScroll() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) {
                    return;
                }
                if (!recyclerView.canScrollVertically(-1) && loadMoreHandler != null) {
                    loadMoreHandler.loadMore();
                }
                if (!recyclerView.canScrollVertically(1) && hideNewMsgTipsListener != null) {
                    hideNewMsgTipsListener.onHideTips();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && emptySpaceClickListener != null) {
            View child = findChildViewUnder(e.getX(), e.getY());
            if (child == null) {
                emptySpaceClickListener.onClick();
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof MessageListAdapter) {
            ((MessageListAdapter) adapter).setMessageLayout(this);
        }
    }

    /**
     * Scrolls to the last row. A send jumps straight there; otherwise the list scrolls smoothly.
     */
    public void scrollToEnd(boolean isSend) {
        if (getAdapter() == null || getAdapter().getItemCount() <= 0) {
            return;
        }
        int last = getAdapter().getItemCount() - 1;
        if (isSend) {
            scrollToPosition(last);
        } else {
            smoothScrollToPosition(last);
        }
        if (hideNewMsgTipsListener != null) {
            hideNewMsgTipsListener.onHideTips();
        }
    }

    /**
     * True when the last row is on screen (or the list is empty).
     */
    public boolean isAtEnd() {
        return !canScrollVertically(1);
    }

    public void showItemPopMenu(final int position, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || view == null) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        Menu menu = popupMenu.getMenu();
        if (messageInfo.getMsgType() == 0) {
            menu.add(Menu.NONE, MENU_COPY, Menu.NONE, "复制");
        }
        if (messageInfo.isSelf()) {
            if (messageInfo.getStatus() == 3) {
                menu.add(Menu.NONE, MENU_RESEND, Menu.NONE, "重发");
            } else if (messageInfo.getStatus() == 2
                    && System.currentTimeMillis() - messageInfo.getMsgTime() <= REVOKE_LIMIT_SECONDS * 1000) {
                menu.add(Menu.NONE, MENU_REVOKE, Menu.NONE, "撤回");
            }
        }
        if (menu.size() == 0) {
            return;
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            if (popActionClickListener == null) {
                return true;
            }
            switch (item.getItemId()) {
                case MENU_COPY:
                    popActionClickListener.onCopyClick(position, messageInfo);
                    break;
                case MENU_RESEND:
                    popActionClickListener.onSendMessageClick(messageInfo, true);
                    break;
                case MENU_REVOKE:
                    popActionClickListener.onRevokeMessageClick(position, messageInfo);
                    break;
                default:
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        this.popActionClickListener = listener;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        this.emptySpaceClickListener = listener;
    }

    public void setHideNewMsgTipsListener(HideNewMsgTipsListener listener) {
        this.hideNewMsgTipsListener = listener;
    }

    public HolderBinder getOnCustomMessageDrawListener() {
        return customMessageDrawListener;
    }

    public void setOnCustomMessageDrawListener(HolderBinder listener) {
        this.customMessageDrawListener = listener;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public interface OnPopActionClickListener {
        void onCopyClick(int position, MessageInfo messageInfo);

        void onSendMessageClick(MessageInfo messageInfo, boolean resend);

        void onRevokeMessageClick(int position, MessageInfo messageInfo);
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    public interface OnEmptySpaceClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);
    }
}
