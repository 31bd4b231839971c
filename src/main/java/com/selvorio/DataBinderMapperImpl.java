/*
 * Maps each of the app's 38 data-bound layouts to a binding class for the data binding library.
 * layoutIds turns a layout resource id into an index from 1 to 38 that drives the switch in
 * getDataBinder, which also checks that the root view carries the matching "layout/<name>_0" tag
 * before constructing the binding. LayoutTagMap holds the reverse direction, from tag string to
 * layout id, and is read by getLayoutId. The two tables and the switch must list the same layouts;
 * a layout missing from one of them yields null, 0 or an exception depending on which lookup is
 * made.
 */
package com.selvorio;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.selvorio.binding.CardSearchBindingImpl;
import com.selvorio.binding.ProtocolDialogBindingImpl;
import com.selvorio.binding.SearchMainBindingImpl;
import com.selvorio.binding.SearchHistoryBindingImpl;
import com.selvorio.binding.MapBindingImpl;
import com.selvorio.binding.RecyclerFrameBindingImpl;
import com.selvorio.binding.ListFrameBindingImpl;
import com.selvorio.binding.SearchCityBindingImpl;
import com.selvorio.binding.SingleLinearBindingImpl;
import com.selvorio.binding.SearchResultBindingImpl;
import com.selvorio.binding.SettingsBindingImpl;
import com.selvorio.binding.ShareBindingImpl;
import com.selvorio.binding.WebViewBindingImpl;
import com.selvorio.binding.AboutBindingImpl;
import com.selvorio.binding.SplashBindingImpl;
import com.selvorio.binding.MainBindingImpl;
import com.selvorio.binding.RouteDetailBindingImpl;
import com.selvorio.binding.ShareButtonBindingImpl;
import com.selvorio.binding.BusRouteSelectBindingImpl;
import com.selvorio.binding.MapMainBindingImpl;
import com.selvorio.binding.RouteSearchBindingImpl;
import com.selvorio.binding.SearchBindingImpl;
import com.selvorio.binding.HistoryBindingImpl;
import com.selvorio.binding.CitySearchBindingImpl;
import com.selvorio.binding.TabBindingImpl;
import com.selvorio.binding.MenuBindingImpl;
import com.selvorio.binding.ExpandCityBindingImpl;
import com.selvorio.binding.DonationBinding;
import com.selvorio.binding.ListEmptyBinding;
import com.selvorio.binding.FavoriteListBinding;
import com.selvorio.binding.PhoneRemarkBinding;
import com.selvorio.binding.SearchBinding;
import com.selvorio.binding.FavoriteTabBinding;
import com.selvorio.binding.MapMainBinding;
import com.selvorio.binding.CityTabBinding;
import com.selvorio.binding.ToolbarTabPagerBinding;
import com.selvorio.binding.PanoramaPageBinding;
import com.selvorio.binding.NaviBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the data binding library calls it with layout ids, root views and
 * tags rather than app code calling it directly.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resource id to case index. Indices start at 1 because SparseIntArray.get returns 0 for an
   * absent key, so 0 can stand for "not a binding layout"; capacity 38 equals the number of
   * entries put below, so the array never has to grow.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(38);

  static {
    // The stored values, not the put order, select the switch case; each value from 1 to 38 is
    // used once, and a new layout needs its own unused value plus a matching case.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_basic_navi, 2);
    layoutIds.put(R.layout.activity_change_city, 3);
    layoutIds.put(R.layout.activity_dashang, 4);
    layoutIds.put(R.layout.activity_dashang_ranging, 5);
    layoutIds.put(R.layout.activity_favorite, 6);
    layoutIds.put(R.layout.activity_feedback, 7);
    layoutIds.put(R.layout.activity_home_company, 8);
    layoutIds.put(R.layout.activity_home_company_favorite, 9);
    layoutIds.put(R.layout.activity_main, 10);
    layoutIds.put(R.layout.activity_offline_map, 11);
    layoutIds.put(R.layout.activity_offline_map2, 12);
    layoutIds.put(R.layout.activity_panorama, 13);
    layoutIds.put(R.layout.activity_pay, 14);
    layoutIds.put(R.layout.activity_privacy, 15);
    layoutIds.put(R.layout.activity_route, 16);
    layoutIds.put(R.layout.activity_route2, 17);
    layoutIds.put(R.layout.activity_route_bus, 18);
    layoutIds.put(R.layout.activity_safe_help, 19);
    layoutIds.put(R.layout.activity_safe_help_more, 20);
    layoutIds.put(R.layout.activity_search, 21);
    layoutIds.put(R.layout.activity_search2, 22);
    layoutIds.put(R.layout.activity_select_poi, 23);
    layoutIds.put(R.layout.activity_setting, 24);
    layoutIds.put(R.layout.activity_share, 25);
    layoutIds.put(R.layout.activity_web, 26);
    layoutIds.put(R.layout.activity_welcome, 27);
    layoutIds.put(R.layout.activity_zixun, 28);
    layoutIds.put(R.layout.bottom_sheet_navigation, 29);
    layoutIds.put(R.layout.cpuwebfrag, 30);
    layoutIds.put(R.layout.fragment_bus, 31);
    layoutIds.put(R.layout.fragment_map, 32);
    layoutIds.put(R.layout.fragment_map_route, 33);
    layoutIds.put(R.layout.fragment_poi_selecte, 34);
    layoutIds.put(R.layout.fragment_route_history, 35);
    layoutIds.put(R.layout.fragment_search, 36);
    layoutIds.put(R.layout.fragment_zixun, 37);
    layoutIds.put(R.layout.view_header, 38);
  }

  /**
   * Builds the binding for a single-root layout. Example: layoutId R.layout.activity_pay maps to
   * 14; a root tag of "layout/activity_pay_0" returns a new CardSearchBindingImpl, any other tag
   * throws IllegalArgumentException, and a layout id absent from layoutIds returns null without
   * touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unregistered resource id gives 0 here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive indices are bindable, so non-binding layouts skip the tag check entirely and
    // fall through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag fails with RuntimeException before any case runs, since every case compares
      // against a tag string.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout's name wrapped as "layout/<name>_0"; the
      // case index, tag string and binding class must change together.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_about_0".equals(tag)) {
            return new AboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // This and every later case repeat the pattern of case 1: compare the tag, construct the
        // binding, or throw with the layout name and the received tag in the message.
        case  2: {
          if("layout/activity_basic_navi_0".equals(tag)) {
            return new NaviBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_basic_navi is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_change_city_0".equals(tag)) {
            return new ExpandCityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_city is invalid. Received: " + tag);
        }
        // Cases 4 to 13 construct classes without the Impl suffix; they are built the same way,
        // from the component and the root view.
        case  4: {
          if("layout/activity_dashang_0".equals(tag)) {
            return new DonationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashang is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_dashang_ranging_0".equals(tag)) {
            return new ListEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashang_ranging is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_favorite_0".equals(tag)) {
            return new FavoriteListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new PhoneRemarkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_home_company_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_company is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_home_company_favorite_0".equals(tag)) {
            return new FavoriteTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_company_favorite is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_main_0".equals(tag)) {
            return new MapMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/activity_offline_map_0".equals(tag)) {
            return new ToolbarTabPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_map is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/activity_offline_map2_0".equals(tag)) {
            return new CityTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_map2 is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/activity_panorama_0".equals(tag)) {
            return new PanoramaPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_panorama is invalid. Received: " + tag);
        }
        // Case 14 from the example above: the tag is checked before construction, so a view
        // inflated from another layout but passed with this id is rejected.
        case  14: {
          if("layout/activity_pay_0".equals(tag)) {
            return new CardSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/activity_privacy_0".equals(tag)) {
            return new ProtocolDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/activity_route_0".equals(tag)) {
            return new SearchHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/activity_route2_0".equals(tag)) {
            return new SearchMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_route2 is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/activity_route_bus_0".equals(tag)) {
            return new MapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_route_bus is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/activity_safe_help_0".equals(tag)) {
            return new RecyclerFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_help is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/activity_safe_help_more_0".equals(tag)) {
            return new ListFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_help_more is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/activity_search_0".equals(tag)) {
            return new SingleLinearBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/activity_search2_0".equals(tag)) {
            return new SearchCityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search2 is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/activity_select_poi_0".equals(tag)) {
            return new SearchResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_poi is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/activity_setting_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/activity_share_0".equals(tag)) {
            return new ShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/activity_web_0".equals(tag)) {
            return new WebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/activity_welcome_0".equals(tag)) {
            return new SplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/activity_zixun_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_zixun is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/bottom_sheet_navigation_0".equals(tag)) {
            return new RouteDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_navigation is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/cpuwebfrag_0".equals(tag)) {
            return new ShareButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cpuwebfrag is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/fragment_bus_0".equals(tag)) {
            return new BusRouteSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus is invalid. Received: " + tag);
        }
        // fragment_map (32) builds MapMainBindingImpl while activity_main (10) builds
        // MapMainBinding; they are separate classes, so a change to one does not reach the other.
        case  32: {
          if("layout/fragment_map_0".equals(tag)) {
            return new MapMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/fragment_map_route_0".equals(tag)) {
            return new RouteSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_route is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/fragment_poi_selecte_0".equals(tag)) {
            return new SearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_selecte is invalid. Received: " + tag);
        }
        case  35: {
          if("layout/fragment_route_history_0".equals(tag)) {
            return new HistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_history is invalid. Received: " + tag);
        }
        case  36: {
          if("layout/fragment_search_0".equals(tag)) {
            return new CitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  37: {
          if("layout/fragment_zixun_0".equals(tag)) {
            return new TabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zixun is invalid. Received: " + tag);
        }
        // Case 38 is the highest value put into layoutIds; a new layout would take 39 here and in
        // the table.
        case  38: {
          if("layout/view_header_0".equals(tag)) {
            return new MenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, since every value from 1 to 38 has a
    // case that returns or throws.
    return null;
  }

  /**
   * Variant for layouts inflated to several root views, where the tag is read from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout the first view must be tagged or a RuntimeException is thrown; no layout
    // has a multi-view case here, so every path that passes the check returns null.
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining roots are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout resource id, e.g. "layout/fragment_bus_0" gives
   * R.layout.fragment_bus.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before the map is touched, so LayoutTagMap is first loaded by a non-null tag.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gets null from the map and is turned into 0 below, the same result as a null
    // tag, so callers cannot tell the two apart; unboxing happens only on a non-null Integer.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * No BR id names are provided; every id yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Lists the mappers this one depends on; here only the library's baseAdapters mapper, created
   * anew on each call and returned in a list sized for that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static block runs on first access to tagToLayoutId, so the 38 string entries
   * are built only when getLayoutId first looks up a non-null tag.
   */
  private static class LayoutTagMap {

    /**
     * HashMap rounds the initial capacity 38 up to 64, whose resize threshold of 48 at the default
     * 0.75 load factor exceeds the 38 entries, so filling it causes no rehash.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(38);

    static {
      // Each key must equal the string tested in the matching getDataBinder case, and each value
      // must be the layout keyed in layoutIds; a mismatch makes getLayoutId and getDataBinder
      // disagree about that layout.
      tagToLayoutId.put("layout/activity_about_0", com.selvorio.R.layout.activity_about);
      tagToLayoutId.put("layout/activity_basic_navi_0", com.selvorio.R.layout.activity_basic_navi);
      tagToLayoutId.put("layout/activity_change_city_0", com.selvorio.R.layout.activity_change_city);
      tagToLayoutId.put("layout/activity_dashang_0", com.selvorio.R.layout.activity_dashang);
      tagToLayoutId.put("layout/activity_dashang_ranging_0", com.selvorio.R.layout.activity_dashang_ranging);
      tagToLayoutId.put("layout/activity_favorite_0", com.selvorio.R.layout.activity_favorite);
      tagToLayoutId.put("layout/activity_feedback_0", com.selvorio.R.layout.activity_feedback);
      tagToLayoutId.put("layout/activity_home_company_0", com.selvorio.R.layout.activity_home_company);
      tagToLayoutId.put("layout/activity_home_company_favorite_0", com.selvorio.R.layout.activity_home_company_favorite);
      tagToLayoutId.put("layout/activity_main_0", com.selvorio.R.layout.activity_main);
      tagToLayoutId.put("layout/activity_offline_map_0", com.selvorio.R.layout.activity_offline_map);
      tagToLayoutId.put("layout/activity_offline_map2_0", com.selvorio.R.layout.activity_offline_map2);
      tagToLayoutId.put("layout/activity_panorama_0", com.selvorio.R.layout.activity_panorama);
      tagToLayoutId.put("layout/activity_pay_0", com.selvorio.R.layout.activity_pay);
      tagToLayoutId.put("layout/activity_privacy_0", com.selvorio.R.layout.activity_privacy);
      tagToLayoutId.put("layout/activity_route_0", com.selvorio.R.layout.activity_route);
      tagToLayoutId.put("layout/activity_route2_0", com.selvorio.R.layout.activity_route2);
      tagToLayoutId.put("layout/activity_route_bus_0", com.selvorio.R.layout.activity_route_bus);
      tagToLayoutId.put("layout/activity_safe_help_0", com.selvorio.R.layout.activity_safe_help);
      tagToLayoutId.put("layout/activity_safe_help_more_0", com.selvorio.R.layout.activity_safe_help_more);
      tagToLayoutId.put("layout/activity_search_0", com.selvorio.R.layout.activity_search);
      tagToLayoutId.put("layout/activity_search2_0", com.selvorio.R.layout.activity_search2);
      tagToLayoutId.put("layout/activity_select_poi_0", com.selvorio.R.layout.activity_select_poi);
      tagToLayoutId.put("layout/activity_setting_0", com.selvorio.R.layout.activity_setting);
      tagToLayoutId.put("layout/activity_share_0", com.selvorio.R.layout.activity_share);
      tagToLayoutId.put("layout/activity_web_0", com.selvorio.R.layout.activity_web);
      tagToLayoutId.put("layout/activity_welcome_0", com.selvorio.R.layout.activity_welcome);
      tagToLayoutId.put("layout/activity_zixun_0", com.selvorio.R.layout.activity_zixun);
      tagToLayoutId.put("layout/bottom_sheet_navigation_0", com.selvorio.R.layout.bottom_sheet_navigation);
      tagToLayoutId.put("layout/cpuwebfrag_0", com.selvorio.R.layout.cpuwebfrag);
      tagToLayoutId.put("layout/fragment_bus_0", com.selvorio.R.layout.fragment_bus);
      tagToLayoutId.put("layout/fragment_map_0", com.selvorio.R.layout.fragment_map);
      tagToLayoutId.put("layout/fragment_map_route_0", com.selvorio.R.layout.fragment_map_route);
      tagToLayoutId.put("layout/fragment_poi_selecte_0", com.selvorio.R.layout.fragment_poi_selecte);
      tagToLayoutId.put("layout/fragment_route_history_0", com.selvorio.R.layout.fragment_route_history);
      tagToLayoutId.put("layout/fragment_search_0", com.selvorio.R.layout.fragment_search);
      tagToLayoutId.put("layout/fragment_zixun_0", com.selvorio.R.layout.fragment_zixun);
      tagToLayoutId.put("layout/view_header_0", com.selvorio.R.layout.view_header);
    }
  }
}
