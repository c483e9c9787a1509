/*
 * Response body of LiveBlindBoxService.mysteryBoxSeqList: the ordered BlindBoxSeqModel entries and
 * an integer status.
 */
package com.torbenia.wwdz.ui.live.blindshoot.model;

import java.util.List;

/**
 * description:福袋顺序结构
 */
public class BlindBoxSeqParentModel {

    private List<BlindBoxSeqModel> seqList;
    private int status;

    public List<BlindBoxSeqModel> getSeqList() {
        return seqList;
    }

    public int getStatus() {
        return status;
    }

}
