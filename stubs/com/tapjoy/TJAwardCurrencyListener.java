// Stand-in for the Tapjoy SDK (com.tapjoy): only the members this project calls.
package com.tapjoy;

public interface TJAwardCurrencyListener {

    void onAwardCurrencyResponse(String currencyName, int amount);

    void onAwardCurrencyResponseFailure(String error);
}
