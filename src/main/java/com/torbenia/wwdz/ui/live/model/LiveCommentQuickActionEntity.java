/*
 * Pairs an action type with a business type and treats two entities with equal pairs as equal, so
 * they can serve as keys in hash maps and sets.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveCommentQuickActionEntity {

    int type;
    int bizType;

    public LiveCommentQuickActionEntity(int type, int bizType) {
        this.type = type;
        this.bizType = bizType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a base
        // instance, even with the same pair.
        if (o == null || getClass() != o.getClass())
            return false;
        LiveCommentQuickActionEntity that = (LiveCommentQuickActionEntity) o;
        if (type != that.type)
            return false;
        return bizType == that.bizType;
    }

    public int getBizType() {
        return bizType;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the usual multiplier of 31, in step with equals: type 2 with
        // bizType 3 hashes to 31*2+3 = 65.
        int result = type;
        result = 31 * result + bizType;
        return result;
    }
}
