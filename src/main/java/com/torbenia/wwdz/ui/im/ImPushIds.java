/*
 * Holds a list of id strings built with Arrays.asList, which gives a fixed-size list, so add or
 * remove calls throw.
 */
package com.torbenia.wwdz.ui.im;

import java.util.Arrays;
import java.util.List;

public class ImPushIds {
    public static final List<String> ids = Arrays.asList("2","15772106","18949742"
            ,"19820679","20904033","16780472","26458058","30873784","30873986",
            "30874007","23631198","23631201","26458058");
}
