/*
 * Serializable holder for one boolean praise result, which reads false until set.
 */
package com.torbenia.wwdz.ui.onePrice.model;

import java.io.Serializable;

public class PraiseCommentBean implements Serializable {
    private boolean praiseResult;

    public boolean isPraiseResult() {
        return praiseResult;
    }

    public void setPraiseResult(boolean praiseResult) {
        this.praiseResult = praiseResult;
    }
}
