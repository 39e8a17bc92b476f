/*
 * Binds PersonDynamicYearDivision items into the item_dynamic_year_division layout, writing the
 * year into a single text view. The ViewHolder looks that view up once, when the row is created,
 * and each bind only replaces its text.
 */
package com.zenmelia.ax.ui.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;

import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

public class PersonDynamicYearDivisionViewBinder extends ItemViewBinder<PersonDynamicYearDivision, PersonDynamicYearDivisionViewBinder.ViewHolder> {

    static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy");

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_dynamic_year_division, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonDynamicYearDivision division) {
        // String.valueOf prints the stored int with no grouping or padding, so the year appears
        // exactly as stored in the division.
        holder.mDate.setText(String.valueOf(division.getYear()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mDate;

        ViewHolder(View itemView) {
            super(itemView);
            mDate = itemView.findViewById(R.id.dynamic_division_date);
        }
    }
}
