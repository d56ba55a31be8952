/*
 * Holds the running game: the activity and resources it uses, a preview int array, and the mutable
 * score, level and cleared-row count that BoardRenderer and AppState update.
 */
package game;

import android.content.res.Resources;

import brabelio.digitblock.MyApp;

/**
 * The game in progress: the activity and resources it runs on, and its score and level.
 */
public class GameEngine {
    public final MyApp app;
    public final Resources resources;
    public final int[] previewBank;
    /**
     * rows counts the rows cleared in this game; every ten of them raise the level.
     */
    public int score, level = 1, rows;

    public GameEngine(MyApp app, Resources resources, int[] previewBank) {
        this.app = app;
        this.resources = resources;
        this.previewBank = previewBank;
    }
}
