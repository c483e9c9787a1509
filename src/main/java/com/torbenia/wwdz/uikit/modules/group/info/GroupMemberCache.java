/*
 * Keeps muted and blocked user IDs in static CopyOnWriteArrayLists shared by the whole process, so
 * callers on any thread can check membership without locking. setMuted and setBlocked replace a
 * whole list, and the clear methods empty it. Each instance separately holds the member details
 * taken from a GroupInfo.
 */
package com.torbenia.wwdz.uikit.modules.group.info;

import com.torbenia.wwdz.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 群成员缓存
 */
public class GroupMemberCache {
    private static final CopyOnWriteArrayList<String> mutedUids = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> blockedUids = new CopyOnWriteArrayList<>();

    public GroupMemberCache() {
        // lists are allocated but not kept
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * The lookup is an exact string match, so an ID that was never set, or that was set before the
     * last clear, reports false.
     */
    public static boolean isBlocked(String userId) {
        return blockedUids.contains(userId);
    }

    public static boolean isMuted(String userId) {
        return mutedUids.contains(userId);
    }

    public static void clearMuted() {
        mutedUids.clear();
    }

    public static void clearBlocked() {
        blockedUids.clear();
    }

    /**
     * Replaces the list instead of merging into it: old IDs are dropped first, and duplicates in
     * the input are kept.
     */
    public static void setMuted(List<String> mutedMemberInfoList) {
        mutedUids.clear();
        mutedUids.addAll(mutedMemberInfoList);
    }

    public static void setBlocked(List<String> blockedMemberInfoList) {
        blockedUids.clear();
        blockedUids.addAll(blockedMemberInfoList);
    }

    private List<GroupMemberInfo> memberDetails;

    public void loadMemberDetails(GroupInfo info) {
        this.memberDetails = info.getMemberDetails();
    }
}
