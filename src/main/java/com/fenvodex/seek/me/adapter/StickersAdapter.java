/*
 * Shows drawable resource ids as images in item_stickers rows, one per list entry.
 */
package com.fenvodex.seek.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvodex.seek.me.R;

import java.util.List;

public class StickersAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickersAdapter(List<Integer> data) {
        super(R.layout.item_stickers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each Integer entry is passed straight to setImageResource, so it must be a valid
        // drawable id.
        helper.setImageResource(R.id.iv_item, item);
    }
}
