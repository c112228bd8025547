// Stand-in for the Fyber SDK (com.fyber): only the members this project calls.
package com.fyber;

public class Fyber {
}
