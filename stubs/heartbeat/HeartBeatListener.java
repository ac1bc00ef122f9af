// Stand-in for Firebase heartbeat (com.google.firebase.heartbeatinfo): a party that hears of
// heartbeats.
package heartbeat;

public interface HeartBeatListener {
}
