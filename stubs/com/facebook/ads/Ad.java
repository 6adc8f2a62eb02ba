// Stand-in for the ad network SDK: the common type of the ads handed to listeners.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods such as destroy.
 */
public interface Ad {
}
