package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caltalor.regalos.pantallas.Interesante;

/**
 * Listener que cierra el diálogo y abre la tienda (1), Facebook (2) o YouTube (3) según la
 * opción elegida en Interesante.java
 * */
public class InteresanteRateClickListener implements View.OnClickListener {

    public final Interesante interesante;

    public InteresanteRateClickListener(Interesante interesante) {
        this.interesante = interesante;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before any intent starts, whatever option is set.
        Interesante.getNotificationDialog(interesante).dismiss();
        // Only options 1, 2 and 3 open something; any other value just closes the dialog.
        if(Interesante.getSelectedOption(interesante)==1) {
            interesante.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.regalos")));
        } else if (Interesante.getSelectedOption(interesante)==2){
            try {
                interesante.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")));
            } catch (Exception e) {
                // Sin la app de Facebook se abre la página en el navegador
                interesante.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")));
            }
        } else if (Interesante.getSelectedOption(interesante)==3) {
            interesante.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")));
        }
        // Reset after every press, so the option never carries over to the next dialog.
        Interesante.setSelectedOption(interesante, 0);
    }
}
