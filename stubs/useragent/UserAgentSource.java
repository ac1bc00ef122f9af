// Stand-in for Firebase platform info (com.google.firebase.platforminfo): what publishes the
// user agent; n4.b_2 is one.
package useragent;

public interface UserAgentSource {
}
