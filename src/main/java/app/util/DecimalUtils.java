/*
 * Decimal arithmetic on amounts given as strings, done in BigDecimal so that values such as money
 * are not hit by binary rounding. In the methods that guard their inputs, an empty string or a
 * lone "." counts as zero. A zero, negative or blank divisor counts as one, so such a division
 * returns the dividend instead of throwing. Unit conversions such as cents to yuan or meters to
 * kilometers chain divideScaled and then multiplyStripped, reached through the shared INSTANCE.
 * Results come back as strings, or are cut to int, long or double by the truncating BigDecimal
 * conversions.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import static java.math.BigDecimal.ROUND_HALF_UP;

/**
 * 小数运算,解决精度问题
 */
public class DecimalUtils {
    /**
     * Two decimal places, used by the default divisions, the unit conversions, percentOf and
     * permilleOf.
     */
    private static final int DEFAULT_SCALE = 2;
    /**
     * The static division helpers reach isPositive through getInstance, so reassigning this
     * public, non-final field changes their behavior too.
     */
    public static DecimalUtils INSTANCE = new DecimalUtils();

    /**
     * Divides at two places, rounding half up: ("10", "3") gives 3.33.
     */
    public static double divideToDouble(String amount1, String amount2) {
        return divideToDoubleScaled(amount1, amount2, DEFAULT_SCALE);
    }

