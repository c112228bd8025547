// Stand-in for the Rubicon RFM SDK (com.rfm.sdk): only the members this project calls.
package com.rfm.sdk;

public class AdManager {
}
