package com.zero.magicshow.core.filter.utils;

/**
 * Plain stand-in for magicshow's filter list (a GL renderer, not rebuilt here): the filters that
 * MagicEngine applies as colour matrices.
 */
public enum MagicFilterType {
    NONE, GRAY, SEPIA, INVERT
}
