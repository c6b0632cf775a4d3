/*
 * Checks that choosing a filter moves the row marker and reaches the saved PNG. It also checks
 * that tapping a clothes item adds a sticker and that saving keeps the photo's width.
 */
package com.fenvodex.seek.me;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.seek.me.activity.function.ClothesActivity;
import com.fenvodex.seek.me.activity.function.FilterActivity;
import com.zero.magicshow.stickers.StickerView;

import org.junit.Test;

import java.io.File;

public class FilterClothesTest extends AppTest {

    private static int markerVisibility(FilterActivity filter, int position) {
        RecyclerView list = filter.findViewById(R.id.recycler_filter);
        // iv_item in a filter row is the check marker: VISIBLE on the chosen row and GONE
        // elsewhere.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_item).getVisibility();
    }

    @Test
    public void chosenFilterMovesMarkerAndIsSaved() throws Exception {
        grantStorage();
        FilterActivity filter = openEditor(FilterActivity.class, photo(0xC08040).getPath());
        assertEquals(View.VISIBLE, markerVisibility(filter, 0));
        tapItem(filter, R.id.recycler_filter, 1);
        assertEquals(View.GONE, markerVisibility(filter, 0));
        assertEquals(View.VISIBLE, markerVisibility(filter, 1));

        File saved = save(filter);
        int pixel = BitmapFactory.decodeFile(saved.getPath()).getPixel(10, 10);
        // This is a weighted sum of the photo's channels: 0.213*192 + 0.715*128 + 0.072*64 =
        // 137.024, which rounds to 137. The second filter must therefore turn each pixel into
        // rgb(137, 137, 137).
        int gray = Math.round(0.213f * 0xC0 + 0.715f * 0x80 + 0.072f * 0x40);
        assertEquals(Color.rgb(gray, gray, gray), pixel);
    }

    @Test
    public void clothesItemIsAddedAndSaved() throws Exception {
        // Permission is granted before opening the editor, since save needs it.
        grantStorage();
        ClothesActivity clothes = openEditor(ClothesActivity.class, photo(0x808080).getPath());
        tapItem(clothes, R.id.recycler_clothes, 2);
        assertEquals(1, ((StickerView) clothes.findViewById(R.id.sticker_view)).getChildCount());
        assertEquals(64, BitmapFactory.decodeFile(save(clothes).getPath()).getWidth());
    }
}
