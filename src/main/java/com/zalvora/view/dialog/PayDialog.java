/*
 * Reuses the map-picker layout for a bottom list of PayModeVo rows, each showing the mode's name.
 * Rows come from setPayList and can be replaced later. A tapped row's object is looked up in the
 * adapter's data by position. The SelectPayType callback receives either a selection or a
 * cancellation, never both for the same close.
 */
package com.zalvora.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvora.R;
import com.zalvora.comm.bean.PayModeVo;
import com.zalvora.databinding.LibSelectMapPopwindowBinding;

import java.util.ArrayList;

/**
 * Bottom dialog listing the pay modes. Tapping one reports it through selectPayType and closes the
 * dialog; closing it with the cancel button, back or a touch outside reports dismiss.
 */
public class PayDialog extends Dialog {

    private SelectPayType mSelectPayType;

    /**
     * The adapter is kept as a field so setPayList can replace its data after construction.
     */
    private final BaseQuickAdapter<PayModeVo, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<PayModeVo, BaseViewHolder>(R.layout.lib_dialog_selector_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, PayModeVo item) {
                    holder.setText(R.id.tv_title, item.name);
                }
            };

    public interface SelectPayType {
        void selectPayType(PayModeVo payModeVo);

        void dismiss();
    }

    public PayDialog(Context context) {
        super(context, R.style.ServiceDialog);
        LibSelectMapPopwindowBinding binding = LibSelectMapPopwindowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSelectPayType != null) {
                // The callback runs before dismiss, while the dialog is still showing.
                mSelectPayType.selectPayType(mAdapter.getData().get(position));
            }
            // dismiss is used instead of cancel, so the cancel listener does not fire and a
            // selection is never followed by a dismiss callback.
            dismiss();
        });
        // cancel is used instead of dismiss so the cancel listener runs. cancel still closes the
        // dialog.
        binding.tvCancle.setOnClickListener(v -> cancel());
        // Only a cancel (button, back, outside) reports dismiss; choosing a mode does not.
        setOnCancelListener(dialog -> {
            if (mSelectPayType != null) {
                mSelectPayType.dismiss();
            }
        });
    }

    public void setPayList(ArrayList<PayModeVo> payList) {
        // This replaces every row, and positions in the click handler then refer to the new list.
        mAdapter.setList(payList);
    }

    public void setSelectPayType(SelectPayType selectPayType) {
        mSelectPayType = selectPayType;
    }
}
