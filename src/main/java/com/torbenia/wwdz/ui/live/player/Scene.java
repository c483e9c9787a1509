/*
 * Playback contexts, each with a level from 1 to 5 in declaration order.
 */
package com.torbenia.wwdz.ui.live.player;

public enum Scene {
    LIST(1),
    BIT(2),
    HOME_LIVE(3),
    FLOAT(4),
    DETAIL(5);

    Scene(int level) {
        this.level = level;
    }

    final int level;
}
