package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zero.magicshow.common.base.MagicBaseView;

/**
 * Plain stand-in for magicshow's GL image view (a GL renderer, not rebuilt here): an ImageView
 * that shows its picture with the engine's colour matrix applied to the pixels.
 */
public class MagicImageView extends AppCompatImageView {
    private Bitmap source;
    private ColorMatrix filter;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGLScaleType(MagicBaseView.ScaleType scaleType) {
        setScaleType(ScaleType.valueOf(scaleType.name()));
    }

    /** A GL surface's stacking; an ImageView draws in its own layer, so there is nothing to set. */
    public void setZOrderOnTop(boolean onTop) {
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        show();
    }

    public void setFilter(ColorMatrix filter) {
        this.filter = filter;
        show();
    }

    /** The picture as shown, with the filter applied. */
    public Bitmap getBitmap() {
        return ((BitmapDrawable) getDrawable()).getBitmap();
    }

    private void show() {
        if (source == null || filter == null) {
            super.setImageBitmap(source);
            return;
        }
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = filter.getArray();
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = Color.red(c), g = Color.green(c), b = Color.blue(c), a = Color.alpha(c);
            pixels[i] = Color.argb(channel(m, 15, r, g, b, a), channel(m, 0, r, g, b, a),
                    channel(m, 5, r, g, b, a), channel(m, 10, r, g, b, a));
        }
        super.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }

    private static int channel(float[] m, int row, float r, float g, float b, float a) {
        float value = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
