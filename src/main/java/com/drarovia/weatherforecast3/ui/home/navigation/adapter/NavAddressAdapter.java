/*
 * Shows saved places as plain text rows in a RecyclerView and reports taps to a WeatherView
 * listener with the row's position. The adapter keeps the caller's list by reference. setAddresses
 * swaps it, addAddress appends and redraws only the new row, and refreshAddresses redraws
 * everything after the caller changed the list in place.
 */
package com.drarovia.weatherforecast3.ui.home.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovia.weatherforecast3.ui.base.adapter.listener.WeatherView;
import com.jndwork.weathersdk.models.Address;

import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class NavAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied: getAddresses returns this same list, and addAddress changes
     * it for the caller too.
     */
    private List<Address> addresses;
    private final WeatherView listener;

    public NavAddressAdapter(Context context, List<Address> addresses, WeatherView listener) {
        this.addresses = addresses;
        this.listener = listener;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    public void addAddress(Address address) {
        addresses.add(address);
        notifyItemInserted(addresses.size() - 1);
    }

    public void refreshAddresses() {
        notifyDataSetChanged();
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated item_nav_address root is used directly as the row, so it must be a TextView
        // for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_address, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(addresses.get(position).getName());
        // The position is read at tap time rather than bind time, so it stays correct after
        // inserts; it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }
}
