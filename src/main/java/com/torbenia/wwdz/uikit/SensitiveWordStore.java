package com.torbenia.wwdz.uikit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The words a chat line must not contain, checked before a live room message is sent.
 * Empty until setWords is called with the list the app receives.
 */
public class SensitiveWordStore {

    private static volatile List<String> words = Collections.emptyList();

    public static List<String> getWords() {
        return words;
    }

    public static void setWords(List<String> list) {
        words = list == null ? Collections.<String>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }
}
