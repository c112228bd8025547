// Stand-in for the Vungle SDK (com.vungle.publisher, com.vungle.warren): only the members this project calls.
package com.vungle.warren.persistence;

import java.util.function.Supplier;

public interface Repository {

    <T> Supplier<T> load(String id, Class<T> type);
}
