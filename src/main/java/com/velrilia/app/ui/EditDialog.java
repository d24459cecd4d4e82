/*
 * Shows a title, one text field and cancel and confirm buttons, all set up from the constructor's
 * values once onCreate builds the view. Both buttons report to the optional listener and then
 * close the dialog; confirm first checks the trimmed length against minLength.
 */
package com.velrilia.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velrilia.app.R;

/**
 * A dialog with a title and one text field, prefilled with text and showing hint when empty. The
 * text may be at most maxLength long; confirming needs at least minLength characters and hands the
 * text to the listener.
 */
public class EditDialog extends Dialog {
    public Activity activity;
    public String title;
    public String text;
    public String hint;
    public int minLength;
    public int maxLength;
    public BtnClickListener listener;

    public EditDialog(Activity activity, String title, String text, String hint, int minLength, int maxLength) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.hint = hint;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public void setBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        ((TextView) findViewById(R.id.tv_edit_dialog_title)).setText(title);
        final EditText editText = findViewById(R.id.et_edit_dialog);
        // The length filter also applies to setText below, so prefilled text longer than maxLength
        // is cut down to it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setHint(hint);
        editText.setText(text);
        findViewById(R.id.tv_edit_dialog_cancel).setOnClickListener(v -> {
            // Cancel notifies the listener first, then closes the dialog.
            if (listener != null) listener.OnCancelClick();
            dismiss();
        });
        findViewById(R.id.tv_edit_dialog_confirm).setOnClickListener(v -> {
            // The text is trimmed before counting: with minLength 2, "  a " becomes "a" (length 1)
            // and is rejected.
            String value = editText.getText().toString().trim();
            if (value.length() < minLength) {
                // The hint doubles as the error toast, and the dialog stays open so the text can
                // be corrected.
                Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) listener.OnConfirmClick(value);
            dismiss();
        });
    }

    public interface BtnClickListener {
        void OnConfirmClick(String text);

        void OnCancelClick();
    }
}
