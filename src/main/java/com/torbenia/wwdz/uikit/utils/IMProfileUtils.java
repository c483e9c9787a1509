/*
 * Builds IMGroupModel and IMUserModel objects from the IM SDK and reads flags from their custom
 * fields. The load methods query local SDK data first and otherwise fetch from the server. They
 * call back with a model on every path, using the ID as the name when nothing is found. The build
 * methods do only the local query and return at once, and isOfficialUser and the profile-group
 * methods rely on them, so their answers depend on data already held locally. getCustomString
 * decodes custom byte values as UTF-8 strings for these checks.
 */
package com.torbenia.wwdz.uikit.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.torbenia.wwdz.ui.im.cusmsg.bean.ProfileGroupInfo;
import com.torbenia.wwdz.uikit.callback.IMGroupCallback;
import com.torbenia.wwdz.uikit.callback.IMUserCallback;
import com.torbenia.wwdz.uikit.model.IMGroupModel;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.util.GsonUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IMProfileUtils {

    public static void loadGroupModel(String groupId, IMGroupCallback callback) {
        // The model is created before the lookup so that either the synchronous branch or the
        // asynchronous callbacks below can fill in and deliver the same object.
        IMGroupModel groupModel = new IMGroupModel();
        groupModel.setGroupId(groupId);

        // 优先从缓存获取
        TIMGroupDetailInfo groupInfo = TIMGroupManager.getInstance().queryGroupInfo(groupId);
        if (groupInfo != null) {
            groupModel.setGroupType(groupInfo.getGroupType());
            groupModel.setGroupName(groupInfo.getGroupName());
            groupModel.setGroupFaceUrl(groupInfo.getFaceUrl());
            groupModel.setGroupNotice(groupInfo.getGroupNotification());
            groupModel.setMemberNum(groupInfo.getMemberNum());
            groupModel.setCustom(groupInfo.getCustom());
            // When the group is found locally, the callback runs synchronously, before
            // loadGroupModel returns; otherwise it runs later from the SDK callback.
            if (callback != null) {
                callback.onGroupLoaded(groupModel);
            }
        } else {
            // 缓存未命中，从服务器拉取
            List<String> groupIds = new ArrayList<>();
            groupIds.add(groupId);
            TIMGroupManager.getInstance().getGroupInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                @Override
                public void onError(int i, String s) {
                    // A failed fetch still delivers a model, with the group name set to the group
                    // ID and the other fields left unset.
                    groupModel.setGroupName(groupId);
                    if (callback != null) {
                        callback.onGroupLoaded(groupModel);
                    }
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfoResult> groupInfoList) {
                    if (groupInfoList != null && !groupInfoList.isEmpty()) {
                        // Only the first result is read, because exactly one ID was requested.
                        TIMGroupDetailInfoResult info = groupInfoList.get(0);
                        groupModel.setGroupType(info.getGroupType());
                        groupModel.setGroupName(info.getGroupName());
                        groupModel.setGroupFaceUrl(info.getFaceUrl());
                        groupModel.setGroupNotice(info.getGroupNotification());
                        groupModel.setMemberNum(info.getMemberNum());
                        groupModel.setCustom(info.getCustom());
                    } else {
                        groupModel.setGroupName(groupId);
                    }
                    if (callback != null) {
                        callback.onGroupLoaded(groupModel);
                    }
                }
            });
        }
    }

    public static void loadUserModel(String userId, IMUserCallback callback) {
        IMUserModel userModel = new IMUserModel();
        userModel.setUserId(userId);

        // 优先从缓存获取
        TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(userId);
        if (userProfile != null) {
            userModel.setFaceUrl(userProfile.getFaceUrl());
            // An empty or null nickname falls back to the user ID.
            String nickName = TextUtils.isEmpty(userProfile.getNickName()) ? userId : userProfile.getNickName();
            if ("2".equals(userId)) {
               // The user ID "2" is shown as 管理员 only on this local path; the server path below
               // and buildUserModel keep the profile nickname.
               nickName = "管理员";
            }
            userModel.setNickName(nickName);
            userModel.setCustomInfo(userProfile.getCustomInfo());
            if (callback != null) {
                callback.onUserLoaded(userModel);
            }
        } else {
            // 缓存未命中，从服务器拉取
            List<String> userIds = new ArrayList<>();
            userIds.add(userId);
            TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    // Both a failure and an empty result give an empty face URL and the user ID as
                    // the nickname, so the callback always receives a nickname.
                    userModel.setFaceUrl("");
                    userModel.setNickName(userId);
                    if (callback != null) {
                        callback.onUserLoaded(userModel);
                    }
                }

                @Override
                public void onSuccess(List<TIMUserProfile> profiles) {
                    if (profiles != null && !profiles.isEmpty()) {
                        TIMUserProfile profile = profiles.get(0);
                        userModel.setFaceUrl(profile.getFaceUrl());
                        String nickName = TextUtils.isEmpty(profile.getNickName()) ? userId : profile.getNickName();
                        userModel.setNickName(nickName);
                        userModel.setCustomInfo(profile.getCustomInfo());
                    } else {
                        userModel.setFaceUrl("");
                        userModel.setNickName(userId);
                    }
                    if (callback != null) {
                        callback.onUserLoaded(userModel);
                    }
                }
            });
        }
    }

    public static boolean isOfficialUser(String userId) {
        IMUserModel userModel = buildUserModel(userId);
        // This looks only at locally queried data, through buildUserModel. The Official custom
        // value must be "1" or "2"; a missing key yields an empty string and therefore false.
        return "1".equals(getCustomString(userModel.getCustomInfo(), "Official")) || "2".equals(getCustomString(userModel.getCustomInfo(), "Official"));
    }

    public static boolean isProfileType5(String groupId) {
        return getProfileType(groupId) == 5;
    }

    public static int getProfileType(String groupId) {
        ProfileGroupInfo info = getProfileGroupInfo(groupId);
        // -1 is returned when getProfileGroupInfo gives null, so isProfileType5 is false for such
        // a group.
        return info == null ? -1 : info.getType();
    }

    public static ProfileGroupInfo getProfileGroupInfo(String groupId) {
        IMGroupModel groupModel = buildGroupModel(groupId);
        // The ExtraInfo custom value is parsed as JSON into a ProfileGroupInfo; a missing key
        // passes an empty string to the parser.
        String extraInfo = getCustomString(groupModel.getCustom(), "ExtraInfo");
        return GsonUtil.fromJson2(extraInfo, ProfileGroupInfo.class);
    }

    public static IMGroupModel buildGroupModel(String groupId) {
        // This is the synchronous counterpart of loadGroupModel and makes no server request. A
        // group not held locally gets its ID as the name and an empty face URL.
        IMGroupModel groupModel = new IMGroupModel();
        groupModel.setGroupId(groupId);
        TIMGroupDetailInfo groupInfo = TIMGroupManager.getInstance().queryGroupInfo(groupId);
        if (groupInfo != null) {
            groupModel.setGroupType(groupInfo.getGroupType());
            groupModel.setGroupName(groupInfo.getGroupName());
            groupModel.setGroupFaceUrl(groupInfo.getFaceUrl());
            groupModel.setGroupNotice(groupInfo.getGroupNotification());
            groupModel.setMemberNum(groupInfo.getMemberNum());
            groupModel.setCustom(groupInfo.getCustom());
        } else {
            groupModel.setGroupName(groupId);
            groupModel.setGroupFaceUrl("");
        }
        return groupModel;
    }

    public static IMUserModel buildUserModel(String userId) {
        // This is the synchronous counterpart of loadUserModel, without the 管理员 override. An
        // unknown user gets an empty face URL and the ID as the nickname.
        TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(userId);
        IMUserModel userModel = new IMUserModel();
        userModel.setUserId(userId);
        if (userProfile != null) {
            userModel.setFaceUrl(userProfile.getFaceUrl());
            String nickName = TextUtils.isEmpty(userProfile.getNickName()) ? userId : userProfile.getNickName();
            userModel.setNickName(nickName);
            userModel.setCustomInfo(userProfile.getCustomInfo());
        } else {
            userModel.setFaceUrl("");
            userModel.setNickName(userId);
        }
        return userModel;
    }

    public static String getCustomString(Map<String, byte[]> customMap, String key) {
        // Returns an empty string for a null or empty map, a missing key or any exception, so
        // callers can compare the result with equals without checking for null.
        try {
            if (customMap == null || customMap.isEmpty()) {
                return "";
            }
            byte[] bytes = customMap.get(key);
            if (bytes == null) {
                return "";
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static void logUserProfileTest(String userId) {
        // Debug helper that requests one user's profile from the server and logs the result as
        // JSON under the ZZZ tag.
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        TIMFriendshipManager.getInstance().getUsersProfile(ids, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("ZZZ", "getProfileTest onError -> " + i + " , " + s);
            }
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                Log.e("ZZZ", "getProfileTest onSuccess -> " + GsonUtil.toJson2(timUserProfiles));
            }
        });
    }

    public static void logQueriedProfileTest(String userId) {
        // Logs the locally queried profile as JSON; a null profile is passed to GsonUtil.toJson2
        // unchanged.
        TIMUserProfile timUserProfile = TIMFriendshipManager.getInstance().queryUserProfile(userId);
        Log.e("ZZZ", "queryProfileTest onSuccess -> " + GsonUtil.toJson2(timUserProfile));
    }

    public static boolean isRejectCode(int code) {
        // Only 400 and 300 count as reject codes; every other value, including 200, returns false.
        return code == 400 || code == 300;
    }

    public static boolean isSuccessCode(int code) {
        return code == 200;
    }

    /**
     * 更新单个用户资料
     */
    public static void updateUserProfile(String userId) {
        // A null or empty ID is ignored before any request is made, and a successful result is
        // only logged.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        List<String> userIds = new ArrayList<>();
        userIds.add(userId);

        TIMFriendshipManager.getInstance().getUsersProfile(userIds, true,
                new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("IMProfileUtils", "updateUserProfile onError -> " + code + " , " + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        Log.e("IMProfileUtils", "updateUserProfile onSuccess !!!");
                    }
                });
    }
}
