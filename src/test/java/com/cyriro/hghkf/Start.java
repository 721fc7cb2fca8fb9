/*
 * Runs the app's launcher activity in Robolectric from a plain main method and prints what is on
 * screen. main hands the nested Launch test to JUnitCore, prints any failure traces and exits with
 * 0 or 1. Launch starts StandInServer, resolves the launcher activity through the package manager
 * and lets it settle. It then dumps every visible TextView with its screen bounds, does the same
 * for a showing dialog, and, when the "shot" system property names a file, saves the last window
 * dumped as a PNG.
 */
package com.cyriro.hghkf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import standin.StandInServer;

/** "start": the stand-in server, then the launcher activity under Robolectric; prints the screen. */
public class Start {
    public static void main(String[] args) throws Exception {
        // Sets the property only when the caller has not, so a value given on the command line
        // wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null)
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(Launch.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode lets root.draw below paint real pixels into the bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        @SuppressWarnings("unchecked")
        public void launch() throws Exception {
            StandInServer.start();
            Context ctx = RuntimeEnvironment.getApplication();
            // The launch intent names the launcher activity; its class is loaded by name, hence
            // the unchecked cast.
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            // Twenty rounds of 100 ms, with a looper idle after each, give start-up work about 2 s
            // to post its results.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + cls.getName() + " (" + a.getTitle() + ")");
            View root = a.getWindow().getDecorView();
            dump(root, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                dump(dialog.getWindow().getDecorView(), 0);
                // A showing dialog replaces the activity window as the screenshot target.
                root = dialog.getWindow().getDecorView();
            }
            String shot = System.getProperty("shot");
            if (shot != null) {
                // The bitmap takes the view's laid-out size; a view with zero width or height
                // would make createBitmap throw.
                Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                try (FileOutputStream f = new FileOutputStream(shot)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, f);
                }
                System.out.println("== screenshot " + b.getWidth() + "x" + b.getHeight() + " -> " + shot);
            }
        }

        /**
         * Walks the tree depth first with two spaces of indent per level, printing each TextView,
         * or subclass such as a button, with its visible rect, or its hint when the text is empty.
         * A view that is not VISIBLE or has no visible rect is skipped together with all its
         * children.
         */
        static void dump(View v, int depth) {
            Rect r = new Rect();
            if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r)) return;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                String s = t.getText().length() > 0 ? t.getText().toString() : "hint: " + t.getHint();
                System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + " " + r.toShortString() + " \"" + s + "\"");
            }
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
        }
    }
}
