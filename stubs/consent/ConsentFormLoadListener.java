// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
package consent;

public interface ConsentFormLoadListener {
    void onConsentFormLoadSuccess(ConsentPrompt consentForm);
}
