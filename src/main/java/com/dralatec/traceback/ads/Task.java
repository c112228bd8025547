package com.dralatec.traceback.ads;

/**
 * Work queued on SyncManager until the server settings are in.
 */
interface Task {
    void execute();
}
