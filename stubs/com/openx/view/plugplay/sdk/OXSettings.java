// Stand-in for the OpenX SDK (com.openx.view.plugplay): only the members this project calls.
package com.openx.view.plugplay.sdk;

public class OXSettings {
}
