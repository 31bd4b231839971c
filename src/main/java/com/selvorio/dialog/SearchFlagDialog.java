/*
 * Shows the saved search city and a four-column grid of hot keywords from the tips string array,
 * and reports the keyword the user taps. The constructor sizes the window to 90% of the screen
 * width, fills the grid and binds the close icon. Tapping a grid item passes its text to the
 * SearchKeyListener and then dismisses. The close icon dismisses without a callback.
 */
package com.selvorio.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.adapter.SearchKeyAdapter;
import com.selvorio.base.MessageDialog;
import com.selvorio.data.PrefStore;

import java.util.Arrays;
import java.util.List;

public class SearchFlagDialog extends MessageDialog implements View.OnClickListener {
    private Context context;
    private RecyclerView gridView;
    private SearchKeyListener listener;

    public SearchFlagDialog setListener(SearchKeyListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SearchKeyListener {
        void onKeySelected(String key);
    }

    /**
     * The context must be an Activity, because initView casts it to read the display metrics.
     */
    public SearchFlagDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_search_flag);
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
            // Only the width is set. A 720 px wide screen gives a 648 px wide dialog.
            lp.width = (int) (screenWidth * 0.9);
            window.setAttributes(lp);
        }
        gridView = findViewById(R.id.grid_hot);
        TextView tvCityName = this.findViewById(R.id.tvCityName);
        // Shows the city saved through PrefStore.setSearchCity, as set by CityDialog.
        tvCityName.setText(PrefStore.getSearchCity());
        findViewById(R.id.ivClose).setOnClickListener(this);

        // Runs after gridView is found, since it sets that view's layout manager and adapter.
        loadHotKeys();
    }

    private void loadHotKeys() {
        String[] keys = context.getResources().getStringArray(R.array.tips);
        // Arrays.asList wraps the resource array in a fixed-size list, so adding or removing
        // through it throws UnsupportedOperationException.
        List<String> keywords = Arrays.asList(keys);

        final SearchKeyAdapter adapter = new SearchKeyAdapter(context, keywords);
        // Four columns: ten keys fill two full rows and two cells of a third.
        GridLayoutManager lm = new GridLayoutManager(context, 4);
        gridView.setLayoutManager(lm);
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
        // The lambda captures the final adapter, so the click reads the same adapter whose items
        // are displayed.
        adapter.setOnItemClickListener(position -> onKeyClicked(adapter, position));
    }

    private void onKeyClicked(SearchKeyAdapter adapter, int position) {
        // The item is looked up by position in the adapter's data and cast to String, so that data
        // must hold the keyword strings.
        String key = (String) adapter.getData().get(position);
        // The listener is called before dismiss, while the dialog is still showing.
        notifyKeySelected(key);
        dismiss();
    }

    private void notifyKeySelected(String keyword) {
        // Without a listener the tap still closes the dialog, but the keyword is dropped.
        if (listener != null) {
            listener.onKeySelected(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
