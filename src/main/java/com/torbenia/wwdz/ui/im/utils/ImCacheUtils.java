/*
 * Keeps IM state in two layers: in-process collections that are lost when the process ends, and
 * persisted entries in the "table_im_cache" store, read and written through PreferenceUtil. The
 * in-process layer has a key-to-values map, four coupon lists deduplicated by couponId, and six
 * session-ID lists. The persisted layer has boolean flags, int values and two JSON-encoded string
 * lists. Those two lists are read, extended and written back under a class-level lock, and an
 * EventMessage with code 1035 is posted only when an ID was really added. Every public method
 * catches and prints its own exceptions, so callers get false, 0, null or a no-op instead of a
 * throw. clearAllCaches resets only the in-process layer.
 */
package com.torbenia.wwdz.ui.im.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CouponBody;
import com.torbenia.wwdz.url.RedPacketKeys;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM 模块缓存工具
 * <p>
 * 说明：
 * 1) 内存缓存使用 ConcurrentHashMap + CopyOnWriteArrayList，应用重启后失效。
 * <p>
 * 2) 标记、计数与部分 ID 列表保存在 "table_im_cache" 表中。
 * <p>
 * 3) 所有方法内部捕获异常并打印，不向外抛出。
 * <p>
 * 4) 以 String 为标识的去重列表，比较使用 equals 语义。
 */
public class ImCacheUtils {

    // 通用数据 Map：key -> List<String>，仅在当前进程有效。
    private static final ConcurrentHashMap<String, List<String>> sessionValuesByKey = new ConcurrentHashMap<>();

    // 四个券缓存：按 couponId 去重追加，不能移除单个元素，只能 clear 全部。
    private static final CopyOnWriteArrayList<CouponBody> couponCacheOne = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<CouponBody> couponCacheTwo = new CopyOnWriteArrayList<>();

    private static final CopyOnWriteArrayList<CouponBody> couponCacheThree = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<CouponBody> couponCacheFour = new CopyOnWriteArrayList<>();

    // ====== 会话 ID 集合；都存储 sessionId 字符串 ======
    // ignoredIds：可追加、移除与清空
    private static final CopyOnWriteArrayList<String> ignoredIds = new CopyOnWriteArrayList<>();
    /**
     * The hidden, silent, pinned, group and muted lists have only add and membership methods, so
     * their entries leave only through clearSessionSets or clearAllCaches.
     */
    private static final CopyOnWriteArrayList<String> hiddenSessionIds = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> silentSessionIds = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> pinnedIds = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> sessionGroupIds = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> mutedIds = new CopyOnWriteArrayList<>();

    // IM 持久化缓存所使用的表名
    private static final String KEY_IM_CACHE = "table_im_cache";

