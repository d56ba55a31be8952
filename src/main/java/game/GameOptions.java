/*
 * Two shared static flags, both false until set elsewhere.
 */
package game;

/**
 * Pending option changes; GameState.resetFlags clears both.
 */
public class GameOptions {
    public static boolean pendingAction, pendingUpdate;
}
