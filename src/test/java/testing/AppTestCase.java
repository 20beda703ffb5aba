package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvivel.face2.TestMyApplication;
import com.ixvivel.face3.R;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager;
import stubs.server.AppServer;

/** Runs the app as a phone would, against the stand-in server from stubs/ on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public abstract class AppTestCase {
    /** One stand-in server per class loader; each test starts with a new one's state. */
    protected static AppServer server;

    private static final String[] SINGLETONS = {
            "app.event.EventBus", "app.flow.NavigationHelper", "app.ui.dialog.MessageDialogFragment",
            "app.ui.dialog.PrivacyDialogHelper", "app.ui.dialog.LoadingDialogFragment",
            "app.ui.dialog.ProgressDialogFragment", "app.ui.dialog.WebPageDialog", "app.vip.GoogleVipDialog",
            "app.update.UpdateChecker", "app.quota.FreeChanceHelper", "app.session.ResultCache",
            "app.session.FileUploader", "app.session.LoginStateStore", "app.session.ApiClient",
            "app.session.ImageUploader", "app.session.ActivityHolder", "app.session.SessionManager",
            "app.session.DeviceInfo", "app.session.AppConfig", "app.session.UserApi",
            "session.ThirdPartyLogin", "session.AdController", "service.BillingManager",
            "service.OrderService", "util.AdSdkManager", "config.DebugConfig", "core.Prefs",
            "app.vip.VipPurchaseDialog", "com.ixvivel.face2.activity.VipCenterActivity",
            "com.priratra.cnadlibs.ByteDanceAdProvider", "storage.oss.OssUploader", "app.ui.dialog.ToastUtils",
    };

    /** Called by TestMyApplication before MyApplication.onCreate. */
    public static void resetStatics(Context context) {
        try {
            if (server != null) server.stop();
            server = new AppServer().start(0);
            System.setProperty("app.server", server.baseUrl());
            for (String name : SINGLETONS) {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    int mods = field.getModifiers();
                    if (!Modifier.isStatic(mods) || Modifier.isFinal(mods) || field.getType().isPrimitive()) continue;
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
            setStatic("com.priratra.cnadlibs.ByteDanceAdProvider", "sdkInitialized", false);
            setStatic("com.bytedance.sdk.openadsdk.StubAds", "pendingFailure", null);
            setStatic("com.google.android.gms.auth.api.signin.GoogleSignIn", "accountForTest", null);
            setStatic("com.android.billingclient.api.BillingClient", "purchasesAllowedForTest", null);
            setStatic("core.AppContext", "uuid", null);
            setStatic("core.AppContext", "context", context);
            setStatic("core.AppContext", "channel", "default");
            setStatic("wechat.WxLoginManager", "api",
                    com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, wechat.WxLoginManager.APP_ID, true));
            // FileProvider keeps each authority's roots, which name an earlier test's data dir.
            Field roots = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A request still in flight would answer into the next test: let the app's requests end first. */
    @After
    public void finishRequests() throws Exception {
        Field field = Class.forName("app.net.HttpClient").getDeclaredField("executor");
        field.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
        for (int i = 0; i < 500 && executor.getActiveCount() > 0; i++) {
            Thread.sleep(10);
        }
        idle();
    }

    /** Called by TestMyApplication after MyApplication.onCreate. */
    public static void afterStart() {
        // FreeCounter seeds the free uses when a process first touches it; its class stays loaded here.
        if (!core.Prefs.hasKey("Free")) core.Prefs.putInt("Free", 3);
    }

    private static void setStatic(String className, String fieldName, Object value) throws Exception {
        Field field;
        try {
            field = Class.forName(className).getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            return;
        }
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, letting time pass, until the condition holds (at most 10 s of waiting). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The next activity that the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next activity that the given one starts, waiting for it. */
    protected static Intent waitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    /** The next activity started for a result (a picker, the camera), waiting for it. */
    protected static Intent waitStartedForResult(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult started;
            while (next[0] == null && (started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (started.requestCode >= 0) next[0] = started.intent;
            }
            return next[0] != null;
        });
        while (nextStarted(activity) != null) {
            // the plain list holds the same starts
        }
        return next[0];
    }

    /** Logs the device in, as a paid entry does; returns its uid. */
    protected static int deviceLogin() {
        SessionManager.getInstance().ensureLoggedIn(loggedIn -> { });
        waitFor(() -> SessionManager.getInstance().isLoggedIn());
        return SessionManager.getInstance().getUid();
    }

    /** Waits for the question whether to switch to another account, answers it and returns its text. */
    protected static String answerAccountSwitch(FragmentActivity activity, boolean yes) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ChoiceDialogFragment") != null);
        View question = activity.getSupportFragmentManager().findFragmentByTag("ChoiceDialogFragment").requireView();
        String text = ((TextView) question.findViewById(R.id.choiceText)).getText().toString();
        question.findViewById(yes ? R.id.positiveButton : R.id.negativeButton).performClick();
        idle();
        return text;
    }

    /** The address that the web page dialog shown last has loaded. */
    protected static String loadedUrl() {
        return shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Writes a small real photo. */
    protected static void writeJpeg(OutputStream out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFC89678);
        try (OutputStream o = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }
}
