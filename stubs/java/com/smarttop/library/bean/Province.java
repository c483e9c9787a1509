// Stand-in for the JD-style address selector's Province bean (com.smarttop.library, shrunk member names).
package com.smarttop.library.bean;

/** Province: b = id, c = name; a(id) and b(name) set them. */
public class Province {
    public int b;
    public String c;

    public void a(int id) {
        this.b = id;
    }

    public void b(String name) {
        this.c = name;
    }
}
