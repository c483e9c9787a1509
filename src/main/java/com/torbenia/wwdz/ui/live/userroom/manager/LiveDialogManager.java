/*
 * Keeps a stack of AndroidX dialog fragments opened while the live room activity is on top, and
 * notifies one registered callback. It calls onDismiss when a dialog is pushed and onStateChanged
 * with hasDialogs after one is removed. The follow prompt and pre-notice dialogs are filtered out
 * on both paths, so they are never counted. One shared instance is reached through getInstance,
 * and each change logs the stack size.
 */
package com.torbenia.wwdz.ui.live.userroom.manager;

import androidx.fragment.app.DialogFragment;

import com.torbenia.wwdz.ui.live.interaction.InteractionCallback;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveFollowBottomDialog;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LivePreNoticeTipsDialog;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.LogConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * 直播间弹窗管理（栈式管理）
 */
public class LiveDialogManager {

    private Stack<DialogFragment> dialogStack;
    private Set<String> tagSet;
    private InteractionCallback listener;

    private LiveDialogManager(){
        if(dialogStack == null){
            dialogStack = new Stack<>();
        }
        if(tagSet == null){
            tagSet = new HashSet<>();
        }
    }

    /**
     * Volatile so that threads passing the unsynchronized null check in getInstance see a fully
     * built manager.
     */
    private static volatile LiveDialogManager instance;

    public static LiveDialogManager getInstance(){
        if (instance == null) {
            synchronized (LiveDialogManager.class) {
                if (instance == null) {
                    instance = new LiveDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加弹窗
     */
    public void addDialog(DialogFragment dialogFragment) {
        if(dialogFragment == null){
            return;
        }
        try {
            // These two types return before any change or callback, so showing them never makes
            // hasDialogs true and never fires onDismiss on the listener.
            if(dialogFragment instanceof LiveFollowBottomDialog
                    || dialogFragment instanceof LivePreNoticeTipsDialog){
                return;
            }
            // 只有当前在直播间才记录弹窗
            if(ActivityStack.getInstance().getTopActivity() instanceof NewLiveUserRoomActivity){
                // Stack keeps duplicates: pushing one dialog twice gives a size of 2, one
                // removeDialog brings it back to 1, and hasDialogs stays true.
                dialogStack.push(dialogFragment);
                LogConfig.logWarn("LiveDialogManager addDialogFragment >>>>" + dialogStack.size());
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setListener(InteractionCallback listener) {
        this.listener = listener;
    }

    /**
     * 清空
     */
    public void clearAll() {
        dialogStack.clear();
        tagSet.clear();
    }

    public boolean hasDialogs(){
        return !dialogStack.empty() || !tagSet.isEmpty();
    }



    /**
     * 移除弹窗
     */
    public void removeDialog(DialogFragment dialogFragment) {
        if(dialogFragment == null){
            return;
        }
        try {
            // Mirrors the filter in addDialog, so the excluded types can never remove an entry or
            // trigger onStateChanged.
            if(dialogFragment instanceof LiveFollowBottomDialog
                    || dialogFragment instanceof LivePreNoticeTipsDialog){
                return;
            }
            if(ActivityStack.getInstance().getTopActivity() instanceof NewLiveUserRoomActivity){
                dialogStack.remove(dialogFragment);
                if (listener != null) {
                    listener.onStateChanged(hasDialogs());
                }
                LogConfig.logWarn("LiveDialogManager removeDialogFragment >>>>" + dialogStack.size());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearListener() {
        this.listener = null;
    }

}
