package top.zibin.luban;

/** Stand-in for Luban's (top.zibin:Luban) filter: false leaves a path uncompressed. */
public interface CompressionPredicate {

    boolean apply(String path);
}
