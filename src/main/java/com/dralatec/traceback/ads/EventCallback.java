package com.dralatec.traceback.ads;

import java.util.List;

/**
 * A callable object that receives a list of arguments and returns a result.
 */
public interface EventCallback {

    /**
     * @param args the arguments
     * @return an object, possibly null
     */
    Object call(List<Object> args);
}
