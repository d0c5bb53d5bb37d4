package app.listeners;

import android.view.View;

import com.caltalor.regalos.pantallas.Interesante;

/**
 * Listener que reinicia la opción elegida y cierra el diálogo en Interesante.java
 * */
public class InteresanteCloseClickListener implements View.OnClickListener {

    public final Interesante interesante;

    public InteresanteCloseClickListener(Interesante interesante) {
        this.interesante = interesante;
    }

    @Override
    public void onClick(View v) {
        // Resetting to 0 makes a later press in the rate listener match none of options 1, 2 or 3.
        Interesante.setSelectedOption(interesante, 0);
        Interesante.getNotificationDialog(interesante).dismiss();
    }
}
