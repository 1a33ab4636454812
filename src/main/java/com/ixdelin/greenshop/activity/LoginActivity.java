/*
 * Shows the sign-in form unless a stored session already holds a user id, in which case it
 * forwards at once. A sign-in tap posts the credentials, and a progress dialog stays up until the
 * answer arrives. On success the user id, name and category are saved through AppSessionManager
 * before forwarding. Every forward asks MainActivity for its "others" dashboard and then finishes
 * this screen, so back does not return to the form.
 */
package com.ixdelin.greenshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.ixdelin.greenshop.Networks.ApiUtil.ApiUtils;
import com.ixdelin.greenshop.R;
import com.ixdelin.greenshop.store.AppSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. It signs the user in through the API and stores the session, or goes straight on
 * to the dashboard when a session is already stored.
 */
public class LoginActivity extends AppCompatActivity {

    private AppSessionManager appSessionManager;
    private EditText edtUserName;
    private EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSessionManager = new AppSessionManager(this);
        // The check runs before setContentView, so a signed-in user never sees the form. Testing
        // for null works because getUserDetails maps an unset key to null.
        if (appSessionManager.getUserDetails().get("userid") != null) {
            openDashboard();
            return;
        }
        setContentView(R.layout.activity_login);
        edtUserName = findViewById(R.id.edt_userName);
        edtPassword = findViewById(R.id.edt_password);
        findViewById(R.id.btn_signIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        // cancelable(false) keeps the user from dismissing the dialog, so only the two callbacks
        // below close it.
        final MaterialDialog dialog = new MaterialDialog.Builder(LoginActivity.this).title(getResources().getString(R.string.loading)).content(getResources().getString(R.string.pleaseWait)).progress(true, 0).cancelable(false).show();
        // Only the user name is trimmed; the password is sent exactly as typed.
        ApiUtils.getApiService("https://api.shop.example/").login(edtUserName.getText().toString().trim(), edtPassword.getText().toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dialog.dismiss();
                // HTTP errors such as a 500 land here and show a generic toast. A successful
                // answer is then judged by its JSON error field: 0 means accepted, and any other
                // value carries a message in error_report.
                if (!response.isSuccessful()) {
                    Log.e("LOGIN", response.code() + "! Error");
                    Toast.makeText(LoginActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                } else if (response.body().get("error").getAsInt() == 0) {
                    JsonObject user = response.body();
                    // The session is written before openDashboard, so the next launch skips the
                    // form.
                    appSessionManager.createLoginSession(user.get("userid").getAsString(), user.get("UserName").getAsString(), user.get("UserCategory").getAsString());
                    openDashboard();
                } else {
                    Toast.makeText(LoginActivity.this, response.body().get("error_report").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                Log.d("LOGIN", "onFailure: " + t.getMessage());
            }
        });
    }

    private void openDashboard() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("dashType", "others");
        startActivity(mainIntent);
        finish();
    }
}
