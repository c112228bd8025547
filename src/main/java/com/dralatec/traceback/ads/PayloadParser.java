package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the settings views the lists they collect the answer's ignored keys (options) and
 * included keys (filters) in: a new list on each call, so repeated reads do not pile up.
 */
final class PayloadParser {

    List<String> getOptions() {
        return new ArrayList<>();
    }

    List<String> getFilters() {
        return new ArrayList<>();
    }
}
