/*
 * Walks the app from its splash screen to MainActivity inside one Robolectric test, using the
 * shared BackendStub from TestSupport.backend(). start runs a loop: it prints each screen's
 * visible texts, then calls waitForNextActivity and hands the Intent it returns to
 * TestSupport.open. waitForNextActivity idles the main looper and swipes the guide pager or clicks
 * a visible start button until some activity has been started. Once MainActivity is reached, its
 * view tree is laid out at a fixed 1080 by 1920 size and drawn into a PNG.
 */
package com.normera.framework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app as Android would, under Robolectric, against the backend stand-in.
 * SloanApp starts, SplashActivity opens, and each activity that the current one starts is opened
 * in turn (the guide is swiped to its last page and its start button pressed) until MainActivity
 * shows; each screen's texts are printed and the main screen is saved as target/main-screen.png.
 * Run on demand:
 * mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        // setup() runs create, start and resume, so the splash screen may already have queued its
        // next activity before the loop first looks.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop ends only when an opened activity is a MainActivity; a screen that never starts
        // another makes waitForNextActivity throw instead.
        while (!(activity instanceof MainActivity)) {
            print(activity);
            Intent next = waitForNextActivity(activity);
            activity = TestSupport.open(next);
        }
        // Three seconds of real-time idling let the main screen's backend replies arrive before
        // its texts are printed and drawn.
        TestSupport.idle(3000);
        print(activity);
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the bitmap's size, so the drawing fills the whole
        // 1080 by 1920 image whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream throws if the
        // target directory does not exist.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen saved to " + png.getAbsolutePath());
    }

    /**
     * Polls for up to 100 rounds, and each round idles at least 50 ms, so a screen gets at least
     * about five seconds. A started Intent is checked first, so a swipe or click happens only
     * while nothing has been started, and the start button may be clicked in several rounds until
     * its activity appears.
     */
    private static Intent waitForNextActivity(Activity activity) {
        for (int i = 0; i < 100; i++) {
            TestSupport.idle(50);
            Intent next = TestSupport.nextStarted(activity);
            if (next != null) {
                return next;
            }
            ViewPager pager = activity.findViewById(R.id.userhelp_page);
            // Short-circuiting skips the adapter when the screen has no guide pager. With 3 pages
            // and the pager at index 0, two rounds swipe to indexes 1 and 2, printing pages 2 and
            // 3 as one-based numbers; the next round sees the last page and goes on to the button.
            if (pager != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                System.out.println("-> swiping to page " + (pager.getCurrentItem() + 2));
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                continue;
            }
            View start = visible(activity.getWindow().getDecorView(), R.id.btn_start);
            if (start != null) {
                // The cast relies on btn_start being a TextView or a subclass such as Button.
                System.out.println("-> pressing " + ((TextView) start).getText());
                start.performClick();
            }
        }
        throw new IllegalStateException(activity.getClass().getSimpleName() + " opened no screen");
    }

    /**
     * Depth-first search in child order that stops at any view not VISIBLE, so a match inside a
     * hidden or gone parent is never returned; gives the first match or null.
     */
    private static View visible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Each nesting level adds one space of indent; hidden subtrees print nothing, and TextViews
     * with empty text are skipped.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
