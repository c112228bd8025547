// Stand-in for the Ogury Presage SDK (io.presage): only the members this project calls.
package io.presage.common;

public class AdConfig {
}
