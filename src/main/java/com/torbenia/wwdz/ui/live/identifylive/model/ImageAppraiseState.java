/*
 * Maps each identification status code to its display text. Lookups must compare getState, because
 * declaration order differs from the codes.
 */
package com.torbenia.wwdz.ui.live.identifylive.model;

/**
 * @功能描述 鉴种状态枚举
 */
public enum ImageAppraiseState {
    //    - 1 鉴定为真
    //    -  2 鉴定为假
    //    - 3 鉴定存疑
    //    - 4 类目错放
    //    - 7 鉴定关闭
    //    - 5 待完成
    //    - 8 超时未鉴定
    //    - 6 鉴定中
    REAL(1, "鉴别为真"),
    FAKE(2, "鉴别为假"),
    IMPEACH(3, "鉴别存疑"),
    ERROR_CATEGORY(4, "类目错放"),
    APPRAISAL_CLOSE(7, "鉴别关闭"),
    WAIT_CONFIRM(5, "待完成"),
    APPRAISAL_UNFINISHED(8, "超时未鉴别"),
    APPRAISAL_ING(6, "鉴别中");

    /**
     * For example, APPRAISAL_CLOSE has ordinal 4 but state 7, and WAIT_CONFIRM has ordinal 5 and
     * state 5, so ordinal and state cannot be used interchangeably.
     */
    int state;
    String text;

    ImageAppraiseState(int state, String text) {
        this.state = state;
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }
}
