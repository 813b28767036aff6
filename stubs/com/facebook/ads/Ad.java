// Stand-in for com.facebook.ads.Ad: marker type passed to ad listeners.
package com.facebook.ads;

public interface Ad {
}
