package com.zero.magicshow.core;

import android.graphics.ColorMatrix;

import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.core.widget.MagicImageView;

/**
 * Plain stand-in for magicshow's engine (a GL renderer, not rebuilt here): it shows its
 * MagicImageView's picture through a filter, each filter being a colour matrix.
 */
public class MagicEngine {
    private final MagicImageView view;

    private MagicEngine(MagicImageView view) {
        this.view = view;
    }

    public void setFilter(MagicFilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case GRAY:
                matrix.setSaturation(0);
                break;
            case SEPIA:
                matrix.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.85f, 0.65f, 1f);
                matrix.postConcat(tint);
                break;
            case INVERT:
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            default:
                matrix = null;
        }
        view.setFilter(matrix);
    }

    public static class Builder {
        public MagicEngine build(MagicImageView view) {
            return new MagicEngine(view);
        }
    }
}
