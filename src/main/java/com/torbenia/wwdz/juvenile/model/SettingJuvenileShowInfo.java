/*
 * Serializable pair of a menu name and a link; JuvenileService returns a list of these for the
 * personal-center teen-mode entry. Unset fields read as null.
 */
package com.torbenia.wwdz.juvenile.model;

import java.io.Serializable;

public class SettingJuvenileShowInfo implements Serializable {

    private String menuLink;
    private String menuName;

    public String getMenuLink() {
        return menuLink;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuLink(String menuLink) {
        this.menuLink = menuLink;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
