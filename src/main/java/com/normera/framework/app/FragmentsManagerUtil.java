package com.normera.framework.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Keeps, for each live activity, its PushMsgTabFragments by tag and the fragment now shown, so a
 * screen can reuse a fragment instead of creating it again.
 */
public class FragmentsManagerUtil {
    private static FragmentsManagerUtil mInstance;

    /** The fragments of one activity. */
    private static class FragmentStack {
        final LinkedHashMap<String, PushMsgTabFragment> fragments = new LinkedHashMap<>();
        Fragment currentFragment;
    }

    private final HashMap<Activity, FragmentStack> mStacks = new HashMap<>();

    public static synchronized FragmentsManagerUtil instance() {
        if (mInstance == null) {
            mInstance = new FragmentsManagerUtil();
        }
        return mInstance;
    }

    /**
     * Starts an empty record for the activity; an existing record is kept.
     */
    public void createStackByActivity(Activity activity) {
        getStack(activity);
    }

    /**
     * Registers fragment under tag for the activity, replacing any fragment with the same tag.
     */
    public void addPushMsgTabFragment(Activity activity, PushMsgTabFragment fragment, String tag) {
        getStack(activity).fragments.put(tag, fragment);
    }

    /**
     * @return the fragment registered under tag for the activity, or null
     */
    public PushMsgTabFragment getFragmentbyTag(Activity activity, String tag) {
        FragmentStack stack = mStacks.get(activity);
        return stack != null ? stack.fragments.get(tag) : null;
    }

    public void setCurrentFragment(Activity activity, Fragment fragment) {
        getStack(activity).currentFragment = fragment;
    }

    /**
     * Forgets every fragment of the activity, so the activity can be freed.
     */
    public void removeAllPushMsgTabFragment(Activity activity) {
        mStacks.remove(activity);
    }

    private FragmentStack getStack(Activity activity) {
        FragmentStack stack = mStacks.get(activity);
        if (stack == null) {
            stack = new FragmentStack();
            mStacks.put(activity, stack);
        }
        return stack;
    }
}
