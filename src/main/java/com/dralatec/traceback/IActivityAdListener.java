/*
 * Ad callbacks for activity ads, with the view and owner typed as Object.
 */
package com.dralatec.traceback;

public interface IActivityAdListener extends IAdListener<Object, Object> {
}
