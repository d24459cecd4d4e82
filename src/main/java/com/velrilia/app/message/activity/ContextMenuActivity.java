/*
 * Shows the context menu for a chat message and reports the choice as the activity result: copy
 * returns RESULT_FIRST_USER (1) and delete returns 2. The layout depends on the type of the
 * "message" extra. A touch that reaches the activity's own onTouchEvent closes it without setting
 * a result.
 */
package com.velrilia.app.message.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.Message;
import com.velrilia.app.R;

public class ContextMenuActivity extends AppCompatActivity {

    public void copy(View view) {

        setResult(RESULT_FIRST_USER);
        finish();
    }

    public void delete(View view) {
        setResult(2);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "message" extra must be present; getType on a missing extra would throw.
        Message message = getIntent().getParcelableExtra("message");
        int layout = 0;
        if (message.getType() == Message.Type.TXT) {
            layout = R.layout.ease_context_menu_for_text;
        } else if (message.getType() == Message.Type.IMAGE) {
            layout = R.layout.ease_context_menu_for_image;
        } else if (message.getType() == Message.Type.LOCATION) {
            layout = R.layout.ease_context_menu_for_location;
        } else if (message.getType() == Message.Type.VOICE) {
            layout = R.layout.ease_context_menu_for_voice;
        }
        // other message types get no menu layout
        if (layout != 0) {
            setContentView(layout);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
