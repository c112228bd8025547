package com.dralatec.traceback.ads;

/**
 * A token of script source: its kind, its text (a string literal's text is unescaped) and line.
 */
final class Token {
    static final int NAME = 0;
    static final int NUMBER = 1;
    static final int STRING = 2;
    static final int SYMBOL = 3;
    static final int END = 4;

    final int type;
    final String text;
    final int line;

    Token(int type, String text, int line) {
        this.type = type;
        this.text = text;
        this.line = line;
    }

    final boolean is(String symbol) {
        return (type == SYMBOL || type == NAME) && text.equals(symbol);
    }

    @Override
    public final String toString() {
        return text;
    }
}
