/*
 * Shows a bottom sheet whose list is filled once in the constructor from three fixed names. A tap
 * on an item dismisses the sheet and then reports a 1-based position to the listener set with
 * setOnItemClickListener.
 */
package com.zalvora.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvora.R;
import com.zalvora.databinding.LibSelectMapPopwindowBinding;

import java.util.Arrays;

/**
 * Bottom dialog listing the three map apps. A tap closes it and reports position 1 for AMap,
 * 2 for Baidu and 3 for Tencent.
 */
public class NavigationChrooseDialog extends Dialog {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public NavigationChrooseDialog(Activity activity) {
        super(activity, R.style.ServiceDialog);
        LibSelectMapPopwindowBinding binding = LibSelectMapPopwindowBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        // The window spans the full width, is only as tall as its content, and is pinned to the
        // bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.lib_select_map_item) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, String item) {
                        holder.setText(R.id.tvMapName, item);
                    }
                };
        // Order matters here: indexes 0..2 become 1..3 in the listener, so inserting a name shifts
        // every reported number.
        adapter.setList(Arrays.asList("高德地图", "百度地图", "腾讯地图"));
        adapter.setOnItemClickListener((a, view, position) -> {
            // Dismissing comes first, so the listener runs with the dialog already closed. The
            // first item, at adapter position 0, is reported as 1.
            dismiss();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position + 1);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        // Cancel only dismisses and reports nothing to the listener.
        binding.tvCancle.setOnClickListener(v -> dismiss());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
