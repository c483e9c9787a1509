/*
 * Emoji picker panel that inflates its layout as it is constructed. It fills a seven-column grid
 * with one cell per code point in emojiCodePoints, followed by a blank cell, and forwards taps to
 * a CommentEmojiListener. A cell tap passes that cell's emoji string to onEmojiSelected, and the
 * delete button calls onDelete. Both do nothing until setOnCommentEmojiInterface has supplied a
 * listener.
 */
package com.torbenia.wwdz.ui.b2b.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.b2b.comment.adapter.CommentEmojiAdapter;
import com.torbenia.wwdz.ui.b2b.comment.model.CommentEmojiModel;

import java.util.ArrayList;
import java.util.List;

public class CommentEmojiView extends ConstraintLayout {
    RecyclerView recyclerView;
    ImageView deleteButton;
    private CommentEmojiListener listener;

    /**
     * Read only once, inside initView during construction; assigning a new array afterwards does
     * not rebuild the grid.
     */
    public int[] emojiCodePoints = new int[]{};


    public CommentEmojiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // emojiCode 根据Unicode 码转为表情
    private String toEmojiString(int emojiCode) {
        // Character.toChars gives one char for a code point in the Basic Multilingual Plane and a
        // surrogate pair above it, so a code point such as 0x1F600 becomes a two-char string. An
        // invalid code point throws IllegalArgumentException.
        return new String(Character.toChars(emojiCode));
    }

    private void onEmojiItemClick(CommentEmojiAdapter adapter, int position) {
        if (listener != null) {
            // The trailing blank cell holds an empty string, so if the adapter reports a click on
            // it, the listener receives "".
            listener.onEmojiSelected(adapter.getItem(position).getEmoji());
        }
    }

    private void initView() {
        View view = inflate(getContext(), 2131493114, this);
        recyclerView = view.findViewById(2131303400);
        deleteButton = view.findViewById(2131298044);

        CommentEmojiAdapter adapter = new CommentEmojiAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Seven columns, so cells wrap after every seventh entry.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        List<CommentEmojiModel> list = new ArrayList<>();
        for (int emojiCodePoint : emojiCodePoints) {
            list.add(new CommentEmojiModel(toEmojiString(emojiCodePoint), CommentEmojiModel.EMOJI_TEXT));
        }
        // Added after the loop, so the blank cell is always the last item in the grid.
        list.add(new CommentEmojiModel("", CommentEmojiModel.EMOJI_EMPTY));
        adapter.cleanData();
        adapter.addData(list);
        adapter.setOnItemClickListener(position -> {
            onEmojiItemClick(adapter, position);
        });

        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    private void onDeleteClick(View view) {
        if (listener != null) {
            listener.onDelete();
        }
    }

    public void setOnCommentEmojiInterface(CommentEmojiListener listener) {
        this.listener = listener;
    }

    public interface CommentEmojiListener {
        void onEmojiSelected(String emoji);

        void onDelete();
    }

    public CommentEmojiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers, including emojiCodePoints, have run by the time super returns, so
        // initView sees the declared array. The two-argument constructor reaches here through
        // this(...).
        initView();
    }
}
