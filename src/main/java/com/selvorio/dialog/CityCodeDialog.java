/*
 * Lists cities in a centered dialog sized to 90 percent of the screen and reports the tapped row.
 * The constructor stores both lists and builds the view at once, so the data must be supplied at
 * construction. Tapping a row calls the listener from setListener with the row position and then
 * closes the dialog.
 */
package com.selvorio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.selvorio.R;
import com.selvorio.adapter.CityCodeAdapter;
import com.selvorio.model.CityBean;
import com.selvorio.model.CityCodeBean;

import java.util.List;

public class CityCodeDialog extends Dialog {
    private Context context;
    private List<CityCodeBean.CitylistBean> cityCodes;
    private List<CityBean.DataBean.AllRealtimeCityBean> realtimeCities;
    private CityItemListener listener;

    /**
     * Can be set after construction, since onItemSelected reads the field only when a row is
     * tapped.
     */
    public CityCodeDialog setListener(
            CityItemListener listener) {
        this.listener = listener;
        return this;
    }

    public CityCodeDialog(Context context, List<CityCodeBean.CitylistBean> cityCodes,
                          List<CityBean.DataBean.AllRealtimeCityBean> cities) {
        super(context, R.style.dialogTheme);
        this.context = context;
        this.realtimeCities = cities;
        this.cityCodes = cityCodes;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_city_code);
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;  //屏幕宽度
            int height = dm.heightPixels;  //屏幕高度
            // Example: a 1080 by 1920 pixel display gives a 972 by 1728 pixel dialog.
            lp.width = (int)(0.9 * width);
            lp.height = (int)(0.9 * height);
            window.setAttributes(lp);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler);
        CityCodeAdapter adapter = new CityCodeAdapter(context);
        // City codes take precedence when both lists are non-null; with both null the adapter
        // receives no data.
        if (cityCodes != null) {
            adapter.setCityCodes(cityCodes);
        } else if (realtimeCities!=null) {
            adapter.setCities(realtimeCities);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration
                .VERTICAL));

        adapter.setItemClickListener(this::onItemSelected);
    }

    /**
     * position indexes whichever list was loaded, so the listener must map it against that same
     * list.
     */
    private void onItemSelected(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
        dismiss();
    }

    public interface CityItemListener {
        void onItemClick(int position);
    }
}
