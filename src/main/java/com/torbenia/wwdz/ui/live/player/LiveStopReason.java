/*
 * Reason passed to stopPlay; the request's stop paths pass MANUAL.
 */
package com.torbenia.wwdz.ui.live.player;

public enum LiveStopReason {
    START_NEW, MANUAL
}
