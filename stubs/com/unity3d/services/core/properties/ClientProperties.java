// Stand-in for Unity Services / Monetization 3.x (com.unity3d.services): only the members this project calls.
package com.unity3d.services.core.properties;

public class ClientProperties {

    public static String gameId;

    public static String getGameId() {
        return gameId;
    }
}
