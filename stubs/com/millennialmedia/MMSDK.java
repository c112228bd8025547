// Stand-in for the Millennial Media SDK (com.millennialmedia): only the members this project calls.
package com.millennialmedia;

public class MMSDK {
}
