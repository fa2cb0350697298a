package app.toast;

/**
 * 尺寸工具在 app.toast 下的名字，方法全部来自 app.util.DensityUtils
 */
public class DensityUtils extends app.util.DensityUtils {
}
