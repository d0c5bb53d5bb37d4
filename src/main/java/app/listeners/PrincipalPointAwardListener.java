/*
 * Finishes one point award started by PrincipalVideoCreditCompleteListener, acting only when
 * task.d() is true. It shows a toast, counts one more video in Principal and copies newPoints into
 * the shared Principal.userStats. When the count reaches 15, it clears adsReady, resets the count
 * to 0 and hides the progress dialog, which ends the session.
 */
package app.listeners;

import android.widget.Toast;

import c.c.a.b.l.g_2;

import com.caltalor.regalos.R;
import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que implementa OnCompleteListener de la clase Task de Firebase
 * */
public class PrincipalPointAwardListener implements c.c.a.b.l.c_2<Void> {

    public final long newPoints;

    public final PrincipalVideoCreditCompleteListener owner;

    public PrincipalPointAwardListener(PrincipalVideoCreditCompleteListener owner,
                                       long newPoints) {
        this.owner = owner;
        this.newPoints = newPoints;
    }

    @Override
    public void a(g_2<Void> task) {
        if (task.d()) {
            Toast.makeText(owner.rewardChecker.principal, owner.rewardChecker.principal.getString(R.string.puntoGanado), Toast.LENGTH_SHORT).show();
            Principal.incrementVideosWatched(owner.rewardChecker.principal);
            // newPoints was already incremented by the caller, so it is stored unchanged: for
            // example, 41 read, 42 written, 42 kept here.
            Principal.userStats.points = newPoints;
            if (Principal.getVideosWatched(owner.rewardChecker.principal) >= 15) {
                Principal.setAdsReady(owner.rewardChecker.principal, false);
                Principal.setVideosWatched(owner.rewardChecker.principal, 0);
                owner.rewardChecker.principal.progressDialog.dismiss();
                Toast.makeText(owner.rewardChecker.principal, owner.rewardChecker.principal.getString(R.string.terminarVideos), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
