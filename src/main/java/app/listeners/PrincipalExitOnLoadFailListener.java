/*
 * Watches a Void task started from Principal.LoadDataTask and acts only when task.d() is false: it
 * shows the noCarga toast and finishes that task's Principal activity. When task.d() is true it
 * does nothing.
 */
package app.listeners;

import android.widget.Toast;

import c.c.a.b.l.g_2;

import com.caltalor.regalos.R;
import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que implementa OnCompleteListener de la clase Task de Firebase
 * */
public class PrincipalExitOnLoadFailListener implements c.c.a.b.l.c_2<Void> {

    public final Principal.LoadDataTask loadDataTask;

    public PrincipalExitOnLoadFailListener(Principal.LoadDataTask loadDataTask) {
        this.loadDataTask = loadDataTask;
    }

    @Override
    public void a(g_2<Void> task) {
        if (!task.d()) {
            Toast.makeText(loadDataTask.principal, loadDataTask.principal.getString(R.string.noCarga), Toast.LENGTH_SHORT).show();
            loadDataTask.principal.finish();
        }
    }
}
