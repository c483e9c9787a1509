package com.torbenia.wwdz.ui.order.model.parma;

import java.io.Serializable;

/**
 * Request body of the "has it been resold" check: the source (order) id and its type.
 */
public class HasResellParamModel implements Serializable {
    private String sourceId;
    private String sourceType;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
