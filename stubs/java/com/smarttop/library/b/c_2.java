// Stand-in for the address selector's list helper (com.smarttop.library, shrunk name b.c_2).
package com.smarttop.library.b;

import java.util.List;

/** a(list): true when the list has at least one element. */
public class c_2 {
    public static boolean a(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
