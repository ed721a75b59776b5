// Stand-in for the ad network's SDK (not here): an ad error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
    public String externalErrorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }
}
