/*
 * Describes a photo frame by a name plus three integers, with Gson keys for JSON and Serializable
 * for Java serialization. frameLand is final and set only by the constructor, while the other
 * three fields have setters.
 */
package com.torbenia.wwdz.ui.goods.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoFrameModel implements Serializable {
    @SerializedName("frame")
    private int frame;
    @SerializedName("frameCorner")
    private int frameCorner;
    @SerializedName("frameName")
    private String frameName;
    @SerializedName("frameLand")
    private final int frameLand;

    /**
     * Arguments come in the order name, corner, frame, land, which differs from the field order;
     * swapping the two middle ints still compiles but stores each value in the other's field.
     */
    public PhotoFrameModel(String frameName, int frameCorner, int frame, int land) {
        this.frameName = frameName;
        this.frameCorner = frameCorner;
        this.frame = frame;
        this.frameLand = land;
    }

    public int getFrame() {
        return frame;
    }

    public int getFrameCorner() {
        return frameCorner;
    }

    public int getFrameLand() {
        return frameLand;
    }

    public String getFrameName() {
        return frameName;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void setFrameCorner(int frameCorner) {
        this.frameCorner = frameCorner;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }
}
