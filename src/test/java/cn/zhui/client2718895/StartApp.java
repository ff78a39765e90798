/*
 * Launches the main screen through a launcher intent under Robolectric and waits until its content
 * has loaded and its progress view is gone. It then prints the visible texts of the window, of
 * each dialog still showing and of the latest toast, and renders the window to a PNG file.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.AppTestSupport.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start command (README): opens the app as its launcher icon does, under Robolectric,
 * against the replacement server; prints the texts on the screen and writes target/start.png.
 * Run alone with -Dtest=StartApp (not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("cn.zhui.client2718895", main.class.getName());
        main home = Robolectric.buildActivity(main.class, launch).setup().get();
        // Ready means main.getContent returns a value and the progress view is GONE; neither
        // condition alone marks the end of loading.
        waitFor(() -> main.getContent(home) != null && home.findViewById(R.id.mainprogress).getVisibility() == View.GONE);
        Thread.sleep(500);
        waitFor(() -> true);
        View root = home.getWindow().getDecorView();
        System.out.println("== the screen");
        print(root);
        // Robolectric's list of shown dialogs also keeps dialogs that were dismissed since, so
        // only those still showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) {
                System.out.println("== a dialog");
                print(dialog.getWindow().getDecorView());
            }
        // Prints "null" when no toast was shown.
        System.out.println("== a toast\n" + ShadowToast.getTextOfLatestToast());
        // The bitmap takes the laid-out size of the window; with NATIVE graphics mode the draw
        // gives real pixels, and a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start.png");
    }

    /**
     * Prints depth first in child order; an INVISIBLE or GONE view cuts off its whole subtree, and
     * empty texts are skipped.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
