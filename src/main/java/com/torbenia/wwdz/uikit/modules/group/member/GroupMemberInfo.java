package com.torbenia.wwdz.uikit.modules.group.member;

import java.io.Serializable;

/**
 * One group member as the chat keeps it: account and name card.
 */
public class GroupMemberInfo implements Serializable {

    private String account;
    private String nameCard;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }
}
