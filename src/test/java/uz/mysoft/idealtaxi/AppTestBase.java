package uz.mysoft.idealtaxi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.mysoft.idealtaxi.activity.MainActivity;
import uz.mysoft.idealtaxi.api.MyApiService;

/**
 * Plays Android's part for the tests: the manifest's content providers are set up as at launch,
 * the app starts from MainActivity, and the stand-in servers of stubs/ answer its calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void launchProviders() throws Exception {
        startStubServer();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "uz.mysoft.idealtaxi.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "uz.mysoft.idealtaxi.com.squareup.picasso");
    }

    @After
    public void closeDatabase() {
        // the handler is a singleton that keeps its first context; each test has its own
        DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).closeDbConnections();
    }

    static void startStubServer() throws Exception {
        // loaded outside Robolectric's class loaders, so one server serves every test class
        Class.forName("TaxiServer", true, ClassLoader.getSystemClassLoader())
                .getMethod("start", File.class).invoke(null, new File("target/stub-server"));
    }

    /** Signs a user up on the stand-in server, as WaitingActivity would, and stores him with Russian chosen. */
    protected static int signIn(String phone) throws Exception {
        MyApiService api = Constants.getInterfaceService2(null);
        api.register(phone, "123456", 2).execute();
        int userId = api.addUser(phone, "123456", "", 1).execute().body().getRemote_id();
        RuntimeEnvironment.getApplication().getSharedPreferences("idealClientData", Context.MODE_PRIVATE).edit()
                .putInt("lang", 2).putInt("userId", userId).putString("phone", phone).commit();
        return userId;
    }

    /** Starts the app as its launcher does and lets the splash route on; returns the screen reached. */
    protected Activity launch() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(750));
        return follow(main.get());
    }

    /** Starts the activity that `from` asked for last, as the system would. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity was started from " + from.getClass().getSimpleName(), next != null);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the servers answer on other threads. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts of the visible TextViews (buttons included) under a view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
