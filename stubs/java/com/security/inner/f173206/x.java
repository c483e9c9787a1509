// Stand-in for the DingXiang security runtime's native entry point: there is no security runtime here and it decodes nothing.
package com.security.inner.f173206;

/** Entry point of the security runtime (class name as the project imports it). */
public class x {
    /** Always refuses: there is no runtime to hand the data to. */
    public static Object l(int op, Object data, int i) {
        throw new UnsupportedOperationException("no security runtime: nothing can be decoded");
    }
}
