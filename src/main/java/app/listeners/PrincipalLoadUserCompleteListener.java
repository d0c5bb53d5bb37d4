/*
 * Decides how Principal continues once its read task ends. If task.d() is true and the snapshot is
 * non-null and snapshot.a() holds, it attaches the user listener through
 * Principal.attachUserListener. If the snapshot is null or snapshot.a() is false, it runs a new
 * LoadDataTask instead. If task.d() is false, it shows noCarga, reopens Ingreso and finishes
 * Principal.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import c.c.a.b.l.g_2;
import c.c.d.h.j_2;

import com.caltalor.regalos.R;
import com.caltalor.regalos.pantallas.Ingreso;
import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que implementa OnCompleteListener de la clase Task de Firebase
 * */
public class PrincipalLoadUserCompleteListener implements c.c.a.b.l.c_2<j_2> {

    public final Principal principal;

    public PrincipalLoadUserCompleteListener(Principal principal) {
        this.principal = principal;
    }

    @Override
    public void a(g_2<j_2> task) {
        if(task.d()) {
            j_2 snapshot = task.b();
            if(snapshot!=null && snapshot.a()) {
                Principal.attachUserListener(principal);
            }else{
                principal.new LoadDataTask().execute();
            }
        } else {
            Toast.makeText(principal, principal.getString(R.string.noCarga), Toast.LENGTH_SHORT).show();
            principal.startActivity(new Intent(principal, Ingreso.class));
            principal.finish();
        }
    }
}
