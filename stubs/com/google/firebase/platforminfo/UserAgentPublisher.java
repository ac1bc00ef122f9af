// Stand-in for Firebase platform info (com.google.firebase.platforminfo): what publishes the user agent; DefaultUserAgentPublisher is one.
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
}
