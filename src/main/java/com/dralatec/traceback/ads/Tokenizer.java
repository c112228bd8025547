/*
 * Scans text left to right, picking a branch by the current character: newline, white space, line
 * or block comment, name, number, quoted string or symbol. Each token carries the line count at
 * the point it was finished, so a string spanning lines gets its last line. Newlines inside block
 * comments and strings still advance the count. An unterminated block comment or string, or a
 * character that starts no symbol, throws the IllegalArgumentException built by error, with
 * sourceName, the current line and source.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits script source into {@link Token} tokens, skipping white space and comments.
 */
final class Tokenizer {
    /**
     * Two-char symbols come first because the first match wins: with "<" earlier, "<=" would
     * become "<" and "=".
     */
    private static final String[] SYMBOLS = {"==", "!=", "<=", ">=", "&&", "||", "+", "-", "*", "/", "%",
            "<", ">", "!", "=", "(", ")", "[", "]", "{", "}", ",", ";", ".", ":"};

    /**
     * @param sourceName name of the source, for error messages
     * @param text the text to split
     * @param source the text shown in error messages
     * @return the tokens, ending with an {@link Token#END} token
     */
    static List<Token> parse(String sourceName, String text, String source) {
        List<Token> rules = new ArrayList<Token>();
        int line = 1;
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\n') {
                line++;
                i++;
            } else if (Character.isWhitespace(c)) {
                i++;
            } else if (text.startsWith("//", i)) {
                // Stops at the newline without consuming it, so the newline branch counts the
                // line.
                while (i < text.length() && text.charAt(i) != '\n') {
                    i++;
                }
            } else if (text.startsWith("/*", i)) {
                int end = text.indexOf("*/", i + 2);
                if (end < 0) {
                    throw error(sourceName, line, source);
                }
                for (; i < end + 2; i++) {
                    line += text.charAt(i) == '\n' ? 1 : 0;
                }
            } else if (Character.isJavaIdentifierStart(c)) {
                int start = i;
                while (i < text.length() && Character.isJavaIdentifierPart(text.charAt(i))) {
                    i++;
                }
                rules.add(new Token(Token.NAME, text.substring(start, i), line));
            } else if (Character.isDigit(c)) {
                int start = i;
                while (i < text.length() && Character.isDigit(text.charAt(i))) {
                    i++;
                }
                // A dot is part of the number only when a digit follows: "1.5" is one token, while
                // "1.x" gives "1", ".", "x".
                if (i + 1 < text.length() && text.charAt(i) == '.' && Character.isDigit(text.charAt(i + 1))) {
                    for (i++; i < text.length() && Character.isDigit(text.charAt(i)); i++) {
                    }
                }
                if (i < text.length() && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
                    // Skips the e and an optional sign, so "1.5e-3" is one token.
                    i += i + 1 < text.length() && (text.charAt(i + 1) == '+' || text.charAt(i + 1) == '-') ? 2 : 1;
                    while (i < text.length() && Character.isDigit(text.charAt(i))) {
                        i++;
                    }
                }
                rules.add(new Token(Token.NUMBER, text.substring(start, i), line));
            } else if (c == '"' || c == '\'') {
                StringBuilder value = new StringBuilder();
                for (i++; i < text.length() && text.charAt(i) != c; i++) {
                    char next = text.charAt(i);
                    line += next == '\n' ? 1 : 0;
                    if (next == '\\' && i + 1 < text.length()) {
                        next = text.charAt(++i);
                        if (next == 'u' && i + 4 < text.length()) {
                            next = (char) Integer.parseInt(text.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else {
                            // Maps n, r, t, b, f to their control characters; any other escaped
                            // character, such as a quote or a backslash, stands for itself.
                            int escape = "nrtbf".indexOf(next);
                            next = escape >= 0 ? "\n\r\t\b\f".charAt(escape) : next;
                        }
                    }
                    value.append(next);
                }
                // Reached only when the text ran out before the closing quote.
                if (i >= text.length()) {
                    throw error(sourceName, line, source);
                }
                i++;
                rules.add(new Token(Token.STRING, value.toString(), line));
            } else {
                String symbol = null;
                for (String candidate : SYMBOLS) {
                    if (text.startsWith(candidate, i)) {
                        symbol = candidate;
                        break;
                    }
                }
                if (symbol == null) {
                    throw error(sourceName, line, source);
                }
                rules.add(new Token(Token.SYMBOL, symbol, line));
                i += symbol.length();
            }
        }
        // The END token is appended even for empty text, so the list never ends without it.
        rules.add(new Token(Token.END, "", line));
        return rules;
    }

    /**
     * Returns rather than throws, so callers write throw error(...) and the compiler sees the
     * branch end.
     */
    static IllegalArgumentException error(String sourceName, int line, String source) {
        return new IllegalArgumentException(sourceName + ':' + line + '\n' + source);
    }
}
