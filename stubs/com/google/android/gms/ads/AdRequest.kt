// Stand-in for Google Mobile Ads (not served by the registries here): the ad request the app builds.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
