/*
 * Decides for each View, through shouldKeep, whether a view-ad handler keeps it.
 */
package com.dralatec.traceback;

import android.view.View;

public interface ViewFilter {
    boolean shouldKeep(View view);
}
