/*
 * A chat input field that reports every single typed character to a listener, which can react to
 * "@", and remembers the mentions inserted into the text. Mentions are stored as "@name" to user
 * id. setMentionMap only ever adds to that map, and editing the text leaves it unchanged.
 * getMentionList searches the current text for every stored name, so a mention deleted from the
 * text simply stops being reported, while its entry stays in the map.
 */
package com.obsarex.im.chat.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The chat input: reports a typed "@" and keeps the mentions inserted into the text ("@name" to
 * user id), so the message can carry them with their positions.
 */
public class ChatInputEditText extends AppCompatEditText {

    public interface OnMentionInputListener {
        void onMentionInput(String str);
    }

    private OnMentionInputListener mentionInputListener;
    private final Map<String, String> mentionMap = new HashMap<>();

    public ChatInputEditText(Context context) {
        super(context);
        init();
    }

    public ChatInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the watcher is attached however the view is created.
     */
    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count 1 means exactly one character was inserted; pasting several characters or
                // deleting (count 0) does not fire. The listener gets whatever character it was,
                // not only "@".
                if (count == 1 && mentionInputListener != null) {
                    mentionInputListener.onMentionInput(s.subSequence(start, start + count).toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.mentionInputListener = listener;
    }

    /** Adds mentions, each "@name" to its user id. */
    public void setMentionMap(Map<String, String> map) {
        if (map != null) {
            // Merges into the existing map: matching keys are overwritten, and earlier entries are
            // kept.
            mentionMap.putAll(map);
        }
    }

    /**
     * The mentions still in the text: uid, name ("@name"), start, end and length of each
     * occurrence.
     */
    public ArrayList<HashMap<String, Object>> getMentionList() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        // getText can be null, which is treated as empty text.
        String text = getText() == null ? "" : getText().toString();
        for (Map.Entry<String, String> entry : mentionMap.entrySet()) {
            String name = entry.getKey();
            int from = 0;
            int start;
            // An empty name is skipped, since indexOf would otherwise keep matching at the same
            // index forever. Example: text "@Ann hi @Ann" with name "@Ann" gives starts 0 and 8
            // and ends 4 and 12.
            while (!name.isEmpty() && (start = text.indexOf(name, from)) >= 0) {
                HashMap<String, Object> item = new HashMap<>();
                item.put("uid", entry.getValue());
                item.put("name", name);
                item.put("start", start);
                item.put("end", start + name.length());
                item.put("length", name.length());
                list.add(item);
                // Searching resumes past the match, so overlapping occurrences are not counted;
                // entries follow HashMap order, not their order in the text.
                from = start + name.length();
            }
        }
        return list;
    }
}
