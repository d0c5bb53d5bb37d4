package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.caltalor.regalos.R;
import com.caltalor.regalos.pantallas.Ingreso;

/**
 * Listener del clic que inicia sesión en Ingreso.java solo si la casilla está marcada
 * */
public class IngresoLoginClickListener implements View.OnClickListener {

    public final Ingreso ingreso;

    public IngresoLoginClickListener(Ingreso ingreso) {
        this.ingreso = ingreso;
    }

    @Override
    public void onClick(View v) {
        // Sign-in starts only with the checkbox checked; otherwise the noEntra toast shows and
        // nothing else happens.
        if (Ingreso.getPoliticasCheckBox(ingreso).isChecked()) {
            Ingreso.startSignIn(ingreso);
        } else {
            Toast.makeText(ingreso, ingreso.getString(R.string.noEntra), Toast.LENGTH_SHORT).show();
        }
    }
}
