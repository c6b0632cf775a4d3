package com.zero.magicshow.stickers;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain stand-in for magicshow's sticker helpers (a GL renderer, not rebuilt here): an image or a
 * text becomes a sticker on the StickerView.
 */
public class StickerUtils {

    public static void addSticker(StickerView stickerView, int resId) {
        ImageView sticker = new ImageView(stickerView.getContext());
        sticker.setImageResource(resId);
        stickerView.addSticker(sticker);
    }

    public static void addTextSticker(StickerView stickerView, String text, int color) {
        TextView sticker = new TextView(stickerView.getContext());
        sticker.setText(text);
        sticker.setTextColor(color);
        sticker.setTextSize(28);
        stickerView.addSticker(sticker);
    }
}
