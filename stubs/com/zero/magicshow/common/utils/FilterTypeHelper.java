/*
 * Gives GRAY, SEPIA and INVERT each a thumbnail drawable and name; every other type, NONE
 * included, gets the default pair.
 */
package com.zero.magicshow.common.utils;

import com.zero.magicshow.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

/**
 * Plain stand-in for magicshow's filter helper (a GL renderer, not rebuilt here): each filter's
 * thumbnail and name.
 */
public class FilterTypeHelper {

    public static int FilterType2Thumb(MagicFilterType type) {
        switch (type) {
            case GRAY:
                return R.drawable.filter_thumb_gray;
            case SEPIA:
                return R.drawable.filter_thumb_sepia;
            case INVERT:
                return R.drawable.filter_thumb_invert;
            default:
                return R.drawable.filter_thumb_none;
        }
    }

    public static String FilterType2Name(MagicFilterType type) {
        switch (type) {
            case GRAY:
                return "黑白";
            case SEPIA:
                return "怀旧";
            case INVERT:
                return "反色";
            default:
                return "原图";
        }
    }
}
