/*
 * A tag's text and colors, read by Gson from the keys named in @SerializedName. Each color exists
 * twice: a *String getter returns the raw text, and an int getter parses it with Color.parseColor
 * into an ARGB value. When the text is null, empty or unparseable, the int getter returns a fixed
 * fallback color instead of throwing.
 */
package com.torbenia.wwdz.ui.home.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ShowTagModel implements Serializable {
    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("borderColor")
    private String borderColor;
    @SerializedName("text")
    private String text;
    @SerializedName("textColor")
    private String textColor;

    public String getBackgroundColorString() {
        return this.bgColor;
    }

    /**
     * "#FF0000" parses to 0xFFFF0000. Null or "" skips parsing, and text Color.parseColor rejects,
     * such as "abc", is caught, so both cases return the white fallback.
     */
    @ColorInt
    public int getBgColor() {
        // Catching Throwable means any parse failure falls through to the default and never
        // reaches the caller.
        try {
            if (!TextUtils.isEmpty(this.bgColor)) {
                return Color.parseColor(this.bgColor);
            }
        } catch (Throwable th) {
        }
        return Color.parseColor("#FFFFFF");
    }

    @ColorInt
    public int getBorderColor() {
        try {
            if (!TextUtils.isEmpty(this.borderColor)) {
                return Color.parseColor(this.borderColor);
            }
        } catch (Throwable th) {
        }
        // Border and text use the same fallback literal, so a tag with no colors gets matching
        // border and text.
        return Color.parseColor("#994500");
    }

    /**
     * Returns the raw stored text, which may be null or not a valid color; use getBorderColor for
     * a value that is safe to draw.
     */
    public String getBorderColorString() {
        return this.borderColor;
    }

    public String getText() {
        return this.text;
    }

    @ColorInt
    public int getTextColor() {
        try {
            if (!TextUtils.isEmpty(this.textColor)) {
                return Color.parseColor(this.textColor);
            }
        } catch (Throwable th) {
        }
        return Color.parseColor("#994500");
    }

    public String getTextColorString() {
        return this.textColor;
    }
}
