/*
 * Routes callbacks from several Firebase and datatransport interfaces through one object, choosing
 * the branch by the kind fixed at construction and reading its input from the captured object. In
 * apply, kind 1 posts a gzip-compressed JSON request with the captured CctTransportBackend and
 * turns the reply into an HttpResponse, kind 2 groups cursor rows into the captured map, and other
 * kinds run the captured SQL on the given database. logEvent, onFailure and then serve analytics
 * logging, token-refresh backoff and reCAPTCHA continuations in the same way.
 */
package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.internal.RecaptchaCallWrapper;
import com.google.firebase.auth.internal.RecaptchaSettings;
import com.google.firebase.auth.internal.TokenHolder;
import com.google.firebase.auth.internal.TokenRefresher;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsLogger;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Shared callback whose behaviour is selected by kind: analytics logging, CCT uploads,
// event-store queries, token refresh retries and reCAPTCHA continuations.
public final class DispatchHandler implements SQLiteEventStore.Function, OnFailureListener, Continuation, AnalyticsLogger {
    /**
     * Final, so one instance keeps one behaviour. The switches test 0, 1, 2 and 7; any other value
     * takes each switch's default branch.
     */
    public final int kind;
    /**
     * Cast on use to the type the selected branch expects; an object of the wrong type fails with
     * ClassCastException at the first call.
     */
    public Object captured;

    public DispatchHandler(Context context) {
        this.kind = 0;
        this.captured = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The outer catch passes every throwable through sneakyThrow, so checked exceptions such as an
     * IOException from getResponseCode leave apply unwrapped.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 1: {
                    CctTransportBackend backend = (CctTransportBackend) this.captured;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) obj;
                    Logging.d("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are reported rather than followed: a 301, 302 or 307 below comes
                    // back carrying its Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "2.3.3"));
                    // The body is gzip-compressed below; the reply is unpacked only when its own
                    // Content-Encoding says gzip.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Log.e(Logging.getTag("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Log.e(Logging.getTag("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Log.i(Logging.getTag("CctTransportBackend"), "Status Code: " + responseCode);
                    Log.i(Logging.getTag("CctTransportBackend"), "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    Log.i(Logging.getTag("CctTransportBackend"), "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Any other code, such as 404 or 503, is returned as is with no URL and zero
                    // wait.
                    if (responseCode != 200) {
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    // On 200 the body is parsed as a LogResponse, and its next-request wait is
                    // returned with the status.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        long waitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(gZIPInputStream))).getNextRequestWaitMillis();
                        return new CctTransportBackend.HttpResponse(responseCode, null, waitMillis);
                    }
                }
                case 2: {
                    Map map = (Map) this.captured;
                    // Column 0 is the event id and columns 1 and 2 feed Metadata; a set is created
                    // on the first row for an id, so rows (7,a,b) and (7,c,d) both land in the set
                    // under 7. The result lives in the map, hence the null return.
                    Cursor cursor = (Cursor) obj;
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set set = (Set) map.get(eventId);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(eventId, set);
                        }
                        set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
                default: {
                    // Runs the captured statement first, then deletes every event with 16 or more
                    // attempts: a row at 15 stays, one at 16 goes.
                    String sql = (String) this.captured;
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    database.compileStatement(sql).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 0 calls FirebaseAnalytics with name and bundle in that API's order and does nothing if
     * the instance is null; other kinds log to the AnalyticsConnector under origin "clx".
     */
    @Override
    public final void logEvent(Bundle bundle, String name) {
        switch (this.kind) {
            case 0: {
                FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.captured;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(name, bundle);
                }
                return;
            }
            default:
                ((AnalyticsConnector) this.captured).logEvent("clx", name, bundle);
                return;
        }
    }

    /**
     * Only a FirebaseException schedules a retry; other failures are ignored.
     */
    @Override
    public final void onFailure(Exception exc) {
        if (exc instanceof FirebaseException) {
            Logger logger = TokenRefresher.LOGGER;
            logger.v("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher refresher = (TokenRefresher) ((TokenHolder) this.captured).refresher;
            // Worked ladder: 30→60→120→240→480→960, 960 stays 960, and any other value, such as 0
            // or 45, resets to 30.
            int delay = (int) refresher.backoffSeconds;
            long next;
            // Doubles the backoff up to 960 seconds, otherwise starts again at 30 seconds.
            if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480) {
                next = delay != 960 ? 30L : 960L;
            } else {
                long current = refresher.backoffSeconds;
                next = current + current;
            }
            refresher.backoffSeconds = next;
            // The deadline is now plus the backoff in milliseconds, e.g. 60 s puts it 60000 ms
            // ahead; the runnable is posted with the same delay.
            long currentTimeMillis = DefaultClock.getInstance().currentTimeMillis();
            refresher.nextRefreshMillis = refresher.backoffSeconds * 1000L + currentTimeMillis;
            logger.v("Scheduling refresh for " + refresher.nextRefreshMillis);
            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.backoffSeconds * 1000L);
        }
    }

    /**
     * Kind 7 adds fragment fac=<token> on success, even when the result also carries an error, and
     * returns the URI unchanged if the task failed.
     */
    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 7: {
                Uri uri = (Uri) this.captured;
                Uri.Builder buildUpon = uri.buildUpon();
                if (task.isSuccessful()) {
                    AppCheckTokenResult result = (AppCheckTokenResult) task.getResult();
                    if (result.getError() != null) {
                        Log.w("RecaptchaActivity", "Error getting App Check token; using placeholder token instead. Error: " + result.getError());
                    }
                    buildUpon.fragment("fac=" + result.getToken());
                } else {
                    Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
                }
                return buildUpon.build();
            }
            default: {
                // Passes the task's result on success or the literal NO_RECAPTCHA on failure;
                // checkNotNull throws if a failed task has no exception.
                RecaptchaCallWrapper wrapper = (RecaptchaCallWrapper) this.captured;
                String token;
                if (!task.isSuccessful()) {
                    Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - "
                            + Preconditions.checkNotNull(task.getException()).getMessage()
                            + "\n\n Failing open with a fake token.");
                    token = "NO_RECAPTCHA";
                } else {
                    token = (String) task.getResult();
                }
                return wrapper.call(token);
            }
        }
    }

    /**
     * Kind 5: checkNotNull throws on null settings before anything is captured.
     */
    public DispatchHandler(RecaptchaSettings settings) {
        this.kind = 5;
        Preconditions.checkNotNull(settings);
        this.captured = settings;
    }

    /**
     * The caller must pair kind with an object of the type that kind's branch casts to.
     */
    public DispatchHandler(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    // Rethrows checked exceptions (such as IOException from the connection) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable propagates as is; the return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
