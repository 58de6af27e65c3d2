/*
 * Robolectric tests that launch MainActivity through the package's launcher intent and check which
 * of its two WebViews is shown, what it first loads, and how the Back and Front buttons act.
 * start() builds the running activity, and followLinkAndGoBack() fakes a two-page history through
 * the WebView shadow before pressing Back. Most tests use the plus WebView shown at Robolectric's
 * default SDK; the API 16 case is reached by overwriting api_version after launch.
 */
package com.mirito.techtipsmega.techtipsmega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails here if the manifest's launcher activity is not MainActivity; if no launcher
        // exists, launch is null and getComponent throws.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the full create, start and resume sequence, so the first page load has
        // already happened when a test reads the activity.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Follows a link in the given WebView, then presses Back. */
    private WebView followLinkAndGoBack(MainActivity activity, int webViewId) {
        WebView webView = activity.findViewById(webViewId);
        // Two entries are needed so that Back has an earlier page to return to, leaving the second
        // one as the page that was left.
        shadowOf(webView).pushEntryToHistory("https://tips-site.example");
        shadowOf(webView).pushEntryToHistory("https://tips-site.example/tip");
        activity.findViewById(R.id.button_back).performClick();
        return webView;
    }

    @Test
    public void opensTheTipsSiteInTheWebViewOfThisApiLevel() {
        MainActivity activity = start();
        WebView shown = activity.findViewById(R.id.jelly_bean_plus_WebView);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.jelly_bean_WebView).getVisibility());
        assertEquals("https://tips-site.example", shadowOf(shown).getLastLoadedUrl());
        assertTrue(shown.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(shown).getWebViewClient());
    }

    @Test
    public void backGoesBackAndFrontLoadsThePageThatWasLeft() {
        MainActivity activity = start();
        WebView shown = followLinkAndGoBack(activity, R.id.jelly_bean_plus_WebView);
        assertEquals("https://tips-site.example", shown.getUrl());
        activity.findViewById(R.id.button_front).performClick();
        // Front must reload the left page itself, so the last loaded URL moves from the first
        // entry to the second.
        assertEquals("https://tips-site.example/tip", shadowOf(shown).getLastLoadedUrl());
    }

    @Test
    public void frontWithoutABackStepShowsTheToastAndLoadsNothing() {
        MainActivity activity = start();
        activity.findViewById(R.id.button_front).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("TipsBrowser is unable to detect any usage of the back button"));
        WebView shown = activity.findViewById(R.id.jelly_bean_plus_WebView);
        // The last loaded URL is still the first page, so the toast path loaded nothing.
        assertEquals("https://tips-site.example", shadowOf(shown).getLastLoadedUrl());
    }

    @Test
    public void frontOnApi16LoadsThePageThatWasLeftInTheOldWebView() {
        MainActivity activity = start();
        // This is set after setup, so the Front handler must read api_version at click time for
        // the old WebView to be used.
        activity.api_version = Build.VERSION_CODES.JELLY_BEAN;
        WebView old = followLinkAndGoBack(activity, R.id.jelly_bean_WebView);
        activity.findViewById(R.id.button_front).performClick();
        assertEquals("https://tips-site.example/tip", shadowOf(old).getLastLoadedUrl());
    }
}
