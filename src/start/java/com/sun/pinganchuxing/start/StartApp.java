/*
 * Runs the app from its launcher activity inside Robolectric against a local fake backend and
 * prints what each screen shows. main runs the single test through JUnit and turns its result into
 * the exit code. The test routes HTTP through the backend as a proxy and finds the MAIN/LAUNCHER
 * activity. It then repeatedly builds the activity named by the last started intent and idles the
 * main looper until that activity starts another one or ten seconds pass. For each screen it
 * prints the visible texts.
 */
package com.sun.pinganchuxing.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fakebackend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the replacement backend, launches the app's MAIN/LAUNCHER
 * activity under Robolectric as Android would, follows each screen it opens and prints the
 * activity class and the texts it shows.
 */
@RunWith(AppRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Setting the proxy properties sends the app's plain HTTP, whatever host it names, to the
        // local backend.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // Only the first match is used; from there the launch follows whichever activity each
            // screen starts next.
            Intent next = main.setClassName(main.getPackage(), found.get(0).activityInfo.name);
            while (next != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                next = null;
                long deadline = System.currentTimeMillis() + 10000;
                // Polls every 50 ms, running queued main-looper work so network callbacks land. A
                // screen that starts nothing within ten seconds ends the loop once it is printed.
                while (next == null && System.currentTimeMillis() < deadline) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(activity).getNextStartedActivity();
                }
                System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
            }
        } finally {
            server.stop();
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field shows its hint in brackets instead, so input screens still list their
            // prompts. Hidden views and their children are skipped.
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
