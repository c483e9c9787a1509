package com.torbenia.wwdz.uikit.component.menu;

/**
 * One action of a conversation menu: its name and what choosing it does.
 */
public class MenuItem {

    private String actionName;
    private MenuItemAction actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public MenuItemAction getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(MenuItemAction actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
