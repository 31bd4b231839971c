/*
 * Exercises PrefStore's keyword and place histories directly: each test overfills a history,
 * re-adds an existing entry, then checks the kept size, order and oldest survivor.
 */
package com.selvorio.places;

import static com.selvorio.routes.RouteActivity2Test.poi;
import static org.junit.Assert.assertEquals;

import com.selvorio.data.PrefStore;
import com.selvorio.model.PoiBean;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The history rules the search screens rest on: newest first, no repeats, at most 20. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {

    @Test
    public void keywordHistoryKeepsTwentyNewestFirstAndSlashes() {
        // Twenty-five keywords, k0 to k24, overflow the limit of 20 and leave k24 down to k5.
        for (int i = 0; i < 25; i++) {
            PrefStore.addSearchHistory("k" + i);
        }
        PrefStore.addSearchHistory("1号线/2号线");
        // Re-adding k20 moves it to the front instead of duplicating it, giving k20, the slash
        // keyword, k24 to k21, then k19 down to k6.
        PrefStore.addSearchHistory("k20");
        LinkedList<String> history = PrefStore.getSearchHistory();
        assertEquals(20, history.size());
        assertEquals("k20", history.get(0));
        assertEquals("1号线/2号线", history.get(1));
        assertEquals("k24", history.get(2));
        assertEquals("k6", history.getLast());
    }

    @Test
    public void placeHistoryKeepsTwentyNewestFirst() throws Exception {
        for (int i = 0; i < 22; i++) {
            PrefStore.addNavigationHistory(poi("p" + i, 39.9 + i / 100.0, 116.4));
        }
        PoiBean again = poi("p5", 39.9 + 5 / 100.0, 116.4);
        // This is a fresh bean with p5's fields. If the older p5 were kept, the cap of 20 would
        // drop p2 instead of leaving it last.
        PrefStore.addNavigationHistory(again);
        LinkedList<PoiBean> history = PrefStore.getNavigationHistory();
        assertEquals(20, history.size());
        assertEquals(again, history.getFirst());
        assertEquals("p21", history.get(1).getName());
        assertEquals("p2", history.getLast().getName());
    }
}
