// Stand-in for the address selector's City bean under the shrunk name com.smarttop.library.bean.a_2.
package com.smarttop.library.bean;

/** Same as City. */
public class a_2 extends City {
}
