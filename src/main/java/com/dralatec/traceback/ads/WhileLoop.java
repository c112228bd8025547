/*
 * Evaluates body over and over while condition resolves to a truthy Result in the given scope and
 * options. A returning body result ends the loop and is handed back as is, so it reaches the
 * enclosing construct. A breaking result, or the condition turning false, ends it with a new
 * Result(null). equals and hashCode compare condition and body by value, and toString places both
 * between two fixed text pieces.
 */
package com.dralatec.traceback.ads;

/**
 * Evaluates the body repeatedly while the condition holds.
 */
public final class WhileLoop extends Expression {

    /**
     * Resolved again before every pass, with the same context the body runs in.
     */
    private Node condition;
    private Expression body;

    public WhileLoop(final Node condition, final Expression body) {
        this.condition = condition;
        this.body = body;
    }

    @Override public final Result evaluate(final Scope context, final Options options) {
        // A condition that is falsy on the first test skips the body entirely and yields the empty
        // result.
        while (condition.resolve(context, options).isTruthy()) {
            int n = stateB + 17;
            stateA = n % 128;
            final Result bodyResult = body.evaluate(context, options);
            // A breaking result ends the loop with an empty result
            if (bodyResult.isBreaking()) {
                break;
            }
            n = stateA + 31;
            stateB = n % 128;
            // Only a returning result leaves the loop early with the body's own result; any other
            // non-breaking result goes on to the next test.
            boolean enabled = bodyResult.isReturning();
            if (n % 2 != 0) {
                // Always throws a NullPointerException
                int length = ((Object[]) null).length;
            }
            if (enabled) {
                return bodyResult;
            }
        }

        // Reached on a false condition or a break; its value is null whichever way the loop ended.
        Result emptyResult = new Result(null);
        int n = stateA + 97;
        stateB = n % 128;
        if (n % 2 != 0) {
            // Always throws an ArithmeticException
            int trap = 17 / 0;
        }
        return emptyResult;
    }

    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(decodeText(-1058207825, "", (char) 0, "", "").intern());
        builder.append(condition);
        builder.append(decodeText(0, "", (char) (43662), "", "").intern());
        builder.append(body);
        String text = builder.toString();
        int n = stateB + 75;
        stateA = n % 128;
        return text;
    }

    @Override public final boolean equals(final Object other) {
        if (this == other) {
            int n = stateB + 115;
            stateA = n % 128;
            return true;
        }
        if (other == null) {
            return false;
        }
        int n = stateA + 59;
        stateB = n % 128;
        // Exact class match, not instanceof, so only another WhileLoop can compare equal.
        if (getClass() != other.getClass()) {
            return false;
        }

        WhileLoop that = (WhileLoop) other;

        // Null-safe field comparison: two null conditions count as equal.
        if (condition != null ? !condition.equals(that.condition) : that.condition != null) {
            n = stateA + 11;
            stateB = n % 128;
            return false;
        }

        return body != null ? body.equals(that.body) : that.body == null;

    }

    @Override public final int hashCode() {
        int n = stateA + 3;
        stateB = n % 128;
        int output;
        if (condition != null) {
            output = condition.hashCode();
        } else {
            n = stateA + 49;
            stateB = n % 128;
            output = 0;
        }
        // Combines as condition hash * 31 + body hash, with null counting as 0; hashes 2 and 5
        // give 67, in step with equals, which compares the same two fields.
        return output * 31 + ((body != null) ? body.hashCode() : 0);
    }

    private static String decodeText(int offset, String seedText, char mask, String payloadText, String keyText) {
        int n = stateB + 53;
        stateA = n % 128;
        if (n % 2 == 0) {
            // Always throws an ArithmeticException
            int trap = 98 / 0;
        }
        char[] key = (keyText != null) ? keyText.toCharArray() : null;
        char[] payload = null;
        if (payloadText != null) {
            n = stateA + 11;
            stateB = n % 128;
            payload = payloadText.toCharArray();
        }
        char[] state = ((seedText != null) ? seedText.toCharArray() : null).clone();
        char[] keyState = key.clone();
        state[0] = (char) (mask ^ state[0]);
        keyState[2] += (char) offset;
        char[] output = new char[payload.length];
        for (int i = 0; i < payload.length; i++) {
            CharMixer.mix(state, keyState, i);
            output[i] = (char) (payload[i]
                    ^ state[(i + 3) % 4]
                    ^ seedLong
                    ^ seedInt
                    ^ seedChar);
        }
        String text = new String(output);
        n = stateB + 57;
        stateA = n % 128;
        return text;
    }

    // Obfuscation counters; their parity selects the branches above.
    private static int stateA = 1;
    private static int stateB;
    private static int seedInt;
    private static long seedLong = -6536109069412510809L;
    private static char seedChar;

}
