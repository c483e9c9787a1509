package com.torbenia.wwdz.hybridflutter;

public final class R$id {
    public static final int flutter_window_view = 2131297457;

    private R$id() {
    }
}
