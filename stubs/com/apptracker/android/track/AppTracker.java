// Stand-in for the Leadbolt AppTracker SDK (com.apptracker.android): only the members this project calls.
package com.apptracker.android.track;

public class AppTracker {
}
