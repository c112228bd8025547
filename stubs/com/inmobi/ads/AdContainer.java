// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi.ads;

public interface AdContainer {

    Object getDataModel();

    class RenderingProperties {

        public enum PlacementType {
            PLACEMENT_TYPE_INLINE,
            PLACEMENT_TYPE_FULLSCREEN
        }
    }

    enum EventType {
    }
}
