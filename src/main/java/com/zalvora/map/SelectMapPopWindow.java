/*
 * Bottom sheet dialog fragment that lets the user pick a navigation app. The destination travels
 * in the arguments Bundle and onCreate reloads it into the fields. onActivityCreated stretches the
 * dialog window along the bottom edge, and initView fills the list and wires up the clicks.
 * Choosing a row dismisses the sheet and calls that NavigateMap's startNavigate with the stored
 * point.
 */
package com.zalvora.map;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvora.R;
import com.zalvora.base.CommonVMDialogFragment;
import com.zalvora.databinding.LibSelectMapPopwindowBinding;
import com.zalvora.utils.AppUtils;

/**
 * Bottom sheet listing map apps from AppUtils.availableList(). Tapping one starts navigation to the
 * point given to the constructor.
 */
public class SelectMapPopWindow extends CommonVMDialogFragment<LibSelectMapPopwindowBinding> implements View.OnClickListener  {
    /**
     * Kept as strings and passed unchanged to startNavigate, which puts them straight into the app
     * URI.
     */
    private String lat;
    private String lon;

    private String locName;

    /**
     * Used when the sheet is restored; the destination then comes back from the arguments.
     */
    public SelectMapPopWindow() {
    }

    /**
     * The destination is kept in the arguments too, so it survives the fragment being recreated.
     */
    public SelectMapPopWindow(String lat, String lon, String loc) {
        this.lat = lat;
        this.lon = lon;
        this.locName = loc;
        Bundle args = new Bundle();
        args.putString("lat", lat);
        args.putString("lon", lon);
        args.putString("locName", loc);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments override the constructor's fields, so an instance restored through the
        // empty constructor gets the same destination. Without arguments the fields stay null.
        if (getArguments() != null) {
            lat = getArguments().getString("lat");
            lon = getArguments().getString("lon");
            locName = getArguments().getString("locName");
        }
        // The style has to be set here, before the dialog is built, for it to take effect on the
        // window.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentBgDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置宽度为屏宽, 靠近屏幕底部。
        final android.view.Window window = getDialog().getWindow();
        // getDialog() returns a dialog by this point, so its window's attributes can be edited and
        // written back with setAttributes.
        final WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.AnimBottom;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
        //是dialog的显示范围，不受dialog设置的范围的影响。可以设置为透明。
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void initView(View view) {
        try {
            getVBinding().tvCancle.setOnClickListener(this);
            getVBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            MapSelectListAdapter mapListAdapter = new MapSelectListAdapter(R.layout.lib_select_map_item);
            getVBinding().recyclerView.setAdapter(mapListAdapter);
            // The rows come from AppUtils.availableList(); an empty list simply shows no choices.
            mapListAdapter.setList(AppUtils.availableList());
            mapListAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // The sheet closes first and navigation still runs afterwards; a failed cast or
                // launch is caught and printed.
                dismiss();
                try {
                    NavigateMap map = (NavigateMap) adapter.getData().get(position);
                    map.startNavigate(lat, lon, locName,requireActivity());
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel view is given this listener, so any other id falls through.
        if (id == R.id.tvCancle) {
            dismiss();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public LibSelectMapPopwindowBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LibSelectMapPopwindowBinding.inflate(inflater);
    }

}
