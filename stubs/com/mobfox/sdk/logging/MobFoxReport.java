// Stand-in for the MobFox SDK (com.mobfox.sdk): only the members this project calls.
package com.mobfox.sdk.logging;

public class MobFoxReport {
}
