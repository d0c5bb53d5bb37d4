/*
 * Closes the dialog returned by Principal.getVideoDialog for the Principal given at construction,
 * and does nothing else on the click.
 */
package app.listeners;

import android.view.View;

import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que cierra el diálogo del tutorial en Principal.java
 * */
public class PrincipalDismissClickListener implements View.OnClickListener {

    public final Principal principal;

    public PrincipalDismissClickListener(Principal principal) {
        this.principal = principal;
    }

    @Override
    public void onClick(View v) {
        Principal.getVideoDialog(principal).dismiss();
    }
}
