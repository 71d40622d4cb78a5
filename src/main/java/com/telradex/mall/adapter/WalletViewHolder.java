/*
 * Caches the date, source and amount views of one wallet row for reuse by WalletListAdapter.
 */
package com.telradex.mall.adapter;

import android.widget.TextView;

public final class WalletViewHolder {
        final WalletListAdapter adapter;
        public TextView amount;
        public TextView source;
        public TextView date;

        public WalletViewHolder(WalletListAdapter adapter) {
            this.adapter = adapter;
        }
    }
