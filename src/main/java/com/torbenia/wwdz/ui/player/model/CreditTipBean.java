/*
 * Holds one credit tip line for display: a number, a title, a bottom flag, a text size and a color
 * string that getTextColor turns into a color int.
 */
package com.torbenia.wwdz.ui.player.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

public class CreditTipBean {
    private int number;
    private String title;
    private boolean isNeedBot;
    private int textSize;
    private String textColor;

    public CreditTipBean(int number, String title, boolean isNeedBot, int textSize, String textColor) {
        this.number = number;
        this.title = title;
        this.isNeedBot = isNeedBot;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    /**
     * Leaves textColor null, so getTextColor then returns the fixed default color.
     */
    public CreditTipBean() {
    }

    public int getNumber() {
        return number;
    }


    public int getTextSize() {
        return textSize;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedBot() {
        return isNeedBot;
    }

    /**
     * Starts from the fixed default and replaces it only when textColor is non-empty and
     * Color.parseColor accepts it. For example, "#FF0000" yields red, while "zz" throws, the error
     * is caught and the default is kept. Catching Throwable means no parse error ever reaches the
     * caller.
     */
    @ColorInt
    public int getTextColor() {
        int colorInt = Color.parseColor("#646A7D");
        try {
            if (!TextUtils.isEmpty(textColor)) {
                colorInt = Color.parseColor(textColor);
            }
        } catch (Throwable ignored) {
        }
        return colorInt;
    }


}
