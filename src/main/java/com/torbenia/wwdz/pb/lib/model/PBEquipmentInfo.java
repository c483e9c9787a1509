/*
 * Serializable holder for two private strings, network and os.
 */
package com.torbenia.wwdz.pb.lib.model;

import java.io.Serializable;

public class PBEquipmentInfo implements Serializable {
    private String network;
    private String os;
}
