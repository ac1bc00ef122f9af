// Stand-in for Firebase heartbeat (com.google.firebase.heartbeatinfo): the heartbeat controller, as
// made from its dependencies.
package heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import useragent.UserAgentSource;

public final class HeartBeatTracker {
    public final Context context;
    public final String persistenceKey;
    public final Set<HeartBeatListener> listeners;
    public final Supplier<UserAgentSource> userAgent;
    public final Executor executor;

    public HeartBeatTracker(Context context, String persistenceKey, Set<HeartBeatListener> listeners, Supplier<UserAgentSource> userAgent, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.listeners = listeners;
        this.userAgent = userAgent;
        this.executor = executor;
    }
}
