// Stand-in for input-mask-android's MaskedTextChangedListener (com.redmadrobot:input-mask-android
// is not served by Maven Central). Only what the app calls: the (format, field, valueListener)
// constructor, the TextWatcher and focus-listener roles, and ValueListener.onTextChanged. It does
// the real masking for the library's basic syntax: inside [brackets] "0" is a required digit,
// "9" an optional digit, "A"/"a" a required/optional letter, "_"/"-" a required/optional letter
// or digit; characters outside brackets are literals shown in the text but not extracted.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private static final class Slot {
        final char kind; // 0 literal, or one of 0 9 A a _ -
        final char literal;

        Slot(char kind, char literal) {
            this.kind = kind;
            this.literal = literal;
        }

        boolean isLiteral() {
            return kind == 0;
        }

        boolean isOptional() {
            return kind == '9' || kind == 'a' || kind == '-';
        }

        boolean accepts(char c) {
            switch (kind) {
                case '0':
                case '9':
                    return Character.isDigit(c);
                case 'A':
                case 'a':
                    return Character.isLetter(c);
                default:
                    return Character.isLetterOrDigit(c);
            }
        }
    }

    private final List<Slot> slots = new ArrayList<>();
    private final EditText field;
    private final ValueListener valueListener;
    private boolean selfEdit = false;

    public MaskedTextChangedListener(String format, EditText field, ValueListener valueListener) {
        this.field = field;
        this.valueListener = valueListener;
        boolean inBrackets = false;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == '[') {
                inBrackets = true;
            } else if (c == ']') {
                inBrackets = false;
            } else if (inBrackets) {
                slots.add(new Slot(c, c));
            } else {
                slots.add(new Slot((char) 0, c));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (selfEdit) {
            return;
        }
        String input = editable.toString();
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        boolean filled = apply(input, formatted, extracted);
        String result = formatted.toString();
        if (!result.equals(input)) {
            selfEdit = true;
            editable.replace(0, editable.length(), result);
            selfEdit = false;
            field.setSelection(editable.length());
        }
        valueListener.onTextChanged(filled, extracted.toString(), result);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && field.getText().length() == 0) {
            // Shows the leading literals, if the mask starts with any.
            afterTextChanged(field.getText());
        }
    }

    /**
     * Places the input's characters into the slots in order: literals are written as they come,
     * an input character that no slot takes is dropped. Literals after the last placed character
     * are written only while more input follows. Returns whether every required slot is filled.
     */
    private boolean apply(String input, StringBuilder formatted, StringBuilder extracted) {
        int next = 0;
        StringBuilder pendingLiterals = new StringBuilder();
        int slotIndex = 0;
        for (; slotIndex < slots.size(); slotIndex++) {
            Slot slot = slots.get(slotIndex);
            if (slot.isLiteral()) {
                pendingLiterals.append(slot.literal);
                // A typed literal at this place is taken as the literal itself.
                if (next < input.length() && input.charAt(next) == slot.literal) {
                    next++;
                }
                continue;
            }
            while (next < input.length() && !slot.accepts(input.charAt(next))) {
                next++;
            }
            if (next >= input.length()) {
                break;
            }
            formatted.append(pendingLiterals);
            pendingLiterals.setLength(0);
            formatted.append(input.charAt(next));
            extracted.append(input.charAt(next));
            next++;
        }
        if (formatted.length() == 0 && slotIndex > 0 && input.isEmpty()) {
            // Leading literals before the first typed character.
            formatted.append(pendingLiterals);
        }
        for (int i = slotIndex; i < slots.size(); i++) {
            Slot slot = slots.get(i);
            if (!slot.isLiteral() && !slot.isOptional()) {
                return false;
            }
        }
        return true;
    }
}
