/* Stand-in for Facebook Audience Network (not the real SDK): no network, no real ad. */
package com.facebook.ads;

public class CacheFlag {
    public static final CacheFlag ALL = new CacheFlag();
}
