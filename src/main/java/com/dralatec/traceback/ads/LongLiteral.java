package com.dralatec.traceback.ads;

/**
 * Literal node built from a number or boolean value.
 */
public final class LongLiteral extends Literal<Object> {
    public LongLiteral(Boolean input, Identifier location) {
        super(LongLiteral.<Long>uncheckedValue(input), location);
    }

    public LongLiteral(Double input, Identifier location) {
        super(LongLiteral.<Long>uncheckedValue(input), location);
    }

    public LongLiteral(Integer input, Identifier location) {
        super(LongLiteral.<Long>uncheckedValue(input), location);
    }

    public LongLiteral(Long input, Identifier location) {
        super(input, location);
    }

    // Passes the value through unchanged; the Long type argument is not enforced at runtime.
    @SuppressWarnings("unchecked")
    private static <T> T uncheckedValue(Object value) {
        return (T) value;
    }
}
