package com.solrivo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;

/**
 * Starts the backend stand-in once on the port service_base_url names, and waits for replies,
 * which Retrofit hands to the main looper.
 */
final class Backend {
    static final String DEVICE_ID = "device-under-test";
    private static BackendServer server;

    static BackendServer start() throws Exception {
        if (server == null) {
            server = new BackendServer(BackendServer.PORT);
            server.start();
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        return server;
    }

    /** The message of the dialog shown last, AppCompat's alerts included. */
    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The screen started last, by its class name, draining those started before it. */
    static String lastStartedActivity() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent last = null;
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity())
            last = next;
        return last == null ? null : last.getComponent().getClassName();
    }

    /** Lays a list out on a phone-sized screen, so that its rows are made. */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** A copy of the server's score of a match, from its data file, to change for a test. */
    static JsonObject score(String matchId) throws Exception {
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("scores").getAsJsonObject(matchId);
        }
    }

    static void stop() {
        server.stop();
        server = null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no reply in time", done.getAsBoolean());
    }
}
