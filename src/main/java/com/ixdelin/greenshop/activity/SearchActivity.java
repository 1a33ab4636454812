/*
 * Meant to be started for a result. The caller gets the trimmed id only after a tap with a
 * non-blank entry, and then the screen finishes itself.
 */
package com.ixdelin.greenshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdelin.greenshop.R;

/**
 * Picks an existing member by user id and returns it to the caller as the "id" extra.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        final EditText edtUserId = findViewById(R.id.edt_userId);
        findViewById(R.id.btn_selectUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = edtUserId.getText().toString().trim();
                // Input of only whitespace counts as empty because of the trim. No result is set
                // in that case, and the screen stays open until a real id is entered.
                if (userId.isEmpty()) {
                    edtUserId.setError("Enter the member's user id");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("id", userId));
                finish();
            }
        });
    }
}
