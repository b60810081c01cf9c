/*
 * Hosts every screen ("module") in one fragment container and swaps modules by creating a fragment
 * class by reflection from BASE_PACKAGE plus the module name. Navigation calls record modules on a
 * history stack, and each saved entry can hold the fragment instance and JSON data for returning
 * later. While an animated transaction runs, navigation calls are queued and replayed one at a
 * time from onNewFragCreated. The static helpers drive the title bars, bottom tab bar, toast and
 * loading dialog through the static app reference, so they only work after onCreate has run.
 */
package com.normera.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.normera.framework.app.GTConfig;
import com.normera.framework.fragment.BaseFragment;
import com.normera.framework.network.Network;
import com.normera.framework.uiview.TitleBar;
import com.normera.framework.util.Logger;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements OnTabSelectListener, TitleBar.OnTitleBarEventListener {

	/**
	 * Prefix joined with a module name to form the fully qualified fragment class that
	 * genBaseFragment loads, so module names are class names relative to this package.
	 */
	public static String BASE_PACKAGE = "com.normera.framework.";

	/**
	 * False while an animated fragment transaction is running. Navigation calls made in that time
	 * are queued in fragPendingList instead of run.
	 */
	private boolean fragTransEnd = true;

	/**
	 * FIFO queue of deferred navigation calls; onNewFragCreated runs only the head entry each
	 * time, so queued calls replay one per finished transaction.
	 */
	private final ArrayList<Runnable> fragPendingList = new ArrayList<>();

	private FragmentManager fm = null;

	public static MainActivity app;


	/**
	 * Navigation stack of visited modules, newest last; enterModule pushes, goBack pops, and the
	 * save and get methods act only on the top entry.
	 */
	private ArrayList<HistoryObject> history = new ArrayList<HistoryObject>();

	/**
	 * Stays false until the first fragment is shown, so that first commit gets no animation and
	 * never blocks the queue.
	 */
	private boolean homeFragmentInited = false;

	private Fragment curFragment = null;

	TitleBar innerBar = null;

	private TitleBar titleBar;

	private boolean  mAutoStartLocation = false;

	private Unbinder mUnbinder;

	private CommonTabLayout tabLayout;

	private View bottomBarSplit;

	private ArrayList<CustomTabEntity> mTabEntities = null;

	private static Toast toast;

	/**
	 * Name of the module currently shown, set by genBaseFragment or by goModule when switching is
	 * suppressed; compared with FID.HOME to decide Back behaviour.
	 */
	private static String frg = "";

	/**
	 * True during the 3.5 s window after the first Back press on the home module, in which a
	 * second press exits.
	 */
	private boolean goBackToast = false;

	private boolean goBackKeyDisable = false;

	/**
	 * When true, goModule records the module name without creating or committing any fragment.
	 */
	public boolean noFragmentSwitch = false;

	/**
	 * Empty hook called right after curFragment changes and before the transaction commits.
	 */
	private void onGoNewFragment() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first because translucentStatusBar and every static helper read the activity
		// through this field.
		app = this;

		translucentStatusBar(true);
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setTintColor(Color.parseColor("#80808080"));
		tintManager.setNavigationBarTintEnabled(true);

		setContentView(R.layout.activity_main);

		mUnbinder = ButterKnife.bind(this);

		Network.init(this);

		fm = getSupportFragmentManager();

		// Created before any module loads, so showLoading calls from the first fragment find a
		// dialog.
		popLoading = new LoadingDialog(MainActivity.this, R.style.LoadingDialog, false);

		titleBar = (TitleBar) findViewById(R.id.app_title);
		titleBar.setEventListener(this);

		tabLayout = (CommonTabLayout) findViewById(R.id.bottom_bar);
		bottomBarSplit = findViewById(R.id.bottomBarSplit);
		mTabEntities = new ArrayList<>();
		// The list is filled with tab entries that onTabSelect and updateCurrentTab later cast to
		// FID.TabEntity to read each tab's module name.
		FID.parseModel(mTabEntities);
		tabLayout.setTabData(mTabEntities);
		tabLayout.setTextsize(12.0f);
		tabLayout.setIconHeight(30.0f);
		tabLayout.setIconWidth(30.0f);
		tabLayout.setTextSelectColor(getResources().getColor(R.color.color_tab_select));
		tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_tab_no_select));
		tabLayout.setOnTabSelectListener(this);

		GTConfig.instance().setFirstLogin(false);
		// The first goModule call commits without animation because homeFragmentInited is still
		// false.
		setModule(FID.HOME);
	}

	/**
	 * Sets or clears the translucent status bar flag on API 19 and above; lower versions are left
	 * unchanged.
	 */
	public static void translucentStatusBar(boolean hideStatusBarBackground) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = app.getWindow();
			WindowManager.LayoutParams winParams = window.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if (hideStatusBarBackground) {
				winParams.flags |= bits;
			} else {
				winParams.flags &= ~bits;
			}
			window.setAttributes(winParams);
		}
	}

	@Override
	public void onTabSelect(int position) {
		Log.e("sloan", "onTabSelect " + position);
		if (mTabEntities != null) {
			enterModule(((FID.TabEntity) mTabEntities.get(position)).getTabModel());
		}
	}

	/**
	 * Forwards the reselect to the current fragment as an event named by position, e.g. position 2
	 * gives "onTabReselect2".
	 */
	@Override
	public void onTabReselect(int position) {
		//选项卡被重新选中事件
		if (curFragment != null) {
			((BaseFragment) curFragment).doEvent("onTabReselect" + position, true);
		}
	}

	@Override
	public void onEvent(String evt, boolean enabled) {
		if (curFragment != null) {
			((BaseFragment) curFragment).doEvent(evt, enabled);
		}

		// Every event is first passed to the current fragment, and a "leftClick" from either bar
		// then also navigates back.
		if (evt.equals("leftClick")) {
			goBack();
		}
	}

	public static void setCurrentTab(int idx) {
		MainActivity.getApp().tabLayout.setCurrentTab(idx);
	}

	/**
	 * Syncs the bottom tab with the given fragment and returns that tab's title, or null when the
	 * fragment is not in frag_main or no tab's module name ends its class name; e.g. a class
	 * ending in a tab's model selects that tab index.
	 */
	public static String updateCurrentTab(Object fragment) {
		String clsName = fragment.getClass().getCanonicalName();

		if (((BaseFragment) fragment).getId() != R.id.frag_main) {
			return null;
		}

		if (app.mTabEntities != null) {
			if (clsName.endsWith(frg)) {
				for (int i = 0; i < app.mTabEntities.size(); i++) {
					FID.TabEntity entity = (FID.TabEntity) app.mTabEntities.get(i);
					if (clsName.endsWith(entity.getTabModel())) {
						app.tabLayout.setCurrentTab(i);
						return entity.title;
					}
				}
			}
		}

		return null;
	}

	public static void showTabBar(boolean show) {
		app.tabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		app.bottomBarSplit.setVisibility(show ? View.VISIBLE : View.GONE);
	}


	/**
	 * The inner bar gets this activity as its listener only until onNewFragCreated detaches and
	 * drops it when the next fragment is created.
	 */
	public static void setInnerBar(TitleBar titleBar) {
		app.innerBar = titleBar;
		titleBar.setEventListener(app);
	}

	public static void showTitleBar(boolean show) {
		app.titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setHomeTitle(String title) {
		app.titleBar.setTitle(title);
	}

	/**
	 * Applies to the inner bar when one is set and always to the main title bar; hideBack(true)
	 * hides the back button on both.
	 */
	public static void hideBack(boolean hideBack) {
		if (app.innerBar != null) {
			app.innerBar.showBack(!hideBack);
		}
		app.titleBar.showBack(!hideBack);
	}

	public static void hideBack() {
		MainActivity.hideBack(true);
	}

	public static void setBarRight(String text) {
		if (app.innerBar != null) {
			app.innerBar.setRightText(text);
		}
		app.titleBar.setRightText(text);
	}

	public static void hideBarRight(boolean hideMore){
		if (app.innerBar != null) {
			app.innerBar.showMore(!hideMore);
		}
		app.titleBar.showMore(!hideMore);
	}

	public static MainActivity getApp() {
		return app;
	}

	public static String getResString(int id) {
	    return getApp().getResources().getString(id);
    }

    /**
     * Reads the whole raw resource into a buffer sized by available() and parses it as UTF-8 JSON;
     * a short read or any exception yields null, and the stream is closed in every case.
     */
    public static JSONObject getJsonRes(int id) {
		InputStream is = getApp().getResources().openRawResource(id);
		if (is != null) {
			try {
				int size = is.available();
				byte[] buffer = new byte[size];
				if(size == is.read(buffer)) {
					String s = new String(buffer, "UTF-8");
					return JSON.parseObject(s);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IOUtils.closeQuietly(is);
			}
		}
		return null;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// when loading, ignore user input
		if (popLoading != null && popLoading.isShowing() && !frg.equals(FID.HOME)) {
			return true;
		}

		// no menu, so cannot go back
		if (!hasLeftMenu() && !frg.equals(FID.HOME)) {
			return true;
		}

		// On the home module the first Back shows a toast and arms goBackToast, which a delayed
		// task resets after 3500 ms; a second Back inside that window ends the process.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (frg.equals(FID.HOME)) {
				Runnable task = new Runnable() {
					@Override
					public void run() {
						goBackToast = false;
					}
				};
				if (!goBackToast) {
					showToast( "再按一次退出" + getResString(R.string.app_name));
					goBackToast = true;
					new Handler().postDelayed(task, 3500);
				} else {
					System.exit(0);
				}
			} else {

				if (goBackKeyDisable) {
					return true;
				}

				// The fragment may handle Back itself (returning true); only otherwise does the
				// activity pop history.
				if (!((BaseFragment) curFragment).onInnerGoBack()) {
					goBack();
				}
			}

			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	public static boolean isApkDebugable() {
		try {
			ApplicationInfo info = MainActivity.getApp().getApplicationInfo();
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {

		}
		return false;
	}

	private boolean hasLeftMenu() {
		if (innerBar != null && innerBar.hasLeftEvent()) {
			return true;
		}

		return titleBar.hasLeftEvent();
	}

	public void setGoBackKeyDisable(boolean goBackKeyDisable) {
		this.goBackKeyDisable = goBackKeyDisable;
	}

	public static void showToast(final CharSequence str) {
		// Posted to the UI thread so callers on any thread can toast; one shared Toast is reused,
		// so a new message replaces the text currently showing.
		app.runOnUiThread(() -> {
			if (toast == null) {
				toast = Toast.makeText(app, "", Toast.LENGTH_LONG);
			}
			toast.setText(str);
			toast.show();
		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		Logger.d("savedInstanceState");
		super.onPostCreate(savedInstanceState);
	}

	public void enterModule(final String name) {
		enterModule(name, null);
	}

	/**
	 * Pushes the module onto history before showing it, so a later goBack can return to the
	 * previous entry; e.g. history [A] and enterModule("B") gives [A, B].
	 */
	public void enterModule(final String name, final Bundle bundle) {
		if (!fragTransEnd) {
			fragPendingList.add(new Runnable() {
				@Override
				public void run() {
					enterModule(name, bundle);
				}
			});
		} else {
			HistoryObject hb =  new HistoryObject();
			hb.name = name;
			history.add(hb);
			goModule(name, bundle, 2);
		}
	}

	public void setModule(final String name) {
		setModule(name, null);
	}

	/**
	 * Resets history and shows the module, so Back from it goes straight home.
	 */
	public void setModule(final String name, final Bundle bundle) {
		if (!fragTransEnd) {
			fragPendingList.add(new Runnable() {
				@Override
				public void run() {
					setModule(name, bundle);
				}
			});
		} else {
			history.clear();
			goModule(name, bundle, 2);
		}
	}

	public boolean isHistoryModule(String name) {
		int count = history.size();
		for(int i = 0; i < count; i++) {
			HistoryObject hb = history.get(i);
			if(hb.name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	public void clearMoudleHistory() {
		history.clear();
	}

	/**
	 * Pops entries from the top until one named name is reached, also removing that entry when
	 * isTarget is true; e.g. [A, B, C] with ("A", false) gives [A], with ("A", true) gives [], and
	 * an absent name empties the list.
	 */
	public void clearModuleTo(String name, boolean isTarget) {
		int count = history.size();
		for(int i = count - 1; i >= 0; i--) {
			HistoryObject hb = history.get(i);
			if(!hb.name.equals(name)) {
				history.remove(i);
			} else {
				if(isTarget) {
					history.remove(i);
				}
				break;
			}
		}
	}

	/**
	 * Removes every history entry whose name is in names, walking from the end so removals do not
	 * shift the indexes still to visit.
	 */
	public void clearModule(String[] names) {
		int count = history.size();
		for(int i = count - 1; i >= 0; i--) {
			HistoryObject hb = history.get(i);
			String name = hb.name;
			for (String n : names) {
				if (name.equals(n)) {
					history.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * Clears history, then navigates only when the current module is not home; from home this call
	 * only empties history.
	 */
	public void setModule(final String name, final int aniType) {
		if (!fragTransEnd) {
			fragPendingList.add(new Runnable() {
				@Override
				public void run() {
					setModule(name, aniType);
				}
			});
		} else {
			history.clear();
			if(!getFragName().equals(FID.HOME)) {
				goModule(name, null, aniType);
			}
		}
	}

	/**
	 * Attaches the data to the newest history entry so it can be read back with getFramentData;
	 * with an empty history it does nothing.
	 */
	public void saveFragmentData(JSONObject data) {
		int idx = history.size();
		if (idx == 0) {
			return;
		}
		HistoryObject hb = history.get(idx - 1);
		hb.data = data;
	}

	public JSONObject getFramentData() {
		int idx = history.size();
		if(idx == 0) {
			return null;
		}
		HistoryObject hb = history.get(idx - 1);
		return hb.data;
	}

	public void saveFragment() {
		int idx = history.size();
		if (idx == 0) {
			return;
		}
		HistoryObject hb = history.get(idx - 1);
		hb.fragment = curFragment;
	}

	public void saveFragment(Fragment fragment) {
		int idx = history.size();
		if (idx == 0) {
			return;
		}
		HistoryObject hb = history.get(idx - 1);
		hb.fragment = fragment;
	}

	private void setFragName(String name) {
		frg = name;
	}

	public String getFragName() {
		return frg == null ? FID.HOME : frg;
	}

	/**
	 * Pops the entry for the current module, then shows the new top entry: its saved fragment
	 * instance is reused with a left slide, otherwise the module is recreated through goModule
	 * with aniType 1; an empty history falls back to goHome.
	 */
	public void goBack() {
		Log.e("sloan", "goBack ");

		if(frg.equals(FID.HOME)) {
			return;
		}

		if (!fragTransEnd) {
			Log.e("sloan", "goBack later");
			fragPendingList.add(new Runnable() {
				@Override
				public void run() {
					goBack();
				}
			});
		} else {
			if (history.size() > 0) {
				HistoryObject ho = history.get(history.size() - 1);
				// The top entry is popped only when it belongs to the module on screen, so a
				// module reached by setModule (not in history) leaves the stack intact.
				if (ho.name.equals(frg)) {
					history.remove(history.size() - 1);
				}
			}

			if (history.size() <= 0) {
				goHome();
			} else {
				Fragment fragment = history.get(history.size() - 1).fragment;
				if (fragment != null) {
					Log.e("sloan", "goBack frgobj");
					// The saved instance is released from the entry once reused, so a later return
					// to this entry creates a fresh fragment unless one is saved again.
					history.get(history.size() - 1).fragment = null;
					setFragName(history.get(history.size() - 1).name);
					FragmentTransaction transaction = fm.beginTransaction();
					transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right);
					transaction.replace(R.id.frag_main, fragment);
					curFragment = fragment;
					onGoNewFragment();
					transaction.commitAllowingStateLoss();
				} else {
					goModule(history.get(history.size() - 1).name, null, 1);
				}
			}
		}
	}

	/**
	 * Clears history and slides home from the left; a call while already home is ignored.
	 */
	public void goHome() {
		if(frg.equals(FID.HOME)) {
			return;
		}

		if (!fragTransEnd) {
			fragPendingList.add(new Runnable() {
				@Override
				public void run() {
					goHome();
				}
			});
		} else {
			history.clear();
			goModule(FID.HOME, null, 1);
		}
	}

	public void goModule(final String name) {
		if (!fragTransEnd) {
			fragPendingList.add(new Runnable() {
				@Override
				public void run() {
					goModule(name);
				}
			});
		} else {
			goModule(name, null, 2);
		}
	}

	public void goModule(final String name, final Bundle bundle) {
		if (!fragTransEnd) {
			fragPendingList.add(new Runnable() {
				@Override
				public void run() {
					goModule(name, bundle);
				}
			});
		} else {
			goModule(name, bundle, 2);
		}
	}

	public void setNoFragmentSwitch(boolean noFragmentSwitch) {
		this.noFragmentSwitch = noFragmentSwitch;
	}

	/**
	 * Presumably called when the new fragment is created; it unblocks navigation, drops the
	 * previous inner bar and replays the oldest queued call, which may itself start another
	 * transition and block the rest again.
	 */
	public void onNewFragCreated() {
		fragTransEnd = true;
		if (innerBar != null) {
			innerBar.setEventListener(null);
			innerBar = null;
		}

		if (fragPendingList.size() > 0) {
			fragPendingList.remove(0).run();
		}
	}

	/**
	 * aniType 1 slides in from the left, 2 from the right; any other value commits without
	 * animation and leaves fragTransEnd untouched, so no queueing happens.
	 */
	public void goModule(String name, Bundle bundle, int aniType) {
		//1:left 2:right
		if (noFragmentSwitch) {
			Log.e("sloan", "goModule noFragmentSwitch " + name);
			fragTransEnd = true;
			setFragName(name);
			return;
		}
		Log.e("sloan", "goModule " + name);
		BaseFragment frag = genBaseFragment(name, bundle);

		if (frag != null) {
			FragmentTransaction transaction = fm.beginTransaction();

			if (homeFragmentInited) {
				if (aniType == 1) {
					fragTransEnd = false;
					transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right);
				} else if (aniType == 2) {
					fragTransEnd = false;
					transaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_left);
				}
			} else {
				homeFragmentInited = true;
			}
			// Showing home also selects tab index 0.
			if(name.equals(FID.HOME)) {
				tabLayout.setCurrentTab(0);
			}
			curFragment = frag;
			onGoNewFragment();
			transaction.replace(R.id.frag_main, frag);
			transaction.commitAllowingStateLoss();
		} else {
			showToast("找不到模块 " + name);
		}
	}

	/**
	 * Instantiates BASE_PACKAGE + name through its no-argument constructor; if that fails it falls
	 * back to the FID.EMPTY fragment while still recording the requested name in frg, and returns
	 * null only when both attempts fail.
	 */
	public BaseFragment genBaseFragment(String name, Bundle bundle) {
		BaseFragment frag = null;
		try {
			Class<?> cls = Class.forName(BASE_PACKAGE + name);
			frag = (BaseFragment) cls.newInstance();
			if (bundle != null) {
				frag.setArguments(bundle);
			}
			setFragName(name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		if (frag == null) {
			try {
				Class<?> cls = Class.forName(BASE_PACKAGE + FID.EMPTY);
				frag = (BaseFragment) cls.newInstance();
				if (bundle != null) {
					frag.setArguments(bundle);
				}
				setFragName(name);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		return frag;
	}

	static LoadingDialog popLoading;

	/**
	 * Each show increments a shared counter; hideLoading dismisses the dialog only when the count
	 * returns to 0, e.g. two shows then one hide keeps it visible until the second hide.
	 */
	public static void showLoading() {

		loadingCount++;

		getApp().runOnUiThread(() -> popLoading.show());
	}

	private static int loadingCount = 0;

	public static void hideLoading() {

		loadingCount--;

		if (loadingCount == 0) {
			getApp().runOnUiThread(() -> popLoading.dismiss());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press outside the focused EditText the soft keyboard is hidden before normal
		// dispatch; later events of the gesture go to the window and then onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * True only when the focused view is an EditText and the touch lies strictly outside its
	 * window-relative bounds; a touch inside it or a non-EditText focus returns false.
	 */
	public  boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null) {
			boolean isEditText = v instanceof EditText;
			if (isEditText) {
				int[] l = {
						0,
						0
				};
				v.getLocationInWindow(l);
				int left = l[0],
						top = l[1],
						bottom = top + v.getHeight(),
						right = left + v.getWidth();
				if (event.getX() > left && event.getX() < right
						&& event.getY() > top && event.getY() < bottom) {
					// 点击EditText的事件，忽略它。
					return false;
				} else {
					return true;
				}
			}
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	public static void onSessionTimeout() {

	}

	public static void onSessionInvalid() {

	}

	/**
	 * One history entry: the module name, optional data saved for it, and an optional fragment
	 * instance that goBack reuses instead of recreating.
	 */
	private class HistoryObject {

		String name;

		JSONObject data;

		Fragment fragment;
	}

	@Override
	@SuppressLint("MissingSuperCall")
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		// saved state is dropped so fragments are not restored
		outState.clear();
		Logger.d("onSaveInstanceState---");
	}
}
