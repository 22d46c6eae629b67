/*
 * Lets the user pick one of three interface languages, numbered 1 to 3, and saves the choice as
 * the integer "lang" in the "idealClientData" preferences. A stored value above 0 preselects that
 * language's check icon and translates the two texts; 0 means no language has been chosen yet.
 * Each row click moves the single visible icon, remembers the number and relabels the screen.
 * Continue stores the number and moves on to registration or to the taxi screen, depending on
 * whether a user id is saved.
 */
package uz.mysoft.idealtaxi.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.R;

public class LanguageSwitchActivity extends AppCompatActivity {

    /**
     * Defaults to 1, so pressing continue without choosing saves language 1.
     */
    int selectedLanguage = 1;

    ImageView languageIcon1;
    ImageView languageIcon2;
    ImageView languageIcon3;

    Button continueButton;
    TextView chooseLanguageText;

    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_switch);

        LinearLayout line1 = findViewById(R.id.line1);
        LinearLayout line2 = findViewById(R.id.line2);
        LinearLayout line3 = findViewById(R.id.line3);

        languageIcon1 = findViewById(R.id.image1);
        languageIcon2 = findViewById(R.id.image2);
        languageIcon3 = findViewById(R.id.image3);

        chooseLanguageText = findViewById(R.id.chooseLanguage);
        continueButton = findViewById(R.id.continueButton);

        SharedPreferences preferences = getSharedPreferences("idealClientData", MODE_PRIVATE);
        // 0 is the default when no language is saved. In that case none of the switch cases runs
        // and the icons keep the visibility set in the layout.
        int language_num = preferences.getInt("lang", 0);
        // Created once here and reused later by the continue handler.
        prefsEditor = preferences.edit();
        switch ( language_num ) {
            case 1:
                languageIcon1.setVisibility(View.VISIBLE);
                languageIcon2.setVisibility(View.INVISIBLE);
                languageIcon3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                languageIcon1.setVisibility(View.INVISIBLE);
                languageIcon2.setVisibility(View.VISIBLE);
                languageIcon3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                languageIcon1.setVisibility(View.INVISIBLE);
                languageIcon2.setVisibility(View.INVISIBLE);
                languageIcon3.setVisibility(View.VISIBLE);
                break;
        }
        // Example: a stored 2 shows only icon 2 and sets selectedLanguage to 2. It also translates
        // the two texts, so continuing without a tap writes 2 again.
        if ( language_num > 0 ) {
            selectedLanguage = language_num;
            chooseLanguageText.setText(Constants.getTranslate(LanguageSwitchActivity.this, "choose_l"));
            continueButton.setText(Constants.getTranslate(LanguageSwitchActivity.this, "continue"));
        }

        line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageIcon1.setVisibility(View.VISIBLE);
                languageIcon2.setVisibility(View.INVISIBLE);
                languageIcon3.setVisibility(View.INVISIBLE);
                selectedLanguage = 1;
                // These are fixed strings in the clicked language. The choice is not saved until
                // continue is pressed.
                chooseLanguageText.setText("Тилни танланг:");
                continueButton.setText("Давом этиш");
            }
        });

        line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageIcon1.setVisibility(View.INVISIBLE);
                languageIcon2.setVisibility(View.VISIBLE);
                languageIcon3.setVisibility(View.INVISIBLE);
                selectedLanguage = 2;
                chooseLanguageText.setText("Выберите язык:");
                continueButton.setText("Продолжить");
            }
        });

        line3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageIcon1.setVisibility(View.INVISIBLE);
                languageIcon2.setVisibility(View.INVISIBLE);
                languageIcon3.setVisibility(View.VISIBLE);
                selectedLanguage = 3;
                chooseLanguageText.setText("Choose language:");
                continueButton.setText("Continue");
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putInt("lang", selectedLanguage);
                // commit writes synchronously, so the new language is stored before the next
                // screen starts.
                prefsEditor.commit();

                Intent intent;
                SharedPreferences prefs = getSharedPreferences("idealClientData", MODE_PRIVATE);
                // A userId of 0 means no account is saved, so registration comes first.
                if ( prefs.getInt("userId", 0) == 0 ) {
                    intent = new Intent(LanguageSwitchActivity.this, RegisterActivity.class);
                } else {
                    intent = new Intent(LanguageSwitchActivity.this, TaxiActivity.class);
                }
                startActivity(intent);
                // Finishing removes this screen from the back stack.
                finish();
            }
        });
    }
}
