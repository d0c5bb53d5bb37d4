/*
 * Binds a list of WithdrawalRecord objects to RecyclerView rows inflated from item_transaccion.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the four TextViews once.
 * onBindViewHolder then fills those views from the record at the given position. The list is
 * stored as given, so the row count follows its current size.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.WithdrawalRecord;

import com.caltalor.regalos.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adaptador que muestra en Retiro.java cada solicitud de retiro: ID, diamantes, fecha y estado
 * */
public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {

    public final List<WithdrawalRecord> withdrawals;
    public final Context context;

    public TransactionsAdapter(List<WithdrawalRecord> withdrawals, Context context) {
        this.withdrawals = withdrawals;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's parameters resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_transaccion, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WithdrawalRecord withdrawal = withdrawals.get(position);
        holder.userId.setText("ID: " + withdrawal.userId);
        holder.diamonds.setText(withdrawal.diamonds + " diamantes");
        // Date takes milliseconds, so the date's a value is multiplied by 1000 before it is
        // formatted in the device locale's date-time style.
        holder.date.setText(DateFormat.getDateTimeInstance().format(new Date(withdrawal.date.a * 1000)));
        holder.status.setText("Estado: " + withdrawal.status);
    }

    @Override
    public int getItemCount() {
        return withdrawals.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView userId, diamonds, date, status;

        public ViewHolder(View itemView) {
            super(itemView);
            userId = itemView.findViewById(R.id.tv_userid);
            diamonds = itemView.findViewById(R.id.tv_diamantes);
            date = itemView.findViewById(R.id.tv_fecha);
            status = itemView.findViewById(R.id.tv_estado);
        }
    }
}
