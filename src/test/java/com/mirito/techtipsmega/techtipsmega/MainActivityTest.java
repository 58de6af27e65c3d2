package com.mirito.techtipsmega.techtipsmega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void opensTheTipsSiteInTheWebViewOfThisApiLevel() {
        MainActivity activity = start();
        WebView shown = (WebView) activity.findViewById(R.id.jelly_bean_plus_WebView);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.jelly_bean_WebView).getVisibility());
        assertEquals("https://tips-site.example", shadowOf(shown).getLastLoadedUrl());
        assertTrue(shown.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(shown).getWebViewClient());
    }
}
