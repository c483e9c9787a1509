package com.torbenia.wwdz.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One tracked element (a banner page, an icon ...) reported by the pb tracking layer on show and
 * on click. type is the element kind the views set (3 icon, 5 count-down, 6 banner ...),
 * sequence its position, element the reporting view's class name.
 */
public class ViewTrackBean implements Serializable {
    private int type;
    private int sequence;
    private String id;
    private String element;
    private String content;
    private String image;
    private String jumpurl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    /**
     * The fields as report parameters; unset strings are left out.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("sequence", sequence);
        putIfSet(map, "id", id);
        putIfSet(map, "element", element);
        putIfSet(map, "content", content);
        putIfSet(map, "image", image);
        putIfSet(map, "jumpurl", jumpurl);
        return map;
    }

    private static void putIfSet(Map<String, Object> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
