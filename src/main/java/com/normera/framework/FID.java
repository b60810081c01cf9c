/*
 * Builds the tab list from the raw JSON resource model_config and records which fragment names
 * each tab opens. parseModel reads the "tabs" array, may replace HOME with the config's "home"
 * value, and adds one TabEntity per entry in config order. Entries with "subs" open the combo
 * fragment, and their sub fragment names are stored in comboMap under the tab title. Icon ids are
 * looked up by reflection on R.drawable.
 */
package com.normera.framework;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.normera.framework.fragment.ComboFragment;
import com.normera.framework.fragment.EmptyFragment;
import com.normera.framework.fragment.HomeFragment;
import com.normera.framework.fragment.MineFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FID {

    public static final String MODEL1 = "model1.Model1Fragment";
    public static final String MODEL2 = "model2.Model2Fragment";
    public static final String EMPTY = "fragment." + EmptyFragment.class.getSimpleName();
    /**
     * Not final because parseModel may overwrite it, so code that reads HOME before parseModel
     * runs sees the default fragment name.
     */
    public static String HOME = "fragment." + HomeFragment.class.getSimpleName();
    public static final String MINE = "fragment." + MineFragment.class.getSimpleName();
    private static final String COMBO = "fragment." + ComboFragment.class.getSimpleName();
    /**
     * Filled from SloanApp on the first getDrawable call and reused after that.
     */
    private static Context ctx = null;

    private static int getDrawable(String drawableName) {
        if (ctx == null) {
            ctx = SloanApp.getCtx();
        }
        // getIdentifier searches drawables under the fixed package name "com.normera.framework" and
        // returns 0 when no drawable has that name.
        return ctx.getResources().getIdentifier(drawableName, "drawable", "com.normera.framework");
    }

    // Resolves a drawable id by its field name in R.drawable, falling back to image_null.
    public static int getDrawableId(String drawableName) {
        try {
            Field field = R.drawable.class.getDeclaredField(drawableName);
            // R.drawable fields are static, so the object passed to getInt is ignored.
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure, such as a name with no matching field, falls back to this
            // placeholder instead of throwing.
            return R.drawable.image_null;
        }
    }

    public static class TabEntity implements CustomTabEntity {
        public String title;
        public String model;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title) {
            this.title = title;
        }

        public TabEntity(String title, String model, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.model = model;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        public String getTabModel() {
            return model;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    /**
     * Keyed by tab title, so two combo tabs with the same title keep only the later list.
     */
    public static Map<String, ArrayList<String>> comboMap = new HashMap<>();

    /**
     * Appends to the caller's list rather than replacing it, so the tab order follows the order of
     * the "tabs" array.
     */
    public static void parseModel(ArrayList<CustomTabEntity> tabEntities) {
        JSONObject config = MainActivity.getJsonRes(R.raw.model_config);
        JSONArray tabs = config.getJSONArray("tabs");
        if (config.containsKey("home")) {
            HOME = config.getString("home");
        }
        for (int i = 0; i < tabs.size(); i++) {
            JSONObject current = tabs.getJSONObject(i);
            if (current.containsKey("subs")) {
                JSONArray subs = current.getJSONArray("subs");
                // For an icon value of "home", the selected icon is the drawable "home_" and the
                // unselected icon is "home".
                tabEntities.add(new TabEntity(current.getString("title"), COMBO, getDrawableId(current.getString("icon") + "_"), getDrawableId(current.getString("icon"))));
                ArrayList<String> itemModel = new ArrayList<>();
                for (int j = 0; j < subs.size(); j++) {
                    JSONObject subItem = subs.getJSONObject(j);
                    itemModel.add(subItem.getString("frag"));
                }
                comboMap.put(current.getString("title"), itemModel);
            } else {
                tabEntities.add(new TabEntity(current.getString("title"), current.getString("frag"), getDrawableId(current.getString("icon") + "_"), getDrawableId(current.getString("icon"))));
            }
        }
    }

    private static boolean hasModel(String modelName) {
        try {
            // MODEL1 resolves to BASE_PACKAGE plus "model1.Model1Fragment". The result is true
            // only if that class loads and its no-argument constructor can be called.
            Class modelClass = Class.forName(MainActivity.BASE_PACKAGE + modelName);
            Object model = modelClass.newInstance();
            return true;
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            return false;
        }
    }

}
