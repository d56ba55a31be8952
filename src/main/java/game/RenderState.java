/*
 * Holds the shared drawing state: one bitmap, canvas and paint used by every draw call, plus the
 * sizes the setup measures. BoardRenderer and drawText both change the shared paint's style,
 * colour and dash, so each sets what it needs before drawing. drawText depends on setFill and
 * setStroke having been called first, because it reads their saved widths and colours.
 */
package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * What the board is drawn with: the screen's bitmap and canvas, the paint, and the sizes that the
 * setup measures against the 800x480 reference.
 */
public class RenderState {
    public static Point screenSize = new Point();
    public static final Point center = new Point();
    public static Bitmap bitmap;
    public static Canvas canvas;
    public static final Paint paint = new Paint();
    public static int paintColor = 0xFFFFFFFF;
    public static float density, scale;
    public static int strokeWidth, cellSize, cellSpacing, columnWidth, columnCount, buttonGap, tileInset;
    public static DashPathEffect dashEffect;
    /**
     * turnStart is the uptime of the block's last fall; totalTime the play time of earlier runs.
     */
    public static long turnStart, totalTime;
    /**
     * Frames left before the loop hides the talk.
     */
    public static int hintFrames;

    /**
     * setFill and setStroke store these values, and drawText reads them. They stay 0 until set.
     */
    private static int fillWidth, fillColor, outlineWidth, outlineColor;

    public static void setTextSize(int px) {
        paint.setTextSize(px);
    }

    /**
     * The letter's fill, thickened by width pixels.
     */
    public static void setFill(int width, int color) {
        fillWidth = width;
        fillColor = color;
    }

    /**
     * The letter's outline.
     */
    public static void setStroke(int width, int color) {
        outlineWidth = width;
        outlineColor = color;
    }

    /**
     * Draws text centred on (x + dx, y + dy): its fill first, then its outline.
     */
    public static void drawText(int x, int y, int dx, int dy, String text) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setPathEffect(null);
        // Centres the text vertically on the point. With ascent -30 and descent 8 the shift is
        // -(-22)/2 = 11, so the baseline is y + dy + 11.
        float baseline = y + dy - (paint.ascent() + paint.descent()) / 2;
        // The fill pass strokes as well, thickening the glyph by fillWidth.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(fillWidth);
        paint.setColor(fillColor);
        canvas.drawText(text, x + dx, baseline, paint);
        // The outline is drawn last so it stays on top of the fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineWidth);
        paint.setColor(outlineColor);
        canvas.drawText(text, x + dx, baseline, paint);
    }
}
