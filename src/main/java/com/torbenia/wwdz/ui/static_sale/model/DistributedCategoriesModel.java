/*
 * Serializable holder for one category's trace info, id, id type and name, with plain accessors.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import java.io.Serializable;

public class DistributedCategoriesModel implements Serializable {
    /**
     * agentTraceInfo_
     */
    private String agentTraceInfo_;
    /**
     * cid
     */
    private String cid;
    /**
     * cidType
     */
    private int cidType;

    /**
     * name
     */
    private String name;


    /**
     * Unlike the sibling models, these getters do not replace null with an empty string, so unset
     * fields come back null.
     */
    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    /**
     * cid is a String here, while ListDistributedCategoriesModel stores it as an int.
     */
    public String getCid() {
        return cid;
    }

    public int getCidType() {
        return cidType;
    }

    public String getName() {
        return name;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCidType(int cidType) {
        this.cidType = cidType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
