// Stand-in for the ad network SDK: the error a failed ad load reports.
package com.facebook.ads;

public class AdError {
    private final String message;

    /**
     * Takes no error code, unlike the SDK's AdError.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
