package brabelio.digitblock;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import app.settings.GameState;
import game.RenderState;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android does, lets it run past the 3 s title into play, and saves the screen
 * to target/digitblock.png. Run it with: mvn -q test -Dtest=RunGame
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {
    @Test
    public void run() throws Exception {
        MyApp app = Robolectric.buildActivity(MyApp.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Launch.tap(app.findViewById(R.id.image_view), 400, 240);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        try (FileOutputStream out = new FileOutputStream("target/digitblock.png")) {
            RenderState.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Digit Block: screen " + GameState.currentIndex + ", talk: " + app.talkView.getText()
                + ", picture: target/digitblock.png");
    }
}
