package com.dralatec.traceback.ads;

/**
 * The object {@link ForegroundTracker} keeps beside its observers; it only creates it.
 */
final class ObserverList {
}
