/*
 * Holds pending notices in one static list shared across the process. Callers enqueue single
 * notices or batches. poll sorts the list by Notice's natural order before removing the head, so
 * the smallest notice comes out first, whatever the order of arrival.
 */
package com.torbenia.wwdz.ui.live.utils;

import com.torbenia.wwdz.ui.live.model.Notice;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NoticeQueue {

    static List<Notice> notices = new LinkedList<>();

    /**
     * 新增消息入队
     *
     * @param notice 需要处理的消息
     */
    public static void enqueue(Notice notice) {
        if (notices != null)
            notices.add(notice);
    }

    /**
     * 消息批量入队
     *
     * @param ns 需要处理的消息列表
     */
    public static void enqueueAll(List<Notice> ns) {
        if (notices != null)
            notices.addAll(ns);
    }

    /**
     * 清空消息列表
     */
    public static void clearNotices() {
        if (!ValueUtils.isEmptyCollection(notices)) {
            notices.clear();
        }
    }

    public static void resetNotices() {
        if (notices != null)
            notices.clear();
    }

    /**
     * 判断消息是否为空
     *
     * @return 消息列表是否为空
     */
    public static boolean isEmpty() {
        return ValueUtils.isEmptyCollection(notices);
    }

    /**
     * 消息出队
     */
    public static Notice poll() {
        if (!ValueUtils.isEmptyCollection(notices)) {
            // Sorting runs on every poll because enqueue appends without keeping any order.
            Collections.sort(notices);
            return notices.remove(0);
        }
        // null means the queue is empty.
        return null;
    }

}
