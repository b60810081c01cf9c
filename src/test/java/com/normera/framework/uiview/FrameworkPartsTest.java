/*
 * Robolectric tests that drive the app's shared screen parts through a real AboutActivity and
 * check the outcome through Robolectric shadows: the latest popup window, the main looper's queue,
 * the shadow clock and the permission records. Each test acts as a user or the system would, for
 * example clicking views, idling the looper, granting or denying permissions and dropping the
 * network. Listener callbacks are written into the calls list so a test can compare the whole
 * sequence at once. setUp rebuilds the config and the activity before every test.
 */
package com.normera.framework.uiview;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normera.framework.LoadingDialog;
import com.normera.framework.MineModel.AboutActivity;
import com.normera.framework.R;
import com.normera.framework.TestSupport;
import com.normera.framework.app.GTConfig;
import com.normera.framework.httpModel.NetworkMonitor;
import com.normera.framework.util.CommonUtils;
import com.normera.framework.util.PermissionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared views, popups, dialogs and helpers that the screens are built from. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkPartsTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Rebuilt in setUp, so each test starts from a freshly resumed screen that also serves as the
     * context for every popup and view created here.
     */
    private AboutActivity about;
    /**
     * Callback names in arrival order; JUnit makes a new test instance per method, so every test
     * starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.freshConfig();
        // setup() takes the activity through create, start and resume, so its title-bar views
        // exist and respond to performClick.
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // CommonUtils' click guard keeps the time of earlier tests' clicks; the clock restarts per test.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
    }

    /** BaseActivity's loading dialog and toast, then CommonTitleBar's back button. */
    @Test
    public void screenLoadingToastAndBack() {
        about.showLoading();
        LoadingDialog dialog = LoadingDialog.instance();
        about.showLoading();
        // A second showLoading reuses the shared dialog instead of creating another.
        assertSame(dialog, LoadingDialog.instance());
        assertTrue(dialog.isShowing());
        // One hide after two shows dismisses it; the shows are not counted.
        about.hideLoading();
        assertFalse(dialog.isShowing());

        about.showToastPopWindow("已保存");
        PopupWindow toast = latestPopup();
        assertEquals("已保存", ((TextView) toast.getContentView()).getText().toString());
        assertTrue(toast.isShowing());
        // Running the main-looper tasks due within 2100 ms must fire the toast's timed dismissal;
        // the test fixes only this upper bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(toast.isShowing());

        // The back button in the title bar finishes the screen.
        about.findViewById(R.id.img_back).performClick();
        assertTrue(about.isFinishing());
    }

    /** The loading dialog's restart loop ends when it is dismissed and runs again when it is shown again. */
    @Test
    public void loadingDialogLoopsOnlyWhileShown() {
        LoadingDialog dialog = LoadingDialog.show(about, "", "");
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Robolectric reports Duration.ZERO when the main looper holds no pending task, so after
        // dismiss the loop has stopped rescheduling itself.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Shown again, a task is still queued after 1500 ms, so the loop restarts on show and not
        // only at creation.
        assertFalse(Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()));
    }

    /** Held at once, asked and granted, asked and refused (the screen closes with a notice). */
    @Test
    public void storagePermissionGrantedOrRefused() {
        PermissionUtil.OnRequestPermissionResult result = new PermissionUtil.OnRequestPermissionResult() {
            @Override
            public void onGranted() {
                calls.add("granted");
            }

            @Override
            public void onRefused() {
                calls.add("refused");
            }
        };
        // Held at first, then denied; together with the grant result below, the listener sees
        // onGranted twice in all.
        shadowOf(about.getApplication()).grantPermissions(STORAGE);
        about.requestPermission(result);
        shadowOf(about.getApplication()).denyPermissions(STORAGE);
        about.requestPermission(result);
        // The last system request carries request code 1, the code fed back through
        // onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        about.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("granted", "granted"), calls);

        // With the rationale flag set, a refusal takes the closing path: the count stays at 2 and
        // the activity finishes.
        shadowOf(about.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        about.requestPermission(result);
        // The permission array from the earlier request is reused; only the grant result differs.
        about.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(2, calls.size());
        assertTrue(about.isFinishing());
    }

    /**
     * Each item of the photo popup calls its own listener method, dismisses the popup and undoes
     * the window dimming.
     */
    @Test
    public void photoChoiceCallsBackAndCloses() {
        SelectPhotoPopWindow photo = new SelectPhotoPopWindow(about, null);
        photo.setOnItemClickListener(new SelectPhotoPopWindow.OnItemClickListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onCamera() {
                calls.add("camera");
            }

            @Override
            public void onPick() {
                calls.add("pick");
            }
        });
        for (int id : new int[]{R.id.tv_take_photo, R.id.tv_select_img, R.id.tv_cancel}) {
            photo.show();
            // While the popup shows, the activity window's alpha is 0.7; dismissing sets it back
            // to 1.
            assertEquals(0.7f, about.getWindow().getAttributes().alpha, 0f);
            latestPopup().getContentView().findViewById(id).performClick();
            assertFalse(photo.hasShowing());
            assertEquals(1f, about.getWindow().getAttributes().alpha, 0f);
        }
        // Order follows the id array: take photo gives camera, select image gives pick, cancel
        // gives cancel.
        assertEquals(List.of("camera", "pick", "cancel"), calls);
    }

    /** Icon and text of a side raise one event, with whether that side is enabled. */
    @Test
    public void titleBarReportsEachSide() {
        TitleBar bar = new TitleBar(about);
        bar.setEventListener((event, enabled) -> calls.add(event + "=" + enabled));
        // Left side enabled, right side disabled; each event carries its side's flag.
        bar.showBack(true);
        bar.showMore(false);
        // The bar's children: left icon, left text, title, right icon, right text.
        for (int i = 0; i < 5; i++) {
            bar.getChildAt(i).performClick();
        }
        // Setting a right text turns the right side on, so the next right-text click reports
        // rightClick=true, the sixth event.
        bar.setRightText("完成");
        bar.getChildAt(4).performClick();
        assertEquals(List.of("leftClick=true", "leftClick=true", "titleClick=true", "rightClick=false",
                "rightClick=false", "rightClick=true"), calls);
    }

    /** The clear button, the code count-down and the page points. */
    @Test
    public void inputHelpers() {
        LinearLayout box = new LinearLayout(about);
        EditText edit = new EditText(about);
        edit.setId(View.generateViewId());
        ImageView clear = new ImageView(about);
        clear.setId(View.generateViewId());
        box.addView(edit);
        box.addView(clear);
        // The edit and clear views share a parent that becomes the activity's content before bind,
        // which is given only the clear button's id.
        about.setContentView(box);
        List<Integer> messages = new ArrayList<>();
        CommonTextWatcher.bind(edit, clear.getId(), new Handler(Looper.getMainLooper(), m -> messages.add(m.what)));
        edit.requestFocus();
        edit.setText("abc");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // The watcher's messages go through the main looper, so they reach the list only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.contains(CommonTextWatcher.COMMON_TEXT_CLEANED));

        TextView code = new TextView(about);
        // Set to false so the final check proves the timer's finish sets it.
        GTConfig.isCodeAgain = false;
        // 3000 ms in 1000 ms steps: the first tick shows 3000 / 1000 = 3 seconds left.
        new CountDownTimerUtils(code, 3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取(3)", code.getText().toString());
        assertFalse(code.isClickable());
        // 3100 ms passes the 3000 ms end, so the finish restores the label, clickability and the
        // flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("重新获取验证码", code.getText().toString());
        assertTrue(code.isClickable() && GTConfig.isCodeAgain);

        ScrollPoints points = new ScrollPoints(about, null);
        PorterDuffColorFilter focus = new PorterDuffColorFilter(about.getColor(R.color.color_tab_select), PorterDuff.Mode.SRC_ATOP);
        // Three points with point 0 selected; the selected one is tinted color_tab_select with
        // SRC_ATOP.
        points.initPoints(about, 3, 0, R.drawable.image_null, R.color.color_tab_select);
        LinearLayout row = (LinearLayout) points.getChildAt(0);
        assertEquals(focus, ((ImageView) row.getChildAt(0)).getColorFilter());
        points.changeSelectedPoint(2);
        assertEquals(focus, ((ImageView) row.getChildAt(2)).getColorFilter());
        // A deselected point gets a colour-0 SRC_ATOP filter rather than none.
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), ((ImageView) row.getChildAt(0)).getColorFilter());
        // Rebuilds the points in vertical form: two of them, point 1 selected.
        points.initVerPoints(about, 2, 1, R.drawable.image_null, R.color.color_tab_select);
        assertEquals(focus, ((ImageView) ((LinearLayout) points.getChildAt(0)).getChildAt(1)).getColorFilter());

        // The vertical points from images stack in a column.
        points.initVerPoints(about, 0, new int[]{R.drawable.image_null, R.drawable.image_null});
        LinearLayout column = (LinearLayout) points.getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, column.getOrientation());
        // Each image point keeps its own width instead of stretching across the column.
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, column.getChildAt(1).getLayoutParams().width);
    }

    @Test
    public void offlineShowsTheNetworkNotice() {
        // Robolectric's connectivity shadow starts with an active network.
        assertTrue(NetworkMonitor.hasNetWork(about));
        // A null active network info is read as offline, and the check then shows the notice
        // popup.
        shadowOf((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetworkMonitor.hasNetWork(about));
        assertEquals(about.getString(R.string.network_msg), ((TextView) latestPopup().getContentView()).getText().toString());
    }

    /** Login state and uid are kept per user name; the password is never stored. */
    @Test
    public void settingsAreKeptPerUser() {
        GTConfig config = GTConfig.instance();
        assertTrue(config.getFirstLogin());
        config.setFirstLogin(false);
        config.saveLoginName("a@b.cn", "pw");
        config.saveIsLogin(true);
        config.saveUId("42");
        // All settings live in the private prefs file named Demo_Package.
        SharedPreferences prefs = about.getSharedPreferences("Demo_Package", Context.MODE_PRIVATE);
        assertEquals("a@b.cn", prefs.getString("LoginUserName", null));
        assertTrue(prefs.getBoolean("IsUserLogina@b.cn", false));
        assertEquals("42", prefs.getString("userUIda@b.cn", null));
        assertFalse(prefs.getBoolean("USER_FRIST_LOGIN", true) || prefs.contains("LoginUserPassword"));
        // Switching the stored name makes reads use the new name's keys, which hold nothing yet:
        // not logged in and an empty uid.
        config.saveLoginName("c@d.cn", "pw");
        assertFalse(config.getIsLogin());
        assertEquals("", config.getUid());
    }

    /** A login's state and uid read back while its user name is stored. */
    @Test
    public void loginStateAndUidReadBack() {
        GTConfig config = GTConfig.instance();
        config.saveLoginName("a@b.cn", "pw");
        config.saveIsLogin(true);
        config.saveUId("42");
        assertTrue(config.getIsLogin());
        assertEquals("42", config.getUid());
    }

    @Test
    public void emailCheckAndClickGuard() {
        // Plus signs and dots in the local part and a two-level domain are accepted.
        assertTrue(CommonUtils.checkEmail("li.ming+news@mail.example.cn"));
        // Rejected: a domain without a dot, an empty local part, and null, which returns false
        // without throwing.
        assertFalse(CommonUtils.checkEmail("li.ming@example") || CommonUtils.checkEmail("@example.cn")
                || CommonUtils.checkEmail(null));
        // The first click passes because setUp moved the clock an hour past any earlier click.
        assertFalse(CommonUtils.isFastDoubleClick());
        assertTrue(CommonUtils.isFastDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        // After 500 ms a click passes again, so the guard window is at most 500 ms.
        assertFalse(CommonUtils.isFastDoubleClick());
    }

    private PopupWindow latestPopup() {
        // The application shadow keeps the most recently shown popup, so each call sees the newest
        // one.
        return shadowOf(about.getApplication()).getLatestPopupWindow();
    }
}
