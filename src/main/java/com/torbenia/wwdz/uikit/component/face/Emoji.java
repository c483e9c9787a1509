package com.torbenia.wwdz.uikit.component.face;

/**
 * One emoji: the text that stands for it in a message ("[name]") and the asset it is drawn from.
 */
public class Emoji {

    private final String filter;
    private final String assetPath;

    public Emoji(String filter, String assetPath) {
        this.filter = filter;
        this.assetPath = assetPath;
    }

    /** The message text of this emoji, e.g. "[微笑]". */
    public String getFilter() {
        return filter;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
