/*
 * Checks how the splash chooses the first screen from stored preferences. A fresh install shows
 * the language picker, and choosing Russian there translates the picker at once, stores lang 2 and
 * opens a Russian register screen. A stored language with no user goes to registration, and adding
 * a userId goes to TaxiActivity.
 */
package uz.mysoft.idealtaxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import uz.mysoft.idealtaxi.AppTestBase;
import uz.mysoft.idealtaxi.R;

public class StartAndLanguageTest extends AppTestBase {

    @Test
    public void freshInstallChoosesLanguageThenRegisters() {
        Activity screen = launch();
        assertTrue(screen instanceof LanguageSwitchActivity);

        // Tapping the second language row re-labels the heading in Russian before continuing, so
        // the picker translates itself immediately.
        screen.findViewById(R.id.line2).performClick();
        assertEquals("Выберите язык:", ((TextView) screen.findViewById(R.id.chooseLanguage)).getText().toString());
        screen.findViewById(R.id.continueButton).performClick();

        Activity register = follow(screen);
        assertTrue(register instanceof RegisterActivity);
        // Russian is saved as lang 2, the same value `signIn` writes.
        assertEquals(2, register.getSharedPreferences("idealClientData", Context.MODE_PRIVATE).getInt("lang", 0));
        assertTrue(((TextView) register.findViewById(R.id.welcome)).getText().toString().startsWith("Добро"));
    }

    @Test
    public void splashRoutesByStoredLanguageAndUser() {
        // Any stored language skips the picker. With no userId the result is registration.
        RuntimeEnvironment.getApplication().getSharedPreferences("idealClientData", Context.MODE_PRIVATE)
                .edit().putInt("lang", 3).commit();
        assertTrue(launch() instanceof RegisterActivity);

        // Preferences survive between the two launches inside one test, so setting only a userId
        // now routes to the main screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("idealClientData", Context.MODE_PRIVATE)
                .edit().putInt("userId", 7).commit();
        assertTrue(launch() instanceof TaxiActivity);
    }
}
