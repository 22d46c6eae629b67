/*
 * Drives MaskTextWatcher on a bare EditText with the mask "(##)###-##-##". The test feeds it
 * characters one at a time and checks the literal characters it inserts, the characters it drops,
 * the final cursor position and that clearing the field is allowed.
 */
package uz.mysoft.idealtaxi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaskFormatterTest {

    @Test
    public void phoneFieldIsFormattedWhileTyping() {
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        TextView error = new TextView(RuntimeEnvironment.getApplication());
        phone.addTextChangedListener(new MaskTextWatcher("(##)###-##-##", phone, error));

        // Typing "9", "9" gives "(99". The leading literal is added before the first digit, while
        // the ")" after the second digit waits for a third character.
        phone.getText().append("9");
        phone.getText().append("9");
        assertEquals("(99", phone.getText().toString());
        // The error view passed in stays GONE while the input is merely incomplete.
        assertEquals(View.GONE, error.getVisibility());
        // The 'x' is rejected. The mask has nine '#' slots, "99" fills two, so only "1234567" fits
        // and the trailing "890" is dropped: the result is "(99)123-45-67", 13 characters long.
        for (char c : "1x234567890".toCharArray()) {
            phone.getText().append(c);
        }
        assertEquals("(99)123-45-67", phone.getText().toString());
        // The cursor ends at 13, the full length, so the inserted literals do not leave the caret
        // behind the typed text.
        assertEquals(13, phone.getSelectionStart());

        // Clearing the text must not bring back the "(" literal.
        phone.setText("");
        assertEquals("", phone.getText().toString());
    }
}
