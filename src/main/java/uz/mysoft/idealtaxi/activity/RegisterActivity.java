/*
 * Collects a phone number through a mask and asks the user to confirm it in an alert. It then
 * requests registration with a random six-digit code and, on success, passes the phone and code to
 * the waiting screen. The confirm alert calls back into nextStep through the static
 * ShowDialogs.registerActivity set in onCreate.
 */
package uz.mysoft.idealtaxi.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.MaskTextWatcher;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.ShowDialogs;
import uz.mysoft.idealtaxi.api.MyApiService;
import uz.mysoft.idealtaxi.api.Register;

public class RegisterActivity extends AppCompatActivity {

    TextView requestPhoneText;
    TextView welcomeText;
    TextView errorText;

    private EditText phoneNumber;
    private ShowDialogs dialogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        ShowDialogs.registerActivity = RegisterActivity.this;
        requestPhoneText = findViewById(R.id.requestPhone);
        welcomeText = findViewById(R.id.welcome);
        phoneNumber = findViewById(R.id.phoneText);
        errorText = findViewById(R.id.error_fill);

        requestPhoneText.setText(Constants.getTranslate(RegisterActivity.this, "requestPhone"));
        welcomeText.setText(Constants.getTranslate(RegisterActivity.this, "welcome"));
        errorText.setText(Constants.getTranslate(RegisterActivity.this, "errorPhone"));
        // The mask "(##)###-##-##" is 13 characters long when filled, and 9 of them are digits.
        phoneNumber.addTextChangedListener(new MaskTextWatcher("(##)###-##-##", phoneNumber, errorText));

        final ImageButton okButton = findViewById(R.id.okbutton);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than 13 characters means the mask is incomplete, so the error label shows
                // instead of the confirmation.
                if ( phoneNumber.getText().length() < 13 ) {
                    errorText.setVisibility(View.VISIBLE);
                } else {
                    String showText = Constants.getTranslate(RegisterActivity.this, "smsNumber") + "<br><br>" +
                            "<b>+998 " + phoneNumber.getText().toString() + "</b><br><br>" + Constants.getTranslate(RegisterActivity.this, "verifyNumber");
                    // Type 1 with which 1 gives an alert whose yes button calls nextStep and whose
                    // other button is labelled with the "change" translation.
                    ShowDialogs.newInstance("", showText, 1, 1).show(getFragmentManager(), "TAG");
                }
            }
        });
    }

    public void nextStep() {

        // nextInt(900000) yields 0 to 899999, so the code always lies between 100000 and 999999
        // and has six digits.
        final int code = new SecureRandom().nextInt(900000) + 100000;
        String phone = onlyNumber(phoneNumber.getText().toString());

        if (Constants.isNetworkConnected(RegisterActivity.this)) {
            MyApiService apiService = Constants.getInterfaceService2(RegisterActivity.this);

            // Type 1 with which 3 gives a loading dialog. It is made non-cancelable so it stays
            // until the response or failure handler dismisses it.
            dialogs = ShowDialogs.newInstance("Илтимос кутинг", "", 1, 3);
            dialogs.show(getFragmentManager(), "tag");
            dialogs.setCancelable(false);

            SharedPreferences preferences = getSharedPreferences("idealClientData", MODE_PRIVATE);
            // Defaults to 1 here, unlike the 0 used on the other screens to mean no choice.
            int language_num = preferences.getInt("lang", 1);

            apiService.register(phone, code + "", language_num).enqueue(new Callback<Register>() {

                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {
                    final Register register = response.body();
                    // Any exception from dismissing is ignored so the response is still handled.
                    try {
                        dialogs.dismiss();
                    } catch (Exception e) {
                    }

                    // A null body or any status other than "success" only closes the loading
                    // dialog and leaves the user on this screen.
                    if (register != null && register.getStatus().equals("success")) {
                        Intent intent = new Intent(RegisterActivity.this, WaitingActivity.class);
                        intent.putExtra("phone", onlyNumber(phoneNumber.getText().toString()));
                        // The code is sent as an int extra alongside the digits-only phone.
                        intent.putExtra("code", code);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {
                    try {
                        dialogs.dismiss();
                    } catch (Exception e) {
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a request failure a long toast with a fixed message is shown.
                            Toast.makeText(getApplicationContext(), "Серверда хатолик", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no network, no request is made and only a long toast is shown.
                    Toast.makeText(getApplicationContext(), "Интернет мавжудлигини текширинг", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Keeps only the ASCII digits 0 to 9, in order. For example "(12)345-67-89" becomes
     * "123456789", and an empty string gives an empty result.
     */
    public String onlyNumber(String s) {
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) >= '0' && s.charAt(i) <= '9') {
                result += s.charAt(i);
            }
        }
        return result;
    }

}
