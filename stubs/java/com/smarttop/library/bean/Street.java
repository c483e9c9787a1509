// Stand-in for the JD-style address selector's Street bean (com.smarttop.library, shrunk member names).
package com.smarttop.library.bean;

/** Street: a = id, b = name; a(id) and b(name) set them. */
public class Street {
    public int a;
    public String b;

    public void a(int id) {
        this.a = id;
    }

    public void b(String name) {
        this.b = name;
    }
}
