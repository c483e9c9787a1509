/*
 * Loads instant-messaging profile and group data in the background. preloadAll submits one task to
 * the IO pool. That task requests, in order, the signed-in user's profile, the profiles of all
 * one-to-one conversation peers, and the joined group list; the group IDs from that list are then
 * fetched in detail. Each request is asynchronous, so the steps only start in sequence and their
 * callbacks may finish in any order. Long ID lists are split into fixed-size batches before each
 * SDK call, and apart from the group-list step every callback only logs.
 */
package com.torbenia.wwdz.uikit.utils;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

public class IMDataPreloader {

    private static void loadGroupList() {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("IMDataPreUtils", "loadGroupInfoList onError -> " + i + " , " + s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                Log.e("IMDataPreUtils", "loadGroupInfoList onSuccess !!!");
                // A null or empty group list ends the chain. Only IDs that
                // ImConversationUtils.isGroupPeer accepts are kept for the detail request.
                if (timGroupBaseInfos != null && !timGroupBaseInfos.isEmpty()) {
                    List<String> groupIds = new ArrayList<>();
                    for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                        if (ImConversationUtils.isGroupPeer(info.getGroupId())) {
                            groupIds.add(info.getGroupId());
                        }
                    }
                    loadGroupInfoBatches(groupIds);
                }
            }
        });
    }

    private static void loadC2cProfiles() {
        // The conversation list is read synchronously on the calling thread, and any conversation
        // whose type is not C2C is skipped.
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        List<String> userIds = new ArrayList<>();
        for (TIMConversation timConversation : conversations) {
            if (timConversation.getType() == TIMConversationType.C2C) {
                userIds.add(timConversation.getPeer());
            }
        }
        loadUserProfileBatches(userIds);
    }

    private static void loadSelfProfile() {
        List<String> userIds = new ArrayList<>();
        // The request holds exactly one ID, the value from AccountUtil.getUserId2, and the
        // returned profiles are not used.
        userIds.add(AccountUtil.getInstance().getUserId2());
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("IMDataPreUtils", "loadSelfProfileInfo onError -> " + i + " , " + s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                Log.e("IMDataPreUtils", "loadSelfProfileInfo onSuccess !!!");

            }
        });
    }

    private static void loadUserProfileBatches(List<String> allUserIds) {
        if (allUserIds.size() == 0) {
            return;
        }
        List<List<String>> batches = new ArrayList<>();
        // IDs are split into batches of at most 300; for example, 650 IDs become batches of 300,
        // 300 and 50.
        for (int i = 0; i < allUserIds.size(); i += 300) {
            int end = Math.min(i + 300, allUserIds.size());
            // subList returns a view of the input list, so each batch is copied into its own
            // ArrayList before it is handed to the SDK.
            batches.add(new ArrayList<>(allUserIds.subList(i, end)));
        }
        for (List<String> userIds : batches) {
            // User batches are sent one after another from the calling thread, without waiting for
            // earlier callbacks to finish.
            TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    Log.e("IMDataPreUtils", "loadUserProfileInfo onError -> " + i + " , " + s);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    Log.e("IMDataPreUtils", "loadUserProfileInfo onSuccess !!! ");
                }
            });
        }
    }

    private static void loadGroupInfoBatches(List<String> allGroupIds) {
        if (allGroupIds.size() == 0) {
            return;
        }
        List<List<String>> batches = new ArrayList<>();
        // Group batches hold at most 40 IDs; for example, 90 groups become batches of 40, 40 and
        // 10.
        for (int i = 0; i < allGroupIds.size(); i += 40) {
            int end = Math.min(i + 40, allGroupIds.size());
            batches.add(new ArrayList<>(allGroupIds.subList(i, end)));
        }
        for (List<String> groupIds : batches) {
            // Each group batch is submitted as a separate IO-pool task, so several batches may be
            // requested in parallel.
            ThreadUtils.getIoPool().submit(new Runnable() {
                @Override
                public void run() {
                    TIMGroupManager.getInstance().getGroupInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e("IMDataPreUtils", "loadGroupInfo onError -> " + i + " , " + s);
                        }

                        @Override
                        public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfos) {
                            Log.e("IMDataPreUtils", "loadGroupInfo onSuccess !!!");
                        }
                    });
                }
            });
        }
    }

    /**
     * These package-private wrappers let a single step be run on its own, without the IO-pool task
     * that preloadAll adds.
     */
    static void preloadSelfProfile() {
        loadSelfProfile();
    }

    static void preloadC2cProfiles() {
        loadC2cProfiles();
    }

    static void preloadGroupList() {
        loadGroupList();
    }

    public static void preloadAll() {
        ThreadUtils.getIoPool().submit(new Runnable() {
            @Override
            public void run() {
                // The catch sees only exceptions thrown while the requests are being started;
                // failures that the SDK reports later arrive in the onError callbacks instead.
                try {
                    preloadSelfProfile();
                    preloadC2cProfiles();
                    preloadGroupList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
