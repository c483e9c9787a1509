/*
 * Static lookup of scenes by string key in one shared map.
 */
package com.torbenia.wwdz.global.scene;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SceneRegistry {
    private static Map<String, Scene> scenes = new HashMap<>();

    public static boolean hasScene(String scene) {
        return scenes.containsKey(scene);
    }

    public static Scene getScene(String scene) {
        if (TextUtils.isEmpty(scene)) {
            return null;
        }
        // The key is the text after the last '#'. "a#b#c" looks up "c", a string without '#' is
        // used whole, and "x#" splits to one part and looks up "x".
        String[] s = scene.split("#");
        String key = s.length == 1 ? s[0] : "";
        if (s.length >= 2) {
            key = s[s.length - 1];
        }
        return scenes.get(key);
    }
}
