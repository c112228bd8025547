// Stand-in for the Chartboost SDK (com.chartboost.sdk): only the members this project calls.
package com.chartboost.sdk;

public class Chartboost {
}
