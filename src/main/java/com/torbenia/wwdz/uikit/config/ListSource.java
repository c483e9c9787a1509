/*
 * Stateless list source type that SdkConfigHolder exposes through getListSource.
 */
package com.torbenia.wwdz.uikit.config;

import java.util.List;

public class ListSource {

    public ListSource(){}

    public List<Object> getItems() {
        // 始终抛出 NullPointerException
        throw null;
    }
}
