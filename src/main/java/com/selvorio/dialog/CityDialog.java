/*
 * Shows a near-full-screen expandable list of regions read from the region.json asset and reports
 * the city the user taps. The constructor sizes the window, binds the views and fills the list, so
 * the dialog is ready before show is called. Tapping a child row opens a two-button alert through
 * MessageDialog.showAlert. Both buttons pass the chosen city to the CityListener and dismiss the
 * dialog, and one of them also stores it with PrefStore.setSearchCity. The close icon dismisses
 * without notifying the listener.
 */
package com.selvorio.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.selvorio.R;
import com.selvorio.adapter.RegionAdapter;
import com.selvorio.base.MessageDialog;
import com.selvorio.data.PrefStore;
import com.selvorio.model.RegionBean;
import com.selvorio.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CityDialog extends MessageDialog implements View.OnClickListener, ExpandableListView.OnChildClickListener {
    private Context context;
    /**
     * Filled in asset order by loadRegions and passed to RegionAdapter.
     */
    private List<RegionBean> regions = new ArrayList<>();
    private RegionAdapter adapter;
    private ExpandableListView listView;
    /**
     * May stay null, in which case changeCity drops the selection without a callback.
     */
    private CityListener listener;

    /**
     * Returns this so the call can be chained, as in new
     * CityDialog(activity).setListener(l).show().
     */
    public CityDialog setListener(CityListener listener) {
        this.listener = listener;
        return this;
    }

    public interface CityListener {
        void onChangeCity(String city);
    }

    /**
     * The context must be an Activity, because initView casts it to read the display metrics.
     */
    public CityDialog(Context context) {
        super(context, R.style.dialogTheme2);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_search_change_city);
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Both sides are 90% of the screen and the cast truncates. A 1080x1920 display gives a
            // 972x1728 pixel window.
            lp.width = (int) (screenWidth * 0.9);
            lp.height = (int) (screenHeight * 0.9);
            window.setAttributes(lp);
        }

        listView = findViewById(R.id.expand_list_city);
        listView.setOnChildClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);

        // Runs last because it fills listView, which must already have been found above.
        loadRegions();
    }

    private void loadRegions() {
        String content = FileUtils.readAsset(context, "region.json");
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                RegionBean regionBean = new RegionBean();
                // optJSONObject returns null for an element that is not a JSON object, and that
                // null goes to RegionBean.fromJSON as is.
                regionBean.fromJSON(array.optJSONObject(i));
                regions.add(regionBean);
            }

            // A JSONException skips this step and only prints the trace. The list then stays empty
            // and adapter stays null, and with no child rows onChildClick is never reached.
            adapter = new RegionAdapter(context, regions);
            listView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long l) {
        // The child is fetched by group and child position and cast to String, so the adapter's
        // children must be city names.
        final String city = (String) adapter.getChild(groupPos, childPos);
        CityDialog.this.showAlert("温馨提示", "是否设置为搜索默认城市，否则临时切换城市", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The positive button saves the city through PrefStore; the negative one switches
                // for this search only.
                PrefStore.setSearchCity(city);
                changeCity(city);
                CityDialog.this.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                changeCity(city);
                CityDialog.this.dismiss();
            }
        });
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * Both alert buttons report through this method, and the null check lets the dialog work
     * without a listener.
     */
    private void changeCity(String city) {
        if (listener != null) {
            listener.onChangeCity(city);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so no other id needs a case.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
