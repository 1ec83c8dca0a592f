/*
 * Signs a member in with e-mail and password. onClick checks the fields with valid() and only then
 * calls login(), which sends the trimmed e-mail and the untrimmed password to the login endpoint
 * through a Retrofit client built for that one call. A true status stores the returned id as
 * "userid" in the default preferences and opens MainContainer in a fresh task. A false status, an
 * error response or a failed call shows a toast and leaves the form as it is.
 */
package com.weldelin.user.parinayam.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.Utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sign-in with e-mail and password; a signed-in member's id is kept as "userid" in the default
 * preferences. The register link is the only way into RegistrationFirst.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound in onCreate and read again by valid() and login(), so the text sent is whatever is in
     * the fields at the moment of the tap.
     */
    private EditText email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        Button signin = (Button) findViewById(R.id.signin);
        TextView register = (TextView) findViewById(R.id.register);
        signin.setOnClickListener(this);
        register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signin:
                // A form that fails validation makes no request; valid() has already put an error
                // on the first bad field.
                if (valid()) {
                    login();
                }
                break;
            case R.id.register:
                startActivity(new Intent(Login.this, RegistrationFirst.class));
                break;
        }
    }

    /**
     * Checks run in order, and only the first failing field gets an error. For example, an empty
     * e-mail shows "Enter E-mail" and the password is not looked at. The password is not trimmed,
     * so a password of only spaces passes this check.
     */
    private boolean valid() {
        if (email.getText().toString().trim().length() == 0) {
            email.setError("Enter E-mail");
        } else if (!StringUtils.isValidEmail(email.getText().toString().trim())) {
            email.setError("Invalid E-mail");
        } else if (password.getText().toString().length() == 0) {
            password.setError("Enter Password");
        } else {
            return true;
        }
        return false;
    }

    private void login() {
        // Stays up until one of the two callbacks dismisses it, and every outcome dismisses it.
        final ProgressDialog dialog = new ProgressDialog(Login.this);
        dialog.setMessage("Please wait");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Allows 10 seconds to connect, 10 seconds to write and 30 seconds to read the response.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // Retrofit needs a base URL that ends in "/" so the interface's relative paths resolve
        // under "api/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-app.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        // The e-mail is trimmed as in valid(); the password is sent exactly as typed.
        Call<com.weldelin.user.parinayam.Pojo.Login> call =
                service.login(email.getText().toString().trim(), password.getText().toString());
        // enqueue returns at once, and Retrofit on Android delivers the result on the main thread,
        // so the callbacks can touch views and show toasts.
        call.enqueue(new Callback<com.weldelin.user.parinayam.Pojo.Login>() {
            @Override
            public void onResponse(Call<com.weldelin.user.parinayam.Pojo.Login> call,
                                   Response<com.weldelin.user.parinayam.Pojo.Login> response) {
                dialog.dismiss();
                // A non-2xx code or an empty body both end in the generic message below.
                if (response.isSuccessful() && response.body() != null) {
                    // Boolean.TRUE.equals treats a missing (null) status the same as false.
                    if (Boolean.TRUE.equals(response.body().getStatus())) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Login.this);
                        // commit() writes synchronously, so the id is stored before MainContainer
                        // starts.
                        prefs.edit().putString("userid", response.body().getUserid()).commit();
                        // The new task replaces everything below, so Back from the home screen
                        // does not return to a sign-in screen.
                        Intent intent = new Intent(Login.this, MainContainer.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Finishing as well keeps this activity out of the way even if the flags
                        // are changed.
                        finish();
                    } else {
                        // A rejected sign-in shows the server's own message.
                        Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(Login.this, "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<com.weldelin.user.parinayam.Pojo.Login> call, Throwable t) {
                dialog.dismiss();
                // Network errors and unreadable responses end here.
                Toast.makeText(Login.this, "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
