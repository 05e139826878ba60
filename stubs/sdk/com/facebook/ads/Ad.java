// Stand-in for the Facebook Audience Network SDK's Ad (the ad service is not rebuilt here): what
// the listener's callbacks are handed.
package com.facebook.ads;

public interface Ad {
}
