// Stand-in for the Upsight / Fuse mediation SDK (com.upsight.mediation): only the members this project calls.
package com.upsight.mediation.al.sdk;

public class AppLovinSdk {
}
