package com.dralatec.traceback.ads;

/**
 * A set of static operations to be performed on integers.
 */
public final class IntMath {

    /**
     * Performs an integer divide.
     *
     * @param numerator   Numerator.
     * @param denominator Denominator.
     * @return Integer result of the division.
     */
    public static int divide(int numerator, int denominator) {
        // Truncates toward zero, so -7/2 is -3. A zero denominator throws ArithmeticException.
        return numerator/denominator;
    }

    /**
     * Performs an integer remainder.
     *
     * @param a First number.
     * @param b Second number.
     * @return Remainder.
     */
    public static int remainder(int a, int b) {
        // The sign follows a, so -7 % 3 is -1.
        return a % b;
    }

    /**
     * Returns the index of the slot before the current one in a slot array of indexes
     * that loops around, so the slot before 0 is slotCount-1.
     *
     * @param currentIndex Current index of the slot.
     * @param slotCount    Total number of slots in the array.
     * @return Index of the previous slot.
     */
    public static int previousIndex(int currentIndex, int slotCount) {
        // With 5 slots, index 0 gives 4 and index 3 gives 2. A slotCount of 0 throws.
        return (currentIndex + slotCount - 1)%slotCount;
    }

    /**
     * Multiplies two integers and adds a third integer to the result.
     *
     * @param multiple   Integer which will be multiplied with the multiplier integer.
     * @param number     Number added to the product of the two other numbers.
     * @param multiplier Integer which will be multiplied with the multiple integer.
     * @return Product of multiple and multiplier plus number.
     */
    public static int multiplyAdd(int multiple, int number, int multiplier) {
        // Overflow wraps silently.
        return multiple*multiplier + number;
    }
}
