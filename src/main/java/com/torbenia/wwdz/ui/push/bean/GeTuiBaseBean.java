/*
 * An empty Serializable root for the push payload beans, so that they can travel inside a Bundle.
 */
package com.torbenia.wwdz.ui.push.bean;

import java.io.Serializable;

public class GeTuiBaseBean implements Serializable {

    public GeTuiBaseBean() {

    }

}
