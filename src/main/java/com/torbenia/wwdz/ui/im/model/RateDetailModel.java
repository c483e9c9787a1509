package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * State of a service rating card: status 0 expired, 1 to rate, 2 and 3 rated (with the score
 * given, in stars).
 */
public class RateDetailModel implements Serializable {

    private int status;
    private int score;

    public int getStatus() {
        return status;
    }

    public int getScore() {
        return score;
    }
}
