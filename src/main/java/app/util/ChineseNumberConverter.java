/*
 * Turns Arabic digits inside a piece of text into Chinese numerals. toChineseNumber splits the
 * text into the text before the first digit or dot, every digit and dot, and the rest. The integer
 * part goes to toChineseInteger, and any fractional digits are spelled one by one after 点.
 * toChineseInteger walks the digits from the left while tracking each one's power-of-ten position.
 * It appends each digit with its unit, adds a single 零 for a run of zeros inside a four-digit
 * group, and writes the 万 and 亿 group units where they are needed.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ChineseNumberConverter {
    /**
     * Maps each digit character to the same numeral as DIGITS; it is used only for the digits
     * after the decimal point.
     */
    private static Map<String, String> DIGIT_MAP = new HashMap<>();

    static {
        DIGIT_MAP.put("0", "零");
        DIGIT_MAP.put("1", "一");
        DIGIT_MAP.put("2", "二");
        DIGIT_MAP.put("3", "三");
        DIGIT_MAP.put("4", "四");
        DIGIT_MAP.put("5", "五");
        DIGIT_MAP.put("6", "六");
        DIGIT_MAP.put("7", "七");
        DIGIT_MAP.put("8", "八");
        DIGIT_MAP.put("9", "九");
    }

    public static final String NUMERIC_PATTERN = "^[0-9\\.]+$";
    public static String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    //数字位
    public static String[] UNITS = {"", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "万", "拾", "佰", "仟"};

    public static String toChineseInteger(String numString) {
        int length = numString.length();
        // More than 15 characters, spaces included, returns an error text instead of a numeral.
        if (length > 15) {
            return "数值过大!";
        } else {
            String result = "";
            int numSize = 0;
            boolean zero = false;
            boolean nonZeroSinceYi = false;
            // i is the digit's position from the right and selects the unit, while k reads the
            // string from the left.
            for (int i = length - 1; i >= 0; --i) {
                int k = length - i - 1;

                // A space adds nothing, but it still takes up a position, so the units of the
                // digits to its left shift by one.
                if(numString.charAt(k) == ' '){
                    continue;
                }

                // Subtracting 48, the code of '0', gives the digit value; any other character
                // falls outside 0 to 9 and ends the call with an error text.
                numSize = numString.charAt(k) - 48;
                if (numSize >= 0 && numSize <= 9) {
                    if (numSize != 0) {
                        // A pending zero becomes one 零 before the next non-zero digit; "1001"
                        // gives 一仟, then two zeros, then 零一, for 一仟零一.
                        if (zero) {
                            result = result + DIGITS[0];
                        }

                        result = result + DIGITS[numSize];
                        result = result + UNITS[i];
                        nonZeroSinceYi = true;
                    } else {
                        // && binds tighter than ||, so 亿 is always written at its position, but 万
                        // is written only if a non-zero digit came after the last 亿; "100000000"
                        // gives 一亿 with no 万.
                        if (i % 8 == 0 || i % 8 == 4 && nonZeroSinceYi) {
                            result = result + UNITS[i];
                        }
                    }

                    if (i % 8 == 0) {
                        nonZeroSinceYi = false;
                    }

                    // A zero at a group boundary (i divisible by 4) sets no pending 零.
                    zero = numSize == 0 && i % 4 != 0;
                } else {
                    return "输入含非数字字符!";
                }
            }

            // A string of only zeros produces no text, so it becomes 零; an empty string stays
            // empty.
            return result.isEmpty() && length > 0 ? DIGITS[0] : result;
        }
    }


    public static String toChineseNumber(String numString) {
        if (numString.isEmpty()) {
            return "";
        }
        Pattern pattern = Pattern.compile(NUMERIC_PATTERN);
        StringBuilder before = new StringBuilder();
        StringBuilder end = new StringBuilder();
        StringBuilder numberStr = new StringBuilder();
        boolean isNumeric = false;
        for (int i = 0; i < numString.length(); i++) {
           char ch = numString.charAt(i);
           // Each character is tested alone, so digits and dots are gathered from anywhere; other
           // characters before the first digit or dot go to before, and later ones go to end, so
           // "a1b2" gives the digits "12" and the end "b".
           if(pattern.matcher(""+ch).find()){
               numberStr.append(ch);
               isNumeric = true;
           }else {
               if(isNumeric){
                   end.append(ch);
               }else {
                   before.append(ch);
               }
           }
        }
        String chineseNumber = "";
        //带小数点
        if(numString.contains(".")){

            String[] times = numberStr.toString().split("\\.");
            StringBuilder contentBuilder = new StringBuilder(toChineseInteger(times[0]));
            contentBuilder.append("点");
            String lastString = times.length > 1 ? times[1] : "";
            for (int i = 0; i < lastString.length(); i++) {
                char ch = lastString.charAt(i);
                String chStr = ""+ch;
                String chineseDigit = DIGIT_MAP.get(chStr);
                contentBuilder.append(chineseDigit);
            }

            chineseNumber = contentBuilder.toString();
        }else {
            String integerDigits = numberStr.toString();
            // Leading zeros are dropped, so "007" becomes "7"; for "000" no non-zero digit is
            // found, removeIndex stays 0, and toChineseInteger turns it into 零.
            if(integerDigits.startsWith("0")){
                int removeIndex = 0;
                for (int i = 0; i < integerDigits.length(); i++) {
                    char ch = integerDigits.charAt(i);
                    if(ch != '0'){
                        removeIndex = i;
                        break;
                    }
                }
                integerDigits = integerDigits.substring(removeIndex,integerDigits.length());
            }
            chineseNumber = toChineseInteger(integerDigits);
        }

        // For example, "第12章" becomes 第 + 一拾二 + 章.
        return before.append(chineseNumber).append(end).toString();
    }


}
