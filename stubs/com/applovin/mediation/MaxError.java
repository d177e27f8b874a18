// Stand-in for AppLovin MAX (MaxError): why a load or display failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
