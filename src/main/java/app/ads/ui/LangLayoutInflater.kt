/*
 * Holds the same binding inflate reference as AdLayoutInflater, kept as a separate named function
 * value.
 */
package app.ads.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.livecamera.databinding.AdUnifiedLayoutLangBinding

val LangLayoutInflater: (LayoutInflater, ViewGroup?, Boolean) -> AdUnifiedLayoutLangBinding =
	AdUnifiedLayoutLangBinding::inflate
