/*
 * A connector that also takes further DralatecConnector instances through addConnector.
 */
package com.dralatec.traceback;

public interface IDralatecMultiConnector extends IDralatecConnector {
    void addConnector(DralatecConnector connector);
}
