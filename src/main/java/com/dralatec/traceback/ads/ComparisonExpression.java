package com.dralatec.traceback.ads;

import java.math.BigDecimal;

/**
 * A comparison expression over two {@link Node}s.
 * <p>
 * Both values are compared as {@link BigDecimal}s; if that fails they are
 * handed to {@link #compareObjects(Object, Object)}. The {@link Boolean}
 * outcome is returned as a {@link Result} instance.
 * </p>
 */
public abstract class ComparisonExpression extends BinaryExpression {
  public ComparisonExpression(final Node left, final Node right, final Identifier location) {
    super(left, right, location);
  }

  @Override
  public final Result evaluate(final Scope context, final Options options) {
    final Object left = getLeft().resolve(context, options).getValue();
    final Object right = getRight().resolve(context, options).getValue();
    try {
      return new Result(
        matchesCompareResult(
          new BigDecimal(
            left.toString()).compareTo(
              new BigDecimal(
                right.toString()))));
    } catch (Exception notNumeric) {
      return new Result(compareObjects(left, right));
    }
  }

  abstract boolean matchesCompareResult(int result);

  abstract boolean compareObjects(Object left, Object right);
}
