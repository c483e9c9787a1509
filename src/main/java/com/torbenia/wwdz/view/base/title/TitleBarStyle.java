/*
 * Maps an integer style attribute to a style: 2 yields GRAY and every other value yields WHITE.
 */
package com.torbenia.wwdz.view.base.title;

public enum TitleBarStyle {

    WHITE, GRAY;

    public static TitleBarStyle get(int value){
        switch (value){
            case 2:
                return GRAY;
            default:
                return WHITE;
        }
    }
}
