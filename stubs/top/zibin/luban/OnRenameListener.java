package top.zibin.luban;

/** Stand-in for Luban's (top.zibin:Luban) rename hook: the name of the compressed file. */
public interface OnRenameListener {

    String rename(String filePath);
}
