/*
 * Pretty-prints JSON text in one character scan, without parsing or validating it. String literals
 * are copied untouched. A comma adds a newline, and each bracket changes the nesting level and
 * adds a newline indented two spaces per level. Whitespace already in the input is kept.
 */
package app.common.util;

public class JsonFormatter {

    private static final String INDENT = "  ";

    public static String format(String json) {

        try {
            char[] input = json.toCharArray();
            StringBuilder sb = new StringBuilder();
            int indentLevel = 0;
            for (int i = 0; i < input.length; i++) {
                // Brackets and commas inside a literal must not affect layout, so the literal is
                // copied up to its closing quote or the end of input.
                if ('"' == input[i]) {
                    sb.append(input[i]);

                    for (; ; ) {
                        i++;
                        if (i >= input.length) {
                            break;
                        }
                        if ('"' == input[i] && isEscaped(input, i - 1)) {
                            sb.append(input[i]);
                            break;
                        } else {
                            sb.append(input[i]);
                        }
                    }
                } else if (',' == input[i]) {
                    sb.append(',');
                    sb.append('\n');
                    sb.append(indent(indentLevel));
                } else if ('{' == input[i] || '[' == input[i]) {
                    indentLevel++;

                    sb.append(input[i]);
                    sb.append('\n');
                    sb.append(indent(indentLevel));

                } else if ('}' == input[i] || ']' == input[i]) {
                    // Extra closing brackets drive the level below zero, where indent yields an
                    // empty string.
                    indentLevel--;

                    sb.append('\n');
                    sb.append(indent(indentLevel));
                    sb.append(input[i]);

                } else {
                    sb.append(input[i]);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            //返回的数据不是json格式，则不处理
            return json;
        }
    }

    private static String indent(int level) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < level; i++) {
            sb.append(INDENT);
        }
        return sb.toString();
    }

    private static boolean isEscaped(char[] input, int quoteIndex) {
        boolean isEscapeChar = false;
        int transfer = 0;
        for (int j = quoteIndex; j > -1; j--) {
            if ('\\' == input[j]) {
                isEscapeChar = !isEscapeChar;

                transfer++;
            } else {
                break;
            }
        }
        // True when the run of backslashes ending at quoteIndex has even length, meaning the quote
        // closes the literal. In "a\"b" the inner quote follows one backslash (odd, false), so the
        // literal goes on; in "a\\" the last quote follows two (even, true).
        return transfer % 2 == 0 ? true : false;
    }
}
