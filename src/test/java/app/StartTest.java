package app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as Android does it: the manifest's application, then its launcher activity, against the
 * back-end stand-in on 127.0.0.1; a guest reaches the home screen. Also the start command (README):
 * it saves the screen it reaches as a PNG ({@code start.png}, or the path in {@code -Dstart.png=}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-port-mdpi")
public class StartTest {

    @ClassRule
    public static final AppBackend backend = new AppBackend();

    @Test
    public void aGuestStartsOnTheHomeScreen() throws Exception {
        ActivityController<Activity> controller = Launcher.start(Launcher.intent());
        FragmentActivity activity = (FragmentActivity) controller.get();

        // Waits at most Await's 30 seconds for the home screen, bottom bar and live items.
        Await.until(() -> Launcher.onHome(activity));

        View screen = activity.getWindow().getDecorView();
        // The size follows the qualifiers: 400 by 800 dp at mdpi, a density of 1, gives 400 by 800
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes draw render real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory. Its folder must exist, or
        // FileOutputStream throws.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Closing takes the screens off the event bus before the next test.
        Launcher.close(controller);
    }
}
