package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * A chat message shown on a live card.
 */
public class LiveChatsBean implements Serializable {
}
