package com.torbenia.wwdz.pb.lib.model;

import java.io.Serializable;

/**
 * The "common" part of a PBInfo record. Nothing in the app reads or fills its fields, so it
 * declares none; it only has to travel with the record.
 */
public class PBCommonInfo implements Serializable {
}
