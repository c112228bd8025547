// Stand-in for the AerServ SDK (com.aerserv.sdk): only the members this project calls.
package com.aerserv.sdk.utils;

public class UrlBuilder {
}
