// Stand-in for Luban 1.1.x OnCompressListener (top.zibin.luban).
package top.zibin.luban;

import java.io.File;

/** Told when a compression starts, ends with a file, or fails. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
