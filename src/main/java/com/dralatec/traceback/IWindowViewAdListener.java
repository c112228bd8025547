/*
 * Ad callbacks for window-view ads, with the view and owner typed as Object.
 */
package com.dralatec.traceback;

public interface IWindowViewAdListener extends IAdListener<Object, Object> {
}
