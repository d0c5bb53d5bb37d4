/*
 * Grants one point after the snapshot for Principal.VideoRewardChecker is read. If videos were
 * already counted this session, it writes points+1 alone and hands the total to
 * PrincipalPointAwardFallbackListener. Otherwise it writes points+1 with the current timestamp,
 * but only when now minus the stored "ultimo" exceeds 3600, and then hands the total to
 * PrincipalPointAwardListener. A false task.d() or a missing snapshot clears adsReady and the
 * video count, hides the progress dialog and shows noCarga.
 */
package app.listeners;

import android.widget.Toast;

import c.c.a.b.l.g_2;
import c.c.d.h.j_2;
import c.c.d.m_2;

import com.caltalor.regalos.R;
import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que implementa OnCompleteListener de la clase Task de Firebase
 * */
public class PrincipalVideoCreditCompleteListener implements c.c.a.b.l.c_2<j_2> {

    public final Principal.VideoRewardChecker rewardChecker;

    public PrincipalVideoCreditCompleteListener(Principal.VideoRewardChecker rewardChecker) {
        this.rewardChecker = rewardChecker;
    }

    @Override
    public void a(g_2<j_2> task) {
        if (task.d()) {
            j_2 snapshot = task.b();
            if(snapshot!=null && snapshot.a()) {
                long points = snapshot.b("puntos");
                m_2 lastUpdate = snapshot.d("ultimo");
                // Only the first award of a session is time-limited; later awards skip the check
                // because the count is nonzero.
                if (Principal.getVideosWatched(rewardChecker.principal) != 0) {
                    Principal.getDatabase(rewardChecker.principal)
                            .a("usuarios")
                            .a(Principal.getCurrentUser(rewardChecker.principal).e())
                            .a("puntos", ++points)
                            .a(new PrincipalPointAwardFallbackListener(this, points));
                }
                else{
                    // Solo se da el punto si pasó más de una hora (3600 s) desde el último
                    if((m_2.f().a - lastUpdate.a)>3600){
                        // Example: a stored total of 41 with a gap of 3700 writes 42 with a new
                        // "ultimo", and PrincipalPointAwardListener receives 42. A gap of exactly
                        // 3600 fails the strict comparison.
                        Principal.getDatabase(rewardChecker.principal)
                                .a("usuarios")
                                .a(Principal.getCurrentUser(rewardChecker.principal).e())
                                .a("puntos", ++points, "ultimo", m_2.f())
                                .a(new PrincipalPointAwardListener(this, points));
                    }else{
                        // Too soon: the point is refused and the spinner closed, while adsReady
                        // and the video count stay as they were.
                        rewardChecker.principal.progressDialog.dismiss();
                        Toast.makeText(rewardChecker.principal, rewardChecker.principal.getString(R.string.atencionVideos), Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                Principal.setAdsReady(rewardChecker.principal, false);
                Principal.setVideosWatched(rewardChecker.principal, 0);
                rewardChecker.principal.progressDialog.dismiss();
                Toast.makeText(rewardChecker.principal, rewardChecker.principal.getString(R.string.noCarga), Toast.LENGTH_SHORT).show();
            }
        }else{
            Principal.setAdsReady(rewardChecker.principal, false);
            Principal.setVideosWatched(rewardChecker.principal, 0);
            rewardChecker.principal.progressDialog.dismiss();
            Toast.makeText(rewardChecker.principal, rewardChecker.principal.getString(R.string.noCarga), Toast.LENGTH_SHORT).show();
        }
    }
}
