// Stand-in for hjq ToastUtils under the shrunk name com.hjq.toast.e that some project files import.
package com.hjq.toast;

/** Same as ToastUtils.show. */
public class e {
    public static void a(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void a(int id) {
        ToastUtils.show(id);
    }

    public static void a(Object object) {
        ToastUtils.show(object);
    }
}
