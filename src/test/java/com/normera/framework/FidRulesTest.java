/*
 * Robolectric tests of FID and BaseFragment.createBundle. The first test starts MainActivity
 * against the fake backend, parses the tab config into a fresh list, and checks the home module,
 * icon lookup and the combo tab's sub-modules. The second checks which value types createBundle
 * keeps from a flat key/value array.
 */
package com.normera.framework;

import android.os.Bundle;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under navigation: tabs from model_config.json, icon fallback, module arguments. */
@RunWith(RobolectricTestRunner.class)
public class FidRulesTest {

    @Test
    public void parseModelBuildsTabsComboSubsAndIcons() throws Exception {
        TestSupport.freshConfig();
        TestSupport.backend();
        // parseModel is called only after MainActivity is set up, so the test relies on that
        // start-up.
        Robolectric.buildActivity(MainActivity.class).setup();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        FID.parseModel(tabs);

        assertEquals(5, tabs.size());
        // HOME and the first tab both name the model11 module, written as a path under the app
        // package.
        assertEquals("model11.Model11Fragment", FID.HOME);
        FID.TabEntity first = (FID.TabEntity) tabs.get(0);
        // The selected icon's name is the unselected name with a trailing underscore.
        assertEquals(R.drawable.tab_model11_, first.getTabSelectedIcon());
        assertEquals(R.drawable.tab_model11, first.getTabUnselectedIcon());
        FID.TabEntity combo = (FID.TabEntity) tabs.get(3);
        assertEquals("fragment.ComboFragment", combo.getTabModel());
        // comboMap is keyed by the tab's title and lists the combo tab's fragments in order.
        assertEquals(Arrays.asList("fragment.HomeFragment", "fragment.ComplexFragment"), FID.comboMap.get(combo.title));

        // An unknown or null icon name gives the image_null drawable.
        assertEquals(R.drawable.image_null, FID.getDrawableId("no_such_icon"));
        assertEquals(R.drawable.image_null, FID.getDrawableId(null));
    }

    @Test
    public void createBundleTakesKnownTypesFromPairs() {
        DataItemDetail item = new DataItemDetail();
        // Keys and values alternate. The trailing "odd" has no value, so it is dropped.
        Bundle bundle = BaseFragment.createBundle(new Object[]{
                "s", "x", "i", 5, "d", 1.5, "b", true, "p", item, "l", 7L, "odd"});
        assertEquals("x", bundle.getString("s"));
        assertEquals(5, bundle.getInt("i"));
        assertEquals(1.5, bundle.getDouble("d"), 0);
        assertTrue(bundle.getBoolean("b"));
        assertTrue(bundle.getParcelable("p") instanceof DataItemDetail);
        // A Long is not among the kept types, so its key is left out.
        assertFalse(bundle.containsKey("l"));
        assertFalse(bundle.containsKey("odd"));
    }
}
