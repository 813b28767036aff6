// Stand-in for com.facebook.ads.AdError: an error message.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String message) {
        this.errorMessage = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
