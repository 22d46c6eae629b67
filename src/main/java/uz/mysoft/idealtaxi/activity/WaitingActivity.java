/*
 * Shows a code-verification screen for the phone number passed in the launching intent, with a
 * 60-second countdown, and registers the user with the server once the typed six-digit code
 * matches the expected one or the arrow button is tapped. Registration sends the digits-only
 * phone, the code, the Firebase token and the app's version code through Retrofit. On a "success"
 * reply it replaces the locally stored tariffs, saves the user id and phone to the
 * "idealClientData" preferences, and moves on to TaxiActivity. A failed call or no network shows a
 * toast. Constants.isWaitingActivity is true only between onResume and onPause.
 */
package uz.mysoft.idealtaxi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.DatabaseHandler;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.ShowDialogs;
import uz.mysoft.idealtaxi.api.API;
import uz.mysoft.idealtaxi.api.AddUser;
import uz.mysoft.idealtaxi.api.MyApiService;
import uz.mysoft.idealtaxi.dbmodel.Tariff;

public class WaitingActivity extends AppCompatActivity {

    String phone;
    int verifyCode;
    EditText codeInput;
    private ShowDialogs dialogs;

    TextView otherNumberView,verifyNumberView,waitTextView,enterCodeView;
    CountDownTimer timer;
    /**
     * Builds a new Retrofit client with Gson conversion on every call, so each registration
     * attempt gets its own service instance.
     */
    private MyApiService getInterfaceService() {
        return new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MyApiService.class);
    }
    /**
     * Counts as connected whenever an active network exists; a null active network means no
     * connection.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Runs from the button and from a matching code, so it can run more than once; each run shows
     * a new dialog and sends a new request.
     */
    public void registerUser(){
        if (isNetworkConnected()){
            String token = FirebaseInstanceId.getInstance().getToken();
            // The dialog can't be cancelled by the user and is dismissed in both callbacks.
            dialogs = ShowDialogs.newInstance("Илтимос кутинг","Регистрация қилинмоқда",1, 3);
            dialogs.show(getFragmentManager(), "tag");
            dialogs.setCancelable(false);
            MyApiService intservice=getInterfaceService();
            // Falls back to version code 1 if the package lookup fails.
            int versionCode=1;
            try {
                PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(),0);
                versionCode = pinfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The phone is sent with everything but digits stripped, and the code as a decimal
            // string, e.g. 123456 becomes "123456".
            Call<AddUser> call=intservice.addUser(onlyNumber(phone),""+verifyCode,token,versionCode);
            call.enqueue(new Callback<AddUser>() {
                @Override
                public void onResponse(Call<AddUser> call, Response<AddUser> response) {
                    // Errors from dismiss are ignored, so a dialog that is already gone doesn't
                    // stop the reply from being handled.
                    try {
                        dialogs.dismiss();
                    }catch (Exception e){}
                    AddUser addUser = response.body();
                    // body is null for unsuccessful HTTP responses
                    if (addUser != null && "success".equals(addUser.getStatus())){
                        ArrayList<Tariff> tarifList = addUser.getTariffs();
                        // Deleting before inserting makes the stored tariffs exactly the server's
                        // list rather than a merge with older rows.
                        DatabaseHandler.getInstance(getApplicationContext()).deleteAllTariff();
                        for (int i=0;i<tarifList.size();i++){
                            Tariff t = tarifList.get(i);
                            DatabaseHandler.getInstance(getApplicationContext()).insertTariff(t);
                        }
                        int userId = addUser.getRemote_id();
                        // NewsListAdapter reads "lang" from this same preferences file.
                        SharedPreferences prefs = getSharedPreferences("idealClientData",MODE_PRIVATE);
                        SharedPreferences.Editor e = prefs.edit();
                        e.putInt("userId",userId);
                        e.putString("phone",onlyNumber(phone));
                        e.apply();
                        // Finishing removes the verification screen from the back stack.
                        Intent i = new Intent(WaitingActivity.this,TaxiActivity.class);
                        startActivity(i);
                        finish();
                    }

                }

                @Override
                public void onFailure(Call<AddUser> call, Throwable t) {
                    try {
                        dialogs.dismiss();
                    }catch (Exception e){}
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Серверда хатолик", Toast.LENGTH_LONG).show();
                        }
                    });
                }

            });
        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Интернет мавжудлигини текширинг", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_layout);
        // The phone must be present, because it is stripped to digits when registering; it is
        // shown after a "+998" prefix, so it is expected without the country code.
        phone = getIntent().getStringExtra("phone");
        // 1221 is only the fallback when the intent carries no "code" extra.
        verifyCode = getIntent().getIntExtra("code",1221);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView textView = findViewById(R.id.verifyNumber);
        textView.setText(Html.fromHtml(getResources().getString(R.string.verifyNumber)+" <b>+998"+phone+"</b>"));
        otherNumberView = findViewById(R.id.otherNumber);
        verifyNumberView = findViewById(R.id.verifyNumber);
        waitTextView = findViewById(R.id.waitText);
        enterCodeView = findViewById(R.id.enterCode);

        otherNumberView.setText(Constants.getTranslate(this,"otherNumber"));
        verifyNumberView.setText(Html.fromHtml(Constants.getTranslate(this,"verify")+" <b>+998"+phone+"</b>"));
        waitTextView.setText(Constants.getTranslate(this,"wait"));
        enterCodeView.setText(Constants.getTranslate(this,"enterCode"));
        // Wraps the translated text set above, so the translation must come first or the underline
        // would be lost.
        otherNumberView.setText(Html.fromHtml("<u>"+otherNumberView.getText()+"</u>"));
        otherNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user back to enter another number and closes this screen.
                Intent i = new Intent(WaitingActivity.this,RegisterActivity.class);
                startActivity(i);
                finish();
            }
        });
        codeInput = findViewById(R.id.code);
        final ImageView rightButton = findViewById(R.id.rightButton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerUser();
            }
        });
        final TextView timerView = findViewById(R.id.timer);
        // Counts down from 60 seconds in 1-second ticks; e.g. 59000 ms left gives 59 seconds,
        // shown as "00:59". The timer only updates the label and doesn't block code entry.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                timerView.setText(secondtoMMSSFormat(seconds));
            }
            @Override
            public void onFinish() {
                timerView.setText("00:00");
            }
        }.start();
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only exactly six characters are checked; shorter input leaves the button as it
                // is. The text is compared as an int, so "012345" matches code 12345.
                if (editable.length() == 6){
                    if (Integer.parseInt(editable.toString()) == verifyCode){
                        rightButton.setVisibility(View.VISIBLE);
                        registerUser();
                    }
                    else {
                        rightButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so ticks stop updating the label after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Constants.isWaitingActivity = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        Constants.isWaitingActivity = true;
        super.onResume();
    }

    /**
     * Keeps only ASCII digits, e.g. "(90) 123-45-67" becomes "901234567"; input with no digits
     * returns "".
     */
    public String onlyNumber(String text){
        String newText = "";
        for (int i=0;i<text.length();i++){
            if (text.charAt(i) >= '0' && text.charAt(i) <= '9'){
                newText+=text.charAt(i);
            }
        }
        return newText;
    }

    /**
     * Zero-pads minutes and seconds to two digits, e.g. 75 gives minute 1 and second 15, so
     * "01:15".
     */
    public String secondtoMMSSFormat(long seconds) {
        long minute = seconds / 60;
        long second = seconds % 60;
        return (minute < 10 ? "0" + minute : Long.toString(minute))
                + ":" + (second < 10 ? "0" + second : Long.toString(second));
    }
}
