/*
 * Binds record rows, each holding date, user and count strings, into a RecyclerView through
 * BaseQuickAdapter. convert copies the three getters into the row's text views. A RecordVO's
 * identity is its recordId alone, so equals and hashCode agree, and list lookups treat two records
 * with the same id as the same entry.
 */
package com.obsarex.im.mine.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.mine.R;

import java.util.Objects;

public class AcCharacterManagerRvAdapter extends BaseQuickAdapter<AcCharacterManagerRvAdapter.RecordVO, BaseViewHolder> {

    /**
     * Protected, so only code in this package or a subclass can create the adapter.
     */
    protected AcCharacterManagerRvAdapter() {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecordVO item) {
        holder.setText(R.id.tv_record_date, item.getDate());
        holder.setText(R.id.tv_record_user, item.getUser());
        holder.setText(R.id.tv_record_count, item.getCount());
    }

    public static class RecordVO {

        /**
         * All four fields are public and mutable, but only recordId takes part in equality, so
         * changing date, user or count never changes equals or hashCode.
         */
        public String recordId, date, user, count;

        public String getCount() {
            return count;
        }

        public String getDate() {
            return date;
        }

        public String getUser() {
            return user;
        }



        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            RecordVO model = (RecordVO) obj;
            // Records match when their recordIds match; two null ids also match, because
            // Objects.equals treats two nulls as equal.
            return Objects.equals(recordId, model.recordId);
        }

        @Override
        public int hashCode() {
            // Hashes recordId alone, matching equals, so equal records always share a hash bucket.
            return Objects.hash(recordId);
        }

        @Override
        public String toString() {
            return "RecordVO{" +
                    "id='" + recordId + '\'' +
                    ", date='" + date + '\'' +
                    ", user='" + user + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }
}
