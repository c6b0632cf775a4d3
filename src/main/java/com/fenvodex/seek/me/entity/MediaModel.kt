package com.fenvodex.seek.me.entity

/**
 * One saved picture, by its file path.
 */
class MediaModel(val path: String)
