/*
 * Exercises the SDK callback classes directly, without running an app. Each DispatchHandler,
 * CallbackDispatcher or SdkCallbackHandler is built with a target and a kind number, and the kind
 * picks what apply, then, create, onFailure, logEvent or extract does. Each test feeds the handler
 * a loopback HTTP server, an in-memory database, a Handler on the main looper, or hand-made tasks
 * and containers, and then checks the result or the side effects.
 */
package com.pelreza.factorfiction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Person;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Metadata;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.internal.RecaptchaSettings;
import com.google.firebase.auth.internal.TokenHolder;
import com.google.firebase.auth.internal.TokenRefresher;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import app.ads.DispatchHandler;
import app.callbacks.SdkCallbackHandler;
import app.callbacks.SignInCallback;
import app.compat.CallbackDispatcher;
import app.compat.FieldAssigner;
import app.compat.PersonCompat;
import app.compat.ValueStore;

@RunWith(RobolectricTestRunner.class)
public class SdkHandlersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Kind 1 sends the request through the wrapped backend and returns its HttpResponse.
     */
    private static CctTransportBackend.HttpResponse upload(URL url, Object body, String key) {
        return (CctTransportBackend.HttpResponse) new DispatchHandler(new CctTransportBackend(5000), 1).apply(new CctTransportBackend.HttpRequest(url, body, key));
    }

    // apply kind 1: gzip POST with key header; 200 wait, redirect, 500, no server
    @Test
    public void uploadAnswers() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        List<String> got = Collections.synchronizedList(new ArrayList<>());
        // Records each request's gunzipped body and API key header, and takes the reply status
        // from the path, so /302 answers 302.
        server.createContext("/", ex -> {
            got.add(new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8)
                    + " " + ex.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            int code = Integer.parseInt(ex.getRequestURI().getPath().substring(1));
            byte[] out = "{\"nextRequestWaitMillis\": 1234}".getBytes(StandardCharsets.UTF_8);
            // This header is sent with every status; only the 302 case reads it, as the redirect.
            ex.getResponseHeaders().add("Location", "http://127.0.0.1/new");
            // A length of -1 sends no body, so only a 200 reply carries nextRequestWaitMillis.
            ex.sendResponseHeaders(code, code == 200 ? out.length : -1);
            if (code == 200) ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            CctTransportBackend.HttpResponse ok = upload(new URL(base + "/200"), Collections.singletonMap("events", Arrays.asList("a", 2)), "KEY");
            assertEquals(200, ok.code);
            assertEquals(1234, ok.nextRequestMillis);
            // The map arrives as compact JSON, followed after a space by the recorded key header.
            assertEquals("{\"events\":[\"a\",2]} KEY", got.get(0));
            CctTransportBackend.HttpResponse moved = upload(new URL(base + "/302"), "x", null);
            assertEquals(302, moved.code);
            assertEquals(new URL("http://127.0.0.1/new"), moved.redirect);
            CctTransportBackend.HttpResponse fail = upload(new URL(base + "/500"), "x", null);
            assertEquals(500, fail.code);
            // A 500 reply carries no wait time, so nextRequestMillis stays 0.
            assertEquals(0, fail.nextRequestMillis);
        } finally {
            server.stop(0);
        }
        int closedPort;
        // Binding a socket and then closing it yields a port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        CctTransportBackend.HttpResponse none = upload(new URL("http://127.0.0.1:" + closedPort + "/"), "x", "KEY");
        // A refused connection is reported as code 500 with no wait, not thrown as an exception.
        assertEquals(500, none.code);
        assertEquals(0, none.nextRequestMillis);
    }

    // apply kind 2 groups metadata rows by id; default runs the SQL, then drops events with 16+ attempts
    @Test
    public void eventStoreQueries() {
        // create(null) gives an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, num_attempts INTEGER)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER, name TEXT, value TEXT)");
        db.execSQL("INSERT INTO events VALUES (1, 14), (2, 15), (3, 20)");
        db.execSQL("INSERT INTO event_metadata VALUES (1, 'a', 'x'), (2, 'b', 'y'), (1, 'c', 'z')");
        Map<Long, Set<Metadata>> byId = new HashMap<>();
        // Kind 2 reads event_id, name, value rows and adds each Metadata to a set keyed by
        // event_id, so event 1 collects a and c.
        new DispatchHandler(byId, 2).apply(db.rawQuery("SELECT event_id, name, value FROM event_metadata", null));
        assertEquals(new HashSet<>(Arrays.asList(new Metadata("a", "x"), new Metadata("c", "z"))), byId.get(1L));
        assertEquals(Collections.singleton(new Metadata("b", "y")), byId.get(2L));
        assertEquals(2, byId.size());
        // Kind 3 runs the SQL, which raises the attempts to 15, 16 and 21, then deletes the rows
        // with 16 or more, leaving only event 1 at 15.
        new DispatchHandler("UPDATE events SET num_attempts = num_attempts + 1", 3).apply(db);
        Cursor left = db.rawQuery("SELECT _id, num_attempts FROM events", null);
        assertTrue(left.moveToNext());
        assertEquals(1, left.getLong(0));
        assertEquals(15, left.getInt(1));
        assertFalse(left.moveToNext());
        db.close();
    }

    // logEvent: kind 0 to FirebaseAnalytics, other kinds to the connector as "clx"
    @Test
    public void logEventRoutes() {
        Bundle params = new Bundle();
        params.putString("p", "v");
        // The constructor that takes only the application logs through analytics, which shows up
        // under the FA tag.
        new DispatchHandler(app).logEvent(params, "E0");
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.contains("Logging event: E0") && l.msg.contains("p=v")));
        List<String> logged = new ArrayList<>();
        // Kind 6 passes origin clx, the event name and the same bundle to the connector.
        new DispatchHandler((AnalyticsConnector) (origin, name, b) -> logged.add(origin + " " + name + " " + b.getString("p")), 6)
                .logEvent(params, "E1");
        assertEquals(Collections.singletonList("clx E1 v"), logged);
    }

    // onFailure: a FirebaseException doubles the backoff up to 960 s and posts the refresh on the handler
    @Test
    public void tokenRefreshBackoff() {
        int[] runs = {0};
        TokenRefresher refresher = new TokenRefresher(new Handler(Looper.getMainLooper()), () -> runs[0]++);
        DispatchHandler handler = new DispatchHandler(new TokenHolder(refresher), 3);
        // A FirebaseException sets the backoff to 30 s and posts one refresh 30 s later, so 29 s
        // of looper time is not enough to run it.
        handler.onFailure(new FirebaseException("t"));
        assertEquals(30, refresher.backoffSeconds);
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals(0, runs[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, runs[0]);
        List<Long> seq = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            handler.onFailure(new FirebaseException("t"));
            seq.add(refresher.backoffSeconds);
        }
        // Each further failure doubles the backoff until it stops at 960.
        assertEquals(Arrays.asList(60L, 120L, 240L, 480L, 960L, 960L), seq);
        ShadowLooper.idleMainLooper(1000, TimeUnit.SECONDS);
        // Every failure posted its own refresh: the 1 from before plus these 6, all due within
        // 1000 s.
        assertEquals(7, runs[0]);
        // Other exceptions post nothing and leave the backoff at 960.
        handler.onFailure(new IllegalStateException("other"));
        ShadowLooper.idleMainLooper(1000, TimeUnit.SECONDS);
        assertEquals(7, runs[0]);
        assertEquals(960, refresher.backoffSeconds);
    }

    // then kind 7 adds the App Check token as fac=; default hands the token or NO_RECAPTCHA to the call
    @Test
    public void recaptchaContinuations() {
        Uri uri = Uri.parse("https://example.test/recaptcha");
        Uri withToken = (Uri) new DispatchHandler(uri, 7).then(Tasks.forResult(new AppCheckTokenResult("TOK", null)));
        // Kind 7 puts fac= and the token into the fragment and keeps the path.
        assertEquals("fac=TOK", withToken.getFragment());
        assertEquals(uri.getPath(), withToken.getPath());
        // A failed token task gives back the uri unchanged.
        assertEquals(uri, new DispatchHandler(uri, 7).then(Tasks.forException(new Exception("no"))));
        List<String> tokens = new ArrayList<>();
        RecaptchaSettings call = new RecaptchaSettings() {
            public Task<?> call(String t) { tokens.add(t); return Tasks.forResult(t); }
        };
        // The constructor without a kind passes the task's result to call and returns the task
        // that call gives.
        Task<?> done = (Task<?>) new DispatchHandler(call).then(Tasks.forResult("R1"));
        assertEquals("R1", done.getResult());
        new DispatchHandler(call).then(Tasks.forException(new Exception("no")));
        // A failed task sends NO_RECAPTCHA to call in place of a token.
        assertEquals(Arrays.asList("R1", "NO_RECAPTCHA"), tokens);
    }

    // CallbackDispatcher.create: kind 0 the target, other kinds a heartbeat controller from the container
    @Test
    public void componentCreate() {
        Qualified<Executor> key = new Qualified<>();
        Executor exec = Runnable::run;
        Set<HeartBeatConsumer> consumers = new HashSet<>();
        Provider<Object> agent = () -> null;
        ComponentContainer container = new ComponentContainer() {
            // Context lookups get the application; any other class gets a FirebaseApp built from
            // app and id.
            public <T> T get(Class<T> t) { return t.cast(t == Context.class ? app : new FirebaseApp("app", "id")); }
            @SuppressWarnings("unchecked") public <T> T get(Qualified<T> q) { return q == key ? (T) exec : null; }
            @SuppressWarnings("unchecked") public <T> Set<T> setOf(Class<T> t) { return (Set<T>) consumers; }
            @SuppressWarnings("unchecked") public <T> Provider<T> getProvider(Class<T> t) { return (Provider<T>) agent; }
        };
        // Kind 0 returns its target, here the Qualified key, unchanged.
        assertSame(key, new CallbackDispatcher(key, 0).create(container));
        DefaultHeartBeatController tracker = (DefaultHeartBeatController) new CallbackDispatcher(key, 1).create(container);
        assertSame(app, tracker.context);
        // The persistence key joins the two FirebaseApp arguments with +.
        assertEquals("app+id", tracker.persistenceKey);
        assertSame(consumers, tracker.consumers);
        assertSame(agent, tracker.userAgentProvider);
        // The executor is whatever the container returns for the Qualified key held as the target.
        assertSame(exec, tracker.executor);
    }

    // CallbackDispatcher.then: kind 4 activates on the remote config's executor; other kinds the stored FetchResponse
    @Test
    public void configThen() {
        ArrayDeque<Runnable> queued = new ArrayDeque<>();
        ConfigCacheClient fetched = new ConfigCacheClient(), activated = new ConfigCacheClient();
        ConfigContainer snapshot = new ConfigContainer(new JSONArray());
        fetched.put(snapshot);
        // The executor only queues its work, so activation happens when the test polls and runs
        // it.
        FirebaseRemoteConfig settings = new FirebaseRemoteConfig(null, queued::add, fetched, activated);
        Task<?> first = new CallbackDispatcher(settings, 4).then(null);
        // The task stays incomplete until the queued runnable runs.
        assertFalse(first.isComplete());
        assertNull(activated.get().getResult());
        queued.poll().run();
        assertEquals(true, first.getResult());
        assertSame(snapshot, activated.get().getResult());
        Task<?> again = new CallbackDispatcher(settings, 4).then(null);
        queued.poll().run();
        // A second activation yields false.
        assertEquals(false, again.getResult());
        ConfigFetchHandler.FetchResponse response = new ConfigFetchHandler.FetchResponse(snapshot);
        // Kind 2 ignores its argument and returns a task holding the stored response.
        assertSame(response, new CallbackDispatcher(response, 2).then("ignored").getResult());
    }

    // SdkCallbackHandler.extract: device type by feature; kind 1 the target SDK
    @Test
    public void deviceTypeAndTargetSdk() {
        // Without the television feature, the device type is empty.
        assertEquals("", new SdkCallbackHandler(4).extract(app));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", new SdkCallbackHandler(4).extract(app));
        // Kind 1 reports the target SDK as a string.
        assertEquals("34", new SdkCallbackHandler(1).extract(app));
    }

    // SignInCallback.then: resets the fetch cache, replaces the ABT experiments, true; failure false
    @Test
    public void activatedConfigsThen() throws Exception {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance(app);
        remoteConfig.fetchedConfigs.put(new ConfigContainer(new JSONArray()));
        JSONArray experiments = new JSONArray("[{\"experimentId\":\"e1\",\"variantId\":\"v1\"}]");
        // The activated container's experiments replace the ABT list as maps of experimentId and
        // variantId, and the call returns true.
        assertEquals(true, new SignInCallback(remoteConfig).then(Tasks.forResult(new ConfigContainer(experiments))));
        // On success the fetched cache is also cleared.
        assertNull(remoteConfig.fetchedConfigs.get().getResult());
        Map<String, String> expected = new HashMap<>();
        expected.put("experimentId", "e1");
        expected.put("variantId", "v1");
        assertEquals(Collections.singletonList(expected), remoteConfig.firebaseAbt.experiments);
        assertEquals(false, new SignInCallback(remoteConfig).then(Tasks.forException(new Exception("no"))));
    }

    // PersonCompat.Converter: Person -> PersonCompat -> Person keeps fields, resource and uri icons
    @Test
    public void personRoundTrip() {
        Person withRes = new Person.Builder().setName("Ann").setKey("k1").setUri("tel:123").setBot(true).setImportant(true)
                .setIcon(Icon.createWithResource(app.getPackageName(), R.drawable.cross)).build();
        // Converts to PersonCompat and back again; the name, key, uri, bot and important flags,
        // and a resource icon all survive.
        Person back = PersonCompat.Converter.toPerson(PersonCompat.Converter.fromPerson(withRes));
        assertEquals("Ann", back.getName().toString());
        assertEquals("k1", back.getKey());
        assertEquals("tel:123", back.getUri());
        assertTrue(back.isBot() && back.isImportant());
        assertEquals(app.getPackageName(), back.getIcon().getResPackage());
        assertEquals(R.drawable.cross, back.getIcon().getResId());
        Person withUri = new Person.Builder().setName("Bob").setIcon(Icon.createWithContentUri("content://pics/1")).build();
        Person back2 = PersonCompat.Converter.toPerson(PersonCompat.Converter.fromPerson(withUri));
        // A content uri icon comes back as TYPE_URI with the same uri.
        assertEquals(Icon.TYPE_URI, back2.getIcon().getType());
        assertEquals("content://pics/1", back2.getIcon().getUri().toString());
    }

    // FieldAssigner writes its value into the entry from the thread that runs it
    @Test
    public void fieldAssignerStores() throws Exception {
        ValueStore.Entry entry = new ValueStore.Entry();
        Thread thread = new Thread(new FieldAssigner(entry, "value"));
        thread.start();
        // join waits at most 1000 ms, so the value must be in the entry by then.
        thread.join(1000);
        assertEquals("value", entry.content);
    }
}
