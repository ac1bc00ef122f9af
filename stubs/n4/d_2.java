// Stand-in for Firebase platform info (com.google.firebase.platforminfo): one library's name and version.
package n4;

public final class d_2 {
    public final String name;
    public final String version;

    public d_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
