/*
 * Wraps one SharedPreferences instance, exposed as its only property.
 */
package app.interstitial

import android.content.SharedPreferences

class PreferenceStore(val preferences: SharedPreferences)
