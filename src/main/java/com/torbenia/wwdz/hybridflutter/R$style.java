package com.torbenia.wwdz.hybridflutter;

public final class R$style {
    public static final int NormalDialogFullScreenNoFrame = 2131886355;

    private R$style() {
    }
}
