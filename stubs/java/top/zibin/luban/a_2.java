// Stand-in for Luban's CompressionPredicate under the shrunk name top.zibin.luban.a_2.
package top.zibin.luban;

/** a(path) says whether the file should be compressed. */
public interface a_2 {
    boolean a(String path);
}
