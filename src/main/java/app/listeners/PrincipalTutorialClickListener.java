/*
 * Leaves the video dialog for the tutorial. It dismisses the dialog from Principal.getVideoDialog
 * first and then starts Tutorial, without finishing Principal.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.caltalor.regalos.pantallas.Principal;
import com.caltalor.regalos.pantallas.Tutorial;

/**
 * Listener que cierra el diálogo del tutorial y abre Tutorial desde Principal.java
 * */
public class PrincipalTutorialClickListener implements View.OnClickListener {

    public final Principal principal;

    public PrincipalTutorialClickListener(Principal principal) {
        this.principal = principal;
    }

    @Override
    public void onClick(View v) {
        Principal.getVideoDialog(principal).dismiss();
        principal.startActivity(new Intent(principal, Tutorial.class));
    }
}
