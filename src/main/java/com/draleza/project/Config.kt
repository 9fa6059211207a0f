/*
 * Holds app-wide settings as a single object: compile-time constants for ad unit identifiers, the
 * app key, test and debug switches and the current module name, plus flags that can change at run
 * time.
 */
package com.draleza.project

object Config {

    const val IS_TEST_ADS = false

    /**
     * WITHOUT_ADS, ENABLE_DISABLED_ADS and MINECRAFT_INSTALLED are var, so they are mutable state
     * shared by every reader of this object.
     */
    var WITHOUT_ADS = false

    const val IS_TEST_FOLDER = false

    const val BANNER_ID = "YOUR_BANNER_AD_UNIT_ID"

    const val NATIVE_ID = "YOUR_NATIVE_AD_UNIT_ID"

    const val COINS = 0

    var ENABLE_DISABLED_ADS = false

    const val APP_OPEN_ADS = "YOUR_APP_OPEN_AD_UNIT_ID"
    const val INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    const val REWARD_ID = "YOUR_REWARDED_AD_UNIT_ID"

    const val REWARDED_INTERSTITIAL = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID"
    const val YANDEX_APP_OPEN_ADS = ""

    const val APPODEAL_APP_KEY = "YOUR_APPODEAL_APP_KEY"

    var MINECRAFT_INSTALLED = false

    const val CURRENT_MODULE = "servers"


    const val GDPR_DEBUG = false
}
