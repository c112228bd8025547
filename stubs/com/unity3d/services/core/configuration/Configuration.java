// Stand-in for Unity Services / Monetization 3.x (com.unity3d.services): only the members this project calls.
package com.unity3d.services.core.configuration;

public class Configuration {
}
