package com.zenmelia.zenmelia.presenter.adapter.video;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.utils.music.MusicQuery;
import com.zenmelia.zenmelia.presenter.R;

import java.util.List;
import java.util.Locale;

/**
 * Background music list of the music picker. A tap selects a piece (a second tap on the selected
 * one clears the selection); the selected row shows a slider that picks where the clip of
 * setRecordDuration ms starts, for pieces longer than that.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {

    private List<MusicQuery.MediaEntity> mList;
    private int mSelectIndex = -1;
    private int mRecordDuration;
    private OnMusicSeek mOnMusicSeek;

    public MusicAdapter() {
    }

    /**
     * Length of the recorded video in ms, which is the length of the music clip.
     */
    public void setRecordDuration(int duration) {
        mRecordDuration = duration;
    }

    public void setOnMusicSeekListener(OnMusicSeek listener) {
        mOnMusicSeek = listener;
    }

    /**
     * Shows list with the row at selectIndex marked as selected (-1 for none).
     */
    public void setData(List<MusicQuery.MediaEntity> list, int selectIndex) {
        mList = list;
        mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicQuery.MediaEntity entity = mList.get(position);
        long duration = entity.duration;
        boolean selected = position == mSelectIndex;

        holder.mTitle.setText(entity.title);
        holder.mTitle.setTextColor(selected
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent) : 0xFF333333);
        String artist = entity.artist == null ? "" : entity.artist + "  ";
        holder.mInfo.setText(artist + formatTime(duration));

        // Only a piece longer than the clip has a start to choose.
        long range = duration - mRecordDuration;
        if (selected && range > 0) {
            holder.mSeek.setVisibility(View.VISIBLE);
            holder.mSeek.setMax((int) range);
            holder.mSeek.setProgress(0);
        } else {
            holder.mSeek.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            MusicQuery.MediaEntity item = mList.get(pos);
            if (pos == mSelectIndex) {
                mSelectIndex = -1;
                if (mOnMusicSeek != null) {
                    mOnMusicSeek.onSelectMusic(null, null);
                }
            } else {
                mSelectIndex = pos;
                if (mOnMusicSeek != null) {
                    mOnMusicSeek.onSelectMusic(item.path, item.title);
                }
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Selection and clip-start callbacks of the list.
     */
    public interface OnMusicSeek {
        /**
         * The slider was let go at start ms into the selected piece.
         */
        void onSeekStop(long start);

        /**
         * A piece was selected, or the selection cleared (path and title null).
         */
        void onSelectMusic(String path, String title);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mInfo;
        SeekBar mSeek;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_music_title);
            mInfo = itemView.findViewById(R.id.item_music_info);
            mSeek = itemView.findViewById(R.id.item_music_seek);
            mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mOnMusicSeek != null) {
                        mOnMusicSeek.onSeekStop(seekBar.getProgress());
                    }
                }
            });
        }
    }
}
