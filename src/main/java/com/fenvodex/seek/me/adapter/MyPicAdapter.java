/*
 * Shows media items as square grid cells and loads each item's path into the cell image with
 * Glide; the cell edge is computed once from the screen width and reused for every bind.
 */
package com.fenvodex.seek.me.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.fenvodex.seek.me.R;
import com.fenvodex.seek.me.entity.MediaModel;

import java.util.List;

public class MyPicAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MyPicAdapter(List<MediaModel> data) {
        super(R.layout.item_my_pic, data);
    }

    /**
     * Cached cell edge in pixels; 0 means not yet computed.
     */
    private int size = 0;

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        if (size == 0) {
            // square cells: four columns sharing the screen width minus 25dp of spacing
            size = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 25);

            // Integer division, e.g. a 1080 px screen minus 75 px (25dp at density 3) is 1005,
            // giving 251 px cells.
            size /= 4;
        }

        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        helper.itemView.setLayoutParams(layoutParams);
        ImageView imageView = helper.getView(R.id.iv_item);
        Glide.with(getContext()).load(item.getPath()).into(imageView);
    }
}
