// Stand-in for Luban 1.1.x CompressionPredicate (top.zibin.luban).
package top.zibin.luban;

/** Says whether the file at path should be compressed at all. */
public interface CompressionPredicate {
    boolean apply(String path);
}
