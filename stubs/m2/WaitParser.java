// Stand-in for the Firebase data transport runtime (com.google.android.datatransport): the upload response, {"nextRequestWaitMillis": n}.
package m2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Reader;

public final class WaitParser {
    public final long nextRequestWaitMillis;

    private WaitParser(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Reads the whole JSON object; the wait may be a number or a numeric string. */
    public static WaitParser parse(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        for (int n; (n = reader.read(buffer)) != -1; ) {
            text.append(buffer, 0, n);
        }
        try {
            JSONObject json = new JSONObject(text.toString());
            if (!json.has("nextRequestWaitMillis")) {
                throw new IOException("Response has no nextRequestWaitMillis");
            }
            return new WaitParser(json.getLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException("Response is not valid JSON: " + e.getMessage(), e);
        }
    }
}
