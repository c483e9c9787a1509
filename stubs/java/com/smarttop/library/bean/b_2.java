// Stand-in for the address selector's County bean under the shrunk name com.smarttop.library.bean.b_2.
package com.smarttop.library.bean;

/** Same as County. */
public class b_2 extends County {
}
