// Stand-in for the address selector's OnAddressSelectedListener (com.smarttop.library.widget).
package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

/** Told the picked province, city, county and street (a level may be null). */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
