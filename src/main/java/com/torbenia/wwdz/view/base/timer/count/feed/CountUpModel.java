/*
 * Supplies a start instant in epoch milliseconds and derives elapsed time from it. The identity
 * for timer tags is the model's hashCode as decimal text, e.g. hashCode 42 matches only the tag
 * "42".
 */
package com.torbenia.wwdz.view.base.timer.count.feed;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 充当时间参数分离出来
 */
@Keep
public abstract class CountUpModel implements Serializable {
    public abstract long getStartTimeMills();



    /**
     * @return 过去了多少时间
     */
    public long getTimeDiff() {
        return System.currentTimeMillis() - getStartTimeMills();
    }

    /**
     * 是否是相同的实体，通过比较当前值和传过来的 tag 是否一致
     */
    public boolean isSameCountModel(String tag) {
        return TextUtils.equals(tag, hashCode() + "");
    }
}
