/*
 * Holds the settings that LiveTagView.setData reads to draw a live-room tag: which status block to
 * show, the count or text beside it, padding, text size and background variants. Gson fills each
 * field from the JSON key of the same name, and defaults apply only to keys the JSON leaves out.
 */
package com.torbenia.wwdz.view.base.living;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class LiveTagBean implements Serializable {

    /**
     * Selects the white-stroked variant of the status block background whenever a count or oval
     * background is chosen.
     */
    @SerializedName("drawWhiteStroke")
    private boolean drawWhiteStroke;

    /**
     * Shown beside the preview or stopped block (liveStatus 2 or 0), with the same -1 and 10000
     * rules as watchNumber.
     */
    @SerializedName("fansNumber")
    private int fansNumber;

    /**
     * Read only for a live tag whose watchNumber is -1, where true picks the red circle background
     * over either oval one.
     */
    @SerializedName("liveBgCircleBig")
    private boolean liveBgCircleBig;

    /**
     * LiveTagView shows the live block for 1, the preview block for 2 and the stopped block for 0;
     * any other value leaves the three blocks' visibility unchanged.
     */
    @SerializedName("liveStatus")
    private int liveStatus;

    /**
     * A non-empty value replaces the count and its label for every status.
     */
    @SerializedName("rightText")
    private String rightText;

    /**
     * 1000, 1001 and 1002 set horizontal padding, and 1002 also forces its own backgrounds and
     * hides the count block; any other value gives zero horizontal padding.
     */
    @SerializedName("tagStyle")
    private int tagStyle;

    /**
     * Shown beside the live block; -1 hides the count block, and 10000 or more is shown in units
     * of ten thousand.
     */
    @SerializedName("watchNumber")
    private int watchNumber;

    //文字字号大小
    @SerializedName("textSize")
    private int textSize = 0;

    /**
     * -1 makes LiveTagView use ScreenUtils2.dp2px(1) for top and bottom padding. Likewise, a
     * textSize of 0 makes it fall back to 10.
     */
    @SerializedName("paddingVertical")
    private int paddingVertical = -1;

    public int getFansNumber() {
        return fansNumber;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getPaddingVertical() {
        return paddingVertical;
    }

    public String getRightText() {
        return rightText;
    }

    public int getTagStyle() {
        return tagStyle;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public boolean isDrawWhiteStroke() {
        return drawWhiteStroke;
    }

    public boolean isLiveBgCircleBig() {
        return liveBgCircleBig;
    }

    public void setDrawWhiteStroke(boolean drawWhiteStroke) {
        this.drawWhiteStroke = drawWhiteStroke;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setLiveBgCircleBig(boolean liveBgCircleBig) {
        this.liveBgCircleBig = liveBgCircleBig;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setPaddingVertical(int paddingVertical) {
        this.paddingVertical = paddingVertical;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setTagStyle(int tagStyle) {
        this.tagStyle = tagStyle;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }
}
