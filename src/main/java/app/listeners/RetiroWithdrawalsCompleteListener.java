/*
 * Fills Retiro's withdrawal list from a query result. When task.d() is true and the result is
 * non-null, it turns each child snapshot into a WithdrawalRecord and appends it to Retiro's
 * transactions list. It then refreshes the adapter once, after the loop. When task.d() is false,
 * it shows noCarga and leaves the screen through onBackPressed.
 */
package app.listeners;

import android.widget.Toast;

import c.c.a.b.l.g_2;
import c.c.d.h.D;
import c.c.d.h.E;

import com.caltalor.regalos.R;
import com.caltalor.regalos.pantallas.Retiro;
import app.models.WithdrawalRecord;

/**
 * Listener que implementa OnCompleteListener de la clase Task de Firebase
 * */
public class RetiroWithdrawalsCompleteListener implements c.c.a.b.l.c_2<E> {

    public final Retiro retiro;

    public RetiroWithdrawalsCompleteListener(Retiro retiro) {
        this.retiro = retiro;
    }

    @Override
    public void a(g_2<E> task) {
        if (task.d()) {
            if(task.b()!=null){
                WithdrawalRecord withdrawal;
                for(D childSnapshot : task.b()){
                    withdrawal = new WithdrawalRecord();
                    withdrawal.userId = childSnapshot.c("userid");
                    withdrawal.diamonds = childSnapshot.b("diamantes");
                    withdrawal.date = childSnapshot.d("fecha");
                    withdrawal.status = childSnapshot.b("estado");
                    // Appending keeps any entries already in the list, since nothing clears it
                    // here.
                    Retiro.getTransactions(retiro).add(withdrawal);
                }
                retiro.transactionsAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(retiro, retiro.getString(R.string.noCarga), Toast.LENGTH_SHORT).show();
            retiro.onBackPressed();
        }
    }
}
