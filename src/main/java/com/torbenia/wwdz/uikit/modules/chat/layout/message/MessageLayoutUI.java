package com.torbenia.wwdz.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat list's look: a vertical RecyclerView plus the switches the row holders read (avatars,
 * sender names on either side, group admin tag).
 */
public abstract class MessageLayoutUI extends RecyclerView {

    protected boolean avatarShow = true;
    protected boolean leftNameVisible = true;
    protected boolean rightNameVisible = false;
    protected boolean groupAdminVisible = false;

    public MessageLayoutUI(Context context) {
        super(context);
        init();
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
    }

    public boolean isAvatarShow() {
        return avatarShow;
    }

    public void setAvatarShow(boolean avatarShow) {
        this.avatarShow = avatarShow;
        refreshRows();
    }

    public boolean isLeftNameVisible() {
        return leftNameVisible;
    }

    public void setLeftNameVisible(boolean leftNameVisible) {
        this.leftNameVisible = leftNameVisible;
        refreshRows();
    }

    public boolean isRightNameVisible() {
        return rightNameVisible;
    }

    public void setRightNameVisible(boolean rightNameVisible) {
        this.rightNameVisible = rightNameVisible;
        refreshRows();
    }

    public void setGroupAdminVisible(boolean groupAdminVisible) {
        this.groupAdminVisible = groupAdminVisible;
        refreshRows();
    }

    private void refreshRows() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Per-chat memory of measured media sizes (message unique id -> {width, height}), so a row
     * that is rebound keeps its size while its image loads again. Cleared when the chat closes
     * (ChatManagerKit.onActivityDestroy).
     */
    public static class Cache {
        private static final Cache INSTANCE = new Cache();
        private final Map<String, int[]> sizes = new HashMap<>();

        public static Cache getInstance() {
            return INSTANCE;
        }

        public synchronized void putSize(String uniqueId, int width, int height) {
            if (uniqueId != null) {
                sizes.put(uniqueId, new int[]{width, height});
            }
        }

        public synchronized int[] getSize(String uniqueId) {
            return uniqueId == null ? null : sizes.get(uniqueId);
        }

        public synchronized void clear() {
            sizes.clear();
        }
    }
}
