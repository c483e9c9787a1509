// Stand-in for the address selector's AddressSelector under the shrunk name widget.a_2: only its position listener is used.
package com.smarttop.library.widget;

/** Holder of the position listener n. */
public class a_2 {
    /** Told the list positions of the picked province, city, county and street. */
    public interface n {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }
}
