/*
 * Declares no members and only inherits the BaseFunctions argument helpers.
 */
package com.dralatec.traceback.ads;

public final class NoOpFunctions extends BaseFunctions {
}
