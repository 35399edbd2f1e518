package cz.garrolix.android;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the README's start command. Starts the app through its host ({@link AppHost}) against the backend
 * stand-in at -DapiUrl, and when the screen has settled prints it and saves a screenshot (-Dscreenshot, default
 * target/start-screen.png). Run only by name (-Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON) // the application is created on first use, after the preference file is written
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppHost {

    @Test
    public void start() throws Exception {
        startApp();
        System.out.println("Application: " + app.getClass().getName() + ", API_URL " + apiUrl);
        report();
    }

    private void report() throws Exception {
        if (mStack.isEmpty()) throw new AssertionError("no activity is showing: the app finished them all");
        Activity top = top();
        System.out.println(describe(top));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("Dialog " + dialog.getClass().getName() + texts(dialog.getWindow().getDecorView()));
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/start-screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
