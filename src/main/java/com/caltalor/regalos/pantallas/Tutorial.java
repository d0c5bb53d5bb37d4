/*
 * Screen that only shows the tutorial layout; it keeps no state and reads nothing from its intent.
 */
package com.caltalor.regalos.pantallas;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caltalor.regalos.R;

public class Tutorial extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
    }
}
