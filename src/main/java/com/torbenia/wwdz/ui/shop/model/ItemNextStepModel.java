/*
 * Wraps the appraisalCheckForItem object of a JSON response, bound through SerializedName; the
 * field stays null when that key is absent.
 */
package com.torbenia.wwdz.ui.shop.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;

public final class ItemNextStepModel {

    @SerializedName("appraisalCheckForItem")
    private AppraisalCheckModel appraisalCheckForItem;

    public AppraisalCheckModel getAppraisalCheckForItem() {
        return appraisalCheckForItem;
    }
}
