/*
 * Reacts to a finished sign-in task started from Ingreso. When task.d() is true it shows a welcome
 * toast and moves on to Principal. Otherwise it only shows an error toast and leaves the user on
 * Ingreso to try again.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import c.c.a.b.l.g_2;

import com.caltalor.regalos.R;
import com.caltalor.regalos.pantallas.Ingreso;
import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que implementa OnCompleteListener de la clase Task de Firebase
 * */
public class IngresoLoginCompleteListener implements c.c.a.b.l.c_2<c.c.d.c.c_2> {

    public final Ingreso ingreso;

    public IngresoLoginCompleteListener(Ingreso ingreso) {
        this.ingreso = ingreso;
    }

    @Override
    public void a(g_2<c.c.d.c.c_2> task) {
            if(task.d()) {
                Toast.makeText(ingreso, ingreso.getString(R.string.bienvenido), Toast.LENGTH_SHORT).show();
                ingreso.startActivity(new Intent(ingreso, Principal.class));
                // Finishing Ingreso here keeps Back on Principal from returning to the login
                // screen.
                ingreso.finish();
            } else {
                Toast.makeText(ingreso, ingreso.getString(R.string.errorInicio), Toast.LENGTH_SHORT).show();
            }
    }
}
