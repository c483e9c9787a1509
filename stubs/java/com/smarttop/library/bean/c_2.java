// Stand-in for the address selector's Street bean under the shrunk name com.smarttop.library.bean.c_2.
package com.smarttop.library.bean;

/** Same as Street. */
public class c_2 extends Street {
}
