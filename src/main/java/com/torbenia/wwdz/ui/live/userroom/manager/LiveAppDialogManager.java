/*
 * Tracks the platform (android.app) dialog fragments shown while the live room activity is on top,
 * plus a set of string tags, and tells one registered callback when that state changes. A single
 * shared instance is reached through getInstance. Adding a dialog or a tag fires onDismiss, while
 * removing one fires onStateChanged with whether any dialog or tag remains.
 */
package com.torbenia.wwdz.ui.live.userroom.manager;

import android.app.DialogFragment;

import com.torbenia.wwdz.ui.live.interaction.InteractionCallback;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.util.ActivityStack;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * 直播间弹窗管理（android.app.DialogFragment 与标签，栈式管理）
 */
public class LiveAppDialogManager {

    private Stack<DialogFragment> dialogStack;
    private Set<String> tagSet;
    private InteractionCallback listener;

    private LiveAppDialogManager(){
        if(dialogStack == null){
            dialogStack = new Stack<>();
        }
        if(tagSet == null){
            tagSet = new HashSet<>();
        }
    }

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile LiveAppDialogManager instance;

    public static LiveAppDialogManager getInstance(){
        if (instance == null) {
            synchronized (LiveAppDialogManager.class) {
                if (instance == null) {
                    instance = new LiveAppDialogManager();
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
            // 只有当前在直播间才记录弹窗
            if(ActivityStack.getInstance().getTopActivity() instanceof NewLiveUserRoomActivity){
                dialogStack.push(dialogFragment);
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
        // Empties both collections without calling the listener.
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
            if(ActivityStack.getInstance().getTopActivity() instanceof NewLiveUserRoomActivity){
                // Removal is skipped when another activity is on top, so a dialog added in the
                // room but removed elsewhere stays counted and hasDialogs stays true.
                dialogStack.remove(dialogFragment);
                if (listener != null) {
                    listener.onStateChanged(hasDialogs());
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearListener() {
        this.listener = null;
    }

    public void removeTag(String tag) {
        if(tagSet != null) {
            tagSet.remove(tag);
        }
        if (listener != null) {
            listener.onStateChanged(hasDialogs());
        }
    }

    public void addTag(String tag){
        // Tags form a set, so adding the same tag twice leaves one entry and a single removeTag
        // clears it. Unlike addDialog, no activity check applies here.
        if(tagSet != null) {
            tagSet.add(tag);
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

}
