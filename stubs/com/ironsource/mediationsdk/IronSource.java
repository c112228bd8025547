// Stand-in for the ironSource SDK (com.ironsource.mediationsdk): only the members this project calls.
package com.ironsource.mediationsdk;

public class IronSource {
}
