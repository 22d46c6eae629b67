/*
 * Splash screen that prepares shared state and then, after 750 ms, opens the next screen. It opens
 * language selection when no language is saved, otherwise registration when no user id is saved,
 * otherwise the taxi screen. Before any layout is set it initialises the Sugar ORM context, resets
 * the shared first-open flag and address list, and calls listTariff on the database handler.
 */
package uz.mysoft.idealtaxi.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.orm.SugarContext;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.DatabaseHandler;
import uz.mysoft.idealtaxi.R;

public class MainActivity extends AppCompatActivity {

    TextView sloganText;

    Intent startIntent;

    Handler handler;
    Runnable run;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SugarContext.init(this);
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView and super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Constants.firstOpen = true;
        Constants.addresses.clear();
        DatabaseHandler.getInstance(MainActivity.this).listTariff();
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_main);

        sloganText = findViewById(R.id.slogan);

        SharedPreferences prefs = getSharedPreferences("idealClientData", MODE_PRIVATE);
        int language_num = prefs.getInt("lang", 0);
        int user_id = prefs.getInt("userId", 0);
        if ( language_num > 0 ) {
            sloganText.setText(Constants.getTranslate(MainActivity.this, "slogan"));
            if ( user_id == 0 ) {
                startIntent = new Intent(MainActivity.this, RegisterActivity.class);
            } else {
                startIntent = new Intent(MainActivity.this, TaxiActivity.class);
            }
        } else {
            startIntent = new Intent(MainActivity.this, LanguageSwitchActivity.class);
        }

        handler = new Handler();
        run = new Runnable() {
            @Override
            public void run() {
                startActivity(startIntent);
                finish();
            }
        };
        // The intent is chosen now, so any preference changes made during the delay are not seen.
        handler.postDelayed(run, 750);

    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable means that a splash closed during the delay never starts
        // the next screen.
        handler.removeCallbacks(run);
        super.onDestroy();
    }

}
