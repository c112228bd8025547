/*
 * Tests a found ObjectField, returning whether it passes the check.
 */
package com.dralatec.traceback;

public interface ObjectFieldChecker {
    boolean check(ObjectField field);
}
