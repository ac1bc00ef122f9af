// Stand-in for Firebase heartbeat (com.google.firebase.heartbeatinfo): a party that hears of heartbeats.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
