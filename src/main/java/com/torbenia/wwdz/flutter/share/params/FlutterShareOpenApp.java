/*
 * Gson-mapped holder for a single "type" string, null when the JSON omits it.
 */
package com.torbenia.wwdz.flutter.share.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlutterShareOpenApp implements Serializable {

    @SerializedName("type")
    public String type;
}
