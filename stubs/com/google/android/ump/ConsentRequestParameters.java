// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
// The parameters of a consent information request; the stand-in takes none.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
