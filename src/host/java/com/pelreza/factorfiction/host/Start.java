/*
 * Runs the app's main menu inside a JVM test without a device and reports what it shows. main
 * hands this class to JUnit, whose only test launches MainScreenActivity, walks its view tree to
 * print every visible non-empty text, then lays the window out at 480 by 800 pixels and saves a
 * drawing of it as a PNG.
 */
package com.pelreza.factorfiction.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.pelreza.factorfiction.MainScreenActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app under Robolectric, prints the texts on its first screen and writes a PNG of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        // JUnitCore runs the test in this same process, and the Robolectric runner named in the
        // annotation supplies the Android classes.
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code follows the test result: 0 when it passed, 1 when any failure was printed,
        // so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // setup() takes the activity through creation and resume, so onCreate has already set the
        // layout and started its requests when the tree is read.
        MainScreenActivity activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The texts are printed before the explicit measure and layout below, from the tree as
        // setup left it.
        print(root);
        // Both sizes are EXACTLY, so the root is forced to 480 by 800 whatever its layout asks
        // for, and this matches the bitmap created below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder does not exist the
        // stream throws, and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }

    private static void print(View view) {
        // Any view that is not VISIBLE ends the walk for its whole subtree, so texts inside hidden
        // or gone containers are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children are visited in index order after their parent, so the output lists texts
        // top-down in tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
