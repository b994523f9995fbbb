/*
 * An ImageView with two drawing modes, chosen in onDraw from displayMode and style. With mode 2
 * and style 16 it draws a battery-style gauge: a centered outline drawable, a fill drawable picked
 * by level whose height grows with level, and the level number as text. In mode 2 with any other
 * style it draws as a plain ImageView. In every other mode it draws the normal image, then
 * stretches back, front and optional mask bitmaps over the whole view inside one offscreen layer.
 * Text paint, text offset and bounds are set once in init and reused on every draw.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;


public class IconImage extends ImageView{
    private Bitmap frontBitmap;
	private Bitmap backBitmap;
	private Bitmap maskBitmap;
	private boolean maskEnabled;
	private Paint bitmapPaint;
	private int displayMode;
	private int style;
	private int level;
	/**
	 * Index 0 is the outline, always drawn at full size. Index 1 is the fill above 50, index 2 for
	 * levels 11 to 50, and index 3 for 10 or below.
	 */
	private Drawable[] batteryDrawables;
	private float scale = 1.0f;
	private float textOffset;
	private Rect textBounds;
	private Paint textPaint;
	
    public IconImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The text size and offset are computed from DisplayUtils.density here, once, so a later
     * change to density does not resize the text of an existing view.
     */
    private void init() {
        textPaint = new Paint();
        textPaint.setTextSize(9.0f * DisplayUtils.density);
        textPaint.setColor(Color.argb(0xff, 0xf0, 0xfb, 0xff));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textOffset = (float) DisplayUtils.dpToPx(12f);
        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (displayMode == 2) {
            if (style == 16) {
                try {
                    Drawable drawable = batteryDrawables[0];
                    // Centers by taking half the view size minus half the intrinsic size; integer
                    // division can shift the drawable by one pixel.
                    int drawableLeft = getWidth() / 2 - drawable.getIntrinsicWidth() / 2;
                    int drawableTop = getHeight() / 2 - drawable.getIntrinsicHeight() / 2;
                    int drawableWidth = drawable.getIntrinsicWidth();
                    int drawableHeight = drawable.getIntrinsicHeight();
                    // The inset used around the fill; it also sets the fill's minimum height.
                    int offset = DisplayUtils.dpToPx(3);
                    if (drawable != null) {
                        canvas.save();
                        canvas.translate(drawableLeft, drawableTop);
                        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                        drawable.draw(canvas);
                        canvas.restore();
                    }
                    if (level <= 10) {
                        drawable = batteryDrawables[3];
                    } else if (level <= 50) {
                        drawable = batteryDrawables[2];
                    } else {
                        drawable = batteryDrawables[1];
                    }
                    if (drawable != null) {
                        canvas.save();
                        // The fill is anchored at the outline's bottom and shrinks from the top.
                        // Example: height 100, offset 6, level 40 gives a usable height of 82, a
                        // top of drawableTop + 6 + 49 = drawableTop + 55, and a height of
                        // (int)(32.8 + 18) - 6 = 44. Level 0 still leaves a 12-pixel fill, and
                        // level 100 starts at the offset and reaches the bottom.
                        int drawableNewTop = drawableTop + offset
                                + (int) ((drawableHeight - 3 * offset) * ((100 - level) / 100.0f));
                        int drawableNewHeight = (int) ((drawableHeight - 3 * offset) * (level / 100.0f) + 3 * offset) - offset;
                        canvas.translate(drawableLeft, drawableNewTop);
                        drawable.setBounds(0, 0, drawableWidth, drawableNewHeight);
                        drawable.draw(canvas);
                        canvas.restore();
                    }
                    if (textPaint != null) {
                        // The level is measured first so it can be centered horizontally. The
                        // baseline then sits half the text height below the point textOffset under
                        // the outline's top, which centers the digits on that point.
                        textPaint.getTextBounds(level + "", 0, (level + "").length(), textBounds);
                        canvas.save();
                        canvas.translate(getWidth() / 2 - textBounds.width() / 2, drawableTop + textOffset
                                + textBounds.height() / 2);
                        canvas.drawText(level + "", 0, 0, textPaint);
                        canvas.restore();
                    }
                } catch (Exception e) {
                    // Any exception while drawing the gauge is printed and the remaining steps are
                    // skipped, so only part of the gauge may show for that frame.
                    e.printStackTrace();
                }
            } else {
                super.onDraw(canvas);
            }
        } else {
            try {
                super.onDraw(canvas);
                // Draws the back, front and mask bitmaps into one offscreen layer the size of the
                // view. restoreToCount composites that layer back and pops every save made after
                // it.
                int saveLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                        Canvas.ALL_SAVE_FLAG);
                // Recycled bitmaps are skipped because drawing one throws. The back bitmap is
                // drawn only when bitmapPaint exists.
                if (backBitmap != null && bitmapPaint != null && !backBitmap.isRecycled()) {
                    canvas.save();
                    // Stretches the bitmap to the view without keeping its aspect ratio: a 50x50
                    // bitmap in a 100x150 view is scaled by 2 and 3. The 1f forces float division.
                    canvas.scale(getWidth() * 1f / backBitmap.getWidth(), getHeight() * 1f / backBitmap.getHeight());
                    canvas.drawBitmap(backBitmap, 0, 0, bitmapPaint);
                    canvas.restore();
                }
                if (frontBitmap != null && !frontBitmap.isRecycled()) {
                    canvas.save();
                    canvas.scale(getWidth() * 1f / frontBitmap.getWidth(), getHeight() * 1f / frontBitmap.getHeight());
                    canvas.drawBitmap(frontBitmap, 0, 0, null);
                    canvas.restore();
                }
                // The mask goes on top of the other two, and only while maskEnabled is set.
                if (maskEnabled && maskBitmap != null && !maskBitmap.isRecycled()) {
                    canvas.save();
                    canvas.scale(getWidth() * 1f / maskBitmap.getWidth(), getHeight() * 1f / maskBitmap.getHeight());
                    canvas.drawBitmap(maskBitmap, 0, 0, null);
                    canvas.restore();
                }
                canvas.restoreToCount(saveLayer);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
