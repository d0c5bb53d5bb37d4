package app.listeners;

import android.view.View;

import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que cierra el diálogo del tutorial y continúa con showRewardDialog() en Principal.java
 * */
public class PrincipalWatchVideoClickListener implements View.OnClickListener {

    public final Principal principal;

    public PrincipalWatchVideoClickListener(Principal principal) {
        this.principal = principal;
    }

    @Override
    public void onClick(View v) {
        // The tutorial dialog is dismissed first, so it is not still showing when
        // showRewardDialog() runs.
        Principal.getVideoDialog(principal).dismiss();
        principal.showRewardDialog();
    }
}
