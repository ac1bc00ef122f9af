// Stand-in for the Firebase data transport runtime (com.google.android.datatransport): the encoding that stored events are written in.
package k2;

public final class EventLog {
    public final String name;

    public EventLog(String name) {
        this.name = name;
    }
}
