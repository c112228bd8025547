// Stand-in for the Tapjoy SDK (com.tapjoy): only the members this project calls.
package com.tapjoy;

public class TJError {
}
