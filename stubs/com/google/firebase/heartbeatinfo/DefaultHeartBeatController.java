// Stand-in for Firebase heartbeat (com.google.firebase.heartbeatinfo): the heartbeat controller, as
// made from its dependencies.
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Only keeps its five arguments in fields and records no heartbeats, unlike Firebase's controller,
 * which stores them.
 */
public final class DefaultHeartBeatController {
    public final Context context;
    public final String persistenceKey;
    public final Set<HeartBeatConsumer> consumers;
    public final Provider<UserAgentPublisher> userAgentProvider;
    public final Executor executor;

    public DefaultHeartBeatController(Context context, String persistenceKey, Set<HeartBeatConsumer> consumers, Provider<UserAgentPublisher> userAgentProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }
}
