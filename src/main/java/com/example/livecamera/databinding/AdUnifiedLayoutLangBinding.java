/*
 * Wraps the inflated native-ad layout for the language screen, looking up its loading spinner, ad
 * container and ad asset views once so callers reach them as fields. inflate creates the views and
 * then goes through bind, which casts the root and runs the constructor's lookups; getRoot hands
 * back the root to place on screen.
 */
package com.example.livecamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.example.livecamera.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The view binding of res/layout/ad_unified_layout_lang.xml, as Android's build generates it.
 */
public final class AdUnifiedLayoutLangBinding {
    private final FrameLayout rootView;
    public final ProgressBar loadingView;
    public final NativeAdView nativeAdView;
    public final TextView headlineView;
    public final TextView bodyView;
    public final Button callToActionView;
    public final ImageView iconView;
    public final MediaView mediaView;

    /**
     * Each lookup runs once here; an id missing from the layout leaves its field null rather than
     * failing.
     */
    private AdUnifiedLayoutLangBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.nativeAdView = rootView.findViewById(R.id.nativeAdView);
        this.headlineView = rootView.findViewById(R.id.headlineView);
        this.bodyView = rootView.findViewById(R.id.bodyView);
        this.callToActionView = rootView.findViewById(R.id.callToActionView);
        this.iconView = rootView.findViewById(R.id.iconView);
        this.mediaView = rootView.findViewById(R.id.mediaView);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static AdUnifiedLayoutLangBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the inflated root itself comes back; when attachToParent
        // is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.ad_unified_layout_lang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdUnifiedLayoutLangBinding bind(View rootView) {
        return new AdUnifiedLayoutLangBinding((FrameLayout) rootView);
    }
}
