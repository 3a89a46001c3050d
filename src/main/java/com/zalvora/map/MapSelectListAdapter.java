/*
 * List adapter that shows each NavigateMap's name in the row view with id tvMapName. The row
 * layout passed to the constructor must contain that id.
 */
package com.zalvora.map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvora.R;

public class MapSelectListAdapter extends BaseQuickAdapter<NavigateMap, BaseViewHolder> {

    public MapSelectListAdapter(int layoutResId ) {
        super(layoutResId );
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigateMap item) {
        try {
            helper.setText(R.id.tvMapName, item.getMapName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
