// Stand-in for the address selector's OnAddressSelectedListener under the shrunk name widget.c_2.
package com.smarttop.library.widget;

import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.a_2;
import com.smarttop.library.bean.b_2;

/** Told the picked province, city, county and street (shrunk bean types). */
public interface c_2 {
    void onAddressSelected(Province province, a_2 city, b_2 county, com.smarttop.library.bean.c_2 street);
}
