/*
 * Walks the phone-and-code sign-up against the stub server. It starts from a stored language with
 * no user, so the splash goes to the register screen. It rejects a short number, confirms a full
 * one, and reaches the code screen. A wrong code must not proceed, while the right one leads to
 * TaxiActivity, storing the user id and phone and loading four tariffs.
 */
package uz.mysoft.idealtaxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uz.mysoft.idealtaxi.AppTestBase;
import uz.mysoft.idealtaxi.DatabaseHandler;
import uz.mysoft.idealtaxi.R;

public class SignUpTest extends AppTestBase {

    @Test
    public void phoneAndCodeSignUpWithTariffs() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
        // A language is saved but no userId, so `launch` lands on RegisterActivity rather than the
        // language picker.
        prefs.edit().putInt("lang", 1).commit();
        Activity register = launch();
        EditText phone = register.findViewById(R.id.phoneText);
        View error = register.findViewById(R.id.error_fill);

        // Four digits are not a full number, so pressing OK shows the inline error and opens no
        // confirmation dialog.
        phone.setText("9012");
        register.findViewById(R.id.okbutton).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // Nine digits fill the mask exactly and reappear formatted.
        phone.setText("901234567");
        assertEquals("(90)123-45-67", phone.getText().toString());
        // OK now opens a confirmation dialog. Its positive button sends the request, and the code
        // screen is started from the server's reply on a later looper turn, hence the wait.
        register.findViewById(R.id.okbutton).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the code screen", () -> shadowOf(register).peekNextStartedActivity() != null);

        Activity waiting = follow(register);
        assertTrue(waiting instanceof WaitingActivity);
        // The code the server issued travels to WaitingActivity as an intent extra, so the test
        // can enter it.
        int code = waiting.getIntent().getIntExtra("code", 0);
        EditText codeInput = waiting.findViewById(R.id.code);
        // A wrong code is derived from the real one, adding 1 but wrapping 999999 to 100000 so it
        // keeps six digits: 123456 becomes 123457.
        codeInput.setText("" + (code == 999999 ? 100000 : code + 1));
        assertEquals(View.GONE, waiting.findViewById(R.id.rightButton).getVisibility());
        // Waits so that any delayed check can run, then requires that no activity was started by
        // the wrong code.
        Thread.sleep(300);
        idle();
        assertNull(shadowOf(waiting).peekNextStartedActivity());

        // The matching code reveals the right-side button, and the screen then moves on by itself
        // once the server replies.
        codeInput.setText("" + code);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.rightButton).getVisibility());
        waitFor("the main screen", () -> shadowOf(waiting).peekNextStartedActivity() != null);
        assertTrue(follow(waiting) instanceof TaxiActivity);
        assertTrue(prefs.getInt("userId", 0) > 0);
        assertEquals("901234567", prefs.getString("phone", ""));
        // Four tariff rows are stored during this sign-up path.
        assertEquals(4, DatabaseHandler.getInstance(waiting).listTariff().size());
    }
}
