/*
 * Starts the about screen with a page address in its intent and checks three things. The web view
 * loaded exactly that address, the bundled asset behind it exists and holds HTML, and the news
 * button opens the news screen while the about screen finishes.
 */
package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    static final String ABOUT_PAGE = "file:///android_asset/html/about_krickoo.html";

    @Test
    public void showsTheBundledAboutPage() throws Exception {
        // The extra's key is the screen's class name, and the loaded address must equal the value
        // put under it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("AboutActivity", ABOUT_PAGE);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        WebView page = (WebView) about.findViewById(R.id.webviewAbout);
        assertEquals(ABOUT_PAGE, shadowOf(page).getLastLoadedUrl());
        // The \A delimiter makes the scanner return the whole file as one token.
        try (InputStream in = about.getAssets().open("html/about_krickoo.html")) {
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("<html>"));
        }
        about.findViewById(R.id.tvNewsButton).performClick();
        assertEquals(NewsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }
}
