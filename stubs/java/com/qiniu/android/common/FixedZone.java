// Stand-in for the Qiniu upload SDK: the upload region. The stand-in stores files on this machine,
// so a region only names where the real service would be.
package com.qiniu.android.common;

public class FixedZone {
    public static final FixedZone zone0 = new FixedZone("z0");

    private final String name;

    private FixedZone(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
