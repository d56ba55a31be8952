/*
 * Renders a moment of real play so that it can be looked at by eye. The activity is built without
 * Launch.start's reset, run 4 s past the title, tapped on the board, given 3 s of play, and
 * RenderState.bitmap is written as a PNG. The test makes no assertions and fails only on an
 * exception.
 */
package brabelio.digitblock;

import android.graphics.Bitmap;

import app.settings.GameState;
import game.RenderState;

import java.io.FileOutputStream;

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
        Launch.idle(4000);
        Launch.tap(app.findViewById(R.id.image_view), 400, 240);
        Launch.idle(3000);
        // FileOutputStream throws FileNotFoundException if the target folder does not exist; PNG
        // ignores the quality argument of 100.
        try (FileOutputStream out = new FileOutputStream("target/digitblock.png")) {
            RenderState.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Digit Block: screen " + GameState.currentScreen + ", talk: " + app.talkView.getText()
                + ", picture: target/digitblock.png");
    }
}
