// Stand-in for the Firebase data transport runtime (com.google.android.datatransport): the upload response, {"nextRequestWaitMillis": n}.
package com.google.android.datatransport.cct.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Reader;

public final class LogResponse {
    private final long nextRequestWaitMillis;

    private LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    /** Reads the whole JSON object; the wait may be a number or a numeric string. */
    public static LogResponse fromJson(Reader reader) throws IOException {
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
            return new LogResponse(json.getLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException("Response is not valid JSON: " + e.getMessage(), e);
        }
    }
}
