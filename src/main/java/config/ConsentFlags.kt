package config

/** Which ads the remote configuration turns on; consent is gathered when any is on. */
object ConsentFlags {
    /**
     * All start false; ConfigCompleteListener sets interstitialEnabled and homeScreenEnabled.
     */
    var interstitialEnabled = false
    var rewardedEnabled = false
    var nativeEnabled = false
    var ytInterstitialEnabled = false
    var ytRewardedEnabled = false
    var ytHomeScreenEnabled = false
    var homeScreenEnabled = false
}
