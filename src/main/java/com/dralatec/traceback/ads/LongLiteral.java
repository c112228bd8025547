package com.dralatec.traceback.ads;

/**
 * Literal node built from a number or boolean value.
 */
public final class LongLiteral extends Literal<Object> {
    public LongLiteral(Boolean input, Identifier key) {
        super(LongLiteral.<Long>uncheckedValue(input), key);
    }

    public LongLiteral(Double input, Identifier key) {
        super(LongLiteral.<Long>uncheckedValue(input), key);
    }

    public LongLiteral(Integer input, Identifier key) {
        super(LongLiteral.<Long>uncheckedValue(input), key);
    }

    public LongLiteral(Long input, Identifier key) {
        super(input, key);
    }

    // Passes the value through unchanged; the Long type argument is not enforced at runtime.
    @SuppressWarnings("unchecked")
    private static <T> T uncheckedValue(Object value) {
        return (T) value;
    }
}
