/*
 * Shows three social actions. Each one records a choice in selectedOption and opens one shared
 * confirmation dialog, whose accept and close buttons are handled by InteresanteRateClickListener
 * and InteresanteCloseClickListener. Label texts come from Principal's static fields when their
 * flags are on. Static accessors let the listeners read and reset the choice and reach the dialog.
 */
package com.caltalor.regalos.pantallas;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.InteresanteCloseClickListener;
import app.listeners.InteresanteRateClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.caltalor.regalos.R;

public class Interesante extends AppCompatActivity {

    public Dialog notificationDialog;
    /**
     * 0 after onCreate; puntuar sets 1, meGusta 2 and suscribir 3, each just before showing the
     * dialog.
     */
    public int selectedOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interesante);
        selectedOption = 0;
        TextView playText = findViewById(R.id.texto_play);
        TextView facebookText = findViewById(R.id.texto_facebook);
        TextView youtubeText = findViewById(R.id.texto_youtube);
        notificationDialog = new Dialog(this);
        notificationDialog.setContentView(R.layout.notificacion_redes);
        notificationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside do not close the dialog, so it is left through its two buttons or the
        // back key.
        notificationDialog.setCanceledOnTouchOutside(false);
        Button rateButton = notificationDialog.findViewById(R.id.boton_aceptar);
        Button closeButton = notificationDialog.findViewById(R.id.boton_cancelar);
        closeButton.setOnClickListener(new InteresanteCloseClickListener(this));
        rateButton.setOnClickListener(new InteresanteRateClickListener(this));
        // Each text keeps its layout value unless Principal's matching flag is true;
        // Principal.onCreate resets all three flags to false.
        if (Principal.playTextEnabled) {
            playText.setText(Principal.playText);
        }
        if (Principal.facebookTextEnabled) {
            facebookText.setText(Principal.facebookText);
        }
        if (Principal.youtubeTextEnabled) {
            youtubeText.setText(Principal.youtubeText);
        }
    }

    public void puntuar(View view) {
        selectedOption = 1;
        notificationDialog.show();
    }

    public void meGusta(View view) {
        selectedOption = 2;
        notificationDialog.show();
    }

    public void suscribir(View view) {
        selectedOption = 3;
        notificationDialog.show();
    }

    public static int getSelectedOption(Interesante instance) {
        return instance.selectedOption;
    }

    /**
     * Returns the value just assigned.
     */
    public static int setSelectedOption(Interesante instance, int selectedOption) {
        return instance.selectedOption = selectedOption;
    }

    public static Dialog getNotificationDialog(Interesante instance) {
        return instance.notificationDialog;
    }
}
