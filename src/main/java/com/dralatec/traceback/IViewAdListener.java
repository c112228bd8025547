/*
 * Ad callbacks for view ads, with the view and owner typed as Object.
 */
package com.dralatec.traceback;

public interface IViewAdListener extends IAdListener<Object, Object> {
}
