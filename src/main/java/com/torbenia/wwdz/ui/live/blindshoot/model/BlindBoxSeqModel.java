/*
 * One entry of the display order list in BlindBoxSeqParentModel, with a raw seq value, its display
 * text and a click flag.
 */
package com.torbenia.wwdz.ui.live.blindshoot.model;

import android.text.TextUtils;

/**
 * description:盲盒展示顺序中的一项
 */
public class BlindBoxSeqModel {
    private boolean clickStatus;
    private String seq;
    private String seqStr;

    public String getSeq() {
        return seq;
    }

    public String getSeqStr() {
        return TextUtils.isEmpty(seqStr)?"":seqStr;
    }

    public boolean isClickStatus() {
        return clickStatus;
    }
}
