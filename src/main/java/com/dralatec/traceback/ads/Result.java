package com.dralatec.traceback.ads;

/**
 * The value of an evaluated node, with the flags of a return, a break and a continue in
 * flight.
 */
public final class Result {
    private Object value;
    private boolean returning;
    private boolean breaking;
    private boolean continuing;

    public Result(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    public final Number asNumber() {
        return (Number) value;
    }

    public final boolean asBoolean() {
        return value instanceof Boolean && (Boolean) value;
    }

    /**
     * null, false, zero and the empty string are false; any other value is true.
     */
    public final boolean isTruthy() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            return !((String) value).isEmpty();
        }
        return value != null;
    }

    public final Result setReturning(boolean returning) {
        this.returning = returning;
        return this;
    }

    public final boolean isReturning() {
        return returning;
    }

    public final void breakLoop() {
        breaking = true;
    }

    public final boolean isBreaking() {
        return breaking;
    }

    public final void continueLoop() {
        continuing = true;
    }

    public final boolean isContinuing() {
        return continuing;
    }
}
