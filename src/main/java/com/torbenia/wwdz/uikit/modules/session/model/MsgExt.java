package com.torbenia.wwdz.uikit.modules.session.model;

import java.io.Serializable;

/**
 * The short-keyed extension JSON an IM message carries (offline push ext / message ext):
 * s session id, v session id to look up first, t session type, p pinned, f forbidden, m muted,
 * h hidden (1 skips the refresh), n high display push, j jump url. Flags are 1 for true.
 */
public class MsgExt implements Serializable {

    private String s;
    private String v;
    private int t;
    private int p;
    private int f;
    private int m;
    private int h;
    private int n;
    private String j;

    public String getS() {
        return s;
    }

    public String getV() {
        return v;
    }

    public int getT() {
        return t;
    }

    public int getP() {
        return p;
    }

    public int getF() {
        return f;
    }

    public int getM() {
        return m;
    }

    public int getH() {
        return h;
    }

    public int getN() {
        return n;
    }

    public String getJ() {
        return j;
    }
}
