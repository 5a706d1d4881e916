/*
 * Shows the pairs submitted to this ListAdapter. It diffs each new list against the last one off
 * the main thread and rebinds only the rows that changed.
 */
package com.ri.rechargeportal.presentation.operators.fetchbill.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ri.rechargeportal.R
import com.ri.rechargeportal.domain.operators.model.fetchBill.KeyValueModel

/**
 * Lists a biller's extra fields, each as its key over its value.
 */
class KeyValueAdapter : ListAdapter<KeyValueModel, KeyValueAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val tvKey: AppCompatTextView = view.findViewById(R.id.tvKey)
        val tvValue: AppCompatTextView = view.findViewById(R.id.tvValue)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. The parent is still passed
     * so that the row's layout params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_key_value, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.tvKey.text = item.key
        holder.tvValue.text = item.value
    }

    private companion object DIFF : DiffUtil.ItemCallback<KeyValueModel>() {
        /**
         * Rows are matched by key, so two pairs sharing a key count as one item. A changed value
         * under the same key rebinds that row, because contents are compared with data-class
         * equality.
         */
        override fun areItemsTheSame(oldItem: KeyValueModel, newItem: KeyValueModel) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: KeyValueModel, newItem: KeyValueModel) = oldItem == newItem
    }
}
