package app.listeners;

import c.c.d.h.j_2;
import c.c.d.h.k;
import c.c.d.h.p;

import com.caltalor.regalos.pantallas.Principal;

/*
* Listener de los cambios en el documento del usuario: guarda su id, sus puntos y la última
* marca de tiempo en Principal y llama a showPoints().
* */
public class PrincipalUserDataListener implements k {

    public final Principal principal;

    public PrincipalUserDataListener(Principal principal) {
        this.principal = principal;
    }

    @Override
    public void a(Object o, p pError) {
        // pError is not checked; a null or missing snapshot leaves the stats as they were.
        j_2 snapshot = (j_2) o;
        if(snapshot!=null && snapshot.a()) {
            Principal.userStats.setUid(snapshot.b.c_4.h());
            Principal.userStats.points = snapshot.b("puntos");
            Principal.userStats.setLastTime(snapshot.d("ultimo"));
            // showPoints() runs only after the id, points and last time are all stored.
            principal.showPoints();
        }
    }

}
