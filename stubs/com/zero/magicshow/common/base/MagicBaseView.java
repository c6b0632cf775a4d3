package com.zero.magicshow.common.base;

/**
 * Plain stand-in for magicshow's GL view base (a GL renderer, not rebuilt here): only the scale
 * type that MagicImageView takes.
 */
public abstract class MagicBaseView {
    public enum ScaleType {
        FIT_XY
    }
}
