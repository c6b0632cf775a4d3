/*
 * Shows each filter type as a row with its thumbnail and name, and keeps the check view visible
 * only on the row whose position equals the stored checked index. updateCheckPosition moves that
 * index and rebinds just the old and new rows, e.g. moving from 0 to 3 rebinds rows 0 and 3.
 */
package com.fenvodex.seek.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvodex.seek.me.R;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<MagicFilterType, BaseViewHolder> {

    /**
     * Starts at 0, so the first filter is shown checked until updateCheckPosition is called.
     */
    private int checkPosition = 0;

    public FilterAdapter(List<MagicFilterType> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.qiv2_item, FilterTypeHelper.FilterType2Thumb(item));
        ((TextView) helper.getView(R.id.tv_item)).setText(FilterTypeHelper.FilterType2Name(item));
        helper.setGone(R.id.iv_item, getItemPosition(item) != checkPosition);
    }

    public void updateCheckPosition(int newCheckPosition) {
        if (newCheckPosition == checkPosition) {
            return;
        }

        int oldCheckPosition = checkPosition;
        checkPosition = newCheckPosition;
        notifyItemChanged(oldCheckPosition);
        notifyItemChanged(checkPosition);
    }
}
