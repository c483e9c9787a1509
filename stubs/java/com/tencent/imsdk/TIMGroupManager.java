// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Groups: joining (a group is made on first join), quitting, members and group details. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Map<String, TIMGroupDetailInfo> cache = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    private static TIMGroupDetailInfoResult detail(IMServer.Group g) {
        return new TIMGroupDetailInfoResult(g.id, g.type, g.name, g.notification, g.faceUrl,
                g.members.size(), new HashMap<>(g.custom));
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String me = IMServer.loginUser;
        if (me == null) {
            IMServer.error(cb, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (IMServer.class) {
            IMServer.Group g = IMServer.groups.get(groupId);
            if (g == null) {
                g = new IMServer.Group(groupId);
                IMServer.groups.put(groupId, g);
            }
            if (g.members.containsKey(me)) {
                IMServer.error(cb, 10013, "already a member of group " + groupId);
                return;
            }
            g.members.put(me, new TIMGroupMemberInfo(me, IMServer.nowSeconds()));
        }
        IMServer.success(cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        String me = IMServer.loginUser;
        synchronized (IMServer.class) {
            IMServer.Group g = IMServer.groups.get(groupId);
            if (me == null || g == null || g.members.remove(me) == null) {
                IMServer.error(cb, 10007, "not a member of group " + groupId);
                return;
            }
        }
        IMServer.success(cb);
    }

    /** Details of the groups that exist; unknown ids are left out. Results are cached for queryGroupInfo. */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        List<TIMGroupDetailInfoResult> out = new ArrayList<>();
        synchronized (IMServer.class) {
            for (String id : groupIds) {
                IMServer.Group g = IMServer.groups.get(id);
                if (g != null) {
                    TIMGroupDetailInfoResult r = detail(g);
                    cache.put(id, r);
                    out.add(r);
                }
            }
        }
        IMServer.success(cb, out);
    }

    /** The cached details of groupId, or null when never fetched. */
    public TIMGroupDetailInfo queryGroupInfo(String groupId) {
        synchronized (IMServer.class) {
            return cache.get(groupId);
        }
    }

    /** The groups the logged-in user is a member of. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        String me = IMServer.loginUser;
        if (me == null) {
            IMServer.error(cb, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupBaseInfo> out = new ArrayList<>();
        synchronized (IMServer.class) {
            for (IMServer.Group g : IMServer.groups.values()) {
                if (g.members.containsKey(me)) {
                    out.add(new TIMGroupBaseInfo(g.id, g.name, g.type));
                }
            }
        }
        IMServer.success(cb, out);
    }

    /** Every member of groupId; only a member of the group may list them (10007 otherwise). */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        String me = IMServer.loginUser;
        if (me == null) {
            IMServer.error(cb, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupMemberInfo> out;
        synchronized (IMServer.class) {
            IMServer.Group g = IMServer.groups.get(groupId);
            if (g == null) {
                IMServer.error(cb, 10010, "group " + groupId + " does not exist");
                return;
            }
            if (!g.members.containsKey(me)) {
                IMServer.error(cb, 10007, "not a member of group " + groupId);
                return;
            }
            out = new ArrayList<>(g.members.values());
        }
        IMServer.success(cb, out);
    }

    public void getGroupMembersInfo(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        synchronized (IMServer.class) {
            IMServer.Group g = IMServer.groups.get(groupId);
            if (g == null) {
                IMServer.error(cb, 10010, "group " + groupId + " does not exist");
                return;
            }
            for (String m : members) {
                TIMGroupMemberInfo info = g.members.get(m);
                if (info != null) {
                    out.add(info);
                }
            }
        }
        IMServer.success(cb, out);
    }
}