    /**
     * 添加到忽略列表（去重）
     */
    public static void addIgnoredId(String sessionId) {
        try {
            // Null and empty IDs are dropped before touching the list, so the list never holds an
            // empty string.
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            // addIfAbsent does the contains check and the insert as one atomic step, so two
            // threads adding the same ID still leave a single entry.
            ignoredIds.addIfAbsent(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从忽略列表移除
     */
    public static void removeIgnoredId(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            // Adds are deduplicated, so at most one equal entry exists to remove; an ID that is
            // not present makes this a no-op.
            ignoredIds.remove(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空忽略列表
     */
    public static void clearIgnoredIds() {
        try {
            // Clears only the ignored list; clearSessionSets clears it together with the other
            // five ID lists.
            ignoredIds.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加到隐藏会话列表（去重）
     */
    public static void addHiddenSession(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            // Here deduplication is a contains check followed by a separate add, not the single
            // atomic addIfAbsent call used for ignored IDs.
            if (!hiddenSessionIds.contains(sessionId)) {
                hiddenSessionIds.add(sessionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否在隐藏会话列表中
     */
    public static boolean isHiddenSession(String sessionId) {
        try {
            // An empty ID can never be stored, so it is answered with false without scanning the
            // list.
            if (TextUtils.isEmpty(sessionId)) {
                return false;
            }
            return hiddenSessionIds.contains(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加到静默会话列表（去重）
     */
    public static void addSilentSession(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            // Uses the same check-then-add rule as the hidden list, applied to the silent list;
            // the two lists are independent, so one ID can be in both.
            if (!silentSessionIds.contains(sessionId)) {
                silentSessionIds.add(sessionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否在静默会话列表中
     */
    public static boolean isSilentSession(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return false;
            }
            return silentSessionIds.contains(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加到置顶列表（去重）
     */
    public static void addPinnedId(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            // Uses the same check-then-add rule, applied to the pinned list; this list has no
            // removal method, so an ID stays pinned in memory until a bulk clear.
            if (!pinnedIds.contains(sessionId)) {
                pinnedIds.add(sessionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否在置顶列表中
     */
    public static boolean isPinned(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return false;
            }
            return pinnedIds.contains(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加到会话聚合列表（去重）
     */
    public static void addSessionGroupId(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            // Uses the same check-then-add rule, applied to the session-group list.
            if (!sessionGroupIds.contains(sessionId)) {
                sessionGroupIds.add(sessionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否在会话聚合列表中
     */
    public static boolean isSessionGroup(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return false;
            }
            return sessionGroupIds.contains(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加到免扰会话列表（去重）
     */
    public static void addMutedId(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            // Uses the same check-then-add rule, applied to the muted list, which is independent
            // of the silent list.
            if (!mutedIds.contains(sessionId)) {
                mutedIds.add(sessionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否在免扰会话列表中
     */
    public static boolean isMuted(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return false;
            }
            return mutedIds.contains(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 为 key 追加一个值
     */
    public static void addSessionValue(String sessionId, String extra) {
        try {
            // Both the key and the value must be non-empty; a call with either one missing stores
            // nothing.
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(extra)) {
                return;
            }
            // sessionValuesByKey 的逻辑：不是 key -> 单个值，而是 key -> 值列表(List<String>)
            List<String> list = sessionValuesByKey.get(sessionId);
            // The list for a key is created on first use. putIfAbsent returns any list another
            // thread installed in the meantime, and the new list is used only when it returns
            // null, so concurrent first adds for one key end up sharing a single list.
            if (null == list) {
                List<String> created = new CopyOnWriteArrayList<>();
                list = sessionValuesByKey.putIfAbsent(sessionId, created);
                if (null == list) {
                    list = created;
                }
            }
            // Values are appended without deduplication, so adding "a" twice for one key stores
            // ["a","a"]; containsSessionValue tests only presence, so the duplicate does not
            // change its answer.
            list.add(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * key 对应的值列表中是否包含 value
     */
    public static boolean containsSessionValue(String sessionId, String value) {
        try {
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(value)) {
                return false;
            }
            List<String> list = sessionValuesByKey.get(sessionId);
            // A key with no list, or whose list ValueUtils reports as empty, falls through to
            // false.
            if (ValueUtils.isNotEmpty(list)) {
                return list.contains(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清空 Map 数据
     */
    public static void clearSessionValues() {
        try {
            // Drops every key with its list at once; no method removes a single key or value.
            sessionValuesByKey.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 追加到持久化列表 receivedKey，并发送事件 1035
     */
    public static void addStoredSessionA(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            // The TypeToken captures List<String>, so the stored JSON is read back as a list of
            // strings.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Locking on the class makes the read-modify-write of the stored JSON one step against
            // other callers of this method and of addStoredSessionB. Without it, two concurrent
            // adds could each read the old list and the second write would overwrite the first.
            synchronized (ImCacheUtils.class) {
                // 从SP读取历史列表
                List<String> list = GsonUtil.fromJsonTypedList(PreferenceUtil.getInstance().getStringInStore(KEY_IM_CACHE, RedPacketKeys.receivedKey, ""), type);
                // 去重并追加
                if (!list.contains(sessionId)) {
                    list.add(sessionId);
                    // The write and the event happen only for a new ID. Re-adding an existing ID
                    // neither rewrites the store nor posts 1035.
                    PreferenceUtil.getInstance().putStringInStore(KEY_IM_CACHE, RedPacketKeys.receivedKey, GsonUtil.toJson2(list));
                    EventBusUtils.postEvent(new EventMessage<>(1035));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 持久化列表 receivedKey 是否包含 sessionId
     */
    public static boolean isStoredSessionA(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return false;
            }
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Reads the same stored entry as addStoredSessionA without taking the class lock; an
            // exception while reading or parsing yields false.
            List<String> list = GsonUtil.fromJsonTypedList(PreferenceUtil.getInstance().getStringInStore(KEY_IM_CACHE, RedPacketKeys.receivedKey, ""), type);
            return list.contains(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 追加到持久化列表 invalidKey，并发送事件 1035
     */
    public static void addStoredSessionB(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            Type type = new TypeToken<List<String>>() {
            }.getType();
            synchronized (ImCacheUtils.class) {
                // Runs the same read, deduplicate and write cycle as addStoredSessionA, but on the
                // invalidKey entry. It posts the same event code 1035, so listeners get one code
                // for a change to either list.
                List<String> list = GsonUtil.fromJsonTypedList(PreferenceUtil.getInstance().getStringInStore(KEY_IM_CACHE, RedPacketKeys.invalidKey, ""), type);
                if (!list.contains(sessionId)) {
                    list.add(sessionId);
                    PreferenceUtil.getInstance().putStringInStore(KEY_IM_CACHE, RedPacketKeys.invalidKey, GsonUtil.toJson2(list));
                    EventBusUtils.postEvent(new EventMessage<>(1035));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 持久化列表 invalidKey 是否包含 sessionId
     */
    public static boolean isStoredSessionB(String sessionId) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return false;
            }
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = GsonUtil.fromJsonTypedList(PreferenceUtil.getInstance().getStringInStore(KEY_IM_CACHE, RedPacketKeys.invalidKey, ""), type);
            return list.contains(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 写入布尔标记（不判空）
     */
    public static void setImCacheFlag(String flag) {
        try {
            // The key is passed through without an emptiness check. Every flag writer in this
            // class stores true, and none writes false back.
            PreferenceUtil.getInstance().putBooleanInStore(KEY_IM_CACHE, flag, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取布尔标记（不判空）
     */
    public static boolean getCacheFlag(String RedPacketConstant) {
        try {
            // A key that was never written reads as false; unlike hasCacheFlag, the key reaches
            // the store without an emptiness check.
            return PreferenceUtil.getInstance().getBooleanInStore(KEY_IM_CACHE, RedPacketConstant, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存整型值
     */
    public static void putCacheInt(String obj, int extra) {
        try {
            // Overwrites any earlier value for the key, with no increment; a caller that counts
            // must read with getCacheInt and write the new total back.
            PreferenceUtil.getInstance().putIntInStore(KEY_IM_CACHE, obj, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取整型值，默认 0
     */
    public static int getCacheInt(String key) {
        try {
            // A key that was never written reads as 0, the same value returned on an exception, so
            // a stored 0 cannot be told apart from an absent key.
            return PreferenceUtil.getInstance().getIntInStore(KEY_IM_CACHE, key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 添加缓存队列
     */
    public static void addCouponCacheOne(CouponBody body) {
        try {
            // A body without a couponId is ignored, because the ID is the deduplication key.
            if (body == null || TextUtils.isEmpty(body.getCouponId())) {
                return;
            }
            // Scans the list's snapshot, and the first entry with an equal couponId stops the add.
            // The earliest body for an ID is therefore kept: adding {id 7, A} and then {id 7, B}
            // leaves only A.
            for (CouponBody value : couponCacheOne) {
                if (body.getCouponId().equals(value.getCouponId())) {
                    return;
                }
            }
            couponCacheOne.add(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 couponId 查找缓存项
     */
    public static CouponBody findCouponCacheOne(CouponBody body) {
        try {
            if (body == null || TextUtils.isEmpty(body.getCouponId())) {
                return null;
            }
            // Returns the cached instance rather than the argument, that is, the first body stored
            // for that couponId; null means no match or an invalid argument.
            for (CouponBody entity : couponCacheOne) {
                if (body.getCouponId().equals(entity.getCouponId())) {
                    return entity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加缓存队列
     */
    public static void addCouponCacheTwo(CouponBody body) {
        try {
            if (body == null || TextUtils.isEmpty(body.getCouponId())) {
                return;
            }
            // Applies the same couponId rule as the first cache to the second list; the four lists
            // are independent, so one couponId can be in several of them.
            for (CouponBody value : couponCacheTwo) {
                if (body.getCouponId().equals(value.getCouponId())) {
                    return;
                }
            }
            couponCacheTwo.add(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 couponId 查找缓存项
     */
    public static CouponBody findCouponCacheTwo(CouponBody body) {
        try {
            if (body == null || TextUtils.isEmpty(body.getCouponId())) {
                return null;
            }
            for (CouponBody entity : couponCacheTwo) {
                if (body.getCouponId().equals(entity.getCouponId())) {
                    return entity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加缓存队列
     */
    public static void addCouponCacheThree(CouponBody body) {
        try {
            if (body == null || TextUtils.isEmpty(body.getCouponId())) {
                return;
            }
            // Applies the same couponId rule to the third list.
            for (CouponBody value : couponCacheThree) {
                if (body.getCouponId().equals(value.getCouponId())) {
                    return;
                }
            }
            couponCacheThree.add(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 couponId 查找缓存项
     */
    public static CouponBody findCouponCacheThree(CouponBody body) {
        try {
            if (body == null || TextUtils.isEmpty(body.getCouponId())) {
                return null;
            }
            for (CouponBody entity : couponCacheThree) {
                if (body.getCouponId().equals(entity.getCouponId())) {
                    return entity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加缓存队列
     */
    public static void addCouponCacheFour(CouponBody body) {
        try {
            if (body == null || TextUtils.isEmpty(body.getCouponId())) {
                return;
            }
            // Applies the same couponId rule to the fourth list.
            for (CouponBody value : couponCacheFour) {
                if (body.getCouponId().equals(value.getCouponId())) {
                    return;
                }
            }
            couponCacheFour.add(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 couponId 查找缓存项
     */
    public static CouponBody findCouponCacheFour(CouponBody body) {
        try {
            if (body == null || TextUtils.isEmpty(body.getCouponId())) {
                return null;
            }
            for (CouponBody entity : couponCacheFour) {
                if (body.getCouponId().equals(entity.getCouponId())) {
                    return entity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取布尔标记（key 为空时返回 false）
     */
    public static boolean hasCacheFlag(String RedPacketConstant) {
        try {
            // hasCacheFlag and isCacheFlagSet perform the same guarded lookup: a null or empty key
            // returns false without reading the store.
            if (TextUtils.isEmpty(RedPacketConstant)) {
                return false;
            }
            return PreferenceUtil.getInstance().getBooleanInStore(KEY_IM_CACHE, RedPacketConstant, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 读取布尔标记（key 为空时返回 false）
     */
    public static boolean isCacheFlagSet(String mIds) {
        try {
            if (TextUtils.isEmpty(mIds)) {
                return false;
            }
            return PreferenceUtil.getInstance().getBooleanInStore(KEY_IM_CACHE, mIds, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 写入布尔标记（key 为空时忽略）
     */
    public static void setImCacheFlagIfNotEmpty(String mIds) {
        try {
            // setImCacheFlagIfNotEmpty and setImCacheFlagChecked write the same true value; they
            // differ from setImCacheFlag only in rejecting null or empty keys.
            if (TextUtils.isEmpty(mIds)) {
                return;
            }
            PreferenceUtil.getInstance().putBooleanInStore(KEY_IM_CACHE, mIds, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入布尔标记（key 为空时忽略）
     */
    public static void setImCacheFlagChecked(String mIds) {
        try {
            if (TextUtils.isEmpty(mIds)) {
                return;
            }
            PreferenceUtil.getInstance().putBooleanInStore(KEY_IM_CACHE, mIds, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空所有内存缓存
     */
    public static void clearAllCaches() {
        try {
            // Each of the three calls catches its own exceptions, so a failure in one does not
            // stop the others. Flags, ints and the two lists persisted under table_im_cache are
            // left as they are.
            clearSessionValues();
            clearCouponCaches();
            clearSessionSets();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理缓存队列
     */
    public static void clearCouponCaches() {
        try {
            // All four lists are cleared at once, since no method removes a single coupon.
            couponCacheOne.clear();
            couponCacheTwo.clear();
            couponCacheThree.clear();
            couponCacheFour.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空忽略、隐藏、静默、置顶、聚合、免扰等各类会话集合缓存
     */
    public static void clearSessionSets() {
        try {
            ignoredIds.clear();
            hiddenSessionIds.clear();
            silentSessionIds.clear();
            pinnedIds.clear();
            sessionGroupIds.clear();
            mutedIds.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
