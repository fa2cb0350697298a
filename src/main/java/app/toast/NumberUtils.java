/*
 * Converts amounts in fen to yuan text and does decimal arithmetic by routing doubles through
 * BigDecimal, then back to double or text. The fen helpers divide by 100 at two decimals with
 * half-up rounding through divideScale, and differ only in how they render the result and what
 * they return for zero. Formatting uses DecimalFormat with floor rounding, a shared "#0.00"
 * pattern, or BigDecimal plain text without trailing zeros.
 */
package app.toast;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {


    /**
     * Scale used by divideTenDigits.
     */
    private static final int DEFAULT_SCALE = 10;
    /**
     * At least one integer digit and exactly two decimals, with DecimalFormat's default half-even
     * rounding, e.g. 0.5 gives "0.50".
     */
    private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("#0.00");


    private NumberUtils()
    {
        /**
         * Private constructor to prevent from newInstance.
         */
    }


    /**
     * Zero gives an empty string; otherwise 1250 fen becomes 12.5 and then "12.5", with trailing
     * zeros stripped.
     */
    public static String fenToYuanString(double fen)
    {
        if(fen==0)
        {
            return "";
        }

        return NumberUtils.toPlainString(divideScale(fen,100,2));
    }

    /**
     * String.valueOf keeps the double's own text, so 1250 gives "12.5" and 2000000000 gives
     * "2.0E7", the exponent form Double.toString uses from 10^7 upward; fenToYuanPlain behaves the
     * same.
     */
    public static String fenToYuanRaw(double fen)
    {
        if(fen==0)
        {
            return "";
        }

        return String.valueOf( divideScale(fen,100,2));
    }

    /**
     * Like fenToYuanString but padded to two decimals, so 1250 gives "12.50".
     */
    public static String fenToYuanFormatted(double fen)
    {
        if(fen==0)
        {
            return "";
        }
        return formatWithTwoDecimals(divideScale(fen,100,2));
    }

    /**
     * Unlike the double variants, a zero value gives "0.00"; null or empty text gives an empty
     * string and non-numeric text throws NumberFormatException.
     */
    public static String parseFenToYuanFormatted(String value){
        if(TextUtils.isEmpty(value))
        {
            return "";
        }
        Double age = Double.parseDouble(value);
        if(age==0){
            return "0.00";
        }
        return formatWithTwoDecimals(divideScale(age,100,2));

    }

   /**
    * Zero and negative amounts both give "0".
    */
   public static String fenToYuanNonNegative(double fen)
    {
        if(fen<=0)
        {
            return "0";
        }

        return NumberUtils.toPlainString(divideScale(fen,100,2));
    }

    public static String fenToYuanPlain(double fen)
    {
        if(fen==0)
        {
            return "";
        }

        return String.valueOf( divideScale(fen,100,2));
    }

    /**
     * format 价钱参数到两位小数（不四舍五入）
     */
    public static String formatWithTwoDecimals(double value)
    {
        // FLOOR rounds toward negative infinity, so 12.349 gives "12.34" and -1.001 gives "-1.01";
        // the decimal separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);//这里设置最多显示的小数位
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setGroupingSize(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value);
    }


    /**
     * 将参数转化后除100结果为整百的数字
     * 结果例子: 3704--> 3700, 3799-->3700
     */
    public static int roundDownToHundred(int tabCityId) {
        // ROUND_DOWN truncates toward zero, so negative input moves up: -3799 gives -3700.
        BigDecimal divident1=new BigDecimal(tabCityId);
        BigDecimal divisor1=new BigDecimal(100);
        BigDecimal quotient= divident1.divide(divisor1,0, BigDecimal.ROUND_DOWN);
        return quotient.multiply(divisor1).intValue();
    }

    /**
     * 两个Double数相除，保留10位小数
     */
    public static double divideTenDigits(double v1, double v2) {
        // Unlike divideScale there is no zero guard here, so a zero divisor makes
        // BigDecimal.divide throw ArithmeticException.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.divide(b2, DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }



    /**
     * 两个Double数相除，并保留scale位小数
     */
    public static double divideScale(double v1, double v2, int scale) {
        // Either operand being zero returns 0, which also keeps BigDecimal.divide from throwing on
        // a zero divisor; e.g. 1 / 3 at scale 2 gives 0.33.
        if(v1!=0.0&&v2!=0.0)
        {
            BigDecimal b1 = BigDecimal.valueOf(v1);
            BigDecimal b2 = BigDecimal.valueOf(v2);
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
       return 0;
    }

    public static double divideWithRounding(double dividend, double divisor, int scale, int roundingMode) {
        // roundingMode takes the BigDecimal ROUND_ integer constants; an unknown value makes
        // divide throw IllegalArgumentException.
        if(dividend==0||divisor==0)
        {
            return 0;
        }
        BigDecimal b1 = BigDecimal.valueOf(dividend);
        BigDecimal b2 = BigDecimal.valueOf(divisor);
        return b1.divide(b2, scale, roundingMode).doubleValue();
    }

    /**
     * 四舍五入保留scale位小数
     */
    public static double roundHalfUp(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Building from Double.toString keeps the decimal text, so 2.675 rounds to 2.68 rather
        // than following its binary value.
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatTwoDecimal(double d) {
        return TWO_DECIMAL_FORMAT.format(d);
    }


    public static String format(double v) {
        return toPlainString(v);
    }

    public static double divide(double v1, double v2, int scale) {
        return divideScale(v1, v2, scale);
    }

    public static String toPlainString(double v) {
        // Goes through the double's string so stripTrailingZeros works on its decimal digits:
        // 12.50 gives "12.5" and 100.0 gives "100"; NaN and infinities throw
        // NumberFormatException.
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }



    public static String formatWithPattern(String pattern, double value) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }


    //加法
    public static double add2(double v1, double v2) {
        // BigDecimal.valueOf uses the double's shortest text, so 0.1 + 0.2 gives 0.3 rather than
        // the raw double sum; subtract2 and multiply work the same way.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.add(b2).doubleValue();
    }

    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.subtract(b2).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.multiply(b2).doubleValue();
    }

    public static double multiplyScale(double v1, double v2, int scale) {

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The exact product is turned back into a double and then rounded half-up to scale; a
        // negative scale throws from roundHalfUp.
        double result=b1.multiply(b2 ).doubleValue();
        return NumberUtils.roundHalfUp(result,scale);
    }

    /**
     * 浮点数相加，可指定小数位数
     *
     * @param v1    被加數
     * @param v2    加數
     * @param scale 精確到小數點的位數
     */
    public static double addWithScale(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // new BigDecimal(double) takes the exact binary value, unlike the valueOf-based methods,
        // so 1.005 + 0 at scale 2 gives 1.0 while roundHalfUp(1.005, 2) gives 1.01.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


}
