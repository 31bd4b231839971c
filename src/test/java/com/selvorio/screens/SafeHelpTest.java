/*
 * Checks the emergency-number screens. UI4SafeHelpActivity lists the categories read from an
 * asset, each with its own nested list of numbers; tapping a category opens
 * UI4SafeHelpMoreActivity with its full list. Tapping a number asks for CALL_PHONE and dials only
 * after a grant. Each RecyclerView is measured and laid out by hand so its view holders exist.
 * answer() plays the system permission dialog by sending back the result for the request the tap
 * started.
 */
package com.selvorio.screens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.act.UI4SafeHelpActivity;
import com.selvorio.act.UI4SafeHelpMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeHelpTest {

    /**
     * Measures and lays out the recycler at 1080 by 5000 pixels so its rows are bound; without a
     * layout pass, findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView list(android.app.Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        return recycler;
    }

    /**
     * Works only for positions that the last layout bound; any other position throws a
     * NullPointerException on the missing holder.
     */
    private static View row(RecyclerView recycler, int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoriesFromAssetAndMoreOpensTheFullList() {
        UI4SafeHelpActivity activity = Robolectric.buildActivity(UI4SafeHelpActivity.class).setup().get();
        RecyclerView recycler = list(activity);
        // The asset gives three categories; the second one is "公共服务" and holds six numbers.
        assertEquals(3, recycler.getAdapter().getItemCount());
        TextView category = row(recycler, 1).findViewById(R.id.tvCategory);
        assertEquals("公共服务", category.getText().toString());
        RecyclerView numbers = row(recycler, 1).findViewById(R.id.chileRecycler);
        assertEquals(6, numbers.getAdapter().getItemCount());

        // Tapping the category title starts the full list, which shows eight entries when built
        // from that intent.
        category.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(UI4SafeHelpMoreActivity.class.getName(), more.getComponent().getClassName());
        UI4SafeHelpMoreActivity moreActivity = Robolectric.buildActivity(UI4SafeHelpMoreActivity.class, more).setup().get();
        assertEquals(8, list(moreActivity).getAdapter().getItemCount());
    }

    /** The system's permission dialog, which the tap opened, answers with the given result. */
    private static void answer(UI4SafeHelpActivity activity, int result) {
        // requestPermissions goes out as a started activity, and its intent carries the permission
        // names, which must be CALL_PHONE alone.
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        String[] asked = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked);
        // receiveResult turns this reply into the activity's permission callback, with the given
        // grant result for the single permission.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    /**
     * The first number of the first category is tapped twice: first the permission is denied, then
     * granted.
     */
    @Test
    public void tapAsksForCallPermissionAndDialsOnlyAfterAGrant() {
        UI4SafeHelpActivity activity = Robolectric.buildActivity(UI4SafeHelpActivity.class).setup().get();
        RecyclerView numbers = row(list(activity), 0).findViewById(R.id.chileRecycler);
        // The nested list gets its own layout pass, at 1080 by 2000, so its first row exists.
        numbers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        numbers.layout(0, 0, 1080, 2000);
        View phone = row(numbers, 0).findViewById(R.id.tvPhone);

        phone.performClick();
        answer(activity, PackageManager.PERMISSION_DENIED);
        // After a denial nothing is started, so no call is placed.
        assertNull(shadowOf(activity).getNextStartedActivity());

        phone.performClick();
        // The permission is granted in the shadow application as well, so the activity's own
        // permission check also passes before it dials.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the tapped number directly with ACTION_CALL.
        assertEquals("tel:110", call.getDataString());
    }
}
