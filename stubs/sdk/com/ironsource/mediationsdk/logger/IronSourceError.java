// Stand-in for the IronSource SDK's IronSourceError (the ad service is not rebuilt here).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
