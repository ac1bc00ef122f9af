// Stand-in for the Firebase data transport runtime (com.google.android.datatransport): the CCT upload backend's settings, its JSON encoder and its request and response.
package com.google.android.datatransport.cct;

import com.google.firebase.encoders.EncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.util.Map;

public final class CctTransportBackend {
    public final int readTimeout;
    /**
     * Only null, strings, booleans, numbers, maps and iterables are written here; the library's
     * encoder writes the request objects through the encoders registered for their types.
     */
    public final JsonEncoder dataEncoder = new JsonEncoder();

    public CctTransportBackend(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * Writes null, strings, booleans, finite numbers, maps with string keys and iterables as JSON,
     * then flushes; anything else is an EncodingException.
     */
    public static final class JsonEncoder {
        public void encode(Object value, Writer writer) throws EncodingException, IOException {
            write(value, writer);
            writer.flush();
        }

        private void write(Object value, Writer writer) throws EncodingException, IOException {
            if (value == null || value instanceof Boolean) {
                writer.write(String.valueOf(value));
            } else if (value instanceof String) {
                writer.write(JSONObject.quote((String) value));
            } else if (value instanceof Number) {
                try {
                    writer.write(JSONObject.numberToString((Number) value));
                } catch (JSONException e) {
                    throw new EncodingException("Can't encode number " + value);
                }
            } else if (value instanceof Map) {
                writer.write('{');
                String separator = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (!(entry.getKey() instanceof String)) {
                        throw new EncodingException("Map key is not a string: " + entry.getKey());
                    }
                    writer.write(separator + JSONObject.quote((String) entry.getKey()) + ':');
                    write(entry.getValue(), writer);
                    separator = ",";
                }
                writer.write('}');
            } else if (value instanceof Iterable) {
                writer.write('[');
                String separator = "";
                for (Object item : (Iterable<?>) value) {
                    writer.write(separator);
                    write(item, writer);
                    separator = ",";
                }
                writer.write(']');
            } else {
                throw new EncodingException("No encoder for " + value.getClass().getName());
            }
        }
    }

    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirect;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirect, long nextRequestMillis) {
            this.code = code;
            this.redirect = redirect;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
