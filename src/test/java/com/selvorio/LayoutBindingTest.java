/*
 * Runs under Robolectric with a plain Application, so the app's own application class is not
 * created. Each listed layout is inflated in a context themed with AppTheme. Each entry is split
 * on its single space. Its layout id is read from R.layout by reflection, so a name missing from R
 * throws NoSuchFieldException and fails the test. The checks run in order: the root tag, the
 * binding class, the binding root, and then every non-static View field.
 */
package com.selvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout of the mapper inflates and binds to the class the mapper names, with every view
 * field filled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {
    /**
     * Each entry is "layoutName BindingSimpleName" with exactly one space. The simple name is
     * prefixed with com.selvorio.binding. when the class names are compared.
     */
    private static final String[] LAYOUTS = {
            "activity_about AboutBindingImpl", "activity_basic_navi NaviBindingImpl",
            "activity_change_city ExpandCityBindingImpl", "activity_dashang DonationBinding",
            "activity_dashang_ranging ListEmptyBinding", "activity_favorite FavoriteListBinding",
            "activity_feedback PhoneRemarkBinding", "activity_home_company SearchBinding",
            "activity_home_company_favorite FavoriteTabBinding", "activity_main MapMainBinding",
            "activity_offline_map ToolbarTabPagerBinding", "activity_offline_map2 CityTabBinding",
            "activity_panorama PanoramaPageBinding", "activity_pay CardSearchBindingImpl",
            "activity_privacy ProtocolDialogBindingImpl", "activity_route SearchHistoryBindingImpl",
            "activity_route2 SearchMainBindingImpl", "activity_route_bus MapBindingImpl",
            "activity_safe_help RecyclerFrameBindingImpl", "activity_safe_help_more ListFrameBindingImpl",
            "activity_search SingleLinearBindingImpl", "activity_search2 SearchCityBindingImpl",
            "activity_select_poi SearchResultBindingImpl", "activity_setting SettingsBindingImpl",
            "activity_share ShareBindingImpl", "activity_web WebViewBindingImpl",
            "activity_welcome SplashBindingImpl", "activity_zixun MainBindingImpl",
            "bottom_sheet_navigation RouteDetailBindingImpl", "cpuwebfrag ShareButtonBindingImpl",
            "fragment_bus BusRouteSelectBindingImpl", "fragment_map MapMainBindingImpl",
            "fragment_map_route RouteSearchBindingImpl", "fragment_poi_selecte SearchBindingImpl",
            "fragment_route_history HistoryBindingImpl", "fragment_search CitySearchBindingImpl",
            "fragment_zixun TabBindingImpl", "view_header MenuBindingImpl",
    };

    @Test
    public void everyMapperLayoutInflatesAndBinds() throws Exception {
        // Theme attributes used by the layouts resolve against AppTheme through this wrapper.
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        for (String entry : LAYOUTS) {
            String[] parts = entry.split(" ");
            int id = R.layout.class.getField(parts[0]).getInt(null);
            // With no parent and attachToRoot false, inflate returns the layout's own root view.
            View root = LayoutInflater.from(ctx).inflate(id, null, false);
            // The root tag checked here is what DataBindingUtil.bind uses to find the generated
            // binding for this root.
            assertEquals("layout/" + parts[0] + "_0", root.getTag());
            ViewDataBinding binding = DataBindingUtil.bind(root);
            // The layout name is the failure message, so a mismatch names its layout.
            assertEquals(parts[0], "com.selvorio.binding." + parts[1], binding.getClass().getName());
            assertSame(root, binding.getRoot());
            // The walk covers the generated class and any base binding classes but stops at
            // ViewDataBinding, so that class's own fields are not checked.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Static fields are skipped because they belong to no single binding instance.
                    if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        // The message reads layout.field, so a null view names both the layout and
                        // the field.
                        assertNotNull(parts[0] + "." + f.getName(), f.get(binding));
                    }
                }
            }
        }
    }
}
