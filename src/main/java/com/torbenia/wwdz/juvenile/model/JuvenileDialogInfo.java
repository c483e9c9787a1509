/*
 * Serializable holder for the teen-mode pop-up data that JuvenileService's getJuvenileDialogInfo
 * returns: a route string, the pop-up text and a boolean flag. Unset strings stay null and the
 * flag stays false; the getters return them unchanged.
 */
package com.torbenia.wwdz.juvenile.model;

import java.io.Serializable;

public class JuvenileDialogInfo implements Serializable {

    private String clientFlutterRoute;
    private String popUpContent;
    private boolean isPopUpTeenMode;

    public String getClientFlutterRoute() {
        return clientFlutterRoute;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public boolean isPopUpTeenMode() {
        return isPopUpTeenMode;
    }

    public void setClientFlutterRoute(String clientFlutterRoute) {
        this.clientFlutterRoute = clientFlutterRoute;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }

    public void setPopUpTeenMode(boolean popUpTeenMode) {
        isPopUpTeenMode = popUpTeenMode;
    }
}
