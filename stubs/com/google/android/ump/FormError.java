// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
package com.google.android.ump;

public final class FormError {
    private final int errorCode;

    public FormError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
