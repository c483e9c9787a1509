/*
 * Carries the vote id and pay id set by the constructor. Either one can be replaced later through
 * its setter, and neither is checked for null.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

public class CreateVoteBean {
    private String voteId;

    private String payId;

    public CreateVoteBean(String voteId, String payId) {
        this.voteId = voteId;
        this.payId = payId;
    }

    public String getPayId() {
        return payId;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }
}
