/*
 * Binds each MainModel into an item_main card: its icon resource, its title and its English title.
 */
package com.fenvodex.seek.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvodex.seek.me.R;
import com.fenvodex.seek.me.entity.MainModel;

import java.util.List;

public class MainAdapter extends BaseQuickAdapter<MainModel, BaseViewHolder> {

    public MainAdapter(List<MainModel> data) {
        super(R.layout.item_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainModel item) {
        // The setters chain on the holder, so all three views are refilled every time a recycled
        // card is bound.
        helper.setImageResource(R.id.iv_item, item.getIcon())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_en_title, item.getEnTitle());
    }
}
