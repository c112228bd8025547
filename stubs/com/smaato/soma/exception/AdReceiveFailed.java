// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma.exception;

public class AdReceiveFailed extends Exception {
}
