// Stand-in for the JD-style address selector's City bean (com.smarttop.library, shrunk member names).
package com.smarttop.library.bean;

/** City: a = id, b = name; a(id) and b(name) set them. */
public class City {
    public int a;
    public String b;

    public void a(int id) {
        this.a = id;
    }

    public void b(String name) {
        this.b = name;
    }
}
