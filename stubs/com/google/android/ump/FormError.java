// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
