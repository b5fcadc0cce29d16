/*
 * Draws soft shadows with gradients built from one base color at three alpha levels.
 * drawLinearShadow paints a vertical gradient rectangle along a straight edge, and drawArcShadow
 * paints a radial gradient wedge for a corner. Both apply the given matrix inside a save/restore
 * and modify the RectF passed in. The color and stop arrays are static, shared by all instances
 * and overwritten on each draw. setBaseColor sets the three colors used by both methods.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    /**
     * Static buffers, filled on each draw just before the gradient is built.
     */
    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = {0.0F, 0.5F, 1.0F};
    private static final int[] radialColors = new int[4];
    private static final float[] radialStops = {0.0F, 0.0F, 0.5F, 1.0F};

    private final Path arcPath = new Path();
    private final Paint paint;
    private final Paint radialPaint;
    private final Paint strokePaint;
    private final Paint linearPaint;

    /**
     * startColor is the darkest shade, midColor fainter and endColor fully transparent; all three
     * are set by setBaseColor.
     */
    private int startColor;
    private int midColor;
    private int endColor;

    /**
     * A negative endAngle draws the gradient over the whole wedge with the colors reversed.
     * Otherwise the wedge inside bounds is clipped out and the shadow spreads outward by sweep
     * pixels.
     */
    public final void drawArcShadow(Canvas canvas, Matrix matrix, RectF bounds, int sweep, float startAngle, float endAngle) {
        int flag = endAngle < 0F ? 1 : 0;

        final int[] colors;
        final Paint paint;
        final Path path;

        path = this.arcPath;
        colors = radialColors;

        if (flag != 0) {
            colors[0] = 0;
            colors[1] = endColor;
            colors[2] = midColor;
            colors[3] = startColor;
        } else {
            // In the outward case, arcPath holds the wedge from the center along the arc before
            // bounds is enlarged by sweep on every side.
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, endAngle);
            path.close();
            float inset = -sweep;
            // A negative inset grows the rectangle: width 80 with sweep 10 becomes 100.
            bounds.inset(inset, inset);
            colors[0] = 0;
            colors[1] = startColor;
            colors[2] = midColor;
            colors[3] = endColor;
        }

        float centerX = bounds.width() / 2.0f;
        // A zero or negative width leaves no usable radius, so nothing is drawn.
        if (centerX <= 0F) {
            return;
        }
        // The gradient reaches its first shade at w and fades over the outer sweep pixels. For
        // example, radius 50 and sweep 10 give w = 0.8 and stops 0, 0.8, 0.9, 1.
        float w = 1.0f - (((float) sweep) / centerX);
        float[] stops = radialStops;
        stops[1] = w;
        stops[2] = w + ((1.0f - w) / 2.0f);
        RadialGradient radialGradientShader = new RadialGradient(bounds.centerX(), bounds.centerY(), centerX, colors, stops, Shader.TileMode.CLAMP);

        paint = this.radialPaint;

        paint.setShader(radialGradientShader);
        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height over width stretches the circular gradient to fit the bounds'
        // proportions.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (flag != 0) {
            canvas.drawArc(bounds, startAngle, endAngle, true, paint);
        } else {
            // Clipping out the wedge keeps the shadow off the shape itself.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, strokePaint);
            canvas.drawArc(bounds, startAngle, endAngle, true, paint);
        }
        canvas.restore();
    }

    public final void drawLinearShadow(Canvas canvas, Matrix matrix, RectF bounds, int sweep) {
        final Paint paint;
        RectF rect = bounds;
        float newBottom = rect.bottom;
        float offset = sweep;
        newBottom += offset;
        // Extending the bottom by sweep and then shifting up by sweep grows the rectangle upward:
        // top 20, bottom 40 and sweep 5 give top 15, bottom 40.
        rect.bottom = newBottom;
        bounds.offset(0.0f, -offset);
        int[] ints = linearColors;
        // The colors run from transparent at the top to startColor at the bottom, so the shadow
        // darkens toward the bottom edge.
        ints[0] = this.endColor;
        ints[1] = this.midColor;
        ints[2] = startColor;
        float startX = bounds.left;
        float startY = bounds.top;
        float endX = bounds.left;
        float endY = bounds.bottom;
        Shader shader = new LinearGradient(startX, startY, endX, endY, ints, linearStops, Shader.TileMode.CLAMP);

        paint = this.linearPaint;
        paint.setShader(shader);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, paint);
        canvas.restore();
    }

    public ShadowRenderer() {
        Paint paint;
        Paint strokePaint;

        paint = new Paint();
        this.paint = paint;

        strokePaint = new Paint();
        this.strokePaint = strokePaint;

        // Sets the three shadow colors, and the plain paint's color, from the default base color.
        setBaseColor(-16777216);
        strokePaint.setColor(0);
        Paint outterpaint = new Paint(4);
        outterpaint.setStyle(Paint.Style.FILL);
        this.radialPaint = outterpaint;

        this.linearPaint = new Paint(outterpaint);
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final void setBaseColor(int color) {
        // Alpha is out of 255, so the darkest shade is about 27 percent opaque.
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.midColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        // The paint returned by getPaint takes the darkest shade.
        this.paint.setColor(this.startColor);
    }
}
