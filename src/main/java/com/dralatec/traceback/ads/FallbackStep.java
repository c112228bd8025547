/*
 * Expression that evaluates a primary composite in a new scope. If that throws anything, it
 * evaluates a fallback composite instead, optionally binding the caught Throwable under a variable
 * name. equals and hashCode compare the three parts by value.
 */
package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

public final class FallbackStep extends Expression {

    private CompositeExpression primary;
    private CompositeExpression fallback;
    private VariableReference errorKey;

    public FallbackStep(final CompositeExpression primary,
                               final CompositeExpression fallback, final VariableReference errorKey) {
        this.primary = primary;
        this.fallback = fallback;
        this.errorKey = errorKey;
    }

    /**
     * Returns the primary's result when it completes. With no primary, or with a throw and no
     * fallback, the result wraps null. Example: with errorKey "err", a failing primary makes the
     * fallback run with err bound to the Throwable alongside the original inputs.
     */
    @Override public final Result evaluate(final Scope inputs, final Options options) {
        try {
            if (primary != null) {
                return primary.evaluate(new Scope(inputs), options);
            }
        } catch (final Throwable e) {
            if (fallback != null) {
                final Map<String, Object> errorBinding = new HashMap<String, Object>();
                // Without an error key the fallback still runs, with an empty extra binding map.
                if (errorKey != null) {
                    errorBinding.put(StringPool.intern(errorKey.getValue()), e);
                }
                return fallback.evaluate(new Scope(errorBinding, inputs), options);
            }
        }

        return new Result(null);
    }

    @Override public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final FallbackStep that = (FallbackStep) obj;
        if (primary != null ? !primary.equals(that.primary) : that.primary != null) {
            return false;
        }
        if (fallback != null ? !fallback.equals(that.fallback) : that.fallback != null) {
            return false;
        }
        return errorKey != null ? errorKey.equals(that.errorKey) : that.errorKey == null;

    }

    /**
     * Starts at 0 and folds in each part with multiplier 31, counting null as 0, over the same
     * fields equals compares.
     */
    @Override public final int hashCode() {
        int result = 0;
        result = 31 * result + (primary != null ? primary.hashCode() : 0);
        result = 31 * result + (fallback != null ? fallback.hashCode() : 0);
        result = 31 * result + (errorKey != null ? errorKey.hashCode() : 0);
        return result;
    }
}
