/*
 * Gson-mapped holder for a single scene name read from the JSON field "scene".
 */
package com.torbenia.wwdz.global.scene;

import com.google.gson.annotations.SerializedName;

public class Scene {

    @SerializedName("scene")
    private String scene;

    public String getScene() {
        return scene;
    }
}
