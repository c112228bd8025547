// Stand-in for the Tenjin SDK (com.tenjin.android): only the members this project calls.
package com.tenjin.android;

public class TenjinSDK {
}
