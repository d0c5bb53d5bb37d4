package app.listeners;

import c.c.a.b.l.g_2;
import c.c.d.h.j_2;

import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que implementa OnCompleteListener de la clase Task de Firebase; lee de un documento
 * de la base de datos los valores y mensajes de la tienda, Facebook y YouTube
 * */
public class PrincipalRemoteConfigListener implements c.c.a.b.l.c_2<j_2> {

    /**
     * The task argument is not stored; results go only to static fields of Principal.
     */
    public PrincipalRemoteConfigListener(Principal.RemoteConfigTask task) {}

    @Override
    public void a(g_2<j_2> task) {
        if (task.d()) {
            j_2 snapshot = task.b();
            // With task.d() false or no document, the static fields keep whatever values they
            // already had.
            if(snapshot!=null && snapshot.a()) {
                Principal.playTextEnabled = snapshot.a("play");
                Principal.facebookTextEnabled = snapshot.a("facebook");
                Principal.youtubeTextEnabled = snapshot.a("youtube");
                Principal.playText = snapshot.c("mensajeP");
                Principal.facebookText = snapshot.c("mensajeF");
                Principal.youtubeText = snapshot.c("mensajeY");
            }
        }
    }
}
