// Stand-in for Luban's OnCompressListener under the shrunk name top.zibin.luban.e.
package top.zibin.luban;

import java.io.File;

/** a() = start, a(File) = success, a(Throwable) = error. */
public interface e {
    void a();

    void a(File file);

    void a(Throwable e);
}