    /**
     * * BigDecimal的算法,有一个被除数和一个除数
     * * 所以说,一个除式,有三个属性
     * * 被除数,除数和精度（小数点后精确的位数）
     * * 如果在使用divide()方法时所得的结果除不尽,而且没有设置精确度的话,就会抛出java.lang.ArithmeticException:
     * Non-terminating decimal expansion; no exact representable decimal result.
     * * 或者是值除不尽 the quotient has a non-terminating decimal expansion and the operation
     * *
     * 设置精单位还不够类型,因为默认不能截取0.以下类型有三种：精度,舍入模式,非正常类型[默认的]
     * * 具体的请查看doc文档,这里只表示简单的使用
     */
    public static double divideToDoubleScaled(String amount1, String amount2, int scale) {
        // A negative scale is rejected before either string is parsed.
        if (scale < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // A divisor that is not positive, including "0" and blank, becomes "1": ("5", "0") returns
        // 5.0. The dividend is not guarded, so an empty amount1 reaches the BigDecimal constructor
        // and throws NumberFormatException.
        if(!DecimalUtils.getInstance().isPositive(amount2)){
            amount2 = "1";
        }
        BigDecimal decimal1 = new BigDecimal(amount1);
        BigDecimal decimal2 = new BigDecimal(amount2);
        // Half-up rounding at the given scale: ("2", "3", 2) gives 0.67.
        return decimal1.divide(decimal2, scale, ROUND_HALF_UP).doubleValue();
    }

    /**
     * Rounds toward zero at scale 0. ("7", "2") gives 3 and ("-7", "2") gives -3, with the same
     * divisor fallback to one as the double variant.
     */
    public static int divideToInt(String amount1, String amount2) {
        if(!DecimalUtils.getInstance().isPositive(amount2)){
            amount2 = "1";
        }
        BigDecimal decimal1 = new BigDecimal(amount1);
        BigDecimal decimal2 = new BigDecimal(amount2);
        return decimal1.divide(decimal2, 0, BigDecimal.ROUND_DOWN).intValue();
    }

    public static DecimalUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param amount1 总价格(单位元)
     * @param amount2 百分比(例如20%,则传20)
     * @return 结果
     */
    public  String percentOf(String amount1, String amount2) {
        BigDecimal decimal1 = new BigDecimal(100);
        BigDecimal decimal = new BigDecimal(amount1);

        // The divide without a scale cannot fail for a non-terminating expansion, because a
        // quotient by 100 always terminates.
        BigDecimal result =
                new BigDecimal(amount2).multiply(decimal).divide(decimal1).setScale(DEFAULT_SCALE, BigDecimal.ROUND_DOWN);
        // The value already has scale 2, so the optional third digit of "0.00#" never shows.
        // DecimalFormat uses the default locale's decimal separator.
        return new DecimalFormat("0.00#").format(result);
    }

    /**
     * Divides by 100 twice, which is 10000 in total: ("500", "25") gives 12500 / 10000 = 1.25,
     * formatted as "1.25".
     */
    public  String permilleOf(String amount1, String amount2) {
        BigDecimal decimal1 = new BigDecimal(100);
        BigDecimal decimal = new BigDecimal(amount1);

        BigDecimal result =
                new BigDecimal(amount2).multiply(decimal).divide(decimal1).divide(decimal1).setScale(DEFAULT_SCALE, BigDecimal.ROUND_DOWN);
        return new DecimalFormat("0.00#").format(result);
    }

    /**
     * 公里转成米
     */
    public int mileToMeters(String miles) {
        return getInstance().parseInt(getInstance().multiplyStrings(miles, "1000"));
    }


    /**
     * 元转分
     */
    public int yuanToFen(String yuan) {
        return getInstance().parseInt(getInstance().multiplyStrings(yuan, "100"));
    }

    /**
     * 保留两位小数点
     */
    public  String toTwoDecimalString(String amount) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            amount = "0";
        }
        try {
            return new BigDecimal(amount).setScale(2, ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Blank input returns "0", not padded to the scale, and unparseable text also returns "0".
     * ("2.345", 1) gives "2.3".
     */
    public  String formatDecimals(String amount, int scale) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            return "0";
        }
        try {
            return new BigDecimal(amount).setScale(scale, ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * new BigDecimal(double) takes the exact binary value of the double before scaling by 100 and
     * rounding half up. 0.125 gives 12.5, rounded to 13, so the result is "13%".
     */
    public  String doubleToPercent(double amount) {
        BigDecimal b = new BigDecimal(amount);
        b = new BigDecimal(100).multiply(b).setScale(0, ROUND_HALF_UP);
        return b.intValue() + "%";
    }

    /**
     * Unlike doubleToPercent this truncates, because intValue drops the fraction: "0.129" gives
     * 12.9 and so "12%".
     */
    public  String toPercentInt(String amount) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            amount = "0";
        }
        return new BigDecimal(100).multiply(new BigDecimal(amount)).intValue() + "%";
    }

    /**
     * Cuts to two places toward zero: ("1.239", "1") gives "1.23" and ("-1.239", "1") gives
     * "-1.23".
     */
    public  String multiplyStrings(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);

        return a2.multiply(a1).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }
    /**
     * Rounds half up at the given scale, but a zero result is always "0.00" whatever the scale.
     * With scale 0, ("0.2", "1") gives "0.00", while ("5", "1") gives "5".
     */
    public  String multiplyScaled(String amount1, String amount2, int scale) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);

        BigDecimal bigDecimal = a2.multiply(a1).setScale(scale, ROUND_HALF_UP);
        if(bigDecimal.doubleValue()==0){
            return "0.00";
        }
        return bigDecimal.toString();
    }

    /**
     * Rounds half up to two places, then strips trailing zeros. ("2.50", "1") gives "2.5", and
     * ("100", "1") gives "100" because toPlainString avoids the "1E+2" form. A zero product
     * returns "0".
     */
    public  String multiplyStripped(String amount1, String amount2,boolean trimZero) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);

        BigDecimal bigDecimal = a2.multiply(a1).setScale(2, ROUND_HALF_UP);
        if(bigDecimal.doubleValue()==0){
            return "0";
        }
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    /**
     * Scales by 100 and truncates through intValue: 0.129 gives "12%".
     */
    public  String bigDecimalToPercent(BigDecimal bigDecimal) {
        return new BigDecimal(100).multiply(bigDecimal).intValue() + "%";
    }

    /**
     * Only amount1 gets the blank-to-zero guard, so a blank amount2 throws. longValue drops the
     * fraction: ("2.5", "3") gives 7.5 and so "7".
     */
    public  String multiplyToLongString(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount2);
        BigDecimal a2 = new BigDecimal(amount1);
        return String.valueOf(a1.multiply(a2).longValue());
    }


    /**
     * "1500" becomes "1.50" and then "1.5", and "1234" becomes "1.23" after half-up rounding.
     * Blank meters flow through as "0.00" and come out as "0".
     */
    public String metersToKilometers(String meters) {
        //先换转成公里
        String kilometers = multiplyStripped(divideScaled(meters, "1000", DEFAULT_SCALE),"1",true);
        return kilometers;
    }

    /**
     * Keeps two places: 12345 gives "123.45", 5 gives "0.05" and 100 gives "1.00".
     */
    public String centsToYuan(long cents) {
        String yuan = getInstance().divideScaled(cents + "", "100", DEFAULT_SCALE);
        return yuan;
    }


    /**
     * The string form of centsToYuan. Blank input gives "0.00".
     */
    public String fenToYuan(String cents) {
        String yuan = getInstance().divideScaled(cents, "100", DEFAULT_SCALE);
        return yuan;
    }

    /**
     * Same division, then trailing zeros stripped: 150 gives "1.50" and then "1.5", and 0 gives
     * "0".
     */
    public String centsToYuanStripped(int cents) {
        String yuan = getInstance().divideScaled(cents + "", "100", DEFAULT_SCALE);
        return multiplyStripped(yuan,"1",true);
    }
    public String centsToYuanPlain(long cents) {
        String yuan = getInstance().divideScaled(cents + "", "100", DEFAULT_SCALE);
        return multiplyStripped(yuan,"1",true);
    }
    public String fenToYuanStripped(String cents) {
        String yuan = getInstance().divideScaled(cents + "", "100", DEFAULT_SCALE);
        return multiplyStripped(yuan,"1",true);
    }

    /**
     * Strips trailing zeros without reformatting: "100" gives "1.00" and then "1", and "12300"
     * gives "123" rather than "1.23E+2".
     */
    public String fenToYuanPlain(String cents) {
        String yuan = getInstance().divideScaled(cents, "100", DEFAULT_SCALE);
        if(TextUtils.isEmpty(yuan)){
            return "";
        }
        BigDecimal bigDecimal = new BigDecimal(yuan);
        String plainString = bigDecimal.stripTrailingZeros().toPlainString();
        return plainString;
    }

    /**
     * Zero returns "0" early. Otherwise the two-place quotient goes through a double and its
     * string form before zeros are stripped: 1050 gives 10.5 and "10.5", and 100000 gives 1000.0
     * and "1000".
     */
    public String centsToYuanDouble(long cents) {
        if (cents==0){
            return "0";
        }
        double yuan =
                BigDecimal.valueOf(cents).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal decimal = new BigDecimal(String.valueOf(yuan));
        //去掉末尾的0
        String plainString = decimal.stripTrailingZeros().toPlainString();
        return plainString;
    }



    /**
     * Adds in BigDecimal so that the running total cannot overflow, but intValue keeps only the
     * low 32 bits of the final sum. No arguments gives 0.
     */
    public  int sumInts(int... ints) {
        BigDecimal sum = new BigDecimal(0);
        for (int i : ints) {
            sum = sum.add(new BigDecimal(i));
        }
        return sum.intValue();
    }

    /**
     * Rounds half up to two places, then strips zeros: ("10", "4") gives "2.5". A divisor that is
     * not positive counts as one.
     */
    public  String divideStripped(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (!DecimalUtils.getInstance().isPositive(amount2) || ".".equals(amount2)) {
            amount2 = "1";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.divide(a2, 2, ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
    /**
     * 加法
     * @return 元字符串
     */
    public  String addStrings(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.add(a2).toString();
    }

    /**
     * 减法
     *
     * @param amount1 元
     * @param amount2 元
     * @return 字符串形式
     */
    public  String subtractStrings(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.subtract(a2).toString();
    }

    /**
     * 加法并舍入
     *
     * @param amount1 元
     * @param amount2 元
     * @return 字符串形式
     */
    public  String addScaled(String amount1, String amount2, int scale) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        BigDecimal bigDecimal = a1.add(a2).setScale(scale, ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * 减法并舍入
     *
     * @param amount1 元
     * @param amount2 元
     * @return 字符串形式
     */
    public  String subtractScaled(String amount1, String amount2, int scale) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        BigDecimal bigDecimal = a1.subtract(a2).setScale(scale, ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * 加法(多参)
     */
    public  String sumStrings(String... amounts) {
        BigDecimal sum = new BigDecimal(0);
        for (String a : amounts) {
            if (TextUtils.isEmpty(a) || ".".equals(a)) {
                a = "0";
            }
            sum = sum.add(new BigDecimal(a));
        }
        return sum.toString();
    }


    /**
     * 相减,指定精度和舍入模式
     */
    public  String subtractWithRounding(String amount1, String amount2, int scale, int roundingMode) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.subtract(a2).setScale(scale, roundingMode).toString();
    }

    /**
     * 加法,返回double
     */
    public  double addToDouble(double amount1, BigDecimal bigDecimal) {
        return new BigDecimal(amount1).add(bigDecimal).doubleValue();
    }

    /**
     * 减法,返回double
     */
    public  Double subtractToDouble(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.subtract(a2).doubleValue();
    }

    /**
     * 多参数加法
     */
    public  BigDecimal sumBigDecimals(BigDecimal... decimals) {
        BigDecimal sum = new BigDecimal(0);
        for (BigDecimal d : decimals) {
            sum = sum.add(d);
        }
        return sum;
    }

    /**
     * 相减并四舍五入,格式化输出
     */
    public  String subtractFormatted(String amount1, String amount2, int scale) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        BigDecimal bigDecimal = a1.subtract(a2).setScale(scale, ROUND_HALF_UP);
        if(bigDecimal.doubleValue()==0){
            return "0.00";
        }
        return bigDecimal.toString();
    }

    /**
     * intValue drops the fraction of the exact sum: ("1.7", "1.6") gives 3.3 and so 3.
     */
    public  Integer addToInteger(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.add(a2).intValue();
    }

    /**
     * Truncates toward zero: ("5", "0.5") gives 4, and ("0.5", "5") gives -4.5 and so -4.
     */
    public  Integer subtractToInteger(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.subtract(a2).intValue();
    }

    /**
     * Exact sum cut to a long: ("1.9", "2") gives 3.
     */
    public  Long addToLong(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.add(a2).longValue();
    }

    /**
     * Exact difference cut to a long, toward zero: ("2", "3.5") gives -1.
     */
    public  Long subtractToLong(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.subtract(a2).longValue();
    }

    /**
     * 判断二者之差是否等于0
     */
    public  boolean isDifferenceZero(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.subtract(a2).doubleValue() == 0;
    }

    /**
     * 判断是否大于等于0
     */
    public  boolean isNonNegative(String amount) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            amount = "0";
        }
        BigDecimal a1 = new BigDecimal(amount);
        int compared = a1.compareTo(BigDecimal.ZERO);
        return compared >= 0;
    }

    /**
     * 第一个是否小于第二个
     */
    public  boolean isLessThan(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal a1 = new BigDecimal(amount1);
        BigDecimal a2 = new BigDecimal(amount2);
        return a1.subtract(a2).doubleValue() < 0;
    }

    /**
     * The division methods use this to decide whether a divisor is usable. "0", blank, "." and
     * negatives are false, and text that cannot be parsed throws NumberFormatException.
     */
    public  boolean isPositive(String amount) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            amount = "0";
        }
        BigDecimal a1 = new BigDecimal(amount);
        int compared = a1.compareTo(BigDecimal.ZERO);
        return compared > 0;
    }

    /**
     * Returns -1, 0 or 1. Blank counts as zero, so it gives 0.
     */
    public  int compareToZero(String amount) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            amount = "0";
        }
        BigDecimal a1 = new BigDecimal(amount);
        return a1.compareTo(BigDecimal.ZERO);
    }


    /**
     * Math.abs(double) printed through string concatenation keeps Java's double text form, so
     * ("300", "100") gives "3.0%".
     */
    public  String divideToPercent(String value, String devisor) {
        if (TextUtils.isEmpty(value) || ".".equals(value)) {
            value = "0";
        }
        if (!DecimalUtils.getInstance().isPositive(devisor) || ".".equals(devisor)) {
            devisor = "1";
        }

        BigDecimal decimal = new BigDecimal(value);
        BigDecimal bigDecimal = new BigDecimal(devisor);
        // The quotient is not multiplied by 100 and its sign is dropped: callers pass values in
        // hundredths of a percent with devisor "100", so ("-320", "100") gives "3.2%" and the sign
        // is shown apart.
        double divisor = decimal.divide(bigDecimal, 2, ROUND_HALF_UP).doubleValue();
        return Math.abs(divisor) + "%";
    }

    /**
     * 小数相除,默认两位小数位
     *
     * @return 字符串形式
     */
    public  String divideStrings(String amount1, String amount2) {
        return divideScaled(amount1, amount2, DEFAULT_SCALE);
    }

    /**
     * 小数相除并舍入
     *
     * @return 字符串形式
     */
    public  String divideScaled(String amount1, String amount2, int scale) {
        if (scale < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (!DecimalUtils.getInstance().isPositive(amount2) || ".".equals(amount2)) {
            amount2 = "1";
        }
        BigDecimal decimal1 = new BigDecimal(amount1);
        BigDecimal decimal2 = new BigDecimal(amount2);
        return decimal1.divide(decimal2, scale, ROUND_HALF_UP).toString();
    }

    /**
     * 小数相除并舍入  向下取整
     *
     * @param scale 小数精度
     * @return 字符串
     */
    public  String divideRoundDown(String amount1, String amount2, int scale) {
        if (scale < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (!DecimalUtils.getInstance().isPositive(amount2) || ".".equals(amount2)) {
            amount2 = "1";
        }
        BigDecimal decimal1 = new BigDecimal(amount1);
        BigDecimal decimal2 = new BigDecimal(amount2);
        return decimal1.divide(decimal2, scale, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * Truncates like divideRoundDown, then strips zeros: ("5", "2", 2) gives "2.50" and then
     * "2.5", and ("10", "1", 2) gives "10".
     */
    public  String divideRoundDownPlain(String amount1, String amount2, int scale) {
        if (scale < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (!DecimalUtils.getInstance().isPositive(amount2) || ".".equals(amount2)) {
            amount2 = "1";
        }
        BigDecimal decimal1 = new BigDecimal(amount1);
        BigDecimal decimal2 = new BigDecimal(amount2);
        BigDecimal bigDecimal = decimal1.divide(decimal2, scale, BigDecimal.ROUND_DOWN);
        String plainString = bigDecimal.stripTrailingZeros().toPlainString();
        return plainString;
    }



    /**
     * Parses through BigDecimal, so "1e3" gives 1000.0. Text such as "NaN" that BigDecimal rejects
     * falls back to 0.0.
     */
    public  Double parseDouble(String amount) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            return 0.0;
        }
        try {
            return new BigDecimal(amount).doubleValue();
        } catch (Exception e) {
            return  0.0;
        }
    }

    /**
     * intValue drops the fraction, so "12.9" gives 12, and values beyond the int range wrap to
     * their low 32 bits. Blank or unparseable input gives 0.
     */
    public  int parseInt(String amount) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            return 0;
        }
        try {
            return new BigDecimal(amount).intValue();
        } catch (Exception e) {
            return  0;
        }
    }


    /**
     * 小数转百分比
     * @param amount 小数字符串
     */
    public  String toPercentDouble(String amount) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            amount = "0";
        }
        BigDecimal decimal = new BigDecimal(amount);
        return String.valueOf(new BigDecimal(100).multiply(decimal).doubleValue());
    }

    /**
     * Rounds half up after scaling by 100: ("0.12345", 1) gives 12.345 and so "12.3%".
     */
    public  String toPercentScaled(String amount, int scale) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            amount = "0";
        }
        BigDecimal decimal = new BigDecimal(amount);
        return new BigDecimal(100).multiply(decimal).setScale(scale, ROUND_HALF_UP).toString() + "%";
    }

    /**
     * The input is already a percentage and is not scaled. Zero, negatives, "." and blank give
     * "0%", and "12.50" gives "12.5%".
     */
    public  String toPercentString(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0%";
        }
        if (!isPositive(amount)) {
            return "0%";
        }
        BigDecimal decimal = new BigDecimal(amount);
        return decimal.stripTrailingZeros().toPlainString() + "%";
    }


    /**
     * The exact product has the sum of the input scales: ("1.5", "2.20") gives "3.300".
     */
    public  String multiplyExact(String amount1, String amount2) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        BigDecimal decimal1 = new BigDecimal(amount1);
        BigDecimal decimal2 = new BigDecimal(amount2);
        //a2×a1
        return decimal2.multiply(decimal1).toString();
    }

    /**
     * A blank factor becomes zero, which makes the whole product "0". The scale adds up across the
     * factors as in multiplyExact.
     */
    public  String multiplyThree(String amount1, String amount2, String amount3) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        if (TextUtils.isEmpty(amount3) || ".".equals(amount3)) {
            amount3 = "0";
        }
        BigDecimal decimal1 = new BigDecimal(amount1);
        BigDecimal decimal2 = new BigDecimal(amount2);
        BigDecimal decimal3 = new BigDecimal(amount3);
        //a3×a2×a1
        return decimal3.multiply(decimal1).multiply(decimal2).toString();
    }

    /**
     * Same rule over four factors: a single blank entry makes the product zero.
     */
    public  String multiplyFour(String amount1, String amount2, String amount3, String amount4) {
        if (TextUtils.isEmpty(amount1) || ".".equals(amount1)) {
            amount1 = "0";
        }
        if (TextUtils.isEmpty(amount2) || ".".equals(amount2)) {
            amount2 = "0";
        }
        if (TextUtils.isEmpty(amount3) || ".".equals(amount3)) {
            amount3 = "0";
        }
        if (TextUtils.isEmpty(amount4) || ".".equals(amount4)) {
            amount4 = "0";
        }
        BigDecimal decimal1 = new BigDecimal(amount1);
        BigDecimal decimal2 = new BigDecimal(amount2);
        BigDecimal decimal3 = new BigDecimal(amount3);
        BigDecimal decimal4 = new BigDecimal(amount4);
        //a4×a3×a2×a1
        return decimal4.multiply(decimal3).multiply(decimal2).multiply(decimal1).toString();
    }

    /**
     * 指定小数位数
     */
    public  String toScaledString(String amount,int scale) {
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            amount = "0";
        }
        return new BigDecimal(amount).setScale(scale, ROUND_HALF_UP).toString();
    }
}
