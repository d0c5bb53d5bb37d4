package app.listeners;

import android.view.View;

import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que reinicia la opción elegida y cierra el diálogo de la app asociada
 * en Principal.java
 * */
public class PrincipalCancelClickListener implements View.OnClickListener {

    public final Principal principal;

    public PrincipalCancelClickListener(Principal principal) {
        this.principal = principal;
    }

    @Override
    public void onClick(View v) {
        // With state 0, a later press in PrincipalPartnerAppClickListener neither launches the app
        // nor opens the store.
        Principal.setInstallState(principal, 0);
        Principal.getRewardDialog(principal).dismiss();
    }
}
