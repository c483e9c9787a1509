package com.torbenia.wwdz.core.accessibility;

/**
 * Knows the app's accessibility service while it runs (the user has switched it on in the
 * system settings): getAcService answers it, or null when it is off.
 */
public class ACHelper {

    private static final ACHelper INSTANCE = new ACHelper();

    private ACService acService;

    public static ACHelper get() {
        return INSTANCE;
    }

    public ACService getAcService() {
        return acService;
    }

    void setAcService(ACService acService) {
        this.acService = acService;
    }
}
